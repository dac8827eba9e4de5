/*
 * Mutable event holding playback control flags (next, resume, pause, stop, play news detail), an
 * audio url, a map of extra string parameters and the current news detail response.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

public class NewsDetailInfoEvent {

    public boolean isNext;
    public boolean isResume;
    public boolean isPause;
    public boolean isStop;
    public boolean isPlayNewsDetail;

    public HashMap<String, String> extraParams;

    public String audioUrl;

    /**
     * 当前新闻详情的信息
     */
    public NewsDetailResponse newsDetailResponse;
}
