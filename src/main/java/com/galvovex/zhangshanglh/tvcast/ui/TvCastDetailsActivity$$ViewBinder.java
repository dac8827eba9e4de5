/*
 * Looks up each view that TvCastDetailsActivity needs in the inflated source by resource id, casts
 * it to the type of the matching field and stores it on the target. The back image also gets a
 * click listener that forwards to target.onViewClicked. unbind clears the same six fields. bind
 * has to run once the views exist in source, because every lookup is required.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class TvCastDetailsActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.tvcast.ui.TvCastDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source.
        // castView then converts the view to the field's declared type, which here is FrameLayout.
        view = finder.findRequiredView(source, R.id.tvcast_child_con, "field 'tvcast_child_con'");
        target.tvcast_child_con = finder.castView(view, R.id.tvcast_child_con, "field 'tvcast_child_con'");
        view = finder.findRequiredView(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
        target.toorbar_back_lay = finder.castView(view, R.id.toorbar_back_lay, "field 'toorbar_back_lay'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The description names both the field and the click method, because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onViewClicked'");
        target.img_left_navagation_back = finder.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
        // DebouncingOnClickListener merges rapid repeated taps into a single doClick call, so the
        // back handling is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'");
        target.tv_home_title = finder.castView(view, R.id.tv_home_title, "field 'tv_home_title'");
        // The field is a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
        target.view_toolbar_bottom_line = view;
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is nulled, including the clickable image. The listener
        // attached in bind is not removed from the view here.
        target.tvcast_child_con = null;
        target.toorbar_back_lay = null;
        target.toolbar = null;
        target.img_left_navagation_back = null;
        target.tv_home_title = null;
        target.view_toolbar_bottom_line = null;
    }

}
