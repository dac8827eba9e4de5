/*
 * Single callback handing a TopicListBean result to the implementing view.
 */
package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;

public interface TopicFollowView {

    void getTopicFollow(TopicListBean topicListBean);
}
