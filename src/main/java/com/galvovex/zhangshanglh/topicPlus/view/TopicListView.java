/*
 * showTopicList takes a full result, while showTopicListPage takes one page together with a
 * boolean result flag and an integer count.
 */
package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;

/**
 * 话题列表页面 View 接口
 */

public interface TopicListView extends BaseView {

    void showTopicList(TopicListBean topicListBean);//展示

    void showTopicListPage(boolean result, int sum, TopicListBean topicListBean);

}
