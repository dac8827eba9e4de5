/*
 * Binds the single gallery container of a SubAdapter.ViewHolderMoreSpecial row to its
 * layoutGallery field, and clears it again in unbind.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class SubAdapter$ViewHolderMoreSpecial$$ViewBinder<T extends SubAdapter.ViewHolderMoreSpecial> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if the row layout has no ll_gallery view.
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override public void unbind(T target) {
    target.layoutGallery = null;
  }
}
