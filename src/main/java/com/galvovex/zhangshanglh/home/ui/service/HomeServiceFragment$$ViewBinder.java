/*
 * Connects HomeServiceFragment's four view fields to the views with matching ids under the given
 * source, and sends the error panel's clicks to its onClick. Each lookup is required, so bind
 * stops with an error if the layout lacks any of these ids. unbind nulls the same fields so the
 * fragment drops its view references.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment$$ViewBinder<T extends HomeServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ww_home_service, "field 'wwHomeService'");
    target.wwHomeService = (RecyclerView) finder.castView(view, R.id.ww_home_service, "field 'wwHomeService'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // Clicks go through DebouncingOnClickListener, which ignores repeat clicks that arrive before
    // it re-enables, and then reach the fragment's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = (ImageView) finder.castView(view, R.id.error_iv, "field 'errorIv'");
  }

  @Override public void unbind(T target) {
    target.wwHomeService = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
  }
}
