package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;

/**
 *  栏目分类
 */
public interface  ColumnClassifyView extends BaseView {

    //显示栏目分类
    void showColumnClassify(ColumnClassifyResponse columnResponse);

}
