/*
 * Wires the views of HomeYouZanWebViewActivity. bind looks up two required views in the source
 * view and casts them into the activity's fields. It then attaches a debounced click listener to
 * the toolbar back button, which forwards each click to target.onClick.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeYouZanWebViewActivity$$ViewBinder<T extends HomeYouZanWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    target.flLeftYouzan = finder.castView(view, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are nulled here; the click listener stays set on the back button view.
   */
  @Override public void unbind(T target) {
    target.flLeftYouzan = null;
    target.avloadingprogressbar = null;
  }
}
