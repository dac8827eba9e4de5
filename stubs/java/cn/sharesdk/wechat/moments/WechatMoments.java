// Stand-in for the MobTech ShareSDK platform cn.sharesdk.wechat.moments.WechatMoments (its client is not on this device).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
