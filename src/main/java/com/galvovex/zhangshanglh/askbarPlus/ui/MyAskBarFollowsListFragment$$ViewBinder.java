/*
 * Binds the follows-list fragment's single list field to its layout view by ID. Binding fails with
 * the field name if the view is missing, and unbind clears the field to null again.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

public class MyAskBarFollowsListFragment$$ViewBinder<T extends MyAskBarFollowsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'");
    target.lvMyAskbarFollows = (ListViewOfNews) finder.castView(view, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyAskbarFollows = null;
  }
}
