/*
 * Connects the views of one tip-off row layout to the fields of
 * MySourceReplyListAdatper.ViewHolder, and releases them again. The holder's constructor calls
 * ButterKnife.bind, which runs bind here. bind finds each of the eight ids inside the given source
 * view and casts it to the field's declared type. unbind clears the same eight fields so the
 * holder no longer keeps the views alive.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.NonScrollGridView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class MySourceReplyListAdatper$ViewHolder$$ViewBinder<T extends MySourceReplyListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout. The quoted description
   * names the field, so that failure, or a failed cast, can report which field it was. Any field
   * added to ViewHolder needs a matching pair of lines here.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'");
    target.my_tipoffs_plan_tv = finder.castView(view, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'");
    view = finder.findRequiredView(source, R.id.my_tipoffs_time, "field 'my_tipoffs_time'");
    target.my_tipoffs_time = finder.castView(view, R.id.my_tipoffs_time, "field 'my_tipoffs_time'");
    view = finder.findRequiredView(source, R.id.my_tipoffs_content, "field 'my_tipoffs_content'");
    target.my_tipoffs_content = finder.castView(view, R.id.my_tipoffs_content, "field 'my_tipoffs_content'");
    view = finder.findRequiredView(source, R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'");
    target.my_tipoffs_official_content = finder.castView(view, R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
    target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
    view = finder.findRequiredView(source, R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'");
    target.my_tipoffs_video_img = finder.castView(view, R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'");
    view = finder.findRequiredView(source, R.id.imgs_layout, "field 'imgs_layout'");
    target.imgs_layout = finder.castView(view, R.id.imgs_layout, "field 'imgs_layout'");
    view = finder.findRequiredView(source, R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'");
    target.my_tipoffs_imgs_gridview = finder.castView(view, R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'");
  }

  /**
   * This clears exactly the fields assigned in bind, in the same order. A field added to bind but
   * left out here would keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.my_tipoffs_plan_tv = null;
    target.my_tipoffs_time = null;
    target.my_tipoffs_content = null;
    target.my_tipoffs_official_content = null;
    target.video_layout = null;
    target.my_tipoffs_video_img = null;
    target.imgs_layout = null;
    target.my_tipoffs_imgs_gridview = null;
  }
}
