/*
 * Single callback through which a discussion list response is handed over to its receiver.
 */
package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;

public interface TopicDiscussListView {

    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse);

}
