/*
 * A View overlay that draws yellow dots for the CornerPoint arrays passed in, scaling each point
 * from preview coordinates to the view. Dots are drawn only between resume() and pause(), while
 * pointViewVisible is true and a preview size is known. Setters request a redraw with
 * postInvalidate, so they may be called off the main thread.
 */
package com.galvovex.zhangshanglh.ar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixSource;
import com.baidu.ar.recg.CornerPoint;
import com.galvovex.zhangshanglh.ar.frame.FrameController;

/**
 * Overlay of the AR preview: draws the feature points found in the camera frame (scaled from the
 * preview size to the view) while scanning; they are hidden once a case is shown or when the AR
 * engine could not be set up.
 */
public class Prompt extends View {
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FrameController promptCallback;
    private DuMixSource duMixSource;
    private CornerPoint[] cornerPoints;
    private int previewWidth;
    private int previewHeight;
    private boolean pointViewVisible = true;
    /**
     * Set by resume, cleared by pause and release; onDraw draws nothing while it is false.
     */
    private boolean active;

    public Prompt(Context context) {
        this(context, null);
    }

    public Prompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.YELLOW);
    }

    public void setPromptCallback(FrameController callback) {
        this.promptCallback = callback;
    }

    public void setDuMixSource(DuMixSource source) {
        this.duMixSource = source;
    }

    public DuMixCallback getDuMixCallback() {
        // Each call returns a new callback. A failed setup clears pointViewVisible, and only
        // setPointViewVisible can turn it back on.
        return new DuMixCallback() {
            @Override
            public void onSetup(boolean result) {
                // Without an engine no case will be found; the points stay as the only feedback.
                pointViewVisible = pointViewVisible && result;
                postInvalidate();
            }
        };
    }

    /**
     * The camera preview size in its own orientation; nothing is drawn until both values are
     * non-zero.
     */
    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }

    public void setPointViewVisible(boolean visible) {
        this.pointViewVisible = visible;
        postInvalidate();
    }

    /**
     * The array is stored as passed, without a copy.
     */
    public void setCornerPoint(CornerPoint[] points) {
        this.cornerPoints = points;
        postInvalidate();
    }

    /** A case was found: the scanning points are no longer drawn. */
    public void onSwitchCase() {
        // pointViewVisible is left unchanged, so points passed in later are drawn again.
        cornerPoints = null;
        postInvalidate();
    }

    public void resume() {
        active = true;
    }

    public void pause() {
        active = false;
    }

    public void release() {
        active = false;
        promptCallback = null;
        duMixSource = null;
        cornerPoints = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A local reference, so a concurrent setCornerPoint or onSwitchCase cannot change the
        // array between the null check and the loop.
        CornerPoint[] points = cornerPoints;
        if (!active || !pointViewVisible || points == null || previewWidth == 0 || previewHeight == 0) {
            return;
        }
        // The frame is rotated a quarter turn before the points are found, so its width is the
        // preview height.
        float sx = getWidth() / (float) previewHeight;
        float sy = getHeight() / (float) previewWidth;
        for (CornerPoint point : points) {
            // Each point becomes a dot with a 4-pixel radius.
            canvas.drawCircle(point.x * sx, point.y * sy, 4f, pointPaint);
        }
    }
}
