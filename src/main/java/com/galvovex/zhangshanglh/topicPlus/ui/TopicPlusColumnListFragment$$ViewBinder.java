/*
 * Binds the fragment's five view fields from its inflated layout and clears them again. bind looks
 * up each id with findRequiredView and casts it into the matching field. It also gives the error
 * layout a debounced click listener that forwards to the fragment's onClick. unbind nulls the same
 * five fields, so the fragment keeps no view references after teardown.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class TopicPlusColumnListFragment$$ViewBinder<T extends TopicPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_list_fragment, "field 'topicListFragment'");
    target.topicListFragment = finder.castView(view, R.id.topic_list_fragment, "field 'topicListFragment'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    // The error layout is both stored in a field and made clickable, which is why its lookup
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
