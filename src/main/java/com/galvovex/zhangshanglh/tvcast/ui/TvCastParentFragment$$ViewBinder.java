/*
 * Finds the two child containers, the error and loading layouts and the loading indicator of
 * TvCastParentFragment, casts each and stores it on the fragment. The error layout also gets a
 * click listener that forwards to target.onViewClicked. unbind nulls the five fields.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastParentFragment$$ViewBinder<T extends com.galvovex.zhangshanglh.tvcast.ui.TvCastParentFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Holds the list child. Its sibling below holds the details child, and the parent shows
        // only one of them at a time.
        view = finder.findRequiredView(source, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'");
        target.container_child_tvcast_list = finder.castView(view, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'");
        view = finder.findRequiredView(source, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'");
        target.container_child_tvcast_details = finder.castView(view, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'");
        // The description names both the field and the click method bound to this view.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        // Rapid repeated taps on the error layout reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
        target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    }

    @Override
    public void unbind(T target) {
        // All five fields set in bind are cleared. The click listener stays on the view.
        target.container_child_tvcast_list = null;
        target.container_child_tvcast_details = null;
        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
    }

}
