// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.util.UiThreadUtil: runs code on the main thread.
package com.baidu.ar.util;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
