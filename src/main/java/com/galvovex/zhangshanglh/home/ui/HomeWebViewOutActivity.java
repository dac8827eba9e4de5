package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.click.DoubleUtils;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.wxapi.PayUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class HomeWebViewOutActivity extends WebViewBaseActivity implements PayCallback {

    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.cpi_web_progress)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.tv_listerror_btn)
    ImageView errorIv;
    //获取文章url
    private String url;
    private String columnName;
    /**
     * loadFailed is set only by connect, timeout or host-lookup errors; pageLoaded becomes true on
     * the first finished load while loadFailed is false, and neither is reset except by tapping
     * the error layout.
     */
    private boolean pageLoaded = false, loadFailed = false;
    private int themeColorValue;
    /**
     * The application object doubles as theme holder: themeGray 1 means grey mode, 0 means use the
     * themeColor string, and any other value means the default theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private int iconColor;

    /**
     * On retry the double-click guard drops a tap that follows another too quickly; both flags are
     * cleared first so the next onPageFinished can record success, then the page reloads and the
     * web container is shown again.
     */
    @OnClick({R.id.img_right_submit,R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                loadFailed = false;
                pageLoaded = false;
                initData();
                showError(false);
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        this.columnName = bundle.getString("columnName");
        this.url = bundle.getString("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        // A single space keeps the toolbar title blank until onPageFinished sets the page title or
        // columnName.
        return " ";
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imgRightSubmit.setVisibility(View.VISIBLE);
        //兼容服务端没返回色值的情况
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        if(getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){//如果icon颜色和标题背景色一致，则图片色值用主题色
            iconColor= themeColorValue;
        }else{//否则用配置的icon颜色
            iconColor= getResources().getColor(R.color.toolbar_icon_bg);
        }

        // Grey mode overrides both branches above, so the close icon is always white there.
        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                .getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        // App cache stays on only for urls containing "newaircloud"; a null url skips both checks.
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // The ids are appended with "&", so the url is expected to carry a query already; for
        // example "…?id=5" becomes "…?id=5&xky_deviceid=<deviceID>&uid=<uid>".
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> headMap = ApiRequestHelper.getRequestHeaders();
            url = url + "&" + "xky_deviceid" + "=" + headMap.get("deviceID") + "&uid=" + headMap.get("uid");

        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setUserAgentString(WebHeaderUtils.getUserAgent());
        // The base class supplies webView; it is attached here and detached again in onDestroy.
        flHomeWebviewActivity.addView(webView);

    }

    @Override
    protected void initData() {
        // Headers are derived from the page currently shown, which is null on the very first load.
        webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
    }

    /**
     * Set when a checkuserlogin link arrives; it survives the trip to the login screen so onResume
     * can post the account once the user is back, and is cleared after each post attempt.
     */
    private boolean needsUserInfoPost = false;

    /**
     * resume时需要调用webview的onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // The pending post runs before webView.onResume, and only if the login screen produced an
        // account.
        if (needsUserInfoPost) {
            postUserInfoToWeb();
            needsUserInfoPost = false;
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Does nothing without an account; the script load is posted to the UI thread because a
     * WebView must be driven from that thread.
     */
    private void postUserInfoToWeb() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needsUserInfoPost = false;
                    // only a page of the site the screen was opened with gets the reader, and not over plain http when that site is https
                    if (!WebHeaderUtils.isPageOfSite(webView.getUrl(), url)) {
                        return;
                    }
                    SharedPreferences sp = activityContext.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
                    // When no password is stored, "0" is sent in its place.
                    String pwdUpper = sp.getString("password", "0");
                    webView.loadUrl(WebHeaderUtils.postUserInfoScript(account.getPostUserInfo(account, pwdUpper)), WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }
    /**
     * 显示和隐藏加载错误的布局
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // In grey mode a zero-saturation matrix turns the error image to greyscale.
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);  //饱和度 0
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before destroy, and the field is nulled so later
        // calls such as payCallback and onResume skip it.
        if (flHomeWebviewActivity!=null){
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView!=null){
            webView.removeAllViews();
            webView.destroy();
            webView=null;
        }
    }

    private class PageWebViewClient extends BaseWebViewClient {
        private PageWebViewClient() {
            // Built with the application context rather than the activity.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // Uses the same spinner coloring as ProgressChromeClient so the colour is right from
            // the first frame.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(themeColorValue);
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The super result is ignored: this method always returns true, so the WebView never
            // follows a link on its own and every navigation goes through the branches below.
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(simpleClassName, simpleClassName + "-shouldOverrideUrlLoading-url-" + url);
            // Links whose extension CommonUtil treats as a common file are handed to another app
            // with ACTION_VIEW; when none can handle it the link is only logged.
            if (!StringUtils.isEmpty(url)&&CommonUtil.isCommonFileSuffix(CommonUtil.getFileExtension(url))){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.warn(simpleClassName, simpleClassName + "-no activity for url-" + url);
                }
            }else if (url.toLowerCase().startsWith("checkuserlogin")) {
                //js 交互1 web判断本地是否登录，未登录则会跳转到登录页
                needsUserInfoPost = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(activityContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToWeb();
                }
            } else if (url.contains("goappreciate://")) {
                // A repeated tap within the guard interval is swallowed; otherwise PayUtils gets
                // the url with this activity as PayCallback, so the outcome comes back through
                // payCallback.
                if (DoubleUtils.isFastDoubleClick()) {
                    return true;
                }
                PayUtils payUtils = new PayUtils(HomeWebViewOutActivity.this, findViewById(R.id.linkandadvdetail_ll), HomeWebViewOutActivity.this);
                payUtils.handlePayUrl(url);
            }else if (!StringUtils.isEmpty(url) && (URLUtil.isHttpUrl(url)
                    || URLUtil.isHttpsUrl(url))) {
                // Only http and https links load in place, with headers built from the page being
                // left; any other scheme is dropped.
                webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
            }
            return true;
        }


        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Every error shows the error layout, but only the three network codes set loadFailed;
            // after other errors onPageFinished can hide the layout again once pageLoaded is true.
            super.onReceivedError(webView, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                loadFailed = true;
            }
            Logger.warn("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            // Falls back to columnName when the page title is empty or rejected by
            // StringUtils.isInvalidTitle.
            if (!StringUtils.isEmpty(webView.getTitle()) && !StringUtils.isInvalidTitle(webView.getTitle())) {
                setTitle(webView.getTitle());
            } else {
                setTitle(columnName);
            }
            // Trace: a first load that hits a timeout leaves loadFailed true, pageLoaded stays
            // false and the error layout stays up; once pageLoaded is true, later finishes always
            // hide it.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
        }
    }

    private class ProgressChromeClient extends FileChooserChromeClient {
        private ProgressChromeClient() {
            super(HomeWebViewOutActivity.this);
        }
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // The spinner hides only at exactly 100; every lower value re-shows it with the theme
            // colour.
            if (i == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(themeColorValue);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void payCallback(boolean isSuccess, String callbackInfo) {
        // Only success is passed to the page, as callbackInfo wrapped in single quotes inside a
        // call to appreciateResult; failures are only logged.
        Logger.warn("newsdetail onWxPayResult:", callbackInfo);
        if (webView != null) {
            if(isSuccess){
                webView.loadUrl("javascript: appreciateResult('" + callbackInfo + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
            }
        }
    }
}
