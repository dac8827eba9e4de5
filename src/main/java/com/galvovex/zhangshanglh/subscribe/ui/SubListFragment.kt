/*
 * Shows a subscription page: a header with entry rows, a grid of recommended columns the user can
 * tick and subscribe to at once, and a list of article rows built from the user's subscribed
 * columns. SubscribePresenter fetches recommended columns and the user's subscriptions as two
 * separate requests; their callbacks set the isRecSubLoad and isMySubLoad flags, and
 * renderSubscribeData runs only when both have arrived, then clears both flags. Refresh,
 * load-more, login, logout and enable events all restart that pair of requests, and the isRefresh,
 * isLoadMore and pageIndex fields decide whether rows are replaced or appended. EventBus events,
 * list scrolling and orientation changes pause, resume, reset or move the video player that
 * SubAdapter holds.
 */
package com.galvovex.zhangshanglh.subscribe.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.aliplayer.model.widget.AliyunScreenMode
import com.aliplayer.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseNewsListFragment
import com.galvovex.zhangshanglh.bean.Column
import com.galvovex.zhangshanglh.common.ColumnHelper
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.home.ui.HomeActivity
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2
import com.galvovex.zhangshanglh.subscribe.adapter.SubAdapter
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean
import com.galvovex.zhangshanglh.subscribe.bean.HomeSubscribeBean
import com.galvovex.zhangshanglh.subscribe.bean.RecSubscribeBean
import com.galvovex.zhangshanglh.subscribe.presenter.SubFollowPresenter
import com.galvovex.zhangshanglh.subscribe.presenter.SubscribePresenter
import com.galvovex.zhangshanglh.subscribe.view.MySubscribeView
import com.galvovex.zhangshanglh.subscribe.view.RecSubColumnsView
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView
import com.galvovex.zhangshanglh.util.CommonUtil
import com.galvovex.zhangshanglh.util.NetworkUtil
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoListFragmentActivity
import com.galvovex.zhangshanglh.widget.ListViewOfNews
import com.galvovex.zhangshanglh.widget.TypefaceTextView
import com.galvovex.zhangshanglhCommon.log.ImageUtils
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import com.wang.avi.AVLoadingIndicatorView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for both presenter callbacks, as the list's refresh and load-more handler, as
 * the grid's tick listener and as the click listener for the header rows and the recommend button.
 */
class SubListFragment : BaseNewsListFragment(), MySubscribeView, RecSubColumnsView, SubscribeBaseView, BaseNewsListFragment.ListOperation, SubExpGridAdapter.OnSubscribeListener, View.OnClickListener {
    /**
     * Created in initViews or by the account event handlers when still null; every fetch of either
     * part goes through it.
     */
    private var presenter: SubscribePresenter? = null
    /**
     * Only created when the recommend button is pressed while at least one column is ticked, so it
     * is null until then.
     */
    private var subscribeRequest: SubFollowPresenter? = null

    //是否可以订阅所有
    private var canSubscribeAll = false

    //是否订阅成功
    private var subscribeSucceeded = false

    //是否是刷新
    private var isRefresh = true

    //是否是上拉加载
    private var isLoadMore = false

    //是否为最后一页
    private var noMoreData = false

    //我的订阅
    private var isMySubLoad = false

    //推荐订阅
    private var isRecSubLoad = false

    /**
     * Assigned only in renderRecommend; it is read again when the grid is rebuilt.
     */
    lateinit var subRecommendGv: GridView
    /**
     * lateinit and assigned only in renderRecommend, so onSubscribeClick and the success path of
     * subscribeSelected need renderRecommend to have run first or the access throws.
     */
    lateinit var subRecommendTv: TypefaceTextView
    /**
     * Holds the latest parsed recommend response; becomes null when parsing fails in
     * getRecSubColumns.
     */
    private var recSubBean: RecSubscribeBean? = RecSubscribeBean()
    private var mySubBean: HomeSubscribeBean? = HomeSubscribeBean()
    private var sublistItem: HomeSubscribeBean.SublistBean = HomeSubscribeBean.SublistBean()
    /**
     * Backing rows for the recommend grid, each with the keys id, url, name and state, where state
     * is the string "true" or "false".
     */
    private var recomdData: ArrayList<HashMap<String, String>> = ArrayList()
    private var recSubCols: List<RecSubscribeBean.RecSubColsBean> = ArrayList()
    /**
     * Backing rows for SubAdapter: an optional recommend header row followed by the article rows
     * of each subscribed column.
     */
    private var mySubData: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * One map per recommended column, rebuilt on refresh in renderSubscribeData and passed to
     * SubAdapter together with mySubData.
     */
    private var subItems: ArrayList<HashMap<String, String>> = ArrayList()
    private var recomdAdapter: SubExpGridAdapter? = null
    private var subAdapter: SubAdapter? = null
    /**
     * Set only in the landscape branch of adjustForOrientation and attached back to the adapter in
     * the portrait branch.
     */
    private var playerView: AliyunVodPlayerView? = null
    /**
     * One Intent reused by several click handlers, so extras put by an earlier navigation remain
     * on it; "cid" is overwritten each time.
     */
    private var intent: Intent = Intent()
    private var startPage = 1
    /**
     * Resolved once in initViews from the theme settings and used for the loading color, the
     * recommend button text and its border.
     */
    private var themeColor = 0
    /**
     * The application object cast to ThemeData, read for themeGray and themeColor.
     */
    private var themeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Index of the HomeActivity tab this fragment lives in, recorded in initViews and compared
     * with tab indexes in the event handlers.
     */
    private var homeTabIndex = 0
    private var fragmentIndex = 0
    /**
     * Window y threshold beyond which a playing video is treated as off screen; computed in
     * initViews.
     */
    private var screenOffset = 0
    var column = Column()
    /**
     * The account uid as text, or an empty string when no account is present; refreshed before
     * each subscribe call and in the account event handlers.
     */
    var UserId = ""
    /**
     * Comma-separated ids of the ticked recommend columns, without a leading comma, sent to
     * followColumn.
     */
    var selectedIds = ""
    /**
     * Page number sent with fetchMySubscribe; reset to 0 on refresh and incremented in
     * renderSubscribeData after a page with subscriptions.
     */
    var pageIndex = 0
    /**
     * Sent as the type argument of followColumn.
     */
    private var subscribeType = "1"//1代表订阅


    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Left empty; loading starts from initViews, the refresh and load-more callbacks and the
     * EventBus handlers.
     */
    override fun loadData() {
    }

