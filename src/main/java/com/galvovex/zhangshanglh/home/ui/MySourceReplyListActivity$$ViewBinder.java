/*
 * Binds MySourceReplyListActivity's one view: the required my_tipoffs_list frame is looked up,
 * cast into myTipoffsFrameLayout, and cleared again on unbind.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class MySourceReplyListActivity$$ViewBinder<T extends MySourceReplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This frame is also the container that the activity adds its reply fragment to.
    view = finder.findRequiredView(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'");
    target.myTipoffsFrameLayout = finder.castView(view, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.myTipoffsFrameLayout = null;
  }
}
