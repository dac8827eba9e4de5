/*
 * Renders a list of strings as series title tabs, giving the row whose adapter position equals the
 * stored position a highlight color on both its text and its underline view, and giving every
 * other row white text with a transparent line. setPosition only changes the stored value, so rows
 * that are already bound keep their old colors until they are bound again.
 */
package com.nornezo.nxgd.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;

import java.util.List;

public class WasuPlayerSeriesTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row. A value outside the list range leaves every row
     * unhighlighted.
     */
    private int position;

    public WasuPlayerSeriesTitleAdapter(List<String> data, int position) {
        super(R.layout.wasu_item_pop_series_title, data);
        this.position = position;
    }
    @Override
    protected void convert(BaseViewHolder holder, String string) {
        TextView txt = holder.getView(R.id.tv_series_title);
        txt.setText(string);
        View view = holder.getView(R.id.view_line);
        if(position==holder.getAdapterPosition()){
            txt.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_f45335_color));
            view.setBackgroundResource(R.color.wasu_f45335_color);
        }else{
            txt.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_white));
            view.setBackgroundResource(R.color.wasu_transparent);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
