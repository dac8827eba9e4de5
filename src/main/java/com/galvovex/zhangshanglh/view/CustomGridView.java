/*
 * Grid view whose height can be capped by the gvMaxHeight styled attribute. The two constructors
 * that take attributes read the cap into maxHeight, and onMeasure shrinks the incoming height spec
 * to it, keeping the spec's mode, before the normal grid measuring runs.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class CustomGridView extends GridView {
    /**
     * Zero or less means no cap; the context-only constructor and null attributes both leave it at
     * 0.
     */
    private int maxHeight = 0;

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            // The typed array must be recycled after reading, as the next lines do.
            TypedArray array = getContext().obtainStyledAttributes(attrs,R.styleable.customGridView);
            // When gvMaxHeight is absent the cap is
            // Integer.MAX_VALUE, so it never applies.
            maxHeight = array.getDimensionPixelSize(R.styleable.customGridView_gvMaxHeight, Integer.MAX_VALUE);
            array.recycle();
        } else {
            maxHeight = 0;
        }
        Logger.info("AAA","CustomGridView-0");
   }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs,R.styleable.customGridView);
            // Same reading as the two-argument constructor, which passes its own default style of
            // 0 instead of calling this one.
            maxHeight = array.getDimensionPixelSize(R.styleable.customGridView_gvMaxHeight, Integer.MAX_VALUE);
            array.recycle();
        } else {
            maxHeight = 0;
        }
        Logger.info("AAA","CustomGridView-1:"+maxHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: spec size 800 with maxHeight 500 becomes a 500 spec of the same mode; with
        // maxHeight 900, or a spec size of 0, the spec is left as is.
        if (maxHeight > 0 && maxHeight < height) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
