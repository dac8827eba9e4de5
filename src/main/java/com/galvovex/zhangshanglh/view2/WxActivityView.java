/*
 * Callback receiving WeChat activity data; does not extend BaseView.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.home.model.HomeWxResponse;

/**
 * 获取微信活动数据
 */
public interface WxActivityView {
  void getWxActivityData(HomeWxResponse wxResponse);
}
