/*
 * Moves and reflows a title TextView as the Toolbar it depends on shifts inside a
 * CoordinatorLayout. Each change first captures reference offsets from the Toolbar once, then
 * scales the title's upward shift by the Toolbar's position relative to a range reduced by the
 * status bar height. Below half the collapse threshold the title becomes one ellipsized line,
 * otherwise it may use up to three lines.
 */
package com.galvovex.zhangshanglh.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvovex.zhangshanglhCommon.log.Logger;

public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    private final Context context;
    /**
     * These three are captured lazily from the Toolbar; a field is read again on later calls while
     * its value is still 0.
     */
    private int initialY;
    private int halfHeight;
    private float collapseThreshold;

    public TitleBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        updateOffsets(child, dependency);

        int maxScrollDistance = (int) (collapseThreshold - getStatusBarHeight());
        // Example: Toolbar first at Y 200, height 100 gives initialY 200, halfHeight 50,
        // collapseThreshold 250; a 50 px status bar makes the range 200. At Y 200 the factor is 1,
        // so an 80 px title shifts only 80 / 4 = 20 to Y 180; at Y 0 the shift is 150 + 20 = 170,
        // placing it at Y 30.
        float expandedPercentageFactor = dependency.getY() / maxScrollDistance;

        float distanceYToSubtract = ((initialY - halfHeight) * (1f - expandedPercentageFactor))
                + child.getHeight() / 4;

        //**组合一：textView动画
        child.setY(initialY - (distanceYToSubtract));
        // Threshold here is 125 in the example, so Y 30 turns single-line while Y 180 keeps up to
        // three lines.
        if ((initialY - (distanceYToSubtract)) < (collapseThreshold / 2)) {
            //**组合一：标题变成一行
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();

            Logger.info("", "onDependentViewChanged---Y---0:");
        } else {
            //**组合一：标题变成正常
            child.setMaxLines(3);
            child.setSingleLine(false);
            child.setEllipsize(null);
            child.invalidate();
            Logger.info("", "onDependentViewChanged---Y---1:");

        }
        // Setting the same layout params again requests a new layout pass for the title.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        child.setLayoutParams(lp);
        return true;
    }

    @SuppressLint("PrivateResource")
    private void updateOffsets(TextView child, View dependency) {
        if (this.initialY == 0) {
            this.initialY = (int) dependency.getY();
        }

        if (this.halfHeight == 0) {
            this.halfHeight = dependency.getHeight() / 2;
        }

        if (this.collapseThreshold == 0) {
            this.collapseThreshold = dependency.getY() + dependency.getHeight() / 2;
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar dimension by name; the height stays 0 when no such
        // resource id is found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
