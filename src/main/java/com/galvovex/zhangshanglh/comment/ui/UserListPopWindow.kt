/*
 * Shows the list of users who paid for an article in a dialog pinned to the bottom of the screen,
 * loaded page by page. Builder inflates the layout and builds the dialog, and the init block sets
 * up the window, the list and the close buttons, then asks the presenter for page 0. The presenter
 * reports back through getArticalPayUserListView, which either replaces or extends the shared
 * users list that the adapter shows. Pull-to-refresh goes back to page 0 and reaching the bottom
 * asks for the next page; the refreshing flag tells the callback which of the two it is answering.
 * Closing slides the content area down before the dialog itself is dismissed.
 */
package com.galvovex.zhangshanglh.comment.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.pay.PayCommentBean
import com.galvovex.zhangshanglh.pay.adapter.PayUserListAdapter
import com.galvovex.zhangshanglh.pay.callback.ArticlePayView
import com.galvovex.zhangshanglh.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.zhangshanglh.util.DensityUtil2
import com.galvovex.zhangshanglh.util.NetworkUtil
import com.galvovex.zhangshanglh.widget.FooterView
import com.galvovex.zhangshanglh.widget.ListViewOfNews
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.ToastUtils

/**
 * 付费阅读，订阅者列表弹框
 */
class UserListPopWindow(context: Context, view: LinearLayout, dialogLayout: LinearLayout,  aid: String,  height: Int) : Dialog(context, R.style.MyDialogStyle), ArticlePayView {

    private var contentLayout: LinearLayout? = null
    private var closeLayout: LinearLayout? = null
    private var closeImage: ImageView? = null
    private var listView: ListViewOfNews? = null
    //当前页码
    private var pageIndex: Int = 0

    /**
     * Set from aid in init and reused for every later page request, so the non-null assertions in
     * the refresh and load-more methods hold.
     */
    private var articleId: String? = null

    private var presenter: ArticalPayUserListPresenter? = null
    private lateinit var  adapter : PayUserListAdapter

    /**
     * While true, the next callback clears users before adding the new page instead of appending
     * it.
     */
    private var refreshing: Boolean = false
    /**
     * Set when a next-page request is sent; the callback clears it.
     */
    private var loadingMore: Boolean = false

    //加载更多安卓
    private var footerView: FooterView? = null

    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged.
     */
    private var users: ArrayList<PayCommentBean.ListBean> = ArrayList()

    private lateinit var themeData: ThemeData

