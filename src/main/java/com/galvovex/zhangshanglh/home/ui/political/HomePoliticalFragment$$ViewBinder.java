/*
 * Binds the political fragment's six views for ButterKnife. Each id is looked up as a required
 * view, cast to the field's declared type and stored on the target. Unbind sets the same six
 * fields back to null. After teardown the fragment therefore holds no views, and its network
 * callbacks test several of these fields for null before using them.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalFragment$$ViewBinder<T extends HomePoliticalFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when the id is not in the
        // inflated layout, so each of these ids must exist there.
        view = finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
        target.lvHomePoliticalNewlist = finder.castView(view, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
        view = finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'");
        target.tvAreaPolitical = finder.castView(view, R.id.tv_area_political, "field 'tvAreaPolitical'");
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = finder.findRequiredView(source, R.id.ll_error_layout, "field 'layoutError'");
        target.layoutError = finder.castView(view, R.id.ll_error_layout, "field 'layoutError'");
        view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    }

    /**
     * Every field bound above is cleared here, so a new binding has to be added to both methods.
     */
    @Override public void unbind(T target) {
        target.lvHomePoliticalNewlist = null;
        target.tvAreaPolitical = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.contentInitProgressbar = null;
    }
}
