package com.galvovex.zhangshanglh.util;

/**
 * 与 DateUtils2 同一工具（formatTime 等）
 */
public class DateUtil extends DateUtils2 {
}
