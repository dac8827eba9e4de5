/*
 * Binds the comment dialog's ViewHolder to its inflated layout. bind looks up thirteen views by
 * resource id in source, casts each to the field's declared type and stores it on target. For
 * eight of those views it also installs a click listener that forwards to target.onClick. unbind
 * clears the same thirteen fields, so the holder stops referencing the views; bind must have run
 * before any of these fields is read.
 */
package com.galvovex.zhangshanglh.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class CommentBaseActivity$ViewHolder$$ViewBinder<T extends CommentBaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below captures target rather than view,
    // so reusing it does not change which holder a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    target.bottom_sheet_dialog_layout = finder.castView(view, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
    view = finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself after the current
    // one is dispatched, so a quick double tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick, which tells the sources apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two containers get no listener; the activity only shows or hides them.
    view = finder.findRequiredView(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'");
    target.bottom_new_style_layout = finder.castView(view, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'");
    view = finder.findRequiredView(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'");
    target.bottom_speech_layout = finder.castView(view, R.id.bottom_speech_layout, "field 'bottom_speech_layout'");
    view = finder.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = finder.castView(view, R.id.btn_speech, "field 'btn_speech'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = finder.castView(view, R.id.btn_key, "field 'btn_key'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = finder.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = finder.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text and the indicator image get no listener; startSpeech and stopSpeech change their
    // text and visibility.
    view = finder.findRequiredView(source, R.id.tv_start_speech, "field 'tv_start_speech'");
    target.tv_start_speech = finder.castView(view, R.id.tv_start_speech, "field 'tv_start_speech'");
    view = finder.findRequiredView(source, R.id.speech_bo, "field 'speech_bo'");
    target.speech_bo = finder.castView(view, R.id.speech_bo, "field 'speech_bo'");
  }

  @Override
  public void unbind(T target) {
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;
  }
}
