/*
 * Connects the activity's five @Bind view fields to views in its layout, and releases them again.
 * bind looks up each id with findRequiredView, which stops binding with an exception if the view
 * is absent, and casts the view to the field's declared type. unbind sets the same five fields
 * back to null.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalListActivity$$ViewBinder<T extends HomePoliticalListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id is only used in the error text when a lookup or cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    target.lvHomePoliticalNewlist = finder.castView(view, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    view = finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'");
    target.tvAreaPolitical = finder.castView(view, R.id.tv_area_political, "field 'tvAreaPolitical'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.layout_loading_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_loading_error, "field 'layoutError'");
    view = finder.findRequiredView(source, R.id.loading, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.loading, "field 'contentInitProgressbar'");
  }

  /**
   * Must name the same fields as bind; a field left out would keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.contentInitProgressbar = null;
  }
}
