// Stand-in for Tencent X5 (TBS) IX5WebViewExtension: the X5 core's extra view settings (absent without an X5 core).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
