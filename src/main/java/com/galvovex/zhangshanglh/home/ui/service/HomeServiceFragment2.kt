/*
 * Shows service columns as a grid of group title rows and tiles. initViews creates a
 * HomeServiceColumnPresenter and loads columns for mID, and results arrive through the
 * ColumnClassifyView methods this fragment implements. showColumnClassify flattens the visible
 * top-level columns and their visible children into two parallel lists: mapList feeds
 * ServiceColumnAdapter and lista holds the matching NewColumn beans. A GridLayoutManager gives
 * title rows the full width. onItemClick reads both lists at the clicked position and opens a
 * screen or dialog chosen by the row's style string, and the error layout doubles as a retry
 * button.
 */
package com.galvovex.zhangshanglh.home.ui.service

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.activity.BaoLiaoActivity
import com.galvovex.zhangshanglh.base.BaseAccountFragment
import com.galvovex.zhangshanglh.bean.Column
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean
import com.galvovex.zhangshanglh.bean.NewColumn
import com.galvovex.zhangshanglh.column.presenter.HomeServiceColumnPresenter
import com.galvovex.zhangshanglh.view2.ColumnClassifyView
import com.galvovex.zhangshanglh.common.NewsIntentLauncher
import com.galvovex.zhangshanglh.common.reminder.NotificationHelper
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.digital.epaper.ui.EpapaerActivity
import com.galvovex.zhangshanglh.home.ui.HomeActivity
import com.galvovex.zhangshanglh.home.ui.adapter.ServiceColumnAdapter
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment
import com.galvovex.zhangshanglh.share.ShareManager
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK
import com.galvovex.zhangshanglh.subscribe.ui.SubHomeMoreActivityK
import com.galvovex.zhangshanglh.subscribe.ui.SubListActivityK
import com.galvovex.zhangshanglh.subscribe.ui.SubMoreActivity
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoListFragmentActivity
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.wang.avi.AVLoadingIndicatorView
import org.json.JSONException
import org.json.JSONObject

/**
 * Desc: 首页服务Fragment
 */
class HomeServiceFragment2 : BaseAccountFragment(), ColumnClassifyView, ServiceColumnAdapter.OnColumnClickListener {
    /**
     * These views are looked up lazily from rootView, so the first access must come after the
     * layout is inflated, and the !! throws if an id is absent from home_service_fragment.
     */
    private val layout_error by lazy { rootView.findViewById<View>(R.id.layout_error)!! }
    private val view_error_iv by lazy { rootView.findViewById<android.widget.ImageView>(R.id.view_error_iv)!! }
    private val ww_home_service by lazy { rootView.findViewById<RecyclerView>(R.id.ww_home_service)!! }
    private val avloadingprogressbar by lazy { rootView.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!! }
    var presenter: HomeServiceColumnPresenter? = null
    private var mAdapter: ServiceColumnAdapter? = null

    /**
     * Set once a top-level column asks to be the default; it is never reset, so only the first
     * matching load picks the scroll target.
     */
    private var isDefalutSwitch = false //是否找到默认定位的栏目
    /**
     * Index into mapList that showColumnClassify scrolls to; it stays 0, the top, when no default
     * column is found.
     */
    private var defaultPosition = 0 //默认定位下标
    /**
     * Holds a column name, not an ID, because the lookup compares it against the "column" entries
     * of mapList.
     */
    private var defaultColumnID = ""//需要定位的栏目名称

