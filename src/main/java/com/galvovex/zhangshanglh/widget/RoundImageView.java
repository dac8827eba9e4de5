/*
 * Adds only constructors to util.RoundCornerImageView, so all of its rounding behavior comes from
 * that class.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.zhangshanglh.util.RoundCornerImageView;

/**
 * 圆角图片，与 util.RoundCornerImageView 同一控件
 */
public class RoundImageView extends RoundCornerImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
