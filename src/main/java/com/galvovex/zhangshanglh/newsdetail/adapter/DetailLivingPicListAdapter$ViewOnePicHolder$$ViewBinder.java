/*
 * Binds the holder for rows that show a single picture. It looks up the same six views as the
 * no-picture row plus livingListItemPic1, each found by id under the source view and cast to its
 * field's type, and unbind nulls all seven fields. Because every lookup is required, the
 * single-picture layout must define the six shared ids and the picture id. Otherwise building the
 * holder for such a row ends in an exception.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class DetailLivingPicListAdapter$ViewOnePicHolder$$ViewBinder<T extends DetailLivingPicListAdapter.ViewOnePicHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // This extra lookup is the only difference from the no-picture binder; the adapter sets this
    // view's image and click handler from the first picture URL.
    view = finder.findRequiredView(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    target.livingListItemPic1 = finder.castView(view, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind, so no field keeps a view after unbinding.
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
  }
}
