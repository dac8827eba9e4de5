/*
 * Binds four views of a VideoListFragmentActivity to its fields and later releases them. bind
 * looks up each id in the source with findRequiredView, which fails if the view is missing, then
 * casts it to the field's declared type and assigns it. unbind nulls the same four fields so the
 * activity no longer holds those views.
 */
package com.galvovex.zhangshanglh.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class VideoListFragmentActivity$$ViewBinder<T extends VideoListFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is only used in the error message when the view is missing or has
        // the wrong type, so it should match the field it fills.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
        target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
        view = finder.findRequiredView(source, R.id.rv_toolbar, "field 'rv_toolbar'");
        target.rv_toolbar = finder.castView(view, R.id.rv_toolbar, "field 'rv_toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here; a new binding needs a matching line in both
        // methods.
        target.container = null;
        target.imgLeftNavagationBack = null;
        target.tvHomeTitle = null;
        target.rv_toolbar = null;
    }
}
