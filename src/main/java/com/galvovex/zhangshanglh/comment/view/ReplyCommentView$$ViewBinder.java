/*
 * Binds ReplyCommentView's reply list. bind finds the required reply_comment_list view in source,
 * failing with the quoted field description if it is absent, and casts it into the MyListView
 * field. unbind clears that field.
 */
package com.galvovex.zhangshanglh.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.MyListView;

public class ReplyCommentView$$ViewBinder<T extends com.galvovex.zhangshanglh.comment.view.ReplyCommentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply_comment_list, "field 'replyCommentList'");
    target.replyCommentList = (MyListView) finder.castView(view, R.id.reply_comment_list, "field 'replyCommentList'");
  }

  @Override
  public void unbind(T target) {
    target.replyCommentList = null;
  }
}
