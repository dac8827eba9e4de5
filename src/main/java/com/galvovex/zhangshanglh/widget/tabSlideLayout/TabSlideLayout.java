/*
 * Horizontal scrolling tab strip kept in step with a ViewPager. setViewPager builds one tab per
 * page, registers this view as a page listener and marks the current page. Page callbacks then
 * update the selected colors, scroll the chosen tab to the middle and move the bottom indicator,
 * which slides between tabs while a page is dragged. Colors, paddings and indicator sizes can be
 * changed later; the setters refresh existing tabs or redraw.
 */
package com.galvovex.zhangshanglh.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 与 ViewPager 联动的横向滑动标签栏：标题取自适配器的 getPageTitle，
 * 可带栏目图标（imageUrls）与角标文字（tabTags），选中标签下画指示条并滚动到可见处。
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    /**
     * Page the indicator starts from; during a drag it is the left page of the pair being shown.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way toward the tab after currentTab.
     */
    private float currentPositionOffset;
    private int indicatorStyle = 0;
    private float indicatorWidth = -1;
    private float indicatorHeight = 2;
    private int indicatorColor = 0xFFFF0000;
    private float tabPadding = 10;
    private int textUnselectColor = 0xFF666666;
    /** 图标着色方式："0" 跟随选中色，其他值保持原图 */
    private String iconColorType = "0";

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Fills the viewport so the tab row stretches to full width when the tabs are narrower
        // than the view.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator is painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    /**
     * @param isShowIcon 1 时在标题前显示 imageUrls 中对应的栏目图标
     * @param imageUrls  各页的栏目图标地址，可为 null
     * @param tabTags    各页的角标文字，可为 null
     * @param colorType  图标着色方式
     */
    public void setViewPager(ViewPager viewPager, int isShowIcon, List<String> imageUrls, List<String> tabTags, String colorType) {
        this.viewPager = viewPager;
        this.iconColorType = colorType;
        // Removing first stops repeated calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        // With no adapter there are no tabs, so the loop never reads a null adapter.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (tabPadding * density);
            tab.setPadding(padding, 0, padding, 0);
            // Each tab holds an optional icon, the title and an optional tag text, in that order;
            // updateTabSelection relies on this order. Missing or short lists just leave tabs
            // without an icon or tag.
            if (isShowIcon == 1 && imageUrls != null && i < imageUrls.size() && imageUrls.get(i) != null) {
                ImageView icon = new ImageView(getContext());
                int size = (int) (18 * density);
                tab.addView(icon, new LinearLayout.LayoutParams(size, size));
                Glide.with(getContext()).load(imageUrls.get(i)).into(icon);
            }
            TextView title = new TextView(getContext());
            CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
            title.setText(pageTitle == null ? "" : pageTitle);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            if (tabTags != null && i < tabTags.size() && tabTags.get(i) != null && tabTags.get(i).length() > 0) {
                TextView tag = new TextView(getContext());
                tag.setText(tabTags.get(i));
                tag.setTextSize(9);
                // The tag color is fixed here from the current indicator color; later color
                // changes do not touch it.
                tag.setTextColor(indicatorColor);
                tab.addView(tag);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem leads to onPageSelected, which updates the colors and
                    // scrolls.
                    TabSlideLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View child = tab.getChildAt(j);
                // The title is the first child, or the second when an icon comes first; this keeps
                // the tag TextView out of the recoloring.
                if (child instanceof TextView && j == (tab.getChildAt(0) instanceof ImageView ? 1 : 0)) {
                    ((TextView) child).setTextColor(i == currentTab ? indicatorColor : textUnselectColor);
                } else if (child instanceof ImageView && "0".equals(iconColorType)) {
                    // Icons are tinted with the selected color only when the color type is "0";
                    // any other value, null included, leaves every icon as loaded.
                    if (i == currentTab) {
                        ((ImageView) child).setColorFilter(indicatorColor);
                    } else {
                        ((ImageView) child).clearColorFilter();
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator is redrawn here; title colors change in onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's center meets the strip's center: tab left 600, width 100 and
            // strip 400 give 600 - 150 = 450. The scroll view clamps values outside its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Slides both edges toward the next tab by the drag fraction: left 100, right 200 and a
        // next tab at 200 to 320 give 150 to 260 at offset 0.5.
        if (next != null && currentPositionOffset > 0) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // A fixed width keeps the slid center: center 205 with width 20dp at density 2 gives 185
        // to 225.
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth * density / 2;
            right = center + indicatorWidth * density / 2;
        }
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(left, getHeight() - indicatorHeight * density, right, getHeight(), indicatorPaint);
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    /**
     * 指示条宽度（dp），不大于 0 时与标签同宽
     */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    /**
     * 指示条高度（dp）
     */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // Recolors the selected title and icon as well as the indicator.
        updateTabSelection();
        invalidate();
    }

    /**
     * 标签左右内边距（dp）
     */
    public void setTabPadding(float tabPadding) {
        this.tabPadding = tabPadding;
        // Applies to tabs already built; tabs that setViewPager builds later read the stored
        // value.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            int padding = (int) (tabPadding * density);
            tabsContainer.getChildAt(i).setPadding(padding, 0, padding, 0);
        }
    }
}
