/*
 * Binds NewsWebViewFragment's web view container and progress bar from the fragment's view. Both
 * lookups are required, so a layout lacking either id fails at bind time. unbind nulls both
 * fields, and after that the fragment's null check on the progress bar skips progress updates.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.view.View;

public class NewsWebViewFragment$$ViewBinder<T extends com.galvovex.zhangshanglh.home.ui.newsFragments.NewsWebViewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.galvovex.zhangshanglh.R.id.fl_news_webview, "field 'flNewsWebview'");
    target.flNewsWebview = finder.castView(view, com.galvovex.zhangshanglh.R.id.fl_news_webview, "field 'flNewsWebview'");
    view = finder.findRequiredView(source, com.galvovex.zhangshanglh.R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, com.galvovex.zhangshanglh.R.id.pro_newslist, "field 'proNewslist'");
  }

  @Override public void unbind(T target) {
    target.flNewsWebview = null;
    target.proNewslist = null;
  }
}
