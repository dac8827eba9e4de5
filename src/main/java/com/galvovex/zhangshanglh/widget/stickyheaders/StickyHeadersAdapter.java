/*
 * Supplies group ids plus creation and binding of header views; StickyHeaderDecoration caches one
 * bound header per id.
 */
package com.galvovex.zhangshanglh.widget.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶分组头的数据：相邻项 getHeaderId 相同即属同一组
 */
public interface StickyHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
