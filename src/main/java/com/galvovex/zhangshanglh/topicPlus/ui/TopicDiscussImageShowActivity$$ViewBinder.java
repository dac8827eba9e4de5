/*
 * Connects the bound fields of the image preview activity to the views in its layout: a container,
 * the ViewPager, the page counter text, and the back button. unbind nulls the same four fields.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class TopicDiscussImageShowActivity$$ViewBinder<T extends TopicDiscussImageShowActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup throws if the id is missing from the layout or the view's type does not match
     * its field. Unlike the detail screen's binder, it attaches no listeners.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
        target.flTopicDiscussImageshowContainer = finder.castView(view, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");

        view = (View) finder.findRequiredView(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
        target.vpTopicDiscussImageshow = finder.castView(view, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");

        view = (View) finder.findRequiredView(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
        target.tvTopicDiscussImageShowCurrent = finder.castView(view, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");

        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");

    }

    /**
     * Only the field references are cleared. The views and their listeners are left unchanged.
     */
    @Override
    public void unbind(T target) {
        target.flTopicDiscussImageshowContainer = null;
        target.vpTopicDiscussImageshow = null;
        target.tvTopicDiscussImageShowCurrent = null;
        target.btn_back = null;
    }
}
