/*
 * Another name for CircleProgressDrawable that passes the context and parent view through
 * unchanged.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.view.View;

/**
 * 加载动画 Drawable，与 CircleProgressDrawable 同一实现
 */
public class LoadingDrawable extends CircleProgressDrawable {

    public LoadingDrawable(Context context, View parent) {
        super(context, parent);
    }
}
