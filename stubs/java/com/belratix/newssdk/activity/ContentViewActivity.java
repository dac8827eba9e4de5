// Stand-in for the belratix news SDK's article screen base ContentViewActivity: the article's json and url come in the intent.
package com.belratix.newssdk.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ContentViewActivity extends Activity {
    private final String contentName;

    public ContentViewActivity(String contentName) {
        this.contentName = contentName;
    }

    public String getJson() {
        return getIntent().getStringExtra("json");
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /** loads the article into the first WebView of the screen */
    public void showView() {
        WebView webView = findWebView(getWindow().getDecorView());
        if (webView != null && getUrl() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(getUrl());
        }
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
