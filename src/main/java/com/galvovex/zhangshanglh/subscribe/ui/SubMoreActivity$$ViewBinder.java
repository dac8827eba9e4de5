/*
 * Looks up each view of SubMoreActivity's layout by resource id through the ButterKnife Finder,
 * casts it and stores it in the matching activity field. It also routes clicks on the three search
 * views to the activity's onClick. bind needs the layout to exist already, because every lookup
 * uses findRequiredView, which fails when its id is absent. The text given with each lookup names
 * the field and method for that failure message. unbind clears the same twelve fields that bind
 * sets, but the click listeners stay attached to the views.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type bound lets the binder write the activity's package-private fields directly.
 */
public class SubMoreActivity$$ViewBinder<T extends SubMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so a layout without one of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = finder.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'");
    // The debouncing listener drops a click that comes right after another handled click, until
    // the main thread re-enables clicks; the activity then applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = finder.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = finder.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on are only stored; they get no listeners.
    view = finder.findRequiredView(source, R.id.sub_more_lv, "field 'subMoreLv'");
    target.subMoreLv = finder.castView(view, R.id.sub_more_lv, "field 'subMoreLv'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'");
    target.subMoreSortLay = finder.castView(view, R.id.sub_more_sort_lay, "field 'subMoreSortLay'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'");
    target.subSortLeftLay = finder.castView(view, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'");
    target.subSortLeftSv = finder.castView(view, R.id.sub_more_sort_sv, "field 'subSortLeftSv'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'");
    target.subSortRightVp = finder.castView(view, R.id.sub_more_sort_vp, "field 'subSortRightVp'");
    view = finder.findRequiredView(source, R.id.sub_error_lay, "field 'subErrorLay'");
    target.subErrorLay = finder.castView(view, R.id.sub_error_lay, "field 'subErrorLay'");
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.sub_error_tv, "field 'subErrorTv'");
    target.subErrorTv = finder.castView(view, R.id.sub_error_tv, "field 'subErrorTv'");
    view = finder.findRequiredView(source, R.id.loading_bar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loading_bar, "field 'loadingBar'");
  }

  /**
   * Only the field references are dropped; the views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;
  }
}
