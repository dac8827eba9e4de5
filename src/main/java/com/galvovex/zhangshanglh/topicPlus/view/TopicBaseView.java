package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

/**
 * 活动的baseview
 */
public interface TopicBaseView extends BaseView {

}
