/*
 * RecyclerView that ignores the parent's height limit and measures with a very large AT_MOST
 * height, so it takes the full height of all its items, as needed inside another scrolling parent.
 * Only the one- and two-argument constructors turn off the overscroll effect.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycelView extends RecyclerView {

    public MyRecycelView(Context context,
                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public MyRecycelView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside the 30-bit size field of a MeasureSpec;
        // Integer.MAX_VALUE itself would spill into the mode bits.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        com.galvovex.zhangshanglhCommon.log.Logger.info("MyRecycelView", "MyRecycelView：" + widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
