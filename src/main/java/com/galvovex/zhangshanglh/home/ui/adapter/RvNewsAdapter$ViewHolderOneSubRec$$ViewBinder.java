/*
 * Connects the view fields of an RvNewsAdapter.ViewHolderOneSubRec to views found by resource id,
 * and later clears them. bind looks up twenty-three ids through the ButterKnife finder in a fixed
 * order. It casts each found view to its field's declared type and stores it on the target. unbind
 * sets the same twenty-three fields back to null. The holder may read these fields only after bind
 * has run, and after unbind every one of them is null until the next bind.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.RoundAngleFrameLayout;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

/**
 * The type bound lets one binder fill ViewHolderOneSubRec or any subclass of it. Each field is
 * assigned directly as target.name, so none of them can be private.
 */
public class RvNewsAdapter$ViewHolderOneSubRec$$ViewBinder<T extends RvNewsAdapter.ViewHolderOneSubRec> implements ButterKnife.ViewBinder<T> {
    /**
     * The class keeps no fields of its own, so a single instance can bind and unbind any number of
     * holders.
     */
    public RvNewsAdapter$ViewHolderOneSubRec$$ViewBinder() {
    }

    /**
     * Each field takes two steps. findRequiredView fetches the view for an id from source and
     * fails, with an error built from the quoted field description, if the id is absent. castView
     * then converts that view to the field's type and fails the same way if the view has another
     * class. Either failure stops bind at that id, so every field after it stays unassigned.
     */
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The local view is reused for every lookup; it only carries a found view from
        // findRequiredView to castView.
        View view = (View)finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
        target.newsListItemOneSubscribeRecommendLayout = (LinearLayout)finder.castView(view, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
        view = (View)finder.findRequiredView(source, R.id.sub_col_item_iv, "field 'subColItemIv'");
        target.subColItemIv = (CircleImageView)finder.castView(view, R.id.sub_col_item_iv, "field 'subColItemIv'");
        view = (View)finder.findRequiredView(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
        target.subColItemNameIv = (TypefaceTextView)finder.castView(view, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
        view = (View)finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TypefaceTextView)finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = (View)finder.findRequiredView(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
        target.subColItemDesIv = (TypefaceTextView)finder.castView(view, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
        view = (View)finder.findRequiredView(source, R.id.sub_col_item_click, "field 'subColItemClick'");
        target.subColItemClick = (LinearLayout)finder.castView(view, R.id.sub_col_item_click, "field 'subColItemClick'");
        // subColItemDyRv is declared as the app's RippleView, so the view under sub_col_item_dy_rv
        // in the layout must be that class or a subclass for the cast to succeed.
        view = (View)finder.findRequiredView(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
        target.subColItemDyRv = (RippleView)finder.castView(view, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
        view = (View)finder.findRequiredView(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
        target.subColItemDyIv = (TypefaceTextView)finder.castView(view, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
        view = (View)finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
        target.newsListItemOneSubscribeRecommendArticle = (LinearLayout)finder.castView(view, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
        view = (View)finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TypefaceTextView)finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = (View)finder.findRequiredView(source, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
        target.tvNewsItemAbstractShow = (TypefaceTextView)finder.castView(view, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
        // The image slots come in numbered pairs: an ImageView id followed by a
        // RoundAngleFrameLayout id with the same number. Every lookup is required, so all six ids
        // must exist in the item layout even for a row that shows none of these images.
        view = (View)finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
        target.saImgNewsRoundImage1 = (ImageView)finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
        view = (View)finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        target.saImgNewsRaf1 = (RoundAngleFrameLayout)finder.castView(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        view = (View)finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
        target.saImgNewsRoundImage2 = (ImageView)finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
        view = (View)finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        target.saImgNewsRaf2 = (RoundAngleFrameLayout)finder.castView(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        view = (View)finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
        target.saImgNewsRoundImage3 = (ImageView)finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
        view = (View)finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        target.saImgNewsRaf3 = (RoundAngleFrameLayout)finder.castView(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        // The three-image container is a LinearLayout, the single-image container further down is
        // a RelativeLayout, and the big-image container is a RatioFrameLayout. Each block's root
        // must keep its own class, or its castView fails.
        view = (View)finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomalThreeImages = (LinearLayout)finder.castView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        // The single left image (flNewsListNomalLeftRoundImage) and its frame (saImgNewsRaf) have
        // no number suffix, which keeps them apart from the three numbered pairs above.
        view = (View)finder.findRequiredView(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
        target.flNewsListNomalLeftRoundImage = (ImageView)finder.castView(view, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
        view = (View)finder.findRequiredView(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
        target.saImgNewsRaf = (RoundAngleFrameLayout)finder.castView(view, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
        view = (View)finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomal = (RelativeLayout)finder.castView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        view = (View)finder.findRequiredView(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
        target.imgNewsListItemBigRivImage = (ImageView)finder.castView(view, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
        // This is the last lookup, so a holder whose fields are all non-null has passed every one
        // of the twenty-three id and type checks.
        view = (View)finder.findRequiredView(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
        target.includeNewsListItemIncludeBigImage = (RatioFrameLayout)finder.castView(view, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
    }

    /**
     * unbind only drops the references the target holds. It does not change the views, so anything
     * set on them while the holder was in use stays on the views.
     */
    public void unbind(T target) {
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
