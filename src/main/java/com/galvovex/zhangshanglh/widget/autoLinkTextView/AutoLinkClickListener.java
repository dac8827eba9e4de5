/*
 * Receives the link kind and the exact matched text on a tap.
 */
package com.galvovex.zhangshanglh.widget.autoLinkTextView;

/**
 * 点击文字中识别出的链接
 */
public interface AutoLinkClickListener {
    void onAutoLinkClick(AutoLinkMode autoLinkMode, String matchedText);
}
