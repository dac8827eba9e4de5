/*
 * Binds the topic detail screen's views to TopicDetailActivity's fields for ButterKnife. bind
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the activity. unbind clears the same twenty fields. The quoted field name passed
 * with every lookup is only used in error messages, so a missing or mistyped view points straight
 * at the field that needed it. bind must run after the layout is inflated, and the activity's
 * @Bind annotations must keep matching these ids and types.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * T is bounded by TopicDetailActivity so the binder can write that class's package-private view
 * fields directly. It can therefore also bind a subclass.
 */
public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A single View variable is reused for every lookup; each value is consumed by the cast on the
    // following line before it is overwritten.
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // inflated layout. castView fails the same way when the view is not of the requested type, so
    // a layout edit breaks binding immediately rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'");
    target.imgTopicDetailTopImg = finder.<ImageView>castView(view, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'");
    target.llTopicDiscussTopInfo = finder.<LinearLayout>castView(view, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'");
    view = finder.findRequiredView(source, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'");
    target.tvTopicDetailTitle = finder.<TextView>castView(view, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'");
    target.tvTopicDetailTitleDes = finder.<TextView>castView(view, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'");
    view = finder.findRequiredView(source, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'");
    target.tvTopicIsFollow = finder.<TextView>castView(view, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'");
    // The id and the field name differ here, so renaming either the layout id or the field
    // requires changing this pair and the activity's @Bind annotation together.
    view = finder.findRequiredView(source, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'");
    target.rlyTopicBottom = finder.<RelativeLayout>castView(view, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'");
    view = finder.findRequiredView(source, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'");
    target.tvTopicFollowCount = finder.<TypefaceTextViewInCircle>castView(view, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'");
    view = finder.findRequiredView(source, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'");
    target.tvTopicStartEndTime = finder.<TypefaceTextViewInCircle>castView(view, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'");
    view = finder.findRequiredView(source, R.id.tv_topic_follow_count2, "field 'tvTopicFollowCount2'");
    target.tvTopicFollowCount2 = finder.<TypefaceTextViewInCircle>castView(view, R.id.tv_topic_follow_count2, "field 'tvTopicFollowCount2'");
    view = finder.findRequiredView(source, R.id.tv_topic_start_end_time2, "field 'tvTopicStartEndTime2'");
    target.tvTopicStartEndTime2 = finder.<TypefaceTextViewInCircle>castView(view, R.id.tv_topic_start_end_time2, "field 'tvTopicStartEndTime2'");
    view = finder.findRequiredView(source, R.id.img_topic_detail_toobar_top_img, "field 'imgTopicDetailToobarTopImg'");
    target.imgTopicDetailToobarTopImg = finder.<ImageView>castView(view, R.id.img_topic_detail_toobar_top_img, "field 'imgTopicDetailToobarTopImg'");
    view = finder.findRequiredView(source, R.id.tv_topic_toolbar_title, "field 'tvTopicToolbarTitle'");
    target.tvTopicToolbarTitle = finder.<TextView>castView(view, R.id.tv_topic_toolbar_title, "field 'tvTopicToolbarTitle'");
    view = finder.findRequiredView(source, R.id.topic_toolbar, "field 'topicToolbar'");
    target.topicToolbar = finder.<Toolbar>castView(view, R.id.topic_toolbar, "field 'topicToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_topic, "field 'collapsingTopic'");
    target.collapsingTopic = finder.<CollapsingToolbarLayout>castView(view, R.id.collapsing_topic, "field 'collapsingTopic'");
    view = finder.findRequiredView(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    target.appbarLayoutTopic = finder.<AppBarLayout>castView(view, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    // The list is found under the generic swipe_target id, not an id named after the field. The
    // activity's @Bind uses the same id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'lvTopicDiscussList'");
    target.lvTopicDiscussList = finder.<XRecyclerView>castView(view, R.id.swipe_target, "field 'lvTopicDiscussList'");
    view = finder.findRequiredView(source, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'");
    target.ll_topic_detail_back = finder.<LinearLayout>castView(view, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'");
    view = finder.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    target.edtTopicInputTopic = finder.<TypefaceTextViewInCircle>castView(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    view = finder.findRequiredView(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    target.edtTopicDiscussInputComment = finder.<TypefaceTextViewInCircle>castView(view, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    // The share button field is declared as a plain View, so the found view is assigned as-is
    // without a cast.
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = view;
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, in the same order, so the activity holds no view
    // references after unbinding. A field added to bind must also be added to this list.
    target.imgTopicDetailTopImg = null;
    target.llTopicDiscussTopInfo = null;
    target.tvTopicDetailTitle = null;
    target.tvTopicDetailTitleDes = null;
    target.tvTopicIsFollow = null;
    target.rlyTopicBottom = null;
    target.tvTopicFollowCount = null;
    target.tvTopicStartEndTime = null;
    target.tvTopicFollowCount2 = null;
    target.tvTopicStartEndTime2 = null;
    target.imgTopicDetailToobarTopImg = null;
    target.tvTopicToolbarTitle = null;
    target.topicToolbar = null;
    target.collapsingTopic = null;
    target.appbarLayoutTopic = null;
    target.lvTopicDiscussList = null;
    target.ll_topic_detail_back = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.imgBtnDetailShare = null;
  }
}
