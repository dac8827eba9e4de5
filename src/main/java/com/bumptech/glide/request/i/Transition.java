package com.bumptech.glide.request.i;

import android.graphics.drawable.Drawable;

/**
 * 图片加载转换动画接口
 */
public interface Transition<R> {

  /**
   * 通过 ViewAdapter 加载动画
   *
   * @返回值如果图像已加载到目标中，则返回 true
   *或 false 如果调用中没有完成动画 如果图像已加载到目标中
   */
  boolean transition(R current, ViewAdapter adapter);

  //图片加载显示处理 ... 原始View.setDrawable
  interface ViewAdapter {
    /**
     * Implementations must accept null here; the cross-fade treats it as an empty view.
     */
    Drawable getCurrentDrawable();

    void setDrawable(Drawable drawable);
  }
}
