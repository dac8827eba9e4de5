/*
 * The dp/px conversions read the display density from the context's resources, and every height
 * helper goes through setViewHeight; the other names are aliases that behave the same.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp/px 换算与状态栏占位视图的尺寸设置
 */
public class DensityUtil2 {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 is 27.5 + 0.5 = 28px; negative values are truncated toward zero after the
        // shift.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // No rounding here; pxToDp rounds the result the same way dip2px does.
        return pxValue / scale;
    }

    public static int pxToDp(Context context, float pxValue) {
        return (int) (px2dip(context, pxValue) + 0.5f);
    }

    /**
     * 设置视图高度（状态栏占位等）
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that is not yet in a layout has no params, so full-width params are created;
            // the height is then set in either case.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static void applyStatusBarHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static void adjustTopOffset(View view, int height) {
        setViewHeight(view, height);
    }

    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable params are changed; any other view is left as it is, with no error.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    public static void setTopPadding(View view, int topPadding) {
        // Keeps the left, right and bottom padding and changes only the top.
        view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
    }
}
