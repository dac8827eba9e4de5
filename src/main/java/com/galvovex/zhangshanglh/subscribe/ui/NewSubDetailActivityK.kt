/*
 * Shows a subscription column's detail screen: a collapsing header with the column's logo, name,
 * subscriber count, description and subscribe button, above either a paged article list or a
 * ViewPager of child-column tabs. Startup runs as a chain. initData asks
 * ViewPagerNewsListPresenter for child columns, getServiceViewPagerColumns filters them, and
 * setupColumnTabs picks the layout and then starts SubDetailPresenter, whose JSON reply reaches
 * getSubDetailViewK, which fills the header through initTitleData and the list through
 * initListData. Paging state (pageNum, lastFileID, rowNumber, isRefresh, isLoadMore) is shared by
 * the list callbacks, the refresh listener and the login event handler. Subscribe taps go through
 * subColFollow, which updates the button and count and posts EventBus messages; the app bar offset
 * drives a fade between the header and a compact toolbar.
 */
package com.galvovex.zhangshanglh.subscribe.ui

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.bean.Column
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean
import com.galvovex.zhangshanglh.bean.NewColumn
import com.galvovex.zhangshanglh.common.AppPaths
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.common.ColumnHelper
import com.galvovex.zhangshanglh.column.presenter.ViewPagerNewsListPresenter
import com.galvovex.zhangshanglh.view2.ServiceViewPagerView
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment
import com.galvovex.zhangshanglh.subscribe.view.SubDetailView
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView
import com.galvovex.zhangshanglh.subscribe.presenter.SubDetailPresenter
import com.galvovex.zhangshanglh.subscribe.presenter.SubFollowPresenter
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.share.BaseUrlProvider
import com.galvovex.zhangshanglh.share.ShareHelper
import com.galvovex.zhangshanglh.home.ui.adapter.HomePagerAdapter
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity
import com.galvovex.zhangshanglh.subscribe.adapter.SubDetailAdapter
import com.galvovex.zhangshanglh.subscribe.bean.DetailSubscribeBean
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean
import com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.galvovex.zhangshanglh.util.BitmapUtils
import com.galvovex.zhangshanglh.util.DensityUtil2
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.widget.RippleView
import com.galvovex.zhangshanglh.widget.RoundImageView
import com.galvovex.zhangshanglh.widget.TypefaceTextView
import com.galvovex.zhangshanglh.widget.XMyRecyclerView
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout
import com.galvovex.zhangshanglhCommon.log.ImageUtils
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.wang.avi.AVLoadingIndicatorView

import java.io.File
import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the view for three presenters (column tabs, detail list, follow) and as its own listener
 * for app bar offsets, clicks and pager changes; it registers with EventBus in initView and
 * unregisters in onDestroy.
 */
class NewSubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView, View.OnClickListener, SubscribeBaseView, ServiceViewPagerView, ViewPager.OnPageChangeListener {

    /**
     * Column ID from the "cid" extra; it is sent in every detail and follow request, used as the
     * logo's transition name and placed in the share URL.
     */
    var cid = ""
    /**
     * Empty when no account is logged in; refreshed from accountInfo in initData and again in
     * subColFollow.
     */
    var uid = ""
    /**
     * Paging cursor sent to loadSubDetail: pageNum counts non-empty pages received, lastFileID is
     * the fileID of the last item of the latest page and rowNumber is that page's size. All three
     * return to 0, "0" and 0 on pull-to-refresh and on login.
     */
    var pageNum = 0
    var lastFileID = "0"
    var rowNumber = 0
    /**
     * Holds "0" while the user is subscribed and "1" otherwise; it is set from isIsSubscribed in
     * initTitleData and from the follow reply in subColFollow, and is passed unchanged to
     * followColumn.
     */
    var type = "0"
    /**
     * Header logo URL from the "logourl" extra; it is only loaded when longer than 4 characters,
     * otherwise the placeholder is shown.
     */
    var logoUrl = ""

    /**
     * isRefresh marks that the next list reply replaces dataAllList; isLoadMore turns true once a
     * non-empty page arrives, gates onLoadMore, and drops back to false when a page comes back
     * empty.
     */
    var isRefresh = false
    var isLoadMore = false

    /**
     * clickState blocks a second follow request while one is in flight; showAdd mirrors "not
     * subscribed", so onOffsetChanged can redraw the button and the top add icon to match.
     */
    var clickState = true
    var showAdd = true

    var columnFullName = ""

    /**
     * Value of the optional "click_from" extra; "service_h5" makes initTitleData grey the logo or
     * reload it from the detail reply.
     */
    var clickFrom = ""

    /**
     * Subscriber count shown in the header; subColFollow adds or subtracts one locally after a
     * successful toggle instead of fetching the count again.
     */
    var subFolCount: Int = 0

    var subDetailImlK: SubDetailPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null

    /**
     * Filled from the detail reply in initTitleData and handed to SubDetailAdapter when the
     * adapter is first built.
     */
    var colBean = Column()
    var subFolBean = FolSubscribeBean()
    var subDetailBean = DetailSubscribeBean()

    /**
     * Replaced by the reply's subcolumn in getSubDetailViewK; read by initTitleData and by the
     * share click.
     */
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()

