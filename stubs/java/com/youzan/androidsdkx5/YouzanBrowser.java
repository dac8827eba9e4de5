// Stand-in for the Youzan shop SDK com.youzan.androidsdkx5.YouzanBrowser: an X5 WebView (stand-in) that keeps the page-event handlers and the shop login.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {

    private final List<Event> events = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
        setWebViewClient(new WebViewClient());
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Handlers are only stored; only state handlers are ever called, after a page loads, whereas
     * the Youzan browser also calls the auth, share and chooser handlers when its page asks.
     */
    public void subscribe(Event event) {
        events.add(event);
    }

    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
        reload();
    }

    public void syncNot() {
        YouzanSDK.userLogout(getContext());
    }

    /** Goes back one page when there is one; false when the shop is on its first page. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** No file chooser of the page is waiting, so the result is not the page's. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }

    /** The page's state handlers run when a page has finished loading. */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                for (Event event : new ArrayList<>(events)) {
                    if (event instanceof AbsStateEvent) {
                        ((AbsStateEvent) event).call(getContext());
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(view, request, error);
            }
        });
    }
}
