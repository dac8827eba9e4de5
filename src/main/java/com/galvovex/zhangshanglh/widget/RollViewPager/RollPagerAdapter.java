/*
 * A base pager adapter for a looping banner. Subclasses give the real page count and the page
 * views, and getCount multiplies that count so the pager can be swiped far in both directions from
 * a middle start.
 */
package com.galvovex.zhangshanglh.widget.RollViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 循环轮播适配器：子类给出真实页数与每页视图，页数大于 1 时可无限左右翻
 */
public abstract class RollPagerAdapter extends PagerAdapter {

    private static final int LOOP_COUNT = 10000;
    protected final RollPagerView rollPagerView;

    public RollPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract int getRealCount();

    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // With 3 real pages getCount is 30000; a count of 0 or 1 is not multiplied, so a single
        // banner does not loop.
        return realCount > 1 ? realCount * LOOP_COUNT : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps a virtual position back to a real one: position 15001 with 3 pages shows page 2.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page.
        return POSITION_NONE;
    }
}
