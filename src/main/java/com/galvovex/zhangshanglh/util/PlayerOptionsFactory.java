package com.galvovex.zhangshanglh.util;

import com.pili.pldroid.player.AVOptions;

/**
 * 播放器配置项
 */

public class PlayerOptionsFactory {

    public static AVOptions createPlayerOptions() {
        AVOptions av = new AVOptions();

// the unit of timeout is ms
        av.setInteger("timeout", 10 * 1000);

        // 0 means the source is not treated as a live stream.
        av.setInteger("live-streaming", 0);
//int/bool 是否开启 MediaCodec 硬解
        av.setInteger("mediacodec", 0);
        av.setInteger("prefer-format", 2);

        boolean disableLog = false;
        // disableLog is fixed at false, so log-level is always 0.
        av.setInteger("log-level", disableLog ? 5 : 0);
        return av;
    }
}
