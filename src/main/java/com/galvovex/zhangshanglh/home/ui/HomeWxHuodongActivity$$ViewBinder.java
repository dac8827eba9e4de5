/*
 * Connects the activity's view fields to views found in the given source and sends taps on the
 * back and close icons to the activity's single onClick. bind must run before the activity touches
 * these fields, and unbind clears them so the activity no longer holds the views.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

// Generated code from Butter Knife. Do not modify!
public class HomeWxHuodongActivity$$ViewBinder<T extends HomeWxHuodongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting this description when the view is absent, so
    // every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131296976, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131296976, "field 'imgLeftNavagationBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296374, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, 2131296374, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, 2131297184, "field 'layoutError'");
    target.layoutError = finder.castView(view, 2131297184, "field 'layoutError'");
    view = finder.findRequiredView(source, 2131298590, "field 'errorIv'");
    target.errorIv = finder.castView(view, 2131298590, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebView'");
    target.flWebView = finder.castView(view, R.id.fl_web_view, "field 'flWebView'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // Both icons share the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.flWebView = null;
    target.imgRightSubmit = null;
  }
}
