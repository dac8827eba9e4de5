// Stand-in for the MobTech ShareSDK cn.sharesdk.framework.ShareSDK: gives the platforms by name; none has its client on this device (sign-in is refused), a share handed to one completes (see Platform).
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static Platform[] getPlatformList() {
        return new Platform[]{new Wechat(), new WechatMoments(), new SinaWeibo(), new QQ(), new QZone(),
                new ShortMessage(), new Email(), new Facebook()};
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : getPlatformList()) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
