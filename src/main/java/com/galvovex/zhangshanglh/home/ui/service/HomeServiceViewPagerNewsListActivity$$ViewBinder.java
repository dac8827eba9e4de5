/*
 * Binds the eight views of the tabbed service news screen to the activity's fields by resource id
 * and clears them again. bind looks up each view as required, passes a field description for the
 * finder's messages, and casts the view to the field's type. unbind nulls the same eight fields so
 * the activity no longer holds the views.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.ViewPagerSlide;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceViewPagerNewsListActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.home.ui.service.HomeServiceViewPagerNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = (TypefaceTextView) finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = (View) finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    // The bottom line field is a plain View, so it is stored without a cast.
    target.viewToolbarBottomLine = view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    target.flNewsNiceTabContaner = (FrameLayout) finder.castView(view, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    view = (View) finder.findRequiredView(source, R.id.contentInit_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.contentInit_progressbar, "field 'contentInitProgressbar'");
    view = (View) finder.findRequiredView(source, R.id.vp_service_news, "field 'vpServiceNews'");
    target.vpServiceNews = (ViewPagerSlide) finder.castView(view, R.id.vp_service_news, "field 'vpServiceNews'");
    view = (View) finder.findRequiredView(source, R.id.main_slide_layout, "field 'mainSlideLayout'");
    target.mainSlideLayout = (TabSlideLayout) finder.castView(view, R.id.main_slide_layout, "field 'mainSlideLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added to bind needs a matching line
    // here.
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
  }
}