    /**
     * dataList holds only the latest parsed page and is replaced on every reply; dataAllList
     * accumulates all pages and is the list given to SubDetailAdapter, so the list is updated by
     * changing it in place and notifying the adapter.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var dataAllList: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * Request map for ColumnHelper.buildColumnArticleList, cleared on every list reply.
     */
    var map: HashMap<String, Any> = HashMap()

    var adapter: SubDetailAdapter? = null

    /**
     * Last header state seen by onOffsetChanged, so alpha resets run only when the state changes;
     * it is null until the first offset callback.
     */
    var state: CollapsingToolbarLayoutState? = null
    /**
     * Placeholder for the header logo, chosen once in initView.
     */
    var drawable11: Drawable? = null
    var isAddNoData = false
    /**
     * Cast of the application context. themeGray selects grey (1), the server colour themeColor
     * (0) or the theme_color resource (any other value) for every coloured element on this screen.
     */
    var themeData = ReaderApplication.applicationContext as ThemeData
    /**
     * column comes from the optional serialized "column" extra; theParentColumnName comes from
     * "columnName" and is returned as the title text.
     */
    var column: Column? = null
    var theParentColumnName: String? = null

    /**
     * dialogColor is the resolved theme colour used for the status bar and the tab indicator; it
     * stays 0 below Lollipop because only the version branch in initView sets it, and iconColor is
     * derived in the same branch.
     */
    internal var dialogColor: Int = 0
    var iconColor: Int = 0
    /**
     * Loads the child columns for cid; its reply arrives in getServiceViewPagerColumns.
     */
    var serviceViewPagerNewListPresenterIml: ViewPagerNewsListPresenter? = null
    /**
     * Tab titles, icon URLs and selected-icon URLs passed to HomePagerAdapter and TabSlideLayout;
     * setupColumnTabs appends to them.
     */
    val titles = ArrayList<String>()
    val iconImagesList = ArrayList<String>()
    val iconSelectImagesList = ArrayList<String>()
    /**
     * Created in setupColumnTabs only when at least one tab column survives filtering.
     */
    var pagerAdapter: HomePagerAdapter? = null

    /**
     * Registers with EventBus first, so a sticky AccountEvent can be delivered during this call,
     * then routes all header and toolbar clicks to onClick and app bar offsets to onOffsetChanged.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        findViewById<AppBarLayout>(R.id.sub_detail_abl_new).addOnOffsetChangedListener(this)
        findViewById<ImageView>(R.id.sub_detail_back_lay_new).setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_share_lay_new).setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_title_top_back_lay_new).setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_title_top_share_lay_new).setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setOnClickListener(this)
        findViewById<Toolbar>(R.id.sub_detail_tb_new).setOnClickListener(this)

        // Uses the cached placeholder bitmap from storage when the theme defines placeholderImg
        // and that file exists; otherwise it falls back to the bundled drawable.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            drawable11 = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"))
        } else {
            drawable11 = resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }

        // The ripple on the subscribe button follows the same three-way theme rule as the other
        // coloured elements; Color.parseColor throws IllegalArgumentException if themeColor is not
        // a valid colour string.
        if (themeData.themeGray == 1) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new).setRippleColor(resources.getColor(R.color.one_key_grey), 0)
        } else if (themeData.themeGray == 0) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new).setRippleColor(Color.parseColor(themeData.themeColor), 0)
        } else {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new).setRippleColor(resources.getColor(R.color.theme_color), 0)
        }

        // A URL of 4 characters or fewer counts as missing. In grey theme the logo is converted to
        // greyscale right after the Glide request is issued.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            Glide.with(activityContext).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11)
                    .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv_new).setImageDrawable(drawable11)
        }

        Logger.verbose("initData", cid + columnFullName)
        // Sets the logo's transition name to the column ID, so a shared-element transition can
        // pair it by cid.
        ViewCompat.setTransitionName(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new), cid)

        // dialogColor must be resolved before updateStatusBar runs, because updateStatusBar reads
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                dialogColor = activityContext.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = activityContext.resources.getColor(R.color.theme_color)
            }
            updateStatusBar()
            // When toolbar_icon_bg is the same colour as theme_color, icons take the resolved
            // theme colour instead; grey theme then overrides that with white.
            if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                iconColor = dialogColor
            } else {
                iconColor = resources
                        .getColor(R.color.toolbar_icon_bg)
            }
            // 灰色主题时图标用白色
            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }

        // When the tab bar's background is a plain colour, it is replaced with white; any other
        // drawable background is left as it is.
        if (findViewById<TabSlideLayout>(R.id.main_slide_layout).background is ColorDrawable) {

            val colordDrawable = findViewById<TabSlideLayout>(R.id.main_slide_layout).background as ColorDrawable
            colordDrawable.color
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setBackgroundColor(resources.getColor(R.color.white))// 默认白色
        }
    }

    /**
     * The toolbar starts fully transparent, and onOffsetChanged fades it in as the header
     * collapses.
     */
    override fun initData() {
        findViewById<Toolbar>(R.id.sub_detail_tb_new).alpha = 0f

        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""

        // The follow presenter is created here, but the detail presenter only in setupColumnTabs,
        // so no detail request starts before the child columns have been loaded.
        subFollowImlK = SubFollowPresenter(this)

        // Starts the load chain; the column list reply goes to getServiceViewPagerColumns.
        serviceViewPagerNewListPresenterIml = ViewPagerNewsListPresenter(activityContext, cid, this)
        serviceViewPagerNewListPresenterIml!!.loadViewPagerColumns()
    }

