/*
 * Binds asset items to the single item layout passed in by the caller, using one CategoryDO for
 * the whole list. The category's cid decides whether series text shows. Its show_list_type decides
 * whether the description is handled and is passed to ImageLoader as the image style.
 */
package com.nornezo.nxgd.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.util.ImageLoader;

import java.util.List;

public class WasuColumnAdapter extends BaseQuickAdapter<AssetItemBean, BaseViewHolder> {

    private CategoryDO type;

    public WasuColumnAdapter(int layoutResId, List<AssetItemBean> data, CategoryDO types) {
        super(layoutResId, data);
        type = types;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetItemBean item) {

        TextView tv_asset_desc = helper.getView(R.id.tv_asset_desc);
        TextView tv_asset_title = helper.getView(R.id.tv_asset_title);
        ImageView iv_image = helper.getView(R.id.iv_asset);
        ImageView imgCorner = helper.getView(R.id.img_corner);
        // The corner mark is always cleared and never loaded here, so column rows show no corner
        // image.
        imgCorner.setImageDrawable(null);

        // Same rule as the selection list except for the 宠物 name check: series shows unless cid is
        // "1" or the item type is "other", and only when non-empty.
        String series = !"1".equals(type.cid) && !"other".equals(item.type)
                && !TextUtils.isEmpty(item.series) ? item.series : "";
        helper.setText(R.id.tv_asset_series, series);

        // The description is touched only in list style 0. When desc is empty it is hidden and the
        // title may take two lines.
        if (type.show_list_type == 0) {
            if (!TextUtils.isEmpty(item.desc)) {
                tv_asset_desc.setVisibility(View.VISIBLE);
                tv_asset_desc.setText(item.desc);
            } else {
                tv_asset_desc.setVisibility(View.GONE);
                tv_asset_title.setMaxLines(2);
            }
        }

        ImageLoader.loadAssetImage(mContext, item, iv_image, type.show_list_type);
        // The title falls back to name; if both are empty, an empty string is shown.
        String title = TextUtils.isEmpty(item.title) ? item.name : item.title;
        tv_asset_title.setText(TextUtils.isEmpty(title) ? "" : title);
    }

}
