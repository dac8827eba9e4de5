/*
 * Hosts a JavaScript-enabled web view whose page calls back into Java through a bridge object.
 * Each call is handed to a listener held in a static field, so the embedding app decides what
 * share, login, copy and refresh do. Bridge calls are re-posted to the UI thread before the
 * listener runs, and each one is dropped silently when no listener is set. A static flag and a
 * sticky EventBus subscription link a login finished on another screen back to this web view.
 */
package com.galvovex.zhangshanglh.jifenMall;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.galvovex.zhangshanglh.common.CommonMessages;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The points-mall page: shows the "url" extra in a web view. The page's calls on its "duiba_app"
 * bridge (share, login, copyCode, localRefresh) go to the static creditsListener that the opening
 * screen set. After a login started from the mall (IS_WAKEUP_LOGIN), the new mall URL that the
 * login screen posts is loaded here.
 */
public class CreditActivity extends Activity {

    /**
     * Read and cleared by onMallLogin, so setting it to true once lets exactly one redirect event
     * be loaded; while it is false, posted events are ignored and stay sticky.
     */
    public static boolean IS_WAKEUP_LOGIN = false;
    /**
     * Shared by every instance and read at call time, so a null value turns each page call into a
     * no-op.
     */
    public static CreditListener creditsListener;

    public interface CreditListener {
        void onShare(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginRequired(WebView webView, String redirectUrl);

        void onCopyCode(WebView webView, String code);

        void onCreditsRefresh(WebView webView, String credits);
    }

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Methods of CreditJsBridge marked @JavascriptInterface become callable from page script
        // as duiba_app.share, duiba_app.login and so on.
        mWebView.addJavascriptInterface(new CreditJsBridge(), "duiba_app");
        setContentView(mWebView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
        // Registering after the first load means a sticky RedirectUrlEvent that was already posted
        // is delivered right here, and its loadUrl replaces the initial one.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMallLogin(CommonMessages.RedirectUrlEvent event) {
        if (IS_WAKEUP_LOGIN) {
            IS_WAKEUP_LOGIN = false;
            // Removing the sticky event stops a later registration, such as a recreated activity,
            // from loading the same redirect again.
            EventBus.getDefault().removeStickyEvent(event);
            mWebView.loadUrl(event.redirectUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // Without unregistering, the bus would keep a reference to the destroyed activity and
        // could still deliver events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class CreditJsBridge {

        @JavascriptInterface
        public void share(final String shareUrl, final String shareThumbnail, final String shareTitle, final String shareSubtitle) {
            // The web view runs bridge methods on a background thread, while WebView calls such as
            // getUrl must run on the UI thread, so every bridge method hops there first.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onShare(mWebView, shareUrl, shareThumbnail, shareTitle, shareSubtitle);
                    }
                }
            });
        }

        @JavascriptInterface
        public void login() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        // getUrl is read when the runnable runs, so the listener receives the page
                        // shown at that moment.
                        creditsListener.onLoginRequired(mWebView, mWebView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onCopyCode(mWebView, code);
                    }
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onCreditsRefresh(mWebView, credits);
                    }
                }
            });
        }
    }
}
