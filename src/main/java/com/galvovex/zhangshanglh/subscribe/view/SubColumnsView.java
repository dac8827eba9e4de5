/*
 * Declares one callback that receives a response as a String.
 */
package com.galvovex.zhangshanglh.subscribe.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface SubColumnsView extends BaseView {
    void getSubColumnsView(String response);
}
