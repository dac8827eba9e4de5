/*
 * Banner page holder. createView builds this holder's single BannerHomeItemView, and UpdateUI
 * binds the data, tags the view with the raw position and sets its click listener, so createView
 * must run first. A click reports the position modulo count. For example, with count 4 the page at
 * position 9 reports 1, while a count of 0 leaves the position unchanged.
 */
package com.nornezo.nxgd.ui.components;

import android.content.Context;
import android.view.View;

import com.nornezo.banner.holder.Holder;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.listener.ItemActionListener;

/**
 * 轮播图的一页：BannerHomeItemView，以页码为 tag，点击回调 ItemActionListener。
 */
public class NetworkImageHolderView implements Holder<AssetItemBean> {
    private final int count;
    private final ItemActionListener listener;
    private final String channelName;
    private BannerHomeItemView view;

    public NetworkImageHolderView(int count, ItemActionListener listener, String channelName) {
        this.count = count;
        this.listener = listener;
        this.channelName = channelName;
    }

    @Override
    public View createView(Context context) {
        view = new BannerHomeItemView(context, channelName);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, final AssetItemBean data) {
        view.initData(data);
        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, data, count > 0 ? position % count : position);
                }
            }
        });
    }
}
