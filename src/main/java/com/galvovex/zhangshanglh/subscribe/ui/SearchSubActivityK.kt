/*
 * Shows a screen for searching subscription columns under the parent column id passed in the
 * intent extras, and for following or unfollowing the columns found. Search text from the keyboard
 * action or the search icon goes to SubSearchPresenter, which returns a JSON string to
 * searchSubColumnsView; that method turns the string into maps in dataList, the list that
 * SubExpListAdapter draws. Follow and unfollow requests arrive as sticky EventBus events and are
 * sent by subColFollow through SubFollowPresenter. Later events toggle a row's state or rerun the
 * search. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.galvovex.zhangshanglh.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpListAdapter
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean
import com.galvovex.zhangshanglh.subscribe.bean.SearchSubscribeBean
import com.galvovex.zhangshanglh.subscribe.presenter.SubFollowPresenter
import com.galvovex.zhangshanglh.subscribe.presenter.SubSearchPresenter
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView
import com.galvovex.zhangshanglh.subscribe.view.SearchSubColumnsView
import com.galvovex.zhangshanglh.util.SoftKeyboard
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.widget.ListViewOfNews
import com.galvovex.zhangshanglh.widget.TypefaceEditText
import com.galvovex.zhangshanglh.widget.TypefaceTextView
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.igexin.sdk.PushManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSubActivityK : BaseActivity(), SubscribeBaseView, SearchSubColumnsView, TextView.OnEditorActionListener {
    /**
     * Empty when no account is present; it is re-read from the account before a follow request and
     * before a search started by EnabledFlag.
     */
    var uid: String = ""
    /**
     * Comes from the "cid" extra and is null when that extra is absent; no search is sent while it
     * is null or empty.
     */
    var cid: String? = ""
    /**
     * Column id from the latest ColumnAddEvent; it is both the column sent in the follow request
     * and the row that subFreshRecState toggles.
     */
    var selectId: String = ""
    var type: String = "1" // 1 关注 0 取消关注
    var isAdd = false
    /**
     * Set true after a successful follow response, so that onDestroy posts EnabledFlag(true).
     */
    var isSubFol = false
    /**
     * Blocks a second follow request while one is in flight: it is cleared when a request starts
     * and set again on failure or on a non-empty success result.
     */
    var clickState = true
    var softInputManager: SoftKeyboard? = null
    /**
     * Each map holds the keys id, url, name, context and state, all as strings. The adapter is
     * built on this same list, so changing it and calling notifyDataSetChanged redraws the rows.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var subSearchImlK: SubSearchPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    var adapter: SubExpListAdapter? = null
    var subSearchBean: SearchSubscribeBean = SearchSubscribeBean()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    /**
     * When themeGray is 1 the error image and status bar are greyed; when it is 0 the status bar
     * uses themeColor.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun showLoading() {
    }

    /**
     * Has four outcomes. An empty string shows the error layout with sub_no_data. A parsed result
     * without success shows sub_search_no_data and toasts the server msg. Success with no columns
     * shows the error layout and leaves its text unchanged. Success with columns fills the list
     * and shows it.
     */
    override fun searchSubColumnsView(str: String) {
        if (str != "") {
            subSearchBean = SearchSubscribeBean.objectFromData(str)
            if (subSearchBean != null) {
                if (subSearchBean!!.isSuccess) {
                    // Only the success branch clears the old rows; the failure branches keep them
                    // but hide the list.
                    dataList.clear()
                    if (subSearchBean!!.subCols != null && subSearchBean!!.subCols.size > 0) {
                        for (subColBean in subSearchBean!!.subCols) {
                            val map = HashMap<String, String>()
                            // String concatenation turns a null field into "null". For example,
                            // isIsSubscribed true becomes "true", the exact text that
                            // subFreshRecState compares against.
                            map["id"] = "" + subColBean.columnID
                            map["url"] = "" + subColBean.imgUrl
                            map["name"] = "" + subColBean.columnName
                            map["context"] = "" + subColBean.description
                            map["state"] = "" + subColBean.isIsSubscribed
                            dataList.add(map)
                        }
                        adapter?.notifyDataSetChanged()
                        findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
                        findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE
                        findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
                        if (themeData.themeGray == 1) {
                            val matrixpic = ColorMatrix()
                            // A saturation of 0 gives a greyscale filter, so in the grey theme the
                            // error image is drawn without colour.
                            matrixpic.setSaturation(0f)
                            findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrixpic)
                        }
                        findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE
                        findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.GONE
                        ToastUtils.showShort(applicationContext, "暂无相关订阅号信息!")
                    }
                } else {
                    findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
                    if (themeData.themeGray == 1) {
                        val matrixpic = ColorMatrix()
                        matrixpic.setSaturation(0f)
                        findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrixpic)
                    }
                    findViewById<TypefaceTextView>(R.id.view_error_tv).text = resources.getString(R.string.sub_search_no_data)
                    findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE
                    findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.GONE
                    ToastUtils.showShort(applicationContext, subSearchBean!!.msg)
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            if (themeData.themeGray == 1) {
                val matrixpic = ColorMatrix()
                matrixpic.setSaturation(0f)
                findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrixpic)
            }
            findViewById<TypefaceTextView>(R.id.view_error_tv).text = resources.getString(R.string.sub_no_data)
            findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE
            findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.GONE
            ToastUtils.showShort(applicationContext, "暂无相关订阅号信息!")
        }
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    fun showException(msg: String?) {
    }

    override fun showNetError() {
    }

    override fun initView() {
        // Because every subscriber here is sticky, the last posted ColumnAddEvent, ColumnUpdate or
        // EnabledFlag is delivered as soon as this registration runs.
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The system-bar-backgrounds flag is what lets the statusBarColor values set below
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                window.statusBarColor = activityContext!!.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException when themeColor is not a valid
                // colour string.
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            } else {
                window.statusBarColor = activityContext!!.resources.getColor(R.color.theme_color)
            }
        }
    }

    override fun initData() {
        uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
        // The keyboard helper is bound to the search field and hides the keyboard before searches
        // and when needsBackButton runs.
        softInputManager = SoftKeyboard.forView(findViewById<TypefaceEditText>(R.id.sub_more_search_tv))
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).setOnEditorActionListener(this)
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).performClick()
        // Tapping the search field hides any error layout left by an earlier search.
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).setOnClickListener { findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE }
        subSearchImlK = SubSearchPresenter(this)
        adapter = SubExpListAdapter(dataList, this, this)
        findViewById<ListViewOfNews>(R.id.sub_more_lv).adapter = adapter
        findViewById<ImageView>(R.id.sub_more_search_iv).setOnClickListener {
            if (softInputManager != null) {
                softInputManager?.hideKeyboard()
            }
            val etView = findViewById<TypefaceEditText>(R.id.sub_more_search_tv)
            // Copying cid into a local val lets the null and empty checks smart-cast it for the
            // call.
            val searchColId = cid
            if (etView.text.toString() != "" && searchColId != null && searchColId.isNotEmpty()) {
                subSearchImlK?.searchSubColumns(searchColId, uid, etView.text.toString())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun handleIntentExtras(extras: Bundle?) {
        // A missing bundle or key leaves cid null.
        cid = extras?.getString("cid")
    }

    override fun needsBackButton(): Boolean {
        // Hiding the keyboard is a side effect of each call that asks whether a back button is
        // needed.
        if (softInputManager != null) {
            softInputManager?.hideKeyboard()
        }
        return true
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_search_title)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isSubFol) {
            // Tells EventBus subscribers, including any list screens that are listening, to
            // refresh after a follow state has changed.
            EventBus.getDefault().post(CommonMessages.EnabledFlag(true))
        }
        EventBus.getDefault().unregister(this)
    }

    fun subColFollow() {
        uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
        // Sends the account uid, the selected column, type ("1" follow, "0" unfollow) and the push
        // client id of the application.
        subFollowImlK?.followColumn(uid, selectId, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), object : ResultCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String?) {
                if (result != null && result != "") {
                    subFolBean = FolSubscribeBean.objectFromData(result)
                    if (subFolBean != null) {
                        for (childBean in subFolBean.cids) {
                            if (childBean.isSuccess) {
                                isSubFol = true
                                // A successful first entry posts ResultFlag(true) for other
                                // subscribers.
                                EventBus.getDefault().post(CommonMessages.ResultFlag(true))
                            }
                            // only the first entry is checked
                            break
                        }
                    }
                    // An empty or null result does not reach this line, so clickState stays false
                    // in that case.
                    clickState = true
                }
            }

            override fun onFailure(result: String) {
                // Re-enables follow requests so the user can try again after the failure toast.
                clickState = true
                ToastUtils.showShort(applicationContext, resources.getString(R.string.sub_dy_fail))
            }

        })
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The old rows are cleared before the checks below, so the list empties even when no
            // search is sent.
            dataList.clear()
            adapter?.notifyDataSetChanged()
            if (softInputManager != null) {
                softInputManager?.hideKeyboard()
            }
            val etView = findViewById<TypefaceEditText>(R.id.sub_more_search_tv)
            if (etView.text.toString() != "" && cid != null && cid!!.isNotEmpty()) {
                subSearchImlK?.searchSubColumns(cid!!, uid, findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString())
            }
            // Returning true consumes the search action; any other action returns false so the
            // field handles it as usual.
            return true
        }
        return false
    }

    // 取消/关注订阅号
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecAddEV(subRecAddMessEvent: CommonMessages.ColumnAddEvent) {
        isAdd = subRecAddMessEvent.isAdd
        selectId = subRecAddMessEvent.colsId
        Logger.warn("====subRecAddEV====" + subRecAddMessEvent.isAdd, "========" + subRecAddMessEvent.colsId)
        // isAdd true gives type "1" (follow) and false gives "0" (unfollow), the value passed to
        // followColumn.
        if (isAdd) {
            type = "1"
        } else {
            type = "0"
        }
        if (readApp.isLogins) {
            // A logged-in account with uType above 0, no mobile number and the isMustBingPhone
            // resource set to "1" is sent to phone binding in NewRegisterActivity2, and no follow
            // request is made.
            if (null != accountInfo && accountInfo!!.getuType() > 0 && StringUtils.isEmpty(accountInfo!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1") {
                val intent = Intent()
                val bundle: Bundle = Bundle()
                bundle.putBoolean("isBingPhone", true)
                bundle.putBoolean("isChangePhone", false)
                intent.putExtras(bundle)
                intent.setClass(activityContext, NewRegisterActivity2::class.java)
                startActivity(intent)
                ToastUtils.showShort(applicationContext, resources.getString(R.string.please_bing_phone_msg))
                return
            }
            // A new follow presenter is built for each event; subColFollow uses whichever one was
            // built last.
            subFollowImlK = SubFollowPresenter(this)
            // While a request is pending (clickState false), the event only updates isAdd,
            // selectId and type.
            if (clickState) {
                subColFollow()
                clickState = false
            }
        } else {
            // A user who is not logged in is sent to the login screen, and the follow is not
            // retried after login.
            val intent = Intent()
            intent.setClass(this, NewLoginActivity::class.java)
            startActivity(intent)
            ToastUtils.showShort(applicationContext, resources.getString(R.string.please_login))
        }
    }

    // 刷新操作
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(event: CommonMessages.ColumnUpdate) {
        Logger.warn("====subFreshRecState====", "====SearchSubActivityK====" + event.state)
        if (event.state) {
            for (item in dataList) {
                // Every row whose id equals selectId flips its state: "true" becomes "false", and
                // any other value, "null" included, becomes "true".
                if (item["id"] == selectId) {
                    item["state"] = if (item["state"] == "true") "false" else "true"
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    // 刷新检索
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(event: CommonMessages.EnabledFlag) {
        Logger.warn("====subFreshRecBackState====", "====SearchSubActivityK====" + event.state)
        if (event.state) {
            // The uid is re-read because a login may have happened since the first search.
            uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
            // Creates the presenter if a sticky EnabledFlag is delivered before initData has built
            // it.
            if (subSearchImlK == null) {
                subSearchImlK = SubSearchPresenter(this)
            }
            val etView = findViewById<TypefaceEditText>(R.id.sub_more_search_tv)
            // Reruns the current query only when the field has text and cid is set, just as the
            // keyboard and icon searches do.
            if (etView.text.toString() != "" && cid != null && cid!!.isNotEmpty()) {
                subSearchImlK?.searchSubColumns(cid!!, uid, findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString())
            }
        }
    }
}
