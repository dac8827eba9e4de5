/*
 * Edit field that draws a 2-pixel line along its bottom edge after the normal text drawing. The
 * line is light grey by default; setColor changes both the line and the text color.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PayEditText extends AppCompatEditText {


    private Paint paint;
    private int lineColor;

    public PayEditText(Context context) {
        super(context);
        initPaint();
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PayEditText(Context context, AttributeSet attrs, int defStryle) {
        super(context, attrs, defStryle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        lineColor = Color.parseColor("#dddddd");

    }

    public void setColor(int lineColor) {
        this.lineColor = lineColor;
        setTextColor(lineColor);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(lineColor);

        // Adding the horizontal scroll offset keeps the line reaching the visible right edge when
        // the text scrolls sideways; starting at -20 lets it begin left of the view's origin.
        int x = getScrollX();
        int w1 = getMeasuredWidth();
        // Drawn at height minus 1, the last pixel row inside the view, so it is not clipped.
        canvas.drawLine(-20, getHeight() - 1, w1+x, getHeight() - 1, paint);
    }
}
