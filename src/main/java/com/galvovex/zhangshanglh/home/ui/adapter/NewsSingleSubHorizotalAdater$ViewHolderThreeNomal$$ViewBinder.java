/*
 * Fills and clears the seven view fields of a ViewHolderThreeNomal. bind looks up each view by
 * resource id in source through the ButterKnife Finder, casts it to the field's type and stores it
 * on the holder. unbind nulls the same seven fields. Binding stops with an error naming the field
 * if an id is missing or its view has another type.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal$$ViewBinder<T extends NewsSingleSubHorizotalAdater$ViewHolderThreeNomal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id here ends in _1 or is one of the three numbered round images, so none overlaps the
    // ids the ViewHolderOneNomal binder reads.
    view = (View) finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'newsItemTitle1'");
    target.newsItemTitle1 = (TextView) finder.castView(view, R.id.tv_news_item_title_1, "field 'newsItemTitle1'");
    // The three round images are bound as plain ImageView, so any ImageView subclass at these ids
    // passes the cast.
    view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
    target.saImgNewsRoundImage1 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
    view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
    target.saImgNewsRoundImage2 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
    view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
    target.saImgNewsRoundImage3 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
    view = (View) finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTime'");
    target.tvNewsItemTime = (TextView) finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentTag'");
    target.tvCommentTag = (TextView) finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentTag'");
  }

  /**
   * Clears each field that bind assigned, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.newsItemTitle1 = null;
    target.saImgNewsRoundImage1 = null;
    target.saImgNewsRoundImage2 = null;
    target.saImgNewsRoundImage3 = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTime = null;
    target.tvCommentTag = null;
  }
}
