/*
 * Wires the views of a live-item detail screen into fields of the given activity, routes their
 * clicks to it, and clears those fields on teardown. bind looks up each view by resource id in the
 * supplied source through the Finder, casts it to the field's declared type and stores it on the
 * target. For the clickable views it also attaches a debouncing listener that forwards to the
 * target's single onClick(View). unbind nulls the same fields in the same order. bind must run
 * after the source's layout is inflated, because each lookup here is required.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

/**
 * Generic over T, so it also binds subclasses of the activity; fields are written directly, so
 * they must not be private.
 */
public class LivingListItemDetailActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.newsdetail.LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for the ids, and target is the object whose fields
   * receive the views; both lookups and casts go through finder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; a listener is attached right after its matching lookup and before
    // the next reassignment, so each find and setOnClickListener pair must stay together when
    // lines are moved.
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from the
    // source. A layout missing any of these ids stops binding at that point and leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
    // castView converts to the field's declared type and throws with the same description on a
    // mismatch, so changing a widget's class in the layout means changing the field type too.
    target.rlLiveTopInfo = finder.castView(view, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
    view = finder.findRequiredView(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
    target.tvLiveTopInfoStatus = finder.castView(view, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
    // The description names both the field and the method, so a failed lookup reports that the
    // click handler could not be bound either.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each clickable view forwards to the same target.onClick, so that method must tell the
        // views apart from the argument p0 alone.
        target.onClick(p0);
      }
    });
    // Bound exactly like the previous button, with the same handler; only the view passed to
    // onClick distinguishes the two.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
    target.tvLiveTopAppName = finder.castView(view, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
    view = finder.findRequiredView(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
    target.ivLiveTopIcon = finder.castView(view, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
    // The order row gets the click route, while its text tvLiveOrder below is stored only as a
    // field reference.
    view = finder.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
    target.llLiveOrder = finder.castView(view, R.id.ll_live_order, "field 'llLiveOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_order, "field 'tvLiveOrder'");
    target.tvLiveOrder = finder.castView(view, R.id.tv_live_order, "field 'tvLiveOrder'");
    // The pay view and the user layout after it both forward to onClick too, so adding a branch
    // for one there must not swallow the other.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
    target.seeListItemDetailTvPay = finder.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
    target.seeListItemDetailLayUser = finder.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain bindings like this one only store the reference; no listener is attached, so any click
    // behaviour for such views must come from the target itself.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
    target.seeListItemDetailIvUser = finder.castView(view, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
    view = finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
    target.seeListItemDetailFragmentContent = finder.castView(view, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
    // The pager and the content container above are only stored; connecting them to adapters or
    // fragments is left to the target after bind returns.
    view = finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
    target.viewpagerDetailFragmentContent = finder.castView(view, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
    // The back, comment and share views each get their own listener instance, but all three end in
    // the same onClick call.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names switch to snake case from here; the description string must keep matching the
    // field name, since it is what appears in failure messages.
    view = finder.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
    target.img_live_desc_show = finder.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is a second back control bound with its own id, separate from seeListItemDetailBack;
    // both reach onClick.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'");
    target.tv_live_title = finder.castView(view, R.id.tv_live_title, "field 'tv_live_title'");
    // Play area: the frame fl_live_play is clickable, while the icon iv_live_play inside is only
    // referenced, so the icon's look is changed through the field.
    view = finder.findRequiredView(source, R.id.fl_live_play, "field 'fl_live_play' and method 'onClick'");
    target.fl_live_play = finder.castView(view, R.id.fl_live_play, "field 'fl_live_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live_play, "field 'iv_live_play'");
    target.iv_live_play = finder.castView(view, R.id.iv_live_play, "field 'iv_live_play'");
    // Same split for full screen: the frame gets the listener and iv_full_screen is only
    // referenced.
    view = finder.findRequiredView(source, R.id.fl_full_screen, "field 'fl_full_screen' and method 'onClick'");
    target.fl_full_screen = finder.castView(view, R.id.fl_full_screen, "field 'fl_full_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
    target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
    // The progress view is cast to whatever type the target declares for mediacontroller_progress;
    // a mismatch fails here at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
    target.mediacontroller_progress = finder.castView(view, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
    view = finder.findRequiredView(source, R.id.rf_top_living, "field 'rf_top_living'");
    target.rf_top_living = finder.castView(view, R.id.rf_top_living, "field 'rf_top_living'");
    view = finder.findRequiredView(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
    target.seeListItemDetailHeader = finder.castView(view, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
    // plVideoTextureView and media_controller are also held by the target's declared types, and
    // castView enforces those types now.
    view = finder.findRequiredView(source, R.id.plVideoTextureView, "field 'plVideoTextureView'");
    target.plVideoTextureView = finder.castView(view, R.id.plVideoTextureView, "field 'plVideoTextureView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'media_controller'");
    target.media_controller = finder.castView(view, R.id.media_controller, "field 'media_controller'");
    // The title, time and description layouts and the text views inside them are all plain
    // references, to be filled in or shown and hidden by the target.
    view = finder.findRequiredView(source, R.id.layout_live_title, "field 'layout_live_title'");
    target.layout_live_title = finder.castView(view, R.id.layout_live_title, "field 'layout_live_title'");
    view = finder.findRequiredView(source, R.id.layout_live_time, "field 'layout_live_time'");
    target.layout_live_time = finder.castView(view, R.id.layout_live_time, "field 'layout_live_time'");
    view = finder.findRequiredView(source, R.id.tv_live_startTime, "field 'tv_live_startTime'");
    target.tv_live_startTime = finder.castView(view, R.id.tv_live_startTime, "field 'tv_live_startTime'");
    view = finder.findRequiredView(source, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
    target.tv_live_totalTime = finder.castView(view, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
    view = finder.findRequiredView(source, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
    target.tv_live_joinnum = finder.castView(view, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
    view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
    target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
    // The refresh layout is clickable, but tvRefreshAlert, btnRefreshStart and imgRefreshBg, bound
    // further down, get no listener from this binder.
    view = finder.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
    target.layoutLiveRefresh = finder.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_join_count, "field 'tv_join_count'");
    target.tv_join_count = finder.castView(view, R.id.tv_join_count, "field 'tv_join_count'");
    // btn_startAlert is bound only as a field, with no click forwarding from here.
    view = finder.findRequiredView(source, R.id.btn_startAlert, "field 'btn_startAlert'");
    target.btn_startAlert = finder.castView(view, R.id.btn_startAlert, "field 'btn_startAlert'");
    view = finder.findRequiredView(source, R.id.layout_live_notstart, "field 'layout_live_notstart'");
    target.layout_live_notstart = finder.castView(view, R.id.layout_live_notstart, "field 'layout_live_notstart'");
    // The not-started and video layouts are stored side by side so the target can switch between
    // them; neither is clickable here.
    view = finder.findRequiredView(source, R.id.layout_live_video, "field 'layout_live_video'");
    target.layout_live_video = finder.castView(view, R.id.layout_live_video, "field 'layout_live_video'");
    view = finder.findRequiredView(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
    target.tvRefreshAlert = finder.castView(view, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
    view = finder.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart'");
    target.btnRefreshStart = finder.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'");
    view = finder.findRequiredView(source, R.id.img_refresh_bg, "field 'imgRefreshBg'");
    target.imgRefreshBg = finder.castView(view, R.id.img_refresh_bg, "field 'imgRefreshBg'");
    // The error layout forwards its clicks to onClick as well, letting the target react to a tap
    // on the error state; its child errorIv is only referenced.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.layout_living_content, "field 'layoutLivingContent'");
    target.layoutLivingContent = finder.castView(view, R.id.layout_living_content, "field 'layoutLivingContent'");
    view = finder.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
    // There is no castView here, so the field receives the plain View from the lookup; its
    // declared type must accept a View for this assignment to compile.
    target.vLivingContent = view;
    view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
    target.ivLiveHeader = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
    view = finder.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
    target.ivHeaderTop = finder.castView(view, R.id.iv_header_top, "field 'ivHeaderTop'");
    // The "0" variants are separate views with their own ids, bound independently of ivLiveHeader
    // and ivHeaderTop above.
    view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
    target.ivLiveHeader0 = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
    view = finder.findRequiredView(source, R.id.iv_header_top0, "field 'ivHeaderTop0'");
    target.ivHeaderTop0 = finder.castView(view, R.id.iv_header_top0, "field 'ivHeaderTop0'");
    // Last binding; if any earlier lookup or cast threw, this and the remaining fields stay null,
    // so the target must not rely on a partial bind.
    view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
    target.tvLiveDescription = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
  }

  /**
   * Clears each reference bind set, in the same order, so the target no longer reaches the views
   * through these fields; target code running after this call must check them for null.
   */
  @Override public void unbind(T target) {
    target.rlLiveTopInfo = null;
    target.tvLiveTopInfoStatus = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.tvLiveTopAppName = null;
    target.ivLiveTopIcon = null;
    target.llLiveOrder = null;
    target.tvLiveOrder = null;
    target.seeListItemDetailTvPay = null;
    target.seeListItemDetailLayUser = null;
    target.seeListItemDetailIvUser = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;
    target.img_live_desc_show = null;
    target.iv_back = null;
    target.tv_live_title = null;
    target.fl_live_play = null;
    target.iv_live_play = null;
    target.fl_full_screen = null;
    target.iv_full_screen = null;
    target.mediacontroller_progress = null;
    target.rf_top_living = null;
    target.seeListItemDetailHeader = null;
    target.plVideoTextureView = null;
    target.media_controller = null;
    target.layout_live_title = null;
    target.layout_live_time = null;
    target.tv_live_startTime = null;
    target.tv_live_totalTime = null;
    target.tv_live_joinnum = null;
    target.layout_des = null;
    target.layoutLiveRefresh = null;
    target.tv_start_time = null;
    target.tv_join_count = null;
    target.btn_startAlert = null;
    target.layout_live_notstart = null;
    target.layout_live_video = null;
    target.tvRefreshAlert = null;
    target.btnRefreshStart = null;
    target.imgRefreshBg = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutLivingContent = null;
    // Nulled like the cast fields; skipping castView in bind makes no difference to teardown.
    target.vLivingContent = null;
    target.ivLiveHeader = null;
    target.ivHeaderTop = null;
    target.ivLiveHeader0 = null;
    target.ivHeaderTop0 = null;
    // Matches the final binding in bind, so a field added to bind needs a matching line here or
    // the view stays referenced after unbind.
    target.tvLiveDescription = null;
  }
}
