/*
 * Single callback through which a loaded discussion content response is handed to the view.
 */
package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.topicPlus.bean.TopicDiscussContentResponse;

public interface TopicDiscussContentView {

    public void setTopicDiscussContent(TopicDiscussContentResponse topicDetailDiscussListResponse);

}
