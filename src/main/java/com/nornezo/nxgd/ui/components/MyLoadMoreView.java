/*
 * Load-more footer that maps the base class's loading, failed and ended states to views inside
 * wasu_ptr_common_foot. Each id returned here must exist in that layout.
 */
package com.nornezo.nxgd.ui.components;

import com.nornezo.adapter.base.loadmore.LoadMoreView;
import com.nornezo.nxgd.R;

/**
 * 列表底部“加载更多”视图。
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.wasu_ptr_common_foot;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
