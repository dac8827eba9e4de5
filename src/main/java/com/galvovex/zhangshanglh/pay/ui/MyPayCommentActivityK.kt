/*
 * Shows the signed-in user's paid-comment records in a paged list with pull-to-refresh and
 * load-more. initData binds PayCommentAdapter to payDataList, creates MyPayListPresenter with this
 * activity as its view, and requests page 0 for the account's uid. The presenter answers through
 * getMyPayListView. onMyRefresh and onMyGetBootom set the isRefresh/isGetBootom flags and pageNum
 * before each request, and getMyPayListView reads those flags to decide whether to replace or
 * append rows. The theme's themeGray value picks grey, the parsed theme colour or the default
 * theme colour for the status bar and the loading indicator.
 */
package com.galvovex.zhangshanglh.pay.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.NewsListBaseActivity
import com.galvovex.zhangshanglh.memberCenter.beans.Account
import com.galvovex.zhangshanglh.pay.PayCommentBean
import com.galvovex.zhangshanglh.pay.adapter.PayCommentAdapter
import com.galvovex.zhangshanglh.pay.callback.MyPayView
import com.galvovex.zhangshanglh.pay.presenter.MyPayListPresenter
import com.galvovex.zhangshanglh.util.NetworkUtil
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.galvovex.zhangshanglhCommon.log.Logger
import android.widget.ImageView
import com.galvovex.zhangshanglh.widget.ListViewOfNews

class MyPayCommentActivityK : NewsListBaseActivity(), MyPayView, NewsListBaseActivity.ListViewOperationInterface {
    var myPayListPresenterImlK: MyPayListPresenter? = null
    /**
     * Zero-based page index, sent to the presenter as a decimal string. Refresh resets it to 0 and
     * each load-more adds 1.
     */
    var pageNum: Int = 0
    var payBean: PayCommentBean? = null
    var myPayListAdapterK: PayCommentAdapter? = null
    /**
     * This list instance is handed to the adapter in initData, and later changes are made in place
     * with clear and addAll before notifyDataSetChanged.
     */
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList<PayCommentBean.ListBean>()
    var uid: String = ""
    /**
     * Lazy, so findViewById runs on first access. That access must come after the layout from
     * getLayoutId is inflated, or the lookup returns null and !! throws.
     */
    private val my_pay_comment_lv by lazy { findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!! }
    private val my_pay_comment_no_data_iv by lazy { findViewById<ImageView>(R.id.my_pay_comment_no_data_iv)!! }

