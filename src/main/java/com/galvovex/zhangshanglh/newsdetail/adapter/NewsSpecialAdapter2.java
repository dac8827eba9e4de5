/*
 * List adapter for the special-topic screen, with one SpecialItemView row per
 * NewsSpecialDataResponse column. Rows are created once and reused through a tag holder, and each
 * getView call pushes that position's data and the read-count flag into the row.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;

/**
 * 专题(新) 新闻适配器
 */
public class NewsSpecialAdapter2 extends BaseAdapter {
    private ArrayList<NewsSpecialDataResponse> items;
    private Context context;
    private Activity activity;

    /**
     * Stays false until setHideReadCount is called, and only rows bound after that call use the
     * new value.
     */
    private boolean hideReadCount = false;


    /**
     * The list is kept by reference, so later changes to it show up on the next getView without
     * copying.
     */
    public NewsSpecialAdapter2(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> subColumnData) {
        this.activity = activity;
        this.context = context;
        this.items = subColumnData;
    }

    public void setHideReadCount(boolean hideReadCountFromServer){
        hideReadCount = hideReadCountFromServer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new SpecialItemView is built only when there is no recycled view, and its inner list
     * adapter starts from the column at that first position. Both new and recycled rows are then
     * refilled with the current position's data.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder viewHolder;
        if (convertView == null) {
            SpecialItemView itemView = new SpecialItemView(context,activity,items,position);
            convertView = itemView;
            viewHolder = new ItemHolder();
            viewHolder.itemView = itemView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemHolder) convertView.getTag();
        }
        Logger.info("NewsSpecialAdapter2","NewsSpecialAdapter2-hideReadCountFromServer-1:"+hideReadCount);
        // Refilled on every call, because a recycled row may still show another column's articles.
        viewHolder.itemView.setSpecialItemData(items.get(position),hideReadCount);
        return convertView;
    }

    static class ItemHolder{
        SpecialItemView itemView;
    }


}
