/*
 * Runs a screen for choosing a local column: a header shows the device's located city, and a
 * four-column grid below lists column groups with their child columns. Column data comes either
 * from a cached ColumnClassifyResponse or from LocationPresenter, which calls back getSunColumnsX.
 * Both paths flatten the response into dataList rows (one header row plus its qualifying child
 * rows), fill a parallel dataColList, and install a span lookup that makes header rows full width.
 * Selection lives in each row's "state" value and in the shared flags locationState and
 * locSelectState, which pick the status text. Tapping a child row or the located city posts the
 * choice through EventBus, stores the chosen id in mCache and finishes the activity.
 */
package com.galvovex.zhangshanglh.home.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.base.PermissionActivity
import com.galvovex.zhangshanglh.column.presenter.LocationPresenter
import com.galvovex.zhangshanglh.view2.SunColumnsView
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.home.ui.adapter.LocationAdapter
import com.galvovex.zhangshanglh.util.LocationUtil
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse
import com.galvovex.zhangshanglhCommon.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the presenter's SunColumnsView, the adapter's item click listener and the click
 * listener for the four header views.
 */
class LocationActivityK : BaseActivity(), SunColumnsView, LocationAdapter.OnLocationItemClickListener, View.OnClickListener {
    /**
     * Views are looked up on first access and asserted non-null, so none may be touched before the
     * layout is in place.
     */
    private val location_bottom_rv by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.location_bottom_rv)!! }
    private val location_top_img by lazy { findViewById<View>(R.id.location_top_img)!! }
    private val location_top_pb by lazy { findViewById<View>(R.id.location_top_pb)!! }
    private val location_top_rly by lazy { findViewById<View>(R.id.location_top_rly)!! }
    private val location_top_tv1 by lazy { findViewById<android.widget.TextView>(R.id.location_top_tv1)!! }
    private val location_top_tv2 by lazy { findViewById<android.widget.TextView>(R.id.location_top_tv2)!! }
    private val location_top_tv3 by lazy { findViewById<android.widget.TextView>(R.id.location_top_tv3)!! }
    /**
     * Column id handed to loadSunColumns and later parsed with Integer.parseInt for ColumnTitle,
     * so it must be numeric text when the bottom_tab path posts that event.
     */
    var cid:String  = ""
    /**
     * Id of the child column to preselect; it stays 0 when the extra is missing.
     */
    var selectID:Int = 0
    /**
     * Scratch value written and returned by the span lookups on every getSpanSize call.
     */
    var gridsize:Int = 1
    /**
     * "bottom_tab" or "top_tab" chooses the cache keys and whether a ColumnTitle event is posted;
     * any other value skips the cache and always loads from the presenter.
     */
    var clickFrom:String = ""
    /**
     * Bean whose style and image URL go into the LocationInfo event posted from
     * OnLocationItemClick.
     */
    var selectColumn = ColumnClassifyResponse.ColumnBean()
    /**
     * Set once a child row matches selectID or is picked; while false, the row builders select the
     * first child row as a fallback.
     */
    var startSelected:Boolean = false
    /**
     * Stops the fallback loop after it has marked exactly one child row.
     */
    var firstSelected:Boolean = false //默认选择第一个
    var columnsResponse = ColumnClassifyResponse()
    /**
     * Each row is a map with "type" ("0" for a group header, "1" for a child column),
     * "columnName", "columnID", "state" ("1" when selected), "img" and, on child rows, "style".
     */
    var dataList = ArrayList<HashMap<String, String>>()
    /**
     * Holds the beans of child rows only, in row order, so a row's columnID string can be mapped
     * back to its bean.
     */
    var dataColList = ArrayList<ColumnClassifyResponse.ColumnBean>()
    var locPreImlK: LocationPresenter? = null
    var adapter: LocationAdapter? = null
    /**
     * locationState (some child name occurs in the located city name) and locSelectState (that
     * child is the selected one) together pick one of three texts for location_top_tv3.
     */
    var locationState:Boolean = false    //地址位置
    var locSelectState:Boolean = false    //位置选中状态
    var isLocStartState:Boolean = false //初始获取位置状态
    /**
     * City name taken from LocationUtil; rows are matched by checking whether this string contains
     * the column name.
     */
    var locationName:String = ""
    /**
     * Set only in initView and only on Lollipop and later; otherwise it stays 0 when initData
     * colours location_top_tv3 with it.
     */
    var dialogColor:Int = 0
    /**
     * The application context is cast to ThemeData, so the cast throws if the application object
     * does not implement it.
     */
    var themeData = (ReaderApplication.applicationContext as ThemeData)

    /**
     * This and the three SunColumnsView callbacks after it do nothing, so loading, errors and
     * network failure leave the screen as it is.
     */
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

    override fun initView() {
        setSwipeBackEnable(false)
        // Colours the status bar from the theme: themeGray 1 uses the grey resource, 0 parses
        // themeColor (Color.parseColor throws on a malformed string), and any other value uses
        // theme_color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else {
                if (themeData.themeGray == 0) {
                    dialogColor = Color.parseColor(themeData.themeColor)
                } else {
                    dialogColor = resources.getColor(R.color.theme_color)
                }
            }
            window.statusBarColor = dialogColor
        }

    }

    override fun initData() {
        // The status text reuses the status-bar colour chosen in initView.
        location_top_tv3.setTextColor(dialogColor)
        // A city name already held by LocationUtil is shown at once, and no permission check or
        // location request is made.
        if (!StringUtils.isBlank(LocationUtil.getLocCityName())){
            locationName = LocationUtil.getLocCityName()
            location_top_tv1.setText(locationName)
            location_top_tv2.visibility = View.VISIBLE
            location_top_tv3.visibility = View.VISIBLE
            isLocStartState = true
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val locState = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                val oarseLocState = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                // On Android M and later, either fine or coarse permission counts as granted.
                if(locState == PackageManager.PERMISSION_GRANTED || oarseLocState == PackageManager.PERMISSION_GRANTED){
                    //已获取定位权限，直接定位
                    if (!StringUtils.isBlank(LocationUtil.getLocCityName())){
                        locationName = LocationUtil.getLocCityName()
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        isLocStartState = true
                    }else{
                        initLocation()
                    }

                }else{
                    //未获取定位权限，申请定位权限并定位
                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    isLocStartState = false
                    initLocation()
                }
            } else {
                val locState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                if(locState == PackageManager.PERMISSION_GRANTED){
                    //已获取定位权限，直接定位
                    if (!StringUtils.isBlank(LocationUtil.getLocCityName())){
                        locationName = LocationUtil.getLocCityName()
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        isLocStartState = true
                    }
                }else{
                    //未获取定位权限，申请定位权限并定位
                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    isLocStartState = false
                    initLocation()

                }
            }
        }

        // Cached data under "localTabBean" (bottom_tab) or "localBean" (top_tab) is used when
        // present. A cached response with an empty columns list falls back to a presenter request,
        // and a non-empty one builds the grid directly.
        if (clickFrom == "bottom_tab" && mCache.getAsObject("localTabBean") != null){
            columnsResponse = mCache.getAsObject("localTabBean") as ColumnClassifyResponse
            if(columnsResponse != null && columnsResponse.getColumns().size <= 0){
                locPreImlK = LocationPresenter(this)
                locPreImlK?.loadSunColumns(cid)
            }else{
                initColumnData()
            }
        }else if(clickFrom == "top_tab" && mCache.getAsObject("localBean") != null){
            columnsResponse = mCache.getAsObject("localBean") as ColumnClassifyResponse
            if(columnsResponse != null && columnsResponse!!.getColumns().size <= 0){
                locPreImlK = LocationPresenter(this)
                locPreImlK?.loadSunColumns(cid)
            }else{
                initColumnData()
            }
        }else{
            locPreImlK = LocationPresenter(this)
            locPreImlK?.loadSunColumns(cid)
        }
        // The adapter wraps the same dataList instance that the row builders clear and refill, so
        // later edits to the rows appear after a notify.
        adapter = LocationAdapter(dataList,this)
        location_bottom_rv.adapter = adapter
        location_top_img.setOnClickListener(this)
        location_top_tv1.setOnClickListener(this)
        location_top_tv2.setOnClickListener(this)
        location_top_rly.setOnClickListener(this)
        adapter?.setOnLocationItemClickListener(this)
    }

    /**
     * Starts a location fix after a permission check for coarse and fine location. The city name
     * is read right after startLocation; if it is still blank, the name is read again 5000 ms
     * later and shown even if it is blank then.
     */
    fun initLocation() {
        checkPermissions(object : PermissionActivity.PermissionListener {
            override fun onPermissionGranted() {
                val utils = LocationUtil(ReaderApplication.applicationContext)
                utils.startLocation()
                locationName = LocationUtil.getLocCityName()
                if (StringUtils.isBlank(LocationUtil.getLocCityName())){
                    location_top_tv1.setText(resources.getString(R.string.map_no_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE
                    location_top_pb.visibility = View.VISIBLE
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            locationName = LocationUtil.getLocCityName()
                            location_top_tv1.setText(locationName)
                            location_top_tv2.visibility = View.VISIBLE
                            location_top_tv3.visibility = View.VISIBLE
                            location_top_pb.visibility = View.GONE
                        }
                    }, 5000)
                } else{
                    location_top_tv1.setText(locationName)
                    location_top_tv2.visibility = View.VISIBLE
                    location_top_tv3.visibility = View.VISIBLE
                    location_top_pb.visibility = View.GONE
                }
            }
            // After sending the user toward the settings prompt, the header switches to the
            // no-location text 5000 ms later, which lets onClick retry location on a later tap.
            override fun onPermissionDenied() {
                onPermissionsGoSetting(getString(R.string.location))
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        location_top_tv1.setText(resources.getString(R.string.map_no_location))
                        location_top_tv2.visibility = View.GONE
                        location_top_tv3.visibility = View.GONE
                        location_top_pb.visibility = View.GONE
                    }
                }, 5000)
            }
        }, resources.getString(R.string.location),
                *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION))

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_location
    }

    override fun handleIntentExtras(extras: Bundle?) {
        // Any type of "cid" extra is turned into text with toString, so an Int extra such as 12
        // becomes "12".
        cid = extras?.get("cid").toString()
        if(extras?.containsKey("selectID")!!){
            selectID = extras.getInt("selectID")
        }
        // clickFrom is reset to "" when the extra is absent, which routes initData to a presenter
        // request.
        if(extras.containsKey("clickFrom")){
            clickFrom = extras.getString("clickFrom").toString()
        }else{
            clickFrom = ""
        }
    }

    override fun needsBackButton(): Boolean {
        return true
    }
    override fun getTitleText(): String {
        return resources.getString(R.string.map_change_city_title)
    }

    /**
     * Builds grid rows from columnsResponse. For each visible group, a header row is added,
     * followed by each visible child whose style is one of three fixed values. positionlist
     * collects running row counts, which are the indexes of the following headers. Example: two
     * groups with 2 and 3 qualifying children give counts 3 and 4, so positionlist is [3, 7] and
     * headers sit at rows 0 and 3.
     */
    fun initColumnData() {
        if(columnsResponse != null){
            var column = columnsResponse.getColumn()
            var positionlist =ArrayList<Int>()
            var posSum:Int = 0
            var posSum1:Int
            if(column != null && column.getHasSubColumn() > 0 && columnsResponse.getColumns().size > 0) {
                // Rows are rebuilt only when the parent column reports sub-columns and the list is
                // non-empty; otherwise the previous dataList is kept.
                dataList.clear()
                dataColList.clear()
                for (i in columnsResponse.getColumns()){
                    if(i.getIsHide() == 0){
                        // Counts the header itself, so a visible group with no qualifying children
                        // still takes one row and shifts later header positions by one.
                        posSum1 = 1
                        var map = HashMap<String, String>()
                        map["type"] = "0"
                        map["columnName"] = i.getColumnName()
                        map["columnID"] =  "" + i.getColumnID()
                        map["state"] = "0"
                        map["style"] = i.getColumnStyle()
                        map["img"] = i.getImgUrl()
                        dataList.add(map)
                        if(i.getColumns() != null && i.getColumns().size > 0){
                            for (j in i.getColumns()){
                                if(j.getIsHide() == 0 && (j.getColumnStyle() == "\u65b0\u95fb" || j.getColumnStyle() == "\u65b0\u95fbicon" || j.getColumnStyle() == "\u751f\u6d3b")) {
                                    posSum1 += 1
                                    var map1 = HashMap<String, String>()
                                    map1["type"] = "1"
                                    // A child matches the location when locationName contains its
                                    // name; for example, "Northtown City" matches a column named
                                    // "Northtown". An empty column name matches any location.
                                    if(locationName.indexOf(j.getColumnName()) != -1){
                                        locationState = true
                                        if(selectID == j.getColumnID()){
                                            locSelectState = true
                                            startSelected = true
                                            firstSelected = true
                                            map1["state"] = "1"
                                            selectColumn = j
                                        }else{
                                            map1["state"] = "0"
                                            locSelectState = false
                                        }
                                    }else {
                                        if(selectID == j.getColumnID()){
                                            startSelected = true
                                            firstSelected = true
                                            locSelectState = false
                                            map1["state"] = "1"
                                            selectColumn = j
                                        }else{
                                            map1["state"] = "0"
                                        }
                                    }
                                    map1["columnName"] = j.getColumnName()
                                    map1["columnID"] =  "" + j.getColumnID()
                                    map1["style"] = j.getColumnStyle()
                                    map1["img"] = j.getImgUrl()
                                    dataList.add(map1)
                                    dataColList.add(j)
                                }
                            }
                            // A header gets state "0" once startSelected has been set by this
                            // group or an earlier one, and "1" otherwise; headers of groups
                            // without children keep "0".
                            if(startSelected){
                                map["state"] = "0"
                            }else{
                                map["state"] = "1"
                            }
                        }
                        posSum += posSum1
                        positionlist.add(posSum)
                    }

                }
            }

            // Fallback when selectID matched no child: the first child row is marked selected,
            // selectColumn becomes its bean, and locationState is cleared.
            if(!startSelected){
                for(item in dataList){
                    if(!firstSelected && item.get("type") == "1"){
                        item["state"] = "1"
                        for(colItem in dataColList){
                            if(item.get("columnID") == colItem.getColumnID().toString()){
                                selectColumn = colItem
                                locationState = false
                            }
                        }
                        firstSelected = true
                    }
                }
            }

            // The status text is chosen from three cases: a located child that is selected, a
            // located child that is not selected (empty text), or no child matching the location.
            if(locationState && locSelectState){
                //已定位且栏目选中
                location_top_tv3.setText(resources.getString(R.string.map_city_selected))

            }else if (locationState && !locSelectState){
                //已定位，栏目未选中
                location_top_tv3.setText("")

            }else {
                //定位城市无对应栏目
                location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
            }
            if(dataList.size > 0){
                val gManager = GridLayoutManager(this,4)
                // Row 0 and every row index found in positionlist span all four columns; every
                // other row spans one. The final positionlist entry equals the row count, so it
                // matches no row.
                gManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if(positionlist.size > 0){
                            for (z in 0..positionlist.size - 1) {
                                if (position == 0 || position == positionlist[z]) {
                                    gridsize = 4
                                    break
                                }else{
                                    gridsize = 1
                                }
                                if(z == positionlist.size - 1){
                                    break
                                }
                            }
                        }else{
                            if(position == 0){
                                gridsize = 4
                            }else{
                                gridsize = 1
                            }
                        }
                        return gridsize
                    }
                })
                location_bottom_rv.setLayoutManager(gManager)
            }
        }
    }
    /**
     * Presenter callback carrying the response as a string. An empty string is ignored, and
     * otherwise the text is parsed and turned into rows and a span lookup the same way as
     * initColumnData. Header rows built here carry no "style" key.
     */
    override fun getSunColumnsX(str: String) {
        if(str != ""){
            columnsResponse = ColumnClassifyResponse.objectFromData(str)
            if(columnsResponse != null){
                var column = columnsResponse.getColumn()
                var positionlist =ArrayList<Int>()
                var posSum:Int = 0 //各组栏目数的累计，即分组标题所在位置
                var posSum1:Int
                if(column != null && column.getHasSubColumn() > 0 && columnsResponse.getColumns().size > 0) {
                    dataList.clear()
                    dataColList.clear()
                    for (i in columnsResponse.getColumns()){
                        if(i.getIsHide() == 0){
                            posSum1 = 1
                            var map = HashMap<String, String>()
                            map["type"] = "0"
                            map["columnName"] = i.getColumnName()
                            map["columnID"] =  "" + i.getColumnID()
                            map["state"] = "0"
                            map["img"] = i.getImgUrl()
                            dataList.add(map)
                            if(i.getColumns() != null && i.getColumns().size > 0){
                                for (j in i.getColumns()){
                                    // Child rows built here carry the "style" key, as in
                                    // initColumnData, so onClick can read item.get("style").
                                    if(j.getIsHide() == 0 && (j.getColumnStyle() == "\u65b0\u95fb" || j.getColumnStyle() == "\u65b0\u95fbicon" || j.getColumnStyle() == "\u751f\u6d3b")) {
                                        posSum1 += 1
                                        var map1 = HashMap<String, String>()
                                        map1["type"] = "1"
                                        if(locationName.indexOf(j.getColumnName()) != -1){
                                            locationState = true
                                            // Logs the preselected id next to each child id that
                                            // matched the location.
                                            Logger.warn("===========selectID==$selectID","==============j.columnID===" + j.getColumnID())
                                            if(selectID == j.getColumnID()){
                                                locSelectState = true
                                                map1["state"] = "1"
                                                startSelected = true
                                                firstSelected = true
                                                selectColumn = j
                                            }else{
                                                locSelectState = false
                                                map1["state"] = "0"
                                            }
                                        }else {
                                            if(selectID == j.getColumnID()){
                                                map1["state"] = "1"
                                                locSelectState = false
                                                startSelected = true
                                                firstSelected = true
                                                selectColumn = j
                                            }else{
                                                map1["state"] = "0"
                                            }
                                        }
                                        map1["columnName"] = j.getColumnName()
                                        map1["columnID"] =  "" + j.getColumnID()
                                        map1["style"] = j.getColumnStyle()
                                        map1["img"] = j.getImgUrl()

                                        dataList.add(map1)
                                        dataColList.add(j)
                                    }
                                }
                                if(startSelected){
                                    map["state"] = "0"
                                }else{
                                    map["state"] = "1"
                                }
                            }
                            posSum += posSum1
                            positionlist.add(posSum)
                        }

                    }
                }

                if(!startSelected){
                    for(item in dataList){
                        if(!firstSelected && item.get("type") == "1"){
                            item["state"] = "1"
                            for(colItem in dataColList){
                                if(item.get("columnID") == colItem.getColumnID().toString()){
                                    selectColumn = colItem
                                    locationState = false
                                }
                            }
                            firstSelected = true
                        }
                    }
                }
                if(locationState && locSelectState){
                    //已定位且栏目选中
                    location_top_tv3.setText(resources.getString(R.string.map_city_selected))
                }else if (locationState && !locSelectState){
                    //已定位，栏目未选中
                    location_top_tv3.setText("")
                }else {
                    //定位城市无对应栏目
                    location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
                }
                if(dataList.size > 0) {
                    val gManager = GridLayoutManager(this,4)
                    gManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            if (positionlist.size > 0) {
                                for (z in 0..positionlist.size - 1) {
                                    if (position == 0 || position == positionlist[z]) {
                                        gridsize = 4
                                        break
                                    } else {
                                        gridsize = 1
                                    }
                                    if (z == positionlist.size - 1) {
                                        break
                                    }
                                }
                            } else {
                                if (position == 0) {
                                    gridsize = 4
                                } else {
                                    gridsize = 1
                                }
                            }
                            return gridsize
                        }
                    })
                    location_bottom_rv.setLayoutManager(gManager)
                }
            }
        }
    }

    /**
     * 根据位置数据传给原栏目位或切换的标签页去显示
     */
    override fun OnLocationItemClick(view: View?, position: Int, columnID: String?, columnName: String?) {
        // Walks only child rows. Each row whose name occurs in locationName overwrites
        // locSelectState, so the final value comes from the last such row, and is true only if
        // that row is the clicked one.
        for(item in dataList){
            if(item.get("type") == "1") {
                if (locationName.indexOf(item.get("columnName")!!) != -1) {
                    locationState = true
                    if (columnID == item.get("columnID")){
                        locSelectState = true
                        startSelected = true
                        firstSelected = true
                    }else{
                        locSelectState = false
                    }

                } else {
                    if (columnID == item.get("columnID")) {
                        startSelected = true
                        firstSelected = true
                        locSelectState = false
                    }
                }

                // The clicked row becomes "1", and selectColumn is updated only if the row was "0"
                // before. If it was already "1", selectColumn keeps its earlier bean. Every other
                // child row becomes "0".
                if (item.get("columnID") == columnID) {
                    if(item.get("state") == "0"){
                        item["state"] = "1"
                        for(colItem in dataColList){
                            if(item.get("columnID") == colItem.getColumnID().toString()){
                                selectColumn = colItem
                            }
                        }
                    }
                } else {
                    item["state"] = "0"
                }
            }
        }
        // The picked id is stored under a key chosen by clickFrom, "selectBottomID" or
        // "selectTabID".
        if(clickFrom == "bottom_tab"){
            mCache.put("selectBottomID",columnID)
        }else if(clickFrom == "top_tab"){
            mCache.put("selectTabID",columnID)
        }
        adapter?.notifyDataSetChanged()
        if(locationState && locSelectState){
            //已定位且栏目选中
            location_top_tv3.setText(resources.getString(R.string.map_city_selected))

        }else if (locationState && !locSelectState){
            //已定位，栏目未选中
            location_top_tv3.setText("")

        }else {
            //定位城市无对应栏目
            location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
        }
        // LocationInfo takes its name and id from the click arguments, but its style and image
        // come from selectColumn.
        EventBus.getDefault().post(CommonMessages.LocationInfo(columnName,columnID,clickFrom,selectColumn.getColumnStyle(),selectColumn.getImgUrl()))
        if(clickFrom == "bottom_tab"){
            // Integer.parseInt throws NumberFormatException if cid is not numeric text, such as
            // "null" or an empty string.
            EventBus.getDefault().post(CommonMessages.ColumnTitle(Integer.parseInt(cid),columnName))
        }
        finish()

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // All four header views share one action. If the header shows the no-location text,
            // location is retried; otherwise the located city is applied to the grid.
            R.id.location_top_img, R.id.location_top_tv1, R.id.location_top_tv2, R.id.location_top_rly -> {
                if (location_top_tv1.text == resources.getString(R.string.map_no_location)) {
                    location_top_pb.visibility = View.VISIBLE
                    location_top_tv1.setText(resources.getString(R.string.map_search_location))
                    location_top_tv2.visibility = View.GONE
                    location_top_tv3.visibility = View.GONE

                    // Retries location the same way as the granted path of initLocation, including
                    // the delayed re-read when the first read is blank.
                    val utils = LocationUtil(ReaderApplication.applicationContext)
                    utils.startLocation()
                    locationName = LocationUtil.getLocCityName()
                    if (StringUtils.isBlank(LocationUtil.getLocCityName())){
                        location_top_tv1.setText(resources.getString(R.string.map_no_location))
                        location_top_tv2.visibility = View.GONE
                        location_top_tv3.visibility = View.GONE
                        location_top_pb.visibility = View.VISIBLE
                        // This runnable reads locationName again from LocationUtil when it runs
                        // 5000 ms later and shows it.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                locationName = LocationUtil.getLocCityName()
                                location_top_tv1.setText(locationName)
                                location_top_tv2.visibility = View.VISIBLE
                                location_top_tv3.visibility = View.VISIBLE
                                location_top_pb.visibility = View.GONE
                            }
                        }, 5000)
                    } else{
                        location_top_tv1.setText(locationName)
                        location_top_tv2.visibility = View.VISIBLE
                        location_top_tv3.visibility = View.VISIBLE
                        location_top_pb.visibility = View.GONE
                    }
                }else{
                    // Child rows whose names do not occur in the location are marked by whether
                    // their id equals selectID. toInt works because every columnID was built from
                    // an Int.
                    if(dataList.size > 0){
                        for(item in dataList){
                            if(item.get("type").toString() == "1") {
                                // A child whose name occurs in the located city name is chosen and
                                // posted. The loop stops after finish(), so no further
                                // matching row is marked or posted.
                                if (locationName.indexOf(item.get("columnName").toString()) != -1) {  //定位到的地址名称包含标题栏目的名称
                                    startSelected = true
                                    firstSelected = true
                                    item["state"] = "1"
                                    locationState = true
                                    locSelectState = true
                                    EventBus.getDefault().post(CommonMessages.LocationInfo(item.get("columnName").toString(), item.get("columnID"), clickFrom,item.get("style"),item.get("img")))
                                    if (clickFrom == "bottom_tab") {
                                        EventBus.getDefault().post(CommonMessages.ColumnTitle(Integer.parseInt(cid), item.get("columnName").toString()))
                                    }
                                    // finish() does not leave this method, so the cache write, the
                                    // adapter notify and the status text below still run after a
                                    // match.
                                    finish()
                                    break
                                }else {
                                    if (selectID == item.get("columnID")?.toInt()) {
                                        item["state"] = "1"
                                        locSelectState = false
                                    } else {
                                        item["state"] = "0"
                                    }
                                }
                            }
                        }
                        // The cache is given selectID, not the id of the location-matched row.
                        if(clickFrom == "bottom_tab"){
                            mCache.put("selectBottomID",selectID)
                        }else if(clickFrom == "top_tab"){
                            mCache.put("selectTabID",selectID)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    // Same three-way status text choice as in the row builders and
                    // OnLocationItemClick.
                    if(locationState && locSelectState){
                        //已定位且栏目选中
                        location_top_tv3.setText(resources.getString(R.string.map_city_selected))

                    }else if (locationState && !locSelectState){
                        //已定位，栏目未选中
                        location_top_tv3.setText("")

                    }else {
                        //定位城市无对应栏目
                        location_top_tv3.setText(resources.getString(R.string.map_city_unselect))
                    }
                }

            }
        }
    }
}
