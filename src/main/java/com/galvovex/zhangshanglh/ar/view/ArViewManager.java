/*
 * Holds one manager per Activity: asking with a different Activity replaces the singleton. The
 * ARController is made on first request and reused after that.
 */
package com.galvovex.zhangshanglh.ar.view;

import android.app.Activity;

import com.baidu.ar.ARController;

/**
 * Keeps the one AR controller of the AR screen; release() drops it so the next screen makes its own.
 */
public class ArViewManager {
    private static ArViewManager instance;

    private final Activity activity;
    private ARController arController;

    private ArViewManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ArViewManager getInstance(Activity activity) {
        // Activities are compared by identity, so a recreated Activity gets a fresh manager and
        // controller.
        if (instance == null || instance.activity != activity) {
            instance = new ArViewManager(activity);
        }
        return instance;
    }

    public ARController createArController() {
        if (arController == null) {
            arController = new ARController(activity);
        }
        return arController;
    }

    public void release() {
        arController = null;
        // The singleton is cleared only if it is still this manager, so a newer one is not
        // dropped.
        synchronized (ArViewManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
