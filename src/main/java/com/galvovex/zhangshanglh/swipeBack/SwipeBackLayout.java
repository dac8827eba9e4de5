/*
 * Moves an activity's window content into a FrameLayout and passes touches to a ViewDragHelper,
 * whose callback lets the content move only toward the tracked edge. On release the callback picks
 * a settle target, either off-screen or back to zero, and computeScroll moves the content there
 * frame by frame. If the settle went off-screen, the activity finishes with no transition once the
 * helper goes idle. attachToActivity must run after the content exists; until then contentView is
 * null and touches are ignored.
 */
package com.galvovex.zhangshanglh.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content and lets the user drag it away from a tracked screen edge; a drag
 * past a third of the width (or a fling) finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These flags reuse ViewDragHelper's bit values, so they can be ORed together and passed
     * straight to the helper.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    /**
     * The callback reads this on every capture, clamp and release, so it must match the helper's
     * own flags; setEdgeTrackingEnabled updates both.
     */
    private int trackingEdges = EDGE_LEFT;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(trackingEdges);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's window background is painted onto the content itself because the window
        // background is then made transparent; if the theme gives no resource (0), the content
        // keeps its own background.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The child is removed from the decor before it is added here because a view can have only
        // one parent; this layout then takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        // An exception from the helper counts as not intercepting, so the event goes to the
        // children.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture once the helper has
        // it.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased and asks for another frame while the view
        // is still moving; when it stops, the helper goes idle and onViewDragStateChanged runs.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        /**
         * Set on release to whether the content is headed off-screen, and read when the helper
         * goes idle.
         */
        private boolean finishing;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view can be captured, and only if the pointer first touched a
            // tracked edge.
            return child == contentView && dragHelper.isEdgeTouched(trackingEdges, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Only whether this is non-zero matters: it lets horizontal motion become a drag when
            // the left or right edge is tracked.
            return trackingEdges & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return trackingEdges & EDGE_BOTTOM;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // When both left and right are tracked, the left branch wins, so the content can only
            // move right, from 0 up to its width.
            if ((trackingEdges & EDGE_LEFT) != 0) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            if ((trackingEdges & EDGE_RIGHT) != 0) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return (trackingEdges & EDGE_BOTTOM) != 0 ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int width = child.getWidth();
            int left = child.getLeft();
            int finalLeft = 0;
            // Example: with width 1080, a release at left 400 with no velocity gives 400 > 324, so
            // the content settles at 1080 and the activity finishes; a release at left 200 settles
            // back to 0 unless the content is moving right.
            if (left > 0 && (xvel > 0 || left > width * SCROLL_THRESHOLD)) {
                finalLeft = width;
            } else if (left < 0 && (xvel < 0 || -left > width * SCROLL_THRESHOLD)) {
                finalLeft = -width;
            }
            int top = child.getTop();
            // Only upward offsets count: the content goes off the top when it is above 0 and is
            // either moving up or more than 0.3 of its height up.
            int finalTop = top < 0 && (yvel < 0 || -top > child.getHeight() * SCROLL_THRESHOLD) ? -child.getHeight() : 0;
            finishing = finalLeft != 0 || finalTop != 0;
            dragHelper.settleCapturedViewAt(finalLeft, finalTop);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && finishing && activity != null && !activity.isFinishing()) {
                activity.finish();
                // No closing animation plays, since the content has already slid off the screen.
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