    /**
     * Runs before the layout is inflated: it makes the status bar transparent and lets content lay
     * out under it, so the header can extend to the top of the screen.
     */
    override fun setContentView(layoutResID: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT) // 用于将状态条设置为透明
            //设置系统UI元素的可见性
            val decorView = window.getDecorView()
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.setSystemUiVisibility(option)
        }
        super.setContentView(layoutResID)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail_new
    }

    /**
     * A missing string extra becomes the text "null", because toString on a null String? returns
     * that; a missing "logourl" therefore has 4 characters and is treated as no logo. The extras!!
     * below requires a non-null bundle.
     */
    override fun handleIntentExtras(extras: Bundle?) {
        cid = extras?.getString("cid").toString()
        columnFullName = extras?.getString("columnFullName").toString()
        logoUrl = extras?.getString("logourl").toString()
        if (extras!!.containsKey("click_from")) {
            clickFrom = extras.getString("click_from").toString()
        }
        theParentColumnName = extras.getString("columnName")
        // The serialized extra is converted from NewColumn to Column through ExchangeColumnBean.
        if (extras.getSerializable("column") != null) {
            val newColumn = extras.getSerializable("column") as NewColumn
            column = ExchangeColumnBean.exchangeNewColumn(newColumn)
        }
    }

    /**
     * Reply of SubDetailPresenter.loadSubDetail. An empty string or an unsuccessful reply is
     * ignored and leaves the paging flags as they were. The header is refilled only when subcolumn
     * is present, while the article list is parsed on every successful reply.
     */
    override fun getSubDetailViewK(json: String) {

        if ("" != json) {
            subDetailBean = DetailSubscribeBean.objectFromData(json)
            if (subDetailBean != null && subDetailBean!!.isSuccess) {
                if (subDetailBean != null && subDetailBean!!.subcolumn != null) {
                    subDetailTitleBean = subDetailBean!!.subcolumn
                    initTitleData()
                }
                initListData(json)
            }
        }
    }

    /**
     * Parses one page of articles from the reply and merges it into dataAllList. A reply without
     * the "subArticallist" key changes neither paging nor refresh state. The error view is
     * inflated on every call but is attached only when the page is empty.
     */
    fun initListData(json: String) {
        Logger.verbose("-----------", "String:$json")
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.view_sub_error, findViewById<View>(android.R.id.content) as ViewGroup, false)

        if (json.contains("subArticallist")) {
            val jsonObj = JSONObject(json) //当前的字符串
            val articles = jsonObj.getString("subArticallist")
            map.clear()
            // With an empty articles string the map stays empty, and buildColumnArticleList
            // receives no articles.
            if (!StringUtils.isEmpty(articles)) {
                // map is passed to ColumnHelper.buildColumnArticleList below, with version "0" and
                // hasMore true on every page.
                map["version"] = "0"
                map["hasMore"] = true
                map["articles"] = articles
            }
            if (dataList != null) {
                dataList.clear()
            }
            dataList = ColumnHelper.buildColumnArticleList(map, 0)

            // A non-empty page advances the cursor. For example, after a refresh a page of 20 rows
            // whose last fileID is 812 leaves pageNum 1, lastFileID "812" and rowNumber 20, which
            // onLoadMore sends back to fetch the next page.
            if (dataList != null && dataList.size > 0) {
                this.pageNum = this.pageNum + 1
                //下拉刷新需要清空列表
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (dataList != null && dataList.size > 0) {
                    dataAllList.addAll(dataList)
                    Logger.warn("-----------" + dataAllList.size, "=========" + dataList[dataList.size - 1]["fileID"])
                    this.lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                    this.rowNumber = dataList.size
                }

                //如果是上拉加载需要notifyItem刷新局部，否则notify整个列表
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).loadMoreComplete()
                } else {
                    // The first non-empty page after startup or a refresh lands here: isLoadMore
                    // turns true, which lets onLoadMore fetch further pages, and the footer's
                    // no-more state is cleared.
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setNoMore(false)
                }
            } else {
                //下拉刷新需要清空列表
                if (isRefresh) {
                    // An empty refresh clears the rows already shown.
                    dataAllList.clear()
                    adapter?.notifyDataSetChanged()
                }

                //如果是最后一页，则显示没有更多数据
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setNoMore(true)
                }

                // Builds the empty-state view: the no-data text and, in grey theme, a
                // zero-saturation filter on its image.
                val viewTv = view.findViewById<TextView>(R.id.view_sub_error_tv)
                val viewIv = view.findViewById<ImageView>(R.id.view_sub_error_iv)
                viewTv.text = resources.getString(R.string.sub_detail_no_data2)

                if (themeData.themeGray == 1) {
                    val matrixpic = ColorMatrix()
                    matrixpic.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrixpic)
                    viewIv.colorFilter = filter
                }

                // The empty view is added as a header only when the list has no header yet and
                // holds no rows, so repeated empty replies do not stack headers.
                if (findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).headersCount == 0 && dataAllList.isEmpty()) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).addHeaderView(view)
                    isAddNoData = true
                }

                // When the empty page answered a load-more, the same view is also set as the
                // footer; isLoadMore then drops to false, so onLoadMore stops requesting until a
                // non-empty page arrives.
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setFootView(view)
                }
                isLoadMore = false

                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setPullRefreshEnabled(true)
            }
            // The refresh spinner is stopped for both outcomes; isRefresh is then cleared so that
            // later pages append.
            if (isRefresh) {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).refreshComplete()
            }
            isRefresh = false
        }
    }

    /**
     * Fills the header from subDetailTitleBean, styles the subscribe button for the current state,
     * copies the column fields into colBean and creates the adapter on the first call; the refresh
     * and load-more listener is reinstalled on every call.
     */
    fun initTitleData() {
        findViewById<TypefaceTextView>(R.id.sub_detail_title_top_tv_new).text = subDetailTitleBean!!.columnName
        if (themeData.themeGray == 1) {
            // For entries from "service_h5", the logo is greyed in grey theme; otherwise it is
            // reloaded from the reply's imgUrl with the bundled placeholder.
            if (clickFrom == "service_h5") {
                //      设置灰色
                ImageUtils.toGrayscale(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
            }
        } else {
            if (clickFrom == "service_h5" && activityContext != null) {
                Glide.with(applicationContext).load(subDetailTitleBean!!.imgUrl)
                        .placeholder(resources.getDrawable(R.drawable.ic_topic_discuss_image11))
                        .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
            }
        }

        findViewById<TypefaceTextView>(R.id.sub_detail_title_name_tv_new).text = subDetailTitleBean!!.columnName
        // colSubCount!! throws if the reply has no count. Counts of 10000 and above are shown in
        // units of 万, rounded half-up to one decimal: 12345 becomes 1.2345, then "1.2万" plus the
        // sub_dy text, while 9999 is shown as "9999" plus sub_dy.
        subFolCount = subDetailTitleBean!!.colSubCount!!
        if (subFolCount >= 10000) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).text = BigDecimal(
                    (subFolCount!!.toDouble() * 0.0001)).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
        }
        if (themeData.themeGray == 1) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setTextColor(resources.getColor(R.color.one_key_grey))
        } else if (themeData.themeGray == 0) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setTextColor(Color.parseColor(themeData.themeColor))
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).setTextColor(resources.getColor(R.color.theme_color))
        }
        findViewById<TypefaceTextView>(R.id.sub_detail_title_con_tv_new).text = subDetailTitleBean!!.description
        // When isIsSubscribed is true, type becomes "0": the button shows the subscribed text on
        // the grey-text background and the top add icon is hidden. Otherwise type is "1", the
        // sub_dy text is shown in white on a rounded theme-coloured GradientDrawable and the add
        // icon is visible.
        type = if (subDetailTitleBean!!.isIsSubscribed) "0" else "1"
        if ("0" == type) {
            showAdd = false
            findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.GONE)

            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.text_color_999))
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).text = resources.getString(R.string.sub_ydy)
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))

        } else {
            showAdd = true
            findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.VISIBLE)

            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.white))
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).text = resources.getString(R.string.sub_dy)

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
            myGrad.setCornerRadius(4f)
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(myGrad)
        }

        // colBean carries the column's display settings into SubDetailAdapter; the adapter
        // receives the object only when it is first built, and later calls update that same
        // object.
        colBean.columnName = subDetailTitleBean!!.columnName
        colBean.setColumnImgUrl(subDetailTitleBean!!.imgUrl)
        colBean.columnStyle = subDetailTitleBean!!.columnStyle
        colBean.showColRead = subDetailTitleBean!!.showColRead
        colBean.showColPubTime = subDetailTitleBean!!.showColPubTime
        colBean.setColumnType(subDetailTitleBean!!.channelType)
        colBean.setDescription(subDetailTitleBean!!.description)
        colBean.setFullNodeName(subDetailTitleBean!!.fullColumn)
        colBean.setLinkUrl(subDetailTitleBean!!.linkUrl)
        colBean.setColumnId(subDetailTitleBean!!.columnID)
        colBean.setKeyword(subDetailTitleBean!!.keyword)
        colBean.setTopCount(subDetailTitleBean!!.topCount)

        val context = activityContext
        // The adapter and layout manager are built when header data first arrives; the loading
        // listener is rebuilt each time.
        if (adapter == null) {
            adapter = SubDetailAdapter(context, dataAllList, 0, colBean, logoUrl)
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setCurrentColumnID(colBean.getColumnId().toString())
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setAdapter(adapter)

            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setRefreshProgressStyle(22)
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLoadingMoreProgressStyle(22)

            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLayoutManager(LinearLayoutManager(context))
        }
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setNestedScrollingEnabled(true)
        // Pull-to-refresh resets the cursor to page 0, fileID "0" and row 0 and sets isRefresh, so
        // initListData replaces the rows. Load-more sends the current cursor, but only while
        // isLoadMore is true. Both do nothing while subDetailImlK is null.
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
            }

            override fun onLoadMore() {
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
                }
            }
        })
        adapter?.notifyDataSetChanged()
    }

    /**
     * 监听-滑动时渐变效果
     * @param appBarLayout
     * @param verticalOffset
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The fade starts at half the scroll range. For example, totalScrollRange 400 gives
        // halfScroll 200, and an offset of -300 gives percentage (300 - 200) / 200 = 0.5, so
        // header and toolbar are both at alpha 0.5; at -400 the toolbar is fully opaque and the
        // header fully transparent.
        val halfScroll = appBarLayout.totalScrollRange / 2
        val offSetAbs = Math.abs(verticalOffset)
        if (offSetAbs >= halfScroll) {
            val percentage = (offSetAbs - halfScroll).toFloat() / halfScroll
            findViewById<LinearLayout>(R.id.sub_detail_home_lay_new).alpha = 1 - percentage
            findViewById<Toolbar>(R.id.sub_detail_tb_new).visibility = View.VISIBLE
            findViewById<Toolbar>(R.id.sub_detail_tb_new).alpha = percentage
            // Past the half point, the subscribe button and top add icon are redrawn from showAdd
            // on every offset callback, which keeps them in step with any follow toggle.
            if (!showAdd) {
                findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.GONE)

                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.text_color_999))
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).text = resources.getString(R.string.sub_ydy)
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))

            } else {
                findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new).setVisibility(View.VISIBLE)

                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.white))
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).text = resources.getString(R.string.sub_dy)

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
                myGrad.setCornerRadius(4f)
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(myGrad)
            }
        }

        // The state machine acts only on changes. Returning to offset 0 restores the header and
        // hides the toolbar, and moving from COLLAPSED into the middle band restores the header
        // alpha. COLLAPSED begins 20dp before the half point, for example at 200 pixels minus 20dp
        // in a 400-pixel range.
        if (verticalOffset == 0) {
            if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED
                findViewById<LinearLayout>(R.id.sub_detail_home_lay_new).alpha = 1f
                findViewById<Toolbar>(R.id.sub_detail_tb_new).alpha = 0f
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - DensityUtil2.dip2px(activityContext, 20f)) {
            if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED
            }
        } else {
            if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                    findViewById<LinearLayout>(R.id.sub_detail_home_lay_new).alpha = 1f
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE
            }
        }
    }

    /**
     * Sends a follow request for cid. type tells followColumn the current state, and the push
     * client ID from PushManager is sent along with it.
     */
    fun subColFollow() {
        uid = if (accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        // Does nothing until initData has created the follow presenter.
        if (subFollowImlK != null) {
            subFollowImlK!!.followColumn(uid, cid, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
                    object : ResultCallback<String> {
                        override fun onStart() {

                        }

                        override fun onSuccess(result: String?) {
                            if (result != null && "" != result) {
                                subFolBean = FolSubscribeBean.objectFromData(result)
                                if (subFolBean != null && subFolBean != null) {
                                    // 只处理返回的第一条结果
                                    val iterator = subFolBean!!.cids.iterator()
                                    if (iterator.hasNext()) {
                                        val cidsBean = iterator.next()
                                        if (cidsBean.isSuccess) {
                                            // Reply type "1" means the column is now subscribed:
                                            // type becomes "0", the button takes the subscribed
                                            // style and the count goes up by one. Any other reply
                                            // type reverses all of this and lowers the count. For
                                            // example, 9999 plus one is shown as "1.0万".
                                            if ("1" == subFolBean!!.type) {
                                                type = "0"
                                                showAdd = false
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.text_color_999))
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).text = resources.getString(R.string.sub_ydy)
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))

                                                subFolCount = subFolCount + 1
                                                if (subFolCount >= 10000) {
                                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).text = BigDecimal((subFolCount.toDouble() * 0.0001)).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                                } else {
                                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                                }

                                                //订阅成功返回消息给订阅页
                                                EventBus.getDefault().post(CommonMessages.ColumnAddEvent(true, cidsBean.cid.toString()))
                                            } else {
                                                type = "1"
                                                showAdd = true
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setTextColor(resources.getColor(R.color.white))
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).text = resources.getString(R.string.sub_dy)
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
                                                myGrad.setCornerRadius(4f)
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv_new).setBackgroundDrawable(myGrad)

                                                subFolCount = subFolCount - 1
                                                if (subFolCount >= 10000) {
                                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).text = BigDecimal((subFolCount.toDouble() * 0.0001)).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                                } else {
                                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                                }

                                                //取消订阅成功返回消息给订阅页
                                                EventBus.getDefault().post(CommonMessages.ColumnAddEvent(false, cidsBean.cid.toString()))
                                            }
                                            // The server's message is shown as a toast, then
                                            // ConfigState reports the new state with the reply
                                            // type to other subscribers.
                                            ToastUtils.showShort(applicationContext, "" + cidsBean.msg)

                                            EventBus.getDefault().post(CommonMessages.ConfigState(true, cidsBean.cid,
                                                    subFolBean!!.type))
                                        }
                                    }
                                }
                                // These run for every non-empty reply, whether or not the toggle
                                // succeeded, and let the button send requests again.
                                EventBus.getDefault().post(CommonMessages.EnabledFlag(true))
                                clickState = true
                            }
                        }

                        // A failed request only unblocks the button; the displayed state and count
                        // stay unchanged.
                        override fun onFailure(result: String) {
                            clickState = true
                            ToastUtils.showShort(applicationContext, resources.getString(R.string.sub_dy_fail))
                        }
                    })
        }
    }

    /**
     * Back and share use ViewUtil.isFastClick to drop rapid repeated taps.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.sub_detail_back_lay_new, R.id.sub_detail_title_top_back_lay_new -> {
                if (!ViewUtil.isFastClick()) {
                    onBackPressed()
                }
            }

            // The share link is the base URL plus /subDetail?subID=<cid>_<post_sid resource>. The
            // page is shared only when a column name is known, with the description as the text
            // and the logo URL as both images.
            R.id.sub_detail_share_lay_new, R.id.sub_detail_title_top_share_lay_new -> if (!ViewUtil.isFastClick()) {
                val headerUrlUtils = BaseUrlProvider.getInstance()
                val sharenewsUrl = headerUrlUtils.getBaseUrl() + "/subDetail?subID=" + cid + "_" +
                        resources.getString(R.string.post_sid)
                var newsImg = ""
                if (subDetailTitleBean != null && subDetailTitleBean!!.imgUrl != null && subDetailTitleBean!!.imgUrl != "") {
                    newsImg = subDetailTitleBean!!.imgUrl
                }
                var shareFrom = ""
                if (subDetailTitleBean != null && subDetailTitleBean!!.description != null) {
                    shareFrom = subDetailTitleBean!!.description
                }
                var newsTitle = ""
                if (subDetailTitleBean != null && subDetailTitleBean!!.columnName != null) {
                    newsTitle = resources.getString(R.string.sub_rec_left) + subDetailTitleBean!!.columnName + resources.getString(R.string.sub_rec_right)
                }
                if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(sharenewsUrl)) {
                    ShareHelper.getInstance(activityContext).setStatInfo(columnFullName, cid.toString() + "", "0", "3")
                    ShareHelper.getInstance(activityContext).shareWebPage(shareFrom, newsTitle, newsImg, newsImg, sharenewsUrl, null)
                }
            }

            // When logged in, one follow request is sent after the fast-click check, and
            // clickState blocks further requests until it finishes. When logged out, this
            // activity's own intent is retargeted to NewLoginActivity, so the login screen
            // receives the same extras.
            R.id.sub_detail_title_dy_tv_new, R.id.sub_detail_title_top_add_lay_new -> if (readApp.isLogins) {
                if (ViewUtil.isFastClick()) {
                    return
                }
                if (clickState) {
                    subColFollow()
                    clickState = false
                }
            } else {
                intent.setClass(this, NewLoginActivity::class.java)
                startActivity(intent)
                ToastUtils.showShort(applicationContext, resources.getString(R.string.please_login))
            }

            // Tapping the compact toolbar scrolls the list to the top and expands the header with
            // animation.
            R.id.sub_detail_tb_new -> {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).scrollToPosition(0)
                findViewById<AppBarLayout>(R.id.sub_detail_abl_new).setExpanded(true, true)
            }
        }

    }

    /**
     * Pairs with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because it is sticky, an AccountEvent posted earlier is delivered as soon as initView
     * registers. It sends a follow request through subColFollow, which also refreshes uid, then
     * reloads the first page from a reset cursor; the reload is skipped while subDetailImlK is
     * still null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subDetailLogin(event: CommonMessages.AccountEvent) {
        subColFollow()
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        if (subDetailImlK != null) {
            subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
        }

    }

    /**
     * Hides the tab container and shows the spinner tinted with the theme colour; hideLoading
     * reverses both.
     */
    override fun showLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner_new).setVisibility(View.GONE)
        //加载中
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility = View.VISIBLE

        if (themeData.themeGray == 1) {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(resources.getColor(R.color.one_key_grey))

        } else if (themeData.themeGray == 0) {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(Color.parseColor(themeData.themeColor))
        } else {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(resources.getColor(R.color.theme_color))
        }
    }

    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner_new).setVisibility(View.VISIBLE)
        // 隐藏进度条
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility = View.GONE
    }

    /**
     * Drops columns whose style is "外链" before building the tabs.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        //标签接口数据
        val newColumnn = ArrayList<NewColumn>()
        for (i in columns.indices) {
            if (!columns[i].columnStyle.equals("外链")) {
                newColumnn.add(columns[i])
            }
        }
        setupColumnTabs(newColumnn)
    }

    /**
     * Keeps only columns with isHide 0 and one of the five styles below, then picks the layout by
     * how many remain. None shows the plain recycler list, one shows the ViewPager without the tab
     * bar, and two or more show the pager with the tab bar. In every case the detail request then
     * starts, which fills the header and the list.
     */
    private fun setupColumnTabs(columns: ArrayList<NewColumn>) {
        val columnstemp = ArrayList<NewColumn?>()
        if (columns.size > 0) {
            for (column in columns) {
                when (column.columnStyle) {
                    "新闻", "直播", "推荐", "生活", "话题详情" -> {
                        if (column.isHide == 0) {
                            columnstemp.add(column)
                        }
                    }
                }
            }
        }
        val fragments = ArrayList<Fragment>()
        Logger.verbose("zzz", "集合的长度：" + columnstemp.size)
        if (columnstemp.size == 0) {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setVisibility(View.VISIBLE)
            findViewById<ViewPager>(R.id.vp_service_news_new).setVisibility(View.GONE)
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new).setVisibility(View.GONE)
        } else if (columnstemp.size == 1) {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setVisibility(View.GONE)
            findViewById<ViewPager>(R.id.vp_service_news_new).setVisibility(View.VISIBLE)
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new).setVisibility(View.GONE)
            if (columnstemp.size > 0) {
                val index: Int
                // This branch has exactly one column, so index is 0 and a single page is built.
                index = if (columnstemp.size > 5) {
                    4
                } else {
                    columnstemp.size - 1
                }
                for (i in 0..index) {
                    val newColumn = columnstemp[i]
                    var newfragment: Fragment
                    // Each page title is cut to its first 4 characters. "新闻", "直播", "推荐" and "生活"
                    // columns get a NewsColumnRvListFragment with TopCount 0, "话题详情" gets a
                    // TopicPlusColumnDetailRvFragment, and each fragment receives the column
                    // converted to Column under "column". Every column here already has isHide 0
                    // from the filter above, so the isHide tests in these conditions remove no
                    // page.
                    if ("新闻".equals(newColumn!!.columnStyle, ignoreCase = true)) {
                        if (newColumn.isHide == 0) {
                            iconImagesList.add(newColumn.imgUrl) //tab选中图标
                            if (newColumn.columnName.length > 4) {
                                var columnName = newColumn.columnName
                                columnName = columnName.substring(0, 4)
                                Logger.verbose("zzz", "集合的长度：$columnName")
                                titles.add(columnName)//tab名字
                            } else {
                                titles.add(newColumn.columnName)//tab名字
                            }
                            newfragment = NewsColumnRvListFragment()
                            val args1 = Bundle()
                            args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            newfragment.arguments = args1
                            // The Bundle is the same object already set as arguments, so a key
                            // added after setting it still reaches the fragment.
                            args1.putInt("TopCount", 0)
                            fragments.add(newfragment)
                        }
                    } else if ("直播".equals(newColumn.columnStyle, ignoreCase = true) || "推荐".equals(newColumn.columnStyle, ignoreCase = true)
                            || "生活".equals(newColumn.columnStyle, ignoreCase = true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl) //tab选中图标
                        if (newColumn.columnName.length > 4) {
                            var columnName = newColumn.columnName
                            columnName = columnName.substring(0, 4)
                            Logger.verbose("zzz", "集合的长度：$columnName")
                            titles.add(columnName)//tab名字
                        } else {
                            titles.add(newColumn.columnName)//tab名字
                        }
                        newfragment = NewsColumnRvListFragment()
                        val args1 = Bundle()
                        args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args1.putInt("TopCount", 0)
                        newfragment.arguments = args1
                        fragments.add(newfragment)
                    } else if ("话题详情".equals(newColumn.columnStyle, ignoreCase = true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl) //tab选中图标
                        if (newColumn.columnName.length > 4) {
                            var columnName = newColumn.columnName
                            columnName = columnName.substring(0, 4)
                            Logger.verbose("zzz", "集合的长度：$columnName")
                            titles.add(columnName)//tab名字
                        } else {
                            titles.add(newColumn.columnName)//tab名字
                        }
                        newfragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        newfragment.arguments = bundle
                        fragments.add(newfragment)
                    }
                }
            }
        } else {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv_new).setVisibility(View.GONE)
            findViewById<ViewPager>(R.id.vp_service_news_new).setVisibility(View.VISIBLE)
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new).setVisibility(View.VISIBLE)

            if (columnstemp.size > 0) {
                val index: Int
                // At most the first five columns become pages: 7 columns give index 4 and pages 0
                // to 4, while 3 columns give index 2.
                index = if (columnstemp.size > 5) {
                    4
                } else {
                    columnstemp.size - 1
                }
                for (i in 0..index) {
                    val newColumn = columnstemp[i]
                    var newfragment: Fragment
                    if ("新闻".equals(newColumn!!.columnStyle, ignoreCase = true)) {
                        if (newColumn.isHide == 0) {
                            iconImagesList.add(newColumn.imgUrl) //tab选中图标
                            if (newColumn.columnName.length > 4) {
                                var columnName = newColumn.columnName
                                columnName = columnName.substring(0, 4)
                                titles.add(columnName)//tab名字
                            } else {
                                titles.add(newColumn.columnName)//tab名字
                            }
                            newfragment = NewsColumnRvListFragment()
                            val args1 = Bundle()
                            args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            args1.putInt("TopCount", 0)
                            newfragment.arguments = args1
                            fragments.add(newfragment)
                        }
                    } else if ("直播".equals(newColumn.columnStyle, ignoreCase = true) || "推荐".equals(newColumn.columnStyle, ignoreCase = true)
                            || "生活".equals(newColumn.columnStyle, ignoreCase = true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl) //tab选中图标
                        if (newColumn.columnName.length > 4) {
                            var columnName = newColumn.columnName
                            columnName = columnName.substring(0, 4)
                            titles.add(columnName)//tab名字
                        } else {
                            titles.add(newColumn.columnName)//tab名字
                        }
                        newfragment = NewsColumnRvListFragment()
                        val args1 = Bundle()
                        args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        args1.putInt("TopCount", 0)
                        newfragment.arguments = args1
                        fragments.add(newfragment)
                    } else if ("话题详情".equals(newColumn.columnStyle, ignoreCase = true) && newColumn.isHide == 0) {
                        iconImagesList.add(newColumn.imgUrl) //tab选中图标
                        if (newColumn.columnName.length > 4) {
                            var columnName = newColumn.columnName
                            columnName = columnName.substring(0, 4)
                            titles.add(columnName)//tab名字
                        } else {
                            titles.add(newColumn.columnName)//tab名字
                        }
                        newfragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                        newfragment.arguments = bundle
                        fragments.add(newfragment)
                    }
                }
            }
        }
        // Created only here, after the tab layout is decided; its loadSubDetail reply goes to
        // getSubDetailViewK. With the initial field values, this requests page 0 from fileID "0"
        // with row 0.
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")

        if (columnstemp.size > 0) {
            pagerAdapter = HomePagerAdapter(getSupportFragmentManager(), fragments, titles, iconImagesList, iconSelectImagesList)
            findViewById<ViewPager>(R.id.vp_service_news_new).setAdapter(pagerAdapter)
            findViewById<ViewPager>(R.id.vp_service_news_new).addOnPageChangeListener(this)
            // Keeps two pages on each side of the current one alive.
            findViewById<ViewPager>(R.id.vp_service_news_new).setOffscreenPageLimit(2) // 设置预加载的个数
            var colorState = resources.getString(R.string.isSubColumnIconColor)
            // In grey theme, a colorState of "0" from resources is replaced by "2" before it is
            // passed to TabSlideLayout.
            if (themeData.themeGray == 1 && colorState == "0") {
                colorState = "2"
            }
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorStyle(0)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).indicatorWidth = 20.0f
            findViewById<TabSlideLayout>(R.id.main_slide_layout).indicatorHeight = 2.0f
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorColor(dialogColor)
            // Sums the rendered widths of all titles at the tab text size, so the screen width
            // left over can be spread as tab padding.
            var sumWidth = 0.0f
            var index = 0
            val lastTitleIndex = titles.size - 1
            if (lastTitleIndex >= 0) {
                while (true) {
                    val pFont = Paint()
                    pFont.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                    sumWidth += pFont.measureText(titles[index])
                    if (index == lastTitleIndex) {
                        break
                    }
                    index++
                }
            }
            // The leftover width is split into two paddings per tab. For example, a 1080 px
            // screen, titles totalling 480 px and 3 tabs give (1080 - 480) / 6 = 100 px on each
            // side, converted to dp for setTabPadding.
            val averageTabWidth = (resources.displayMetrics.widthPixels - sumWidth) / (titles.size * 2)
            Logger.verbose("zzz", "每个tab平均值：" + DensityUtil2.px2dip(activityContext, averageTabWidth) + "字符串的总宽度:" + sumWidth)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setTabPadding(DensityUtil2.px2dip(activityContext, averageTabWidth))
            // Binds the tab bar to the pager, starting at tab 0, with the icon lists and colour
            // mode.
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setViewPager(findViewById<ViewPager>(R.id.vp_service_news_new), 0, iconImagesList, iconSelectImagesList, colorState)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Starts from white and swaps in dialogColor when white is the theme colour. On API 23 and
     * above it sets dark status-bar icons while the bar stays white. In grey theme it uses
     * dialogColor with only LAYOUT_STABLE. Each setSystemUiVisibility call replaces the whole flag
     * value, including the layout flags set in setContentView.
     */
    override fun updateStatusBar() {
        var mStatusBarColorNomal = resources.getColor(R.color.white)
        if (mStatusBarColorNomal == resources.getColor(R.color.theme_color)) {
            mStatusBarColorNomal = dialogColor
        }
        if (mStatusBarColorNomal == resources.getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //白色时
            val window = getWindow()  //状态栏使用深色文字
            val decorView = window.getDecorView()
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        if (themeData.themeGray == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                val window = getWindow()
                val decorView = window.getDecorView()
                val option: Int
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.setSystemUiVisibility(option)
            }
            mStatusBarColorNomal = dialogColor
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            window.setStatusBarColor(mStatusBarColorNomal)
        }
    }

    /**
     * The title text comes from the "columnName" extra and may be null.
     */
    override fun getTitleText(): String? {
        return theParentColumnName
    }

    override fun needsBackButton(): Boolean {
        return true
    }

    override fun shouldHideNavigationBar(): Boolean {
        return false
    }

    override fun showError(erorInfo: String) {

    }

    fun showException(erorInfo: String) {

    }

    override fun leftMoveEvent() {

    }

    override fun rightMoveEvent() {

    }

    override fun showNetError() {

    }

    /**
     * Header states tracked by onOffsetChanged; only transitions between them trigger alpha
     * resets.
     */
    enum class CollapsingToolbarLayoutState {
        /**
         * 展开
         */
        EXPANDED,
        /**
         * 折叠
         */
        COLLAPSED,
        /**
         * 中间位置
         */
        INTERNEDIATE
    }
}
