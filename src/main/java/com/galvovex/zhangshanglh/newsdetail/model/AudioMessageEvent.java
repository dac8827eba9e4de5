/*
 * Mutable holder of audio playback flags, an audio url and position, and the news detail response
 * they belong to, with a toString that lists its fields.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;

public class AudioMessageEvent {

    public boolean isNext;
    public boolean isStop;
    public boolean isPlaying;
    public boolean isKill;
    public String audioUrl;
    public NewsDetailResponse newsDetailResponse;
    public boolean isNewDetail;
    public int audioPosition;
    public boolean isAudioCompletion;

    @Override
    public String toString() {
        // audioPosition is not printed, so two events that differ only in position give the same
        // string.
        return "AudioMessageEvent{" +
                "isNext=" + isNext +
                ", isStop=" + isStop +
                ", isPlaying=" + isPlaying +
                ", isKill=" + isKill +
                ", audioUrl='" + audioUrl + '\'' +
                ", newsDetailResponse=" + newsDetailResponse +
                ", isNewDetail=" + isNewDetail +
                ", isAudioCompletion=" + isAudioCompletion +
                '}';
    }
}
