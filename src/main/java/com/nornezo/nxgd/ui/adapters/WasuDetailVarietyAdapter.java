/*
 * Renders variety-show entries with an image, a formatted update date and a short name. The entry
 * whose id equals the selected id gets the highlight text color. setSelectedId only stores the id,
 * so the caller rebinds the rows to refresh the highlight.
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

public class WasuDetailVarietyAdapter extends BaseQuickAdapter<SonListDO, BaseViewHolder> {
    private String mSelectedId;

    public WasuDetailVarietyAdapter(List<SonListDO> data, String selectedId) {
        super(R.layout.wasu_item_detail_variety, data);
        mSelectedId = selectedId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SonListDO meta) {
        ImageView image = helper.getView(R.id.detail_image);
        String name = meta.name;
        // Keeps only the part after the last underscore, so "abc_第3期" shows "第3期". split drops
        // trailing empty pieces, so "abc_" shows "abc".
        if (null != name && name.contains("_")) {
            String[] split = name.split("_");
            name = split[split.length - 1];
        }

        // meta.time goes to TimeUtils.formatDate without an emptiness check, unlike the player
        // popup list.
        helper.setText(R.id.detail_update, TimeUtils.formatDate(meta.time))
                .setText(R.id.detail_title, name);

        // A missing picture is passed as an empty string rather than null.
        ImageLoader.loadUrlImage(mContext, TextUtils.isEmpty(meta.pic) ? "" : meta.pic, image);

        // Highlighting requires a non-empty selected id; a null meta.id simply fails equals.
        if (!TextUtils.isEmpty(mSelectedId) && mSelectedId.equals(meta.id)) {
            helper.setTextColor(R.id.detail_title, ContextCompat.getColor(mContext, R.color.wasu_f45335_color));
        } else {
            helper.setTextColor(R.id.detail_title, ContextCompat.getColor(mContext, R.color.wasu_474747_color));
        }

    }

    public void setSelectedId(String selectedId) {
        mSelectedId = selectedId;
    }
}
