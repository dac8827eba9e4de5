/*
 * Pull-to-refresh frame that installs a classic header at construction. The header is registered
 * both as the header view and as a UI handler, so it follows pull and refresh states.
 */
package com.nornezo.nxgd.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新容器，带经典刷新头。
 */
public class CusCommonPtrFrameLayout extends PtrFrameLayout {

    public CusCommonPtrFrameLayout(Context context) {
        this(context, null);
    }

    public CusCommonPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
