// Stand-in for the belratix news SDK's Logger.
package com.belratix.newssdk.util;

import android.util.Log;

public class Logger {
    public static boolean debug;

    public static void log(String msg) {
        if (debug) Log.d("NewsSdk", msg);
    }

    public static void logError(String msg, Throwable t) {
        Log.e("NewsSdk", msg, t);
    }
}
