/*
 * Callback that hands the view its detail data as string key-value pairs.
 */
package com.galvovex.zhangshanglh.newsdetail.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.HashMap;

public interface SpecialDetailView extends BaseView {
    void getSpecialData(HashMap<String, String> map);
}
