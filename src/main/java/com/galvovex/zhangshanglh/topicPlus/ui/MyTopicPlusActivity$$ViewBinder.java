/*
 * Looks up each view the activity needs by resource id in the given source, casts it to its
 * field's type and stores it on the target activity. It also routes clicks on the two tab labels
 * to the activity's single onClick handler. bind must run before the activity touches these
 * fields, and unbind sets the same seven fields back to null so the activity no longer holds the
 * views.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class MyTopicPlusActivity$$ViewBinder<T extends MyTopicPlusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error, so a layout missing any of these ids fails at bind time
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'");
    target.myTopicPlusRecommendList = finder.castView(view, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'");
    view = finder.findRequiredView(source, R.id.my_topic_data_list, "field 'myTopicDataList'");
    target.myTopicDataList = finder.castView(view, R.id.my_topic_data_list, "field 'myTopicDataList'");
    view = finder.findRequiredView(source, R.id.ll_my_topic_plus_loading, "field 'llMyTopicPlusLoading'");
    // No cast is needed here because the field is declared as a plain View.
    target.llMyTopicPlusLoading = view;
    // Both tab labels are bound to a field and to the shared onClick handler, so their
    // descriptions mention both and the listener is attached to the same view just found.
    view = finder.findRequiredView(source, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss' and method 'onClick'");
    target.tvMyTopicPlusDiscuss = finder.castView(view, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss'");
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow' and method 'onClick'");
    target.tvMyTopicPlusFollow = finder.castView(view, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The handler receives the clicked view, so onClick can tell the two tabs apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'");
    target.myTopicPlusQuestionFollow = finder.castView(view, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'");
    view = finder.findRequiredView(source, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'");
    target.vpMyTopicPlus = finder.castView(view, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'");
  }

  /**
   * Clears exactly the fields set in bind; click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.myTopicPlusRecommendList = null;
    target.myTopicDataList = null;
    target.llMyTopicPlusLoading = null;
    target.tvMyTopicPlusDiscuss = null;
    target.tvMyTopicPlusFollow = null;
    target.myTopicPlusQuestionFollow = null;
    target.vpMyTopicPlus = null;
  }
}
