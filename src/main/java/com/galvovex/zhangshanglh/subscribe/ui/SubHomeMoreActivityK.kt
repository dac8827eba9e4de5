/*
 * Shows the recommended subscription columns for one column id in a list and lets a logged-in user
 * subscribe to or unsubscribe from them. initData fetches the recommendations through
 * SubscribePresenter. getRecSubColumns turns the reply into maps for SubExpListAdapter and adds a
 * footer that opens SubMoreActivity. A ColumnAddEvent triggers subColFollow; on success it posts
 * ResultFlag, which subFreshRecState uses to flip that row's state, and an EnabledFlag makes
 * subFreshRecBackState reload the list. The activity registers with the EventBus in initView and
 * unregisters in onDestroy, so the event handlers run only between those calls.
 */
package com.galvovex.zhangshanglh.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.NewsListBaseActivity
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpListAdapter
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean
import com.galvovex.zhangshanglh.subscribe.bean.RecSubscribeBean
import com.galvovex.zhangshanglh.subscribe.presenter.SubFollowPresenter
import com.galvovex.zhangshanglh.subscribe.presenter.SubscribePresenter
import com.galvovex.zhangshanglh.subscribe.view.MySubscribeView
import com.galvovex.zhangshanglh.subscribe.view.RecSubColumnsView
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.igexin.sdk.PushManager
import com.galvovex.zhangshanglh.widget.ListViewOfNews
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 更多订阅
 */
class SubHomeMoreActivityK : NewsListBaseActivity() ,MySubscribeView,RecSubColumnsView,SubscribeBaseView,NewsListBaseActivity.ListViewOperationInterface{
    // views of the layout, looked up by id
    private val sub_recommend_lv get() = findViewById<ListViewOfNews>(R.id.sub_recommend_lv)
    private val sub_recommend_tv get() = findViewById<View>(R.id.sub_recommend_tv)
    private val sub_recommend_title_lay get() = findViewById<View>(R.id.sub_recommend_title_lay)
    private val sub_recommend_lay get() = findViewById<View>(R.id.sub_recommend_lay)
    private val sub_recommend_bot_lay get() = findViewById<View>(R.id.sub_recommend_bot_lay)
    /**
     * Column id read from the intent extras; it is sent with every recommendation request and
     * forwarded to SubMoreActivity.
     */
    var cid = ""

    //网络请求
    var subListImlK: SubscribePresenter?= null
    var subFollowImlK: SubFollowPresenter? =null

    //数据
    var mRecSubBean:RecSubscribeBean=RecSubscribeBean()
    var subFolBean:FolSubscribeBean=FolSubscribeBean()
    var mRecColData :ArrayList<RecSubscribeBean.RecSubColsBean> =ArrayList()
    /**
     * One map per recommended column, with keys id, url, name, state and context; state holds
     * "true" or "false" as text.
     */
    var dataList :ArrayList<HashMap<String,String>> =ArrayList()
    var adapter : SubExpListAdapter?=null
    var uid = ""
    /**
     * Column id and direction of the pending follow request, both set by subHomeMoreAddEV before
     * subColFollow runs.
     */
    var selectId = ""
    var type = "1"
    var isAdd = false
    /**
     * True while no follow request is in flight; blocks a second request until the callback of the
     * first resets it.
     */
    var clickState = true
    /**
     * Becomes true after any successful follow, so onDestroy knows to post EnabledFlag.
     */
    var isSubFol = false

    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun initView() {
        // Registering first means any sticky event already posted for the three subscribed types
        // is delivered right here.
        EventBus.getDefault().register(this)
        setSwipeBackEnable(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 picks the grey colour, 0 parses themeColor as a colour string, and any
            // other value uses the default theme colour.
            if (themeData.themeGray == 1) {
                window.statusBarColor = activityContext.resources.getColor(R.color.one_key_grey)
            }else if (themeData.themeGray == 0) {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }else {
                window.statusBarColor = activityContext.resources.getColor(R.color.theme_color)
            }
        }

        // Shows the title bar and the list, and hides the other two panels of the shared layout.
        sub_recommend_title_lay.visibility=View.VISIBLE
        sub_recommend_lay.visibility=View.GONE
        sub_recommend_lv.visibility=View.VISIBLE
        sub_recommend_bot_lay.visibility=View.GONE

    }

