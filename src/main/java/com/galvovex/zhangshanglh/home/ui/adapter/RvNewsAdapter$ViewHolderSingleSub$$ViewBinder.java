/*
 * Looks up three views of a ViewHolderSingleSub row by id and stores them in
 * itemSingleSubTitleCiv, singleSubTv and singleSubMore, casting each to its field's declared type.
 * On unbind it nulls all three, so the holder no longer refers to the row's views.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class RvNewsAdapter$ViewHolderSingleSub$$ViewBinder<T extends RvNewsAdapter.ViewHolderSingleSub>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
    target.itemSingleSubTitleCiv = finder.castView(view, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
    view = finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    target.singleSubTv = finder.castView(view, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    view = finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
    target.singleSubMore = finder.castView(view, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears exactly the fields that bind set, so a field added to bind needs a matching
    // null here.
    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
