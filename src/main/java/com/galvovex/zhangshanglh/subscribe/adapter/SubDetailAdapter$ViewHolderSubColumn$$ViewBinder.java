/*
 * Binds the single gallery container of a SubDetailAdapter.ViewHolderSubColumn holder from
 * ll_gallery in bind, and nulls it again in unbind.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class SubDetailAdapter$ViewHolderSubColumn$$ViewBinder<T extends SubDetailAdapter.ViewHolderSubColumn>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If ll_gallery is missing, or is not a LinearLayout, bind fails and names layoutGallery
        // in the error.
        view = (View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
        target.layoutGallery = (LinearLayout) finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
    }

    @Override
    public void unbind(T target) {
        target.layoutGallery = null;
    }
}
