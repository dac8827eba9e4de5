/*
 * Callbacks the home screen implements to receive paging results, header and indicator flags, top
 * columns, and the initial news list and appended pages, each item a string map, plus app close
 * and loading spinner control redeclared from BaseView.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface HomeView extends BaseView {

    //显示更多内容
    void showPageResult(boolean refreshStyle, int topColumnId, int currentPage, int column_id);
    //若需要顶部布局 显示header & indicator
    void showLoadFlags(boolean needHeader, boolean needIndicator);
    //显示顶部的栏目
    void showNewColumns(ArrayList<NewColumn> topColumns);
    //显示初始数据
    void showNewsList(ArrayList<HashMap<String, String>> result);
    //上拉加载更多data
    void showMoreNewsList(ArrayList<HashMap<String, String>> result);
    //退出app
    void showCloseApp();
    //加载圈圈
    @Override
    void showLoading();
    @Override
    void hideLoading();

}
