/*
 * Shows the recommendation channel as a web page inside a fragment. onCreate picks the page URL
 * and restores the menu id and content class name. onCreateView builds the layout once, styles the
 * progress bar and calls setupWebView, which hands the view to a WebLoader and applies settings.
 * loadPageUrl then installs the clients that stay in effect and starts the load; these drive the
 * ProgressTracker, show a local error page on failure, and pass SSL errors, geolocation prompts
 * and popup windows on to pageClient and chromeClient. onDestroy detaches and destroys the
 * WebView.
 */
package com.belratix.newssdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsSdk;
import com.belratix.newssdk.ProgressTracker;
import com.belratix.newssdk.R;
import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.config.ConfigHandle;
import com.belratix.newssdk.util.Logger;
import com.belratix.newssdk.web.WebLoader;

/**
 * 推荐频道 Fragment
 */
public class RecomViewFragment extends NewsFragment {
    private String pageUrl;
    private View rootView = null;
    private WebView webView;
    /**
     * Opened in onCreate under the name CITY and handed to the WebLoader in setupWebView.
     */
    private SharedPreferences prefs;//城市默认数据保存
    private ProgressBar progressBar; //进度条
    /**
     * Wraps progressBar; started when a page begins loading and fed each progress change, but only
     * while NewsSdk reports the bar as enabled.
     */
    private ProgressTracker progressTracker;
    private String menuId;
    private String contentVcName;

    public RecomViewFragment() {
    }

    /**
     * Android recreates a fragment through the no-argument constructor, so the two values set here
     * survive only through onSaveInstanceState and onCreate.
     */
    public RecomViewFragment(String menuId, String contentVcName, ConfigHandle configHandle) {
        Logger.log("RecomViewFragment :" + menuId);
        super.setDefaultMenuId(configHandle.getToken());
        this.contentVcName = contentVcName;
        this.menuId = menuId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check skips restoring on a first creation, keeping the values the
        // constructor set.
        if (savedInstanceState != null && savedInstanceState.containsKey("menuId")) {
            menuId = savedInstanceState.getString("menuId");
            contentVcName = savedInstanceState.getString("contentVcName");
        }
        // Uses the context field from NewsFragment, which must already be set when onCreate runs.
        prefs = context.getSharedPreferences("CITY", Context.MODE_PRIVATE);
        Logger.log("RecomViewFragment onCreate...");
        pageUrl = super.getUrl();

        // The literal comparison always holds, so the URL from getUrl is always replaced by
        // NewsSdk's recommendation page URL.
        if ("UAR".equals("UAR")) {
            pageUrl = NewsSdk.getRecomPageUrl();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("menuId", menuId);
        outState.putString("contentVcName", contentVcName);
    }

    /**
     * UI创建
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("RecomViewFragment onCreateView...");

        // Remote WebView debugging is switched on only on KitKat or later and only when the app is
        // built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (inflater.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // A view built earlier is returned as is, so the WebView and its loaded page are kept when
        // the fragment's view is asked for again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.belratix_fragment, container, false);
        webView = (WebView) rootView.findViewById(R.id.fragment_web);
        webView.getSettings().setJavaScriptEnabled(true);//开启js支持
        rootView.findViewById(R.id.p).setVisibility(View.GONE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.ProgressBar);
        final ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        // The height and colour come from NewsSdk settings; the colour string must be something
        // Color.parseColor accepts, or it throws.
        layoutParams.height = NewsSdk.getProgressBarHeight();
        setProgressColors(progressBar, Color.parseColor("#ffffff"), Color.parseColor(NewsSdk.getProgressBarColor()));
        progressBar.setLayoutParams(layoutParams);
        progressTracker = new ProgressTracker(progressBar);
        setupWebView();
        return rootView;
    }

    /**
     * 动态改变progressBar颜色
     */
    public void setProgressColors(final ProgressBar bar, final int backgroundColor, final int progressColor) {
        // Builds the three layers ProgressBar looks up by id: a full-width white background and a
        // clip of the progress colour.
        final ClipDrawable background = new ClipDrawable(new ColorDrawable(backgroundColor), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        // 10000 is the top clip level, so the background is always shown at full width.
        background.setLevel(10000);
        final ClipDrawable drawable = new ClipDrawable(new ColorDrawable(progressColor), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        // The same clip drawable fills the secondary and main progress slots. ProgressBar sets its
        // level from progress over max times 10000; for example 40 of 100 gives 4000, showing the
        // left 40 percent.
        final Drawable[] layers = new Drawable[]{background, drawable, drawable};

        final LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        bar.setProgressDrawable(layerDrawable);
    }

    private void setupWebView() {
        Logger.log("RecomViewFragment openRecom...");
        String queryStr = super.getQueryStr();
        String type = super.getSearchType();
        String searchMenuId = "";
        Logger.log("queryStr=" + queryStr);
        Logger.log("type=" + type);
        Logger.log("searchMenuId=" + searchMenuId);
        // contentVcName must be a key registered in NewsSdk's content activity map; if it is
        // missing, getClass is called on null and throws.
        ContentViewActivity contentViewActivityObj = (ContentViewActivity) NewsSdk.getContentViewActivities().get(contentVcName);

        Logger.log("contentVCName=" + contentVcName);
        new WebLoader(pageUrl, getActivity(), webView, "", contentViewActivityObj.getClass(),
                menuId, prefs);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);//设置支持缩放
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);//加载图片
        // On Lollipop and later, http resources are allowed inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//兼容https和http
        }

        webSettings.setJavaScriptEnabled(true);//开启js支持

        // These two clients are replaced by loadPageUrl, which runs at the end of this method;
        // from then on they are only called through the replacements.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        webSettings.setDomStorageEnabled(true);//开启dom存储空间
        webSettings.setJavaScriptEnabled(true);//开启js支持
        webSettings.setAllowFileAccess(true);
        // With multiple windows supported, a page's request for a new window arrives at
        // chromeClient.onCreateWindow.
        webSettings.setSupportMultipleWindows(true);

        loadPageUrl(pageUrl, webView, this.getActivity());

    }


