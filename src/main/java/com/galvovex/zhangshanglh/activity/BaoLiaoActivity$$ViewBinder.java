/*
 * Wires BaoLiaoActivity's toolbar and back-button fields to the views with matching ids.
 * Back-button clicks go through a DebouncingOnClickListener to target.onClick, which drops rapid
 * repeat taps. unbind nulls both fields so the activity no longer holds the views.
 */
package com.galvovex.zhangshanglh.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class BaoLiaoActivity$$ViewBinder<T extends BaoLiaoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when a required id is missing
        // from the layout.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.img_left_navagationBack, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_left_navagationBack, "field 'imgLeftNavagationBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.imgLeftNavagationBack = null;
    }
}
