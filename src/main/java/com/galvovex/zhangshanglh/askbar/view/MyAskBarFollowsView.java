/*
 * Receives a page of followed items; the list is empty on failure.
 */
package com.galvovex.zhangshanglh.askbar.view;

import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

/**
 * 我的问吧关注
 */
public interface MyAskBarFollowsView {
    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list);
}