    override fun initData() {
        //订阅人id
        uid=if (accountInfo != null)  "${accountInfo!!.uid}" else ""
        subListImlK =SubscribePresenter(this,this)
        subListImlK?.fetchRecSubColumns(cid,uid)

        // dataList is later cleared and refilled in place rather than replaced, and each change
        // ends with notifyDataSetChanged.
        adapter=SubExpListAdapter( dataList,this,this)
        sub_recommend_lv.adapter=adapter

        sub_recommend_lv.finishRefresh()

        //更多
        sub_recommend_tv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Skips the tap when ViewUtil.isFastClick reports it as too close to the previous
                // one.
                if (!ViewUtil.isFastClick()) {
                    var intent=Intent()
                    intent.putExtra("cid",cid)
                    intent.setClass(this@SubHomeMoreActivityK, SubMoreActivity::class.java)
                    startActivity(intent)
                }
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun handleIntentExtras(extras: Bundle?) {
        // extras?.getString yields null when the bundle or key is missing, and toString turns that
        // into the text "null", so cid is never Kotlin null.
        cid= extras?.getString("cid").toString()
    }

    override fun needsBackButton(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.subscribe_recommend)
    }

    override fun onMyGetBootom() {
    }

    override fun onMyRefresh() {
    }

    //获取订阅信息
    override fun getMySubscribe(str: String) {

    }

