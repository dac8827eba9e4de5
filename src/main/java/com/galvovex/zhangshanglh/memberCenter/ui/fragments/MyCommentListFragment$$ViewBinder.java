/*
 * Connects the fragment's four layout views to its fields by view id in bind, and clears the same
 * fields again in unbind.
 */
package com.galvovex.zhangshanglh.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class MyCommentListFragment$$ViewBinder<T extends MyCommentListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with a message naming the field if
   * the id is not in the inflated layout. castView then casts it to the declared type of the field
   * it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    target.lvMemberCenterMycomment = finder.castView(view, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
  }

  /**
   * Nulling the fields lets the views be released once they are unbound, and it is the reverse of
   * bind.
   */
  @Override public void unbind(T target) {
    target.lvMemberCenterMycomment = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
