/*
 * Binds the three annotated layout fields of NewsColumnRvListFragment: bind looks up each id in
 * source, requires it to exist and casts it to the field's type, and unbind sets the same three
 * fields back to null so the fragment drops those view references.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class NewsColumnRvListFragment$$ViewBinder<T extends NewsColumnRvListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        View view;
        // findRequiredView fails when the id is absent, and the message string names the field in
        // that error.
        view = (View) finder.findRequiredView(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");
        target.rvlist_linearlayout = (LinearLayout) finder.castView(view, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");

        view = (View) finder.findRequiredView(source, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'");
        target.fl_newslist_fragment = (FrameLayout) finder.castView(view, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'");

        view = (View) finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
        target.video_layout = (RelativeLayout) finder.castView(view, R.id.video_layout, "field 'video_layout'");

    }

    @Override
    public void unbind(T target){
        target.rvlist_linearlayout = null;
        target.fl_newslist_fragment = null;
        target.video_layout = null;
    }
}
