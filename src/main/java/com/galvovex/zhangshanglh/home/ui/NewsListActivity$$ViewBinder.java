/*
 * Fills layout_newslist_content from the layout view with that id in bind, and clears it again in
 * unbind.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
      // findRequiredView fails rather than returning null when the id is absent, so bind never
      // leaves the field unset.
      view = finder.findRequiredView(source, R.id.layout_newslist_content, "field 'layout_newslist_content'");
          target.layout_newslist_content = finder.castView(view, R.id.layout_newslist_content, "field 'layout_newslist_content'"); // id=layout_newslist_content
      }

    @Override
    public void unbind(T target) {
          target.layout_newslist_content = null;
      }
}
