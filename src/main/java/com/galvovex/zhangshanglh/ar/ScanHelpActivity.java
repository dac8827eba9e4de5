/*
 * Shows an AR scanning help page in a WebView provided by the base activity, placed inside
 * flScanHelp. The title and address come from the web_title and web_url extras, falling back to a
 * string resource and a fixed address when they are blank. Every in-page navigation is reloaded in
 * the same view with headers from WebHeaderUtils. A loading indicator tinted by the theme shows
 * while progress is below 100 and hides 700 ms after it reaches 100.
 */
package com.galvovex.zhangshanglh.ar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * AR 扫描帮助页
 */
public class ScanHelpActivity extends WebViewBaseActivity {

  /**
   * The application context cast to ThemeData. themeGray 1 selects grey, 0 selects the parsed
   * themeColor string, and any other value selects the default theme colour.
   */
  ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

  @Bind(R.id.fl_scan_help)
  FrameLayout flScanHelp;
  @Bind(R.id.avLoadingIndicatorView)
  AVLoadingIndicatorView avLoadingIndicatorView;

  String title;
  String url;

  @Override
  protected boolean needsBackButton() {
    return true;
  }

  @Override
  protected String getTitleText() {
    return title;
  }

  @Override
  public void leftMoveEvent() {

  }

  @Override
  public void rightMoveEvent() {
    // The right gesture closes the page; the left gesture does nothing.
    finish();
  }

  @Override
  protected void handleIntentExtras(Bundle extras) {
    // A blank or missing extra keeps the default value.
    title = getResources().getString(R.string.scan_help_title);
    String tempTitle = extras.getString("web_title");
    if (!StringUtils.isBlank(tempTitle)) {
      title = tempTitle;
    }

    url = "https://config.example/mobile/config/ar_about.html";
    String tempUrl = extras.getString("web_url");
    if (!StringUtils.isBlank(tempUrl)) {
      url = tempUrl;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_scan_help;
  }

  @Override
  protected boolean shouldHideNavigationBar() {
    return false;
  }

  @Override
  protected void initView() {
    super.initView();
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      int themeColor;
      if (themeData.themeGray == 1) {
        themeColor = getResources().getColor(R.color.one_key_grey);
      } else if (themeData.themeGray == 0) {
        themeColor = Color.parseColor(themeData.themeColor);
      } else {
        themeColor = getResources().getColor(R.color.theme_color);
      }
      updateStatusBar();
    }

    // With no cache, the page is fetched fresh each time it opens.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Allows an HTTPS page to load HTTP resources.
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    webView.setWebViewClient(new ScanWebViewClient());
    webView.setWebChromeClient(new ProgressChromeClient());
    // The WebView joins the layout here; onDestroy removes it again.
    flScanHelp.addView(webView);
  }

  @Override
  protected void initData() {
    webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (flScanHelp != null) {
      // The view is detached from its parent before it is destroyed, then nulled so nothing
      // touches the destroyed instance.
      flScanHelp.removeView(webView);
    }

    if (webView != null) {
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }

  private class ScanWebViewClient extends BaseWebViewClient {

    private ScanWebViewClient() {
      super(ReaderApplication.getInstace().getApplicationContext());
    }


    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
      if (themeData.themeGray == 1) {
        avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
      } else {
        avLoadingIndicatorView.setIndicatorColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
      }
      avLoadingIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String s) {
      Logger.info(simpleClassName, simpleClassName + "-shouldOverrideUrlLoading-url-" + s);
      webView.loadUrl(s, WebHeaderUtils.getHeaders(webView.getUrl()));
      // Returning true marks the load as handled here, so only the loadUrl above, with its
      // headers, takes effect.
      return true;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }
  }

  private class ProgressChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView webView, int i) {
      // Each completion gets its own Timer that hides the indicator after 700 ms; the task posts
      // the change to the UI thread.
      if (i == 100) {
        Timer delayTimer = new Timer();
        delayTimer.schedule(new TimerTask() {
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
        // Below 100, the indicator is recoloured and shown again on every progress update.
        if (themeData.themeGray == 1) {
          avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
          avLoadingIndicatorView.setIndicatorColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        }
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
      }
    }
  }
}
