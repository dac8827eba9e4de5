/*
 * Binds the compose sheet's views into the view holder of ShowCommitDiscussDialogView. bind looks
 * each id up in the inflated layout, casts it to the field's declared type and stores it on the
 * holder. Four of the views also get a click listener that forwards to the holder's single
 * onClick, which tells them apart by view id. unbind clears every field so the holder no longer
 * keeps the views.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class ShowCommitDiscussDialogView$ViewHolder$$ViewBinder<T extends ShowCommitDiscussDialogView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the ViewHolder constructor through ButterKnife.bind. Each quoted description names
   * the field, and for the four clickable views also the method, so that an error about a missing
   * id points at the right member.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'");
    target.bottomSheetDialogLayouttopicDiscuss = finder.castView(view, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // DebouncingOnClickListener filters rapid repeat clicks. The left, title, right and add-image
    // listeners all call the same target.onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'");
    target.editTopicDicussContent = finder.castView(view, R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage' and method 'onClick'");
    target.imgTopicDiscussAddImage = finder.castView(view, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_topic_discuss_add_pisc_lines, "field 'viewTopicDiscussAddPiscLines'");
    // The field is declared as a plain View, so the found view is stored as it is, without
    // castView.
    target.viewTopicDiscussAddPiscLines = view;
    view = finder.findRequiredView(source, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'");
    target.rvTopicDiscussImages = finder.castView(view, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'");
  }
  /**
   * Nulls the same eight fields that bind set. Listeners already attached to the views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.bottomSheetDialogLayouttopicDiscuss = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.editTopicDicussContent = null;
    target.imgTopicDiscussAddImage = null;
    target.viewTopicDiscussAddPiscLines = null;
    target.rvTopicDiscussImages = null;
  }
}
