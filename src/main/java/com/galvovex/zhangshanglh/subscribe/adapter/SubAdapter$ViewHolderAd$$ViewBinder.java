/*
 * Copies eight views found under source into the fields of a SubAdapter.ViewHolderAd, using
 * ButterKnife's Finder to look up each id and cast it to the field's type. bind has to run before
 * the holder's fields are read, and unbind later clears the same eight fields so the holder drops
 * its references to that row's views.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class SubAdapter$ViewHolderAd$$ViewBinder<T extends com.galvovex.zhangshanglh.subscribe.adapter.SubAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws through the finder if the id is absent or the view has the wrong type, and
   * the quoted string names the field in that error; fields assigned before a failing lookup stay
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'");
    target.layNewsItemTitle = finder.castView(view, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivAdTitle'");
    target.ivAdTitle = finder.castView(view, R.id.item_sub_title_riv, "field 'ivAdTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvAdTitle'");
    target.tvAdTitle = finder.castView(view, R.id.item_sub_title_tv, "field 'tvAdTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_home_ad, "field 'tvSubHomeAd'");
    target.tvSubHomeAd = finder.castView(view, R.id.tv_sub_home_ad, "field 'tvSubHomeAd'");
    // vSubHomeAd takes the found view as is, with no castView, because its field holds a plain
    // View.
    view = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    target.vSubHomeAd = view;
    view = finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'");
    target.imgNewsItemImage = finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImage'");
    view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    target.layoutAdRatio = finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
  }

  /**
   * Clears exactly the eight fields bind set; reading them afterwards gives null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.layNewsItemTitle = null;
    target.ivAdTitle = null;
    target.tvAdTitle = null;
    target.tvNewsItemTitle = null;
    target.tvSubHomeAd = null;
    target.vSubHomeAd = null;
    target.imgNewsItemImage = null;
    target.layoutAdRatio = null;
  }
}
