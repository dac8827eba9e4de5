/*
 * Copies the views of one row into the 42 fields of a SubAdapter.ViewHolderBig, using
 * ButterKnife's Finder to look up each id under source and cast it to the field's type. The fields
 * cover a title bar, image containers, text and counter views, an inline player area and two image
 * layouts. bind sets all of them in one fixed sequence, and unbind nulls the same 42 fields in the
 * same order, so a holder's fields hold views only between those two calls.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * The type parameter lets this binder serve ViewHolderBig or any subclass, since bind and unbind
 * only touch fields that ViewHolderBig declares.
 */
public class SubAdapter$ViewHolderBig$$ViewBinder<T extends com.galvovex.zhangshanglh.subscribe.adapter.SubAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom with one reused local. A missing id or a wrong view type makes the
   * finder throw, with the quoted field name as context. Fields assigned before that point keep
   * their values and later ones stay unset, so every id below has to exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar and its two children come first; the child ids item_sub_title_riv and
    // item_sub_title_tv are the same ones ViewHolderAd looks up, so both row layouts have to
    // contain them.
    view = finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
    target.layNewsBigTitle = finder.castView(view, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleBig'");
    target.ivTitleBig = finder.castView(view, R.id.item_sub_title_riv, "field 'ivTitleBig'");
    view = finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleBig'");
    target.tvTitleBig = finder.castView(view, R.id.item_sub_title_tv, "field 'tvTitleBig'");
    // rflNewsItemBigImage and imgNewsItemBigImageRou come from separate ids, so the layout needs
    // both views and they are two distinct objects.
    view = finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    target.rflNewsItemBigImage = finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    view = finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
    target.imgNewsItemBigImageRou = finder.castView(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
    // tv_news_item_title is also required by ViewHolderAd, which makes it a third id the two row
    // layouts share.
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
    target.imgCommentCountIco = finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
    target.imgReadCountIco = finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
    target.imgNewsItemTimeIcon = finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    // newsItemBigTopView and news_item_big_top_view2 skip castView and store the found View
    // directly, because their fields are plain View; nor_top_shadow2 and the two new_style margin
    // views below are handled the same way.
    view = finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.newsItemBigTopView = view;
    view = finder.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.news_item_big_top_view2 = view;
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    // From center_play_icon through right_bottom_time the player area's views are bound like any
    // other field; this binder only stores them and does no player setup.
    view = finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'");
    target.center_play_icon = finder.castView(view, R.id.center_play_icon, "field 'center_play_icon'");
    view = finder.findRequiredView(source, R.id.small_player_layout, "field 'small_player_layout'");
    target.small_player_layout = finder.castView(view, R.id.small_player_layout, "field 'small_player_layout'");
    view = finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'");
    target.player_layout = finder.castView(view, R.id.player_layout, "field 'player_layout'");
    view = finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'");
    target.video_top_layout = finder.castView(view, R.id.video_top_layout, "field 'video_top_layout'");
    view = finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2'");
    target.controller_stop_play2 = finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'");
    view = finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'");
    target.videoplayer_title = finder.castView(view, R.id.videoplayer_title, "field 'videoplayer_title'");
    view = finder.findRequiredView(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
    target.bottom_progress_bar2 = finder.castView(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
    view = finder.findRequiredView(source, R.id.right_bottom_time, "field 'right_bottom_time'");
    target.right_bottom_time = finder.castView(view, R.id.right_bottom_time, "field 'right_bottom_time'");
    view = finder.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.nor_top_shadow2 = view;
    view = finder.findRequiredView(source, R.id.news_bottom_layout, "field 'news_bottom_layout'");
    target.news_bottom_layout = finder.castView(view, R.id.news_bottom_layout, "field 'news_bottom_layout'");
    view = finder.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
    target.new_style_top_margin = view;
    view = finder.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    target.new_style_bottom_margin = view;
    // The _angle fields have their own ids, separate from tvNewsItemType and tvNewsItemLivingTime,
    // so setting one label does not change its _angle counterpart.
    view = finder.findRequiredView(source, R.id.news_style_angle, "field 'news_style_angle'");
    target.news_style_angle = finder.castView(view, R.id.news_style_angle, "field 'news_style_angle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'");
    target.tv_news_item_living_time_angle = finder.castView(view, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'");
    target.tv_news_item_type_angle = finder.castView(view, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'");
    view = finder.findRequiredView(source, R.id.bottom_shape, "field 'bottom_shape'");
    target.bottom_shape = finder.castView(view, R.id.bottom_shape, "field 'bottom_shape'");
    // Both old_style_images_layout and new_style_images_layout are bound on every call, so both
    // are available on each holder whichever one a row displays.
    view = finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'");
    target.old_style_images_layout = finder.castView(view, R.id.old_style_images_layout, "field 'old_style_images_layout'");
    view = finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'");
    target.new_style_images_layout = finder.castView(view, R.id.new_style_images_layout, "field 'new_style_images_layout'");
    // Exactly three new-style image slots exist, as three separate fields rather than an array, so
    // code reaches each by name; a fourth slot would need a new id, field, bind step and unbind
    // line.
    view = finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'");
    target.new_style_images_1 = finder.castView(view, R.id.new_style_images_1, "field 'new_style_images_1'");
    view = finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'");
    target.new_style_images_2 = finder.castView(view, R.id.new_style_images_2, "field 'new_style_images_2'");
    view = finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'");
    target.new_style_images_3 = finder.castView(view, R.id.new_style_images_3, "field 'new_style_images_3'");
  }

  /**
   * Clears the 42 fields in the order bind set them. Any field added to bind needs a matching line
   * here, or the holder keeps a reference to the old row's view.
   */
  @Override public void unbind(T target) {
    target.layNewsBigTitle = null;
    target.ivTitleBig = null;
    target.tvTitleBig = null;
    target.rflNewsItemBigImage = null;
    target.imgNewsItemBigImageRou = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstract = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.imgReadCountIco = null;
    target.tvReadCount = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.newsItemBigTopView = null;
    target.news_item_big_top_view2 = null;
    target.tvNewsItemCopyright = null;
    target.center_play_icon = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.right_bottom_time = null;
    target.nor_top_shadow2 = null;
    target.news_bottom_layout = null;
    target.new_style_top_margin = null;
    target.new_style_bottom_margin = null;
    target.news_style_angle = null;
    target.tv_news_item_living_time_angle = null;
    target.tv_news_item_type_angle = null;
    target.bottom_shape = null;
    target.old_style_images_layout = null;
    target.new_style_images_layout = null;
    target.new_style_images_1 = null;
    target.new_style_images_2 = null;
    target.new_style_images_3 = null;
  }
}
