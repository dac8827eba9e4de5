/*
 * Attaches each of the seven views of a TvCastListAdapter.ViewHolder by looking it up by resource
 * id in the given source and storing it in the matching field, and clears the same seven fields on
 * unbind. It works as a pair with the @Bind annotations on the holder: each field named there has
 * one required lookup here. Each lookup is required, so a layout that lacks one of these ids makes
 * bind fail instead of leaving a field null.
 */
package com.galvovex.zhangshanglh.tvcast.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class TvCastListAdapter$ViewHolder$$ViewBinder<T extends TvCastListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The split line is kept as a plain View, so it needs no cast; the string names the field
        // in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.splite_line = view;

        view = finder.findRequiredView(source, R.id.three_column_layout, "field 'three_column_layout'");
        // castView turns the found view into the field's declared type, here FrameLayout, and
        // reports the same field name if the view has another type.
        target.three_column_layout = finder.castView(view, R.id.three_column_layout, "field 'three_column_layout'");

        view = finder.findRequiredView(source, R.id.tv_two_column_name, "field 'tv_two_column_name'");
        target.tv_two_column_name = finder.castView(view, R.id.tv_two_column_name, "field 'tv_two_column_name'");

        view = finder.findRequiredView(source, R.id.tvcast_left_btn, "field 'tvcast_left_btn'");
        target.tvcast_left_btn = finder.castView(view, R.id.tvcast_left_btn, "field 'tvcast_left_btn'");

        view = finder.findRequiredView(source, R.id.tvcast_right_btn, "field 'tvcast_right_btn'");
        target.tvcast_right_btn = finder.castView(view, R.id.tvcast_right_btn, "field 'tvcast_right_btn'");

        view = finder.findRequiredView(source, R.id.tvcast_viewpager, "field 'tvcast_viewpager'");
        target.tvcast_viewpager = finder.castView(view, R.id.tvcast_viewpager, "field 'tvcast_viewpager'");

        view = finder.findRequiredView(source, R.id.three_recyclerview, "field 'three_recyclerview'");
        target.three_recyclerview = finder.castView(view, R.id.three_recyclerview, "field 'three_recyclerview'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields bind set, so the holder no longer keeps the row's views after
        // unbinding.
        target.splite_line = null;
        target.three_column_layout = null;
        target.tv_two_column_name = null;
        target.tvcast_left_btn = null;
        target.tvcast_right_btn = null;
        target.tvcast_viewpager = null;
        target.three_recyclerview = null;
    }
}
