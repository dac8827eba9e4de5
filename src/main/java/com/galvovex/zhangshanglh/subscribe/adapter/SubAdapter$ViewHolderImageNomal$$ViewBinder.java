/*
 * Wires the views of one subscription row layout into the fields of a
 * SubAdapter.ViewHolderImageNomal. bind resolves each view by resource id inside source, casts it
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. The binder keeps no state of its own: everything lives in the target holder, so bind must
 * run before any of these fields are read. Every lookup is required, so if the layout lacks any
 * one id, bind stops at that point with the earlier fields set and the later ones still unset.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * The type parameter lets this binder fill subclasses of ViewHolderImageNomal too, as long as they
 * inherit these fields.
 */
public class SubAdapter$ViewHolderImageNomal$$ViewBinder<T extends SubAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts how an id is resolved inside source, so the same steps work whatever kind of
   * object source is; the lookups run in a fixed order that matches the order unbind clears them.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup because each view is stored on the target right after
    // it is found.
    View view;
    // findRequiredView throws an IllegalStateException if the id is not found under source, and
    // the quoted field name is used in that message.
    view = finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
    // castView casts the found view to the type of the field it is assigned to; if the layout's
    // view has a different class, it throws an IllegalStateException carrying the same
    // description.
    target.layNewsNomalTitle = finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
    // Several of these ids are also bound by SubAdapter$ViewHolderNomal$$ViewBinder, so renaming
    // or retyping one in a shared layout affects both binders.
    view = finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'");
    target.ivTitleImageNomal = finder.castView(view, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'");
    view = finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'");
    target.tvTitleImageNomal = finder.castView(view, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
    target.imagelistCount = finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'");
    // The three round-image ids and the three raf ids below are bound as separate numbered fields,
    // so the layout must contain all six even if a row shows fewer images.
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
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
    target.imageStation = finder.castView(view, R.id.image_station, "field 'imageStation'");
    view = finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
    target.imgCommentCount = finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
    target.imgReadCount = finder.castView(view, R.id.img_read_count, "field 'imgReadCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
    target.imgTimeIco = finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    // No cast is made here because the field is a plain View; any view type with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.newsListNomalImgView = view;
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    // The old-style and new-style image containers are both bound on every call, so both ids must
    // exist in the row layout whichever one is shown.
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
   * Clears every field that bind assigned, 26 in all, so the holder no longer keeps references to
   * the row's views; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.layNewsNomalTitle = null;
    target.ivTitleImageNomal = null;
    target.tvTitleImageNomal = null;
    target.tvNewsItemTitle = null;
    target.imagelistCount = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRaf3 = null;
    target.tvNewsItemTag = null;
    target.imageStation = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    // The plain View field is cleared in the same way as the cast fields.
    target.newsListNomalImgView = null;
    target.tvNewsItemCopyright = null;
    target.old_style_images_layout = null;
    target.new_style_images_layout = null;
    target.new_style_images_1 = null;
    target.new_style_images_2 = null;
    target.new_style_images_3 = null;
  }
}
