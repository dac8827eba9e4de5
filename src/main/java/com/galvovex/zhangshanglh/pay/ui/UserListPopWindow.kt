/*
 * A full-screen popup lists the users who paid for the article given by aid, with pull-to-refresh
 * and load-more. The init block inflates the layout, wires the close actions, binds the adapter to
 * dataList, creates ArticalPayUserListPresenter with the popup as its view, and requests page 0 at
 * once, so loading starts at construction rather than when the popup is shown. refreshData and
 * loadMore set isRefresh/isGetBottom and pageNum. getArticalPayUserListView reads those flags to
 * replace or append rows, then resets them after a non-empty page. showFooter adds or removes a
 * single reused footer row that signals more pages.
 */
package com.galvovex.zhangshanglh.pay.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.pay.PayCommentBean
import com.galvovex.zhangshanglh.pay.adapter.PayUserListAdapter
import com.galvovex.zhangshanglh.pay.callback.ArticlePayView
import com.galvovex.zhangshanglh.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.zhangshanglh.util.NetworkUtil
import com.galvovex.zhangshanglh.widget.FooterView
import com.galvovex.zhangshanglh.widget.ListViewOfNews
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils

class UserListPopWindow(context: Context?, index: Int, aid: String) : PopupWindow(), ArticlePayView {
    private var pageNum: Int = 0
    /**
     * Both flags start false, so the first reply triggered from init appends to the empty dataList
     * and skips finishRefresh.
     */
    private var isRefresh: Boolean = false
    private var isGetBottom: Boolean = false
    private var footerView: FooterView? =null
    private var dataList: ArrayList<PayCommentBean.ListBean>? = ArrayList<PayCommentBean.ListBean>()
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Throws NullPointerException at construction when a null context is passed.
     */
    private val context: Context = context!!
    /**
     * Held as nullable. refreshData and loadMore unwrap it with !!, while the initial request in
     * init passes it directly.
     */
    private var aid: String? = aid

    private var presenter: ArticalPayUserListPresenter? = null
    private var adapter: PayUserListAdapter? = null
    val view: View
    private val closeIv: ImageView
    private var listView: ListViewOfNews
    private val deleteLayout: LinearLayout


