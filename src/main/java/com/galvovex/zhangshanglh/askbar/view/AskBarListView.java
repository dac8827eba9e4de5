/*
 * Contract for a screen that shows a paged ask-bar list, together with its paging state and the
 * result of a follow action.
 */
package com.galvovex.zhangshanglh.askbar.view;

import com.galvovex.zhangshanglh.home.model.AskBarListResponse;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;

/**
 * 提问列表
 *
 */
public interface AskBarListView extends BaseView {
    /**
     * lastId marks where this page ends.
     */
    void showAskBarList(ArrayList<AskBarListResponse.ListEntity> list, int lastId);

    void showListState(boolean hasMore, int pageSize, int statusCode);

    /**
     * index identifies the list item the follow result belongs to.
     */
    void followResult(String data,int index);
}
