/*
 * Scales each page by its distance from the centre: 1 at position 0, shrinking linearly to
 * minScale at ±1, and minScale beyond that. With minScale 0.8, a page at position 0.5 gets 0.9.
 */
package com.nornezo.nxgd.ui.components;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 两侧页面缩小到 minScale，当前页原大。
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    public ZoomOutPageTransformer(Context context, float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = position < -1 || position > 1 ? minScale
                : Math.max(minScale, 1 - Math.abs(position) * (1 - minScale));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
