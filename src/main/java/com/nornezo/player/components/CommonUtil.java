/*
 * Static helpers for views: finding the hosting AppCompatActivity, reading the screen width in
 * pixels and formatting a millisecond duration as a clock string.
 */
package com.nornezo.player.components;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

public class CommonUtil {
    /**
     * 得到AppCompatActivity
     * @param context context
     * @return AppCompatActivity
     */
    public static AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    /**获取屏幕宽度（像素）*/
    public static int getWindowWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;

        return dm.widthPixels;
    }

    public static String stringForTime(int timeMs) {
        // Milliseconds are truncated to whole seconds and hours are not wrapped, so 3725000 gives
        // 01:02:05 and 90000000 gives 25:00:00.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
