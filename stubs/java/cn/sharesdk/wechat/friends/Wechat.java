// Stand-in for the MobTech ShareSDK platform cn.sharesdk.wechat.friends.Wechat (its client is not on this device).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
