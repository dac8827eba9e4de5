/*
 * Attaches the views of a subscription-recommendation row to the fields of a
 * NewsAdapter.ViewHolderOneSubRec and releases them, following the same ButterKnife ViewBinder
 * pattern. bind resolves each of 23 IDs inside source, casts the result to the field's type and
 * assigns it, and unbind nulls those same 23 fields. The holder's fields are only usable after
 * bind has completed without an exception.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvovex.zhangshanglh.R;

/**
 * Typed on T so subclasses of ViewHolderOneSubRec can share this binder; the fields are assigned
 * directly and so cannot be private.
 */
public class NewsAdapter$ViewHolderOneSubRec$$ViewBinder<T extends NewsAdapter.ViewHolderOneSubRec> implements ViewBinder<T> {
  /**
   * Lookups run against this source only, so IDs shared with other row types, such as
   * tv_news_item_title and tv_news_item_publish_time, resolve to the views of this row.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws if the ID is missing from source, and each castView throws
    // if the view is not of the field's declared type; a failure part way leaves the earlier
    // fields set and the later ones unassigned.
    view = finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
    target.newsListItemOneSubscribeRecommendLayout = finder.castView(view, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
    view = finder.findRequiredView(source, R.id.sub_col_item_iv, "field 'subColItemIv'");
    target.subColItemIv = finder.castView(view, R.id.sub_col_item_iv, "field 'subColItemIv'");
    view = finder.findRequiredView(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
    target.subColItemNameIv = finder.castView(view, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    view = finder.findRequiredView(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
    target.subColItemDesIv = finder.castView(view, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
    view = finder.findRequiredView(source, R.id.sub_col_item_click, "field 'subColItemClick'");
    target.subColItemClick = finder.castView(view, R.id.sub_col_item_click, "field 'subColItemClick'");
    view = finder.findRequiredView(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
    target.subColItemDyRv = finder.castView(view, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
    view = finder.findRequiredView(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
    target.subColItemDyIv = finder.castView(view, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
    view = finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
    target.newsListItemOneSubscribeRecommendArticle = finder.castView(view, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
    target.tvNewsItemAbstractShow = finder.castView(view, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
    // Each of the three image slots binds a round image view and its raf view as a pair, and the
    // single-image slot below binds flNewsListNomalLeftRoundImage with saImgNewsRaf; every one of
    // these IDs must exist in the row even if an item shows fewer images.
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
    target.saImgNewsRoundImage1 = finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
    target.saImgNewsRaf1 = finder.castView(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
    target.saImgNewsRoundImage2 = finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
    target.saImgNewsRaf2 = finder.castView(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
    target.saImgNewsRoundImage3 = finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    target.saImgNewsRaf3 = finder.castView(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    // Unlike ViewHolderNomal, this holder passes the include containers through castView, so the
    // root of each included layout is checked against the field's declared type at bind time.
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.includeNewsListItemIncludeNomalThreeImages = finder.castView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
    target.flNewsListNomalLeftRoundImage = finder.castView(view, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
    target.saImgNewsRaf = finder.castView(view, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomal = finder.castView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    // The big-image view and its include container are the last required IDs, so a row layout
    // without the big-image include fails only after all earlier fields have been assigned.
    view = finder.findRequiredView(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
    target.imgNewsListItemBigRivImage = finder.castView(view, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
    target.includeNewsListItemIncludeBigImage = finder.castView(view, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
  }

  /**
   * Mirrors bind field for field, nulling all 23 references so the holder no longer keeps the
   * row's views reachable; it performs no lookups, so it cannot fail on a missing ID and may run
   * on a holder whose bind stopped part way.
   */
  @Override public void unbind(T target) {
    target.newsListItemOneSubscribeRecommendLayout = null;
    target.subColItemIv = null;
    target.subColItemNameIv = null;
    target.tvNewsItemPublishTime = null;
    target.subColItemDesIv = null;
    target.subColItemClick = null;
    target.subColItemDyRv = null;
    target.subColItemDyIv = null;
    target.newsListItemOneSubscribeRecommendArticle = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstractShow = null;
    target.saImgNewsRoundImage1 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRoundImage2 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRoundImage3 = null;
    target.saImgNewsRaf3 = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.flNewsListNomalLeftRoundImage = null;
    target.saImgNewsRaf = null;
    target.includeNewsListItemIncludeNomal = null;
    target.imgNewsListItemBigRivImage = null;
    target.includeNewsListItemIncludeBigImage = null;
  }
}
