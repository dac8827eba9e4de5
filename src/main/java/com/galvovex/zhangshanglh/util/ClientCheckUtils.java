/*
 * Checks for the share apps by asking the PackageManager for each package's info; a
 * NameNotFoundException means the package is not installed.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the share target apps are installed.
 */
public class ClientCheckUtils {

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        // Either of the two packages counts as QQ being available.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
