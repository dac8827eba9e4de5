/*
 * Shows a web page in a WebView and, in account-cancel mode, loads a signed cancellation URL and
 * answers the page's custom-scheme requests. readArguments sets title, url and isAccountCancel;
 * initView styles the window and attaches the WebView; initData loads either the signed
 * cancellation page or the plain url. The WebView client keeps all http and https navigation in
 * this WebView and gives the page a token and signature on a getaccounttokensign request. On
 * logoutaccount it clears the login state and closes the screen. Both clients drive the loading
 * indicator, coloured by the theme's grey mode.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdk.YouzanSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*注销*/
public class AccountCancelActivity extends WebViewBaseActivity {


    @Bind(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;

    @Bind(R.id.av_loading)
    AVLoadingIndicatorView avLoadingIndicatorView;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;


    /**
     * The application object doubles as theme data. themeGray 1 picks grey, 0 parses themeColor,
     * and any other value uses the default theme colour; both web clients below follow the same
     * rule.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * loadAccountCancel replaces url with the signed cancellation address, and isAccountCancelPage
     * compares page origins against whichever value url holds.
     */
    String title, url;
    private boolean isAccountCancel;

    @Override
    protected void initView() {
        super.initView();
        // The translucent-status flag is cleared by the second call, so only
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS remains set by this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int mColor;
            if (theme.themeGray == 1) {//灰色模式
                mColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (theme.themeGray == 0) {
                    mColor = Color.parseColor(theme.themeColor);
                } else {
                    mColor = getResources().getColor(R.color.theme_color);
                }

            }
            updateStatusBar();
        }
        // Pages are never served from the WebView cache, so every visit is fetched fresh; mixed
        // content is allowed on Lollipop and later.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebView is attached here, which is why onDestroy removes it from this container
        // before destroying it.
        flAccountCancel.addView(webView);

    }


    @Override
    protected void initData() {

        // url is never null after readArguments, so the choice rests on the login state and the
        // isAccountCancel flag; otherwise the page loads without any signing.
        if (readApp.isLogins && url != null && isAccountCancel) {//注销
            loadAccountCancel();
        } else {
            webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected void readArguments(Bundle bundle) {

        title = getResources().getString(R.string.scan_help_title);
        // The bundle must not be null; a missing or empty web_title or web_url keeps the default.
        String webTitle = bundle.getString("web_title");
        if (!StringUtils.isEmpty(webTitle)) {
            title = webTitle;
        }

        url = "https://oss.cloud.example/global/user/demo/mobile/config/ar_about.html";//默认指向关于页面地址

        String webUrl = bundle.getString("web_url");
        if (!StringUtils.isEmpty(webUrl)) {
            url = webUrl;
        }

        // Defaults to false, so only a caller that sets this flag gets the signed cancellation
        // flow and the custom-scheme handling.
        isAccountCancel = bundle.getBoolean("isAccountCancel", false);

    }


    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return title;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    public void loadAccountCancel() {
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String appToken) {
                // The token may arrive after onDestroy has destroyed and nulled the WebView; in
                // that case nothing is loaded.
                if (webView == null) {
                    return;
                }
                HashMap<String, String> requestHeaders = ApiRequestHelper.getRequestHeaders();
                try {
                    String phone = readApp.getAccountInfo().getMobile();
                    // The signed text joins tenant, nonce, timeStamp, version, uid, the literal
                    // user type 0, phone, deviceID and source without separators. uid, utype 0,
                    // phone, deviceID and source are also sent in the query string.
                    String sign = SignUtil.sign(appToken, requestHeaders.get("tenant") + requestHeaders.get("nonce") + requestHeaders.get("timeStamp")
                            + requestHeaders.get("version") + requestHeaders.get("uid") + "0" + phone + requestHeaders.get("deviceID") + requestHeaders.get("source"));

                    // The query path is appended directly to the starting url, so that url must
                    // end where appAccountCancel can follow. The field then keeps the signed
                    // address.
                    url = url + ("appAccountCancel?sid=" + requestHeaders.get("sid")) + "&uid=" + requestHeaders.get("uid") + "&utype=" + "0" + "&phone=" + phone + "&deviceID=" + requestHeaders.get("deviceID") + "&source=" + requestHeaders.get("source") + "&sign=" + sign;

                    // The token travels as the authtoken header, alongside the same tenant, nonce,
                    // timeStamp and version values that went into the signature.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Content-Type", "application/x-www-form-urlencoded");
                    map.put("tenant", requestHeaders.get("tenant"));
                    map.put("nonce", requestHeaders.get("nonce"));
                    map.put("timeStamp", requestHeaders.get("timeStamp"));
                    map.put("version", requestHeaders.get("version"));
                    map.put("authtoken", appToken);
                    map.put("User-Agent", requestHeaders.get("UserAgent"));

                    webView.loadUrl(url, map);


                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String result) {

            }
        });

    }

