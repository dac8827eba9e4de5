/*
 * Finds the four views of the tv-cast list fragment by id, casts each to its field type and stores
 * it on the fragment. unbind nulls those same four fields. No click listeners are attached here.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastFragment$$ViewBinder<T extends com.galvovex.zhangshanglh.tvcast.ui.TvCastFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. A missing id fails with the quoted field description.
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
        target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        // castView turns the found view into ListViewOfNews, the app's refreshable list.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.listView = null;
    }

}
