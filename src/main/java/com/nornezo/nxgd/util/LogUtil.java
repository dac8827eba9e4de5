/*
 * Writes messages at error level under one fixed tag, suppressed whenever enabled is false.
 */
package com.nornezo.nxgd.util;

import android.util.Log;

/**
 * log 打印工具
 */
public class LogUtil {

    public static boolean enabled = true;

    public static void log(String message) {
        if (enabled) {
            Log.e("wasu_model_log", message);

        }
    }

}
