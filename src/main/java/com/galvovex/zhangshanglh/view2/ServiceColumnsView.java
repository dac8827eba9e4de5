/*
 * Callbacks delivering service news items as string maps, whether a next page exists with the
 * current page number, and a service column.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ServiceColumnsView extends BaseView {

    void getServiceNewListData(ArrayList<HashMap<String, String>> result);

    void isHashNextPager(boolean isHashNextPager, int currentPager);

    void getServiceColumnsID(NewColumn newColumn);
}
