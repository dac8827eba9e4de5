/*
 * Callback that passes a column id, as a string, to the view.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.view.base.BaseView;

/**
 * 晒一晒栏目
 */
public interface SunColumnsView extends BaseView {
    void getSunColumnsX(String columnId);
}
