/*
 * Subclass of the circleimageview library's CircleImageView that only forwards its three
 * constructors, so layouts can use it from this app's view package and it behaves the same.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，即开源控件 de.hdodenhof:circleimageview 的 CircleImageView
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
