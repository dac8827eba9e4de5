/*
 * Connects LocalPoliticalActivity to the views it needs and lets go of them again. bind looks up
 * the grid and the loading indicator by id, casts each to its field type and stores it. unbind
 * sets both fields back to null so the activity no longer holds those views.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalPoliticalActivity$$ViewBinder<T extends LocalPoliticalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each lookup names the target field, so lookup or cast messages point at
   * the field involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    target.gvHomeLocalPolitical = finder.castView(view, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
  }

  @Override public void unbind(T target) {
    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
