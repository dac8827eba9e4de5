/*
 * Wires the views of one normal news list row into the fields of a NewsAdapter.ViewHolderNomal and
 * clears them again, following ButterKnife's ViewBinder contract. bind looks up each view by its
 * resource ID inside the given source, casts it to the type of the matching field and stores it on
 * the holder. unbind sets those same 38 fields back to null. The holder must be bound before it
 * reads any of these fields, and after unbind every one of them is null until bind runs again.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvovex.zhangshanglh.R;

/**
 * The type bound lets this binder serve ViewHolderNomal or any subclass of it; the fields are
 * written directly, so they must be visible from this package rather than private.
 */
public class NewsAdapter$ViewHolderNomal$$ViewBinder<T extends NewsAdapter.ViewHolderNomal> implements ViewBinder<T> {
  /**
   * Each step is a pair: findRequiredView searches source for the ID and throws an
   * IllegalStateException naming the quoted field when the view is absent, then castView converts
   * the found View to the field's declared type and fails the same way on a mismatch. Steps run
   * strictly in order with no rollback, so if, for example, the twelfth lookup fails, the first
   * eleven fields stay assigned and the remaining ones keep whatever they held before.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; it only carries the found view from the
    // find call to the cast and assignment on the following line.
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    target.flNewsListNomalLeftImage = finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    target.flNewsListNomalRightImage = finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image, "field 'saImgNewsImage'");
    target.saImgNewsImage = finder.castView(view, R.id.sa_img_news_image, "field 'saImgNewsImage'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'");
    target.saImgNewsImageRight = finder.castView(view, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
    target.saImgNewsImage1 = finder.castView(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
    target.saImgNewsImage2 = finder.castView(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
    target.saImgNewsImage3 = finder.castView(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    target.tvNewsItemTitle1 = finder.castView(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    target.imgNewsItemTag1 = finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    target.tvNewsItemTag1 = finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    view = finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'");
    target.imgCommentIco = finder.castView(view, R.id.img_comment_ico, "field 'imgCommentIco'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
    target.tvCommentCount1 = finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
    view = finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'");
    target.readCountIco = finder.castView(view, R.id.readCount_ico, "field 'readCountIco'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'");
    target.tvReadCount1 = finder.castView(view, R.id.tv_read_count_1, "field 'tvReadCount1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
    target.tvNewsItemPublishTime1 = finder.castView(view, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    target.tvNewsLivingReminderRight = finder.castView(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    // These three fields take the found view as is, with no castView call, so only the presence of
    // the ID is checked here; a layout that keeps the ID but changes the view's class still binds.
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomal = view;
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.includeNewsListItemIncludeNomalThreeImages = view;
    // The quoted text names the Java field, not the resource ID, so a missing
    // news_list_nomal_item_view is reported under 'viewNomalLine'.
    view = finder.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
    target.viewNomalLine = view;
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
    target.tvNewsItemCopyright1 = finder.castView(view, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
    // From here the field names keep the underscore form of their IDs; the quoted string is only
    // used in error messages, so it is what a maintainer will see when one of these views is
    // missing.
    view = finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'");
    target.center_play_icon = finder.castView(view, R.id.center_play_icon, "field 'center_play_icon'");
    view = finder.findRequiredView(source, R.id.center_play_icon2, "field 'center_play_icon2'");
    target.center_play_icon2 = finder.castView(view, R.id.center_play_icon2, "field 'center_play_icon2'");
    // Both the old-style and new-style image layouts are required, so any layout inflated for this
    // holder has to contain both, together with the three new_style_images children bound below,
    // even when a given item displays only one of them.
    view = finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'");
    target.old_style_images_layout = finder.castView(view, R.id.old_style_images_layout, "field 'old_style_images_layout'");
    view = finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'");
    target.new_style_images_layout = finder.castView(view, R.id.new_style_images_layout, "field 'new_style_images_layout'");
    view = finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'");
    target.new_style_images_1 = finder.castView(view, R.id.new_style_images_1, "field 'new_style_images_1'");
    view = finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'");
    target.new_style_images_2 = finder.castView(view, R.id.new_style_images_2, "field 'new_style_images_2'");
    view = finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'");
    target.new_style_images_3 = finder.castView(view, R.id.new_style_images_3, "field 'new_style_images_3'");
  }

  /**
   * Clears every field assigned in bind, in the same order, so the holder stops referencing the
   * row's views; it does not touch the views themselves or the source they were found in.
   */
  @Override public void unbind(T target) {
    // Nothing here checks whether bind ran or finished, so unbinding a partly bound holder, or
    // unbinding twice, just leaves all 38 fields null.
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImage = null;
    target.saImgNewsImageRight = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemAbstract = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemTag1 = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.imgCommentIco = null;
    target.tvCommentCount = null;
    target.tvCommentCount1 = null;
    target.readCountIco = null;
    target.tvReadCount = null;
    target.tvReadCount1 = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.viewNomalLine = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemCopyright1 = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.old_style_images_layout = null;
    target.new_style_images_layout = null;
    target.new_style_images_1 = null;
    target.new_style_images_2 = null;
    target.new_style_images_3 = null;
  }
}
