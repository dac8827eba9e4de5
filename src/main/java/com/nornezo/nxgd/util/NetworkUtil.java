/*
 * Reports whether any network that the connectivity service lists is Wi-Fi and currently
 * connected.
 */
package com.nornezo.nxgd.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查工具
 */

public class NetworkUtil {

    /**
     * 检查是否是wifi
     */
    public static boolean isWifiConnected(Context contex){
        // 获取手机所有连接管理对象（包括wi-fi,net等连接的管理）
        ConnectivityManager manager = (ConnectivityManager) contex.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing service or network list counts as no Wi-Fi rather than an error; the loop
        // returns on the first connected Wi-Fi entry.
        if (null != manager) {
            // 获取网络连接管理的对象
            NetworkInfo[] info = manager.getAllNetworkInfo();

            if (null != info) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getType() == ConnectivityManager.TYPE_WIFI && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
