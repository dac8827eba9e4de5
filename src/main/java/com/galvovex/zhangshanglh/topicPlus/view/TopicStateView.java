package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

/**
 * 活动用户相关的 baseview
 */
public interface TopicStateView extends BaseView {

}
