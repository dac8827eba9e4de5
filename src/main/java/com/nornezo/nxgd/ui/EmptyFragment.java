/*
 * Placeholder fragment with no content; newInstance simply constructs one.
 */
package com.nornezo.nxgd.ui;

/**
 * 详情数据到来前占位的空页面。
 */
public class EmptyFragment extends BaseFragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }
}
