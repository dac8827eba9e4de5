/*
 * Adds only constructors to NonScrollGridView, so it behaves exactly as that class.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.zhangshanglh.view.NonScrollGridView;

/**
 * 与 view.NonScrollGridView 同一控件
 */
public class MyGridView extends NonScrollGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