    /**
     * Span width of an ordinary tile in the grid.
     */
    val number: Int? = 1
    /**
     * Grid column count and full span of a title row; it starts at 4 and may be replaced by
     * showCols from the root column's keyword.
     */
    var scolonmNum: Int? = 4
    /**
     * onItemClick only handles clicks whose mType equals type1 or type2.
     */
    private val type1 = 1
    private val type2 = 2
    var mID: Int? = 0
    /**
     * mapList and lista are appended in pairs, so index i of one matches index i of the other, and
     * onItemClick relies on this to read both with one position.
     */
    private val mapList = ArrayList<HashMap<String, String>>()
    private val lista = ArrayList<NewColumn>()
    /**
     * Scratch value written by getSpanSize on each call and then returned.
     */
    var spanSize = 1
    /**
     * Cast of the application context; showErrorLayout reads its themeGray flag.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutId(): Int {
        return R.layout.home_service_fragment
    }

    override fun showLoading() {
        var loadingIndicator: AVLoadingIndicatorView? = avloadingprogressbar
        loadingIndicator?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        var loadingIndicator: AVLoadingIndicatorView? = avloadingprogressbar
        loadingIndicator?.visibility = View.GONE
    }

    /**
     * The error text is not shown; any error switches to the retry layout.
     */
    override fun showError(errorInfo: String?) {
        showErrorLayout(true)
    }

    /**
     * true hides the spinner and grid and shows the error view. false is the retry path: it shows
     * the spinner and grid again before a reload.
     */
    fun showErrorLayout(isShowError: Boolean) {
        if (isShowError) {
            hideLoading()
            layout_error.visibility = View.VISIBLE
            ww_home_service.visibility = View.GONE
            // With themeGray equal to 1, a saturation of 0 turns the error image grayscale to
            // match a gray app theme.
            if (themeData.themeGray == 1) {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val matrixpic = ColorMatrixColorFilter(cm)
                view_error_iv.setColorFilter(matrixpic)
            }
        } else {
            showLoading()
            layout_error.visibility = View.GONE
            ww_home_service.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    /**
     * The retry listener is registered before the first load, so a failed load can be retried
     * right away; both paths pass mID, which parseArguments fills.
     */
    override fun initViews() {
        layout_error.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                showErrorLayout(false)
                // A new presenter is built for each retry, and the field ends up holding the last
                // one, which onDestroy detaches.
                presenter = HomeServiceColumnPresenter(this@HomeServiceFragment2)
                presenter?.loadServiceColumns(mID!!)
            }
        })
        checkAutoLocationColumn()
        presenter = HomeServiceColumnPresenter(this)

