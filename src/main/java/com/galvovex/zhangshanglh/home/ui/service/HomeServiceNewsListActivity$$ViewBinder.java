/*
 * Binds the news list, loading indicator and title views of the service news list screen to the
 * activity's fields by resource id, and clears those fields again on unbind.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceNewsListActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.home.ui.service.HomeServiceNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up as required and then cast to its field's type. The quoted string
    // names the field in the finder's messages.
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'");
    target.lvHomeServiceNewlist = (ListViewOfNews) finder.castView(view, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'");
    view = (View) finder.findRequiredView(source, R.id.contentInit_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.contentInit_progressbar, "field 'contentInitProgressbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = (TextView) finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind sets, so any binding added to bind needs a matching
    // line here.
    target.lvHomeServiceNewlist = null;
    target.contentInitProgressbar = null;
    target.tvHomeTitle = null;
  }
}
