// Stand-in for the MobTech ShareSDK platform cn.sharesdk.sina.weibo.SinaWeibo (its client is not on this device).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