    //推荐订阅
    override fun getRecSubColumns(str: String) {
        // An empty reply is ignored and the current list stays as it is.
        if (str != ""){
            //解析推荐内容
            mRecSubBean =RecSubscribeBean.objectFromData(str)
            if (mRecSubBean!=null){
                if (mRecSubBean.isSuccess){
                    mRecColData?.clear()
                    // Replaces the list field with the parsed columns; the cast requires
                    // recSubCols to be an ArrayList at runtime.
                    mRecColData=mRecSubBean.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
                    dataList?.clear()
                    // A subscribed column, for example, gets state "true", which subFreshRecState
                    // later flips by comparing the text.
                    for (i in mRecColData.indices){
                        val hashMap = HashMap<String, String>()
                        hashMap["id"] ="${mRecColData[i].columnID}"
                        hashMap["url"] ="${mRecColData[i].imgUrl}"
                        hashMap["name"] ="${mRecColData[i].columnName}"
                        hashMap["state"] ="${mRecColData[i].isIsSubscribed}"
                        hashMap["context"] ="${mRecColData[i].description}"
                        dataList.add(hashMap)
                    }

                    //添加底部less
                    val view = LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null)
                    val footerTv = view.findViewById<TextView>(R.id.sub_footer_tv)
                    // Footer text colour follows the same theme rule as the status bar.
                    footerTv.apply {
                        if (themeData.themeGray == 1) {
                            setTextColor(activityContext.resources.getColor(R.color.one_key_grey))
                        }else if (themeData.themeGray == 0) {
                            setTextColor(Color.parseColor(themeData.themeColor))
                        }else {
                            setTextColor(activityContext.resources.getColor(R.color.theme_color))
                        }
                    }
                    footerTv.setOnClickListener(
                         object :View.OnClickListener{
                             override fun onClick(v: View?) {
                                 if (!ViewUtil.isFastClick()) {
                                     var intent=Intent()
                                     intent.putExtra("cid",cid)
                                     intent.setClass(this@SubHomeMoreActivityK, SubMoreActivity::class.java)
                                     startActivity(intent)
                                 }
                             }
                         }
                    )
                    // The footer is added only while the list does not have exactly one footer, so
                    // the first reply adds it and later reloads don't stack copies.
                    if (sub_recommend_lv.footerViewsCount!=1){
                        sub_recommend_lv.addFooterView(view)
                    }

                    adapter?.notifyDataSetChanged()

                }else{
                    // When the reply is unsuccessful, the server message is shown as a toast.
                    if (mRecSubBean!=null)
                        ToastUtils.showShort(applicationContext,"${mRecSubBean.msg}")
                }
            }
        }

    }

    /**
     * 订阅/取消订阅栏目
     */
    fun subColFollow(){
        //订阅人id
        uid=if (accountInfo != null)  "${accountInfo!!.uid}" else ""
        // Sends uid, selectId, type ("1" subscribe, "0" unsubscribe) and the push client id;
        // subFollowImlK is created in subHomeMoreAddEV, so calling this before that does nothing.
        subFollowImlK?.followColumn(uid,selectId,type,PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),object :ResultCallback<String>{
            override fun onStart() {
            }

            override fun onSuccess(result: String?) {
                // Null or empty results skip parsing but still reset clickState below.
                if (result!=null&&result!=""){
                    subFolBean =FolSubscribeBean.objectFromData(result)
                    if (subFolBean!=null){
                        if (subFolBean!=null){
                            // 只处理返回结果中的第一个栏目
                            for (i in subFolBean.cids.indices) {
                                // Only a successful entry sets isSubFol and posts ConfigState and
                                // ResultFlag(true); this activity receives ResultFlag itself and
                                // flips the matching row.
                                if (subFolBean.cids[i].isSuccess) {
                                    isSubFol=true

                                    EventBus.getDefault()
                                            .post(CommonMessages.ConfigState(true,subFolBean.cids[i].cid,subFolBean.type))

                                    EventBus.getDefault()
                                            .post(CommonMessages.ResultFlag( true))

                                    ToastUtils.showShort(applicationContext,"${subFolBean.cids[i].msg}")
                                }
                                break;
                            }
                        }

                    }
                }

                // Re-enables taps so the next ColumnAddEvent can start another request.
                clickState = true
            }

            override fun onFailure(result: String) {
                // A failed request also re-enables taps, then shows the generic failure text.
                clickState = true
                ToastUtils.showShort(applicationContext,resources.getString(R.string.sub_dy_fail))
            }
        })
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

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending recommendation requests; if any follow succeeded, posts
        // EnabledFlag(true) before unregistering.
        subListImlK?.cancelRequests()
        if (isSubFol){
            EventBus.getDefault()
                    .post(CommonMessages.EnabledFlag( true))
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     *增加、删除栏目
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun subHomeMoreAddEV(subRecAddMessEvent: CommonMessages.ColumnAddEvent){
        isAdd=subRecAddMessEvent.isAdd
        selectId = subRecAddMessEvent.colsId
        Logger.warn("====subRecAddEV====${subRecAddMessEvent.isAdd}","========${subRecAddMessEvent.colsId}")
        // isAdd true gives type "1", false gives "0".
        type = if (isAdd) "1" else "0"
        // Without a login, the user is sent to NewLoginActivity and no request is made.
        if (readApp.isLogins){
            subFollowImlK=SubFollowPresenter(this)
            // clickState is set false only after subColFollow has started, and the callback sets
            // it back to true.
            if (clickState){
                subColFollow()
                clickState=false
            }
        }else{
            val intent = Intent()
            intent.setClass(this@SubHomeMoreActivityK,NewLoginActivity::class.java)
            startActivity(intent)

            ToastUtils.showShort(applicationContext,resources.getString(R.string.please_login))
        }

    }

    /**
     * 前台刷新订阅状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun subFreshRecState(event: CommonMessages.ResultFlag){
        Logger.warn("====subFreshRecState====","====SubHomeMoreActivityK====${event.state}")
        if (event.state){
            // Flips only the row whose id equals selectId: "true" becomes "false", and any other
            // value, including "false", becomes "true".
            for (map in dataList) {
                if (map["id"]==selectId) {
                    map["state"]= if (map["state"]=="true")  "false" else "true"
                }
            }

            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * 后台刷新订阅状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun subFreshRecBackState(event: CommonMessages.EnabledFlag){
        Logger.warn("====subFreshRecBackState====","====SubHomeMoreActivityK====${event.state}")
        if (event.state){
            //订阅人id
            uid=if (accountInfo != null)  "${accountInfo!!.uid}" else ""
            // Creates the presenter if it is missing and refetches with the current uid, so every
            // row state comes again from the server.
            if (subListImlK ==null) subListImlK =SubscribePresenter(this,this)
            subListImlK?.fetchRecSubColumns(cid,uid)
        }
    }
}
