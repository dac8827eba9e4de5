/*
 * Returns the current display width in physical pixels from the context's resource display
 * metrics.
 */
package com.nornezo.nxgd.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    // 通过Context 取到屏幕宽度
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return dm.widthPixels;
    }

}
