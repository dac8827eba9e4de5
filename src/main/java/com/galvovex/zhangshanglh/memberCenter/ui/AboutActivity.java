/*
 * Shows the about-us web page in the WebView supplied by the base activity, with a toolbar and a
 * loading spinner tinted by the app theme. initView configures that WebView (no cache, and mixed
 * content on Lollipop and later), attaches a page client and a progress client, and adds it to the
 * container. initData then loads configUrl plus /aboutus.html. Followed links are loaded again in
 * the same WebView with headers. The spinner shows while a page loads and hides 700 ms after
 * progress reaches 100. onDestroy detaches and destroys the WebView.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 关于我们
 */
public class AboutActivity extends WebViewBaseActivity {
    /**
     * Theme rule used throughout: themeGray 1 picks the grey colour, 0 parses the custom
     * themeColor string, and any other value falls back to the default theme colour.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @Bind(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.member_about_us);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag is added and then cleared at once, leaving it off. The
            // system-bar flag then lets the window paint its own status bar background for
            // updateStatusBar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
        // Caching is off, so each visit fetches the page fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Clients are attached here. The page itself is only requested later, in initData.
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        flAboutUs.addView(webView);

    }

    @Override
    protected void initData() {
        // Headers are built from webView.getUrl(), the URL the WebView held before this load, not
        // from the target address.
        webView.loadUrl(readApp.configUrl + "/aboutus.html", WebHeaderUtils.getHeaders(webView.getUrl()));
    }

    private class AboutWebViewClient extends BaseWebViewClient {
        private AboutWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView this client handled the navigation. The URL is
            // loaded explicitly so the headers go with it, and they are built from the page being
            // left.
            Logger.info(simpleClassName, simpleClassName + "-shouldOverrideUrlLoading-url-" + url);

            WebView webView = AboutActivity.this.webView;
            webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Re-tints the spinner on each page start, using the same theme rule as the status
            // bar, so a theme change shows on the next navigation.
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            } else {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {

        }

    }

    private class AboutWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, final int i) {
            // Progress runs from 0 to 100. At 100 a Timer hides the spinner after 700 ms. Its task
            // runs off the main thread, so the view change is posted back with runOnUiThread.
            if (i == 100) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                // Any progress below 100 re-tints the spinner and shows it again. This way it also
                // reappears for loads started by followed links.
                if (themeData.themeGray == 1) {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (themeData.themeGray == 0) {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its container before destroy and the field is then nulled.
        // The null checks cover a container that was never bound and a WebView already cleared.
        if (flAboutUs != null) {
            flAboutUs.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
