/*
 * Shows a bundled waiting or error page in a WebView, picked by a status string. The status is
 * written to the instance-state bundle and read back in onCreate. A recreated fragment goes
 * through the no-argument constructor, so without that step it would lose the value. The inflated
 * view is cached, so repeated onCreateView calls reuse it and the page loads only once.
 */
package com.belratix.newssdk.ui;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belratix.newssdk.R;
import com.belratix.newssdk.util.Logger;

/**
 * 显示等待或错误页面
 *
 */
public class OtherViewFragment extends NewsFragment {
    private View rootView = null;
    private WebView webView;
    private String status;

    public OtherViewFragment() {
    }

    /**
     * Only status is kept; the URL, search type and query arguments are ignored.
     */
    public OtherViewFragment(String pageUrl, String searchType, String queryStr, String status) {
        this.status = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps a constructor-given status when the bundle lacks the key.
        if (savedInstanceState != null && savedInstanceState.containsKey("status")) {
            status = savedInstanceState.getString("status");
        }
        Logger.log("OtherViewFragment onCreate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
    }

    /**
     * UI创建
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("OtherViewFragment onCreateView...");

        // Remote WebView debugging is turned on only for debuggable builds on KitKat and later,
        // where this static method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (inflater.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Returning the cached view skips re-inflating and reloading the page.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.belratix_fragment, container, false);
        webView = (WebView) rootView.findViewById(R.id.fragment_web);
        loadStatusPage();
        return rootView;
    }

    private void loadStatusPage() {
        Logger.log("OtherViewFragment openRecom...");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);//开启dom存储空间
        webSettings.setJavaScriptEnabled(true);//开启js支持

        Logger.log("OtherViewFragment flg...=" + status);
        // "1" loads the waiting page and "2" the error page. Any other value, including null,
        // loads nothing, leaving the WebView blank.
        if ("1".equals(status)) {
            webView.loadUrl("file:///android_asset/waiting.html");
        } else if ("2".equals(status)) {
            webView.loadUrl("file:///android_asset/error.html");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the WebView from its parent before destroy lets the hierarchy drop it. Nulling
        // the field keeps later calls off the destroyed view.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();

            webView.destroy();
            webView = null;
        }
    }
}
