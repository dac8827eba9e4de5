/*
 * A Tencent X5 WebView that reports every scroll change to one optional listener.
 * setScrollViewListener replaces any earlier listener, and setting null stops the reports.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 可监听滚动位置的 WebView（下拉刷新只在页面滚到顶部时可用）
 */
public class ScrollWebViewNative extends WebView {

    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy);
    }

    public ScrollWebViewNative(Context context) {
        super(context);
    }

    public ScrollWebViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the new scroll position is in place when the listener runs; for
        // example, y == 0 means the page is at the top.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
