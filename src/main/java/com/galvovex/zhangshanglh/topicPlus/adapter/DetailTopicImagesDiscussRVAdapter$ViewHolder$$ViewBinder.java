/*
 * Binds the single image view of a discuss-image row holder: bind looks up the required view by id
 * in the source and casts it into the holder field, and unbind clears that field so the holder no
 * longer references the view.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.SelfadaptionImageView;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder$$ViewBinder<T extends DetailTopicImagesDiscussRVAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    target.imgTopicDiscussThree1Pic = finder.castView(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
  }

  @Override
  public void unbind(T target) {
    target.imgTopicDiscussThree1Pic = null;
  }
}
