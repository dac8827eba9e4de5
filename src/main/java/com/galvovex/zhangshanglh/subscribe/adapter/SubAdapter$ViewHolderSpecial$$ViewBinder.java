/*
 * Binds the number, title and more text views of ViewHolderSpecial. bind finds each one as a
 * required view by id and casts it to the field's type. unbind clears the same three fields.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class SubAdapter$ViewHolderSpecial$$ViewBinder<T extends SubAdapter.ViewHolderSpecial> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id names the target field and is used in the error raised when
    // that view cannot be found or cast.
    view = finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
    target.tvSpecialNum = finder.castView(view, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
    view = finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
    target.tvSpecialTitle = finder.castView(view, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
    view = finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
    target.tvSpecialMore = finder.castView(view, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the order bind assigned them; every field bind sets must be
    // released here.
    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
  }
}
