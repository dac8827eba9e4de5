/*
 * Binds the ll_gallery view of a ViewHolderRecSub row into its layoutGallery field, and clears
 * that field again on unbind. findRequiredView throws if the row's layout has no view with that
 * id.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class RvNewsAdapter$ViewHolderRecSub$$ViewBinder<T extends RvNewsAdapter.ViewHolderRecSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override public void unbind(T target) {
    target.layoutGallery = null;
  }
}
