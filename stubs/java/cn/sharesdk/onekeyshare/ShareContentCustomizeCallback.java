// Stand-in for MobTech's OnekeyShare cn.sharesdk.onekeyshare.ShareContentCustomizeCallback: fills the share content for the chosen platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
