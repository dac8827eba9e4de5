/*
 * A text label drawn on a rounded-rectangle background. The constructor installs one
 * GradientDrawable as the background, and setTipBackgroundColor recolors that same drawable.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 角标文字：圆角色块背景上的标签文字
 */
public class CornerTipView extends AppCompatTextView {

    private final GradientDrawable tipBackground = new GradientDrawable();

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels, for example 12 px at density 3.
        tipBackground.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(tipBackground);
    }

    public void setTipBackgroundColor(int color) {
        tipBackground.setColor(color);
        // invalidate forces a redraw so the new color shows at once.
        invalidate();
    }
}
