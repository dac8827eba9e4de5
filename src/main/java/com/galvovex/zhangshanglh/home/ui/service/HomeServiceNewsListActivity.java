/*
 * Shows a paged, refreshable news list for one service column. handleIntentExtras reads the column
 * id, name and column bean, initView sets colours and the list view and builds the presenter, and
 * initData starts a column lookup by id. The ServiceColumnsView callbacks then receive the
 * resolved column, each page of news rows and the paging state. That state is kept in newsList and
 * lastFileId and reused by the refresh and load-more handlers. The list adapter is created when
 * the first page arrives and is reused after that.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.base.NewsListBaseActivity;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.column.presenter.ServiceNewsListPresenter;
import com.galvovex.zhangshanglh.view2.ServiceColumnsView;
import com.galvovex.zhangshanglh.home.ui.adapter.NewsAdapter;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeServiceNewsListActivity extends NewsListBaseActivity implements
        ServiceColumnsView, NewsListBaseActivity.ListViewOperationInterface {
    @Bind(R.id.lv_home_service_newlist)
    ListViewOfNews lvHomeServiceNewlist;
    @Bind(R.id.contentInit_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    private int columnId = 0;
    private Column column;
    private String columnName;
    /**
     * Rows shown by the adapter. Its size is sent as the offset when the next page is requested.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
    private ServiceNewsListPresenter listPresenter;
    /**
     * Id returned with the last page. It is 0 until isHashNextPager runs and is passed back to
     * load the following page.
     */
    private int lastFileId = 0;
    private int loadingColor;

    private NewsAdapter newsAdapter;

    private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // A missing thisAttID gives 0. A present but non-numeric string makes Integer.parseInt
        // throw NumberFormatException.
        columnId = extras.containsKey("thisAttID") ? Integer.parseInt(extras.getString("thisAttID")) : 0;
        columnName = extras.getString("columnName");
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) extras.getSerializable("column"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_newlist_activity;
    }

    @Override
    protected void initView() {
        // Colour rule: themeGray 1 picks the grey resource, 0 parses the theme colour string
        // (Color.parseColor throws IllegalArgumentException if it is malformed), and any other
        // value uses the theme_color resource. Below Lollipop, loadingColor stays 0 when it is
        // passed to the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (theme.themeGray == 1) {
                loadingColor = getResources().getColor(R.color.one_key_grey);//一键换灰
            } else if (theme.themeGray == 0) {
                loadingColor = Color.parseColor(theme.themeColor);
            } else {
                loadingColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
        lvHomeServiceNewlist.setLoadingColor(loadingColor);
        // Hands the list view, with this activity as its ListViewOperationInterface, to the base
        // class.
        setListView(lvHomeServiceNewlist, this);
        listPresenter = new ServiceNewsListPresenter(this,column);
    }

    @Override
    protected void initData() {
        listPresenter.loadServiceColumnIds(columnId);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }
    /**顶部左右滑动**/
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
    @Override
    public void showLoading() {
        // Only the first load shows the full-screen indicator, tinted by the same themeGray rule
        // used in initView.
        if (isFirst) {
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (theme.themeGray == 0) {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            } else {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    public void showException(String msg) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void isHashNextPager(boolean isHashNext, int lastIndex) {
        // Stores paging state for onMyGetBootom: whether another page exists and the id to
        // continue from. The footer is added or left off to match.
        isHashMore = isHashNext;
        lastFileId = lastIndex;
        addFootViewForListView(isHashNext);
    }
    @Override
    public void getServiceColumnsID(NewColumn newColumn) {
        // If the lookup returns no column or an empty name, the column, id and title from the
        // intent are kept. Either way the first page is then requested with the current lastFileId
        // and list size, which are 0 and 0 on the first load.
        if(newColumn != null && !StringUtils.isEmpty(newColumn.columnName)) {
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            columnId = column.columnId;
            columnName = column.columnName;
            tvHomeTitle.setText(columnName);
        }
        listPresenter.loadNewsList(columnId, lastFileId, newsList.size());
    }

    @Override
    public void getServiceNewListData(ArrayList<HashMap<String, String>> lists) {
        // When the base class marks a refresh, the old rows are dropped so the new first page
        // replaces them; otherwise pages append. An empty page still updates the adapter and ends
        // the refresh.
        if (isRefresh) {
            newsList.clear();
        }
        newsList.addAll(lists);
        updateAdapter();
        lvHomeServiceNewlist.finishRefresh();
    }

    /**
     * 根据判断 看看activity各页面显示逻辑
     */
    private NewsAdapter createNewsAdapter() {
        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-currentColumn-" + columnId);
        int topNum = ColumnHelper.topItemCount;
        // The column's own top count is used only when ColumnHelper.topItemCount is 0. For
        // example, column 3 with helper 0 gives 3, and column 3 with helper 2 gives 2. A null
        // column or a column count of 0 gives the helper value.
        if (column != null && column.getColumnTopNum() != 0) {//当前栏目配置topCount
            topNum = column.getColumnTopNum();//当前栏目顶部栏数量
            if (ColumnHelper.topItemCount != 0)
                topNum = ColumnHelper.topItemCount;
        } else {
            topNum = ColumnHelper.topItemCount;
        }
        NewsAdapter mAdapter = new NewsAdapter(this, newsList, topNum, column);
        mAdapter.columnId = columnId;
        return mAdapter;
    }

    private void setupAdapter() {

        newsAdapter = createNewsAdapter();
        if (null != newsAdapter) {
            lvHomeServiceNewlist.setAdapter(newsAdapter);
        }
        lvHomeServiceNewlist.setDateByColumnId(columnId);
    }

    private void updateAdapter() {
        // The adapter is built when the first page arrives and reused after that, with the same
        // newsList handed back before it is notified.
        if (newsAdapter != null) {
            newsAdapter.setDataList(newsList);
            Logger.warn("===","==="+column.getTopCount());
            newsAdapter.notifyDataSetChanged();
        } else {
            setupAdapter();
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Refresh restarts from the beginning with file id 0 and offset 0. The old rows are
        // cleared when that page arrives, not here.
        listPresenter.loadNewsList(columnId, 0, 0);
    }

    @Override
    public void onMyGetBootom() {
        // Load-more requests a page only when the last page said more exist. For example, after
        // two pages of 20 rows it sends offset 40 with the stored lastFileId.
        if (isHashMore) {
            listPresenter.loadNewsList(columnId, lastFileId, newsList.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's requests are cancelled after the base teardown has run.
        listPresenter.cancelRequests();
    }
}
