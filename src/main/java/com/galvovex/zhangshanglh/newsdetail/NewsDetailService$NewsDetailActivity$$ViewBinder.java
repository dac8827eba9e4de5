/*
 * Connects the views of a NewsDetailService.NewsDetailActivity layout to the activity's fields and
 * routes their events back to it. bind looks up each view by resource id through the ButterKnife
 * Finder, casts it to the field's type and stores it on the target. Most clickable views share one
 * handler, target.onClick, behind debounced listeners, so that handler has to tell callers apart
 * by the view it receives. One view forwards touches to target.onTouchEvent. unbind clears every
 * stored field but does not remove the listeners.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

/**
 * The generic T lets the same binder serve NewsDetailActivity or any subclass, since only fields
 * and methods declared there are touched.
 */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the Finder searches, typically the activity or its root view. Each lookup is
     * "required": a missing id fails immediately with an exception quoting the description string,
     * so bind stops at the first absent view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, because each view only needs to live long enough
        // to be cast, stored or given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
        // castView fails with an exception naming the field if the view found is not of the
        // field's declared type.
        target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
        view = finder.findRequiredView(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
        target.flNewsDetailWebViewContaner = finder.castView(view, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
        view = finder.findRequiredView(source, R.id.progress, "field 'nfProgressBar'");
        target.nfProgressBar = finder.castView(view, R.id.progress, "field 'nfProgressBar'");
        view = finder.findRequiredView(source, R.id.layout_error_parent, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error_parent, "field 'layoutError'");
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on
        // the main thread, which guards against double taps firing onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_network_error, "field 'errorIv'");
        target.errorIv = finder.castView(view, R.id.iv_network_error, "field 'errorIv'");
        // The back, share, collect, comment and praise buttons all funnel into target.onClick(p0).
        // Adding a button here means adding a matching id branch there.
        view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Collect and cancel-collect are separate views with separate ids, so toggling between
        // them is left to the activity, not this binder.
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as the praise button: a distinct id and a shared onClick handler.
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The praise and comment counters are bound only as fields and get no listener, so they
        // stay display-only unless the activity adds one.
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
        // The voice title doubles as a click target, so taps on the title reach onClick with this
        // view as the argument.
        view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
        target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
        target.firtshowTipsLayout = finder.castView(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
        view = finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'");
        target.llDetailTTS = finder.castView(view, R.id.ll_detail_tts, "field 'llDetailTTS'");
        view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
        target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
        // The voice icon and the play-pause-resume text both go to onClick. voiceBtnPlayPause
        // below is stored without a listener.
        view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
        target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
        target.tvDetailTTSPlayPauseResume = finder.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        view = finder.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
        // Stored as a plain View without castView, so any view type is accepted for this field.
        target.vNewsDetailContent = view;
        view = finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
        target.audioProgressBar = finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
        // These two controller layouts get listeners but no field, so the activity cannot reach
        // them through this binder. They exist only as click sources for onClick.
        view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Only the view is forwarded, and the MotionEvent p1 is dropped. The boolean
        // target.onTouchEvent returns decides whether the touch is consumed, and true stops
        // further handling of that event by this view.
        view = finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchEvent(p0);
            }
        });
    }

    /**
     * Nulls each bound field so the target no longer holds its views. Listeners set in bind still
     * point at target, so they keep it reachable while the views live.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound. Any field added to bind needs
        // a matching line here.
        target.mLayoutNewDetal = null;
        target.flNewsDetailWebViewContaner = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.backBtn = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.commontBtn = null;
        target.imgBtnCommontViewer = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.commentNumTV = null;
        target.voiceArticleTitle = null;
        target.layoutBottom = null;
        target.firtshowTipsLayout = null;
        target.llDetailTTS = null;
        target.layoutVoice = null;
        target.iconVoice = null;
        target.tvDetailTTSPlayPauseResume = null;
        target.voiceBtnPlayPause = null;
        target.vNewsDetailContent = null;
        target.audioProgressBar = null;
    }
}
