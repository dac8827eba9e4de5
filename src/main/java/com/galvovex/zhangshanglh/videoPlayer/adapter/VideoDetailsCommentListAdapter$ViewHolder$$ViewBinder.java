/*
 * Assigns each view field of the comment-row holder from the view with the matching id in the row,
 * and on unbind sets each of those fields back to null. Every lookup uses findRequiredView, so a
 * layout that lacks any of the fifteen ids fails at bind time with a message naming the field.
 * castView converts each found view to the field's declared type, such as CircleImageView,
 * ImageView or LinearLayout.
 */
package com.galvovex.zhangshanglh.videoPlayer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class VideoDetailsCommentListAdapter$ViewHolder$$ViewBinder<T extends VideoDetailsCommentListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local reference is reused for every lookup; each pair of lines finds a view and
        // then assigns it to its field.
        View view;
        // The last argument is used only to name the field in failure messages.
        view = finder.findRequiredView(source, R.id.comment_type_tv, "field 'comment_type_tv'");
        target.comment_type_tv = finder.castView(view, R.id.comment_type_tv, "field 'comment_type_tv'");
        // Messages use the Java field name, not the resource name; for example,
        // comment_head_left_icon is reported as commentHeadLeftIcon.
        view = finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        target.commentHeadLeftIcon = finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        target.newcommentGreatCount = finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
        target.dianzanTv = finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
        view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        target.newcommentGreatImage = finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        target.newcommentGreatCancleImage = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        view = finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'");
        target.commentPriseLl = finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseLl'");
        view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        view = finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        target.textNewcommentParentUserName = finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        view = finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        target.textNewcommentParentContent = finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        view = finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
        target.llParentComment = finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
        view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
        target.llCommentContent = finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
        // The divider field is a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        target.commentBottomDivider = view;
    }

    @Override
    public void unbind(T target) {
        target.comment_type_tv = null;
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
    }
}
