/*
 * Attaches the fragment's programme list, error layout, error text and error image to its
 * annotated fields. Debounced clicks on the error layout are routed to the fragment's retry
 * method. Unbind clears all four fields again.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class TvcastSavListFragment$$ViewBinder<T extends TvcastSavListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source view, so all four ids must
    // exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.sav_listview, "field 'sav_listview'");
    target.sav_listview = finder.castView(view, R.id.sav_listview, "field 'sav_listview'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // The debouncing listener ignores taps that follow one another too closely, so a quick double
    // tap triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'");
    target.view_error_tv = finder.castView(view, R.id.view_error_tv, "field 'view_error_tv'");
    view = finder.findRequiredView(source, R.id.view_error_iv, "field 'view_error_iv'");
    target.view_error_iv = finder.castView(view, R.id.view_error_iv, "field 'view_error_iv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target must not touch these views, because each field is null until the
    // next bind.
    target.sav_listview = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;
  }
}
