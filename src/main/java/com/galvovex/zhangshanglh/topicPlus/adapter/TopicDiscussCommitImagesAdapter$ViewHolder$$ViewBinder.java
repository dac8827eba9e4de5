/*
 * Fills the two ImageView fields of a TopicDiscussCommitImagesAdapter.ViewHolder from its item
 * view by resource id, and clears them again.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class TopicDiscussCommitImagesAdapter$ViewHolder$$ViewBinder<T extends TopicDiscussCommitImagesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if an id is missing, and castView fails if the view is not an
     * ImageView; the quoted text names the field in those errors.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'");
        target.imgTopicDicussImage = (ImageView) finder.castView(view, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'");
        View view2 = (View) finder.findRequiredView(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'");
        target.imgTopicDicussImageClose = (ImageView) finder.castView(view2, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'");
    }

    /**
     * Nulling both fields drops the holder's references to the views.
     */
    public void unbind(T target) {
        target.imgTopicDicussImage = null;
        target.imgTopicDicussImageClose = null;
    }
}
