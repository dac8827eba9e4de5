/*
 * Renders each related asset as a text row showing its title, or its name when the title is empty.
 * The row whose text equals the selected title is drawn in the accent color and the others in
 * white. setSelect replaces that title and redraws the whole list.
 */
package com.nornezo.player.components;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetItemBean;

import java.util.List;

public class PopRelatedAdapter extends BaseQuickAdapter<AssetItemBean,BaseViewHolder> {

    /**
     * Text of the selected row; an empty or null value highlights nothing.
     */
    private String defaultTitle;

    public PopRelatedAdapter(List<AssetItemBean> data,String title) {
        super(R.layout.wasu_item_player_pop_related, data);
        defaultTitle = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetItemBean item) {
        TextView textView = (TextView) helper.getView(R.id.tv_title);
        final String title;
        if (!TextUtils.isEmpty(item.title)) {
            title = item.title;
        } else {
            title = item.name;
        }
        textView.setText(title);
        // The comparison uses the same title-or-name text that is displayed, so a match depends on
        // the shown string.
        if (!TextUtils.isEmpty(defaultTitle) && defaultTitle.equals(title)) {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.wasu_f45335_color));
        } else{
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.wasu_white));
        }
    }

    public void setSelect(String title){
        defaultTitle = title;
        notifyDataSetChanged();
    }
}
