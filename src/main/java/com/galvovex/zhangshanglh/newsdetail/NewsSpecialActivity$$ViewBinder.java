/*
 * Binds the special-topic screen's views into a NewsSpecialActivity. bind looks up four required
 * views by id in the source and casts each one into its field. It also gives the back and share
 * images debounced click listeners that both forward to target.onClick, which branches on the view
 * id. unbind clears the same four fields.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsSpecialActivity$$ViewBinder<T extends NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent, findRequiredView fails with this description, so a layout without
        // any of these ids breaks binding at once.
        view = (View) finder.findRequiredView(source, R.id.lv_special, "field 'lvSpecial'");
        target.lvSpecial = (ListViewOfNews) finder.castView(view, R.id.lv_special, "field 'lvSpecial'");
        view = (View) finder.findRequiredView(source, R.id.contentInitProgressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.contentInitProgressbar, "field 'contentInitProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = (ImageView) finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so rapid taps do not run finish or share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
        target.imgSpecialShare = (ImageView) finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields set in bind are cleared here in the same set, so the activity drops its view
        // references on unbind.
        target.lvSpecial = null;
        target.contentInitProgressbar = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
    }
}
