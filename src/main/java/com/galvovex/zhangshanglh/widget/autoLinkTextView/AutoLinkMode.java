/*
 * Kinds of link AutoLinkTextView detects; only web URLs here.
 */
package com.galvovex.zhangshanglh.widget.autoLinkTextView;

/**
 * 自动识别的链接类型
 */
public enum AutoLinkMode {
    MODE_URL
}
