/*
 * Marker view interface adding nothing beyond what BaseView declares.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface ContentView extends BaseView {
}
