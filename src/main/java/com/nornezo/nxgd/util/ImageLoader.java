package com.nornezo.nxgd.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetItemBean;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * @param showType 显示类型（0：优先使用 pic；其他：优先使用 intropic）
     */
    public static void loadAssetImage(Context context, AssetItemBean assetItemBean, ImageView target, int showType) {

        // A null bean throws here, before any image is requested.
        String url = assetItemBean.pic;

        // Type 0 prefers pic and falls back to intropic; any other type reverses that order. If
        // both are empty, the empty url is still passed on.
        if (showType == 0) {
            if (TextUtils.isEmpty(url)) {
                url = assetItemBean.intropic;
            }

            // Each branch passes its own default drawable to both chained calls.
            Glide.e(context).a(url).b(R.drawable.wasu_default_logo_vp)
                    .a(R.drawable.wasu_default_logo_vp).a(target);
        } else {
            url = assetItemBean.intropic;
            if (TextUtils.isEmpty(url)) {
                url = assetItemBean.pic;
            }

            Glide.e(context).a(url).b(R.drawable.wasu_default_logo_list_v)
                    .a(R.drawable.wasu_default_logo_list_v).a(target);
        }

    }

    public static void loadUrlImage(Context context, String url, ImageView target) {
        Glide.e(context).a(url).b(R.drawable.wasu_default_logo_hot)
                .a(R.drawable.wasu_default_logo_hot).a(target);
    }

}
