/*
 * Fills and clears the image and title fields of one grid cell's MyViewHolder. MyViewHolder's
 * constructor passes the inflated cell view to ButterKnife.bind, which gives that view to bind
 * here as the source. Both widgets are then looked up by id inside that cell, not the whole
 * activity, and cast to ImageView and TypefaceTextViewInCircle.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder$$ViewBinder<T extends LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'");
    target.homePoliticalGriditemImage = finder.castView(view, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'");
    view = finder.findRequiredView(source, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'");
    target.homePoliticalGriditemTitle = finder.castView(view, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'");
  }

  /**
   * Clearing both fields drops the holder's references to the cell's widgets.
   */
  @Override public void unbind(T target) {
    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
