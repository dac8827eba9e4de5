/*
 * Builds a scrollable tab strip from a list of titles. Each tab is inflated from a custom layout,
 * and its text view gets a hollow rounded outline: the selected tab's outline uses the color
 * passed to setData, and every other tab uses a fixed color. Outlines are restyled along two
 * paths. One is the tab-selection listener registered at construction. The other is the ViewPager
 * page-change callback, which repaints every tab from selectedPosition. setData needs a pager that
 * already has an adapter, and each call appends tabs rather than replacing them.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {
    /**
     * Starts as an empty list so updateTabStyles loops zero times before setData; setData then
     * replaces it with the caller's list reference.
     */
    private List<String> titles;

    private ViewPager viewPager;
    /**
     * Outline color for the selected tab; 0 (transparent) until setData runs.
     */
    private int dialogColor = 0;
    /**
     * Last page index reported by onPageSelected; tab clicks do not change it.
     */
    private int selectedPosition = 0;

    public TvCastThreeColumnTabLayout(Context context) {
        super(context);
      initTabs();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    /**
     * Shared by all three constructors. Scrollable mode lets tabs keep their natural width instead
     * of being squeezed to fit.
     */
    private void initTabs() {
        titles=new ArrayList<>();
        setTabMode(MODE_SCROLLABLE);
        addOnTabSelectedListener(new OnTabSelectedListener() {


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are skipped; the cast relies on the inflated layout
                // holding three_item_tv as a TypefaceTextView.
                if(tab != null && tab.getCustomView() != null) {
                    TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    // Hollow shape: 8px corners, a 2px stroke in dialogColor and a transparent
                    // interior.
                    GradientDrawable selectDrawable = TvCastThreeColumnTabLayout.createRoundedDrawable(8, dialogColor, false, 2);
                    // setBackground exists from API 16; older releases fall back to the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tv.setBackground(selectDrawable);
                    } else {
                        tv.setBackgroundDrawable(selectDrawable);
                    }
                    invalidate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab != null && tab.getCustomView() != null) {
                    TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    // Same shape as the selected state but stroked in the fixed unselected color.
                    GradientDrawable selectDrawable = TvCastThreeColumnTabLayout.createRoundedDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tv.setBackground(selectDrawable);
                    } else {
                        tv.setBackgroundDrawable(selectDrawable);
                    }
                    invalidate();
                }
            }
        });
    }

    /**
     * Titles and dialogColor are overwritten before validation, so a null pager or adapter throws
     * IllegalStateException after those fields have changed but before any tab is added.
     */
    public void setData(List<String> titles, int dialogColor, ViewPager mViewpager) {
        this.titles = titles;
        this.dialogColor = dialogColor;
        viewPager = mViewpager;
        if(viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // Removing first keeps this view from being registered twice when setData is called again
        // with the same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);

        // An empty list adds no tabs. Every tab starts with the unselected outline.
        for(String title : this.titles) {
            Tab tab = newTab();
            tab.setCustomView(R.layout.tv_cast_three_item_layout);
            if(tab.getCustomView() != null) {
                TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                tv.setText(title);
                GradientDrawable selectDrawable = TvCastThreeColumnTabLayout.createRoundedDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.setBackground(selectDrawable);
                } else {
                    tv.setBackgroundDrawable(selectDrawable);
                }
            }
            // When the strip is empty, addTab selects this first tab, which fires onTabSelected
            // and swaps in the dialogColor outline.
            addTab(tab);
        }
    }

    /**
     * 创建圆角矩形
     *
     * @param cornerRadius 圆角大小
     * @param color        填充或者边框颜色
     * @param isFill       true为填充，false为空心
     * @param borderWidth  边框宽度,isFill为false时有效
     * @return GradientDrawable
     */
    public static GradientDrawable createRoundedDrawable(int cornerRadius, int color, boolean isFill, int borderWidth) {
        // GradientDrawable takes eight radii, an x/y pair per corner, so repeating one value gives
        // four equal corners.
        float[] cornerRadiusArr = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerRadiusArr);
        // A filled shape takes the color as a solid fill; a hollow one stays transparent inside.
        drawable.setColor(isFill ? color : Color.TRANSPARENT);
        // Stroke width 0 means no border for filled shapes; hollow shapes get a border of
        // borderWidth pixels in the same color.
        drawable.setStroke(isFill ? 0 : borderWidth, color);
        return drawable;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs only for pager page changes, so the outline follows swipes even though the pager is
        // not otherwise linked to the tabs here.
        selectedPosition=position;
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pairs titles with tabs by index from 0 to titles.size()-1. It expects a tab with a custom
     * view at each index, as built by setData from the same list.
     */
    private void updateTabStyles() {
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab= getTabAt(i);
            TypefaceTextView tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
            if (i == selectedPosition) {
                GradientDrawable selectDrawable = TvCastThreeColumnTabLayout.createRoundedDrawable(8, dialogColor, false, 2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.setBackground(selectDrawable);
                } else {
                    tv.setBackgroundDrawable(selectDrawable);
                }
            } else {
                GradientDrawable selectDrawable = TvCastThreeColumnTabLayout.createRoundedDrawable(8, Color.parseColor("#EDEDED"), false, 2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.setBackground(selectDrawable);
                } else {
                    tv.setBackgroundDrawable(selectDrawable);
                }
            }
        }
    }
}
