package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailMainInfoResponse;

/**
 * topic专题活动的详情页
 */
public interface TopicDetailView extends BaseView {
    /**
     * 设置主贴的信息
     *
     * @param topicDetailResponse
     */
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailResponse);

    /**
     * 讨论贴
     *
     * @param topicDetailDiscussListResponse
     */
    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse);
}
