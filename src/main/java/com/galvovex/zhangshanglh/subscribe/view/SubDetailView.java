/*
 * Declares one callback that receives a response as a String.
 */
package com.galvovex.zhangshanglh.subscribe.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface SubDetailView extends BaseView {
    void getSubDetailViewK(String response);
}
