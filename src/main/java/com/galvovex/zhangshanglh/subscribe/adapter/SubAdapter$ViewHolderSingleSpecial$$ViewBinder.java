/*
 * Binds the ViewHolderSingleSpecial holder to its layout. bind finds the required view
 * R.id.ll_gallery in the source and casts it into layoutGallery. unbind sets that field back to
 * null so the holder drops the view.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class SubAdapter$ViewHolderSingleSpecial$$ViewBinder<T extends SubAdapter.ViewHolderSingleSpecial> implements ButterKnife.ViewBinder<T> {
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
