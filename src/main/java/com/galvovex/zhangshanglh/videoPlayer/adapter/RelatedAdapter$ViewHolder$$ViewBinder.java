/*
 * Assigns the related-row holder's title and time fields from the row view by resource id, and
 * clears both on unbind; findRequiredView fails if either id is missing from the layout.
 */
package com.galvovex.zhangshanglh.videoPlayer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class RelatedAdapter$ViewHolder$$ViewBinder<T extends RelatedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.related_title, "field 'related_title'");
    target.related_title = finder.castView(view, R.id.related_title, "field 'related_title'");
    view = finder.findRequiredView(source, R.id.related_time, "field 'related_time'");
    target.related_time = finder.castView(view, R.id.related_time, "field 'related_time'");
  }

  @Override
  public void unbind(T target) {
    // Setting both fields to null drops the holder's references to the row's views.
    target.related_title = null;
    target.related_time = null;
  }
}
