/*
 * Connects the question list fragment's list view, empty-state container and empty-state image to
 * its fields by resource id, failing on any missing id, and clears those three fields again in
 * unbind.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

public class MyAskBarQuestionListFragment$$ViewBinder<T extends MyAskBarQuestionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'");
    target.lvMyAskbarQuestions = (ListViewOfNews) finder.castView(view, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'");
    view = finder.findRequiredView(source, R.id.ll_my_askbar_plus_no_data, "field 'llMyAskbarPlusNoData'");
    // The empty-state container is kept as a plain View, so it needs no cast.
    target.llMyAskbarPlusNoData = view;
    view = finder.findRequiredView(source, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'");
    target.errorIv = (ImageView) finder.castView(view, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyAskbarQuestions = null;
    target.llMyAskbarPlusNoData = null;
    target.errorIv = null;
  }
}
