/*
 * Binds episode items into a grid of numbered cells for a download picker. Each cell shows a
 * zero-padded episode number and a border and text color that mark the episode whose id equals
 * mSelectedId. A corner badge is chosen from the episode's sign text, and the download-state icon
 * is blanked. setSelectedId and setVipType only store new values, so the new selection shows on
 * the next bind.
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

public class WasuPlayerTVDownloadAdapter extends BaseQuickAdapter<AssetDramaItemBean, BaseViewHolder> {

    private String mSelectedId;
    private int vipType;
    public WasuPlayerTVDownloadAdapter(List<AssetDramaItemBean> data, String seletedId, int vip_type) {
        super(R.layout.wasu_item_player_download_episode, data);
        this.mSelectedId = seletedId;
        this.vipType = vip_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetDramaItemBean item) {
        TextView episodeNum = helper.getView(R.id.episode_num);
        ImageView iv_new_notice_corner = helper.getView(R.id.iv_new_notice_corner);
        String episode_no = item.episode_no;
        // Only one-character numbers are padded, so "7" becomes "07" while "12" is left as is. A
        // null episode_no is passed to setText unchanged.
        if (episode_no != null && episode_no.length() == 1)
            episode_no = "0" + item.episode_no;
        episodeNum.setText(episode_no);
        // Matching is done by episode id, not by position. Both ids must be non-empty, so an empty
        // selection never matches an item with an empty id.
        if (!TextUtils.isEmpty(mSelectedId) && !TextUtils.isEmpty(item.episodeid) && mSelectedId.equals(item.episodeid) ) {
            helper.setBackgroundRes(R.id.layout_item, R.drawable.wasu_pop_item_episode_border_pressed);
            episodeNum.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_f45335_color));
        } else {
            episodeNum.setTextColor(ContextCompat.getColor(mContext, R.color.wasu_white));
            helper.setBackgroundRes(R.id.layout_item, R.drawable.wasu_pop_item_episode_border_normal);
        }
        // "预告" and "最新" each pick their own badge image. Any non-empty sign makes the badge
        // visible, and an empty or null sign hides it.
        if(!TextUtils.isEmpty(item.episode_sign)) {
            if (item.episode_sign.equals("预告")) {
                iv_new_notice_corner.setImageResource(R.drawable.wasu_icon_detail_from);
            } else if (item.episode_sign.equals("最新")) {
                iv_new_notice_corner.setImageResource(R.drawable.wasu_icon_detail_new);
            }
            iv_new_notice_corner.setVisibility(View.VISIBLE);
        }else{
            iv_new_notice_corner.setVisibility(View.GONE);
        }
        // Every row gets the transparent color as its download-state image, whatever the item
        // holds.
        helper.setImageResource(R.id.iv_new_download_state, R.color.wasu_transparent);
    }

    public void setSelectedId(String selectedId) {
        this.mSelectedId = selectedId;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

}
