/*
 * Connects TvCastDetailsFragment's annotated view fields and its click handler to the inflated
 * layout, in the form ButterKnife generates for @Bind and @OnClick. bind looks up each id through
 * the Finder on the given source, casts the view to the field's declared type and stores it on the
 * target. Four of the views also get a debounced click listener that forwards to onViewClicked.
 * unbind clears every field that bind set, so the fragment keeps no views once its layout is gone.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

/**
 * The bound on T lets the same binder serve TvCastDetailsFragment and any subclass, since it only
 * touches fields and the one method declared on that fragment.
 */
public class TvCastDetailsFragment$$ViewBinder<T extends TvCastDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
    target.tvcast_parent_layout = finder.castView(view, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
    view = finder.findRequiredView(source, R.id.tv_top_bg, "field 'tv_top_bg'");
    target.tv_top_bg = finder.castView(view, R.id.tv_top_bg, "field 'tv_top_bg'");
    // btn_yesterday2, btn_yesterday and btn_today share the same handler as layout_error, and
    // onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_yesterday2, "field 'btn_yesterday2' and method 'onViewClicked'");
    target.btn_yesterday2 = finder.castView(view, R.id.btn_yesterday2, "field 'btn_yesterday2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yesterday, "field 'btn_yesterday' and method 'onViewClicked'");
    target.btn_yesterday = finder.castView(view, R.id.btn_yesterday, "field 'btn_yesterday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
    target.btn_today = finder.castView(view, R.id.btn_today, "field 'btn_today'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'");
    target.view_error_tv = finder.castView(view, R.id.view_error_tv, "field 'view_error_tv'");
    view = finder.findRequiredView(source, R.id.tv_top_layout, "field 'tv_top_layout'");
    target.tv_top_layout = finder.castView(view, R.id.tv_top_layout, "field 'tv_top_layout'");
    view = finder.findRequiredView(source, R.id.date_check_group, "field 'date_check_group'");
    target.date_check_group = finder.castView(view, R.id.date_check_group, "field 'date_check_group'");
    view = finder.findRequiredView(source, R.id.ratio_framelayout, "field 'ratio_framelayout'");
    target.ratio_framelayout = finder.castView(view, R.id.ratio_framelayout, "field 'ratio_framelayout'");
    view = finder.findRequiredView(source, R.id.date_layout, "field 'date_layout'");
    target.date_layout = finder.castView(view, R.id.date_layout, "field 'date_layout'");
    view = finder.findRequiredView(source, R.id.date_bottom_splite, "field 'date_bottom_splite'");
    // date_bottom_splite is declared as a plain View, so the found view is stored without
    // castView.
    target.date_bottom_splite = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'");
    target.player_layout = finder.castView(view, R.id.player_layout, "field 'player_layout'");
  }

  @Override
  public void unbind(T target) {
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.btn_yesterday2 = null;
    target.btn_yesterday = null;
    target.btn_today = null;
    target.view_error_tv = null;
    target.tv_top_layout = null;
    target.date_check_group = null;
    target.ratio_framelayout = null;
    target.date_layout = null;
    target.date_bottom_splite = null;
    target.viewpager = null;
    target.player_layout = null;
  }
}
