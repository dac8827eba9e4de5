/*
 * Builds GradientDrawable backgrounds whose four corners share one radius. A drawable is either
 * filled in one color, outlined in one color, or filled with a separate border color. Radius and
 * stroke width pass straight to GradientDrawable, which takes them in pixels.
 */
package com.galvovex.zhangshanglh.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角Drawable工厂
 */
public class CornerDrawableFactory {
    /**
     *
     * @param radius 圆角半径
     * @param color 圆角颜色 填充色或边框色
     * @param isFill 填充 true 否则 false(边框)
     * @param strokeWidth 边框宽度
     * @note 填充与strokeWidth无关的
     */
    public static GradientDrawable createRoundedDrawable(int radius,int color,boolean isFill,int strokeWidth) {
        // Eight values give an x and a y radius for each of the four corners, all equal here.
        float outerRadii[] = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(outerRadii);
        gradientDrawable.setColor(isFill ? color : Color.TRANSPARENT);// 填充
        // Fill mode gets the color as its body and a zero-width stroke; outline mode gets a
        // transparent body and a stroke of strokeWidth in the same color.
        gradientDrawable.setStroke(!isFill? strokeWidth : 0, color);
        return  gradientDrawable;
    }

    public static GradientDrawable createRoundedBorderDrawable(int radius,int color,int border_color,int strokeWidth) {
        float outerRadii[] = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(outerRadii);
        gradientDrawable.setColor(color);// 填充
        gradientDrawable.setStroke(strokeWidth, border_color);
        return  gradientDrawable;
    }
}
