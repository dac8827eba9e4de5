package com.galvovex.zhangshanglh.widget;

/**
 * 视频列表宿主（列表页 Fragment）的标记接口，视频列表适配器由此持有宿主
 */
public interface VideoListCallback {
}
