// Stand-in for the MobTech ShareSDK platform cn.sharesdk.tencent.qq.QQ (its client is not on this device).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
