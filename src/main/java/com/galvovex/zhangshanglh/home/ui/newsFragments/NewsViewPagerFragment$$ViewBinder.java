/*
 * Binds the views of a NewsViewPagerFragment's layout to its fields and click and touch handlers,
 * and clears the fields again. bind looks up each id in source through the finder, casts the view
 * to the field's type and stores it on target. Five views send clicks through debounced listeners
 * to the one shared target.onClick, and one view sends touches to target.onTouchEvent. unbind
 * nulls the seven view fields only.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.ViewPagerSlide;

public class NewsViewPagerFragment$$ViewBinder<T extends NewsViewPagerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails with the quoted description when the id is missing, so
        // every id bound here must be present in the layout that source provides.
        view = (View) finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
        target.vpNews = (ViewPagerSlide) finder.castView(view, R.id.vp_news, "field 'vpNews'");
        view = (View) finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
        target.layoutVoice = (LinearLayout) finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
        view = (View) finder.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
        target.voiceImage = (ImageView) finder.castView(view, R.id.icon_iv_voice, "field 'voiceImage'");
        // DebouncingOnClickListener drops repeat clicks that come in quick succession. It then
        // hands the view to target.onClick, which branches on the view's id, so one handler serves
        // every clickable view here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        target.voiceBtnPlayPause = (ImageView) finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
        view = (View) finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = (TypefaceTextView) finder.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
        target.audioProgressBar = (ProgressBar) finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
        target.btn_check_home_location = (Button) finder.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two controller views have no field. They are looked up only so the shared click
        // listener can be attached.
        view = (View) finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
        // The MotionEvent is not passed on. target.onTouchEvent always returns true, so every
        // touch on this item is consumed here.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchEvent(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click and touch listeners stay on the views and keep
        // their reference to target for as long as the views live.
        target.vpNews = null;
        target.layoutVoice = null;
        target.voiceImage = null;
        target.voiceBtnPlayPause = null;
        target.tvTitle = null;
        target.audioProgressBar = null;
        target.btn_check_home_location = null;
    }
}
