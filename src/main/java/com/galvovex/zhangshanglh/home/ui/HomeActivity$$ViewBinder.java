/*
 * Connects the home screen's layout views to the fields and click handler of a HomeActivity using
 * ButterKnife. The bind method finds each view by resource id inside the given source, casts it to
 * the target field's type, and stores it on the target. It also attaches click listeners that
 * forward to the target's onClick. The unbind method later sets those same fields back to null, so
 * bind must run before the activity touches any of these fields.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

/**
 * The type parameter lets the same binder serve HomeActivity or any subclass, since it only uses
 * fields and the onClick method that a subclass inherits.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; each find is immediately followed by the
   * field assignment, so the order of statements matches field by field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted description names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    // castView converts the found View to the declared field type and fails with the same
    // description if the layout holds an incompatible view class.
    target.rl_home_bottom_navigation_bottom = finder.castView(view, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    target.llHomeBottomNavigationBottom = finder.castView(view, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so rapid taps on the error layout reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    target.layout_toolbar_container = finder.castView(view, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    view = finder.findRequiredView(source, R.id.container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    // No cast is needed here because the field is declared as a plain View.
    target.popViewSubScribe = view;
    view = finder.findRequiredView(source, R.id.my_category_v, "field 'vCateGory'");
    target.vCateGory = view;
    view = finder.findRequiredView(source, R.id.more_category_v, "field 'vCateGoryMore'");
    target.vCateGoryMore = view;
    view = finder.findRequiredView(source, R.id.tv_column_complete, "field 'tvColumnComplete'");
    target.tvColumnComplete = finder.castView(view, R.id.tv_column_complete, "field 'tvColumnComplete'");
    view = finder.findRequiredView(source, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    target.customGridviewAbove = finder.castView(view, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    view = finder.findRequiredView(source, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    target.customGridviewUnder = finder.castView(view, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    view = finder.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = finder.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_top_tb, "field 'homeToolbar'");
    target.homeToolbar = finder.castView(view, R.id.home_top_tb, "field 'homeToolbar'");
    view = finder.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.bottom_splite_line = view;
    view = finder.findRequiredView(source, R.id.toolbar_top_v2, "field 'toolbar_top_v2'");
    target.toolbar_top_v2 = view;
    view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    target.btnSplashSkip = finder.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    view = finder.findRequiredView(source, R.id.huashu_splash_view, "field 'huashuSplashView'");
    // The explicit type argument fixes the cast result to FrameLayout rather than leaving it to
    // inference.
    target.huashuSplashView = finder.<FrameLayout>castView(view, R.id.huashu_splash_view, "field 'huashuSplashView'");
    view = finder.findRequiredView(source, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'");
    target.huashuSplashImgaeView = finder.castView(view, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'");
    // This view only gets a listener and is never stored, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.img_score_rank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind, releasing the view references; the click listeners
   * set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.llHomeBottomNavigationBottom = null;
    target.layoutError = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.popViewSubScribe = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
    target.tvColumnComplete = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.imgWxHomeMsg = null;
    target.homeToolbar = null;
    target.bottom_splite_line = null;
    target.toolbar_top_v2 = null;
    target.btnSplashSkip = null;
    target.huashuSplashView = null;
    target.huashuSplashImgaeView = null;
  }
}
