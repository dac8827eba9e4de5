/*
 * Lists series title strings in a popup, each shown through MediaUtils.stripEpisodeSuffix. The row
 * whose adapter position equals the stored position is highlighted. setPosition only stores the
 * index, so the rows must be rebound to move the highlight.
 */
package com.nornezo.nxgd.ui.adapters;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.util.MediaUtils;

import java.util.List;

public class WasuDetailPopSeriesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the highlighted row; a value outside the list range highlights nothing.
     */
    private int position;

    public WasuDetailPopSeriesAdapter(List<String> data, int pos) {
        super(R.layout.wasu_search_result_pop_title, data);
        position = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_series_title = helper.getView(R.id.tv_series_title);
        tv_series_title.setText(MediaUtils.stripEpisodeSuffix(item));

        if (position == helper.getAdapterPosition()) {
            tv_series_title.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_f45335_color));
            tv_series_title.setBackgroundResource(R.drawable.wasu_shape_text);
        } else {
            tv_series_title.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_474747_color));
            tv_series_title.setBackgroundResource(R.color.wasu_transparent);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
