// Stand-in for the Youzan SDK growinganalytics Logger.
package com.youzan.mobile.growinganalytics;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
