/*
 * Wires CommentActivity's views to its fields and its click handler. bind looks up each required
 * view by id in source, casts it into the matching field of target, and sends taps on the back and
 * comment images to target.onClick through a debouncing listener. unbind clears the same four
 * fields so the activity stops holding the views.
 */
package com.galvovex.zhangshanglh.comment.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity$$ViewBinder<T extends com.galvovex.zhangshanglh.comment.ui.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the bound
    // layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    // A DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    target.imgBtnComment = (ImageView) finder.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    // The content view is stored without a cast because the field is declared as a plain View.
    target.vCommentContent = view;
  }

  @Override
  public void unbind(T target) {
    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgBtnComment = null;
    target.vCommentContent = null;
  }
}
