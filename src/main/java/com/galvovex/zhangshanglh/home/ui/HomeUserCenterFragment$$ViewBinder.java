/*
 * Binds the fragment's required list view from the source into myListView, and sets that field
 * back to null on unbind so the fragment no longer holds the view.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class HomeUserCenterFragment$$ViewBinder<T extends HomeUserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298519, "field 'myListView'");
    target.myListView = finder.castView(view, 2131298519, "field 'myListView'");
  }

  @Override 
  public void unbind(T target) {
    target.myListView = null;
  }
}