    private boolean isAccountCancelPage(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached first, and webView is set to null so that later token callbacks in
        // loadAccountCancel return early.
        if (flAccountCancel != null)
            flAccountCancel.removeView(webView);

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }


    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 percent the indicator is hidden 700 ms later. The Timer runs on its own
            // thread, so the view change is posted back with runOnUiThread.
            if (progress == 100) {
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
                // Below 100 the indicator is recoloured and shown again on every progress report.
                if (theme.themeGray == 1) {//灰色模式
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(theme.themeColor));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class LoadingWebViewClient extends BaseWebViewClient {

        private LoadingWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        /**
         * Left empty because ProgressChromeClient hides the indicator when progress reaches 100.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (theme.themeGray == 1) {//灰色模式
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (theme.themeGray == 0) {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(theme.themeColor));
            } else {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.info(simpleClassName, simpleClassName + "-shouldOverrideUrlLoading-url-" + url);
            // http and https links are reloaded in this WebView with headers derived from the
            // current page, and the final return true stops the WebView's own navigation.
            if (url.startsWith("http://") || url.startsWith("https://")) {

                AccountCancelActivity.this.webView.loadUrl(url, WebHeaderUtils.getHeaders(AccountCancelActivity.this.webView.getUrl()));

            } else if (url.startsWith("http://") || url.startsWith("https://")) {

            } else {
                String getAccountTokenSignaddress = "getaccounttokensign";
                // The token request is answered only while logged in, in cancellation mode, and
                // when the requesting page has the same scheme, host and port as url.
                if (url.toLowerCase().contains(getAccountTokenSignaddress) && readApp.isLogins && isAccountCancel
                        && isAccountCancelPage(webView.getUrl())) {

                    try {
                        String[] split = URLDecoder.decode(url, "UTF-8").split("//\\?");
                        String s = "";
                        if (split.length > 1) {
                            s = split[1];
                        }
                        final String signSource = StringUtils.getUrlParameter(s, "str");

                        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String appToken) {
                                try {
                                    String sign = SignUtil.sign(appToken, signSource);

                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("sign", sign);
                                    jsonObject.put("token", appToken);

                                    // The page gets a JSON object with sign and token through a
                                    // call to its getAccountTokenSign function in a javascript:
                                    // URL, with the JSON wrapped in single quotes.
                                    String getAccountTokenSign = "javascript: " + "getAccountTokenSign" + "('" + jsonObject.toString() + "')";


                                    Logger.info(simpleClassName, simpleClassName + ",getAccountTokenSign");

                                    AccountCancelActivity.this.webView.loadUrl(getAccountTokenSign, WebHeaderUtils.getHeaders(AccountCancelActivity.this.webView.getUrl()));
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(String s) {

                            }
                        });


                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The request is consumed here, even though the reply arrives later and
                    // asynchronously.
                    return true;
                }


                String logoutaccount = "logoutaccount";
                // In order: clears the stored login, posts a refresh event, marks the app logged
                // out, posts the logout event, logs out of the Youzan SDK and closes this screen.
                if (url.toLowerCase().contains(logoutaccount) && readApp.isLogins && isAccountCancel) {
                    //注销后的登录操作
                    mCache.remove("login");

                    EventBus.getDefault().post(new CommonMessages.RefreshEvent(true));
                    readApp.isLogins = false;
                    EventBus.getDefault().post(new CommonMessages.OutEvent("LoginOut"));

                    YouzanSDK.userLogout(activityContext);//注销有赞
                    finish();


                }


            }
            // Any other custom scheme, including ones that fail the checks above, is swallowed
            // without navigation.
            return true;

        }
    }

}
