/*
 * tintEditText puts one colour on an EditText's background tint, its selection highlight and, on
 * API 29 and later, its cursor.
 */
package com.galvovex.zhangshanglh.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

/**
 * Colours an EditText in the theme colour.
 */
public class ColorUtil {

    /** The text cursor in color (API 29+ can set it directly; older ones keep theirs). */
    public static void setCursorColor(EditText editText, int color) {
        if (editText == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        // The cursor is a bar 2dp wide, e.g. 6px at density 3; its height of 0 leaves the line
        // height to the editor.
        cursor.setSize((int) (2 * editText.getResources().getDisplayMetrics().density), 0);
        editText.setTextCursorDrawable(cursor);
    }

    /** Underline, cursor and selection handles' highlight in color. */
    public static void tintEditText(EditText editText, int color) {
        if (editText == null) {
            return;
        }
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
        // Keeps the colour's RGB and sets its alpha to 0x66, so 0xFF2196F3 becomes 0x662196F3 and
        // selected text stays readable.
        editText.setHighlightColor((color & 0x00ffffff) | 0x66000000);
        setCursorColor(editText, color);
    }
}
