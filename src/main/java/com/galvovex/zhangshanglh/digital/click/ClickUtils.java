package com.galvovex.zhangshanglh.digital.click;

/**
 * 防止连续点击，与 ViewUtil 同一工具（isFastClick）
 */
public class ClickUtils extends ViewUtil {
}
