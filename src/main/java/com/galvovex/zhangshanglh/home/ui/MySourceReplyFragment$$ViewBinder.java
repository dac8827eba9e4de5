/*
 * Binds MySourceReplyFragment's four views: the reply list, the loading indicator, the error
 * layout and the error text. Each required id is looked up in the source view and cast into its
 * matching field. unbind sets all four fields back to null, so the fragment no longer holds the
 * views.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MySourceReplyFragment$$ViewBinder<T extends MySourceReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so if any of them is missing from the layout, binding
    // fails instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'");
    target.lvMyTipoffs = finder.castView(view, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    view = finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'");
    target.view_error_tv = finder.castView(view, R.id.view_error_tv, "field 'view_error_tv'");
  }

  @Override public void unbind(T target) {
    target.lvMyTipoffs = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
