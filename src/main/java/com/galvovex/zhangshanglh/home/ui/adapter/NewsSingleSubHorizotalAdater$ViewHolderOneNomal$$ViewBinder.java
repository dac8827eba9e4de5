/*
 * Fills the eight view fields of a ViewHolderOneNomal from a layout and clears them again. bind
 * looks up each view by its resource id in source through the ButterKnife Finder, casts it to the
 * field's declared type and assigns it straight into the holder. unbind sets the same eight fields
 * back to null, so the fields stay null until bind runs again.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.RoundImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

public class NewsSingleSubHorizotalAdater$ViewHolderOneNomal$$ViewBinder<T extends NewsSingleSubHorizotalAdater$ViewHolderOneNomal> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast carries the field's description. If the layout lacks an id or holds the
   * wrong view type, binding stops with an error that names the field, and the fields assigned
   * before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    target.flNewsListNomalLeftImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    view = (View) finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    target.flNewsListNomalRightImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    // Ids and field names differ here: tv_news_item_tag fills tvNewsItemtime, and tv_comment_count
    // below fills tvCommenttag.
    view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemtime'");
    target.tvNewsItemtime = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemtime'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommenttag'");
    target.tvCommenttag = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommenttag'");
    // The casts to TypefaceTextViewInCircle here and to RoundImageView below need the layout to
    // declare those widget classes at these ids, not a plain TextView or ImageView.
    view = (View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'newsItemType'");
    target.newsItemType = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_type, "field 'newsItemType'");
    view = (View) finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'newsItemRightRou'");
    target.newsItemRightRou = (RoundImageView) finder.castView(view, R.id.sa_img_news_image_right_rou, "field 'newsItemRightRou'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the layout's views.
   */
  @Override public void unbind(T target) {
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.tvNewsItemTitle = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemtime = null;
    target.tvCommenttag = null;
    target.newsItemType = null;
    target.newsItemRightRou = null;
  }
}
