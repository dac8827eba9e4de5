/*
 * Shows the child columns of a tv-cast column in a pull-to-refresh list. parseArguments reads a
 * ColumnClassifyResponse under "column" and seeds columnId and the initial list. initViews picks
 * the theme colour and builds the adapter from that list. A pull-to-refresh asks LocationPresenter
 * for the sub-columns of columnId. getSunColumnsX then refills the adapter with the entries whose
 * isHide is 0, and each of its branches ends the refresh.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.column.presenter.LocationPresenter;
import com.galvovex.zhangshanglh.view2.SunColumnsView;
import com.galvovex.zhangshanglh.tvcast.adapter.TvCastListAdapter;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播电视列表页
 */
public class TvCastFragment extends BaseAccountFragment implements SunColumnsView,
        ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    @Bind(R.id.loading_layout)
    LinearLayout loading_layout;

    @Bind(R.id.listView)
    ListViewOfNews listView;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private TvCastListAdapter listAdapter;
    /**
     * Starts empty so setupListView has a list even when no "column" argument was given.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays -1 when no "column" argument arrived. onRefresh then only stops the refresh spinner.
     */
    private int columnId = -1;
    int themeColor;
    private ColumnClassifyResponse columnResponse;
    private LocationPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_fragment_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // themeGray 1 gives grey, 0 gives the parsed themeColor, and anything else gives
        // R.color.theme_color. The detail activity uses black for that last case instead.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        listView.setLoadingColor(themeColor);
        avloadingprogressbar.setIndicatorColor(themeColor);
        setupListView();
    }

    private void setupListView() {
        // The adapter also receives themeGray, so it can style rows for the grey theme itself.
        listAdapter = new TvCastListAdapter(context, columns, themeColor, themeData.themeGray);
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(this);
        listView.setOnGetBottomListener(this);
    }

    @Override
    protected void onVisible() {

    }

    private void loadColumns(int columnID) {
        // The presenter is created on the first refresh and reused afterwards. onDestroy cancels
        // it and drops it.
        if (null == presenter) {
            presenter = new LocationPresenter(this);
        }
        // The id is sent as a decimal string; for example, 42 becomes "42".
        presenter.loadSunColumns("" + columnID);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onRefresh() {
        if (columnId < 0) {
            listView.finishRefresh();
            return;
        } else {
            loadColumns(columnId);
        }
    }

    @Override
    public void onGetBottom() {
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // getArguments() must be non-null. Without the key, columnId stays -1 and the list stays
        // empty.
        if (!(getArguments()).containsKey("column")) {
            return;
        }

        columnResponse = (ColumnClassifyResponse) getArguments().getSerializable("column");
        // The response's getColumn() must be non-null here, or this line throws.
        columnId = columnResponse.getColumn().getColumnID();
        columns = columnResponse.getColumns();
    }

    @Override
    public void getSunColumnsX(String json) {
        if (json != null && !json.equals("")) {
            ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(json);
            // A response that fails to parse, or has no columns, leaves the current rows
            // untouched.
            if (columnsResponse == null || columnsResponse.getColumns() == null) {
                listView.finishRefresh();
                return;
            }
            columns = columnsResponse.getColumns();
            // The old rows are cleared first, so after a refresh the list shows only the latest
            // response.
            listAdapter.clearColumns();
            // Stepping i back after a removal re-checks the element that shifted into slot i. For
            // isHide values [0,1,1,0], this removes both middle entries and leaves two.
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }
            listAdapter.appendColumns(columns);
            listView.finishRefresh();
        } else {
            listView.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the pending request and dropping the presenter means a later refresh would
        // build a new one.
        if (null != presenter) {
            presenter.cancelRequest();
            presenter = null;
        }
    }


}
