/*
 * Shows a mall page inside a YouzanBrowser web view that is placed in the fl_left_youzan frame.
 * initData takes the page address from the config response, using the in-memory copy on the
 * application's ThemeData first and otherwise parsing the cached "cache_config" string. It loads
 * the page only when that address is not blank. A WebViewClient keeps currentUrl in step with
 * navigation, and ProgressChromeClient shows the themed loading indicator until progress reaches
 * 100. Back presses and activity results go to the browser's own history and file handling before
 * the activity itself closes.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * 有赞商城
 *
 */
public class HomeYouZanWebViewActivity extends BaseActivity{

    /**
     * Request code checked in onActivityResult: a matching RESULT_OK reloads account info, and any
     * other result code steps the web page back.
     */
    public static final int REQUEST_LOGIN =0x10;
    @Bind(R.id.fl_left_youzan) FrameLayout flLeftYouzan;
    @Bind(R.id.avloadingprogressbar) AVLoadingIndicatorView avloadingprogressbar;

    /**
     * The application context doubles as ThemeData; its themeGray and themeColor choose the
     * indicator colour, and its configResponse saves parsing the cache.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private YouzanBrowser browser;

    /**
     * Mall address, first taken from the config and then overwritten by the web view client on
     * each intercepted navigation and each finished page.
     */
    private String currentUrl;

    @Override
    protected String getTitleText() {
        return getString(R.string.youZanLeftName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_youzan_webview;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        String cacheConfig = mCache.getAsString("cache_config");
        // The cached string counts only if it is non-null, non-empty and not the literal text
        // "null" in any case; otherwise currentUrl stays null and nothing is loaded.
        if (cacheConfig != null && !"null".equalsIgnoreCase(cacheConfig) && cacheConfig.length() > 0) {
            ConfigResponse configResponse = null;
            if(theme.configResponse != null){
                configResponse = theme.configResponse;
            }else{
                configResponse = ConfigResponse.objectFromData(cacheConfig);
            }
            if(configResponse != null){
                currentUrl = configResponse.youZanMallUrl;
            }
        }

        // The browser is created even without an address, so onBackPressed and onActivityResult
        // always have an instance to call.
        browser = new YouzanBrowser(this.activityContext);

        // The client, the frame child and the chrome client are attached only when there is an
        // address; with none the frame stays empty.
        if(!StringUtils.isBlank(currentUrl)){
            browser.loadUrl(currentUrl, WebHeaderUtils.getHeaders(browser.getUrl()));
            setupWebViewClient();
            flLeftYouzan.addView(browser);
            browser.setWebChromeClient(new ProgressChromeClient());
        }

    }

    private void setupWebViewClient() {
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Records the target address, then leaves the loading decision to the default
                // client behaviour.
                currentUrl = s;
                return super.shouldOverrideUrlLoading(webView, s);
            }



            @Override
            public void onPageFinished(WebView webView, String s) {
                currentUrl = s;
                Logger.info(TAG, TAG + "-youZanWebViewBrowser-onPageFinished-url-" + s);
                Logger.info(TAG, TAG + "-youZanWebViewBrowser-shouldOverrideUrlLoading-url-" + s);

            }
        });

    }

    private void refreshAccount() {
        getAccountInfo();
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // A value of 100 means loading is done, so the indicator is hidden; any lower value
            // re-colours the indicator and shows it.
            if (newProgress == 100) {
                avloadingprogressbar.setVisibility(View.GONE);
            } else {

                // themeGray 1 picks the grey colour, 0 parses theme.themeColor as a colour string,
                // and any other value uses the default theme colour.
                if (theme.themeGray == 1) {
                    avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    avloadingprogressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
                } else {
                    avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }

                avloadingprogressbar.setVisibility(View.VISIBLE);

            }


        }
    }


    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, TAG + "-youzan-onActivityResult-0-");

        if(requestCode == REQUEST_LOGIN){
            Logger.info(TAG, TAG + "-youzan-onActivityResult-1-");
            if(resultCode == Activity.RESULT_OK){

                Logger.info(TAG, TAG + "-youzan-onActivityResult-2-");
                refreshAccount();
            }else{
                Logger.info(TAG, TAG + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }

        }else{
            Logger.info(TAG, TAG + "-youzan-onActivityResult-4-");
            // Any other request code is passed with its data to browser.isReceiveFileForWebView.
            browser.isReceiveFileForWebView(requestCode, data);
        }


    }

    /**
     * Returns what pageGoBack reports; when that is false, browser.goBack() is also called.
     */
    public boolean onWebViewBackPressed() {
        boolean isCanGoBack = browser.pageGoBack();

        Logger.info(TAG, TAG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);

        if (!isCanGoBack){
            browser.goBack();
        }

        return isCanGoBack;
    }

    @Override
    public void onBackPressed() {
        // Back first tries the browser's page history; only when pageGoBack returns false does the
        // activity run its normal back handling.
        if (!browser.pageGoBack()){
            super.onBackPressed();
        }
    }
}
