/*
 * Finds each view of the large news row in the row view passed as source and stores it in the
 * matching holder field; unbind sets the same fields back to null. The row covers images,
 * counters, live and video player controls, and both an old and a new style layout. Each step
 * pairs findRequiredView, which throws when the id is absent from the row, with castView, which
 * converts the view to the field's declared type and throws if the view's class does not fit.
 * Steps run top to bottom, so a failure part way through leaves the earlier fields set and the
 * later ones unassigned.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsAdapter$ViewHolderBig$$ViewBinder<T extends NewsAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for every lookup. It only carries the found view from findRequiredView
    // to castView, or straight into a field.
    View view;
    // The third argument is only text for the error message and names the holder field. If a field
    // is renamed and this string is not, failures will report the old name.
    view = finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    target.rflNewsItemBigImage = finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    view = finder.findRequiredView(source, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'");
    target.imgNewsItemBigImage = finder.castView(view, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    // The comment and read counters each bind an icon and a text view as two separate fields, so
    // the layout must define all four ids.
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
    // The two top views are stored without castView, so any view class found under these ids is
    // accepted.
    view = finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.newsItemBigTopView = view;
    view = finder.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.news_item_big_top_view2 = view;
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    // The video player views from here on are also required. Every layout used for this holder
    // must include these ids, because findRequiredView throws for any that is missing.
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
    // nor_top_shadow2 is another plain View field, bound with no cast, like the top views above.
    view = finder.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.nor_top_shadow2 = view;
    view = finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'");
    target.videoplayer_title = finder.castView(view, R.id.videoplayer_title, "field 'videoplayer_title'");
    view = finder.findRequiredView(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
    target.bottom_progress_bar2 = finder.castView(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
    view = finder.findRequiredView(source, R.id.right_bottom_time, "field 'right_bottom_time'");
    target.right_bottom_time = finder.castView(view, R.id.right_bottom_time, "field 'right_bottom_time'");
    view = finder.findRequiredView(source, R.id.news_bottom_layout, "field 'news_bottom_layout'");
    target.news_bottom_layout = finder.castView(view, R.id.news_bottom_layout, "field 'news_bottom_layout'");
    // The new style margin views are stored uncast as well.
    view = finder.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
    target.new_style_top_margin = view;
    view = finder.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    target.new_style_bottom_margin = view;
    view = finder.findRequiredView(source, R.id.news_style_angle, "field 'news_style_angle'");
    target.news_style_angle = finder.castView(view, R.id.news_style_angle, "field 'news_style_angle'");
    // These angle variants of the living time and type text are separate views with their own ids,
    // apart from tv_news_item_living_time and tv_news_item_type above. The holder therefore keeps
    // two views for each of these values.
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'");
    target.tv_news_item_living_time_angle = finder.castView(view, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'");
    target.tv_news_item_type_angle = finder.castView(view, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'");
    view = finder.findRequiredView(source, R.id.bottom_shape, "field 'bottom_shape'");
    target.bottom_shape = finder.castView(view, R.id.bottom_shape, "field 'bottom_shape'");
    // The old and new style image layouts are both bound every time, so the row layout must
    // contain both groups of ids together.
    view = finder.findRequiredView(source, R.id.old_style_images_layout, "field 'old_style_images_layout'");
    target.old_style_images_layout = finder.castView(view, R.id.old_style_images_layout, "field 'old_style_images_layout'");
    view = finder.findRequiredView(source, R.id.new_style_images_layout, "field 'new_style_images_layout'");
    target.new_style_images_layout = finder.castView(view, R.id.new_style_images_layout, "field 'new_style_images_layout'");
    view = finder.findRequiredView(source, R.id.new_style_item_title, "field 'new_style_item_title'");
    target.new_style_item_title = finder.castView(view, R.id.new_style_item_title, "field 'new_style_item_title'");
    // The three new style image slots are bound one by one, each into its own field, and not as a
    // collection.
    view = finder.findRequiredView(source, R.id.new_style_images_1, "field 'new_style_images_1'");
    target.new_style_images_1 = finder.castView(view, R.id.new_style_images_1, "field 'new_style_images_1'");
    view = finder.findRequiredView(source, R.id.new_style_images_2, "field 'new_style_images_2'");
    target.new_style_images_2 = finder.castView(view, R.id.new_style_images_2, "field 'new_style_images_2'");
    view = finder.findRequiredView(source, R.id.new_style_images_3, "field 'new_style_images_3'");
    target.new_style_images_3 = finder.castView(view, R.id.new_style_images_3, "field 'new_style_images_3'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer references the row's
   * views. This list has to name the same fields as bind, or a view stays referenced after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rflNewsItemBigImage = null;
    target.imgNewsItemBigImage = null;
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
    target.nor_top_shadow2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.right_bottom_time = null;
    target.news_bottom_layout = null;
    target.new_style_top_margin = null;
    target.new_style_bottom_margin = null;
    target.news_style_angle = null;
    target.tv_news_item_living_time_angle = null;
    target.tv_news_item_type_angle = null;
    target.bottom_shape = null;
    target.old_style_images_layout = null;
    target.new_style_images_layout = null;
    target.new_style_item_title = null;
    target.new_style_images_1 = null;
    target.new_style_images_2 = null;
    // Any of these fields read after unbind is null, so bind must run again before the holder is
    // used.
    target.new_style_images_3 = null;
  }
}