    init {


        view = LayoutInflater.from(this.context).inflate(R.layout.popup_pay_user_list, null)

        closeIv = view.findViewById(R.id.pay_user_list_iv)!!
        listView = view.findViewById(R.id.pay_user_list_lv)!!
        deleteLayout = view.findViewById(R.id.pay_user_list_del_lay)!!
        // Same colour rule as elsewhere: themeGray 1 gives grey, 0 gives the parsed themeColor,
        // and any other value gives the default theme colour.
        if (themeData.themeGray == 1) {
            listView.setLoadingColor(this.context.resources.getColor(R.color.one_key_grey))
        } else if (themeData.themeGray == 0) {
            listView.setLoadingColor(Color.parseColor(themeData.themeColor))

        } else {
            listView.setLoadingColor(this.context.resources.getColor(R.color.theme_color))
        }

        closeIv.setOnClickListener {
            dismiss()
        }
        deleteLayout.setOnClickListener {
            dismiss()
        }
        /** 弹窗外部区域不响应点击 */
        setOutsideTouchable(false)

        // 点击列表区域上方时关闭弹窗
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // The container's top is measured in the root view's coordinates, the same space
                // as event.y. For example, with the top at 400px, lifting a finger at y=250
                // dismisses the popup.
                val popupView = view.findViewById<View>(R.id.pay_user_list_lay) as LinearLayout
                val height = popupView.top

                val y = event.y
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss()
                    }
                }
                // Returning false leaves the touch unconsumed, so other handlers still receive it.
                return false
            }
        })


        val payBean = PayCommentBean()

        adapter = PayUserListAdapter(dataList, this.context)
        listView.setAdapter(adapter)
        presenter = ArticalPayUserListPresenter(this)
        // The first request goes out for page "0" while both mode flags are still false.
        presenter?.loadArticalPayUserList(aid, this.pageNum.toString() + "")
        listView.setOnRefreshListener {
            refreshData()
        }
        listView.setOnGetBottomListener {
            loadMore()
        }
        setContentView(view)

        //设置弹窗宽度、高度
        setWidth(ViewGroup.LayoutParams.FILL_PARENT)
        // FILL_PARENT in both directions makes the popup cover the whole window. The list
        // container's top offset defines the tap-to-close strip above it.
        setHeight(ViewGroup.LayoutParams.FILL_PARENT)
        isFocusable = false //弹窗是否能获取焦点，设置false表示不获取焦点


        // 0xB0000000 does not fit in Int, so the Long literal is converted to the ARGB int, giving
        // black at alpha 176 of 255.
        setBackgroundDrawable(ColorDrawable(0xB0000000.toInt())) //设置弹窗背景颜色为半透明黑色


        //设置更新、删除弹窗动画
        animationStyle = R.style.my_pop_anim


    }


    override fun getArticalPayUserListView(payBean: PayCommentBean?) {
        if (payBean != null) {
            if (payBean.isSuccess() && payBean.list != null && payBean.list.size > 0) {
                if (isRefresh) {
                    if (dataList == null) {
                        dataList = ArrayList()
                    } else {

                        dataList!!.clear()
                    }
                }
                if (isGetBottom) {
                    if (dataList == null) {
                        dataList = ArrayList()
                    }
                }
                dataList?.addAll(payBean.list)
                adapter?.notifyDataSetChanged()
                // Ten or more users counts as a full page, so the loading footer stays. Fewer than
                // ten removes it.
                if (payBean.list.size >= 10) {
                    showFooter(true)
                } else {
                    showFooter(false)
                }
                if (isRefresh) {
                    listView.finishRefresh()

                }
                // The flags are cleared only after a non-empty page. An empty, failed or null
                // reply leaves them set, so a later reply is handled in the same mode.
                isRefresh = false
                isGetBottom = false
            } else {
                if (isRefresh) {
                    if (dataList == null) {
                        dataList = ArrayList()
                    } else {
                        dataList!!.clear()
                        adapter?.notifyDataSetChanged()
                    }
                    listView.finishRefresh()
                }
                showFooter(false)
            }
        } else {
            if (isRefresh) {
                listView.finishRefresh()
            }
            // A null reply leaves dataList untouched. It only ends a pending refresh and hides the
            // footer.
            showFooter(false)
        }
    }

    /**
     * A FooterView is built the first time show is true and reused after. It is added only when the list does not
     * already report exactly one footer, and hiding removes the footer held in footerView.
     */
    fun showFooter(show: Boolean) {
        if (listView != null) {
            if (show) {
                footerView = footerView ?: FooterView(context)
                footerView?.setTextView(context.getResources().getString(R.string.newslist_more_loading_text))
                footerView?.gravity = Gravity.CENTER
                footerView?.setTextView(context.getResources().getString(R.string.newslist_more_loading_text))
                // The footer is added only when the list does not report exactly one footer. With
                // the footer already attached, a second full page does not add it again.
                if (listView.footerViewsCount != 1) {
                    listView.addFooterView(footerView)
                }
            } else {
                listView.removeFooterView(footerView)
            }
        }
    }

    fun refreshData() {
        Logger.warn("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefresh = true
            isGetBottom = false
            // Refresh asks for page 0 again, and a non-empty reply clears dataList before adding
            // the new rows.
            pageNum = 0
            presenter?.loadArticalPayUserList(aid!!, pageNum.toString() + "")
        } else {
            ToastUtils.showShort(ReaderApplication.applicationContext, context.getResources().getString(R.string.network_error))
            // Offline refresh ends the indicator at once and leaves pageNum and the rows
            // unchanged.
            listView.finishRefresh()
        }
    }

    fun loadMore() {
        Logger.warn("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefresh = false
            isGetBottom = true
            // pageNum advances before the request is made. For example, the third load-more after
            // a refresh asks for "3".
            pageNum++
            presenter?.loadArticalPayUserList(aid!!, pageNum.toString() + "")
        } else {
            ToastUtils.showShort(ReaderApplication.applicationContext, context.getResources().getString(R.string.network_error))
            // Offline load-more hides the footer and keeps pageNum, so the next attempt asks for
            // the same page.
            showFooter(false)
        }
    }
}
