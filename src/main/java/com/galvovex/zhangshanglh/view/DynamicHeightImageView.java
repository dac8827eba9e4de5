/*
 * An ImageView whose height is computed from its width: when heightRatio is positive the measured
 * height is width × heightRatio, and otherwise normal ImageView measuring is used.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽度和高宽比决定高度的ImageView
 */
public class DynamicHeightImageView extends ImageView {

    private double heightRatio;
    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DynamicHeightImageView(Context context) {
        super(context);
    }

    /**
     * 高度/宽度===heightRatio
     * @param ratio
     */
    public void setHeightRatio(double ratio) {
        // Layout is requested only when the ratio actually changes, so setting the same value
        // again costs nothing.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored entirely. For example, a width of 400 with a ratio of 0.75
        // measures 400 × 300 whatever the parent allows.
        if (heightRatio > 0.0) {
            // 按比例对高度进行缩放.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
