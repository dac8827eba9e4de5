/*
 * Connects the activity's view fields to the inflated layout and wires three of those views to the
 * activity's click handler. bind looks up each view by id in source, casts it to the field's
 * declared type and stores it on target. The img_special_back, tv_show_political_about_newslit and
 * tv_show_political_detail_des views also get a listener that forwards to target.onClick. unbind
 * nulls the same sixteen fields, so bind must run before the activity reads any of them, and
 * nothing may read them after unbind.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.JustifyTextView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.tencent.smtt.sdk.WebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomePoliticalDetailActivity$$ViewBinder<T extends HomePoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
    public HomePoliticalDetailActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails with an error naming the quoted field when the id is absent from
     * source, and castView fails the same way when the view is not of the field's type. A layout
     * change that drops or retypes one of these views therefore stops binding at that line.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.ll_political_view, "field \'llPoliticalView\'");
        target.llPoliticalView = (LinearLayout)finder.castView(view, R.id.ll_political_view, "field \'llPoliticalView\'");
        view = (View)finder.findRequiredView(source, R.id.img_home_political_item_head, "field \'imgHomePoliticalItemHead\'");
        target.imgHomePoliticalItemHead = (ImageView)finder.castView(view, R.id.img_home_political_item_head, "field \'imgHomePoliticalItemHead\'");
        view = (View)finder.findRequiredView(source, R.id.tv_political_detail_name, "field \'tvPoliticalDetailName\'");
        target.tvPoliticalDetailName = (TextView)finder.castView(view, R.id.tv_political_detail_name, "field \'tvPoliticalDetailName\'");
        view = (View)finder.findRequiredView(source, R.id.tv_political_detail_des_top, "field \'tvPoliticalDetailDesTop\'");
        target.tvPoliticalDetailDesTop = (JustifyTextView)finder.castView(view, R.id.tv_political_detail_des_top, "field \'tvPoliticalDetailDesTop\'");
        view = (View)finder.findRequiredView(source, R.id.tv_political_detail_jop, "field \'tvPoliticalDetailJop\'");
        target.tvPoliticalDetailJop = (TextView)finder.castView(view, R.id.tv_political_detail_jop, "field \'tvPoliticalDetailJop\'");
        // The description also names the method because this view carries both a field binding and
        // a click binding; the other two clickable views use the same message pattern.
        view = (View)finder.findRequiredView(source, R.id.tv_show_political_about_newslit, "field \'tvShowPoliticalAboutNewslit\' and method \'onClick\'");
        target.tvShowPoliticalAboutNewslit = (TextView)finder.castView(view, R.id.tv_show_political_about_newslit, "field \'tvShowPoliticalAboutNewslit\'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted re-enable, so a fast double tap reaches target.onClick once. The view passed on
        // is the clicked view, and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_show_political_detail_des, "field \'tvShowPoliticalDetailDes\' and method \'onClick\'");
        target.tvShowPoliticalDetailDes = (TextView)finder.castView(view, R.id.tv_show_political_detail_des, "field \'tvShowPoliticalDetailDes\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.lv_home_political_detail_newlist, "field \'lvHomePoliticalDetailNewlist\'");
        target.lvHomePoliticalDetailNewlist = (ListViewOfNews)finder.castView(view, R.id.lv_home_political_detail_newlist, "field \'lvHomePoliticalDetailNewlist\'");
        view = (View)finder.findRequiredView(source, R.id.webview_political_detail_des_bottom, "field \'webviewPoliticalDetailDesBottom\'");
        target.webviewPoliticalDetailDesBottom = (WebView)finder.castView(view, R.id.webview_political_detail_des_bottom, "field \'webviewPoliticalDetailDesBottom\'");
        view = (View)finder.findRequiredView(source, R.id.img_special_back, "field \'imgSpecialBack\' and method \'onClick\'");
        target.imgSpecialBack = (ImageView)finder.castView(view, R.id.img_special_back, "field \'imgSpecialBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.img_special_share, "field \'imgSpecialShare\'");
        target.imgSpecialShare = (ImageView)finder.castView(view, R.id.img_special_share, "field \'imgSpecialShare\'");
        view = (View)finder.findRequiredView(source, R.id.content_init_progressbar, "field \'contentInitProgressbar\'");
        target.contentInitProgressbar = (MaterialProgressBar)finder.castView(view, R.id.content_init_progressbar, "field \'contentInitProgressbar\'");
        view = (View)finder.findRequiredView(source, R.id.v_political_content, "field \'vPoliticalContent\'");
        // vPoliticalContent is declared as a plain View, so the looked-up view is assigned with an
        // ordinary cast instead of castView.
        target.vPoliticalContent = (View)view;
        // The video layout is looked up by a literal resource id rather than an R.id constant, so
        // this value must stay equal to the id the layout gives that view for the lookup to
        // succeed.
        view = (View)finder.findRequiredView(source, 2131298560, "field \'video_layout\'");
        target.video_layout = (RelativeLayout)finder.castView(view, 2131298560, "field \'video_layout\'");
        view = (View)finder.findRequiredView(source, R.id.frame_layout, "field \'frame_layout\'");
        target.frame_layout = (FrameLayout)finder.castView(view, R.id.frame_layout, "field \'frame_layout\'");
        view = (View)finder.findRequiredView(source, R.id.relative_layout, "field \'relative_layout\'");
        target.relative_layout = (RelativeLayout)finder.castView(view, R.id.relative_layout, "field \'relative_layout\'");

    }

    /**
     * Clears only the field references; the click listeners set in bind stay attached to their
     * views.
     */
    public void unbind(T target) {
        target.llPoliticalView = null;
        target.imgHomePoliticalItemHead = null;
        target.tvPoliticalDetailName = null;
        target.tvPoliticalDetailDesTop = null;
        target.tvPoliticalDetailJop = null;
        target.tvShowPoliticalAboutNewslit = null;
        target.tvShowPoliticalDetailDes = null;
        target.lvHomePoliticalDetailNewlist = null;
        target.webviewPoliticalDetailDesBottom = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
        target.contentInitProgressbar = null;
        target.vPoliticalContent = null;
        target.video_layout = null;
        target.frame_layout = null;
        target.relative_layout = null;

    }
}
