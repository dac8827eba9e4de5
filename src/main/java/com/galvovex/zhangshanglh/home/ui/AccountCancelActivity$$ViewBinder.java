/*
 * Wires the three views of AccountCancelActivity to its fields by resource id when bind runs, and
 * clears them again in unbind.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class AccountCancelActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.home.ui.AccountCancelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field if the layout lacks the id, and castView
   * checks the view type. A layout change must therefore keep all three ids and their types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_account_cancel, "field 'flAccountCancel'");
    target.flAccountCancel = (FrameLayout) finder.castView(view, R.id.fl_account_cancel, "field 'flAccountCancel'");
    view = finder.findRequiredView(source, R.id.av_loading, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = (AVLoadingIndicatorView) finder.castView(view, R.id.av_loading, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
  }

  /**
   * Nulls the fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.flAccountCancel = null;
    target.avLoadingIndicatorView = null;
    target.imgLeftNavagationBack = null;
  }
}