    /**
     * 加载网页信息
     *
     * @param pageUrl
     * @param webView
     */
    private void loadPageUrl(String pageUrl, WebView webView, Activity activity) {
        Logger.log("RecomViewFragment pageUrl=" + pageUrl);
        if (webView != null) {
            // Installed last, so this client and the chrome client below are the ones the WebView
            // uses.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    if (NewsSdk.isProgressBarEnabled()) {
                        // Starts the tracker for every page start, including the error page loaded
                        // in onReceivedError.
                        progressTracker.start();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    Logger.log("showDetailContent onReceivedError 出错啦...+" + failingUrl);
                    if (RecomViewFragment.this.webView != null) {
                        // Any load error replaces the page with the bundled network failure page
                        // from the app assets.
                        RecomViewFragment.this.webView.loadUrl("file:///android_asset/headnews_netfail.html");
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Forwarded so that SSL errors are handled by pageClient, which cancels the
                    // load.
                    pageClient.onReceivedSslError(view, handler, error);
                }

            });


            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    if (NewsSdk.isProgressBarEnabled()) {
                        // newProgress is the WebView's 0 to 100 value, passed to the tracker
                        // unchanged.
                        progressTracker.update(newProgress);
                    }
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // Popup windows go through chromeClient, which sends their first address back
                    // into this page.
                    return chromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                }
            });


            webView.loadUrl(pageUrl);
        }
    }

    WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * ssl证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of the page whose certificate failed instead of
            // continuing.
            handler.cancel();
        }
    };

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location access only when the origin matches the page URL by isPageOrigin,
            // and the false argument keeps the answer from being remembered.
            callback.invoke(origin, isPageOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // WebView puts the transport in resultMsg.obj; the new view must be set on it before
            // the message is sent, or the window is not created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            // a web view may not host its own popup: a new one takes it and opens its address in this page
            WebView popup = new WebView(view.getContext());
            popup.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView popupView, String url) {
                    view.loadUrl(url);
                    // Returning true stops the popup from loading the address itself, so it never
                    // shows content.
                    return true;
                }
            });
            transport.setWebView(popup);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

    };

    /**
     * Compares scheme, host and port; scheme and host ignore case. Uri.getPort gives -1 when no
     * port is written, so an origin stating port 443 against a page URL with no port gives 443
     * against -1 and is not a match.
     */
    private boolean isPageOrigin(String origin) {
        // A null origin or a page URL not yet set in onCreate always denies.
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri pageUri = Uri.parse(pageUrl);
        return originUri.getScheme() != null && originUri.getScheme().equalsIgnoreCase(pageUri.getScheme())
                && originUri.getHost() != null && originUri.getHost().equalsIgnoreCase(pageUri.getHost())
                && originUri.getPort() == pageUri.getPort();
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("UAR".equals("UAR")) {
            Logger.log("RecomViewFragment onResume=");
            // Paired with MAgent.onPause below, so the two calls match the fragment's resume and
            // pause.
            MAgent.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("RecomViewFragment onPause=");
        if ("UAR".equals("UAR")) {
            MAgent.onPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("RecomViewFragment onDestroy=");
        if ("UAR".equals("UAR")) {

        }
        if (webView != null) {
            // The WebView is taken out of its parent before destroy, and the field is cleared
            // after so later calls see null and skip it.
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();

            webView.destroy();
            webView = null;
        }
    }

}
