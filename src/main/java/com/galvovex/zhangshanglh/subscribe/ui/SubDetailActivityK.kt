/*
 * Shows one subscription column's detail screen: a collapsible header with the column's images,
 * subscriber count and subscribe button, above either a single paged article list or a ViewPager
 * of child-column tabs. Startup runs in a chain. initData asks ViewPagerNewsListPresenter for
 * child columns; its reply, getServiceViewPagerColumns, builds the tab fragments in
 * initColumnFragments and only then creates SubDetailPresenter to load the detail. The detail
 * reply, getSubDetailViewK, fills the header through initTitleData and the list through
 * initListData. The paging cursor (pageNum, lastFileID, rowNumber) and the isRefresh/isLoadMore
 * flags are shared by those callbacks, the pull-to-refresh listener and the login event. The
 * subscription state (type, showAdd, subFolCount) is shared by the header, the collapsing-toolbar
 * handler and the follow request in subColFollow.
 */
package com.galvovex.zhangshanglh.subscribe.ui

import android.app.Application
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aliplayer.model.widget.AliyunScreenMode
import com.aliplayer.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity
import com.galvovex.zhangshanglh.bean.Column
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean
import com.galvovex.zhangshanglh.bean.NewColumn
import com.galvovex.zhangshanglh.common.AppPaths
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.common.ColumnHelper
import com.galvovex.zhangshanglh.column.presenter.ViewPagerNewsListPresenter
import com.galvovex.zhangshanglh.view2.ServiceViewPagerView
import com.galvovex.zhangshanglh.home.ui.adapter.HomePagerAdapter
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment
import com.galvovex.zhangshanglh.subscribe.presenter.PlaceholderPresenter
import com.galvovex.zhangshanglh.subscribe.presenter.SubDetailPresenter
import com.galvovex.zhangshanglh.subscribe.presenter.SubFollowPresenter
import com.galvovex.zhangshanglh.subscribe.view.SubDetailView
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity
import com.galvovex.zhangshanglh.subscribe.adapter.SubDetailAdapter
import com.galvovex.zhangshanglh.subscribe.bean.DetailSubscribeBean
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean
import com.galvovex.zhangshanglh.subscribe.bean.SubTabMenuBean
import com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.galvovex.zhangshanglh.util.BitmapUtils
import com.galvovex.zhangshanglh.util.DensityUtil2
import com.galvovex.zhangshanglh.util.StatusBarUtil
import com.galvovex.zhangshanglh.util.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.share.BaseUrlProvider
import com.galvovex.zhangshanglh.share.ShareHelper
import com.galvovex.zhangshanglhCommon.log.ImageUtils
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import android.widget.FrameLayout
import com.galvovex.zhangshanglh.widget.XMyRecyclerView
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout
import com.galvovex.zhangshanglh.widget.RippleView
import com.wang.avi.AVLoadingIndicatorView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.math.BigDecimal

/**
 * 常规订阅
 * @desc 栏目详情页面
 */
class SubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView, View.OnClickListener, SubscribeBaseView, ServiceViewPagerView,
        ViewPager.OnPageChangeListener {
    // views of the layout, looked up by id
    private val sub_detail_xrv get() = findViewById<XMyRecyclerView>(R.id.sub_detail_xrv)
    /**
     * Like every view property in this group, this is a getter: findViewById runs again on each
     * access and no reference is kept, so each read returns whatever the current content view
     * holds.
     */
    private val main_slide_layout get() = findViewById<TabSlideLayout>(R.id.main_slide_layout)
    private val vp_service_news get() = findViewById<ViewPager>(R.id.vp_service_news)
    private val sub_detail_title_siv get() = findViewById<ImageView>(R.id.sub_detail_title_siv)
    private val sub_detail_title_iv get() = findViewById<ImageView>(R.id.sub_detail_title_iv)
    private val video_layout2 get() = findViewById<FrameLayout>(R.id.video_layout2)
    private val sub_detail_title_top_add_lay get() = findViewById<View>(R.id.sub_detail_title_top_add_lay)
    private val sub_detail_tb get() = findViewById<View>(R.id.sub_detail_tb)
    private val sub_detail_title_dy_tv get() = findViewById<TextView>(R.id.sub_detail_title_dy_tv)
    private val sub_detail_home_lay get() = findViewById<View>(R.id.sub_detail_home_lay)
    private val sub_detail_ctl_tab get() = findViewById<View>(R.id.sub_detail_ctl_tab)
    private val sub_detail_abl get() = findViewById<AppBarLayout>(R.id.sub_detail_abl)
    private val fl_news_nice_tab_contaner get() = findViewById<View>(R.id.fl_news_nice_tab_contaner)
    private val sub_detail_title_top_tv get() = findViewById<TextView>(R.id.sub_detail_title_top_tv)
    private val sub_detail_title_top_share_lay get() = findViewById<View>(R.id.sub_detail_title_top_share_lay)
    private val sub_detail_title_top_back_lay get() = findViewById<View>(R.id.sub_detail_title_top_back_lay)
    private val sub_detail_title_per_tv get() = findViewById<TextView>(R.id.sub_detail_title_per_tv)
    private val sub_detail_title_name_tv get() = findViewById<TextView>(R.id.sub_detail_title_name_tv)
    private val sub_detail_title_dy_rv get() = findViewById<RippleView>(R.id.sub_detail_title_dy_rv)
    private val sub_detail_title_con_tv get() = findViewById<TextView>(R.id.sub_detail_title_con_tv)
    private val sub_detail_share_lay get() = findViewById<View>(R.id.sub_detail_share_lay)
    private val sub_detail_back_lay get() = findViewById<View>(R.id.sub_detail_back_lay)
    private val avloadingprogressbar get() = findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)
    /**
     * Column id taken from the "cid" extra. It is sent with every detail, column and follow
     * request, used as the header logo's transition name and built into the share URL.
     */
    var cid: String = ""
    /**
     * Refreshed from accountInfo in initData and again in subColFollow; it stays empty while no
     * account is present.
     */
    var uid: String = ""//用户ID
    /**
     * Incremented once for each non-empty page that initListData receives, and reset to 0 by
     * pull-to-refresh and by the login event, so the first request always sends "0".
     */
    var pageNum: Int = 0//页码
    /**
     * fileID of the last item in the most recent non-empty page; "0" is the start value that
     * refresh and login put back.
     */
    var lastFileID: String = "0"
    /**
     * Size of the most recent non-empty page, sent together with pageNum and lastFileID as the
     * load-more cursor.
     */
    var rowNumber: Int = 0//数量
    /**
     * "0" while the column is subscribed and "1" while it is not (see initTitleData). subColFollow
     * sends it unchanged as the follow type, so each request asks to flip the current state.
     */
    var type: String = "0"
    /**
     * Logo URL from the "logourl" extra. It is shown in the header before the detail arrives,
     * passed to SubDetailAdapter, and in multi-tab mode passed to news-style fragments.
     */
    var logoUrl: String = ""
    /**
     * Set by pull-to-refresh and by the login event. initListData reads it to replace the
     * accumulated list and to finish the refresh animation, then sets it back to false.
     */
    var isRefresh: Boolean = false
    /**
     * Becomes true after the first non-empty page and false again when an empty page arrives.
     * onLoadMore sends a request only while it is true.
     */
    var isLoadMore: Boolean = false//fales表示不加载
    /**
     * Set to false right after a tap starts subColFollow, and set back to true by the follow
     * callbacks, so further taps on the subscribe buttons are ignored until a result returns.
     */
    var clickState: Boolean = true//true可点击，false不可点击
    /**
     * True exactly while type is "1". onOffsetChanged reads it to decide whether to show the
     * collapsed toolbar's add button.
     */
    var showAdd: Boolean = true
    /**
     * Passed to ShareHelper as share statistics and written to the debug log.
     */
    var columnFullName: String = ""//列表全路径
    /**
     * Taken from the "click_from" extra when present. The value "service_h5" makes initTitleData
     * load the header background without setting a disk-cache strategy.
     */
    var clickFrom: String = ""
    /**
     * Starts as the count reported in the detail response. subColFollow then moves it by one on
     * each successful follow or unfollow, so the shown number changes without reloading.
     */
    var subFolCount: Int = 0

    /**
     * Created only in initColumnFragments. Every loadSubDetail call checks it for null, so
     * refresh, load-more and login reloads do nothing until the child columns have arrived.
     */
    var subDetailImlK: SubDetailPresenter? = null
    /**
     * Created in initData. subColFollow sends its request only once this is set.
     */
    var subFollowImlK: SubFollowPresenter? = null
    var subTabMeunImlK: PlaceholderPresenter? = null
    /**
     * Filled from the header data in initTitleData and given to SubDetailAdapter when the adapter
     * is first created.
     */
    var colBean = Column()
    var subFolBean = FolSubscribeBean()
    var subDetailBean = DetailSubscribeBean()
    var tabMeunSubBean = SubTabMenuBean()
    /**
     * Stays an empty default instance until a successful detail response carries a subcolumn.
     * Until then onClick's share branch finds a null column name and skips sharing.
     */
    var subDetailTitleBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * Holds only the latest parsed page; initListData replaces it with each new result from
     * ColumnHelper.
     */
    var dataList: java.util.ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * The list passed to the SubDetailAdapter constructor. The code only clears it and appends to
     * it and never reassigns it, so the adapter keeps receiving this same object.
     */
    var dataAllList: java.util.ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Argument map for ColumnHelper.buildColumnArticleList; it is cleared and refilled for each
     * page.
     */
    var map = HashMap<String, Any>()
    var adapter: SubDetailAdapter? = null
    /**
     * Null until onOffsetChanged first classifies the app bar offset.
     */
    var state: CollapsingToolbarLayoutState? = null
    /**
     * Placeholder for the header logo, chosen once in initView and reused by initTitleData.
     */
    var drawable11: Drawable? = null
    var isAddNoData: Boolean = false
    /**
     * Application-wide theme settings. Everywhere in this class, themeGray 1 means grey mode with
     * one_key_grey, 0 means the parsed themeColor string, and any other value means the
     * theme_color resource.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Returns the name read from the "columnName" extra in handleIntentExtras.
     */
    override fun getTitleText(): String? {
        return theParentColumnName
    }

    override fun needsBackButton(): Boolean = true

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    /**
     * Registers for events, wires the app bar and every click target, picks the logo placeholder,
     * shows an early logo from the intent URL and colours the status bar, all before any data
     * arrives.
     */
    override fun initView() {
        // Paired with the unregister call in onDestroy; this registration is what delivers the
        // sticky AccountEvent to subDetailLogin.
        EventBus.getDefault().register(this)
        // Each change in the collapse offset calls onOffsetChanged, which cross-fades the header
        // and the toolbar and may stop a playing video.
        sub_detail_abl.addOnOffsetChangedListener(this)
        // The back, share, subscribe and toolbar views all route to the same onClick, which tells
        // them apart by view id.
        sub_detail_back_lay.setOnClickListener(this)
        sub_detail_share_lay.setOnClickListener(this)
        sub_detail_title_top_back_lay.setOnClickListener(this)
        sub_detail_title_top_share_lay.setOnClickListener(this)
        sub_detail_title_dy_tv.setOnClickListener(this)
        sub_detail_title_top_add_lay.setOnClickListener(this)
        sub_detail_tb.setOnClickListener(this)
        // The placeholder comes from the stored bitmap file only when the theme names a
        // placeholder image and that file exists; in every other case the bundled drawable is
        // used.
        if (!StringUtils.isBlank(themeData.placeholderImg) && File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            drawable11 = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"))
        } else {
            drawable11 = resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        // Colours the subscribe button's ripple following the three-way themeGray rule.
        when (themeData.themeGray) {
            1 -> {
                sub_detail_title_dy_rv.setRippleColor(resources.getColor(R.color.one_key_grey), 0)
            }
            0 -> {
                sub_detail_title_dy_rv.setRippleColor(Color.parseColor(themeData.themeColor), 0)
            }
            else -> {
                sub_detail_title_dy_rv.setRippleColor(resources.getColor(R.color.theme_color), 0)
            }
        }
        // A URL of four characters or fewer counts as no logo. This includes the text "null",
        // which the string template in handleIntentExtras produces when the extra is missing.
        if (StringUtils.isBlank(logoUrl) || logoUrl.length <= 4) {
            sub_detail_title_iv.setImageDrawable(drawable11)
        } else {
            if (activityContext != null) {
                Glide.with(activityContext)
                    .load(logoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(drawable11)
                    .into(sub_detail_title_iv)
                // In grey mode the view is desaturated right after the load is requested, so the
                // logo is shown without colour.
                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(sub_detail_title_iv)
                }
            }
        }
        Logger.debug("initData", cid + columnFullName)

        // Uses the column id as the shared-element transition name, so a transition from the
        // calling screen can match this logo.
        ViewCompat.setTransitionName(sub_detail_title_iv, cid)
        // On Lollipop and later, draws the system bar background, chooses dialogColor by the
        // themeGray rule and updates the status bar. dialogColor is set only on this path;
        // otherwise it stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            when (themeData.themeGray) {
                1 -> dialogColor = activityContext.resources.getColor(R.color.one_key_grey)
                0 -> dialogColor = Color.parseColor(themeData.themeColor)
                else -> dialogColor = activityContext.resources.getColor(R.color.theme_color)
            }
            updateStatusBar()

            // Icons use dialogColor only when the toolbar_icon_bg and theme_color resources
            // resolve to the same colour; otherwise they keep the fixed toolbar_icon_bg colour.
            // Grey mode then forces white in all cases.
            iconColor = if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                dialogColor
            } else {
                resources.getColor(R.color.toolbar_icon_bg)
            }
            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }
        // A plain-colour background on the tab strip is replaced with white; any other kind of
        // background is left as it is.
        if (main_slide_layout.background is ColorDrawable) {
            val colordDrawable = main_slide_layout.background as ColorDrawable
            colordDrawable.color
            main_slide_layout.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Starts the load chain. The toolbar is made fully transparent so only the expanded header
     * shows until onOffsetChanged fades it in. The column request's reply comes back through
     * getServiceViewPagerColumns.
     */
    override fun initData() {
        sub_detail_tb.alpha = 0.0f
        uid = if (accountInfo != null) {
            accountInfo!!.uid.toString() + ""
        } else {
            ""
        }
        subFollowImlK = SubFollowPresenter(this)
        serviceViewPagerNewListPresenterIml = ViewPagerNewsListPresenter(activityContext, cid, this)
        serviceViewPagerNewListPresenterIml!!.loadViewPagerColumns()
    }

    /**
     * Theme colour chosen in initView. initColumnFragments uses it for the tab indicator.
     */
    internal var dialogColor: Int = 0
    /**
     * Icon colour worked out in initView: dialogColor, the toolbar_icon_bg resource, or white in
     * grey mode.
     */
    var iconColor: Int = 0
    /**
     * Loads the child columns of cid. Its reply arrives in getServiceViewPagerColumns.
     */
    var serviceViewPagerNewListPresenterIml: ViewPagerNewsListPresenter? = null
    /**
     * Sets a transparent status bar with layout-fullscreen flags before the layout is inflated, so
     * the header image can draw behind the status bar.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        super.setContentView(layoutResID)
    }

    override fun getLayoutId() = R.layout.fragment_sub_detail

    /**
     * extras must be non-null, because the first !! throws otherwise. cid, columnFullName and
     * logoUrl are built with string templates, so a missing key becomes the text "null" rather
     * than an empty string.
     */
    override fun handleIntentExtras(extras: Bundle?) {
        cid = "${extras?.getString("cid")}"
        columnFullName = "${extras?.getString("columnFullName")}"
        logoUrl = "${extras?.getString("logourl")}"
        if (extras!!.containsKey("click_from")) {
            clickFrom = extras.getString("click_from").toString()
        }
        // Read without a containsKey check, so it is null when the extra is absent; getTitleText
        // returns it as it is.
        theParentColumnName = extras.getString("columnName")
        // The serialized NewColumn is converted to the Column type kept in the column field.
        if (extras.containsKey("column")) {
            val newColumn = extras.getSerializable("column") as NewColumn
            column = ExchangeColumnBean.exchangeNewColumn(newColumn)
        }
    }

    /**
     * SubDetailPresenter's reply with the raw JSON text. An empty string or a response whose
     * isSuccess is false changes nothing. The header is rebuilt only when a subcolumn is present,
     * while the list is always parsed from the same raw text.
     */
    override fun getSubDetailViewK(str: String) {
        if (str != "") {

            subDetailBean = DetailSubscribeBean.objectFromData(str)
            if (subDetailBean.isSuccess) {
                if (subDetailBean.subcolumn != null) {
                    subDetailTitleBean = subDetailBean.subcolumn
                    initTitleData()
                }

                initListData(str)
            }
        }
    }

    /**
     * Turns one page of the response into list rows, handles refresh and load-more completion, and
     * shows an empty-state view when the page has no rows.
     */
    fun initListData(str: String) {
        Logger.info(BaseAppCompatActivity.TAG_LOG, "viewpage:0")

        // The error view is inflated against the content root only for its layout parameters
        // (attachToRoot is false). It is attached only in the empty-page branch below.
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val view = findViewById<android.view.View>(android.R.id.content)
        val view1 = inflater.inflate(R.layout.view_sub_error, view as ViewGroup, false)

        // If the response has no "subArticallist" key, nothing at all happens: the refresh is not
        // completed and isRefresh keeps its value.
        if (str.contains("subArticallist")) {
            val jsonObj = JSONObject(str)
            val articles = jsonObj.getString("subArticallist")
            // With a blank article string the map stays empty, and that empty map is what
            // ColumnHelper receives.
            map.clear()
            if (!StringUtils.isBlank(articles)) {
                map.put("version", "0")
                map.put("hasMore", true)
                map.put("articles", articles)
            }
            dataList.clear()
            // The second argument to ColumnHelper is always 0 here, whatever pageNum is.
            dataList = ColumnHelper.buildColumnArticleList(map, 0)
            if (dataList.size > 0) {
                // After the first non-empty page pageNum is 1, so the next load-more request asks
                // for page "1".
                pageNum++
                if (isRefresh) {
                    dataAllList.clear()
                }
                dataAllList.addAll(dataList)
                Logger.error("-----------" + dataList.size, """=========${dataList[dataList.size - 1]["fileID"]}""")
                // Example cursor: a page of 20 rows whose last fileID is "873" makes the next
                // onLoadMore send pageNum "1", lastFileID "873" and rowNumber "20".
                lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                rowNumber = dataList.size
                // Stops any playing video before the rows change, so a player tied to an old row
                // does not keep running.
                adapter?.releaseVodPlayer()
                if (isLoadMore) {
                    sub_detail_xrv.loadMoreComplete()
                } else {
                    // First non-empty page: enables load-more, redraws the list and clears any
                    // earlier "no more" footer state.
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    sub_detail_xrv.setNoMore(false)
                }
            } else {
                if (isRefresh) {
                    dataAllList.clear()
                    adapter?.notifyDataSetChanged()
                }
                if (isLoadMore) {
                    sub_detail_xrv.setNoMore(true)
                }

                val view_sub_error_tv: TextView = view1.findViewById(R.id.view_sub_error_tv) as TextView
                val view_sub_error_iv: ImageView = view1.findViewById(R.id.view_sub_error_iv) as ImageView

                view_sub_error_tv.text = resources.getString(R.string.sub_detail_no_data2)
                // In grey mode the empty-state image is fully desaturated through a colour matrix
                // with saturation 0.
                if (themeData.themeGray == 1) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    view_sub_error_iv.colorFilter = filter
                }
                // The empty-state view is freshly inflated on each call. It is only added when the
                // list has no headers and no items yet, so repeated empty pages do not stack it.
                if (sub_detail_xrv.headersCount == 0 && dataAllList.isEmpty()) {
                    sub_detail_xrv.addHeaderView(view1)
                    isAddNoData = true
                }
                // During load-more the empty-state view is also set as the footer.
                if (isLoadMore) {
                    sub_detail_xrv.setFootView(view1)
                }
                // With isLoadMore false, onLoadMore ignores scroll-to-bottom until a refresh
                // brings back a non-empty page. Pull-to-refresh stays enabled so that refresh is
                // still possible.
                isLoadMore = false
                sub_detail_xrv.setPullRefreshEnabled(true)
            }
            // refreshComplete is called only when a refresh started this load. isRefresh is then
            // cleared in every outcome of this branch.
            if (isRefresh) {
                sub_detail_xrv.refreshComplete()
            }
            isRefresh = false
        }
    }

    /**
     * Fills the header from subDetailTitleBean, sets the subscribe button for the current state,
     * copies the column fields into colBean and sets up the list. The adapter and the scroll
     * listener are created only on the first call.
     */
    fun initTitleData() {
        sub_detail_title_top_tv.text = subDetailTitleBean.columnName

        // Four paths for the background image. Grey mode loads with the activity context and
        // desaturates the view; other modes load with the application context. A "service_h5"
        // origin leaves out the disk-cache strategy in both cases.
        if (themeData.themeGray == 1) {
            if (clickFrom == "service_h5") {
                if (activityContext != null)
                    Glide.with(activityContext)
                        .load(subDetailTitleBean.imgBigUrl)//大图背景
                        .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                        .into(sub_detail_title_siv)

                ImageUtils.toGrayscale(sub_detail_title_siv)
            } else {
                if (activityContext != null) {
                    Glide.with(activityContext)
                        .load(subDetailTitleBean.imgBigUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                        .into(sub_detail_title_siv)
                    ImageUtils.toGrayscale(sub_detail_title_siv)
                }
            }
        } else {
            if (clickFrom == "service_h5") {
                if (activityContext != null)
                    Glide.with(applicationContext)
                        .load(subDetailTitleBean.imgBigUrl)
                        .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                        .into(sub_detail_title_siv)
            } else {
                if (activityContext != null)
                    Glide.with(applicationContext)
                        .load(subDetailTitleBean.imgBigUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                        .into(sub_detail_title_siv)
            }
        }

        // The same four-character rule as in initView decides between the placeholder and a
        // network load of the column image.
        if (StringUtils.isBlank(subDetailTitleBean.imgUrl) || subDetailTitleBean.imgUrl.length <= 4) {
            sub_detail_title_iv.setImageDrawable(drawable11)
        } else {
            if (themeData.themeGray == 1) {
                if (activityContext != null) {
                    Glide.with(activityContext)
                        .load(subDetailTitleBean.imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(drawable11)
                        .into(sub_detail_title_iv)
                    ImageUtils.toGrayscale(sub_detail_title_siv)
                }
            } else {
                if (activityContext != null) {
                    Glide.with(activityContext)
                        .load(subDetailTitleBean.imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(drawable11)
                        .into(sub_detail_title_iv)
                }
            }
        }
        sub_detail_title_name_tv.text = subDetailTitleBean.columnName

        // Counts of 10000 or more are scaled and rounded half-up to one decimal with the
        // ten-thousand unit: 12345 gives 1.2345, shown as "1.2万" followed by sub_dy. 9999 is shown
        // as "9999" followed by sub_dy.
        subFolCount = subDetailTitleBean.colSubCount
        if (subFolCount >= 10000) {
            sub_detail_title_per_tv.text = "${BigDecimal(subFolCount.toDouble() * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)}万${resources.getString(R.string.sub_dy)}"
        } else {
            sub_detail_title_per_tv.text = "${subFolCount}${resources.getString(R.string.sub_dy)}"
        }
        if (themeData.themeGray == 1) {
            sub_detail_title_per_tv.setTextColor(resources.getColor(R.color.one_key_grey))
        } else if (themeData.themeGray == 0) {
            sub_detail_title_per_tv.setTextColor(Color.parseColor(themeData.themeColor))
        } else {
            sub_detail_title_per_tv.setTextColor(resources.getColor(R.color.theme_color))
        }
        sub_detail_title_con_tv.text = subDetailTitleBean.description

        // A subscribed column gets type "0", hides the toolbar add button and shows the sub_ydy
        // text on the sub_rec_ygz_bg background. An unsubscribed one gets type "1" and a filled
        // theme-coloured rounded rectangle with a 1px stroke and a 4px radius.
        type = if (subDetailTitleBean.isIsSubscribed) "0" else "1"
        if (type == "0") {
            showAdd = false
            sub_detail_title_top_add_lay.visibility = View.GONE

            sub_detail_title_dy_tv.text = resources.getString(R.string.sub_ydy)

            sub_detail_title_dy_tv.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
        } else {
            showAdd = true
            sub_detail_title_top_add_lay.visibility = View.VISIBLE
            sub_detail_title_dy_tv.text = resources.getString(R.string.sub_dy)
            val myGrad = GradientDrawable()
            if (themeData.themeGray == 1) {
                myGrad.setStroke(1, resources.getColor(R.color.one_key_grey))
                myGrad.setColor(resources.getColor(R.color.one_key_grey))
            } else if (themeData.themeGray == 0) {
                myGrad.setStroke(1, Color.parseColor(themeData.themeColor))
                myGrad.setColor(Color.parseColor(themeData.themeColor))
            } else {
                myGrad.setStroke(1, resources.getColor(R.color.theme_color))
                myGrad.setColor(resources.getColor(R.color.theme_color))
            }
            myGrad.cornerRadius = 4.0f
            sub_detail_title_dy_tv.setBackgroundDrawable(myGrad)
        }

        // colBean carries the column's display settings (style, read count, publish time, top
        // count and others) to the adapter.
        colBean.columnName = subDetailTitleBean.columnName
        colBean.setColumnImgUrl(subDetailTitleBean.imgUrl)
        colBean.columnStyle = subDetailTitleBean.columnStyle
        colBean.showColRead = subDetailTitleBean.showColRead
        colBean.showColPubTime = subDetailTitleBean.showColPubTime
        colBean.setColumnType(subDetailTitleBean.channelType)
        colBean.setDescription(subDetailTitleBean.description)
        colBean.setFullNodeName(subDetailTitleBean.fullColumn)
        colBean.setLinkUrl(subDetailTitleBean.linkUrl)
        colBean.setColumnId(subDetailTitleBean.columnID)
        colBean.setKeyword(subDetailTitleBean.keyword)
        colBean.topCount = subDetailTitleBean.topCount

        // The adapter is created only once. Later header refreshes reuse it, and the list keeps
        // showing dataAllList.
        if (adapter == null) {
            adapter = SubDetailAdapter(activityContext, dataAllList, 0, colBean, logoUrl)
            sub_detail_xrv.adapter = adapter
        }

        sub_detail_xrv.setCurrentColumnID(colBean.columnId.toString())
        sub_detail_xrv.setRefreshProgressStyle(22)
        sub_detail_xrv.setLoadingMoreProgressStyle(22)
        // The layout manager is replaced only if it is not already linear, so a repeated call
        // keeps the current one and its scroll position.
        if (sub_detail_xrv.layoutManager !is LinearLayoutManager) sub_detail_xrv.layoutManager = LinearLayoutManager(activityContext)
        sub_detail_xrv.isNestedScrollingEnabled = true

        // Each call installs a new loading listener in place of the previous one; all of them
        // share this activity's cursor fields.
        sub_detail_xrv.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Resets the cursor to its start values and requests the first page. The reply goes
            // through getSubDetailViewK into initListData with isRefresh true, which replaces the
            // rows.
            override fun onRefresh() {
                this@SubDetailActivityK.isRefresh = true
                this@SubDetailActivityK.isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                if (subDetailImlK != null) {
                    subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                }
            }

            // Sends the current cursor only while isLoadMore is true, which means a non-empty page
            // has been received since the last empty one.
            override fun onLoadMore() {
                if (this@SubDetailActivityK.isLoadMore) {
                    this@SubDetailActivityK.isRefresh = false
                    this@SubDetailActivityK.isLoadMore = true

                    if (subDetailImlK != null) {
                        subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                    }
                }
            }
        })
        adapter?.notifyDataSetChanged()
        // Captured once from the layout manager set above and read by the scroll listener below.
        lateinit var manager: LinearLayoutManager
        manager = (sub_detail_xrv.getLayoutManager()) as LinearLayoutManager

        // scrollListenerAdded makes sure only one scroll listener is added, even when
        // initTitleData runs again after a refresh or login.
        val addScrollListener = !scrollListenerAdded
        scrollListenerAdded = true
        if (addScrollListener) sub_detail_xrv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Acts only while the adapter's player is playing. It releases the player when its
            // selected row leaves the screen, then records dy for onOffsetChanged.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (this@SubDetailActivityK.adapter != null) {
                    if (this@SubDetailActivityK.adapter!!.playerView != null) {
                        if (this@SubDetailActivityK.adapter!!.playerView.isPlaying()) {
                            if (dy > 0) {
                                //上划
                                if (manager.findFirstVisibleItemPosition() - 1 > adapter!!.getSelectedPosition()) {
                                    adapter!!.releaseVodPlayer()
                                    Logger.error("test55", "上滑，播放的视频index不可见，关闭" + adapter!!.getSelectedPosition())
                                }

                                Logger.error("test55", "上滑 findFirstVisibleItemPosition：" + manager.findFirstVisibleItemPosition())
                            } else {
                                //下划
                                if (manager.findLastVisibleItemPosition() != -1 && (manager.findLastVisibleItemPosition() <= adapter!!.getSelectedPosition() || manager.findLastVisibleItemPosition() < 3)) {
                                    adapter!!.releaseVodPlayer()
                                    Logger.error("test55", "下滑，播放的视频index不可见，关闭" + adapter!!.getSelectedPosition())
                                }

                                Logger.error("test55", "下滑 findLastVisibleItemPosition：" + manager.findLastVisibleItemPosition() + "  curPlayingIndex:" + adapter!!.getSelectedPosition())
                            }
                            // Only updated while a video plays. onOffsetChanged checks dY <= 0 to
                            // act only when the last recorded scroll was not upward.
                            this@SubDetailActivityK.dY = dy

                        }
                    }
                }
            }
        })
    }

    /**
     * Starts at -1, so the dY <= 0 checks in onOffsetChanged pass before any scroll has been
     * recorded.
     */
    var dY = -1
    private var scrollListenerAdded = false
    /**
     * Portrait puts the video back in its list row; every other orientation moves it to the
     * full-screen container.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateVideoLayout(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * The player view moved into video_layout2 for landscape. Portrait hands it back to the
     * adapter, and onDestroy releases it.
     */
    var fullScreePlayer: AliyunVodPlayerView? = null
    /**
     * Does nothing unless the adapter currently has a player view.
     */
    private fun updateVideoLayout(isPortait: Boolean) {
        if (adapter != null && adapter!!.playerView != null) {
            if (isPortait) {//竖屏

                // The player is handed back through setPlayerView only if the full-screen
                // container actually holds it, so a portrait change without an earlier landscape
                // change leaves the adapter alone.
                if (video_layout2.childCount > 0) {
                    video_layout2.removeAllViews()
                    this@SubDetailActivityK.adapter!!.setPlayerView(fullScreePlayer)
                }

                video_layout2?.visibility = View.GONE
                adapter!!.playerView.setScreenMode(AliyunScreenMode.Small)
                adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)

                StatusBarUtil.showSystemUI(window.decorView)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {//横屏
                // Clears every child of the player's current parent, which detaches the player so
                // it can be added to video_layout2, and remembers the player for the way back.
                val aliPlayer = adapter!!.playerView
                val parent = aliPlayer.parent as ViewGroup
                parent.removeAllViews()
                this.fullScreePlayer = aliPlayer

                video_layout2.removeAllViews()
                video_layout2.addView(aliPlayer)
                video_layout2?.visibility = View.VISIBLE
                adapter!!.playerView.setScreenMode(AliyunScreenMode.Full)
                adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)

                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            // Both orientations end with a layout refresh. Gestures are turned on only in full
            // screen.
            adapter!!.playerView.refreshLayout()
            adapter!!.playerView.setOpenGesture(!isPortait)
        }
    }


    /**
     * Three jobs on each collapse change: release a playing video near the top of the list,
     * cross-fade the header and the toolbar past half the scroll range, and track the EXPANDED,
     * COLLAPSED or INTERNEDIATE state.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // When the last recorded scroll was not upward and one of the first four positions is
        // visible, a playing video is released as the header expands.
        if (dY <= 0 && sub_detail_xrv != null && sub_detail_xrv.layoutManager != null) {
            val manager = sub_detail_xrv.layoutManager as LinearLayoutManager
            if (manager.findFirstVisibleItemPosition() <= 3 && (adapter != null && adapter!!.playerView != null && adapter!!.playerView.isPlaying())) {
                adapter!!.releaseVodPlayer()
                Logger.error("test55", "onOffsetChanged 下滑，播放的视频index不可见，关闭" + adapter!!.getSelectedPosition())
            }
        }

        // Fade example: totalScrollRange 600 gives halfScroll 300. An offset of -450 gives ratio
        // (450 - 300) / 300 = 0.5, so the header and toolbar are both at alpha 0.5. At -600 the
        // ratio is 1, showing only the toolbar. Below halfway this block changes nothing.
        val halfScroll: Int = appBarLayout.totalScrollRange / 2
        val offSetAbs = Math.abs(verticalOffset)
        if (offSetAbs >= halfScroll) {
            val ratio = ((Math.abs(verticalOffset) - halfScroll).toFloat().div(halfScroll))
            sub_detail_home_lay.alpha = (1 - ratio)

            sub_detail_tb.visibility = View.VISIBLE

            sub_detail_tb.alpha = ratio
            // Past halfway, the toolbar's add button and the subscribe button are redrawn from
            // showAdd on every offset callback, so they follow changes made by subColFollow.
            if (!showAdd) {
                if (dY <= 0 && sub_detail_xrv != null && sub_detail_xrv.layoutManager != null) {
                    val manager = sub_detail_xrv.layoutManager as LinearLayoutManager
                    if (manager.findFirstVisibleItemPosition() <= 3 && (adapter != null && adapter!!.playerView != null && adapter!!.playerView.isPlaying())) {
                        adapter!!.releaseVodPlayer()
                        Logger.error("test55", "onOffsetChanged 下滑，播放的视频index不可见，关闭" + adapter!!.getSelectedPosition())
                    }
                }

                sub_detail_title_top_add_lay.visibility = View.GONE
                sub_detail_title_dy_tv.text = resources.getString(R.string.sub_ydy)
                sub_detail_title_dy_tv.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))

            } else {
                sub_detail_title_top_add_lay.visibility = View.VISIBLE
                sub_detail_title_dy_tv.text = resources.getString(R.string.sub_dy)
                val myGrad = GradientDrawable()
                if (themeData.themeGray == 1) {
                    myGrad.setStroke(1, resources.getColor(R.color.one_key_grey))
                    myGrad.setColor(resources.getColor(R.color.one_key_grey))
                } else if (themeData.themeGray == 0) {
                    myGrad.setStroke(1, Color.parseColor(themeData.themeColor))
                    myGrad.setColor(Color.parseColor(themeData.themeColor))
                } else {
                    myGrad.setStroke(1, resources.getColor(R.color.theme_color))
                    myGrad.setColor(resources.getColor(R.color.theme_color))
                }
                myGrad.cornerRadius = 4.0f
                sub_detail_title_dy_tv.setBackgroundDrawable(myGrad)

            }
        }

        // Offset 0 means fully expanded and restores the alphas. The COLLAPSED threshold is half
        // the range minus 20dp; for example, range 600 at density 2 gives 300 - 40 = 260px.
        if (verticalOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED
                sub_detail_home_lay.alpha = 1.0f
                sub_detail_tb.alpha = 0.0f
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - DensityUtil2.dip2px(activityContext, 20f)) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                //这只全局变量为COLLAPSED,最小化状态
                state = CollapsingToolbarLayoutState.COLLAPSED
            }
        } else {
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Coming back from COLLAPSED into the middle band restores the full header alpha
                // at once.
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    sub_detail_home_lay.alpha = 1.0f
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE
            }
        }
    }


    /**
     * Re-reads uid and, if the follow presenter exists, sends a subscribe or unsubscribe request
     * for cid using the current type and the push SDK client id. The callback updates the button,
     * the count and the shared state.
     */
    fun subColFollow() {

        uid = if (accountInfo != null) {
            accountInfo!!.uid.toString() + ""
        } else {
            ""
        }
        if (subFollowImlK != null) {
            val followPresenter = subFollowImlK
            val userId = uid
            val columnId = cid
            val followType = type
            // The client id is read from PushManager with the application context and sent with
            // the follow request.
            val instance = PushManager.getInstance()
            val instace: Application = ReaderApplication.getInstace()
            val clientid: String = instance.getClientid(instace.applicationContext)
            followPresenter?.followColumn(userId, columnId, followType, clientid, object : ResultCallback<String> {
                override fun onSuccess(result: String?) {
                    // A null or empty result skips everything below, including the reset of
                    // clickState, which then stays false.
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)

                        if (subFolBean != null) {
                            for (i in subFolBean.cids) {
                                // The first entry counts only if it succeeded. A type of "1" in
                                // the response means the column is now subscribed, so type becomes
                                // "0" and the count goes up by one; any other type means it was
                                // unsubscribed, so type becomes "1" and the count goes down by
                                // one.
                                if (i.isSuccess()) {
                                    if (subFolBean.type == "1") {
                                        type = "0"
                                        showAdd = false
                                        sub_detail_title_dy_tv.text = resources.getString(R.string.sub_ydy)
                                        sub_detail_title_dy_tv.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
                                        subFolCount++
                                        if (subFolCount >= 10000) {
                                            sub_detail_title_per_tv.text = "${BigDecimal(subFolCount.toDouble() * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)}万${resources.getString(R.string.sub_dy)}"
                                        } else {
                                            sub_detail_title_per_tv.text = "${subFolCount}${resources.getString(R.string.sub_dy)}"
                                        }

                                        // Tells other screens that the column with this id was
                                        // added.
                                        EventBus.getDefault().post(CommonMessages.ColumnAddEvent(true, i.cid.toString()))
                                    } else {
                                        type = "1"
                                        showAdd = true
                                        sub_detail_title_dy_tv.text = resources.getString(R.string.sub_dy)
                                        val myGrad = GradientDrawable()
                                        if (themeData.themeGray == 1) {
                                            myGrad.setStroke(1, resources.getColor(R.color.one_key_grey))
                                            myGrad.setColor(resources.getColor(R.color.one_key_grey))
                                        } else if (themeData.themeGray == 0) {
                                            myGrad.setStroke(1, Color.parseColor(themeData.themeColor))
                                            myGrad.setColor(Color.parseColor(themeData.themeColor))
                                        } else {
                                            myGrad.setStroke(1, resources.getColor(R.color.theme_color))
                                            myGrad.setColor(resources.getColor(R.color.theme_color))
                                        }
                                        myGrad.cornerRadius = 4.0f
                                        sub_detail_title_dy_tv.setBackgroundDrawable(myGrad)
                                        subFolCount--
                                        if (subFolCount >= 10000) {
                                            sub_detail_title_per_tv.text = "${BigDecimal(subFolCount.toDouble() * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)}万${resources.getString(R.string.sub_dy)}"
                                        } else {
                                            sub_detail_title_per_tv.text = "${subFolCount}${resources.getString(R.string.sub_dy)}"
                                        }

                                        // Tells other screens that the column with this id was
                                        // removed.
                                        EventBus.getDefault().post(CommonMessages.ColumnAddEvent(false, i.cid.toString()))
                                    }
                                    ToastUtils.showShort(applicationContext, "${i.msg}")

                                    // Sent after either outcome with the entry's cid and the
                                    // response type.
                                    EventBus.getDefault().post(CommonMessages.ConfigState(true, i.cid, subFolBean.type))
                                }
                                // only the first result is handled
                                break
                            }
                        }
                        // Sent for every non-empty result, whether or not the first entry
                        // succeeded, and the tap gate opens again.
                        EventBus.getDefault().post(CommonMessages.EnabledFlag(true))
                        clickState = true
                    }
                }

                // A failed request re-enables the button and shows the sub_dy_fail message; the
                // subscription state stays as it was.
                override fun onFailure(result: String) {
                    clickState = true
                    ToastUtils.showShort(applicationContext, "${resources.getString(R.string.sub_dy_fail)}")
                }

                override fun onStart() {

                }

            })
        }

    }

    /**
     * Dispatches by view id. The two back views go back, the two share views share, a tap on the
     * collapsed toolbar scrolls to the top and expands the header, and the two subscribe views
     * either toggle the subscription or open login.
     */
    override fun onClick(v1: View?) {
        val integer = v1?.id
        if (integer == R.id.sub_detail_back_lay || integer == R.id.sub_detail_title_top_back_lay) {
            // Taps that come too fast are ignored, through the shared ViewUtil check.
            if (!ViewUtil.isFastClick()) {
                onBackPressed()
            }
        } else if (integer == R.id.sub_detail_share_lay || integer == R.id.sub_detail_title_top_share_lay) {
            if (!ViewUtil.isFastClick()) {
                val urlProvider = BaseUrlProvider.getInstance()
                // For example, cid "12" gives base URL + "/subDetail?subID=12_" followed by the
                // post_sid string.
                val sharenewsUrl = urlProvider.getBaseUrl() + "/subDetail?subID=" + cid + "_" + resources.getString(R.string.post_sid)
                var newsImg = ""
                if (subDetailTitleBean.getImgUrl() != null && subDetailTitleBean.getImgUrl() != "") {
                    newsImg = subDetailTitleBean.getImgUrl()
                }
                var shareFrom = ""
                if (subDetailTitleBean.getDescription() != null) {
                    shareFrom = subDetailTitleBean.getDescription()
                }
                var newsTitle = ""
                // The title exists only once the detail has given a column name. Without one,
                // newsTitle stays blank and nothing is shared.
                if (subDetailTitleBean.getColumnName() != null) {
                    newsTitle = resources.getString(R.string.sub_rec_left) + subDetailTitleBean.getColumnName() + resources.getString(R.string.sub_rec_right)
                }
                if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(sharenewsUrl)) {

                    // Statistics are set on the same ShareHelper instance just before the page is
                    // shared.
                    ShareHelper.getInstance(activityContext).setStatInfo(columnFullName, "" + cid, "0", "3")

                    ShareHelper.getInstance(activityContext)
                            .shareWebPage(shareFrom, newsTitle, newsImg, newsImg, sharenewsUrl, null)
                }
            }
        } else if (integer != R.id.sub_detail_title_dy_tv && integer != R.id.sub_detail_title_top_add_lay) {
            if (integer == R.id.sub_detail_tb) {
                sub_detail_xrv.scrollToPosition(0)
                sub_detail_abl.setExpanded(true, true)
            }
        } else {
            // Logged-in users pass the fast-click check and the clickState gate. clickState is
            // cleared after subColFollow is called and reopened by its callbacks.
            if (readApp.isLogins) {
                if (ViewUtil.isFastClick()) {
                    return
                }
                if (clickState) {
                    subColFollow()

                    clickState = false
                }
            } else {
                // Reuses this activity's own intent and points it at the login screen, so the
                // current extras go along with it.
                intent.setClass(this
                        , NewLoginActivity::class.java)
                startActivity(intent)
                ToastUtils.showShort(applicationContext, resources.getString(R.string.please_login))
            }
        }
    }


    /**
     * Back in landscape only forces portrait and consumes the key; back in portrait leaves the
     * screen. Both paths return true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//强制为竖屏
                return true
            } else {
                this@SubDetailActivityK.onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Unregisters from EventBus, pauses Glide requests only when the activity is finishing (and on
     * API 17+ not yet destroyed), and releases a player still held for full screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing && !isDestroyed) {
                Glide.with(activityContext).pauseRequests()
            }
        } else {
            if (isFinishing) {
                Glide.with(activityContext).pauseRequests()
            }
        }
        if (fullScreePlayer != null) {
            fullScreePlayer?.release()
            fullScreePlayer = null
        }
    }


    /**
     * Sticky, so an AccountEvent posted earlier is delivered when the activity registers.
     * subColFollow runs first and re-reads uid, so the reload below sends the new user id. The
     * reload then starts from the first page in refresh mode.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subDetailLogin(event: CommonMessages.AccountEvent) {

        subColFollow()
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        if (subDetailImlK != null) {
            subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        }
    }

    /**
     * Hides the tab container while loading and colours the indicator following the three-way
     * themeGray rule.
     */
    override fun showLoading() {
        fl_news_nice_tab_contaner.visibility = View.GONE
        avloadingprogressbar.visibility = View.VISIBLE
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(resources.getColor(R.color.one_key_grey))
        } else if (themeData.themeGray == 0) {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor))
        } else {
            avloadingprogressbar.setIndicatorColor(resources.getColor(R.color.theme_color))
        }
    }

    /**
     * Reverses showLoading: the tabs come back and the indicator hides.
     */
    override fun hideLoading() {
        fl_news_nice_tab_contaner.visibility = View.VISIBLE
        avloadingprogressbar.visibility = View.GONE
    }

    override fun showError(msg: String?) {
    }

    fun showException(msg: String?) {
    }

    override fun showNetError() {
    }


    /**
     * The reply to initData's loadViewPagerColumns. The parent column is ignored and only the
     * child list is used.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        this.initColumnFragments(columns)
    }

    override fun leftMoveEvent() {

    }

    override fun rightMoveEvent() {

    }

    /**
     * Collapse states tracked by onOffsetChanged. EXPANDED and COLLAPSED change alphas only when
     * the state is entered.
     */
    enum class CollapsingToolbarLayoutState {
        /**
         * 伸展状态
         */
        EXPANDED,
        /**
         * 折叠状态
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        INTERNEDIATE
    }

    /**
     * Set from the "column" extra in handleIntentExtras.
     */
    var column: Column? = null
    var theParentColumnName: String? = null
    /**
     * Tab titles, kept in the same order as iconImagesList and the fragments built in
     * initColumnFragments, each cut to at most four characters.
     */
    val titles: ArrayList<String> = ArrayList()
    val iconImagesList: ArrayList<String> = ArrayList()
    /**
     * Passed together with iconImagesList to HomePagerAdapter and to the tab strip.
     */
    val iconSelectImagesList: ArrayList<String> = ArrayList()
    var pagerAdapter: com.galvovex.zhangshanglh.home.ui.adapter.HomePagerAdapter? = null

    /**
     * Keeps only the visible child columns of the five listed styles and picks a layout from their
     * count: a plain list for none, a pager without tabs for one, and a tabbed pager for two or
     * more. It builds at most five fragments, then starts the detail load and sets up the pager.
     */
    private fun initColumnFragments(columns: ArrayList<NewColumn>) {
        val columnsTemp = ArrayList<NewColumn>()
        if (columns.size > 0) {
            for (j in columns.indices) {
                val newColumn = columns[j]
                // Keeps a column only if its style is one of the five listed and its isHide is 0;
                // any other style is dropped.
                when (newColumn.columnStyle) {
                    "新闻", "话题详情", "直播", "生活", "推荐" -> {
                        if (newColumn.isHide == 0) {
                            columnsTemp.add(newColumn)
                        }
                    }
                    else -> {
                    }
                }
            }

        }
        val fragments = ArrayList<Fragment>()
        Logger.info(BaseAppCompatActivity.TAG_LOG, "viewpage:1")

        // No usable child columns: the subscription's own article list shows, and the pager and
        // tab strip are hidden.
        if (columnsTemp.size == 0) {
            sub_detail_xrv.visibility = View.VISIBLE
            vp_service_news.visibility = View.GONE
            sub_detail_ctl_tab.visibility = View.GONE

        } else if (columnsTemp.size == 1) {
            sub_detail_xrv.visibility = View.GONE
            vp_service_news.visibility = View.VISIBLE
            sub_detail_ctl_tab.visibility = View.GONE
            if (columnsTemp.size > 0) {
                var position: Int
                // position is the last index to build, limited to 4. In this single-column branch
                // it is always 0.
                if (columnsTemp.size > 5) {
                    position = 4
                } else {
                    position = columnsTemp.size - 1
                }
                for (k in 0..position) {
                    val newColumn = columnsTemp[k]
                    val fragment: Fragment
                    // News-style columns become a NewsColumnRvListFragment given the converted
                    // column and a TopCount of 0.
                    if ("新闻".equals(newColumn.columnStyle, true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl)
                        // Titles longer than four characters are cut to their first four, so a
                        // six-character name keeps four.
                        if (newColumn.columnName.length > 4) {
                            val substring = newColumn.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(newColumn.columnName)
                        }
                        fragment = com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment()
                        val args1 = Bundle()
                        args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args1.putInt("TopCount", 0)
                        fragment.arguments = args1
                        fragments.add(fragment)
                    } else if ("直播".equals(newColumn.columnStyle, true) || ("推荐".equals(newColumn.columnStyle,
                                    true)) || ("生活".equals(newColumn.columnStyle, true) && newColumn.isHide == 0)) {
                        iconImagesList.add(newColumn.imgUrl)
                        if (newColumn.columnName.length > 4) {
                            val substring = newColumn.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(newColumn.columnName)
                        }
                        fragment = com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment()
                        val args1 = Bundle()
                        args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args1.putInt("TopCount", 0)
                        fragment.arguments = args1
                        fragments.add(fragment)
                    } else if ("话题详情".equals(newColumn.columnStyle, true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl)
                        if (newColumn.columnName.length > 4) {
                            val substring = newColumn.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(newColumn.columnName)
                        }
                        fragment = com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                }
            }

        } else {
            sub_detail_xrv.visibility = View.GONE
            vp_service_news.visibility = View.VISIBLE
            sub_detail_ctl_tab.visibility = View.VISIBLE
            if (columnsTemp.size > 0) {
                var position: Int
                if (columnsTemp.size > 5) {
                    position = 4
                } else {
                    position = columnsTemp.size - 1
                }
                for (columnIndex in 0..position) {
                    val newColumn = columnsTemp[columnIndex]
                    val fragment: Fragment
                    if ("新闻".equals(newColumn.columnStyle, true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl)
                        if (newColumn.columnName.length > 4) {
                            var sixColName = newColumn.columnName.substring(0, 4)
                            titles.add(sixColName)
                        } else {
                            titles.add(newColumn.columnName)
                        }
                        fragment = com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment()
                        val args = Bundle()
                        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args.putInt("TopCount", 0)
                        // In this multi-tab branch, only news-style fragments also receive the
                        // header's logoUrl.
                        args.putString("logoUrl", logoUrl)
                        fragment.arguments = args
                        fragments.add(fragment)
                    } else if ("直播".equals(newColumn.columnStyle, true) || ("推荐".equals(newColumn.columnStyle,
                                    true)) || ("生活".equals(newColumn.columnStyle, true) && newColumn.isHide == 0)) {
                        iconImagesList.add(newColumn.imgUrl)
                        if (newColumn.columnName.length > 4) {
                            var sixColName = newColumn.columnName.substring(0, 4)
                            titles.add(sixColName)
                        } else {
                            titles.add(newColumn.columnName)
                        }
                        fragment = com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment()
                        val args = Bundle()
                        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args.putInt("TopCount", 0)
                        fragment.arguments = args
                        fragments.add(fragment)
                    } else if ("话题详情".equals(newColumn.columnStyle, true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl)
                        if (newColumn.columnName.length > 4) {
                            var sixColName = newColumn.columnName.substring(0, 4)
                            titles.add(sixColName)
                        } else {
                            titles.add(newColumn.columnName)
                        }
                        fragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                }
            }
        }
        // The detail presenter is created only here, so the header and list load wait for the
        // column reply. On the first call the cursor still holds its start values of 0, "0" and 0.
        subDetailImlK = SubDetailPresenter(this)
        if (subDetailImlK != null) {
            subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        }

        // This check uses the unfiltered size. A reply whose columns were all filtered out still
        // installs a pager adapter with no fragments while the pager stays hidden.
        if (columns.size > 0) {
            pagerAdapter = HomePagerAdapter(supportFragmentManager, fragments, titles, iconImagesList, iconSelectImagesList)
            vp_service_news!!.adapter = pagerAdapter
            vp_service_news.addOnPageChangeListener(this)
            // Keeps two pages on each side of the current one alive.
            vp_service_news!!.offscreenPageLimit = 2
            // The tab icon colour mode comes from a string resource; grey mode turns a value of
            // "0" into "2" before it goes to setViewPager.
            var colorState = resources.getString(R.string.isSubColumnIconColor)
            if (themeData.themeGray == 1 && colorState == "0") {
                colorState = "2"
            }
            main_slide_layout.setIndicatorStyle(0)
            main_slide_layout.setIndicatorWidth(20f)
            main_slide_layout.setIndicatorHeight(2f)
            main_slide_layout.setIndicatorColor(dialogColor)
            // Measures every title at the toolbar text size and adds up the widths. The loop stops
            // after the last index and does not run when there are no titles.
            var sumWidth = 0f
            var i = 0
            val len = titles.size - 1
            while (i <= len) {
                var pFont = Paint()
                pFont.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                sumWidth += pFont.measureText(titles.get(i))
                if (i == len) break
                i++
            }
            // Splits the free width into two paddings per tab. For example, a width of 1080px and
            // three titles totalling 300px give (1080 - 300) / 6 = 130px per side, converted to dp
            // before setTabPadding.
            var averageTabWidth: Float = (resources.displayMetrics.widthPixels - sumWidth) / (titles.size * 2)
            Logger.debug("zzz", "每个tab平均值：" + DensityUtil2.px2dip(activityContext, averageTabWidth) + "字符串的总宽度:" + sumWidth)
            main_slide_layout.setTabPadding(DensityUtil2.px2dip(activityContext, averageTabWidth))
            main_slide_layout.setViewPager(vp_service_news, 0, iconImagesList, iconSelectImagesList, colorState)
        }
    }

    /**
     * Registered on the pager in initColumnFragments. All three page callbacks do nothing.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

}
