/*
 * Binds the six shared row views into the holder for rows without pictures and clears them on
 * unbind. The six views are avatar, name, time, content, video cover and its frame. Each one is
 * looked up by resource id under the source view and then cast to the field type. A layout that
 * lacks one of these ids, or holds a different view class under it, therefore fails when the
 * holder is built rather than later in getView.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class DetailLivingPicListAdapter$ViewNoPicHolder$$ViewBinder<T extends DetailLivingPicListAdapter.ViewNoPicHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description strings only feed the error message raised when a lookup or cast fails; they
    // do not change which view is found.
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
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the six fields that bind set.
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
  }
}
