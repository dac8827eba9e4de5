/*
 * Chooses the transition for a freshly loaded Drawable. Results served from the memory cache get
 * the shared no-op transition. Every other source gets one cross-fade transition, which the
 * factory creates on first use and then reuses. The Builder fixes only two settings, the duration
 * (300 ms unless given) and the cross-fade flag, and build() copies both into the factory.
 */
package com.bumptech.glide.request.i;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * 过渡效果对象生产工厂
 */
public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
  private final int duration;
  private final boolean isCrossFadeEnabled;
  /**
   * Created lazily by getTransition() and then returned for every build that is not a memory-cache
   * hit, so all such loads share one instance.
   */
  private Transition<Drawable> transition;

  /**
   * 标准实现，默认以 300 ms的动画时间创建工厂。
   */
  public static class Builder {
    private static final int DEFAULT_DURATION_MS = 300;

    private final int duration;
    private boolean isCrossFadeEnabled;

    /**
     * @see #Builder(int)
     */
    public Builder() {
      this(DEFAULT_DURATION_MS);
    }

    /**
      *根据设置的 duration 创建 Builder
     */
    public Builder(int durationMillis) {
      this.duration = durationMillis;
    }

    public DrawableCrossFadeFactory build() {
      return new DrawableCrossFadeFactory(duration, isCrossFadeEnabled);
    }
  }

  protected DrawableCrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.isCrossFadeEnabled = isCrossFadeEnabled;
  }

  /**
   * 当数据资源来源于内存时，不需要动画
   */
  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // Only the data source decides here; isFirstResource is not read, so a load from disk or
    // network always cross-fades.
    return dataSource == DataSource.MEMORY_CACHE
        ? NoTransition.<Drawable>getNoTransition() : getTransition();
  }

  /**
   * 获取实际的过渡动画对象 ,以 duration 和 alpha 开关设置 Transition 对象
   */
  private Transition<Drawable> getTransition() {
    if (transition == null) {
      transition = new DrawableCrossFadeTransition(duration, isCrossFadeEnabled);
    }
    return transition;
  }
}
