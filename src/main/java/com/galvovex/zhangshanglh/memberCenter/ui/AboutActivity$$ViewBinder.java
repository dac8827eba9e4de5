/*
 * Connects AboutActivity's toolbar, about-us container and loading indicator fields to their views
 * by id, and clears them again. bind looks up each view as required, casts it to the field's type
 * and assigns it. unbind nulls the same three fields, so the two methods must stay in step field
 * for field.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not found in source, and the quoted field name is
        // used in that error message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
        target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
        view = finder.findRequiredView(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
        target.avLoadingIndicatorView = finder.castView(view, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.flAboutUs = null;
        target.avLoadingIndicatorView = null;
    }
}
