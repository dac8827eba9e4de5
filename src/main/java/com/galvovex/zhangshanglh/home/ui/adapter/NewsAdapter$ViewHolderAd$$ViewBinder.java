/*
 * Stores the five views of an ad row in the holder's fields and clears them again. bind takes the
 * row view as source and must run before the holder reads any field. Each lookup uses
 * findRequiredView, so a layout without one of these ids throws an exception instead of leaving
 * the field null. unbind sets the same five fields back to null.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsAdapter$ViewHolderAd$$ViewBinder<T extends NewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'");
    target.tvNewsItemTitleAd = finder.castView(view, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'");
    view = finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
    target.imgNewsItemImage = finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'");
    view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    target.layoutAdRatio = finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    // vSubHomeAd is held as a plain View, so there is no castView step and the view found under
    // this id may be of any class.
    view = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    target.vSubHomeAd = view;
  }

  @Override
  public void unbind(T target) {
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitleAd = null;
    target.imgNewsItemImage = null;
    target.layoutAdRatio = null;
    target.vSubHomeAd = null;
  }
}
