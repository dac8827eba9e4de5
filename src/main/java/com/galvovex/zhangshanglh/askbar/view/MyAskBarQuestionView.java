/*
 * Receives a page of the user's questions; the list is empty on failure.
 */
package com.galvovex.zhangshanglh.askbar.view;

import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

public interface MyAskBarQuestionView {
    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list);
}
