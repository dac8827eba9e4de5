/*
 * Formats a color int as uppercase #RRGGBB by keeping only the low 24 bits.
 */
package com.galvovex.zhangshanglh.util;

public class ColorUtils {

    /**
     * 把颜色值转换为 #RRGGBB 格式的十六进制字符串（忽略透明度）
     */
    public static String toHexColor(int colorInt) {
        return String.format("#%06X", 0xffffff & colorInt);
    }
}
