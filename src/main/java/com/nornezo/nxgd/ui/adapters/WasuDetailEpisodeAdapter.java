/*
 * Renders one cell per episode number. The cell whose episodeid equals the selected id is
 * highlighted, and a corner badge is chosen from episode_sign. setSelectedId only stores the new
 * id, so the caller has to rebind the rows for the highlight to move.
 */
package com.nornezo.nxgd.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetDramaItemBean;

import java.util.List;

public class WasuDetailEpisodeAdapter extends BaseQuickAdapter<AssetDramaItemBean, BaseViewHolder> {
    /**
     * When this is null or empty, no cell is highlighted.
     */
    private String mSelectedId;

    public WasuDetailEpisodeAdapter(List<AssetDramaItemBean> data, String selectedId) {
        super(R.layout.wasu_item_detail_episode, data);
        mSelectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetDramaItemBean item) {
        TextView episode_num = ((TextView) helper.getView(R.id.episode_num));
        ImageView iv_new_notice_corner = helper.getView(R.id.iv_new_notice_corner);

        String episode_no = item.episode_no;
        // A one-character number is zero-padded, so "7" shows as "07" while "12" is unchanged. A
        // null number is passed to setText as null.
        if (null != episode_no && episode_no.length() == 1) {
            episode_no = "0" + item.episode_no;
        }
        episode_num.setText(episode_no);

        //与选中的 episodeid 比较以确定选中项
        if (!TextUtils.isEmpty(mSelectedId) && !TextUtils.isEmpty(item.episodeid)
                && mSelectedId.equals(item.episodeid)) {
            episode_num.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_f45335_color));
            episode_num.setBackgroundResource(R.drawable.wasu_search_edit_yellow_line_bg);
        } else {
            episode_num.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_474747_color));
            episode_num.setBackgroundResource(R.color.wasu_f8f8f8_color);
        }

        // "预告" and "最新" each pick their own icon. Any other non-empty sign makes the badge view
        // visible without setting an image on it.
        if (!TextUtils.isEmpty(item.episode_sign)) {
            iv_new_notice_corner.setVisibility(View.VISIBLE);
            if (item.episode_sign.equals("预告"))
                iv_new_notice_corner.setImageResource(R.drawable.wasu_icon_detail_from);
            else if (item.episode_sign.equals("最新"))
                iv_new_notice_corner.setImageResource(R.drawable.wasu_icon_detail_new);
        } else {
            iv_new_notice_corner.setVisibility(View.GONE);
        }
    }

    public void setSelectedId(String selectedId) {
        mSelectedId = selectedId;
    }
}
