/*
 * XRecyclerView subclass that adds no behaviour; both constructors only forward to the parent, so
 * it can be inflated from layout XML.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 下拉刷新/上拉加载列表（XRecyclerView）
 */
public class XMyRecyclerView extends XRecyclerView {

    public XMyRecyclerView(Context context) {
        super(context);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
