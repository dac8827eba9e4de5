/*
 * Animates two white filled sine waves that scroll across the bottom of the view. onSizeChanged
 * builds one sine period spanning the width into baseWave. Each onDraw rotates that table into
 * firstWave and secondWave at separate offsets and fills each pixel column from the curve down to
 * the bottom edge. It then advances both offsets and calls postInvalidate, so drawing repeats
 * frame after frame. Drawing relies on onSizeChanged having run first, because that is where all
 * three arrays are allocated.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.zhangshanglh.util.DensityUtil2;

public class DynamicWaveView extends View {

    private int viewWidth;
    private int viewHeight;

    private float[] baseWave;
    private float[] firstWave;
    private float[] secondWave;

    private Paint paint;
    private float angularStep;

    private int speedA;
    private int speedB;

    private int offsetA;
    private int offsetB;

    private DrawFilter drawFilter;

    public DynamicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Per-frame scroll steps in pixels, from DensityUtil2.dip2px applied to 3 and 2, so the
        // two copies of the wave slide at different rates.
        speedA = DensityUtil2.dip2px(context, 3);
        speedB = DensityUtil2.dip2px(context, 2);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        shiftWaves();

        // Column i becomes a vertical line from the curve down to viewHeight. The curve sits 46 px
        // above the bottom with a ±22 px swing, so its top ranges from viewHeight - 68 to
        // viewHeight - 24.
        for (int i = 0; i < viewWidth; i++) {
            canvas.drawLine(i,
                    viewHeight - firstWave[i] - 46,
                    i,
                    viewHeight,
                    paint);
            canvas.drawLine(i,
                    viewHeight - firstWave[i] - 46,
                    i,
                    viewHeight,
                    paint);
            canvas.drawLine(i,
                    viewHeight - firstWave[i] - 46,
                    i,
                    viewHeight,
                    paint);
            canvas.drawLine(i,
                    viewHeight - secondWave[i] - 46,
                    i,
                    viewHeight,
                    paint);
        }

        offsetA += speedA;
        offsetB += speedB;

        // The wrap keeps offsetA within 0..width-1 and offsetB within 0..width when shiftWaves
        // next reads them, so neither arraycopy length goes negative.
        if (offsetA >= viewWidth) {
            offsetA = 0;
        }
        if (offsetB > viewWidth) {
            offsetB = 0;
        }
        postInvalidate();
    }

    /**
     * Rotates baseWave left by each offset. With width 360 and offsetA 10, baseWave[10..359] fills
     * firstWave[0..349] and baseWave[0..9] fills firstWave[350..359].
     */
    private void shiftWaves() {
        int yOneInterval = baseWave.length - offsetA;
        System.arraycopy(baseWave, offsetA, firstWave, 0, yOneInterval);
        System.arraycopy(baseWave, 0, firstWave, yOneInterval, offsetA);

        int yTwoInterval = baseWave.length - offsetB;
        System.arraycopy(baseWave, offsetB, secondWave, 0, yTwoInterval);
        System.arraycopy(baseWave, 0, secondWave, yTwoInterval, offsetB);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        offsetA = 0;
        offsetB = 0;

        baseWave = new float[viewWidth];
        firstWave = new float[viewWidth];
        secondWave = new float[viewWidth];

        // One full period spans the width. For width 360, angularStep is 2π/360, so baseWave[90] =
        // 22·sin(π/2) = 22 and baseWave[270] = -22.
        angularStep = (float) ((Math.PI * 2) / viewWidth);

        for (int i = 0; i < viewWidth; i++) {
            baseWave[i] = (float) (22 * Math.sin(angularStep * i) + 0);
        }
    }
}
