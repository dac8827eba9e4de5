// Stand-in for the MobTech ShareSDK platform cn.sharesdk.tencent.qzone.QZone (its client is not on this device).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
