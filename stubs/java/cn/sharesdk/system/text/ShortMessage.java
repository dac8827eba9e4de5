// Stand-in for the MobTech ShareSDK platform cn.sharesdk.system.text.ShortMessage (its client is not on this device).
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }
}
