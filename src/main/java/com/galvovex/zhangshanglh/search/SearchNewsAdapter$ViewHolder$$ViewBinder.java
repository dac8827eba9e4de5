/*
 * ButterKnife binder for SearchNewsAdapter.ViewHolder. bind looks up the title, time and article
 * type views under the source view and stores them in the holder. unbind sets those three fields
 * back to null.
 */
package com.galvovex.zhangshanglh.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class SearchNewsAdapter$ViewHolder$$ViewBinder<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the inflated row
    // layout.
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'newsItemTitle'");
    target.newsItemTitle = finder.castView(view, R.id.news_item_title, "field 'newsItemTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_article_type, "field 'tvArticleType'");
    target.tvArticleType = finder.castView(view, R.id.tv_article_type, "field 'tvArticleType'");
  }

  @Override public void unbind(T target) {
    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
