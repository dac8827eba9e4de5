/*
 * Looks up the views of an ad row inside the source given to the finder, stores them in the fields
 * of a RvNewsAdapter.ViewHolderAd, and sets those fields back to null on unbind. bind must run
 * before the holder reads any field. If a required id is absent from the layout, the lookup throws
 * an error that names the field through the quoted description.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class RvNewsAdapter$ViewHolderAd$$ViewBinder<T extends RvNewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vNewsItem takes the found view uncast, so its field needs no narrower type than View.
    view = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.vNewsItem = view;
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
    target.imgNewsItemImage = finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'");
    view = finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
    target.imgNewsItemImageRou = finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
    view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    target.layoutAdRatio = finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    view = finder.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
    target.vNeworold = view;
  }

  @Override
  public void unbind(T target) {
    target.vNewsItem = null;
    target.tvNewsItemTitle = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.layoutAdRatio = null;
    target.vNeworold = null;
  }
}
