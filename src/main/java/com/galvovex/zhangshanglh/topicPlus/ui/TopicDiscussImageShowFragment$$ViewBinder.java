/*
 * Connects the image-viewer fragment's four view fields to the views in its layout through
 * ButterKnife. bind looks up each id in the source, fails if a view is missing, and casts it to
 * the field's type. unbind clears the same fields so the fragment no longer refers to them.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment$$ViewBinder<T extends TopicDiscussImageShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. The quoted field name appears
    // only in that error message.
    view = finder.findRequiredView(source, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'");
    target.flTopicDiscussImageShow = finder.castView(view, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'");
    target.imgTopicDiscussImageShow = finder.castView(view, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'");
    target.imgTopicDiscussImageShowBig = finder.castView(view, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
  }

  @Override
  public void unbind(T target) {
    // Resets all four fields that bind assigned, so any access after unbind sees null.
    target.flTopicDiscussImageShow = null;
    target.imgTopicDiscussImageShow = null;
    target.imgTopicDiscussImageShowBig = null;
    target.avloadingprogressbar = null;
  }
}
