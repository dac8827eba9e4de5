/*
 * Binds TtsSettingActivity's toolbar, voice-name row and label, and its speed, pitch and volume
 * seek bars by id; findRequiredView throws if any is missing. Only the voice-name row gets a click
 * listener, which calls the no-argument onClick to open the voice picker. unbind nulls all six
 * fields.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

/**
 * The listener drops the clicked view because the target method takes no parameters. Debouncing
 * ignores repeated taps until re-enabled, so one tap opens one dialog.
 */
public class TtsSettingActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.memberCenter.ui.TtsSettingActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"); target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'"); view = finder.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'"); target.rlTtsSettingVoiceName = finder.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( android.view.View p0 ) { target.onClick(); } }); view = finder.findRequiredView(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'"); target.tvSettingVoiceName = finder.castView(view, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'"); view = finder.findRequiredView(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'"); target.seekBarTtsSpeed = finder.castView(view, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'"); view = finder.findRequiredView(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'"); target.seekBarTtsPitch = finder.castView(view, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'"); view = finder.findRequiredView(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'"); target.seekBarTtsVolume = finder.castView(view, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'"); } @Override public void unbind(T target) { target.toolbar = null; target.rlTtsSettingVoiceName = null; target.tvSettingVoiceName = null; target.seekBarTtsSpeed = null; target.seekBarTtsPitch = null; target.seekBarTtsVolume = null; } }
