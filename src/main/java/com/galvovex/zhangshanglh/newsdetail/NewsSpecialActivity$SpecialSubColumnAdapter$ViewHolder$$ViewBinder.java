/*
 * Fills the ViewHolder's single text field from a row view. bind finds the required
 * sp_sub_column_gv_item view and casts it to TypefaceTextView, and unbind sets the field back to
 * null.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder$$ViewBinder<T extends NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
        // A row layout without this id makes binding fail with the given description.
        target.spSubColumnGvItem = (TypefaceTextView) finder.castView(view, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
    }

    @Override
    public void unbind(T target) {
        target.spSubColumnGvItem = null;
    }
}
