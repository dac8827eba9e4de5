/*
 * Copies the seven views of a text-only live row into ViewNoPicHolder, whose constructor calls
 * ButterKnife.bind right after DetailLivingListAdapter inflates living_list_item_no_pic. Each
 * find-then-cast pair throws, naming the quoted field, if the ID is absent or the view has another
 * type. So the layout must contain every one of these IDs, including the video frame that getView
 * may later hide. unbind nulls the same seven fields.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvovex.zhangshanglh.R;

public class DetailLivingListAdapter$ViewNoPicHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewNoPicHolder> implements ViewBinder<T> {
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
    // noPicIv is the small indicator that getView fills with a rounded drawable in the theme text
    // colour.
    view = finder.findRequiredView(source, R.id.living_list_item_no_pic_iv, "field 'noPicIv'");
    target.noPicIv = finder.castView(view, R.id.living_list_item_no_pic_iv, "field 'noPicIv'");
  }

  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.noPicIv = null;
  }
}
