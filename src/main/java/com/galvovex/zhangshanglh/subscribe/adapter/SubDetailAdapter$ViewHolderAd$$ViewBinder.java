/*
 * Connects an ad list item's layout to the five view fields of SubDetailAdapter.ViewHolderAd. bind
 * looks up each field's view by resource id in the source and stores it. unbind clears the same
 * five fields. The holder can use those fields only between a bind and the next unbind.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;

 public class SubDetailAdapter$ViewHolderAd$$ViewBinder<T extends SubDetailAdapter.ViewHolderAd>
 implements ButterKnife.ViewBinder<T>
 {
 @Override
 public void bind(ButterKnife.Finder finder, T target, Object source)
 {
    // The item container is kept as a plain View, so unlike the other four fields it skips the
    // castView type check.
    View view =  finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.vNewsItem = view;
    view =  finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
     target.tvNewsItemTitle = ((TextView)finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"));
    view =  finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
      target.imgNewsItemImage = ((ImageView)finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'"));
    view =  finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
      target.imgNewsItemImageRou = ((ImageView)finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'"));
    view =  finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
      target.layoutAdRatio = ((RatioFrameLayout)finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'"));
  }

   /**
    * Nulling the fields drops the holder's references to the views found in bind, in the same
    * order they were set.
    */
   @Override
   public void unbind(T target)
   {
    target.vNewsItem = null;
    target.tvNewsItemTitle = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.layoutAdRatio = null;
  }
 }
