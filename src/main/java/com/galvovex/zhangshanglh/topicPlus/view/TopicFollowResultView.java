/*
 * View callback reporting a signup result with the user ID and list position.
 */
package com.galvovex.zhangshanglh.topicPlus.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

/**
 * 报名返回结果
 */

public interface TopicFollowResultView extends BaseView {
    void followResult(String userId, int position);//报名回调函数
}
