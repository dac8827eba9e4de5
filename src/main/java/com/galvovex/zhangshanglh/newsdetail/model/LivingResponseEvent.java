/*
 * Mutable holder for live broadcast details: a title, a header image url, a flag, the stream and
 * article info from a LivingResponse, a state and a type.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;

public class LivingResponseEvent {
    public String liveTitle;
    public String headerImgUrl;
    public int flag;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;
    public int liveState;
    /**
     * liveType starts at 1 and isLoading at false. toString prints neither of them, nor liveState.
     */
    public int liveType = 1;

    public boolean isLoading = false;

    @Override
    public String toString() {
        return "LivingResponseEvent{" +
                "liveTitle='" + liveTitle + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", flag=" + flag +
                ", liveStream=" + liveStream +
                ", articleInfo=" + articleInfo +
                '}';
    }
}
