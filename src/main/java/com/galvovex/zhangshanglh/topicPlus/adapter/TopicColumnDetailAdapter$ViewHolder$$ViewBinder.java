/*
 * Connects each view field of TopicColumnDetailAdapter.ViewHolder to the matching child of a row
 * view, and clears those fields again. ButterKnife.bind, called from the holder's constructor,
 * hands this binder a Finder and the row view. bind then looks up every id in turn and stores the
 * result on the holder, and unbind sets the same 22 fields back to null. bind must have run before
 * getView reads any holder field.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * The type parameter lets the same binder fill the ViewHolder or any subclass of it, and
 * ButterKnife finds this binder through the holder's class name.
 */
public class TopicColumnDetailAdapter$ViewHolder$$ViewBinder<T extends TopicColumnDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when the row has no view with that id, and
   * puts the quoted field description in the message. So a layout missing any of these ids fails
   * here, at bind time, and not later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the row view passed to ButterKnife.bind, and castView casts the found view to the
    // type of the field that receives it.
    view = finder.findRequiredView(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
    target.imgTopicDiscussFace = finder.castView(view, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
    target.tvTopicDicussName = finder.castView(view, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
    target.tvTopicDiscussDate = finder.castView(view, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
    target.tvTopicDiscussContent = finder.castView(view, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
    // The bottom line is kept as a plain View, so it is assigned directly without the castView
    // step used for the other fields.
    view = finder.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    target.viewAskbarPlusLine = view;
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
    target.llTopicDiscussGreat = finder.castView(view, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
    target.tvTopicDiscussGreatCount = finder.castView(view, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
    target.tvTopicDiscussDianzan1 = finder.castView(view, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
    target.imgTopicDiscussGreatImage = finder.castView(view, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
    target.imgTopicDiscussCancelImage = finder.castView(view, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
    target.tvTopicDiscussCommentCount = finder.castView(view, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
    target.imgTopicDiscussCommentImage = finder.castView(view, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
    target.llTopicDiscussImages = finder.castView(view, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
    target.imgTopicDiscussOnePic = finder.castView(view, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
    target.llTopicDiscussTwo = finder.castView(view, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
    target.imgTopicDiscussTow1Pic = finder.castView(view, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
    target.imgTopicDiscussTow2Pic = finder.castView(view, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
    target.llTopicDiscussThree = finder.castView(view, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    target.imgTopicDiscussThree1Pic = finder.castView(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
    target.imgTopicDiscussThree2Pic = finder.castView(view, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
    target.imgTopicDiscussThree3Pic = finder.castView(view, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
    view = finder.findRequiredView(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
    target.tvTopicContentMore = finder.castView(view, R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
  }

  /**
   * Sets each field that bind filled back to null, in the same order, so the holder drops its
   * references to the row's views. The holder's fields must not be read again until bind runs once
   * more.
   */
  @Override public void unbind(T target) {
    target.imgTopicDiscussFace = null;
    target.tvTopicDicussName = null;
    target.tvTopicDiscussDate = null;
    target.tvTopicDiscussContent = null;
    target.viewAskbarPlusLine = null;
    target.llTopicDiscussGreat = null;
    target.tvTopicDiscussGreatCount = null;
    target.tvTopicDiscussDianzan1 = null;
    target.imgTopicDiscussGreatImage = null;
    target.imgTopicDiscussCancelImage = null;
    target.tvTopicDiscussCommentCount = null;
    target.imgTopicDiscussCommentImage = null;
    target.llTopicDiscussImages = null;
    target.imgTopicDiscussOnePic = null;
    target.llTopicDiscussTwo = null;
    target.imgTopicDiscussTow1Pic = null;
    target.imgTopicDiscussTow2Pic = null;
    target.llTopicDiscussThree = null;
    target.imgTopicDiscussThree1Pic = null;
    target.imgTopicDiscussThree2Pic = null;
    target.imgTopicDiscussThree3Pic = null;
    target.tvTopicContentMore = null;
  }
}
