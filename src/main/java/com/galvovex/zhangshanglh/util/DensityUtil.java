package com.galvovex.zhangshanglh.util;

/**
 * 与 DensityUtil2 同一工具（dip2px 等）
 */
public class DensityUtil extends DensityUtil2 {
}