    init {

        // The application object must implement ThemeData for this cast to work.
        themeData = ReaderApplication.applicationContext as ThemeData

        val dialogWindow = window
        // Android only accepts requestFeature before content is set, so this must stay ahead of
        // setContentView.
        dialogWindow!!.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        // The inner container, not the whole view, is what the hide animation moves.
        contentLayout = dialogLayout

        // A transparent window with no padding, full width, wrapping its content and pinned to the
        // bottom, makes the dialog a bottom sheet.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.decorView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        val lp = dialogWindow.attributes
        // 布局对齐方式
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp
        closeLayout = view.findViewById(R.id.pay_user_list_del_lay)
        closeImage  = view.findViewById(R.id.pay_user_list_iv)
        listView = view.findViewById(R.id.pay_user_list_lv)

        articleId = aid

        // themeGray 1 uses grey, 0 parses themeColor as a color string, and any other value falls
        // back to the default theme color.
        if(themeData.themeGray == 1){
            listView?.setLoadingColor(ContextCompat.getColor(context, R.color.one_key_grey))
        }else if(themeData.themeGray == 0){
            listView?.setLoadingColor(Color.parseColor(themeData.themeColor))
        }else{
            listView?.setLoadingColor(ContextCompat.getColor(context, R.color.theme_color))
        }

        // The list gets the given height minus 45dp for the header row; with height 1200px at
        // density 2, 45dp is 90px, so the list is 1110px tall.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height - DensityUtil2.dp2px(context, 45F))
        listView?.layoutParams= params

        closeImage?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }

        })

        closeLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }

        })

        //声明对象
       var payCommentBean: PayCommentBean? = PayCommentBean()
        //设置适配器
        adapter =  PayUserListAdapter(users, context)
        listView?.setAdapter(adapter)
        //实例化presenter 加载数据
        presenter = ArticalPayUserListPresenter(this)
        // The page number is sent as a string, so the first request asks for "0".
        presenter!!.loadArticalPayUserList(aid, ""+pageIndex)

        listView?.setOnRefreshListener(object : ListViewOfNews.OnRefreshListener {
            override fun onRefresh() {
                onMyRefresh()
            }
        })

        //加载更多
        listView?.setOnGetBottomListener(object : ListViewOfNews.OnGetBottomListener {
            override fun onGetBottom() {
                onMyGetBootom()
            }
        })


    }

    /**
     * On a successful, non-empty page the rows are added, or replace the list during a refresh. A
     * page of 10 or more rows shows the footer, because more may follow: 10 rows keeps loading
     * possible, while 7 rows removes the footer. An empty page clears the list only during a
     * refresh, and a null result leaves the rows as they were.
     */
    override fun getArticalPayUserListView(payCommentBean: PayCommentBean?) {
        if (payCommentBean != null) {
            if (payCommentBean.isSuccess && payCommentBean.list != null && payCommentBean.list.size > 0) {
                if(refreshing) users.clear()
                users.addAll(payCommentBean.list)
                adapter.notifyDataSetChanged()
                if (payCommentBean.list.size >= 10) {
                    //有更多数据可以加载
                    setFooterVisible(true)
                } else {
                    setFooterVisible(false)
                }

                if (refreshing) {
                    listView?.finishRefresh()
                }
                refreshing = false
                loadingMore = false
            } else {
                if(refreshing) users.clear()
                adapter.notifyDataSetChanged()
                //数据加载成功，但是没有评论数据
                setFooterVisible(false)
            }

        } else {
            //数据加载不成功
            setFooterVisible(false)
        }
        // Runs on every path, so a failed or empty answer also ends the refresh spinner and clears
        // both flags.
        if (refreshing) listView?.finishRefresh()
        refreshing = false
        loadingMore = false
    }

    /**
     * 设置footerView显示或隐藏
     *
     * @param isVisible
     */
    fun setFooterVisible(isVisible: Boolean) {
        if (listView != null) {
            if (isVisible) {
                // The footer is created once and reused on later calls.
                if (footerView == null) footerView = FooterView(context)
                footerView!!.setTextView(context.getResources().getString(R.string.newslist_more_loading_text))
                footerView!!.setGravity(Gravity.CENTER)
                footerView!!.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
                // Adding it only when the list does not already have one footer stops it from
                // being added twice.
                if (listView!!.footerViewsCount != 1) {
                    listView!!.addFooterView(footerView)
                }
            } else {
                listView!!.removeFooterView(footerView)
            }
        }
    }



    override fun dismiss() {
        super.dismiss()
        startHideAnimation()
    }

    private fun startHideAnimation() {
        // Moves the content from where it is down by its own height, out of view.
        val animHide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        )
        animHide.duration = 300
        animHide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Calls Dialog's own dismiss, bypassing the override, so it does not start another
                // animation.
                super@UserListPopWindow.dismiss()//动画结束后才真正执行dismiss
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        contentLayout?.startAnimation(animHide)
    }

    //下拉刷新函数
    fun onMyRefresh() {
        Logger.warn("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")

        if (NetworkUtil.isNetworkAvailable(context)) {
            refreshing = true
            loadingMore = false
            // Refresh always restarts from the first page, and the callback replaces the list
            // because refreshing is true.
            pageIndex = 0//刷新到第一页
            presenter?.loadArticalPayUserList(articleId!!, ""+pageIndex)
        } else {
            ToastUtils.showShort(ReaderApplication.applicationContext, context.resources.getString(R.string.network_error))
            listView?.finishRefresh()
        }
    }

    //加载更多
    fun onMyGetBootom() {
        Logger.warn("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtil.isNetworkAvailable(context)) {
            refreshing = false
            loadingMore = true
            // The page number goes up before the request, so the first load-more after the initial
            // load asks for page 1.
            pageIndex++
            presenter?.loadArticalPayUserList(articleId!!, ""+pageIndex)
        } else {
            ToastUtils.showShort(ReaderApplication.applicationContext, context.resources.getString(R.string.network_error))
            // Without a network the page number is left as it was, and the footer is hidden so the
            // bottom does not keep showing the loading text.
            setFooterVisible(false)
        }
    }


    class Builder(context: Context,  aid: String, height: Int) {
        private val dialog: UserListPopWindow

        init {
            val view = LayoutInflater.from(context).inflate(
                R.layout.popup_pay_user_list, null) as LinearLayout
            // This container is passed as dialogLayout and becomes the view that the hide
            // animation moves.
            val container = view.findViewById<View>(R.id.pay_user_list_lay) as LinearLayout
            dialog = UserListPopWindow(context, view, container,  aid,height)
        }

        fun show(): UserListPopWindow {
            // Calling show again while the dialog is visible does nothing except return the same
            // dialog.
            if (!dialog.isShowing) {
                dialog.show()
            }
            return dialog
        }

        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        }


    }
}
