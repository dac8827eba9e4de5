/*
 * A header bar that fills itself from the location-bar layout, takes list-item layout parameters
 * so it can be added as a list header row, sets fixed margins around its location row, and lets
 * callers show or hide its home row. Both constructors run the same setup, so the two rows are
 * looked up once at construction.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.galvovex.zhangshanglh.R;

public class LocationBar extends LinearLayout {
    private LinearLayout locationLay;
    private LinearLayout homeLay;
    public LocationBar(Context context) {
        super(context);
        initView();
    }

    public LocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        new Scroller(getContext(),
                new DecelerateInterpolator());
        DisplayMetrics metric = new DisplayMetrics();
        int width = getResources().getDisplayMetrics().widthPixels;
        // With this bar passed as the root, the layout's views are attached as children of the
        // bar, and the returned view is the bar itself.
        View rootView = inflate(getContext(), R.layout.view_header_locationbar, this);
        locationLay = (LinearLayout)rootView.findViewById(R.id.location_bar_lay);
        homeLay = (LinearLayout)rootView.findViewById(R.id.location_bar_home_lay);
        // AbsListView.LayoutParams fit a list header row: full width, and height wrapping the
        // content.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);
        int lay1Weight = locationLay.getMeasuredWidth();

        // The cast needs the location row's parent to be a LinearLayout; if it is not, the
        // exception is printed and the row keeps its layout margins.
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)locationLay.getLayoutParams();
            // setMargins takes raw pixels, so these gaps do not scale with screen density.
            params.setMargins(16, 11, 16, 11);
            locationLay.setLayoutParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setHomeVisible(boolean visible) {
        if(visible) {
            homeLay.setVisibility(VISIBLE);
        }else {
            // GONE also frees the row's space in the layout, whereas INVISIBLE would keep it.
            homeLay.setVisibility(GONE);
        }
    }
}
