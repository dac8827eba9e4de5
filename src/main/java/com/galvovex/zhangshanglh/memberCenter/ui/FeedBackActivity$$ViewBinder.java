/*
 * Wires FeedBackActivity's fields to the views in its layout. It attaches the activity's single
 * onClick to both the back image and the commit button, and onClick tells them apart by view id.
 * bind stores each found view after casting it to the field's type. unbind nulls all five fields
 * so the activity no longer holds the views.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class FeedBackActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.memberCenter.ui.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must define
    // every id bound here.
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    // The debouncing listener drops a click that follows another too quickly, which keeps a double
    // tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener()  {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'");
    target.edtFeedbackContent = finder.castView(view, R.id.edt_feedback_content, "field 'edtFeedbackContent'");
    view = finder.findRequiredView(source, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'");
    target.tvFeedbackWordnum = finder.castView(view, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'");
    view = finder.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onClick'");
    target.btnFeedbackCommit = finder.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
    view.setOnClickListener(new DebouncingOnClickListener()  {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup is independent, so binding the toolbar last has no effect on the other fields.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleTb'");
    target.mTitleTb = finder.castView(view, R.id.toolbar, "field 'mTitleTb'");
  }

  @Override
  public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWordnum = null;
    target.btnFeedbackCommit = null;
    target.mTitleTb = null;
  }
}
