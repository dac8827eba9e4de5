/*
 * Shows an e-paper table of contents and lets the reader jump between its sections. On resume, or
 * when the retry tip is tapped, loadLayout reads the repository's cached papers, or fetches the
 * paper list first and then calls loadLayout again. It then asks for the layouts of one paper and
 * date and flattens them into itemList (section headers of type 0, articles of type 1) for the
 * adapter. It also fills sectionList, whose header positions the drop-down popup uses to scroll
 * the list. A sticky EventBus flag, received from onCreate until onDestroy, makes the next
 * successful load scroll back to the top.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.common.CommonMessages
import com.galvovex.zhangshanglh.digital.PaperLayoutFragment
import com.galvovex.zhangshanglh.digital.adapter.PaperListAdapterK as PaperListAdapter
import com.galvovex.zhangshanglh.digital.api.EPaperRepository
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.digital.epaper.bean.EPaperLayoutResponse
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.EPaperResponse
import com.galvovex.zhangshanglh.util.DensityUtil2
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.widget.AutoScrollListView
import com.galvovex.zhangshanglh.widget.LayoutPopupWindow
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class EPaperListFragment : PaperLayoutFragment(), View.OnClickListener {
    /**
     * 报纸目录列表，包含版面标题项和稿件项
     */
    val itemList = ArrayList<HashMap<String, Any?>>()
    /**
     * One entry per non-empty layout: "name" is its title and "sum" is the index of its header row
     * in itemList, stored as a string.
     */
    val sectionList = ArrayList<HashMap<String, String>>()
    var dateView: TextView? = null
    private var selectItemView: TextView? = null
    private var tipLayout: LinearLayout? = null
    private var themeImage: ImageView? = null
    /**
     * Becomes true only after a successful layout load, so onResume keeps retrying until one
     * succeeds.
     */
    private var loaded = false
    var listAdapter: PaperListAdapter? = null
    var listView: AutoScrollListView? = null
    var popupWindow: LayoutPopupWindow? = null
    private var titleLayout: RelativeLayout? = null
    /**
     * Set by the sticky refresh event and cleared again after the next successful load has
     * scrolled to the top.
     */
    var needRefresh = false
    private var textColor = 0
    var layoutResponse = EPaperLayoutResponse()
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Last argument given to loadLayout, in the form "layoutId:date"; onResume and the retry tip
     * reuse it.
     */
    var currentData:String = ""
    /**
     * Messages 1 and 2 both show the network-failure toast; any other message is ignored.
     */
    private var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 2 -> ToastUtils.showShort(ReaderApplication.applicationContext, resources.getString(R.string.base_net_fail_tips))
                else -> {
                }
            }
        }
    }

    /**
     * In the grey theme the image is desaturated; the tip becomes clickable so the user can retry
     * the load.
     */
    override fun showPaperLayout() {
        super.showPaperLayout()
        if (themeData.themeGray == 1) {
            val matrixpic = ColorMatrix()
            matrixpic.setSaturation(0f)
            themeImage?.setColorFilter(ColorMatrixColorFilter(matrixpic))
        }
        tipLayout?.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_epaperlist, container, false) as RelativeLayout
        this.container = view
        titleLayout = view.findViewById(R.id.epaper_list_title)
        titleLayout?.setOnClickListener(this)
        listView = view.findViewById(R.id.fragment2_lv)
        dateView = view.findViewById(R.id.main_date)
        selectItemView = view.findViewById(R.id.tv_epaperlist_selectitem)
        tipLayout = view.findViewById(R.id.layout_refresh_tip)
        themeImage = view.findViewById(R.id.mCiv)
        listAdapter = PaperListAdapter()
        listView?.adapter = listAdapter

        // A custom theme (0) with a blank colour falls back to the default theme (2), so
        // parseColor below only sees a non-blank colour.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2
        }
        textColor = if (themeData.themeGray == 1) {
            resources.getColor(com.galvovex.zhangshanglh.R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            Color.parseColor(themeData.themeColor)
        } else {
            resources.getColor(com.galvovex.zhangshanglh.R.color.theme_color)
        }
        if (dateView != null) {
            dateView!!.setTextColor(textColor)
        }
        if (selectItemView != null) {
            selectItemView!!.setTextColor(textColor)
        }
        return view
    }


    override fun onClick(v: View?) {
        if (!ViewUtil.isFastClick()) {
            when (v?.id) {
                R.id.epaper_list_title -> {
                    // The anchor's on-screen y position is only read when the popup is first
                    // built; later taps reuse that popup and its position.
                    val location = IntArray(2)
                    selectItemView?.getLocationOnScreen(location)
                    if (popupWindow == null) {
                        popupWindow = LayoutPopupWindow(activity, EPaperItemClickListener(), DensityUtil2.dip2px(context, 100f), location[1], sectionList)
                        // The popup closes itself when its content loses focus, which is why it is
                        // made focusable before being shown.
                        popupWindow?.contentView?.setOnFocusChangeListener { v, hasFocus -> if (!hasFocus) popupWindow?.dismiss() }
                    }
                    if (popupWindow != null) {
                        popupWindow!!.isFocusable = true
                    }
                    // 以选中项文字为锚点弹出版面列表
                    popupWindow?.showAsDropDown(selectItemView, 0, 0)
                    if (popupWindow != null) {
                        popupWindow!!.update()
                    }
                }
                R.id.layout_refresh_tip -> {
                    tipLayout?.visibility = View.GONE
                    loadLayout(currentData)
                }
            }
        }
    }

    inner class EPaperItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
            // The popup is built from sectionList, so position indexes it directly and "sum" gives
            // the header row to scroll to. The smooth scroll is followed by setSelection so the
            // list lands exactly on that header.
            if (sectionList.size > 0) {
                requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv)!!
                        .smoothScrollToPositionFromTop(sectionList[position]["sum"]!!.toInt(), 200, 500)


                requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv)!!.setSelection(sectionList[position]["sum"]!!.toInt())
                requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv)!!.isSelected = true
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        }
    }

    /**
     * On success this calls loadLayout again, which reads cachedPapers once more; on failure the
     * tip is shown so the user can retry.
     */
    fun requestPaperList() {
        EPaperRepository.getInstance().loadPapers(object : ResultCallback<EPaperResponse> {
            override fun onStart() {
                setLoading(true)
            }

            override fun onSuccess(result: EPaperResponse) {
                // A reply that arrives after the view is gone is dropped.
                if (view == null) return
                loadLayout(currentData)
            }

            // Stops the spinner and brings back the paper layout with its retry tip.
            override fun onFailure(result: EPaperResponse) {
                if (view == null) return
                setLoading(false)
                showPaperLayout()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loadLayout(currentData)
        }
    }




    /**
     * 载入目录
     */
    fun loadLayout(dataStr: String) {
        // Defaults are the first cached paper and an empty date. "12:x" selects paper "12" with
        // date part "x". "12" or "12:" keep both defaults, because the trailing empty part is
        // dropped and fewer than two parts remain.
        currentData = dataStr
        var defaultDate : String = ""
        val ePaperResponse = EPaperRepository.getInstance().cachedPapers
        if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size > 0) {
            var defaultLayoutId = "" + ePaperResponse.papers[0].id

            if (!TextUtils.isEmpty(dataStr)) {
                val strs = dataStr.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strs.size >= 2) {
                    defaultLayoutId = strs[0]
                    defaultDate = strs[1]
                }
            }
            EPaperRepository.getInstance().loadLayouts(defaultLayoutId, defaultDate, object : ResultCallback<EPaperLayoutResponse> {
                override fun onStart() {
                    setLoading(true)
                }

                // Results after the view is destroyed are ignored; otherwise the tip layout is
                // hidden and both lists are rebuilt from scratch.
                override fun onSuccess(result: EPaperLayoutResponse?) {
                    if (view == null) return
                    hidePaperLayout()
                    setLoading(false)
                    if (result != null) {
                        // The weekday comes from getWeekDay, so an unparsable date shows whatever
                        // text that method returns.
                        dateView?.text = (result.date + "  " + getWeekDay(result.date))
                        layoutResponse = result
                        itemList.clear()
                        sectionList.clear()

                        if (result.layouts != null && result.layouts.size > 0) {
                            // Running index of the next header in itemList. With layouts of 3 and
                            // 2 articles, headers land at 0 and 4 (0 + 3 + 1), and articles fill
                            // 1–3 and 5–6. Layouts with no articles add neither a header nor a
                            // section.
                            var posSum = 0
                            for (i in result.layouts.indices) {
                                val map1 = HashMap<String, Any?>()
                                val map3 = HashMap<String, String>()
                                if (result.layouts[i].list != null && result.layouts[i].list.size > 0) {
                                    map1["name"] = result.layouts[i].name
                                    map1["type"] = 0
                                    map3["sum"] = posSum.toString()
                                    map3["name"] = result.layouts[i].name
                                    posSum += result.layouts[i].list.size + 1
                                    itemList.add(map1)
                                    sectionList.add(map3)
                                    for (j in result.layouts[i].list.indices) {
                                        val map2 = HashMap<String, Any?>()
                                        map2["type"] = 1
                                        map2["title"] = result.layouts[i].list[j].title
                                        map2["pic1"] = result.layouts[i].list[j].pic1
                                        map2["id"] = result.layouts[i].list[j].id
                                        map2["curl"] = result.layouts[i].list[j].curl
                                        map2["version"] = result.layouts[i].list[j].version
                                        itemList.add(map2)
                                    }
                                }
                            }
                        }


                        // The adapter gets the same itemList instance; the notify call that
                        // follows redraws the rows.
                        listAdapter?.setData(itemList,requireActivity())
                        listAdapter?.notifyDataSetChanged()
                        loaded = true
                        // Consumes the sticky refresh flag: scroll to the top once, then clear it.
                        if (needRefresh) {
                            listView?.smoothScrollToPositionFromTop(0, 0)
                            needRefresh = false
                        }
                    }
                }

                override fun onFailure(result: EPaperLayoutResponse?) {
                    if (view == null) return
                    setLoading(false)
                    showPaperLayout()
                }

            })
        } else {
            setLoading(false)
            requestPaperList()
        }
    }

    fun setLoading(loading: Boolean) {
        // Does nothing once the fragment has no view, so late callbacks cannot touch a destroyed
        // layout.
        val loadingView: ProgressBar = view?.findViewById<MaterialProgressBar>(com.galvovex.zhangshanglh.R.id.pro_newslist) ?: return
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
     */
    private var weekNames = arrayOf("", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * timeStr 格式为 年-月-日，返回对应的星期
     */
    fun getWeekDay(timeStr: String): String {
        try {
            // Expects exactly three dash-separated numbers; any other count returns an empty
            // string, and a parse error returns the exception text instead of a weekday.
            val timetemp = timeStr.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (timetemp.size == 3) {
                val year = Integer.parseInt(timetemp[0])
                val month = Integer.parseInt(timetemp[1])
                val day = Integer.parseInt(timetemp[2])
                val calendar = Calendar.getInstance()
                // Calendar months start at 0, hence month - 1. The time of day is kept from the
                // current instant and does not affect the weekday.
                calendar.set(year, month - 1, day)
                val number = calendar.get(Calendar.DAY_OF_WEEK)
                weekNames[number]
            } else {
                ""
            }
        } catch (e: Exception) {
            return e.toString()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so events still reach the fragment while its
        // view is being recreated.
        EventBus.getDefault().unregister(this)
    }

    //粘性事件接收 刷新消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun paperListRefreshEV(paperRefreshME: CommonMessages.StateFlag) {
        needRefresh = paperRefreshME.state
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
