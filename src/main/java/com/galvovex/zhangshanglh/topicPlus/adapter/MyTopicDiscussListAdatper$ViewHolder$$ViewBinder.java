/*
 * Connects each view field of the discussion-row holder to the view with the matching id in the
 * inflated row, and clears the same fields again. The holder's constructor calls
 * ButterKnife.bind(this, view), and the library routes that call to bind here, with the row view
 * as source. Each of the 21 fields is looked up by its R.id and cast to its declared type. unbind
 * sets all 21 fields back to null. The ids and field types must stay in step with the @Bind
 * annotations in ViewHolder and with the row layout.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * The library finds this binder by its name, which is the holder's class name plus $$ViewBinder,
 * so renaming either class breaks the lookup; T lets the binder fill any subclass of the holder.
 */
public class MyTopicDiscussListAdatper$ViewHolder$$ViewBinder<T extends MyTopicDiscussListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView resolves the id under source, and castView then checks the
     * view against the field's type; the quoted description names the field in the error raised
     * when the id is absent or the type differs.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // discussView is declared as a plain View, so it is assigned directly without a castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
        target.discussView = view;
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_state_iv, "field 'discussStateIv'");
        // Every remaining field follows this two-step pattern of lookup then typed cast, reusing
        // the one local view variable between steps.
        target.discussStateIv = (ImageView) finder.castView(view, R.id.topic_discuss_state_iv, "field 'discussStateIv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_state_tv, "field 'discussStateTv'");
        target.discussStateTv = (TextView) finder.castView(view, R.id.topic_discuss_state_tv, "field 'discussStateTv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
        target.discussTitleTv = (TextView) finder.castView(view, R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_content_tv, "field 'discussContentTv'");
        target.discussContentTv = (TextView) finder.castView(view, R.id.topic_discuss_content_tv, "field 'discussContentTv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
        target.discussTimeTv = (TextView) finder.castView(view, R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_one_lay, "field 'discussOneLay'");
        target.discussOneLay = (LinearLayout) finder.castView(view, R.id.topic_discuss_one_lay, "field 'discussOneLay'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
        target.discussOneUrlIv = (ImageView) finder.castView(view, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
        target.discussTwoLay = (LinearLayout) finder.castView(view, R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
        // The ids here are spelled "tow", and the layout must define them with that exact spelling
        // or the required lookup fails when the row is bound.
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
        target.discussTwoUrlIv1 = (ImageView) finder.castView(view, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
        target.discussTwoUrlIv2 = (ImageView) finder.castView(view, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
        target.discussThreeLay = (LinearLayout) finder.castView(view, R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
        target.discussThreeUrlIv1 = (ImageView) finder.castView(view, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
        target.discussThreeUrlIv2 = (ImageView) finder.castView(view, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
        target.discussThreeUrlIv3 = (ImageView) finder.castView(view, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
        target.discussGreatIv = (ImageView) finder.castView(view, R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
        target.discussGreatTv = (TextView) finder.castView(view, R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
        target.discussCommentIv = (ImageView) finder.castView(view, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
        target.discussCommentTv = (TextView) finder.castView(view, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
        target.discussReasonTv = (TextView) finder.castView(view, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
        target.discussMoreTv = (TextView) finder.castView(view, R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
    }

    /**
     * Nulls every field that bind set, so the holder stops holding references to the row's views;
     * each assignment is independent, so their order does not matter.
     */
    @Override
    public void unbind(T target) {
        target.discussView = null;
        target.discussStateIv = null;
        target.discussStateTv = null;
        target.discussTitleTv = null;
        target.discussContentTv = null;
        target.discussTimeTv = null;
        target.discussOneLay = null;
        target.discussOneUrlIv = null;
        target.discussTwoLay = null;
        target.discussTwoUrlIv1 = null;
        target.discussTwoUrlIv2 = null;
        target.discussThreeLay = null;
        target.discussThreeUrlIv1 = null;
        target.discussThreeUrlIv2 = null;
        target.discussThreeUrlIv3 = null;
        target.discussGreatIv = null;
        target.discussGreatTv = null;
        target.discussCommentIv = null;
        target.discussCommentTv = null;
        target.discussReasonTv = null;
        target.discussMoreTv = null;
    }
}
