// Stand-in for the Aliyun player SDK's MediaInfo: the duration (ms) of the loaded media.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
