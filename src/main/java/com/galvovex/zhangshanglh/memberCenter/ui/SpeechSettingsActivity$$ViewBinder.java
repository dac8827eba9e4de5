/*
 * Binds SpeechSettingsActivity's back icon, toolbar, two language rows and two check-mark images
 * by id; findRequiredView throws if any of them is missing. The back icon and both language rows
 * get click listeners that pass the clicked view to the activity's onClick, which switches on its
 * id. unbind clears all six fields so the activity stops holding the views.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

/**
 * DebouncingOnClickListener ignores further clicks until the main thread re-enables it after the
 * current click. A rapid double tap on a language row therefore runs onClick only once.
 */
public class SpeechSettingsActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.memberCenter.ui.SpeechSettingsActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.iv_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'"); target.imgLeftNavagationBack = finder.castView(view, R.id.iv_left_navagation_back, "field 'imgLeftNavagationBack'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( android.view.View p0 ) { target.onClick(p0); } }); view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleTb'"); target.mTitleTb = finder.castView(view, R.id.toolbar, "field 'mTitleTb'"); view = finder.findRequiredView(source, R.id.ch_layout, "field 'ch_layout' and method 'onClick'"); target.ch_layout = finder.castView(view, R.id.ch_layout, "field 'ch_layout'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( android.view.View p0 ) { target.onClick(p0); } }); view = finder.findRequiredView(source, R.id.en_layout, "field 'en_layout' and method 'onClick'"); target.en_layout = finder.castView(view, R.id.en_layout, "field 'en_layout'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( android.view.View p0 ) { target.onClick(p0); } }); view = finder.findRequiredView(source, R.id.right_ok_img1, "field 'right_ok_img1'"); target.right_ok_img1 = finder.castView(view, R.id.right_ok_img1, "field 'right_ok_img1'"); view = finder.findRequiredView(source, R.id.right_ok_img2, "field 'right_ok_img2'"); target.right_ok_img2 = finder.castView(view, R.id.right_ok_img2, "field 'right_ok_img2'"); } @Override public void unbind(T target) { target.imgLeftNavagationBack = null; target.mTitleTb = null; target.ch_layout = null; target.en_layout = null; target.right_ok_img1 = null; target.right_ok_img2 = null; } }
