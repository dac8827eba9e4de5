/*
 * Binds a mixed list of AssetItemBean rows to layouts chosen by view type. Type 6 is a section
 * heading. Type 10 is a "change" row whose click bumps the item's change_count and hands it to the
 * listener. Types 0, 1 and 9 are asset cards with image, corner mark, series text, optional
 * description and title. The CategoryDO given to the constructor decides whether series text is
 * shown. The listener is set afterwards through setiChangeiLstener; while it is null, change
 * clicks do nothing.
 */
package com.nornezo.nxgd.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nornezo.adapter.base.BaseMultiItemQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.ItemClickListener;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.util.ImageLoader;
import com.nornezo.nxgd.util.ScreenUtils;

import java.util.List;

/**
 * 精选列表适配器
 */
public class WasuChiceAdapter extends BaseMultiItemQuickAdapter<AssetItemBean, BaseViewHolder> {

    private ItemClickListener iChangeiLstener;

    /**
     * It must not be null once asset rows (types 0, 1, 9) are bound, because their series rule
     * reads cid and name from it.
     */
    private CategoryDO types;

    public WasuChiceAdapter(List<AssetItemBean> data, CategoryDO type) {
        super(data);
        addItemType(6, R.layout.wasu_item_chanel_home_head);
        addItemType(0, R.layout.wasu_item_asset_h);
        addItemType(1, R.layout.wasu_item_asset_v);
        addItemType(9, R.layout.wasu_item_vip_img);
        addItemType(10, R.layout.wasu_item_change);
        types = type;
    }

    public void setiChangeiLstener(ItemClickListener iChangeiLstener) {
        this.iChangeiLstener = iChangeiLstener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AssetItemBean item) {
        switch (helper.getItemViewType()) {
            case 6:
                String title = TextUtils.isEmpty(item.title) ? item.name : item.title;
                helper.setText(R.id.tv_column_title, title)
                        .setGone(R.id.view_line_top, helper.getLayoutPosition() == 1);
                break;
            case 10:
                helper.getView(R.id.ll_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iChangeiLstener != null) {
                            // The count is raised before the callback, so the listener sees the
                            // new value. Nothing changes if no listener is set.
                            item.change_count++;
                            iChangeiLstener.onclick(item);
                        }
                    }
                });
                break;
            default:

                ImageView iv_image = helper.getView(R.id.iv_asset);
                // The cast requires that the iv_asset image's parent is a FrameLayout in all three
                // card layouts.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_image.getLayoutParams();
                if (helper.getItemViewType() == 9) {
                    // Type 9 cards are sized from the screen width at a 200:640 ratio: a 1080 px
                    // wide screen gives 1080 × 0.3125 = 337.5, truncated to 337. Other types keep
                    // their layout height.
                    params.height = (int) (ScreenUtils.getScreenWidth(mContext) * (200 / 640.0));
                }
                iv_image.setLayoutParams(params);

                ImageView imgCorner = helper.getView(R.id.img_corner);
                TextView tv_asset_desc = helper.getView(R.id.tv_asset_desc);
                LinearLayout ll_asset = helper.getView(R.id.ll_asset);
                // Series text shows only when the category cid is not "1", the item type is not
                // "other", the category name is not 宠物 and series is non-empty. Otherwise an empty
                // string clears what a recycled view held.
                String series = !"1".equals(types.cid)
                        && !"other".equals(item.type)
                        && !"宠物".equals(types.name)
                        && !TextUtils.isEmpty(item.series) ? item.series : "";
                helper.setText(R.id.tv_asset_series, series);

                if (helper.getItemViewType() == 0 || helper.getItemViewType() == 1) {
                    // Only type 0 can show a description, and only when desc is non-empty. Type 1
                    // always hides it, and type 9 never touches it.
                    if (!TextUtils.isEmpty(item.desc) && helper.getItemViewType() != 1) {
                        tv_asset_desc.setVisibility(View.VISIBLE);
                        tv_asset_desc.setText(item.desc);
                    } else {
                        tv_asset_desc.setVisibility(View.GONE);
                    }
                }


                if (!TextUtils.isEmpty(item.mark_img)) {
                    Glide.with(mContext).load(item.mark_img).into(imgCorner);
                } else {
                    // Clearing the drawable keeps a recycled view from showing the previous item's
                    // corner mark.
                    imgCorner.setImageDrawable(null);
                }
                ImageLoader.loadAssetImage(mContext, item, iv_image, helper.getItemViewType());

                // The title falls back to name when title is empty; if both are empty, an empty
                // string is shown.
                String title2 = TextUtils.isEmpty(item.title) ? item.name : item.title;
                helper.setText(R.id.tv_asset_title, TextUtils.isEmpty(title2) ? "" : title2);
                // Divider items get an extra left inset of x12. Every card keeps the y37 bottom
                // padding.
                if (item.isNeedDivider) {
                    ll_asset.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.x12),
                            0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.y37));
                } else {
                    ll_asset.setPadding(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.y37));
                }
                break;
        }
    }
}
