/*
 * Binds the required ll_gallery view to layoutGallery on a NewsAdapter.ViewHolderSubColumn,
 * casting it to that field's type, and unbind nulls it so the holder drops the view reference.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsAdapter$ViewHolderSubColumn$$ViewBinder<T extends NewsAdapter.ViewHolderSubColumn> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override
  public void unbind(T target) {
    target.layoutGallery = null;
  }
}
