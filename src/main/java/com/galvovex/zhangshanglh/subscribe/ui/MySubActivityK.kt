/*
 * Shows the user's subscriptions page by page and links to a screen for adding more. initData
 * creates the presenter and an adapter that shares dataList, then requests page pageNum; each
 * response string reaches getMySubscribe, which turns the parsed items into maps and refreshes the
 * list. Pull-to-refresh resets pageNum to 0 and sets isMyRefresh so that the next response
 * replaces the rows, while load-more requests the current pageNum and appends. pageNum advances
 * only when a successful response brings at least one item. A sticky EnabledFlag event whose state
 * is true starts a refresh; the activity registers for events in initView and unregisters in
 * onDestroy.
 */
package com.galvovex.zhangshanglh.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.NewsListBaseActivity
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.subscribe.adapter.SubMyListAdapter
import com.galvovex.zhangshanglh.subscribe.bean.MySubscribeBean
import com.galvovex.zhangshanglh.subscribe.presenter.SubMyPresenter
import com.galvovex.zhangshanglh.subscribe.view.MySubscribeView
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import com.galvovex.zhangshanglh.widget.ListViewOfNews
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySubActivityK : NewsListBaseActivity(), MySubscribeView,
    NewsListBaseActivity.ListViewOperationInterface {
    // views of the layout, looked up by id
    private val sub_my_lv get() = findViewById<ListViewOfNews>(R.id.sub_my_lv)
    private val sub_my_tv get() = findViewById<TextView>(R.id.sub_my_tv)
    var subMyPreImlK: SubMyPresenter? = null
    var subMyBean = MySubscribeBean()
    var dataList = ArrayList<HashMap<String, String>>()
    var adapter: SubMyListAdapter? = null
    /**
     * Stays empty when no account is signed in.
     */
    var uid = ""
    /**
     * Taken from the launching intent and forwarded unchanged to SubMoreActivity.
     */
    var cid = ""
    /**
     * While true, the next response that reaches the clearing branches empties dataList before any
     * rows are added.
     */
    var isMyRefresh = false
    var isGetMore = false
    /**
     * The page to request next, starting at 0.
     */
    var pageNum = 0
    /**
     * Set only on API 21 and above; below that it stays 0.
     */
    var dialogColor:Int = 0

    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun initView() {
        setSwipeBackEnable(true)
        // As a sticky subscriber, it gets an EnabledFlag that was already posted as soon as it
        // registers.
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A themeGray of 1 gives grey and 0 parses themeColor, which throws
            // IllegalArgumentException if the string is not a valid color; any other value uses
            // theme_color.
            if (themeData.themeGray == 1) {
                dialogColor = this.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(
                    themeData.themeColor
                )
            } else {
                dialogColor = this.resources.getColor(R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
    }

    override fun initData() {
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        setListView(sub_my_lv, this)
        subMyPreImlK = SubMyPresenter(this)
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString() + "", 0.toString() + "")
        // The adapter holds this same dataList, so getMySubscribe changes it in place instead of
        // replacing it.
        adapter = SubMyListAdapter(dataList, this, this)
        sub_my_lv.adapter = adapter
        sub_my_lv.finishRefresh()
        sub_my_tv.setTextColor(dialogColor)

        // The cast assumes the view's background is a GradientDrawable; the stroke is 1 pixel
        // wide.
        val myGrad = sub_my_tv.getBackground() as GradientDrawable
        myGrad.setStroke(1, dialogColor)

        sub_my_lv.setLoadingColor(dialogColor)
        sub_my_tv.setOnClickListener(View.OnClickListener { v: View? ->
            if(ViewUtil.isFastClick()){
                return@OnClickListener
            }
            val intent = Intent()
            intent.putExtra("cid", cid)
            intent.setClass(this@MySubActivityK, SubMoreActivity::class.java)
            startActivity(intent)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_my_list
    }

    override fun handleIntentExtras(extras: Bundle?) {
        // A missing extra becomes the string "null", since toString is called on a null value.
        cid = extras?.getString("cid").toString()
    }

    override fun needsBackButton(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_my)
    }

    /**
     * For example, a refresh that returns 10 items clears the list, adds 10 rows and moves pageNum
     * from 0 to 1. A failure clears the list only during a refresh and shows the server message.
     * An empty string only switches the footer off.
     */
    override fun getMySubscribe(str: String) {
        if (str != "") {
            subMyBean = MySubscribeBean.objectFromData(str)
            if (subMyBean != null) {
                if (subMyBean.isSuccess) {
                    if (isMyRefresh) {
                        dataList.clear()
                    }
                    if (subMyBean.sublist != null && subMyBean.sublist.size > 0) {
                        pageNum++
                        for (resultbean in subMyBean.sublist) {
    
                            val map = HashMap<String, String>()
                            map["id"] = resultbean.columnID.toString() + ""
                            map["url"] = resultbean.imgUrl.toString() + ""
                            map?.put("name", resultbean.columnName.toString() + "")
                            map.put("context", resultbean.lastetArTitle.toString() + "")
                            // parse throws ParseException if updateTime does not match this
                            // pattern.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            if (resultbean.updateTime != null && resultbean.updateTime != "") {
                                val date = sdf.parse(resultbean.updateTime)
                                // Stores relative text built from the parsed date, not the raw
                                // timestamp.
                                map.put("time", ArrowRefreshHeader.friendlyTime(date) + "")
                            } else map["time"] = ""
                            dataList.add(map)
                        }
    
                        addFootViewForListView(dataList.size > 0)
                        sub_my_lv.finishRefresh()
                        // The flags are reset only here, so after an empty refresh isMyRefresh
                        // stays true and the next response clears the list again.
                        isMyRefresh = false
                        isGetMore = false
    
                    } else {
                        if (isMyRefresh) {
                            dataList?.clear()
                        }
                        addFootViewForListView(false)
                    }
                    addFootViewForListView(false)
                } else {
                    if (isMyRefresh) {
                        dataList?.clear()
                    }
                    ToastUtils.showShort(applicationContext, subMyBean.msg)
                }
            }
        } else {
            addFootViewForListView(false)
        }
        // The extra footer appears only above 20 rows: 21 rows show it and 20 do not.
        if (dataList != null && dataList.size > 20) {
            addFootViewForSubListView(true, resources.getColor(R.color.white))
    
        } else {
            addFootViewForSubListView(false, resources.getColor(R.color.white))
    
        }
        adapter?.notifyDataSetChanged()
        sub_my_lv.finishRefresh()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {

    }

    fun showException(msg: String?) {

    }

    override fun showNetError() {
    }

    override fun onMyRefresh() {
        // The list is not cleared here; the old rows remain until the response arrives.
        pageNum = 0
        isMyRefresh = true
        isGetMore = false
        Logger.warn("=====onMyRefresh====", "=====pageNum====$pageNum")

        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString() + "", 0.toString() + "")

    }

    override fun onMyGetBootom() {
        Logger.warn("=====onMyGetBootom====", "=====pageNum====$pageNum")
        isMyRefresh = false
        isGetMore = true
        // pageNum was already incremented by the last non-empty page, so after the first page this
        // requests "1".
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString() + "", 0.toString() + "")
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and also gets the last sticky event when the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subMyRecState(event: CommonMessages.EnabledFlag) {
        Logger.warn("====subMyRecState====", "====MySubActivityK====" + event.state)
        if (event.state) {
            onMyRefresh()
        }
    }
}
