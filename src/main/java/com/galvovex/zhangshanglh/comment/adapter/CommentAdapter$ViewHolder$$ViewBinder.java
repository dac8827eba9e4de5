/*
 * Connects each view field of CommentAdapter.ViewHolder to the row view with the matching resource
 * id, and later releases those references. bind looks up every id in the source with
 * findRequiredView, which fails with the quoted field description if the id is absent. It then
 * casts the found view to the field's declared type. unbind sets the same twenty fields back to
 * null. The holder's constructor reaches bind through ButterKnife.bind, so the inflated row layout
 * must contain every id listed here.
 */
package com.galvovex.zhangshanglh.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

/**
 * Generic over T so the same binder also serves subclasses of the holder; the type bound gives
 * direct access to the holder's package-private fields.
 */
public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind, and the Finder decides how ids are looked
   * up in it; the order of lookups only affects which missing id is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    target.commentHeadLeftIcon = finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    view = finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
    target.commentListHeader = finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
    // Dividers are declared as plain View, so the found view is stored as is, without castView.
    view = finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    target.commentHeadDivider = view;
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    target.flCommentHead = finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    view = finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
    target.llParentComment = finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    target.textNewcommentParentUserName = finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    target.textNewcommentParentContent = finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
    target.llCommentContent = finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    target.newcommentGreatImage = finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    target.newcommentGreatCancleImage = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    // The id comment_prise_ll feeds the field commentPriseFl; the quoted text names the field, not
    // the id, and only appears in the error message.
    view = finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseFl'");
    target.commentPriseFl = finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseFl'");
    view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    target.newcommentGreatCount = finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
    target.dianzanTv = finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.commentBottomDivider = view;
    view = finder.findRequiredView(source, R.id.item_height, "field 'item_height'");
    target.item_height = finder.castView(view, R.id.item_height, "field 'item_height'");
    // video_details_tv is declared as TypefaceTextView, so castView checks the found view against
    // that subclass and fails if the layout holds a different view type.
    view = finder.findRequiredView(source, R.id.video_details_tv, "field 'video_details_tv'");
    target.video_details_tv = finder.castView(view, R.id.video_details_tv, "field 'video_details_tv'");
    view = finder.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.splite_line_big = view;
  }

  /**
   * Drops every view reference the holder keeps; afterwards the fields are null, so any adapter
   * code that dereferences them would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.commentHeadLeftIcon = null;
    target.commentListHeader = null;
    target.commentHeadDivider = null;
    target.flCommentHead = null;
    target.textNewcommentAuthor = null;
    target.textNewcommentContent = null;
    target.llParentComment = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llCommentContent = null;
    target.textNewcommentTime = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseFl = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.commentBottomDivider = null;
    target.item_height = null;
    target.video_details_tv = null;
    target.splite_line_big = null;
  }
}
