/*
 * The same decoration as DividerItemDecoration, built only from a caller-supplied drawable instead
 * of the theme divider.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 以给定 Drawable 为分割线，与 DividerItemDecoration 同一实现
 */
public class DrawableDividerDecoration extends DividerItemDecoration {

    public DrawableDividerDecoration(Context context, Drawable divider) {
        super(context, divider);
    }
}
