/*
 * Callback that hands each loaded live-room response to the view.
 */
package com.galvovex.zhangshanglh.newsdetail.view;

import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;
import com.galvovex.zhangshanglh.view.base.BaseView;

/**
 * 聊天室
 */

public interface LivingDetailView extends BaseView {
    void showLiving(LivingResponse livingResponse);
}
