/*
 * Changes how the app bar reacts to nested flings: for a ScrollingView target, the consumed flag
 * given to AppBarLayout.Behavior is recomputed from fling direction and scroll offset, while other
 * targets pass through unchanged.
 */
package com.galvovex.zhangshanglh.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fling 时，若向上滑动或滚动视图不在顶部，则视为已被子视图消费。
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target,
                                    float velocityX, float velocityY, boolean consumed) {

        if (target instanceof ScrollingView) {
            ScrollingView scrollView = (ScrollingView) target;
            // The incoming value is discarded; e.g. velocityY -800 at offset 120 is still marked
            // consumed, and only a zero or negative fling at offset 0 is not.
            consumed = velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }
}
