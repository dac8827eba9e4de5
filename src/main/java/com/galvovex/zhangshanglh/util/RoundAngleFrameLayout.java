/*
 * A FrameLayout that clips its children to a rounded rectangle covering its whole bounds. The path
 * is rebuilt on every draw, so it follows changes in size.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 四角为圆角的 FrameLayout：按圆角路径裁剪子视图
 */
public class RoundAngleFrameLayout extends FrameLayout {

    /**
     * Set once in the constructor; no later call or XML attribute changes it.
     */
    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtil2.dip2px(context, 4.0f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and then restoring to this count keeps the clip away from anything the canvas
        // draws after the children. Only dispatchDraw is clipped, so the layout's own background
        // keeps square corners.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
