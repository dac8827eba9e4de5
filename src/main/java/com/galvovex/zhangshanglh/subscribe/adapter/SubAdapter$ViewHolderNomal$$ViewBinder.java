/*
 * Wires the views of a general subscription news row into the fields of a
 * SubAdapter.ViewHolderNomal. bind resolves 45 ids inside source: 42 are cast to their field
 * types, and 3 are stored as plain Views. unbind sets those 45 fields back to null. Many ids come
 * in pairs, such as tv_news_item_title and tv_news_item_title_1, and both members of each pair are
 * bound, so the layout must hold both the left-image and right-image variants at once. Because
 * every lookup is required, one absent id stops bind at that point, leaving the fields before it
 * set and those after it unset.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * The type parameter lets this binder fill subclasses of ViewHolderNomal that inherit these
 * fields.
 */
public class SubAdapter$ViewHolderNomal$$ViewBinder<T extends SubAdapter.ViewHolderNomal> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run top to bottom and the first failure aborts the rest; finder decides how each
   * id is searched within source.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused because each found view is stored on the target before the next lookup.
    View view;
    // findRequiredView throws an IllegalStateException, naming the quoted field, when the id is
    // not under source.
    view = finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
    // The title header ids here match the ones SubAdapter$ViewHolderImageNomal$$ViewBinder binds
    // into differently named fields, so layout changes to them affect both holders.
    target.layNewsNomalTitle = finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleNomal'");
    target.ivTitleNomal = finder.castView(view, R.id.item_sub_title_riv, "field 'ivTitleNomal'");
    view = finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleNomal'");
    target.tvTitleNomal = finder.castView(view, R.id.item_sub_title_tv, "field 'tvTitleNomal'");
    // The left and right image frames are both bound, so a layout carrying only one side fails
    // here or on the next lookup.
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    target.flNewsListNomalLeftImage = finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    target.flNewsListNomalRightImage = finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    // castView throws an IllegalStateException with this description if the view's class does not
    // fit the field type.
    view = finder.findRequiredView(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
    target.saImgNewsImageRou = finder.castView(view, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
    target.saImgNewsImageRightRou = finder.castView(view, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
    // The three numbered round images and the three raf views after them are each required, even
    // when a row shows fewer than three pictures.
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
    target.saImgNewsImageRou1 = finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
    target.saImgNewsImageRou2 = finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
    target.saImgNewsImageRou3 = finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
    target.saImgNewsRaf1 = finder.castView(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
    target.saImgNewsRaf2 = finder.castView(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    target.saImgNewsRaf3 = finder.castView(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    // From here on, an unsuffixed field and its _1 twin are bound one after the other for title,
    // tag, comment count, read count and publish time; each twin needs its own id in the layout.
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    target.tvNewsItemTitle1 = finder.castView(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    // Tag icon and tag text are separate fields, each with a _1 variant, so four tag views are
    // required.
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    target.imgNewsItemTag1 = finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    target.tvNewsItemTag1 = finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    // Only one comment icon and one read-count icon are bound, while their count texts each have a
    // _1 twin.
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
    // The type, living-time and two reminder text views are bound once, without _1 variants.
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    target.tvNewsLivingReminderRight = finder.castView(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    // The two include containers and the divider line are stored as plain Views without a cast, so
    // any view class with these ids is accepted.
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomal = view;
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.includeNewsListItemIncludeNomalThreeImages = view;
    view = finder.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.viewNomalLine = view;
    // The video player container is cast to its field type like the other views.
    view = finder.findRequiredView(source, R.id.ll_videoplayer, "field 'll_videoplayer'");
    target.ll_videoplayer = finder.castView(view, R.id.ll_videoplayer, "field 'll_videoplayer'");
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
    target.tvNewsItemCopyright1 = finder.castView(view, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
    // Two play-icon views are bound separately, and both must be present in the row layout.
    view = finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'");
    target.center_play_icon = finder.castView(view, R.id.center_play_icon, "field 'center_play_icon'");
    view = finder.findRequiredView(source, R.id.center_play_icon2, "field 'center_play_icon2'");
    target.center_play_icon2 = finder.castView(view, R.id.center_play_icon2, "field 'center_play_icon2'");
    // Both the old-style and new-style image containers and all three new-style image views are
    // required on every bind.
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
   * Sets every field that bind assigned back to null, in the same order, so the holder no longer
   * keeps the row's views; a field added to bind without a line here would keep its view reference
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.layNewsNomalTitle = null;
    target.ivTitleNomal = null;
    target.tvTitleNomal = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRaf3 = null;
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
    // The three plain View fields are cleared the same way as the cast ones.
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.viewNomalLine = null;
    target.ll_videoplayer = null;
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
