/*
 * Divider decoration with no behaviour of its own; it only forwards the context to
 * DividerItemDecoration.
 */
package com.galvovex.zhangshanglh.widget.decoration;

import android.content.Context;

import com.galvovex.zhangshanglh.widget.DividerItemDecoration;

/**
 * 列表分割线（系统 listDivider），与 DividerItemDecoration 同一实现
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context) {
        super(context);
    }
}
