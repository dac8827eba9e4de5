/*
 * Looks up the three views that a DetailLivingPicFragment declares with @Bind and assigns them to
 * its fields by resource id, failing when any of them is absent from the layout. unbind sets those
 * same three fields back to null.
 */
package com.galvovex.zhangshanglh.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class DetailLivingPicFragment$$ViewBinder<T extends DetailLivingPicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
        target.seeDetailLivingList = finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
        target.mdProLivingProgressbar = finder.castView(view, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the views while the fragment
        // object itself may live on.
        target.seeDetailLivingList = null;
        target.empty = null;
        target.mdProLivingProgressbar = null;
    }
}
