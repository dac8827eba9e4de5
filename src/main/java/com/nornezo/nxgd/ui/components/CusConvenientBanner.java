/*
 * Banner that keeps the outer layout from taking over its gestures. On every touch event,
 * including ACTION_DOWN, it asks the given parent not to intercept, and it lifts that request on
 * ACTION_UP or ACTION_CANCEL. Until setParentView is called, no request is made.
 */
package com.nornezo.nxgd.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nornezo.banner.ConvenientBanner;

/**
 * 轮播图：横向拖动时不让外层（下拉刷新、列表）抢走触摸事件。
 */
public class CusConvenientBanner<T> extends ConvenientBanner<T> {
    private ViewGroup parentView;

    public CusConvenientBanner(Context context) {
        super(context);
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            int action = ev.getAction();
            parentView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
