/*
 * ViewPager whose swiping can be switched off. While slide is false, interception and touch
 * handling return false without reaching the base class, so the pager neither takes touches from
 * children nor pages by dragging. Paging through setCurrentItem does not depend on this flag.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以控制是否切换的viewPager
 *
 */
public class ViewPagerSlide extends ViewPager {

    /**
     * Defaults to false, so swiping stays off until setSlide(true).
     */
    private boolean slide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setSlide(boolean slide){
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        if(slide){
            isIntercept = super.onInterceptTouchEvent(ev);
        }
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(slide){
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
