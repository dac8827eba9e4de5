/*
 * Gives LocalPoliticalDetailActivity the frame layout that holds its fragment, found by id and
 * cast on bind. On unbind the field is set back to null.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class LocalPoliticalDetailActivity$$ViewBinder<T extends LocalPoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
    target.flLocalPoliticalDetailContaner = finder.castView(view, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
  }

  @Override public void unbind(T target) {
    target.flLocalPoliticalDetailContaner = null;
  }
}
