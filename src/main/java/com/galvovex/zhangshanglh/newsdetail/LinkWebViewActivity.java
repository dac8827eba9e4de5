/*
 * Shows a web page passed in the launch extras inside a hosted WebView, with back, close and share
 * buttons, a progress indicator tinted by the app theme, and an error layout that can retry the
 * load. handleIntentExtras fills the fields first, initView adjusts the URL and installs
 * LinkWebViewClient and ProgressChromeClient, and initData loads the page; a retry resets
 * pageLoaded and loadFailed and calls initData again. LinkWebViewClient takes over every
 * navigation: file and payment links go to other apps, http(s) links are reloaded in place, and a
 * login-check link may start login and set pendingUserInfo, which onResume consumes through
 * sendUserInfo to inject account data into the page. payCallback hands a successful pay result to
 * the page's appreciateResult function.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.wxapi.PayUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

/**
 * Implements PayCallback so that the PayUtils built in the client's appreciate branch can report
 * its result back through payCallback.
 */
public class LinkWebViewActivity extends WebViewBaseActivity implements PayCallback {
    @Bind(R.id.fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.loading_view)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_share)
    ImageView imgShare;

    /**
     * Extended in initView for vote pages, and used by sendUserInfo as the site the current page
     * must belong to before account data is injected.
     */
    private String url;
    private String imageUrl;
    private String title;
    private String newsAbstract;
    private String shareFlag;
    private int fileId;
    private String logTag = "LinkWebViewActivity";
    /**
     * pageLoaded and loadFailed are read together in onPageFinished to pick between the page and
     * the error layout, and both are reset before a retry.
     */
    private boolean pageLoaded = false;
    private boolean loadFailed = false;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    /**
     * Starts true, but handleIntentExtras overwrites it with getBoolean, which gives false when
     * the extra is absent, so the share button shows only when the launcher passes true.
     */
    private boolean showShare = true;
    private boolean pendingUserInfo = false; //登录返回后需向页面传递用户信息

    @OnClick({R.id.img_back, R.id.img_close, R.id.img_share,R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_share:
                shareShow();
                break;
            case R.id.layout_error:
              // Repeated taps within ViewUtil's fast-click window are ignored, so reloads do not
              // stack up.
              if(ViewUtil.isFastClick()){
                  return;
              }
                // Without this reset a loadFailed left over from the earlier error would stop
                // onPageFinished from ever setting pageLoaded, and the error layout would stay up
                // after a good reload.
                loadFailed = false;
                pageLoaded = false;
                initData();
                break;
        }
    }

    /**
     * themeGray drives the tint choices below: 1 means grayscale, 0 means the custom themeColor
     * string, and any other value means the theme_color resource.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected void handleIntentExtras(Bundle mBundle) {
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        // Bundle.getBoolean and getInt return false and 0 for missing keys, so a caller that omits
        // isShowShare hides sharing and fileId becomes 0.
        showShare = mBundle.getBoolean("isShowShare");
        fileId = mBundle.getInt("fileId");
        imageUrl = mBundle.getString("imageUrl");
        newsAbstract = mBundle.getString("newsAbstract");
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.link_webview_activity;
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The status bar is tinted with theme_color at full alpha (255) only on releases newer
        // than KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color), 255);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (shareFlag != null && shareFlag.equals("false")) {
            imgShare.setVisibility(View.GONE);
        } else {
            imgShare.setVisibility(View.VISIBLE);
        }
        // This assignment runs after the shareFlag check, so the visibility that takes effect is
        // the one from showShare.
        imgShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        // The base class supplies webView; it is attached to the frame here and detached again in
        // onDestroy.
        flWebView.addView(webView);
        // Any URL without "newaircloud" in it has the app cache turned off; a null URL leaves the
        // settings unchanged.
        if (url != null && !url.contains("newaircloud")) {
            //去缓存
            webView.getSettings().setAppCacheEnabled(false);
        }
        // For example "…voteTopicDetail?id=5" becomes
        // "…voteTopicDetail?id=5&xky_deviceid=D&uid=U", with D and U taken from the request header
        // map; a missing key is appended as the text "null" by string concatenation.
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> headParams = ApiRequestHelper.getRequestHeaders();
            url = url + "&xky_deviceid=" + headParams.get("deviceID") + "&uid=" + headParams.get("uid");
        }
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void initData() {
        Logger.info(logTag, logTag + "-url-:" + url);
        // Headers are built from the WebView's current URL, so on a retry they reflect whatever
        // page or failed load is showing.
        webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
    }

    /**
     * Toggles between the error layout and the web frame; once themeGray 1 applies the
     * zero-saturation filter to errorIv, nothing here removes it.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if(theme.themeGray == 1){
                //黑白灰化
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0f);
                ColorMatrixColorFilter filter1 = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter1);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by the checkuserlogin branch before the login screen opens, so returning from login
        // pushes the new account data into the page.
        if (pendingUserInfo) {
            sendUserInfo();
            pendingUserInfo = false;
        }
        imgShare.setClickable(true);
        webView.onResume();
    }

    /**
     * Does nothing when no account is stored; otherwise the work runs on the UI thread, where the
     * script is loaded as a URL into the WebView.
     */
    private void sendUserInfo() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared here as well, so a send that reaches this point is not
                    // repeated by the next onResume.
                    pendingUserInfo = false;
                    // only a page of the site the screen was opened with gets the reader, and not over plain http when that site is https
                    if (!WebHeaderUtils.isPageOfSite(webView.getUrl(), url)) {
                        return;
                    }
                    SharedPreferences preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // "0" is what gets sent when no password was saved under "password" in the
                    // user_info preferences.
                    String password = preferences.getString("password", "0");
                    String info = WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, password));
                    Logger.info(simpleClassName, simpleClassName +
                            ",postUserInfo");
                    webView.loadUrl(info, WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }


    /**
     * Returns early if the title or URL is null or empty; otherwise it shares the abstract, title,
     * image URL, the page URL held in the field, and the WebView itself through ShareHelper.
     */
    public void shareShow() {
        if (title == null || title.equals("") || url == null || url.equals("")) {
            return;
        }
        ShareHelper.getInstance(this).setStatInfo("", "",  "0", "3");
        String url = BaseUrlProvider.getInstance().getBaseUrl() + "/link_detail?newsid=" + fileId + "_" + getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).shareWebPage(newsAbstract, title, "", imageUrl, this.url, webView);
    }

    /**
     * Shows the loading indicator until progress reaches 100; Color.parseColor throws
     * IllegalArgumentException if themeColor is not a valid colour string.
     */
    private class ProgressChromeClient extends FileChooserChromeClient {
        private ProgressChromeClient() {
            super(LinkWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else{
                if(theme.themeGray == 1){
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }else if(theme.themeGray == 0){
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
                }else{
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; with no history left it finishes the screen, and
        // every other key returns false to fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }  else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
      protected void onDestroy() {
          super.onDestroy();
          if (flWebView != null) {
              flWebView.removeAllViews();
              flWebView.destroyDrawingCache();
          }
        webView.destroyDrawingCache();
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    @Override
    public void payCallback(boolean status, String dataStr) {
        Logger.warn("newsdetail onWxPayResult:", dataStr);
        if (webView != null && status)
            webView.loadUrl("javascript: appreciateResult('" + dataStr + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
    }

    private class LinkWebViewClient extends BaseWebViewClient {
        /**
         * Built with the application context rather than the activity; the activity itself is used
         * through activityContext and the outer class.
         */
        private LinkWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.info("=========" + "shouldOverrideUrlLoading" + "======", simpleClassName + "-shouldOverrideUrlLoading-url-" + url);
            //文件链接交给外部应用打开
            if(!StringUtils.isEmpty(url)){
                String suffix =  CommonUtil.getFileExtension(url);
                if(CommonUtil.isCommonFileSuffix(suffix)){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Failures to open the pay app are only printed; the link is still consumed.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
                try {
                    activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    Logger.info("=========" + "shouldOverrideUrlLoading" + "======", simpleClassName + "-shouldOverrideUrlLoading-url-" + url);
                } catch (Exception localException) {          //捕获异常
                    localException.printStackTrace();
                }
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) { //处理支付宝
                try {
                    activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception localException) {          //捕获异常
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
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
                return true;
            } else if (url.toLowerCase().contains("checkuserlogin")) {
                // With no account, login opens with isdetail set and pendingUserInfo makes
                // onResume send the account afterwards.
                if (getAccountInfo() == null) {
                    pendingUserInfo = true;
                    Intent intent = new Intent();
                    intent.setClass(LinkWebViewActivity.this, NewLoginActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isdetail", true);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    return true;
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isBingPhone", true);
                    mBundle.putBoolean("isChangePhone", false);
                    intent.putExtras(mBundle);
                    intent.setClass(activityContext, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                }
                pendingUserInfo = true;
                sendUserInfo();
                return true;
            } else if (url.contains("goappreciate://")) {
                if(ViewUtil.isFastClick()){
                    return true;
                }
                PayUtils payUtils = new PayUtils(LinkWebViewActivity.this,findViewById(R.id.linkandadvdetail_ll),LinkWebViewActivity.this);
                payUtils.handlePayUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error layout shows for every error, but only codes -6, -8 and -2 mark the load
            // as failed, which decides what onPageFinished does next.
            showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger.warn("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After an error with one of those codes loadFailed keeps pageLoaded false, so the
            // error layout stays; after any other error pageLoaded becomes true and the page is
            // shown again.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);

            }
            webView.canGoBack();
        }
    }
}
