/*
 * Binds the ll_gallery view of a ViewHolderSubColumn row into layoutGallery, and clears it on
 * unbind. The bind throws if the row layout lacks that id.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class RvNewsAdapter$ViewHolderSubColumn$$ViewBinder<T extends RvNewsAdapter.ViewHolderSubColumn>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override public void unbind(T target) {
    target.layoutGallery = null;
  }
}
