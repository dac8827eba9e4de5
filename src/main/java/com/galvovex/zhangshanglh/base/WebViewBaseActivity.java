package com.galvovex.zhangshanglh.base;

import android.os.Bundle;

import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * Base of the screens that show a web page. Its subclasses name the BaseActivity hooks in their
 * own way: readArguments for handleIntentExtras, getActivityTitle for getTitleText, hasToolbar /
 * isToolbarEnabled for needsBackButton, isFullScreen for shouldHideNavigationBar; the swipe-back
 * gesture follows isSwipeBackEnabled.
 */
public abstract class WebViewBaseActivity extends BaseActivity {

    /** This screen's own WebView: made in initView, attached and destroyed by the subclass. */
    public WebView webView;

    @Override
    protected void initView() {
        webView = new WebView(activityContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(WebHeaderUtils.getUserAgent());
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Runs before initView, so a subclass may still switch the gesture there.
        setSwipeBackEnable(isSwipeBackEnabled());
        readArguments(extras);
    }

    protected void readArguments(Bundle extras) {
    }

    @Override
    protected String getTitleText() {
        return getActivityTitle();
    }

    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected boolean needsBackButton() {
        return hasToolbar() && isToolbarEnabled();
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return isFullScreen();
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
