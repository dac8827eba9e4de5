// Stand-in for the AVLoadingIndicatorView library (com.wang.avi, not on Maven Central): a loading indicator drawn as a still ring of dots in the indicator colour (no animation, so no endless redraw).
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White matches the library's default colour, but the indicatorColor and indicatorName
        // attributes in attrs are not read here, unlike the library.
        paint.setColor(Color.WHITE);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        for (int i = 0; i < 8; i++) {
            double angle = Math.toRadians(i * 45);
            canvas.drawCircle(cx + (float) (r * 0.7 * Math.cos(angle)), cy + (float) (r * 0.7 * Math.sin(angle)), r * 0.15f, paint);
        }
    }
}
