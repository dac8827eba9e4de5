/*
 * Tints a drawable with one colour.
 */
package com.galvovex.zhangshanglh.util;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable 着色
 */
public class DrawableUtils {

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate keeps the tint off other drawables that share its state; callers must use the
        // returned wrapper, and null is not accepted.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
