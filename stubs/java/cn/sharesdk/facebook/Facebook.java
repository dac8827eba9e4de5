// Stand-in for the MobTech ShareSDK platform cn.sharesdk.facebook.Facebook (its client is not on this device).
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}
