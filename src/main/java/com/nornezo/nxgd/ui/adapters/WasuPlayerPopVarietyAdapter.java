/*
 * Renders the variety-show entries in the player's popup list with a picture, name and optional
 * update date. The entry matching the selected id is highlighted with both a text color and a row
 * background. setSelectedId only stores the id, so rows must be rebound to refresh the highlight.
 */
package com.nornezo.nxgd.ui.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.SonListDO;
import com.nornezo.nxgd.util.ImageLoader;
import com.nornezo.nxgd.util.TimeUtils;

import java.util.List;

public class WasuPlayerPopVarietyAdapter extends BaseQuickAdapter<SonListDO, BaseViewHolder> {
    private String mSelectedId;

    public WasuPlayerPopVarietyAdapter(List<SonListDO> data, String selectedId) {
        super(R.layout.wasu_item_list_variety, data);
        mSelectedId = selectedId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SonListDO meta) {
        ImageView image = helper.getView(R.id.item_pic);
        ImageLoader.loadUrlImage(mContext, TextUtils.isEmpty(meta.pic) ? "" : meta.pic, image);

        helper.setText(R.id.item_name, meta.name);
        // The date row is formatted and shown only when time is non-empty; otherwise it is hidden,
        // so a recycled row never shows a stale date.
        if (!TextUtils.isEmpty(meta.time)) {
            helper.setText(R.id.item_update, TimeUtils.formatDate(meta.time));
            helper.setVisible(R.id.item_update, true);
        } else {
            helper.setVisible(R.id.item_update, false);
        }

        // Both ids must be non-empty, so an entry without an id is never highlighted. The else
        // branch resets the color and background for recycled rows.
        if (!TextUtils.isEmpty(mSelectedId) && !TextUtils.isEmpty(meta.id) &&
                mSelectedId.equals(meta.id)) {
            helper.setTextColor(R.id.item_name, ContextCompat.getColor(mContext, R.color.wasu_f45335_color));
            helper.setBackgroundRes(R.id.layout_variety, R.color.wasu_f6f6f6_color);
        } else {
            helper.setTextColor(R.id.item_name, ContextCompat.getColor(mContext, R.color.wasu_474747_color));
            helper.setBackgroundRes(R.id.layout_variety, R.color.wasu_white);
        }
    }

    public void setSelectedId(String selectedId) {
        mSelectedId = selectedId;
    }
}
