/*
 * Gives other names to NetworkUtil.isNetworkAvailable: the forms that take a Context pass it
 * straight through, and the forms without arguments use ReaderApplication.applicationContext, so
 * that field must be set before they run.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;

import com.galvovex.zhangshanglh.ReaderApplication;

/**
 * 与 NetworkUtil 同一工具；无参数的方法使用应用上下文
 */
public class NetworkUtils extends NetworkUtil {

    public static boolean isAvailable() {
        return isNetworkAvailable(ReaderApplication.applicationContext);
    }

    public static boolean isNetworkConnected() {
        return isAvailable();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkReachable(Context context) {
        return isNetworkAvailable(context);
    }
}
