/*
 * Wires NewsColumnListActivity's back image and toolbar back layout to the inflated views, and
 * routes taps on the back image to the activity's onClick through ButterKnife's debouncing
 * listener, which ignores rapid repeat clicks. Both lookups are required, so bind fails when
 * either view is missing. unbind nulls both fields so the activity stops holding the views.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class NewsColumnListActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296976, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131296976, "field 'imgLeftNavagationBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.galvovex.zhangshanglh.R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
    target.toorbar_back_lay = finder.castView(view, com.galvovex.zhangshanglh.R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
  }

  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;
  }
}
