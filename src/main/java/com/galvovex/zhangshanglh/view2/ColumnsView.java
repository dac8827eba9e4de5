package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;

/**
 *  栏目
 */
public interface  ColumnsView extends BaseView {

    //显示栏目
    void showColumns(ColumnsResponse columnResponse);

}
