/*
 * Interface that adds no methods of its own to BaseView.
 */
package com.galvovex.zhangshanglh.subscribe.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface SubscribeBaseView extends BaseView {

}
