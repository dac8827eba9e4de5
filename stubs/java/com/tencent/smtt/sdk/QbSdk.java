// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.QbSdk: no X5 core is downloaded; the web views run on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    private static final Map<String, Object> settings = new HashMap<>();
    private static TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param x5Core true when the X5 core was loaded; false means the system WebView is used */
        void onViewInitFinished(boolean x5Core);
    }

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }

    public static void setTbsListener(TbsListener listener) {
        // The listener is kept but never called, while X5 reports core download and install
        // progress through it.
        tbsListener = listener;
    }

    /** Reports, on the main thread, that the core is ready and that it is the system WebView (no X5 core). */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
