// Stand-in for the MobTech ShareSDK cn.sharesdk.framework.PlatformDb: the signed-in account of a platform (none without its client).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";
    private String userName = "";

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
