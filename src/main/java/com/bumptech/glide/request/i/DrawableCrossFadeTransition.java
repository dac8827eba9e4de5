/*
 * Shows a newly loaded Drawable by stacking it above whatever the view shows now in a two-layer
 * TransitionDrawable, starting the fade for the configured duration and handing the result to the
 * view through the adapter.
 */
package com.bumptech.glide.request.i;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * 图片加载动画实现
 */
public class DrawableCrossFadeTransition implements Transition<Drawable> {
  /**
   * 动画持续时间
   */
  private final int duration;
  /**
   * 是否是交叉渐变
   */
  private final boolean isCrossFadeEnabled;

  public DrawableCrossFadeTransition(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.isCrossFadeEnabled = isCrossFadeEnabled;
  }

  /**
   *位图加载成功动画   ，adapter 持有原始的View ，currentDrawable 就是View 的 Drawable
   */
  @Override
  public boolean transition(Drawable current, ViewAdapter adapter) {
    Drawable previous = adapter.getCurrentDrawable();
    // A transparent first layer keeps the array at two layers, so the new image fades in from
    // nothing.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }

    TransitionDrawable transitionDrawable =
        new TransitionDrawable(new Drawable[] {previous, current});
    // With cross-fade off, TransitionDrawable keeps drawing the old layer opaque while the new one
    // fades in over it.
    transitionDrawable.setCrossFadeEnabled(isCrossFadeEnabled);
    transitionDrawable.startTransition(duration);
    adapter.setDrawable(transitionDrawable);
    //返回True 需要处理动画
    return true;
  }
}
