/*
 * Wires the VideoDetailsActivity layout to the activity's fields. bind looks up each id through
 * the finder, casts the view to the field's declared type and stores it on the target. For sixteen
 * of those views it also installs a debouncing click listener that forwards to
 * target.onViewClicked, where a switch on the view id picks the action. unbind sets all 49 fields
 * back to null. bind must run after the layout has been inflated into source, because every field
 * it fills is read later by the activity's lifecycle and callback methods.
 */
package com.galvovex.zhangshanglh.videoPlayer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.NonScrollListView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * T is bounded by VideoDetailsActivity, so bind and unbind can write the activity's
 * package-private fields directly without reflection.
 */
public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view is reused for every lookup, and each binding goes find, then cast-and-assign,
     * then optionally a listener. A missing id or a wrong widget type therefore stops bind at that
     * step, and every field after it stays unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source. The description string names
        // both the field and the method so the failure message tells which binding broke.
        view = finder.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments' and method 'onViewClicked'");
        // castView checks the found view against the field's type (Button here). A layout that
        // declares another widget under this id fails during binding rather than later, at first
        // use in the activity.
        target.btnShareWechatmoments = finder.castView(view, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it by posting to the main thread. Two taps on any of these views within
        // the same frame therefore yield a single doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, so onViewClicked must tell the
                // buttons apart by view.getId(). An id bound here without a matching case in that
                // switch reaches the method and is ignored.
                target.onViewClicked(p0);
            }
        });
        // The four share buttons are bound the same way. The platform each one shares to is chosen
        // in onViewClicked, not here.
        view = finder.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
        target.btnShareWechat = finder.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'onViewClicked'");
        target.btnShareQq = finder.castView(view, R.id.btn_share_qq, "field 'btnShareQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share_sina, "field 'btnShareSina' and method 'onViewClicked'");
        target.btnShareSina = finder.castView(view, R.id.btn_share_sina, "field 'btnShareSina'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgBtnCommontViewer is cast to FrameLayout and imgBtnDetailShare to LinearLayout. These
        // container types must match what the activity declares, not only what the layout uses.
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
        target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The collect and cancel-collect buttons are both bound with listeners. The activity keeps
        // exactly one of them visible through showCollectBtn, so only the visible one can receive
        // taps.
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
        target.imgBtnDetailCollect = finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
        target.imgBtnDetailCollectCancle = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // collect_layout gets no listener, so its description string mentions only the field.
        view = finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'");
        target.collectLayout = finder.castView(view, R.id.collect_layout, "field 'collectLayout'");
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
        target.imgBtnCommentPublish = finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here, plain fields get find plus cast only. Fields also listed in onViewClicked's
        // OnClick annotation get a listener as well.
        view = finder.findRequiredView(source, R.id.nfProgressBar, "field 'nfProgressBar'");
        target.nfProgressBar = finder.castView(view, R.id.nfProgressBar, "field 'nfProgressBar'");
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
        target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
        // details_content, video_item_flag, videoplayer_title and the other text fields below are
        // filled by bindVideoDetail once the article response arrives.
        view = finder.findRequiredView(source, R.id.details_content, "field 'details_content'");
        target.details_content = finder.castView(view, R.id.details_content, "field 'details_content'");
        view = finder.findRequiredView(source, R.id.video_item_flag, "field 'video_item_flag'");
        target.video_item_flag = finder.castView(view, R.id.video_item_flag, "field 'video_item_flag'");
        view = finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'");
        target.videoplayer_title = finder.castView(view, R.id.videoplayer_title, "field 'videoplayer_title'");
        view = finder.findRequiredView(source, R.id.see_count, "field 'see_count'");
        target.see_count = finder.castView(view, R.id.see_count, "field 'see_count'");
        view = finder.findRequiredView(source, R.id.videoplayer_eye, "field 'videoplayer_eye'");
        target.videoplayer_eye = finder.castView(view, R.id.videoplayer_eye, "field 'videoplayer_eye'");
        // Fields declared as plain View need no cast, so the found view is assigned directly. The
        // same holds for splite_line_big, splite_line_big1, splite_line_big2 and vCommentContent.
        view = finder.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.splite_line = view;
        view = finder.findRequiredView(source, R.id.video_create_time, "field 'video_create_time'");
        target.video_create_time = finder.castView(view, R.id.video_create_time, "field 'video_create_time'");
        view = finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'");
        target.tv_detailed_comment_num = finder.castView(view, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'");
        view = finder.findRequiredView(source, R.id.listview_related, "field 'listview_related'");
        target.listview_related = finder.castView(view, R.id.listview_related, "field 'listview_related'");
        // splite_line_big2 is the view whose screen position the activity records on focus gain
        // and scrolls to when it has no comments.
        view = finder.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
        target.splite_line_big2 = view;
        view = finder.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
        target.splite_line_big = view;
        view = finder.findRequiredView(source, R.id.related_tv_nodata, "field 'related_tv_nodata'");
        target.related_tv_nodata = finder.castView(view, R.id.related_tv_nodata, "field 'related_tv_nodata'");
        view = finder.findRequiredView(source, R.id.related_tv, "field 'related_tv'");
        target.related_tv = finder.castView(view, R.id.related_tv, "field 'related_tv'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        // like_count is both a text field, which the activity sets to the praise count, and a
        // click source routed to onViewClicked.
        view = finder.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
        target.like_count = finder.castView(view, R.id.like_count, "field 'like_count'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_great_nor and img_cancel_great are switched by showPriseBtn so that only one is
        // visible at a time. Each has its own listener because onViewClicked treats the two ids
        // differently.
        view = finder.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
        target.img_great_nor = finder.castView(view, R.id.img_great_nor, "field 'img_great_nor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
        target.img_cancel_great = finder.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'");
        target.iv_no_data = finder.castView(view, R.id.iv_no_data, "field 'iv_no_data'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
        // comment_fragment_container is where initCommentFragment adds the comment list fragment,
        // so it must exist before the detail response is handled.
        view = finder.findRequiredView(source, R.id.comment_fragment_container, "field 'comment_fragment_container'");
        target.comment_fragment_container = finder.castView(view, R.id.comment_fragment_container, "field 'comment_fragment_container'");
        // vCommentContent is sized to the status bar height in the activity's setContentView
        // override.
        view = finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
        target.vCommentContent = view;
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'");
        target.tv_news_item_title = finder.castView(view, R.id.tv_news_item_title, "field 'tv_news_item_title'");
        view = finder.findRequiredView(source, R.id.img_news_item_image, "field 'img_news_item_image'");
        target.img_news_item_image = finder.castView(view, R.id.img_news_item_image, "field 'img_news_item_image'");
        // Clicks on the ad container reach onViewClicked, which opens the ad page for the ad shown
        // at that moment.
        view = finder.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
        target.news_list_ad_par_lay = finder.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'");
        target.bottom_progress_bar = finder.castView(view, R.id.bottom_progress_bar, "field 'bottom_progress_bar'");
        view = finder.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
        target.splite_line_big1 = view;
        view = finder.findRequiredView(source, R.id.nodata_layout, "field 'nodata_layout'");
        target.nodata_layout = finder.castView(view, R.id.nodata_layout, "field 'nodata_layout'");
        view = finder.findRequiredView(source, R.id.view_error_tv, "field 'view_error_tv'");
        target.view_error_tv = finder.castView(view, R.id.view_error_tv, "field 'view_error_tv'");
        view = finder.findRequiredView(source, R.id.videoplayer_editor, "field 'videoplayer_editor'");
        target.videoplayer_editor = finder.castView(view, R.id.videoplayer_editor, "field 'videoplayer_editor'");
        // The activity calls setRatioCusCode on this frame when the orientation changes, which
        // requires the RatioFrameLayout type checked here.
        view = finder.findRequiredView(source, R.id.ratio_framelayout, "field 'ratio_framelayout'");
        target.ratio_framelayout = finder.castView(view, R.id.ratio_framelayout, "field 'ratio_framelayout'");
        view = finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'");
        target.player_layout = finder.castView(view, R.id.player_layout, "field 'player_layout'");
        view = finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'");
        target.video_top_layout = finder.castView(view, R.id.video_top_layout, "field 'video_top_layout'");
        view = finder.findRequiredView(source, R.id.video_top_bg, "field 'video_top_bg'");
        target.video_top_bg = finder.castView(view, R.id.video_top_bg, "field 'video_top_bg'");
        // Tapping controller_stop_play2 replays the video and hides the cover. lldetail_back
        // finishes the activity.
        view = finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
        target.controller_stop_play2 = finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetail_back' and method 'onViewClicked'");
        target.lldetail_back = finder.castView(view, R.id.lldetail_back, "field 'lldetail_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * unbind clears only the field references, in the same order bind set them. The click
     * listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        // After this point every bound field reads null, so code running later in the activity
        // must not dereference them.
        target.btnShareWechatmoments = null;
        target.btnShareWechat = null;
        target.btnShareQq = null;
        target.btnShareSina = null;
        target.imgBtnCommontViewer = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.collectLayout = null;
        target.imgBtnCommentPublish = null;
        target.nfProgressBar = null;
        target.bottom_layout = null;
        target.layoutError = null;
        target.errorIv = null;
        target.details_content = null;
        target.video_item_flag = null;
        target.videoplayer_title = null;
        target.see_count = null;
        target.videoplayer_eye = null;
        target.splite_line = null;
        target.video_create_time = null;
        target.tv_detailed_comment_num = null;
        target.listview_related = null;
        target.splite_line_big2 = null;
        target.splite_line_big = null;
        target.related_tv_nodata = null;
        target.related_tv = null;
        target.scrollview = null;
        target.like_count = null;
        target.img_great_nor = null;
        target.img_cancel_great = null;
        target.iv_no_data = null;
        target.tv_no_data = null;
        target.comment_fragment_container = null;
        target.vCommentContent = null;
        target.tv_news_item_title = null;
        target.img_news_item_image = null;
        target.news_list_ad_par_lay = null;
        target.bottom_progress_bar = null;
        target.splite_line_big1 = null;
        target.nodata_layout = null;
        target.view_error_tv = null;
        target.videoplayer_editor = null;
        target.ratio_framelayout = null;
        target.player_layout = null;
        target.video_top_layout = null;
        target.video_top_bg = null;
        target.controller_stop_play2 = null;
        target.lldetail_back = null;
    }
}
