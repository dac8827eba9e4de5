package com.galvovex.zhangshanglh.topicPlus.view;

/**
 * topic专题活动跟页面相关类的管理
 */

public interface TopicViewMarker {
}
