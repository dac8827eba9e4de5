/*
 * Exposes ViewUtil's fast-click check under the name isFastDoubleClick.
 */
package com.galvovex.zhangshanglh.digital.click;

/**
 * 防止连续点击，与 ViewUtil 同一工具
 */
public class DoubleUtils extends ViewUtil {

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
