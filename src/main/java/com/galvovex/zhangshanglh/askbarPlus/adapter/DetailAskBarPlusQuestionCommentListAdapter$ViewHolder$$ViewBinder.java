/*
 * Fills the view fields of one comment-list row holder from an inflated row, and clears them
 * again. bind looks up each view by its resource id through the ButterKnife Finder and casts it to
 * the field's declared type where that type is narrower than View. unbind sets the same fields
 * back to null. ButterKnife locates this class from the holder's class name plus the $$ViewBinder
 * suffix, so the adapter's ViewHolder constructor reaches bind through ButterKnife.bind. The ids
 * used here must match both the holder's @Bind annotations and the row layout.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

/**
 * The type parameter lets the same binder fill the holder or any subclass of it. The ViewBinder
 * interface is how ButterKnife calls bind and unbind without knowing the concrete holder class.
 */
public class DetailAskBarPlusQuestionCommentListAdapter$ViewHolder$$ViewBinder<T extends DetailAskBarPlusQuestionCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Here source is the inflated row view. findRequiredView throws if an id is absent from it,
     * and the quoted field description only feeds that error message. A row layout missing any of
     * these ids therefore fails at bind time rather than leaving a null field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch reference is reused for every lookup: each pair of lines finds one view
        // and then assigns it to its field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
        target.commentListHeader = (TextView) finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
        view = (View) finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
        target.flCommentHead = (LinearLayout) finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
        view = (View) finder.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        // The holder declares the top divider as plain View, so no cast is needed. The other
        // fields go through castView, which fails with the field description if the found view is
        // of another class.
        target.commentHeadDivider = view;
        view = (View) finder.findRequiredView(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        target.commentHeadLeftIcon = (CircleImageView) finder.castView(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.textNewcommentAuthor = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        view = (View) finder.findRequiredView(source, R.id.img_author_flag, "field 'imgAuthorFlag'");
        target.imgAuthorFlag = (ImageView) finder.castView(view, R.id.img_author_flag, "field 'imgAuthorFlag'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.textNewcommentTime = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        view = (View) finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        target.newcommentGreatCount = (TypefaceTextViewInCircle) finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        view = (View) finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
        target.dianzanTv = (TypefaceTextViewInCircle) finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
        view = (View) finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        target.newcommentGreatImage = (ImageView) finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        view = (View) finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        target.newcommentGreatCancleImage = (ImageView) finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        view = (View) finder.findRequiredView(source, R.id.comment_prise_ll, "field 'commentPriseLl'");
        target.commentPriseLl = (LinearLayout) finder.castView(view, R.id.comment_prise_ll, "field 'commentPriseLl'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.textNewcommentContent = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        view = (View) finder.findRequiredView(source, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'");
        target.imgAuthorParentFlag = (ImageView) finder.castView(view, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        target.textNewcommentParentUserName = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'");
        view = (View) finder.findRequiredView(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        target.textNewcommentParentContent = (TypefaceTextViewInCircle) finder.castView(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'");
        view = (View) finder.findRequiredView(source, R.id.ll_parent_comment, "field 'llParentComment'");
        target.llParentComment = (LinearLayout) finder.castView(view, R.id.ll_parent_comment, "field 'llParentComment'");
        view = (View) finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
        target.llCommentContent = (LinearLayout) finder.castView(view, R.id.ll_comment_content, "field 'llCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        // The bottom divider is also a plain View and is assigned directly, like the top divider.
        target.commentBottomDivider = view;
    }

    /**
     * Nulls every field that bind assigned, grouped the same way as the holder's declarations. A
     * holder kept after its row is discarded then keeps no view references; any field added to
     * bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.commentListHeader = null;
        target.flCommentHead = null;
        target.commentHeadDivider = null;
        target.commentHeadLeftIcon = null;
        target.textNewcommentAuthor = null;
        target.imgAuthorFlag = null;
        target.textNewcommentTime = null;

        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseLl = null;

        target.textNewcommentContent = null;

        target.imgAuthorParentFlag = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llParentComment = null;

        target.llCommentContent = null;
        target.commentBottomDivider = null;

    }

}
