// Stand-in for the belratix news SDK's page-statistics agent MAgent: records page visits in the log only.
package com.belratix.android;

import android.content.Context;
import android.util.Log;

public class MAgent {
    private static boolean debug;
    private static long resumedAt;

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void onResume(Context context) {
        resumedAt = System.currentTimeMillis();
        if (debug) Log.d("MAgent", "onResume " + context);
    }

    public static void onPause(Context context) {
        if (debug) Log.d("MAgent", "onPause " + context + " after " + (System.currentTimeMillis() - resumedAt) + " ms");
    }
}
