/*
 * Connects the views of the two-tab activity's layout to its fields and wires the two tab labels
 * to the activity's click handler. bind looks up each view by resource id through the Finder,
 * casts it to the field's type and stores it. unbind clears the same seven fields so the activity
 * no longer holds the views.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class MyAskBarPlusActivity$$ViewBinder<T extends MyAskBarPlusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView fails with an error naming the quoted field when the id is
    // not in the layout, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'");
    target.myAskbarPlusRecommendList = (FrameLayout) finder.castView(view, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'");
    view = finder.findRequiredView(source, R.id.my_askbar_data_list, "field 'myAskbarDataList'");
    target.myAskbarDataList = (LinearLayout) finder.castView(view, R.id.my_askbar_data_list, "field 'myAskbarDataList'");
    view = finder.findRequiredView(source, R.id.ll_my_askbar_plus_loading, "field 'llMyAskbarPlusLoading'");
    // The loading view is stored as a plain View, so it needs no cast.
    target.llMyAskbarPlusLoading = view;
    view = finder.findRequiredView(source, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion' and method 'onClick'");
    target.tvMyAskbarPlusQuestion = (TextView) finder.castView(view, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on a tab
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow' and method 'onClick'");
    target.tvMyAskbarPlusFollow = (TextView) finder.castView(view, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'");
    target.myAskbarPlusQuestionFollow = (LinearLayout) finder.castView(view, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'");
    view = finder.findRequiredView(source, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'");
    target.vpMyAskbarPlus = (ViewPager) finder.castView(view, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; the click listeners stay attached to the views
    // themselves.
    target.myAskbarPlusRecommendList = null;
    target.myAskbarDataList = null;
    target.llMyAskbarPlusLoading = null;
    target.tvMyAskbarPlusQuestion = null;
    target.tvMyAskbarPlusFollow = null;
    target.myAskbarPlusQuestionFollow = null;
    target.vpMyAskbarPlus = null;
  }
}
