// Stand-in for MobCommons' ErrorLogger: errors go to the log.
package com.mob.commons.device;

import android.util.Log;

public class ErrorLogger {
    private static final ErrorLogger instance = new ErrorLogger();

    public static ErrorLogger getInstance() {
        return instance;
    }

    public void log(Throwable t) {
        Log.w("MobCommons", t);
    }
}
