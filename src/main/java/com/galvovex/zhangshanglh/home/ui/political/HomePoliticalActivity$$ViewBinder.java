/*
 * Wires up the activity's back image for ButterKnife. It looks up the required view by id, stores
 * it in the target's field and passes its debounced clicks on to the target's onClick. Unbind
 * clears the field.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class HomePoliticalActivity$$ViewBinder<T extends HomePoliticalActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field is cleared here; the click listener stays attached to the view itself.
     */
    @Override public void unbind(T target) {
        target.imgLeftNavagationBack = null;
    }
}