    /**
     * Throws ClassCastException at construction if the application context does not implement
     * ThemeData.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    override fun onMyRefresh() {
        if (NetworkUtil.isNetworkAvailable(activityContext)) {
            isRefresh = true
            isGetBootom = false
            // Refresh restarts at page 0 so that a non-empty reply replaces the rows instead of
            // appending.
            pageNum = 0
            myPayListPresenterImlK?.loadMyPayList(uid, pageNum.toString())
        } else {
            ToastUtils.showShort(applicationContext, resources.getString(R.string.network_error))
        }
        // The footer is removed and the refresh indicator ends right away, before the reply
        // arrives. getMyPayListView adds the footer back if a full page comes in.
        addFootViewForPayListView(false)
        my_pay_comment_lv.finishRefresh()
    }

    override fun onMyGetBootom() {

        if (NetworkUtil.isNetworkAvailable(activityContext)) {
            isRefresh = false
            isGetBootom = true
            // Incremented before the request. After pages 0 and 1 have loaded, the next call asks
            // for "2".
            pageNum++
            myPayListPresenterImlK?.loadMyPayList(uid, pageNum.toString())
        } else {
            ToastUtils.showShort(applicationContext, resources.getString(R.string.network_error))
            // When offline, the footer is removed so the list stops showing loading, and pageNum
            // is left unchanged.
            addFootViewForPayListView(false)
        }

    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    // A page with data replaces the list on refresh and appends on load-more. A successful but
    // empty page clears the list only on refresh. A null response with no records shown hides the
    // list and leaves the no-data image showing.
    override fun getMyPayListView(payCommentBean: PayCommentBean?) {
        if (payCommentBean != null) {
            if (payCommentBean.isSuccess() && payCommentBean.getList() != null && payCommentBean.getList().size > 0) {
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                    }
                }
                if (isGetBootom) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    }
                }
                payDataList?.addAll(payCommentBean.getList())
                myPayListAdapterK?.notifyDataSetChanged()
                // Ten or more records is taken to mean another page may follow, so the footer
                // stays. For example, 10 records keep it and 7 remove it.
                if (payCommentBean.getList().size >= 10) {
                    addFootViewForPayListView(true)
                } else {
                    addFootViewForPayListView(false)
                }
            } else {
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                        myPayListAdapterK?.notifyDataSetChanged()
                    }
                }
                // Any empty or unsuccessful reply removes the footer, whether it answered a
                // refresh or a load-more.
                addFootViewForPayListView(false)
            }
        } else {
            if (payDataList.isNullOrEmpty()) {
                my_pay_comment_lv.visibility = View.GONE
            }
            // Saturation 0 turns the no-data image greyscale. This happens only on a null response
            // while the grey theme is active.
            if (themeData.themeGray == 1) {
                var matrixpic: ColorMatrix = ColorMatrix()
                matrixpic.setSaturation(0f)
                var filter: ColorMatrixColorFilter = ColorMatrixColorFilter(matrixpic)
                my_pay_comment_no_data_iv.setColorFilter(filter)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_pay_comment
    }

    override fun initView() {

        // window.statusBarColor exists from API 21, so older versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            //取消设置Window半透明的Flag
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Adding and then clearing leaves the translucent-status flag off, whatever its
            // earlier state.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //注意1：如果需要自定义状态栏 需要加入此Flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置statusbar的颜色
            if (themeData.themeGray == 1) {
                // themeGray 1 selects grey and 0 parses themeColor, where Color.parseColor throws
                // IllegalArgumentException on an unparseable string. Any other value falls back to
                // the default theme colour.
                window.statusBarColor = activityContext.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            } else {
                window.statusBarColor = activityContext.resources.getColor(R.color.theme_color)
            }
        }
        setSwipeBackEnable(true)
    }

    override fun initData() {
        var account: Account = getAccountInfo();
        // Appending an empty string only ensures uid is a String. It is sent unchanged with every
        // page request.
        uid = account.uid.toString() + ""
        payBean = PayCommentBean()
        if (themeData.themeGray == 1) {
            my_pay_comment_lv.setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else if (themeData.themeGray == 0) {
            my_pay_comment_lv.setLoadingColor(Color.parseColor(themeData.themeColor))
        } else {
            my_pay_comment_lv.setLoadingColor(resources.getColor(R.color.theme_color))
        }
        // The adapter is attached before the first request, so the presenter's reply always has a
        // list to fill.
        myPayListAdapterK = PayCommentAdapter(payDataList, this)
        my_pay_comment_lv.setAdapter(myPayListAdapterK)
        myPayListPresenterImlK = MyPayListPresenter(this)
        myPayListPresenterImlK?.loadMyPayList(uid, pageNum.toString())
        // Passes this activity as the ListViewOperationInterface whose onMyRefresh and
        // onMyGetBootom are overridden above.
        setListView(my_pay_comment_lv, this)
        var account1: Account = getAccountInfo();
        // Logs the account uid at warn level each time the screen initialises.
        Logger.warn("=====uid======", account1.uid.toString() + "")
    }

    override fun handleIntentExtras(extras: Bundle?) {
    }

    override fun needsBackButton(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        var title = resources.getString(R.string.interaction_my_pay)
        return title
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Presenter errors and loading states produce no UI here, because these MyPayView callbacks
     * have empty bodies.
     */
    override fun showError(msg: String?) {
    }

    fun showException(errorMsg: String?) {
    }

    override fun showNetError() {
    }
}
