/*
 * Reads the platform navigation_bar_height dimension in pixels, returning 0 when its resource id
 * is not found.
 */
package com.galvovex.zhangshanglh;

import android.content.Context;

/**
 * 导航栏高度（系统 dimen navigation_bar_height）
 */
public class NavigationBarUtil {

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
