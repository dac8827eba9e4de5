/*
 * Callback handing a pager its default column plus the list of top columns to show.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;

public interface ServiceViewPagerView extends BaseView {
    void getServiceViewPagerColumns(NewColumn defaultColumn, ArrayList<NewColumn> topColumns);
}
