/*
 * A centered, padded row holding a gray "搜索" hint, built in code. It sets no click handler itself,
 * so callers attach one to the whole bar.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表顶部的搜索栏，点击进入搜索；可整体显示或隐藏
 */
public class SearchBar extends LinearLayout {

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(context);
        hint.setText("搜索");
        hint.setTextColor(0xFF999999);
        addView(hint);
    }

    public void setBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
