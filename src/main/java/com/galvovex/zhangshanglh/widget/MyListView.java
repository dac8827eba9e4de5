/*
 * Adds only constructors to NonScrollListView, so it behaves exactly as that class.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.zhangshanglh.view.NonScrollListView;

/**
 * 与 view.NonScrollListView 同一控件
 */
public class MyListView extends NonScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
