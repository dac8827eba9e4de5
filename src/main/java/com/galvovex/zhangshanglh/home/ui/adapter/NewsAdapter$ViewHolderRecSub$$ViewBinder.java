/*
 * Binds the single required view with id ll_gallery to layoutGallery on a
 * NewsAdapter.ViewHolderRecSub, casting it to the field's type, and unbind sets that field back to
 * null.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsAdapter$ViewHolderRecSub$$ViewBinder<T extends NewsAdapter.ViewHolderRecSub> implements ButterKnife.ViewBinder<T> {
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
