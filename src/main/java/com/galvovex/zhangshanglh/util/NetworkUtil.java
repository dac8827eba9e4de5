/*
 * Answers connectivity questions from the active network that ConnectivityManager reports. Both
 * public checks go through getActiveNetworkInfo and return false when no network is active.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */

public class NetworkUtil {

    /**
     * 判断当前的网络是否为WIFI
     *
     * @return true WIFI可用; false 不可用
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Only the network type is checked here, not whether the connection state is established.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断当前网络是否可用
     *
     * @return 是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return (networkInfo != null && networkInfo.isAvailable());
    }

    /**
     * 获取当前网络连接信息
     *
     * @return NetworkInfo
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The context must be non-null, and the system service is looked up again on every call.
        return cm.getActiveNetworkInfo();
    }
}
