/*
 * Draws two filled waves, a white cosine wave and a translucent sine wave a quarter cycle apart.
 * Each frame shifts their shared phase and reposts a redraw 20ms later. Every sampled height of
 * the main wave is reported to the listener, which is called on every draw and so is set through
 * setOnWaveAnimationListener before the view first draws.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private Path wavePath = new Path(), mirrorWavePath = new Path();
    /**
     * Lowered by 0.1 radians each frame and never reset, which moves the waves steadily toward
     * larger x.
     */
    private float phase;
    private Paint wavePaint, mirrorWavePaint;
    private DrawFilter drawFilter;
    private OnWaveAnimationListener listener;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.WHITE);


        mirrorWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mirrorWavePaint.setAntiAlias(true);
        mirrorWavePaint.setStyle(Paint.Style.FILL);
        mirrorWavePaint.setColor(Color.WHITE);
        // Alpha 80 of 255 makes the mirror wave about a third opaque.
        mirrorWavePaint.setAlpha(80);
        // Clears no flags and adds antialiasing and bitmap filtering to every paint drawn on the
        // canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        wavePath.reset();
        mirrorWavePath.reset();

        phase -= 0.1f;
        // Center 18 and amplitude 18 keep both curves between y=0 and y=36.
        final float centerY = 18;
        final float amplitude = 18;
        // The constant divided by width gives radians per pixel, so the same number of cycles
        // spans the view at any width.
        final double waveLength = 5.026548245743669 / getWidth();

        // Starting at bottom-left and ending at bottom-right closes each curve into a shape filled
        // beneath the wave.
        wavePath.moveTo(getLeft(), getBottom());
        mirrorWavePath.moveTo(getLeft(), getBottom());

        // Samples every 20px joined by straight segments; a 400px-wide view gives 21 points, at
        // x=0 through x=400.
        for (float x = 0; x <= getWidth(); x += 20) {
            float y = (float) (amplitude * Math.cos(waveLength * x + phase) + centerY);
            // sin is cos shifted by a quarter cycle, so the mirror wave's crests are offset from
            // the main wave's.
            float mirrorY = (float) (amplitude * Math.sin(waveLength * x + phase) + centerY);
            wavePath.lineTo(x, y);
            mirrorWavePath.lineTo(x, mirrorY);
            // Fires once per sample per frame; a 400px view reports 21 heights each frame.
            listener.onWaveHeight(y);
        }

        wavePath.lineTo(getRight(), getBottom());
        mirrorWavePath.lineTo(getRight(), getBottom());

        canvas.drawPath(wavePath, wavePaint);
        canvas.drawPath(mirrorWavePath, mirrorWavePaint);

        // Each draw schedules the next, so the animation runs for as long as the view keeps
        // drawing.
        postInvalidateDelayed(20);
    }

    public void setOnWaveAnimationListener(final OnWaveAnimationListener listener){
        this.listener = listener;
    }

    public interface OnWaveAnimationListener {
        void onWaveHeight(float height);
    }
}
