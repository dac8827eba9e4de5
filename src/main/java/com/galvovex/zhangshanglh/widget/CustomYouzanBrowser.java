/*
 * A YouzanBrowser that forwards every scroll change to an optional listener. It uses the same
 * listener type as ScrollWebViewNative, so one handler can serve both views.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * 有赞商城页面，可监听滚动位置（同 ScrollWebViewNative）
 */
public class CustomYouzanBrowser extends YouzanBrowser {

    private ScrollWebViewNative.OnScrollListener onScrollListener;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollWebViewNative.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the view's scroll state is already updated when the listener is
        // called.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
