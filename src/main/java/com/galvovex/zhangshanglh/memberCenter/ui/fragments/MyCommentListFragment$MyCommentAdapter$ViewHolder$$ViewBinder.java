/*
 * Fills the six fields of one comment row's ViewHolder from that row's view. ViewHolder's
 * constructor triggers this through ButterKnife.bind, once per inflated row, and unbind clears the
 * fields again. Five views are cast to their field types, and the divider is kept as a plain View.
 */
package com.galvovex.zhangshanglh.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder$$ViewBinder<T extends MyCommentListFragment.MyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id in mycomment_listview_item makes findRequiredView fail, and the failure message
   * names the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'");
    target.mycommentUserPhoto = finder.castView(view, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.mycomment_time, "field 'mycommentTime'");
    target.mycommentTime = finder.castView(view, R.id.mycomment_time, "field 'mycommentTime'");
    view = finder.findRequiredView(source, R.id.mycomment_content, "field 'mycommentContent'");
    target.mycommentContent = finder.castView(view, R.id.mycomment_content, "field 'mycommentContent'");
    view = finder.findRequiredView(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'");
    target.mycommentRelateArticle = finder.castView(view, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'");
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    // The divider field is declared as View, so the found view is stored directly, without
    // castView.
    target.commentBottomDivider = view;
  }

  @Override public void unbind(T target) {
    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
  }
}
