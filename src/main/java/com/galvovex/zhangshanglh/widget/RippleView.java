/*
 * A RelativeLayout that draws a growing circle over its children from each touch-down point.
 * onInterceptTouchEvent records the point and starts an animator that grows radius. Each update
 * invalidates the view, and dispatchDraw paints the circle after the children so it sits on top of
 * them.
 */
package com.galvovex.zhangshanglh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 点击时从触点扩散水波纹的布局
 */
public class RippleView extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float radius;
    private int rippleAlpha = 90;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * @param rippleColor 波纹颜色
     * @param alpha       波纹不透明度 0~255，0 时用默认值
     */
    public void setRippleColor(int rippleColor, int alpha) {
        paint.setColor(rippleColor);
        if (alpha > 0) {
            rippleAlpha = alpha;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Handling this in the intercept path lets a touch-down on any child start a ripple, while
        // returning the super result keeps the children receiving the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
            // The radius grows from 0 to the larger side in 300 ms; on a 1080x400 view it reaches
            // 1080 px.
            ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = (float) animation.getAnimatedValue();
                    // On the final frame the radius is reset to 0, so the circle disappears at the
                    // end instead of staying at full size.
                    if (animation.getAnimatedFraction() >= 1f) {
                        radius = 0;
                    }
                    invalidate();
                }
            });
            animator.start();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            // Alpha is applied again on each draw because setRippleColor replaces the paint color,
            // including its alpha.
            paint.setAlpha(rippleAlpha);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
