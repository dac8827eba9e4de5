/*
 * Binds one drawer menu row's four views onto its ViewHolder, and unbind nulls all four. The two
 * fields declared as plain View are stored without a cast.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;

import com.galvovex.zhangshanglh.R;

public class NavigationDrawerFragment$ViewHolder$$ViewBinder<T extends com.galvovex.zhangshanglh.home.ui.NavigationDrawerFragment.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_item, "field 'leftItem'");
    target.leftItem = finder.castView(view, R.id.left_item, "field 'leftItem'");
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    target.leftMyCommentIcon = finder.castView(view, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
    view = finder.findRequiredView(source, R.id.left_show_data, "field 'leftShowData'");
    // The field type is View itself, so no castView step is needed.
    target.leftShowData = view;
    view = finder.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
    target.leftItemV = view;
  }

  @Override
  public void unbind(T target) {
    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
  }
}
