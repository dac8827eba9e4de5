// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (renamed com.nornezo.adapter.base): LoadMoreView, the load-more footer.
package com.nornezo.adapter.base.loadmore;

import android.view.View;

import com.nornezo.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), status == STATUS_LOADING);
        show(holder, getLoadEndViewId(), status == STATUS_END);
        // The fail view is always hidden: this stub has no STATUS_FAIL, which in
        // BaseRecyclerViewAdapterHelper shows it.
        show(holder, getLoadFailViewId(), false);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        if (id != 0 && holder.getView(id) != null) {
            holder.getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
