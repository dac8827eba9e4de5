/*
 * An in-app browser screen that shows one web page in an X5 WebView (com.tencent.smtt) and routes
 * the page's links and requests back into the app. readArguments stores the title and URL,
 * initView picks the theme colours, tints the two buttons, adjusts the URL and attaches the
 * WebView with its two clients, and initData loads the URL. PageClient decides where each clicked
 * link goes: another app for documents and payment schemes, PayUtils for tipping, the WebView
 * itself for http links, and the login screen for a login check. The pendingUserInfo flag carries
 * a login request across the login screen, so that onResume can post the account to the page
 * afterwards. The pageFinished and loadFailed flags are shared by the retry click, onReceivedError
 * and onPageFinished to decide whether the error layout stays visible.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.click.ClickUtils;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.wxapi.PayUtils;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class HomeServiceWebViewActivity extends WebViewBaseActivity implements PayCallback {
    /**
     * Both are set only inside the Lollipop check in initView; otherwise they keep their default 0
     * when the buttons are tinted.
     */
    private int themeColor, iconColor;

    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * pageFinished becomes true only on a finish with no flagged failure, and loadFailed only for
     * the three error codes checked in onReceivedError; only the retry click resets both.
     */
    private boolean pageFinished = false;
    private boolean loadFailed = false;
    private String columnName;

    private String url;

    /**
     * Set when the page sends a checkuserlogin link; onResume consumes it after the login screen
     * returns, and postUserInfoToWeb's runnable also clears it.
     */
    private boolean pendingUserInfo = false;

    /**
     * themeGray 1 selects the grey resources, 0 parses the themeColor string, and any other value
     * falls back to R.color.theme_color, as initView and both clients do.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @OnClick({R.id.img_right_submit,R.id.layout_error,R.id.img_left_navagation_back})
    public void onClick(View view) {
        // The close button always finishes, the back button first steps back through WebView
        // history, and the error layout retries the load.
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.img_left_navagation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.layout_error:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Both flags are cleared before reloading, so that onPageFinished for the new load
                // can hide the error layout.
                loadFailed=false;
                pageFinished=false;
                initData();
                showError(false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Either key may be absent; a null url skips the URL tweaks in initView, and an empty
        // columnName lets ChromeClient use the page title.
        columnName = bundle.getString("columnName");
        url = bundle.getString("url");
        Logger.info(simpleClassName, simpleClassName + "-m_url-" + url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return columnName;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Neither grey mode nor a custom colour is set, so themeGray is changed to 2 on the
            // shared application object and the default theme colour is used here and in later
            // checks.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if(themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            // The icon takes the theme colour only when the toolbar icon resource equals the theme
            // colour resource; grey mode then overrides it with white.
            if(getResources().getColor(R.color.toolbar_icon_bg)== getResources().getColor(R.color.theme_color)){
                iconColor=themeColor;
            }else {
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            if(themeData.themeGray == 1) {
                iconColor=getResources().getColor(R.color.white);
            }
            updateStatusBar();
        }

        // 显示关闭按钮
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        // The app cache is turned off for any URL that does not contain "newaircloud".
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }

        // Appends the device ID and uid headers as query parameters; for example
        // "...voteTopicDetail?id=5" becomes "...?id=5&xky_deviceid=D&uid=U". A missing header is
        // concatenated as the text "null".
        if (url!=null && url.contains("voteTopicDetail")) {
            HashMap<String,String> requestHeaders = ApiRequestHelper.getRequestHeaders();
            String tempDeviceid = requestHeaders.get("deviceID");
            String tempUid = requestHeaders.get("uid");
            url=url+"&xky_deviceid="+tempDeviceid+"&uid="+tempUid;
        }

        webView.setWebViewClient(new PageClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new ChromeClient());
        // The WebView is attached to the frame here, and onDestroy detaches it again before
        // destroying it.
        flHomeWebviewActivity.addView(webView);
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
    }

    @Override
    protected void initData() {
        webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Delivers the account to the page once, after a login started by a checkuserlogin link.
        if (pendingUserInfo) {
            postUserInfoToWeb();
            pendingUserInfo = false;
        }
        webView.onResume();
    }

    private void postUserInfoToWeb() {
        final Account account = getAccountInfo();
        // With no account nothing is posted and pendingUserInfo is left as it was, so a later
        // onResume tries again.
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfo = false;
                    // only a page of the site the screen was opened with gets the reader, and not over plain http when that site is https
                    if (!WebHeaderUtils.isPageOfSite(webView.getUrl(), url)) {
                        return;
                    }
                    // The stored password value defaults to "0" when none is saved; it is passed
                    // with the account into the script that WebHeaderUtils builds.
                    String passwordMD5 = activityContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "0");
                    webView.loadUrl(WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, passwordMD5)), WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Swaps between the error layout and the WebView container, so only one of them is ever
     * visible.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            // 灰色模式下将错误图标置灰
            if(themeData.themeGray==1){
                ColorMatrix matrixpic = new ColorMatrix();
                // Saturation 0 turns the error icon greyscale in grey mode.
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter mFilterpic = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(mFilterpic);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through history first; with no history it finishes. It returns false for other
        // keys and after finish, so the default key handling still runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(this.webView);
        }
        // webView is set to null after destroy, so payCallback's null check ignores late payment
        // results.
        if (this.webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 打赏支付结果回调
     */
    @Override
    public void payCallback(boolean b, String s) {
        Logger.warn("newsdetail onWxPayResult:", s);
        if (webView != null) {
            // Only a successful payment calls the page's appreciateResult, with s placed inside
            // single quotes in the JavaScript.
            if (b) {
                webView.loadUrl("javascript: appreciateResult('" + s + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
            }
        }
    }

    private class ChromeClient extends FileChooserChromeClient {
        private ChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        /**
         * The page title is used only when no columnName was passed in.
         */
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            if (StringUtils.isEmpty(columnName)) {
                setTitle(s);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the indicator is hidden; any lower value recolours it from the theme and
            // shows it again.
            if (i == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if(themeData.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (themeData.themeGray == 0) {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                } else {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PageClient extends BaseWebViewClient {
        private PageClient(Context context) {
            super(context);
        }

        /**
         * Shows the indicator coloured by the same themeGray rule; ChromeClient hides it when
         * progress reaches 100.
         */
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if(themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            } else {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch returns true, so the WebView never navigates by itself. The checks run
            // in order: file links, weixin/wechat, alipay, goappreciate, http(s), then
            // checkuserlogin. Anything else is dropped.
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(simpleClassName, simpleClassName + "-shouldOverrideUrlLoading-url-" + url);
            // Links whose extension counts as a common file type open in an external app; if no
            // app handles them, the exception is only printed.
            if (!StringUtils.isEmpty(url) && CommonUtil.isCommonFileSuffix(CommonUtil.getFileExtension(url))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
                try {
                    activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    Logger.info("=========shouldOverrideUrlLoading======", simpleClassName + "-shouldOverrideUrlLoading-url-" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // When no app accepts the alipay link, a dialog offers a download page and a
                    // cancel button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                    builder.setMessage("未检测到支付宝客户端，请安装后重试。");
                    builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }

                return true;
            } else if (url.contains("goappreciate://")) {
                // A fast repeat click is swallowed, so a double tap starts only one payment.
                if (ClickUtils.isFastClick()) {
                    return true;
                } else {
                    PayUtils payUtils = new PayUtils(HomeServiceWebViewActivity.this, findViewById(R.id.linkandadvdetail_ll), HomeServiceWebViewActivity.this);
                    payUtils.handlePayUrl(url);
                }
            } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {//登录
                // The flag is set before the login check: with no account the login screen opens
                // and onResume posts later, otherwise the account is posted at once.
                pendingUserInfo = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    postUserInfoToWeb();
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // The error layout is shown for every error, but only these three codes set
            // loadFailed. Example: code -2 sets loadFailed, and onPageFinished keeps the error
            // shown while pageFinished is still false.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger.warn("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Once pageFinished is true it stays true until a retry, so any later finish hides an
            // error layout that onReceivedError has shown.
            if (!pageFinished && !loadFailed) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }
            // A non-empty page title that is not a URL replaces the screen title, even when a
            // columnName was given.
            if (!StringUtils.isEmpty(webView.getTitle()) && !StringUtils.isUrl(webView.getTitle())) {
                HomeServiceWebViewActivity.this.setTitle(webView.getTitle());
            }
        }
    }
}
