/*
 * Copies the nine views of a two-picture live row into ViewTwoPicsHolder, whose constructor calls
 * ButterKnife.bind after DetailLivingListAdapter inflates living_list_item_2pics. Each
 * find-then-cast pair throws, naming the quoted field, if the ID is missing or the view has
 * another type. A layout edit that drops or retypes one of these IDs therefore makes every
 * two-picture row fail when its holder is built. unbind nulls the same nine fields.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvovex.zhangshanglh.R;

public class DetailLivingListAdapter$ViewTwoPicsHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewTwoPicsHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'");
    target.livingListItemHead = finder.castView(view, R.id.living_list_item_head, "field 'livingListItemHead'");
    view = finder.findRequiredView(source, R.id.living_list_item_name, "field 'livingListItemName'");
    target.livingListItemName = finder.castView(view, R.id.living_list_item_name, "field 'livingListItemName'");
    view = finder.findRequiredView(source, R.id.living_list_item_time, "field 'livingListItemTime'");
    target.livingListItemTime = finder.castView(view, R.id.living_list_item_time, "field 'livingListItemTime'");
    view = finder.findRequiredView(source, R.id.living_list_item_content, "field 'livingListItemContent'");
    target.livingListItemContent = finder.castView(view, R.id.living_list_item_content, "field 'livingListItemContent'");
    view = finder.findRequiredView(source, R.id.living_list_item_video, "field 'livingListItemVideo'");
    target.livingListItemVideo = finder.castView(view, R.id.living_list_item_video, "field 'livingListItemVideo'");
    view = finder.findRequiredView(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    target.flLivingListItemVideo = finder.castView(view, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    // Pictures one and two show the first two attachment URLs and, when tapped, open the gallery
    // at indexes 0 and 1.
    view = finder.findRequiredView(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    target.livingListItemPic1 = finder.castView(view, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    view = finder.findRequiredView(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'");
    target.livingListItemPic2 = finder.castView(view, R.id.living_list_item_pic2, "field 'livingListItemPic2'");
    // twoPicIv takes the rounded indicator drawable in the theme text colour.
    view = finder.findRequiredView(source, R.id.living_list_item_2pic_iv, "field 'twoPicIv'");
    target.twoPicIv = finder.castView(view, R.id.living_list_item_2pic_iv, "field 'twoPicIv'");
  }

  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
    target.livingListItemPic2 = null;
    target.twoPicIv = null;
  }
}
