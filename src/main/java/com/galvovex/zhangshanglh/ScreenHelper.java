/*
 * Looks up the platform status_bar_height dimension and returns its pixel size, or 0 when the
 * resource is absent.
 */
package com.galvovex.zhangshanglh;

import android.content.Context;

/**
 * 屏幕尺寸：状态栏高度（系统 dimen status_bar_height）
 */
public class ScreenHelper {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
