/*
 * Callback that receives the clicked item as a string map.
 */
package com.galvovex.zhangshanglh.widget;

import java.util.HashMap;

/**
 * 头部轮播图点击回调，参数为被点击的稿件
 */
public interface HeaderClickListener {
    void onHeaderClick(HashMap<String, String> news);
}
