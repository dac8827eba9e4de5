// Stand-in for the MobTech ShareSDK platform cn.sharesdk.system.email.Email (its client is not on this device).
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }
}