        presenter?.loadServiceColumns(mID!!)
    }

    /**
     * Adds scroll handling only when the isAutoCheckLocationColumn flag is on and the parent is a
     * NewsViewPagerFragment whose isHomeLocation is true; in all other cases it returns without
     * adding a listener.
     */
    fun checkAutoLocationColumn() {
        if (!resources.getBoolean(R.bool.isAutoCheckLocationColumn)) return
        if (parentFragment is NewsViewPagerFragment) {
            val isHomeLocation = (parentFragment as NewsViewPagerFragment).isHomeLocation
            if (!isHomeLocation) return
        } else {
            return
        }
        ww_home_service.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down (dy > 0) hides the parent's location button. Scrolling up or a
                // zero delta shows it.
                if (dy > 0) {
                    (parentFragment as NewsViewPagerFragment).setLocationButtonVisible(false)
                } else {
                    (parentFragment as NewsViewPagerFragment).setLocationButtonVisible(true)
                }
            }
        })
    }

    /**
     * The bundle must be non-null because of the !!; a missing thisAttID falls back to 0.
     */
    override fun parseArguments(arguments: Bundle?) {
        if (arguments!!.containsKey("thisAttID")) {
            mID = arguments.getInt("thisAttID")
        } else {
            mID = 0
        }
    }

    /**
     * 显示数据
     */
    override fun showColumnClassify(columnBean: ColumnClassifyResponse) {
        // A null root column switches to the error layout; otherwise rows are built from its
        // children.
        if (columnBean.column != null) {
            var s = 0
            var k1 = ArrayList<Int>()
            // showCols is read before any rows are built, so the "showclo" value stored on each
            // row and the grid width agree.
            val keyword1: String? = columnBean.column.keyword
            if (!StringUtils.isBlank(keyword1)) {
                // A keyword that is not valid JSON, or a showCols below 1, keeps the column count.
                try {
                    var json_k1 = JSONObject(keyword1)
                    if (json_k1.has("showCols") && json_k1.getInt("showCols") > 0){
                        scolonmNum = json_k1.getInt("showCols")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Rows are built only when the root reports subcolumns and the list is non-empty.
            // Otherwise mapList stays empty and no layout manager or adapter is set.
            if (columnBean.column != null && columnBean.column.hasSubColumn > 0 && columnBean.columns.size > 0) {
                for (i in columnBean.columns) {
                    // Counts rows for this group, starting at 1 for the parent's own title row.
                    var s_k1 = 1
                    // Hidden parents are skipped together with all their children, and they add
                    // nothing to s or k1.
                    if (i.isHide == 0) {
                        var map1 = HashMap<String, String>()
                        var bean1 = NewColumn()
                        bean1.columnID = i.columnID
                        bean1.columnStyle = i.columnStyle
                        bean1.columnName = i.columnName
                        bean1.description = i.description
                        bean1.imgUrl = i.imgUrl
                        bean1.linkUrl = i.linkUrl
                        bean1.channelType = i.channelType
                        bean1.isHide = i.isHide
                        bean1.topCount = i.topCount
                        bean1.hasSubColumn = i.hasSubColumn
                        bean1.colSubType = i.colSubType
                        bean1.linkAppType = i.linkAppType
                        bean1.linkmpUserName = i.linkmpUserName
                        bean1.linkmpPath = i.linkmpPath
                        bean1.linkappAndroidpkg = i.linkappAndroidpkg
                        // A blank colSubRelID is stored as "0", so the toInt call in the
                        // subscription branch of onItemClick gets a number for blank values.
                        if (StringUtils.isBlank(i.colSubRelID)) {
                            bean1.colSubRelID = "0"
                        } else {
                            bean1.colSubRelID = i.colSubRelID
                        }
                        bean1.keyword = i.keyword
                        // type "0" marks a group title row, and "1" marks a child tile in the rows
                        // handed to the adapter.
                        map1["type"] = "0"
                        map1["column"] = i.columnName
                        map1["style"] = i.columnStyle
                        map1["url"] = i.imgUrl
                        map1["showclo"] = "" + scolonmNum
                        mapList.add(map1)
                        lista.add(bean1)
                        // Only one level of children is flattened; the columns of a child are not
                        // read.
                        if (i.hasSubColumn > 0) {
                            for (j in i.columns) {
                                if (j.isHide == 0) {
                                    var map2 = HashMap<String, String>()
                                    var bean2 = NewColumn()
                                    bean2.columnID = j.columnID
                                    bean2.columnStyle = j.columnStyle
                                    bean2.columnName = j.columnName
                                    bean2.description = j.description
                                    bean2.imgUrl = j.imgUrl
                                    bean2.linkUrl = j.linkUrl
                                    bean2.channelType = j.channelType
                                    bean2.isHide = j.isHide
                                    bean2.topCount = j.topCount
                                    bean2.hasSubColumn = j.hasSubColumn
                                    bean2.colSubType = j.colSubType
                                    bean2.linkAppType = j.linkAppType
                                    bean2.linkmpUserName = j.linkmpUserName
                                    bean2.linkmpPath = j.linkmpPath
                                    bean2.linkappAndroidpkg = j.linkappAndroidpkg
                                    if (StringUtils.isBlank(j.colSubRelID)) {
                                        bean2.colSubRelID = "0"
                                    } else {
                                        bean2.colSubRelID = j.colSubRelID
                                    }
                                    bean2.keyword = j.keyword
                                    map2["type"] = "1"
                                    map2["column"] = j.columnName
                                    map2["style"] = j.columnStyle
                                    map2["url"] = j.imgUrl
                                    map2["showclo"] = "" + scolonmNum
                                    mapList.add(map2)
                                    lista.add(bean2)
                                    s_k1++
                                }
                            }
                        }
                        // Worked example: groups of 3 and 2 visible children give s_k1 of 4
                        // and 3, so s runs 4 then 7 and k1 = [4, 7]. Each entry is the
                        // position just past a group, which is where the next group title
                        // sits. A visible parent without subcolumns adds its title row alone.
                        s += s_k1
                        k1.add(s)
                    }
                }
            }
            if (mapList.size > 0) {
                // The grid has scolonmNum spans. Title rows take all of them, and tiles take
                // number, which is 1.
                var mLayoutManager = GridLayoutManager(getActivity(), scolonmNum!!)
                // 分组标题占满一行，其余按 number 占位
                mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Example with scolonmNum 4 and k1 = [4, 7]: position 0 and position 4
                        // return 4, a full-width title, while 1 to 3 and 5 to 6 return 1. The last
                        // k1 entry equals the row count, so it matches no row.
                        if (k1.size > 0) {
                            for (i in 0..(k1.size - 1)) {
                                if (position == 0 || position == k1.get(i)) {
                                    spanSize = scolonmNum!!
                                    break
                                } else {
                                    spanSize = number!!
                                }
                            }
                        } else {
                            if (position == 0) {
                                spanSize = scolonmNum!!
                            } else {
                                spanSize = number!!
                            }
                        }
                        return spanSize
                    }
                })
                ww_home_service.setLayoutManager(mLayoutManager)
                // The adapter gets the same mapList instance this fragment keeps appending to and
                // reading in onItemClick.
                mAdapter = ServiceColumnAdapter(mapList, context)
                ww_home_service.setAdapter(mAdapter)
                // The first top-level column that has subcolumns and defaultSwitchPostion 1
                // supplies the name to scroll to.
                for (i in columnBean.columns) {
                    if (!isDefalutSwitch && i.hasSubColumn > 0 && i.defaultSwitchPostion == 1) {
                        defaultColumnID = i.columnName;
                        isDefalutSwitch = true
                        break
                    }
                }
                if (isDefalutSwitch) {
                    var size = mapList.size
                    for (i in 0..size - 1) {
                        // Matches by name against all rows, parent or child, and stops at the
                        // first equal one; for example, if that name is the title at index 4, the
                        // grid scrolls to 4.
                        if (mapList[i]["column"].equals(defaultColumnID)) {
                            defaultPosition = i
                            break;
                        }
                    }
                }
                ww_home_service.scrollToPosition(defaultPosition)
                // The click listener is attached after the adapter is created, because mAdapter is
                // only non-null from this point.
                mAdapter!!.setOnColumnClickListener(this)
                ww_home_service.itemAnimator = DefaultItemAnimator()
            }

        } else {
            showErrorLayout(true)
        }
    }

    /**
     * Detaches the presenter held in the field, which after retries is the most recently created
     * one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != presenter) {
            presenter!!.detachView()
        }
    }

    /**
     * 接收点击
     */
    override fun onItemClick(view: View, position: Int, mType: Int) {
        // One Intent and one Bundle are created per click, and the chosen branch fills only the
        // extras its target reads.
        var intent = Intent()
        var bundle = Bundle()
            // Clicks with any other mType fall through without action.
            if (mType == type1 || mType == type2) {

                //小程序跳转
                if(mapList[position].containsKey("style")){
                    //判断是否是小程序跳转
                    val keyword = lista.get(position).keyword
                    if (!StringUtils.isBlank(keyword)){
                        //不为空
                        try {
                            val json_keyword = JSONObject(keyword)


                            if(json_keyword.has("wxUserName") && json_keyword.has("wxPath")){
                                ShareManager.showMiniProgramDialog(context, lista.get(position).columnName, json_keyword.getString("wxUserName"), json_keyword.getString("wxPath"))
                                return
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }



                // Dispatches on the row's style string; styles not listed reach the empty else and
                // do nothing.
                when (mapList[position]["style"]) {
                    // 新闻栏目数据
                    "\u65b0\u95fb", "\u751f\u6d3b" -> {
                        bundle.putString("thisAttID","" + lista.get(position).columnID)
                        bundle.putString("columnName","" + lista.get(position).columnName)
                        bundle.putSerializable("column", lista.get(position))
                        intent.putExtras(bundle)
                        // A hasSubColumn value above 1 opens the pager list activity; 0 or 1 opens
                        // the single list activity.
                        if(lista.get(position).hasSubColumn > 1 ){
                            intent.setClass(activity.baseContext, HomeServiceViewPagerNewsListActivity::class.java)
                        } else{
                            intent.setClass(activity.baseContext, HomeServiceNewsListActivity::class.java)
                        }

                        activity.startActivity(intent)
                    }
                    // 外链数据
                    "\u5916\u94fe" -> {

                        // Passes the column's linkUrl and name to the service web view screen.
                        bundle.putString("url", lista.get(position).linkUrl)
                        bundle.putString("columnName",lista.get(position).columnName)
                        intent.putExtras(bundle)
                        intent.setClass(context,HomeServiceWebViewActivity::class.java)
                        startActivity(intent)
                    }
                    // 视频数据
                    "\u89c6\u9891" -> {
                        //跳转视频
                        if (!ViewUtil.isFastClick()) {
                            // Builds a Column from the bean because the video list screen reads a
                            // Column from the "column" extra.
                            var column = Column()
                            column.columnId = lista.get(position).columnID
                            column.columnName = lista.get(position).columnName
                            column.columnStyle = lista.get(position).columnStyle
                            column.setColumnImgUrl(lista.get(position).imgUrl)
                            column.columnType = lista.get(position).channelType
                            column.showColRead = lista.get(position).showColRead
                            getActivity()?.let { intent.setClass(it, VideoListFragmentActivity::class.java) }
                            bundle.putSerializable("column", column)
                            bundle.putString("columnName", lista.get(position).columnName)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                    // 电视数据
                    "\u7535\u89c6" -> {

                        //跳转电视
                        val column = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(lista[position])
                        NewsIntentLauncher.openTvCast(context, column)
                    }
                    // 广播类型
                    "\u5e7f\u64ad" -> {
                        //跳转广播
                        val columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(lista[position])
                        NewsIntentLauncher.openTvCast(context, columnBean)
                    }
                    // 直播类型
                    "\u76f4\u64ad" -> {
                        //跳转直播
                        if (!ViewUtil.isFastClick()) {
                            // Unlike the group of styles at the end, this branch sends a Column
                            // built from the bean, plus the style, ID and name, to
                            // ServiceComonActivityK.
                            var column = Column()
                            column.columnId = lista.get(position).columnID
                            column.columnName = lista.get(position).columnName
                            column.columnStyle = lista.get(position).columnStyle
                            column.setColumnImgUrl(lista.get(position).imgUrl)
                            column.columnType = lista.get(position).channelType
                            getActivity()?.let { intent.setClass(it, ServiceComonActivityK::class.java) }
                            bundle.putSerializable("column", column)
                            bundle.putString("style", mapList.get(position)["style"])
                            bundle.putString("thisAttID","" + lista.get(position).columnID)
                            bundle.putString("columnName", lista.get(position).columnName)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }

                    // 报料
                    "\u62a5\u6599" -> {

                        // While NotificationHelper reports isNotified, a toast with the waiting
                        // message is shown instead of opening BaoLiaoActivity.
                        if (!NotificationHelper.getInstance().isNotified) {
                            if (!ViewUtil.isFastClick()) {
                                //跳转报料
                                getActivity()?.let { intent.setClass(it, BaoLiaoActivity::class.java) }
                                intent.putExtra("isHomeLeft", true)
                                startActivity(intent)
                            }
                        } else {
                            ToastUtils.showShort(ReaderApplication.getInstace().applicationContext, this.resources.getString(R.string.baoliao_uploading_waiting));
                        }
                    }
                    // 读报
                    "\u8bfb\u62a5" -> {
                        //跳转读报
                        if (!ViewUtil.isFastClick()) {
                            // The three extras leftOrTab, isHomeLeft and isBackVisible are passed
                            // to EpapaerActivity.
                            getActivity()?.let { intent.setClass(it, EpapaerActivity::class.java) }
                            bundle.putString("leftOrTab", "1")
                            bundle.putBoolean("isHomeLeft", true)
                            bundle.putBoolean("isBackVisible", true)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                    "\u8df3\u8f6cApp" -> {
                        var jumpColumn = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(lista[position])
                        // linkAppType 1 shows the mini program dialog with the user name and path;
                        // any other value shows the open-app dialog for the Android package.
                        if (jumpColumn.linkAppType ==1){
                            //跳转微信小程序
                            ShareManager.showMiniProgramDialog(context, jumpColumn.columnName, jumpColumn.linkmpUserName, jumpColumn.linkmpPath)
                        }else{
                            ShareManager.showOpenAppDialog(context, jumpColumn.linkappAndroidpkg, jumpColumn.columnName)
                        }
                    }
                    "\u79ef\u5206\u5546\u57ce" -> {
                        // Casts the host to HomeActivity, so this branch requires the fragment to
                        // sit in that activity.
                        if (!ViewUtil.isFastClick()) {
                            (getActivity() as HomeActivity).getMalllUrlInfo()
                        }
                    }
                    "\u5173\u8054\u8ba2\u9605"->{
                        if (!ViewUtil.isFastClick()) {
                            // colSubType selects the subscription screen. Values other than 1 to 4
                            // do nothing.
                            when(lista.get(position).colSubType ){

                                1 -> {
                                    //列表类型样式
                                    intent.setClass(context, SubListActivityK::class.java)
                                    // The list screen gets a converted column whose columnId is
                                    // replaced by colSubRelID parsed as an Int. A blank ID was
                                    // stored as "0", so it becomes 0.
                                    var column =ExchangeColumnBean.exchangeNewColumn(lista.get(position))
                                    column.columnId = lista.get(position).colSubRelID.toInt()
                                    bundle.putSerializable("column", column)
                                    intent.putExtras(bundle)
                                    activity.startActivity(intent)
                                }
                                2 ->{
                                    // Styles 2, 3 and 4 pass the related subscription ID as the
                                    // "cid" string with click_from set to service_h5.
                                    intent.setClass(context, SubHomeMoreActivityK::class.java)
                                    intent.putExtra("click_from", "service_h5")
                                    intent.putExtra("cid", lista.get(position).colSubRelID.toString())
                                    activity.startActivity(intent)

                                }
                                3 -> {
                                    intent.setClass(context, SubMoreActivity::class.java)
                                    intent.putExtra("click_from", "service_h5")
                                    intent.putExtra("cid", lista.get(position).colSubRelID.toString())
                                    activity.startActivity(intent)

                                }
                                4 ->{
                                    //按订阅样式配置选择详情页

                                    var subStyle=context.resources.getInteger(R.integer.Subscribe_style)
                                    if (subStyle == 0){
                                        Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值："+subStyle)
                                        intent.setClass(context, SubDetailActivityK::class.java)
                                    }else{
                                        Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值："+subStyle)
                                        intent.setClass(context, NewSubDetailActivityK::class.java)
                                    }
                                    intent.putExtra("click_from", "service_h5")
                                    intent.putExtra("cid",lista.get(position).colSubRelID.toString())
                                    activity.startActivity(intent)

                                }
                            }
                        }
                    }
                    // 政情、服务、话题+、问答+、服务分类
                    "\u653f\u60c5", "\u670d\u52a1", "\u8bdd\u9898+", "\u95ee\u7b54+", "\u670d\u52a1\u5206\u7c7b" -> {
                        // These five styles share one screen. They serialize the NewColumn bean
                        // itself, and ServiceComonActivityK tells them apart by the "style" extra.
                        if (!ViewUtil.isFastClick()) {
                            getActivity()?.let { intent.setClass(it, ServiceComonActivityK::class.java) }
                            bundle.putSerializable("column", lista.get(position))
                            bundle.putString("style", mapList.get(position)["style"])
                            bundle.putString("thisAttID","" + lista.get(position).columnID)
                            bundle.putString("columnName", lista.get(position).columnName)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                    else -> {
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
