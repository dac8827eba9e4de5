/*
 * Base fragment for news lists: it connects a ListViewOfNews to a caller-supplied ListOperation
 * and manages three footer views ("more/loading", "no more data" and "load error"), tinting them
 * from the application theme. bindList must run first, because it stores the list and operation,
 * builds the footers and registers this fragment as refresh and bottom listener only when the
 * subclass enables each. The pull-refresh and reach-bottom callbacks record which kind of load
 * started, forward to the ListOperation and clear the pendingLoad flag that initViews sets. The
 * update methods show a footer only when the list does not already hold exactly one footer, and
 * hide it by removing it.
 */
package com.galvovex.zhangshanglh.base;

import android.graphics.Color;
import android.view.Gravity;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.FooterErrorDataView;
import com.galvovex.zhangshanglh.widget.FooterNoDataView;
import com.galvovex.zhangshanglh.widget.FooterView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;

public abstract class BaseNewsListFragment extends BaseAccountFragment
        implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener{

    /**
     * Application context cast to ThemeData; supplies the themeGray flag and the themeColor string
     * that every footer tint is chosen from.
     */
    private ThemeData themeData;

    public ListViewOfNews listView;//新闻列表
    public ListOperation listOperation;//新闻列表监听
    public FooterView footerView = null;//底部按钮"更多" 和"正在载入"
    public FooterNoDataView noDataFooter = null;//底部"没有更多"视图
    /**
     * Last tint computed for footerView; recomputed each time the "more" footer is about to be
     * added.
     */
    private int footerColor;
    /**
     * True after a pull-to-refresh, false after a reach-bottom load, so code handling the result
     * can tell a reload from an append.
     */
    public boolean refreshing=false;
    /**
     * Raised by initViews and lowered by the first refresh or bottom callback.
     */
    public boolean pendingLoad = false;//当页面没做好
    public boolean footerShown = false;
    public FooterErrorDataView errorFooter=null;

    //初始化
    public BaseNewsListFragment(){
        // Requires ReaderApplication.applicationContext to be set and to be a ThemeData before any
        // subclass is constructed, or the cast fails.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void initViews() {
        pendingLoad = true;
    }

    @Override
    public void onRefresh() {
        // The flag is set before forwarding so onMyRefresh already sees refreshing as true.
        refreshing = true;
        listOperation.onMyRefresh();
        if(pendingLoad){
            pendingLoad= false;
        }
    }

    @Override
    public void onGetBottom() {
        refreshing = false;
        listOperation.onMyGetBootom();
        if(pendingLoad){
            pendingLoad = false;
        }
    }

    /**
     * 是否支持下拉刷新
     */
    protected abstract boolean isRefreshEnabled();

    /**
     * 是否支持上拉加载更多
     */
    protected abstract boolean isLoadMoreEnabled();

    /**
     * <p>底部按钮 </p>
     * @param listViewOfNews 新闻内容控件
     * @param hasMore swicher:是否还有跟多
     */
    public void updateMoreFooter(ListViewOfNews listViewOfNews, boolean hasMore) {

        // hasMore true shows the footer with the "more" text; false removes it.
        if (hasMore == true) {
            //设置底部内容为"更多"
            footerView.setTextView(context.getString(R.string.newslist_more_text));

            // A footer is added only when the list does not hold exactly one footer, so repeated
            // calls do not stack copies: with 0 footers it is added, with 1 only the text changes.
            if (listViewOfNews.getFooterViewsCount() != 1) {
                //灰色模式
                if(themeData.themeGray==1){
                    footerColor = getResources().getColor(R.color.one_key_grey);
                }else {
                    if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        footerColor = Color.parseColor(themeData.themeColor);
                    } else {
                        footerColor = getResources().getColor(R.color.theme_color);
                    }
                }
                footerView.setGrayColor(footerColor);
                listViewOfNews.addFooterView(footerView);
            }
        }else{
            listViewOfNews.removeFooterView(footerView);
        }
    }


    /**
     * Must be called before any update method or list callback, since onRefresh dereferences
     * listOperation and the footers only exist after initFooters.
     */
    public void bindList(ListViewOfNews lvOfNews, ListOperation listViewOperationInterface) {
        this.listView = lvOfNews;
        this.listOperation = listViewOperationInterface;

        // Footers are built before the listeners are registered, so a callback never sees them
        // null.
        initFooters();
        if (this.isRefreshEnabled()){
            this.listView.setOnRefreshListener(this);
        }
        if (this.isLoadMoreEnabled()) {
            this.listView.setOnGetBottomListener(this);
        }
    }

    /**
     * <p>初始化底部三个视图
     * 1.FooterView 更多/正在载入
     * 2.FooterNoDataView 没有更多数据
     * 3.FooterErrorDataView 加载出错
     */

    public void initFooters(){
        //加载更多装饰view
        footerView = new FooterView(context);
        // The footer starts with the loading text; updateMoreFooter later switches it to "more".
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        //加载更多装饰view--没有更多数据
        noDataFooter = new FooterNoDataView(context);
        noDataFooter.setGravity(Gravity.CENTER);

        //加载更多装饰view--加载出错
        errorFooter = new FooterErrorDataView(context);
        errorFooter.setGravity(Gravity.CENTER);

        //灰色模式
        if(themeData.themeGray ==1){
            noDataFooter.setGrayView(true);
            errorFooter.setImageGray(true);
            footerColor = getResources().getColor(R.color.one_key_grey);
        }else {
            if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                noDataFooter.setGrayView(false);
                errorFooter.setImageGray(false);
                footerColor = Color.parseColor(themeData.themeColor);
            } else {
                noDataFooter.setGrayView(false);
                errorFooter.setImageGray(false);
                footerColor = getResources().getColor(R.color.theme_color);
            }
        }
        footerView.setGrayColor(footerColor);
    }


    /**
     * 显示 正在加载的footer
     * @param hasMore
     */
    public void updateLoadingFooter(boolean hasMore) {
        // listView is null until bindList runs; the call is then ignored.
        if (listView != null) {
            if (hasMore == true) {
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
                // Same single-footer guard as updateMoreFooter, but the text shown is the loading
                // text.
                if (listView.getFooterViewsCount() != 1) {
                    //灰色模式
                    if(themeData.themeGray==1){
                        footerColor = getResources().getColor(R.color.one_key_grey);
                    }else {
                        if (themeData.themeGray == 0&&!StringUtils.isEmpty(themeData.themeColor)) {
                            footerColor = Color.parseColor(themeData.themeColor);
                        } else {
                            footerColor = getResources().getColor(R.color.theme_color);
                        }
                    }
                    footerView.setGrayColor(footerColor);
                    listView.addFooterView(footerView);
                }
            }else{
                listView.removeFooterView(footerView);
            }
        }
    }

    /**
     * 显示 没有更多的有footer
     * @param hasMore
     */
    public void updateNoDataFooter(boolean hasMore, int color) {
        if (listView != null) {
            if (hasMore==true) {
                if (listView.getFooterViewsCount() != 1) {
                    // The caller's color becomes the no-data footer's background before it is
                    // added.
                    noDataFooter.setBackgroundColor(color);
                    //灰色模式
                    if(themeData.themeGray==1){
                        noDataFooter.setGrayView(true);
                    }else {
                        noDataFooter.setGrayView(false);
                    }
                    // Passing null data and false for isSelectable keeps the no-data footer from
                    // reacting to taps as a list item.
                    listView.addFooterView(noDataFooter, null, false);
                }
            }else{
                listView.removeFooterView(noDataFooter);
            }
        }
    }

    /**
     * 根据状态显示或隐藏footer
     * @param swicher
     */
    public void updateFooterState(int swicher, String toastMsg, int padingTopBottom) {
        // swicher 1 shows the no-data footer, 2 the error footer with toastMsg and
        // padingTopBottom, 3 the tinted "more" footer, and any other value removes all three.
        if (listView != null) {
            //显示没有更多
            if (swicher == 1) {
                if (listView.getFooterViewsCount() != 1) {
                    //灰色模式
                    if(themeData.themeGray==1){
                        noDataFooter.setGrayView(true);
                    }else {
                        noDataFooter.setGrayView(false);
                    }
                    listView.addFooterView(noDataFooter, null, false);
                }
            //显示错误信息
            }else if(swicher == 2){
                Logger.verbose("zzz", "addErrorDataFootViewForListView:"+toastMsg);
                if (listView.getFooterViewsCount() != 1) {
                    errorFooter.setTextView(toastMsg);
                    // Only the top padding is set; left, right and bottom are forced to 0.
                    errorFooter.setPadding(0, padingTopBottom, 0, 0);

                    //灰色模式
                    if (themeData.themeGray == 1) {
                        errorFooter.setImageGray(true);
                    } else {
                        errorFooter.setImageGray(false);
                    }

                    listView.addFooterView(errorFooter, null, false);
                }

            } else if(swicher == 3){
                if (listView.getFooterViewsCount() != 1) {
                    //灰色模式
                    if(themeData.themeGray==1){
                        footerColor = getResources().getColor(R.color.one_key_grey);
                    }else {
                        if (themeData.themeGray == 0&&!StringUtils.isEmpty(themeData.themeColor)) {
                            footerColor = Color.parseColor(themeData.themeColor);
                        } else {
                            footerColor = getResources().getColor(R.color.theme_color);
                        }
                    }
                    footerView.setGrayColor(footerColor);
                    listView.addFooterView(footerView);
                }
            }else{//隐藏所有footer
                // Each removal is null-guarded because the footer fields are public and may not
                // have been built by initFooters.
                if (footerView != null) {
                    listView.removeFooterView(footerView);
                }
                if (noDataFooter != null) {
                    listView.removeFooterView(noDataFooter);
                }
                if (errorFooter != null) {
                    listView.removeFooterView(errorFooter);
                }
            }
        }
    }


    /**
     * 给外部提供的接口
     */
    public interface ListOperation{

        /**
         * Called after refreshing is set to true on a pull-to-refresh.
         */
        void onMyRefresh();

        /**
         * Called after refreshing is set to false when the list reaches its bottom.
         */
        void onMyGetBootom();
    }

}
