/*
 * Binds a grid item's image and title views, found by id under the item view, to a MyViewHolder's
 * fields. Both lookups are required, so an item layout missing either id fails at bind time.
 * MyViewHolder's constructor triggers this through ButterKnife.bind.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder$$ViewBinder<T extends HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    target.homeServiceGriditemImage = (ImageView) finder.castView(view, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    view = finder.findRequiredView(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    target.homeServiceGriditemTitle = (TextView) finder.castView(view, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
  }

  /**
   * Nulling both fields releases the holder's references to the item views.
   */
  @Override public void unbind(T target) {
    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
  }
}
