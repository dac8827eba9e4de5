/*
 * Loads images into views with Glide, always giving a placeholder drawable that is also shown on
 * error. Asset images choose between the bean's two URL fields by a display type. They fall back
 * to the other field when the preferred one is empty, and each type has its own default logo.
 */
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

        String url = assetItemBean.pic;

        // Only 0 selects pic first; every other value, such as 1 or -1, takes the intropic-first
        // branch.
        if (showType == 0) {
            if (TextUtils.isEmpty(url)) {
                url = assetItemBean.intropic;
            }

            Glide.with(context).load(url).placeholder(R.drawable.wasu_default_logo_vp)
                    .error(R.drawable.wasu_default_logo_vp).into(target);
        } else {
            url = assetItemBean.intropic;
            if (TextUtils.isEmpty(url)) {
                url = assetItemBean.pic;
            }

            Glide.with(context).load(url).placeholder(R.drawable.wasu_default_logo_list_v)
                    .error(R.drawable.wasu_default_logo_list_v).into(target);
        }

    }

    public static void loadUrlImage(Context context, String url, ImageView target) {
        Glide.with(context).load(url).placeholder(R.drawable.wasu_default_logo_hot)
                .error(R.drawable.wasu_default_logo_hot).into(target);
    }

}
