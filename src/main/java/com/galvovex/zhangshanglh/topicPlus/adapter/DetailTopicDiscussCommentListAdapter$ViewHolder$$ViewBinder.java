/*
 * Connects each view field of DetailTopicDiscussCommentListAdapter.ViewHolder to its view in an
 * inflated comment row, and detaches those fields again. The holder's constructor calls
 * ButterKnife.bind, which runs bind here with the row as source. bind fills all 18 fields that
 * unbind later sets back to null. Because bind and unbind touch the same field list, a new @Bind
 * field in ViewHolder needs a matching lookup in bind and a matching reset in unbind.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

/**
 * The type parameter is bounded by the holder class, so the same binder also accepts subclasses of
 * ViewHolder.
 */
public class DetailTopicDiscussCommentListAdapter$ViewHolder$$ViewBinder<T extends DetailTopicDiscussCommentListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps: findRequiredView looks up the resource ID under source and
   * fails with the given "field '...'" text if the view is absent, then castView converts it to
   * the field's declared type. A layout missing any of these IDs therefore fails here, at row
   * inflation, instead of later with a null field in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field in the failure message; it does not affect which
    // view is found.
    view = finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
    target.commentListHeader = (TextView) finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
    view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
    target.flCommentHead = (LinearLayout) finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
    view = finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    // commentHeadDivider is declared as plain View, so the found view is assigned without a
    // castView step.
    target.commentHeadDivider = view;
    view = finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    target.commentHeadLeftIcon = (CircleImageView) finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    target.textNewcommentTime = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    target.newcommentGreatCount = (TypefaceTextViewInCircle) finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
    view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
    target.dianzanTv = (TypefaceTextViewInCircle) finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
    view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    target.newcommentGreatImage = (ImageView) finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
    view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    target.newcommentGreatCancleImage = (ImageView) finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
    view = finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'");
    target.commentPriseLl = (LinearLayout) finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseLl'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentContent = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    target.textNewcommentParentUserName = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
    view = finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    target.textNewcommentParentContent = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
    view = finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
    target.llParentComment = (LinearLayout) finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
    view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
    target.llCommentContent = (LinearLayout) finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    // commentBottomDivider is also a plain View and is stored uncast, like commentHeadDivider.
    target.commentBottomDivider = view;
    view = finder.findRequiredView(source, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'");
    target.imgDiscussCommentGuanFang = (ImageView) finder.castView(view, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder no longer refers to the
   * row's views. Nothing else on the target is reset.
   */
  @Override public void unbind(T target) {
    target.commentListHeader = null;
    target.flCommentHead = null;
    target.commentHeadDivider = null;
    target.commentHeadLeftIcon = null;
    target.textNewcommentAuthor = null;
    target.textNewcommentTime = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseLl = null;
    target.textNewcommentContent = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llParentComment = null;
    target.llCommentContent = null;
    target.commentBottomDivider = null;
    target.imgDiscussCommentGuanFang = null;
  }
}
