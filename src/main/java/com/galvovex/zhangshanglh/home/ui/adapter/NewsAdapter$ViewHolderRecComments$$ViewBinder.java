/*
 * Binds five views of the recommended-comments item layout onto a
 * NewsAdapter.ViewHolderRecComments, looking each up by id and casting it to its field's type, and
 * unbind clears the same five fields.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsAdapter$ViewHolderRecComments$$ViewBinder<T extends NewsAdapter.ViewHolderRecComments> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names match their resource ids one to one. A missing id or a view of the wrong type
    // throws, and the error names the quoted field.
    view = finder.findRequiredView(source, R.id.rec_comments_title, "field 'rec_comments_title'");
    target.rec_comments_title = finder.castView(view, R.id.rec_comments_title, "field 'rec_comments_title'");
    view = finder.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1'");
    target.linearlayout_1 = finder.castView(view, R.id.linearlayout_1, "field 'linearlayout_1'");
    view = finder.findRequiredView(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
    target.rec_comments_flipper_1 = finder.castView(view, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
    view = finder.findRequiredView(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
    target.rec_comments_parent_layout = finder.castView(view, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
    view = finder.findRequiredView(source, R.id.click_layout, "field 'click_layout'");
    target.click_layout = finder.castView(view, R.id.click_layout, "field 'click_layout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields drops the holder's references to the item views; bind must run again
    // before the fields are read.
    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
  }
}
