/*
 * Binds assets into vertical poster cards. Each card loads a poster image with Glide, shows a
 * display name and shows an optional series label.
 */
package com.nornezo.nxgd.ui.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetItemBean;

import java.util.List;

public class WasuRelatedTvOrFilmAdapter extends BaseQuickAdapter<AssetItemBean, BaseViewHolder> {

    public WasuRelatedTvOrFilmAdapter(List<AssetItemBean> data) {
        super(R.layout.wasu_item_assert_v,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetItemBean item) {
        ImageView imageView = (ImageView)helper.getView(R.id.assert_image);
        // The intro picture is preferred and pic is only the fallback. The same default drawable
        // serves as both placeholder and error image.
        Glide.with(mContext).load(TextUtils.isEmpty(item.intropic) ? item.pic:
                item.intropic ).placeholder(R.drawable.wasu_default_logo_list_v)
                .error(R.drawable.wasu_default_logo_list_v).into(imageView);
        // A non-empty title wins over name. If both are empty, the content label is set to "".
        String name  = "";
        if (!TextUtils.isEmpty(item.title))
            name = item.title;
        else {
            name = item.name;
        }
        // The series label is hidden when series is empty, so no blank badge takes up space.
        helper.setText(R.id.assert_content, TextUtils.isEmpty(name) ? "" : name)
                .setText(R.id.assert_title, (TextUtils.isEmpty(item.series)? "" : item.series))
                .setVisible(R.id.assert_title, !TextUtils.isEmpty(item.series));
    }
}
