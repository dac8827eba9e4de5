/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and sends
 * clicks on the back button and the error panel to the fragment's onClick. bind looks up each
 * required id through the Finder, casts the view to the field's type and stores it on the target.
 * unbind clears the same six fields. bind must run before the fragment touches any of these
 * fields.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeScoreMallFragment$$ViewBinder<T extends HomeScoreMallFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with a message naming the quoted field if the layout lacks this
        // id, so a renamed id shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
        target.swipeRefreshWebview = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
        view = (View) finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'");
        target.flHomeWebview = (FrameLayout) finder.castView(view, R.id.fl_home_webview, "field 'flHomeWebview'");
        view = (View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
        target.proNewslist = (AVLoadingIndicatorView) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
        view = (View) finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = (ImageButton) finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
        // The debouncing listener drops clicks that arrive in quick succession, then forwards the
        // accepted click to the shared onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.linear_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = (ImageView) finder.castView(view, R.id.error_iv, "field 'errorIv'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.swipeRefreshWebview = null;
        target.flHomeWebview = null;
        target.proNewslist = null;
        target.imgbtnWebviewBack = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
