/*
 * RelativeLayout whose outline is a rounded rectangle sized to the view, using cornerRadius as the
 * radius. setCornerRadius turns clipping to that outline on only for a positive radius and then
 * refreshes the outline. Until it is called the radius is 0 and this class enables no clipping.
 */
package com.nornezo.nxgd.ui.components;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 圆角容器：按 cornerRadius（px）裁剪子视图。
 */
public class RoundRectLayout extends RelativeLayout {
    private int cornerRadius;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
