/*
 * Draws an oval filled with a horizontal three-stop gradient and animates it while the view is
 * attached to a window. Two repeating one-second linear animators write mValue and mColorValue and
 * invalidate the view on every frame, and onDraw rebuilds the gradient from those two values each
 * time. mValue moves the middle stop from the left edge to the right edge, and mColorValue makes
 * that stop's alpha rise and fall. onLayout must run before the first draw, because it creates the
 * oval bounds mRectF.
 */
package com.nornezo.player.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ColorProgressView extends View {

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ValueAnimator valueAnimator;
    ValueAnimator colorAnimator;

    float mValue;
    float mColorValue;
    int[] colors = new int[3];
    RectF mRectF;
    RectF mTempF;

    public ColorProgressView(Context context) {
        this(context, null);
    }

    public ColorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void drawBackground(Canvas canvas) {

        // Masking with 0x8fffffff caps the alpha byte at 0x8f, so both outer stops stay partly
        // transparent.
        int color1 = Color.parseColor("#fa7c42") & 0x8fffffff;
        // The alpha byte is rebuilt from mColorValue and the RGB bits are kept, so 0 gives alpha
        // 127 and 1 gives alpha 254.
        int color2 = Color.parseColor("#ed1c24")& ((int)(mColorValue * 127 + 127) << 24 | 0xffffff);
        int color3 = Color.parseColor("#fa7c42") & 0x8fffffff;


        colors[0] = color1;
        colors[1] = color2;
        colors[2] = color3;

        // The stop offsets are 0, mValue and 1, so at mValue 0.25 the middle color peaks a quarter
        // of the way across; the shader is rebuilt on each draw because the offsets change every
        // frame.
        LinearGradient linearGradient = new LinearGradient(0, getHeight()/2, getWidth(), getHeight()/2,
                colors, new float[]{0, 0 + mValue, 1}, Shader.TileMode.CLAMP);

        mPaint.setShader(linearGradient);
        mPaint.setColor(Color.parseColor("#fa7c42"));
        canvas.drawOval(mRectF, mPaint);
    }

    private void initView() {
        mTempF = new RectF();

        valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (float) animation.getAnimatedValue();

                invalidate();
            }
        });

        // Going 0 to 1 to 0 inside each 1000 ms cycle makes the middle alpha rise and fall once
        // per second, with no jump when the cycle restarts.
        colorAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).setDuration(1000);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.RESTART);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mColorValue = (float) animation.getAnimatedValue();

                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        valueAnimator.start();
        colorAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling on detach stops the per-frame invalidate calls, and onAttachedToWindow starts
        // both animators again from the beginning.
        valueAnimator.cancel();
        colorAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The bounds are rebuilt on every layout pass, so the oval follows size changes.
        mRectF = new RectF(0, 0, getWidth(), getHeight());
    }
}
