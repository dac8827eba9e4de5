package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

/**
 * The five flags default to false. extraParams, audioUrl and newsDetailResponse stay null until
 * the sender sets them.
 */
public class NewsDetailInfoEvent {

    public boolean isFlagA;
    public boolean isFlagB;
    public boolean isFlagC;
    public boolean isFlagD;
    public boolean isFlagE;

    public HashMap<String, String> extraParams;

    public String audioUrl;

    /**
     * 当前新闻详情的信息
     */
    public NewsDetailResponse newsDetailResponse;
}
