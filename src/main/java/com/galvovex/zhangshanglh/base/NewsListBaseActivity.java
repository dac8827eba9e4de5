/*
 * Base for activities that show a ListViewOfNews with pull-to-refresh, load-more and footer views.
 * setListView stores the list and the operation callback, builds the footers, and registers this
 * activity as the refresh and bottom listener when the subclass enables them. onRefresh and
 * onGetBottom set isRefresh and isGetBootom so the subclass knows which kind of load is running.
 * They then call onMyRefresh or onMyGetBootom. The addFootView methods add or remove footers once
 * data arrives and need setListView to have run first.
 */
package com.galvovex.zhangshanglh.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.FooterNoDataView;
import com.galvovex.zhangshanglh.widget.FooterView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

/**
 * 新闻列表基类
 */
public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public ListViewOfNews listViewOfNews;
    public FooterView footerView = null;

    public FooterNoDataView footerNoDataView = null;

    public boolean isRefresh = false;
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;

    @Override
    protected void initData() {
        // isFirst stays true until the first refresh or load-more, which lets subclasses tell the
        // initial load from later ones.
        isFirst = true;
    }

    public void setListView(ListViewOfNews listView, ListViewOperationInterface listViewOperationInterface) {
        this.listViewOfNews = listView;

        // A transparent cache color hint and a fade length of zero keep the list from drawing a
        // solid background or faded edges while it scrolls.
        listView.setCacheColorHint(activityContext.getResources().getColor(R.color.transparent));
        listView.setFadingEdgeLength(0);
        this.operationListener = listViewOperationInterface;
        initFooterView();
        // Pull-to-refresh is registered only when isRefreshEnabled returns true, load-more only
        // when isLoadMoreEnabled returns true.
        if (isRefreshEnabled()) {
            this.listViewOfNews.setOnRefreshListener(this);
        }
        if (isLoadMoreEnabled()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }

    }

    private ListViewOperationInterface operationListener;

    public void initFooterView() {
        footerView = new FooterView(activityContext);
        footerView.setTextView(activityContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        footerNoDataView = new FooterNoDataView(activityContext);
        footerNoDataView.setGravity(Gravity.CENTER);

        // themeGray 1 gives grey, 0 with a non-empty themeColor gives the parsed color, and
        // anything else gives theme_color; for example, themeGray 0 with an empty themeColor falls
        // through to theme_color.
        if (themeData.themeGray == 1) {
            footerNoDataView.setGrayView(true);
            footerColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            footerNoDataView.setGrayView(false);
            footerColor = Color.parseColor(themeData.themeColor);
        } else {
            footerNoDataView.setGrayView(false);
            footerColor = getResources().getColor(R.color.theme_color);
        }
        footerView.setGrayColor(footerColor);

    }

    public void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(activityContext.getString(R.string.newslist_more_loading_text));
            // The footer is added only when the list's footer count is not 1, so a second call
            // with one footer already attached adds nothing; only the count is checked, not which
            // view is attached.
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
        }
    }

    /**
     * 加载更多
     */
    public void addFootViewForPayListView(boolean hasMore) {
        // A new bottom view is inflated on every call and styled as a rounded bar, filled and
        // outlined with the footer color, with a radius of 30 px and a 1 px stroke.
        View bottom = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        View pay_comment_bottom_bool = bottom.findViewById(R.id.pay_comment_bottom_bool);
        if (themeData.themeGray == 1) {
            footerColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            footerColor = Color.parseColor(themeData.themeColor);
        } else {
            footerColor = getResources().getColor(R.color.theme_color);
        }

        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(footerColor);
        myGrad.setCornerRadius(30);
        myGrad.setStroke(1, footerColor);
        pay_comment_bottom_bool.setBackgroundDrawable(myGrad);

        if (hasMore) {
            footerView.setTextView(activityContext.getString(R.string.newslist_more_loading_text));
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }

            if (listViewOfNews.getFooterViewsCount() == 1) {
                listViewOfNews.removeFooterView(bottom);
            }

        } else {
            // With no more pages, the loading footer is swapped for the bottom view, which is
            // added only if the footer count is not 1.
            listViewOfNews.removeFooterView(footerView);

            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(bottom);
            }
        }
    }

    /**
     * 内容为空时的底部显示
     */
    public void addFootViewForSubListView(boolean hasMore, int footerColor) {
        // The null check allows this to be called before setListView. Here hasMore true attaches
        // footerNoDataView as a non-selectable footer with the given background, and false removes
        // it.
        if (listViewOfNews != null) {
            if (hasMore) {
                if (listViewOfNews.getFooterViewsCount() != 1) {
                    footerNoDataView.setBackgroundColor(footerColor);
                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }
            } else {
                listViewOfNews.removeFooterView(footerNoDataView);

            }
        }
    }

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isLoadMoreEnabled();

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Any refresh or load-more ends the first-load state.
        if (isFirst) {
            isFirst = false;
        }

        // isRefresh and isGetBootom are set as a pair, so after either callback exactly one of
        // them is true.
        isRefresh = true;
        isGetBootom = false;
        // operationListener is set only by setListView, which registers this callback in the first
        // place.
        operationListener.onMyRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        operationListener.onMyGetBootom();
    }

    /**
     * Holds the most recently computed footer color, written by both initFooterView and
     * addFootViewForPayListView.
     */
    private int footerColor;


    public interface ListViewOperationInterface {
        /**
         * listView刷新
         */
        public void onMyRefresh();

        /**
         * listView加载更多
         */
        public void onMyGetBootom();

    }

}
