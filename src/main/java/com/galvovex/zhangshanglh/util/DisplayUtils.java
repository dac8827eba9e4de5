package com.galvovex.zhangshanglh.util;

/**
 * 与 DensityUtil2 同一工具（dp2px 等）
 */
public class DisplayUtils extends DensityUtil2 {
}
