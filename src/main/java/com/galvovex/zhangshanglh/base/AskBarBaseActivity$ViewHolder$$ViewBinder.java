/*
 * Binds the question sheet's views to a ViewHolder. bind looks up each of eleven view ids in
 * source through the finder, casts each result to its holder field's type and stores it. On three
 * of those views it also installs a click listener that forwards to the holder's onClick. unbind
 * nulls the same eleven fields so the holder stops referencing the inflated layout, but the click
 * listeners stay on the views. bind must run before any holder field is read.
 */
package com.galvovex.zhangshanglh.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class AskBarBaseActivity$ViewHolder$$ViewBinder<T extends AskBarBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's findRequiredView throws an exception, whose message
   * includes the quoted field description, when the id is absent from source. So a layout missing
   * any of these ids fails here at bind time rather than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'");
    target.bottomSheetDialogLayoutAskbarQuestion = finder.castView(view, R.id.bottom_sheet_dialog_layout_askbar_question, "field 'bottomSheetDialogLayoutAskbarQuestion'");
    view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    target.tvAskbarTitle = finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap on the button reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The title text also forwards to the same onClick, but that method's switch has no case for
    // this id, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.CommentHeader, "field 'CommentHeader'");
    target.CommentHeader = finder.castView(view, R.id.CommentHeader, "field 'CommentHeader'");
    view = finder.findRequiredView(source, R.id.set_comment_textview, "field 'setCommentTextview'");
    target.setCommentTextview = finder.castView(view, R.id.set_comment_textview, "field 'setCommentTextview'");
    view = finder.findRequiredView(source, R.id.set_comment_edittext, "field 'setCommentEdittext'");
    target.setCommentEdittext = finder.castView(view, R.id.set_comment_edittext, "field 'setCommentEdittext'");
    view = finder.findRequiredView(source, R.id.linear_comment_textview, "field 'linearCommentTextview'");
    target.linearCommentTextview = finder.castView(view, R.id.linear_comment_textview, "field 'linearCommentTextview'");
    view = finder.findRequiredView(source, R.id.comment_bottom, "field 'commentBottom'");
    target.commentBottom = finder.castView(view, R.id.comment_bottom, "field 'commentBottom'");
    view = finder.findRequiredView(source, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'");
    target.editAskbarQuestionContent = finder.castView(view, R.id.edit_askbar_question_content, "field 'editAskbarQuestionContent'");
  }

  @Override public void unbind(T target) {
    target.bottomSheetDialogLayoutAskbarQuestion = null;
    target.tvAskbarTitle = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.CommentHeader = null;
    target.setCommentTextview = null;
    target.setCommentEdittext = null;
    target.linearCommentTextview = null;
    target.commentBottom = null;
    target.editAskbarQuestionContent = null;
  }
}