    /**
     * Leaving the page through the pager releases the video holder, so a video does not keep
     * playing off screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            subAdapter?.resetVideoHolder()
        }
    }

    /**
     * Handles tab changes in the host activity; the event carries the last and new tab indexes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerColumSwitch(event: CommonMessages.IndexChange) {
        // Events where the index did not change are ignored.
        if (event.lastIndex != event.newIndex) {
            //切换tab
            if (subAdapter != null && this.subAdapter?.getVideoPlayer() != null && parentFragment is NewsViewPagerFragment) {
                // Acts only when this fragment is the page its parent NewsViewPagerFragment is
                // showing, where fragmentIndex comes from the "fragmentIndex" argument. homeTabIndex is the
                // HomeActivity tab index recorded in initViews.
                if (fragmentIndex == (parentFragment as NewsViewPagerFragment).currentPosition) {
                    // Returning to this fragment's tab resumes the player; moving to any other tab
                    // resets the video holder.
                    if (homeTabIndex == event.newIndex) {
                        //再次回到首页时，继续播放视频
                        subAdapter?.getVideoPlayer()!!.start()
                    } else {
                        //切换到其他tab时，关闭播放器
                        subAdapter?.resetVideoHolder()
                    }
                }
            }
        }
    }

    /**
     * Reacts to show and hide notices from a pager so that the video pauses or resumes with the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PlayerSwitch(s: CommonMessages.ViewPagerState) {
        // Only the event whose state name equals this exact string is handled. It also only
        // applies while HomeActivity is showing tab homeTabIndex.
        if (s.stateName == "广播电视") {
            //播放和离开时，页面变为不可见
            if (activity is HomeActivity && (this@SubListFragment.homeTabIndex == (activity as HomeActivity).currentIndex)) {
                // Nothing happens unless the adapter currently has a player.
                if (subAdapter != null && this@SubListFragment.subAdapter?.getVideoPlayer() != null) {
                    //播放和离开时，页面变为不可见
                    if (s.hide) {
                        // Hiding always pauses, while showing resumes only when the event's
                        // viewPagerIndex equals this fragment's fragmentIndex.
                        this@SubListFragment.subAdapter?.getVideoPlayer()!!.pause()
                    } else {
                        //需要判断fragment
                        if (fragmentIndex == s.viewPagerIndex) this@SubListFragment.subAdapter?.getVideoPlayer()!!.start()
                    }
                }
            }
        }
    }

    /**
     * Layout that holds the list, the header rows, the recommend block and the full-screen video
     * container.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_list
    }

    /**
     * Requires a non-null bundle with a "column" entry; a missing bundle or column makes the cast
     * or the !! throw.
     */
    override fun parseArguments(extras: Bundle?) {
        column = extras?.getSerializable("column") as Column
        // Bundle.getInt returns 0 when "fragmentIndex" is absent.
        fragmentIndex = extras!!.getInt("fragmentIndex")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the list, header and listeners, resolves the theme color and starts the first fetch;
     * it runs each time the view is created.
     */
    override fun initViews() {
        super.initViews()
        // This is paired with the EventBus call in onDestroyView (a pager may drop the view and keep the fragment).
        EventBus.getDefault().register(this)
        //开启进度条

        view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.setVisibility(View.VISIBLE)
        // The display height excludes system bars, while getRealScreenHeight is used as the full
        // height.
        val display = activity.windowManager.defaultDisplay
        //屏幕高度加上虚拟按键的高度
        screenOffset = CommonUtil.getRealScreenHeight(context) + (CommonUtil.getRealScreenHeight(context) - display.height)
        // Appending an empty string turns the uid into text.
        UserId = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
        // Registers this fragment as the list's ListOperation, so pull-to-refresh calls
        // onMyRefresh and reaching the bottom calls onMyGetBootom.
        bindList(view?.findViewById<ListViewOfNews>(R.id.sub_main_lv), this)

        presenter = SubscribePresenter(this as RecSubColumnsView?, this as MySubscribeView?)
        // The first fetch here only happens when no user is logged in; the account and enable
        // event handlers also start fetches.
        if (!application.isLogins) {
            presenter?.fetchRecSubColumns(column.columnId.toString(), UserId)
            presenter?.fetchMySubscribe(UserId, pageIndex.toString(), "1", column.columnId.toString())
        }
        // A themeGray of 1 gives grey, 0 parses the configured color string, any other value falls
        // back to the default theme color.
        if (themeData.themeGray == 1) {
            themeColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor)
        } else {
            themeColor = resources.getColor(R.color.theme_color)
        }
        // Tints the list's refresh indicator with the theme color.
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.setLoadingColor(themeColor)
        requireView().findViewById<LinearLayout>(R.id.sub_main_lay1).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sub_main_lay2).setOnClickListener(this)
        // Inflated without a parent and added as a non-selectable header, so it scrolls with the
        // rows.
        val headerView = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null)
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.addHeaderView(headerView, null, false)
        val titleLay1 = headerView.findViewById<LinearLayout>(R.id.sub_main_title_lay1)
        val titleLay2 = headerView.findViewById<LinearLayout>(R.id.sub_main_title_lay2)
        val sub_main_title_iv1 = headerView.findViewById<ImageView>(R.id.sub_main_title_iv1)
        val sub_main_title_iv2 = headerView.findViewById<ImageView>(R.id.sub_main_title_iv2)
        // In the grey theme both header icons are loaded and then turned to grayscale.
        if (themeData.themeGray == 1 && context != null && !isDetached()) {
            Glide.with(context).load(R.drawable.icon_sub_my).into(sub_main_title_iv1)
            Glide.with(context).load(R.drawable.icon_sub_more).into(sub_main_title_iv2)
            ImageUtils.toGrayscale(sub_main_title_iv1)
            ImageUtils.toGrayscale(sub_main_title_iv2)
        }

        //判断位于tab中的那个位置
        if (activity is HomeActivity) {
            // Recorded after registration and before any event handler compares tab indexes
            // against it.
            homeTabIndex = (activity as HomeActivity).currentIndex
        }
        // This header row opens MySubActivityK only for a logged-in user; otherwise it opens the
        // login screen and shows a toast.
        titleLay1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (application.isLogins) {
                    intent.putExtra("cid", "" + column.columnId)
                    intent.setClass(context!!, MySubActivityK::class.java)
                    startActivity(intent)
                } else {
                    //跳转到登录
                    val intent = Intent()
                    intent.setClass(context!!, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtils.showShort(ReaderApplication.applicationContext, context.resources.getString(R.string.please_login))
                }
            }
        })
        // Opens SubMoreActivity for this column whether or not the user is logged in.
        titleLay2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                intent.putExtra("cid", "" + column.columnId)
                intent.setClass(context!!, SubMoreActivity::class.java)
                startActivity(intent)
            }
        })

        // mySubData and subItems are passed here and are later changed in place by
        // renderSubscribeData before notifyDataSetChanged.
        subAdapter = SubAdapter(context, mySubData, 0, "订阅", subItems, startPage, false, column);
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.setAdapter(subAdapter)
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.setDividerHeight(0)
        //添加列表滑动监听事件
        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

            }

            // Checks a playing video against the window bounds and resets the video holder once
            // the player scrolls out of view.
            override fun onScroll(view: AbsListView?, firstVisiableItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                Logger.warn("onScroll", "onScroll firstVisiableItem:" + firstVisiableItem
                        + " === visibleItemCount: " + visibleItemCount
                        + "==== totalItemCount : " + totalItemCount);
                // Nothing is checked while the first visible row is row 0, the header view.
                if (firstVisiableItem >= 1 && null != subAdapter) {
                    if (subAdapter!!.isVideoPlaying) {
                        //存在播放视频，则需判断播放器所在位置，来决断是否需要关闭播放器
                        val BottomAnChorView = subAdapter!!.topView
                        // topView counts as gone when its window y is at or above the top edge or
                        // at or beyond screenOffset.
                        if (BottomAnChorView != null) {
                            //向上
                            val bottom_location = intArrayOf(0, 0)
                            BottomAnChorView.getLocationInWindow(bottom_location)
                            if (bottom_location[1] <= 0 || bottom_location[1] >= screenOffset) {
                                //向上滑动不可见
                                subAdapter!!.resetVideoHolder()
                                Logger.warn("subListFragmentK mSubAda onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉")
                            }
                        }

                        // bottomView counts as gone only when its window y reaches screenOffset,
                        // which is the case when it falls off the bottom.
                        val TopAnChorView = subAdapter!!.bottomView
                        if (TopAnChorView != null) {
                            //向下滑动
                            val top_location = intArrayOf(0, 0)
                            TopAnChorView.getLocationInWindow(top_location)
                            if (top_location[1] >= screenOffset) {
                                subAdapter!!.resetVideoHolder()
                                Logger.warn("subListFragmentK mSubAda onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉")
                            }
                        }
                    }
                }
            }

        })

    }

    /**
     * Toggles one recommend cell and recomputes the selection; logged-out users are sent to login
     * instead.
     */
    override fun onSubscribeClick(position: Int) {
        if (application.isLogins) {


            // A logged-in account with uType above 0, no mobile number, and the isMustBingPhone
            // string set to "1" is sent to phone binding first and nothing is toggled.
            if (getAccountInfo() != null && getAccountInfo()!!.getuType() > 0 && StringUtils.isEmpty(getAccountInfo()!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1") {
                //先跳转到绑定手机号
                val intent1 = Intent()
                val sub_bundle = Bundle()
                sub_bundle.putBoolean("isBingPhone", true)
                sub_bundle.putBoolean("isChangePhone", false)
                intent1.putExtras(sub_bundle)
                intent1.setClass(context, NewRegisterActivity2::class.java)
                startActivity(intent1)
                ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                return
            }
            // Flips the state string of the tapped cell between "true" and "false".
            if (recomdData[position]["state"] == "true") {
                recomdData[position]["state"] = "false"
                selectedIds = ""
            } else {
                recomdData[position]["state"] = "true"
            }
            // selectedIds is rebuilt from all cells each time, so repeated taps never duplicate
            // ids.
            selectedIds = ""
            for (data in recomdData) {
                if (data["state"].equals("true")) {
                    selectedIds = selectedIds + "," + data["id"]
                }
            }
            // Example: cells with ids 12 and 30 ticked build ",12,30", which the leading comma
            // check turns into "12,30" and makes the button say finish.
            if (selectedIds != "") {
                val state = selectedIds.substring(0, 1)
                if (state == ",") {
                    selectedIds = selectedIds.substring(1, selectedIds.length)
                }
                subRecommendTv.text = resources.getString(R.string.sub_explore_finish)
                canSubscribeAll = true
            } else {
                // With nothing ticked the button goes back to its explore text and pressing it
                // opens the more page.
                canSubscribeAll = false
                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
            }
            // Redraws the grid so the tick state of every cell matches recomdData.
            recomdAdapter?.notifyDataSetChanged()
        } else {
            //跳转到登录
            startActivity(Intent(context, NewLoginActivity::class.java))
            ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.please_login))
        }
    }

    /**
     * Every branch is guarded by ViewUtil.isFastClick, so a quick second tap is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Unlike the header row set up in initViews, this row does not check whether the user
            // is logged in.
            R.id.sub_main_lay1 -> if (!ViewUtil.isFastClick()) {
                intent.putExtra("cid", "" + column.columnId)
                intent.setClass(context!!, MySubActivityK::class.java)
                startActivity(intent)
            }
            R.id.sub_main_lay2 -> if (!ViewUtil.isFastClick()) {
                intent.putExtra("cid", "" + column.columnId)
                intent.setClass(context!!, SubMoreActivity::class.java)
                startActivity(intent)
            }
            // The recommend button subscribes to the ticked columns when any are ticked; otherwise
            // it opens SubMoreActivity for this column.
            R.id.sub_recommend_tv -> if (!ViewUtil.isFastClick()) {
                if (canSubscribeAll) {
                    subscribeType = "1"
                    subscribeRequest = SubFollowPresenter(this)
                    subscribeSelected()
                } else {
                    intent.setClass(context!!, SubMoreActivity::class.java)
                    intent.putExtra("cid", column.columnId.toString())
                    startActivity(intent)
                }

            }
            else -> {
            }
        }
    }

    /**
     * Sends the ticked ids to followColumn with the push client id, and on success refetches both
     * parts from page 0.
     */
    fun subscribeSelected() {
        UserId = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
        subscribeRequest?.let {
            // The client id comes from the push SDK for the application context and is sent along
            // with the follow request.
            val pushManager = PushManager.getInstance()
            val app = ReaderApplication.getInstace()
            val clientId = pushManager.getClientid(app.getApplicationContext())
            it.followColumn(UserId, selectedIds, subscribeType, clientId, object : ResultCallback<String> {
                override fun onStart() {}
                override fun onSuccess(response: String?) {
                    // Both an empty body and a null body end without any toast.
                    if ("" != response) {
                        if (response != null) {
                            val mFolSubBean = FolSubscribeBean.objectFromData(response)
                            if (mFolSubBean != null) {
                                // The follow counts as successful once at least one entry in cids
                                // reports success.
                                for (i in 0 until mFolSubBean.cids.size) {
                                    val bean = mFolSubBean.cids[i]
                                    if (bean.isSuccess) {
                                        subscribeSucceeded = true
                                    }
                                }
                            }

                            // On success paging is reset and the button returns to its explore
                            // text, so the refetch that follows replaces the rows rather than
                            // appending them.
                            if (subscribeSucceeded) {
                                //订阅成功
                                //刷新推荐和我的订阅列表
                                pageIndex = 0
                                isRefresh = true
                                isLoadMore = false
                                noMoreData = false
                                canSubscribeAll = false
                                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
                                // A non-null presenter is replaced by a fresh one before both
                                // fetches; a null presenter stays null and the fetches are
                                // skipped.
                                if (presenter != null) {
                                    presenter = SubscribePresenter(this@SubListFragment as RecSubColumnsView?, this@SubListFragment as MySubscribeView?)
                                }
                                presenter?.fetchRecSubColumns(column.columnId.toString(), UserId)
                                presenter?.fetchMySubscribe(UserId, pageIndex.toString(), "1", column.columnId.toString())
                                ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_success))
                            } else {
                                ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_fail))
                            }
                        }

                    }
                }

                // A failed request only shows the failure toast; the ticked cells and selectedIds
                // are kept.
                override fun onFailure(response: String) {

                    ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }

    /**
     * Callback of fetchRecSubColumns with the raw response text.
     */
    override fun getRecSubColumns(str: String) {
        if (str != "") {
            // Any parse exception is caught and turned into null, which skips both rendering paths
            // below.
            recSubBean = try {
                RecSubscribeBean.objectFromData(str)
            } catch (e: Exception) {
                null
            }
            if (recSubBean != null) {
                isRecSubLoad = true
                // Rendering waits until the subscription response has also arrived.
                if (isMySubLoad && isRecSubLoad) {
                    renderSubscribeData(recSubBean, mySubBean)
                }
                // Logged-out users get the recommend grid straight away, because they have no
                // subscriptions to wait for.
                if (!application.isLogins) {
                    renderRecommend(recSubBean)
                }
            }
        } else {
            // An empty response only sets canSubscribeAll; the grid is left untouched.
            canSubscribeAll = true
        }
        // The loading bar is hidden and refresh is finished for every response, parsed or not.
        view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.setVisibility(View.GONE)
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
    }

    /**
     * Fills the recommend block of this fragment's own layout (subRecommendGv and subRecommendTv).
     */
    fun renderRecommend(mRecSubBean: RecSubscribeBean?) {
        // Both views are looked up on each call, so calling this again rebinds them to the current
        // view.
        val headerView = requireView()
        subRecommendGv = headerView.findViewById(R.id.sub_recommend_gv)
        //绑定推荐Adapter
        if (recomdData.size > 0) {
            recomdAdapter = SubExpGridAdapter(recomdData, context, activity, this)
            subRecommendGv.setAdapter(recomdAdapter)
        }
        subRecommendTv = headerView.findViewById<TypefaceTextView>(R.id.sub_recommend_tv)
        subRecommendTv.setTextColor(themeColor)
        subRecommendTv.setOnClickListener(this)
        // Assumes the button background is a GradientDrawable; its 1 px border takes the theme
        // color.
        val myGrad = subRecommendTv.background as GradientDrawable
        myGrad.setStroke(1, themeColor)
        if (mRecSubBean != null) {
            if (mRecSubBean.recSubCols != null) {
                recSubCols = mRecSubBean.recSubCols as java.util.ArrayList<RecSubscribeBean.RecSubColsBean>
            }
            // With at least one column the grid is rebuilt; with none, or with a null bean, the
            // no-data text is shown instead.
            if (recSubCols.size > 0) {
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.VISIBLE)
                recomdData.clear()
                // At most 20 columns are shown: 35 recommended columns yield 20 cells, 7 yield 7.
                val recColSize = if (recSubCols.size >= 20) 20 else recSubCols.size
                for (i in 0 until recColSize) {
                    val recomdMap = HashMap<String, String>()
                    recomdMap["id"] = "" + recSubCols[i].columnID
                    recomdMap["url"] = "" + recSubCols[i].imgUrl
                    recomdMap["name"] = "" + recSubCols[i].columnName
                    // The subscribed flag becomes "true" or "false", which onSubscribeClick reads
                    // as the tick state.
                    recomdMap["state"] = "" + recSubCols[i].isIsSubscribed
                    recomdData.add(recomdMap)
                }
                //绑定推荐Adapter
                recomdAdapter = SubExpGridAdapter(recomdData, context, activity, this)
                subRecommendGv.setAdapter(recomdAdapter)
                // A rebuilt grid starts with no pending selection, matching cells that carry only
                // their server state.
                selectedIds = ""
                canSubscribeAll = false
                subRecommendTv.setText(resources.getString(R.string.sub_explore_more))
            } else {
                // In the grey theme the error image is drawn with zero saturation.
                if (themeData.themeGray == 1) {
                    val matrixpic = ColorMatrix()
                    matrixpic.setSaturation(0f)
                    requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = (ColorMatrixColorFilter(matrixpic))
                }
                requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).setText(resources.getString(R.string.sub_rec_no_data))
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.VISIBLE)
            }
        } else {
            if (themeData.themeGray == 1) {
                val matrixpic = ColorMatrix()
                matrixpic.setSaturation(0f)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = (ColorMatrixColorFilter(matrixpic))
            }
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).setText(resources.getString(R.string.sub_rec_no_data))
            view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Callback of fetchMySubscribe with the raw response text.
     */
    override fun getMySubscribe(str: String) {
        // An empty response only marks this part as loaded; nothing is rendered here and the
        // loading bar is left as it is.
        if (str == "") {
            isMySubLoad = true
        } else {
            // The result is stored even when the recommend part has not arrived yet, so
            // getRecSubColumns can render with it later.
            mySubBean = HomeSubscribeBean.objectFromData(str)
            isMySubLoad = true
            if (isMySubLoad && isRecSubLoad) {
                //两个全部请求到了 再来渲染数据
                renderSubscribeData(recSubBean, mySubBean)
            }
            view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.setVisibility(View.GONE)
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
        }
    }

    /**
     * Decides whether more pages exist, rebuilds or extends the list rows, and falls back to the
     * recommend grid when there is nothing to list.
     */
    fun renderSubscribeData(mRecSubBean: RecSubscribeBean?, mMySubBean: HomeSubscribeBean?) {
        // Null when the bean or its sublist is null; this decides whether rows are built below.
        var itemList: List<HomeSubscribeBean.SublistBean>? = mMySubBean?.sublist
        //我的订阅
        if (mMySubBean != null && mMySubBean.isSuccess) {
            //如果订阅列表存在数据，则显示订阅列表，否则显示推荐列表
            if (itemList != null) {
                // An empty page with a negative sublistSize means the user has no subscriptions.
                if (itemList.size <= 0 && mMySubBean.sublistSize < 0) {
                    view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.VISIBLE)
                    noMoreData = true
                } else {
                    //显示我的订阅
                    view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.VISIBLE)
                    // pageIndex advances after each page that is not in that empty case, so the
                    // next load-more asks for the following page.
                    pageIndex++
                    noMoreData = false
                }
            } else {
                noMoreData = true
            }
            // This check wins over the one above: any sublistSize of 0 or more means more data,
            // and a negative size means none.
            if (mMySubBean.sublistSize >= 0) {
                noMoreData = false
            } else {
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.VISIBLE)
                noMoreData = true
            }
        } else {
            noMoreData = true
        }

        // During load-more the rows are always kept, so an empty last page never swaps the list
        // for the recommend grid.
        if (isRefresh == false && isLoadMore == true) {
            noMoreData = false
        }
        if (!noMoreData) {
            //去判断是否未第一页，否则清空数据
            if (isRefresh && !isLoadMore) {
                // Only a refresh clears the rows; load-more appends to them.
                mySubData.clear()
            }
            if (mRecSubBean != null && mRecSubBean.isSuccess) {
                val recSubCols = mRecSubBean.recSubCols
                // The recommend row is rebuilt only on refresh, so it stays first and appears
                // once.
                if (recSubCols != null && recSubCols.size > 0 && isRefresh && !isLoadMore) {
                    //去除推荐订阅列表
                    subItems.clear()
                    // Unlike the grid, every recommended column is copied here with no limit of
                    // 20.
                    for (i in recSubCols.indices) {
                        val recomdMap = HashMap<String, String>()
                        recomdMap["columnID"] = "" + recSubCols[i].columnID
                        recomdMap["columnName"] = "" + recSubCols[i].columnName
                        recomdMap["imgUrl"] = "" + recSubCols[i].imgUrl
                        recomdMap["isIsSubscribed"] = recSubCols[i].isIsSubscribed.toString()
                        subItems.add(recomdMap)
                    }
                    // A single header row for the adapter: articleType "109" with the column count
                    // and this column's id.
                    val map = HashMap<String, Any>()

                    map["version"] = "0"
                    map["subRecSize"] = "" + recSubCols.size
                    map["articleType"] = "109"
                    map["cid"] = "" + column.columnId
                    // The map holds only strings, so the cast to the adapter's row type holds.
                    mySubData.add(map as HashMap<String, String>)
                }
            } else {
                //停止刷新
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
            }
            //显示订阅列表
            if (itemList != null) {
                if (itemList.size > 0) {
                    // Each subscribed column is serialized back to JSON so that its article list
                    // can be read as raw JSON text.
                    for (i in itemList.indices) {
                        //解析赋值
                        sublistItem = itemList.get(i)
                        val gson = Gson()
                        val itemStr = gson.toJson(sublistItem)
                        //解析列表内容
                        val dataListsTemp: MutableList<Any> = ArrayList()
                        val map = HashMap<String, Any>()
                        if (!StringUtils.isEmpty(itemStr)) {
                            // Items without a "subArticallist" field add no rows.
                            if (itemStr.contains("subArticallist")) {
                                try {
                                    val jsonObj = JSONObject(itemStr)
                                    // getString returns the array as JSON text, which goes into
                                    // the "sub" entry along with the subscribed column's name and
                                    // image.
                                    val articles = jsonObj.getString("subArticallist")
                                    if (!StringUtils.isEmpty(articles)) {
                                        map["version"] = "0"
                                        map["hasMore"] = true
                                        map["sub"] = articles as Any
                                        map["cid"] = ("" + column.columnId)
                                        map["subname"] = ("" + sublistItem.subcolumn.columnName)
                                        map["suburl"] = ("" + sublistItem.subcolumn.imgUrl)
                                    }
                                    dataListsTemp.clear()
                                    // Turns the map into article rows for the adapter; a null or
                                    // empty result adds nothing.
                                    val dataListsTemp: List<Any>? = ColumnHelper.buildColumnArticleList(map, 0)
                                    if (dataListsTemp != null && dataListsTemp.size > 0) {
                                        mySubData.addAll(dataListsTemp as Collection<HashMap<String, String>>)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }

                    }
                    updateFooterState(0, "", 70)
                    updateFooterState(3, "", 70)
                    //如果有订阅则显示
                    if (subItems.size > 0 && mySubData.size <= 1) {
                        updateFooterState(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                } else {
                    updateFooterState(0, "", 70)
                    updateFooterState(1, "", 70)

                    //如果有订阅则显示
                    if (subItems.size > 0 && mySubData.size <= 1) {
                        updateFooterState(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                }
                // Resets both flags so that later responses are treated as a refresh only when a
                // caller sets isRefresh again.
                isRefresh = false
                isLoadMore = false
                // The video holder is reset before the rows change, so a player is not left on a
                // row that moved.
                subAdapter?.resetVideoHolder()
                subAdapter?.notifyDataSetChanged()
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
            }
        } else {
            // With no more data the recommend grid replaces the list content.
            renderRecommend(mRecSubBean)
        }
        // Both parts must arrive again before the next render.
        isMySubLoad = false
        isRecSubLoad = false
    }

    /**
     * Pull-to-refresh: resets to page 0 and refetches both parts; without a network it only shows
     * a toast and stops the refresh.
     */
    override fun onMyRefresh() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefresh = true
            isLoadMore = false
            pageIndex = 0
            presenter?.fetchRecSubColumns(column.columnId.toString(), UserId)
            presenter?.fetchMySubscribe(UserId, pageIndex.toString(), "1", column.columnId.toString())
        } else {
            ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
        }

    }

    /**
     * Load-more: keeps the pageIndex advanced by the last render and refetches both parts, since
     * rendering waits for both.
     */
    override fun onMyGetBootom() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefresh = false
            isLoadMore = true
            presenter?.fetchRecSubColumns(column.columnId.toString(), UserId)
            presenter?.fetchMySubscribe(UserId, pageIndex.toString() + "", "1", column.columnId.toString())
        } else {
            ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
            updateFooterState(0, "", 70)
        }

    }

    /**
     * Sticky, so a login posted before registration is delivered when initViews registers;
     * recommendations are always refetched, subscriptions only when a uid is present.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLogin(event: CommonMessages.AccountEvent) {
        Logger.warn("====subRecLogin====", "====SubListFragmentK====")
        UserId = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
        if (presenter == null) {
            presenter = SubscribePresenter(this as RecSubColumnsView?, this as MySubscribeView?)
        }
        presenter!!.fetchRecSubColumns(column.columnId.toString(), UserId)
        // With a uid, paging restarts at 0 as a refresh so the previous user's rows are replaced.
        if (UserId != "") {
            pageIndex = 0
            isRefresh = true
            isLoadMore = false
            presenter!!.fetchMySubscribe(UserId, pageIndex.toString(), "1", column.columnId.toString())
        }
    }

    /**
     * After logout UserId is usually empty; both parts are refetched with the current pageIndex,
     * which is not reset here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLoginout(event: CommonMessages.OutEvent) {
        Logger.warn("====subRecLoginout====", "====SubListFragmentK====")
        UserId = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
        if (presenter == null) {
            presenter = SubscribePresenter(this as RecSubColumnsView?, this as MySubscribeView?)
        }
        presenter!!.fetchRecSubColumns(column.columnId.toString(), UserId)
        presenter!!.fetchMySubscribe(UserId, pageIndex.toString(), "1", column.columnId.toString())
    }

    /**
     * Only an enabled state triggers a reload; a false state is logged and ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListRecState(event: CommonMessages.EnabledFlag) {
        Logger.warn("====subListRecState====", "====SubListFragmentK====" + event.state)
        if (event.state) {
            UserId = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
            if (presenter == null) {
                presenter = SubscribePresenter(this as RecSubColumnsView?, this as MySubscribeView?)
            }
            // Without a uid only recommendations are fetched, so isMySubLoad stays false and
            // renderSubscribeData does not run from this call.
            if (UserId == "") {
                presenter!!.fetchRecSubColumns(column.columnId.toString(), UserId)
            } else {
                pageIndex = 0
                isRefresh = true
                isLoadMore = false
                presenter!!.fetchRecSubColumns(column.columnId.toString(), UserId)
                presenter!!.fetchMySubscribe(UserId, pageIndex.toString(), "1", column.columnId.toString())
            }
        }
    }

    /**
     * Scrolls the list back to the top when this fragment's column is the one named in the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListTopState(event: CommonMessages.ColumnTopEvent) {
        // Removing the sticky event first means it is handled once and not replayed to the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        // The column id check ignores case and applies only while the fragment is visible and the
        // list exists.
        if(isVisible&&view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)!=null&&event.columnId.equals("" + column.columnId, true)){
            requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).resetToTop()
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than portrait is treated as landscape.
        val isPortait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        adjustForOrientation(isPortait)
    }

    /**
     * 适配横竖屏
     */
    private fun adjustForOrientation(isPortait: Boolean) {
        // Each host activity hides or shows its own tab bar or full-screen views; the last two
        // also flag full screen when in landscape.
        if (activity is HomeActivity) {
            //隐藏顶部标题、底部tab
            (activity as HomeActivity).setTabViewVisible(isPortait)
        } else if (activity is VideoListFragmentActivity) {
            (activity as VideoListFragmentActivity).setTabViewVisible(isPortait)
            (activity as VideoListFragmentActivity).changeFullFlag(!isPortait)
        } else if (activity is NewsColumnListActivity) {
            (activity as NewsColumnListActivity).hideShowFullScreenViews(isPortait)
            (activity as NewsColumnListActivity).changeFullFlag(!isPortait)
        }
        //显示或隐藏视频播放view
        if (subAdapter != null && subAdapter!!.getVideoPlayer() != null) {
            // The player is moved only when the adapter has one.
            if (isPortait) {
                //横竖屏切换后，作相应处理
                if (requireView().findViewById<RelativeLayout>(R.id.video_layout).childCount > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.video_layout).removeAllViews()
                    // Hands the stored player back to the adapter so it sits in its list row
                    // again.
                    subAdapter!!.attachPlayerView(playerView)
                }
                // The recommend block returns and the full-screen container is hidden.
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.VISIBLE)
                view?.findViewById<RelativeLayout>(R.id.video_layout)?.setVisibility(View.GONE)

                // 由全屏切换成竖屏后：
                subAdapter!!.getVideoPlayer().setScreenMode(AliyunScreenMode.Small)
                subAdapter!!.getVideoPlayer().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)

                //设置滑动开启
                if(parentFragment!=null&&parentFragment is NewsViewPagerFragment){
                    (parentFragment as NewsViewPagerFragment).setSlideEnabled(true)
                }
            } else {
                // The player leaves its list row: its parent drops all of its children so the
                // player can be added to the full-screen container.
                val aliPlayer = subAdapter!!.getVideoPlayer()
                val parent = aliPlayer.parent as ViewGroup
                parent.removeAllViews()
                // Kept so that the portrait branch can give the same player back to the adapter.
                playerView = aliPlayer
                requireView().findViewById<RelativeLayout>(R.id.video_layout).removeAllViews()
                requireView().findViewById<RelativeLayout>(R.id.video_layout).addView(aliPlayer)
                // In landscape the recommend block is hidden and the full-screen container shows
                // the player.
                view?.findViewById<View>(R.id.sub_recommend_main_lay)?.setVisibility(View.GONE)
                view?.findViewById<RelativeLayout>(R.id.video_layout)?.setVisibility(View.VISIBLE)

                // 由竖屏切换成横屏后：
                subAdapter!!.getVideoPlayer().setScreenMode(AliyunScreenMode.Full)
                // Both the player and its control view switch to full screen mode.
                subAdapter!!.getVideoPlayer().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)

                //设置滑动禁用
                if(parentFragment!=null&&parentFragment is NewsViewPagerFragment){
                    (parentFragment as NewsViewPagerFragment).setSlideEnabled(false)
                }
            }
            // Gestures on the player are opened only in landscape and closed again in portrait.
            subAdapter!!.getVideoPlayer().refreshLayout()
            subAdapter!!.getVideoPlayer().setOpenGesture(!isPortait)
        }
    }

    /**
     * Restarts the adapter's header scrolling when the page becomes visible and stops it when
     * hidden.
     */
    override fun onVisible() {
        subAdapter?.applyHeaderScrollDelay()
    }

    override fun onInvisible() {
        subAdapter?.stopHeaderScroll()
    }

    /**
     * EventBus rejects registering the same subscriber twice, so unregistering at each view
     * teardown lets initViews register again when the view is recreated.
     */
    override fun onDestroyView()  {
        super.onDestroyView()
        // Pending presenter requests are cancelled before the view goes away.
        presenter?.cancelRequests()
        EventBus.getDefault().unregister(this)
    }

}
