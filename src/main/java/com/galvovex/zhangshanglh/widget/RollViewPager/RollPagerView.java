/*
 * A banner made of a FrameLayout holding one ViewPager, sized by an optional width-to-height ratio
 * and advanced by a main-thread timer. setAdapter jumps to the middle of a RollPagerAdapter's
 * virtual range and restarts the timer. setPlayDelay, startPlay, stopPlay and detaching all manage
 * the single playTask callback, removing it before posting, so only one loop is ever queued.
 */
package com.galvovex.zhangshanglh.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图：内含循环的 ViewPager，按宽高比定高，playDelay 大于 0 时自动翻页
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private double ratio;
    private int playDelay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Pages advance only when there is more than one, but the task keeps rescheduling
            // itself, so a later adapter with more pages starts moving without a restart.
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            // Reposts with the current playDelay; the loop stops only through removeCallbacks
            // elsewhere.
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 宽高比（宽/高），不大于 0 时按布局高度
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setAdapter(RollPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter.getRealCount() > 1) {
            // 从中间开始，左右都能循环
            int middle = adapter.getCount() / 2;
            // The start is rounded down to a multiple of the real count so the first page shown is
            // page 0: with 3 pages, getCount is 30000 and the middle is 15000, which maps to page
            // 0.
            viewPager.setCurrentItem(middle - middle % adapter.getRealCount(), false);
        }
        // Restarts the timer so the first automatic flip comes a full interval after the new
        // adapter is shown.
        setPlayDelay(playDelay);
    }

    /**
     * 自动翻页间隔（毫秒），不大于 0 时停止自动翻页
     */
    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        // Removing first keeps at most one pending task, even when this is called repeatedly.
        handler.removeCallbacks(playTask);
        if (delay > 0) {
            handler.postDelayed(playTask, delay);
        }
    }

    /**
     * 按当前间隔恢复自动翻页
     */
    public void startPlay() {
        setPlayDelay(playDelay);
    }

    /**
     * 停止自动翻页（间隔保留）
     */
    public void stopPlay() {
        handler.removeCallbacks(playTask);
    }

    public void pause() {
        stopPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop on detach so the handler no longer flips a view that has been removed.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact width can be turned into a height: a width of 1080 px with ratio 2.0 gives
        // an exact height of 540 px. Otherwise the given height spec is used.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
