/*
 * Shows a points-mall web page in a pull-to-refresh WebView and links that page to the app's
 * login, phone-binding, share and clipboard flows. initViews attaches the WebView clients, the
 * "duiba_app" JavaScript bridge and the MallUrlPresenter, then loadMallUrl asks the presenter for
 * the mall address, which comes back through getHomeMallUrl and is loaded. Reloads also come from
 * the pull gesture, a tap on the error panel, onResume when a cached flag is "1", and sticky
 * RefreshEvents. The flags pageFinished, loadFailed and pullRefreshing are shared between the
 * WebView callbacks and these reload paths and decide the error panel and spinner states.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewFragment;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.jifenMall.MallUrlPresenter;
import com.galvovex.zhangshanglh.jifenMall.MallView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ScrollWebViewNative;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing MallView lets the presenter hand the fetched address back through getHomeMallUrl.
 */
public class HomeScoreMallFragment extends WebViewFragment implements MallView {

    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;

    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;

    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private boolean pageFinished = false; // 网页是否加载完成
    /**
     * Set only for three specific error codes in onReceivedError; while it is true, onPageFinished
     * cannot mark the page finished, so the error panel stays up until it is tapped.
     */
    private boolean loadFailed = false; // 网页加载是否失败
    /**
     * Request code used when a tapped "dbnewopen" link is opened in CreditActivity.
     */
    private int webRequestCode = 100;

    /**
     * 上一个下拉状态
     */
    private boolean pullRefreshing = false;

    @Bind(R.id.linear_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    private ThemeData theme;

    public HomeScoreMallFragment() {
        // Requires the application context object to be a ThemeData; the theme's themeGray and
        // themeColor drive the indicator, dialog and error-image colors below.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * 接收从activity传递过来的值
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        String url;
        url = bundle.getString("url");

        if (bundle.containsKey("thisAttID")) {
            Integer localVideoID = bundle.getInt("thisAttID");
        }
    }

    /**
     * 加载页面布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    /**
     * 当界面不可见时，并且控件已创建
     */
    @Override
    protected void onInvisible() {
    }

    /**
     * 当界面可见时，并且控件已创建，加载控件数据，之后不再加载
     */
    @Override
    protected void onVisible() {
    }

    /**
     * 首次加载数据
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // shouldRefreshWebView deletes the cached flag as it reads it, so one stored "1" causes
        // exactly one reload.
        if (shouldRefreshWebView()) {
            // Cleared so that a reload not started by a pull does not show the swipe spinner.
            pullRefreshing = false;
            loadMallUrl();
        }

        // Runs on every resume, including a return from CreditActivity. The script calls the
        // page's onDBNewOpenBack only when the page defines it. KitKat and later use
        // evaluateJavascript; older versions run the same script as a javascript: URL.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Logger.info("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
            webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });

        } else {
            Logger.info("HomeWebViewFragment", "HomeWebViewFragment-onResume-1");
            webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", WebHeaderUtils.getHeaders(webView.getUrl()));
        }
    }


    @Override
    protected void initViews() {
        super.initViews();

        // The client, the JavaScript bridge and the chrome client are attached before the WebView
        // is added to the layout and before the first load, so the first page already gets them.
        webView.setWebViewClient(new PageWebViewClient());
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebview.addView(webView);

        // The presenter must exist before loadMallUrl and before EventBus registration, because
        // loadMallUrl calls it directly.
        creditPresenter = new MallUrlPresenter(this);
        creditPresenter.start();
        // Registered once the presenter exists: a sticky refresh event is handled at once.
        EventBus.getDefault().register(this);

        // First load of the mall; loadData is empty, so this is where the page is first requested.
        loadMallUrl();

        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the reload as pull-started before fetching, so the progress callback keeps
                // the spinner running.
                pullRefreshing = true;
                loadMallUrl();
            }
        });

        // The tag mirrors the enabled state as a Boolean, so the scroll listener changes the state
        // only when it differs from the last one.
        swipeRefreshWebview.setTag(true);

        webView.setScrollViewListener(new ScrollWebViewNative.OnScrollListener() {
            @Override
            public void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY) {
                Logger.info(fragmentName, fragmentName + "-ScrollWebView-y-" + y);

                // Pull-to-refresh is allowed only at the top of the page. For example, scrolling
                // to y=120 disables it and sets the tag false, so a downward drag scrolls the
                // page; returning to y=0 enables it again.
                if (y == 0) {
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {
                    if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });

        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onStop();
    }

    public void loadMallUrl() {
        // The fetched account is kept in the shared account field; CreditJsInterface.login reads
        // that cached value later instead of looking it up again.
        account = getAccountInfo();  // 获取缓存用户信息

        // An empty uid is sent when the user is not logged in or no account is cached; otherwise
        // the uid is sent as a string. The second argument is always empty here.
        if (!application.isLogins || account == null) {
            creditPresenter.fetchHomeMallUrl("", "");
        } else {
            creditPresenter.fetchHomeMallUrl(account.getUid() + "", ""); // 已登录了请求给后台
        }
    }

    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(null, WebHeaderUtils.getHeaders(webView.getUrl()));

            // The headers are built from the URL of the page being replaced, not from the new
            // address.
            webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));

            // Runs only after a non-empty address. It replaces the static CreditActivity listener,
            // so credit callbacks reach the fragment that fetched most recently. An empty address
            // loads nothing and leaves the old listener in place.
            initCreditsListener();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reload(CommonMessages.RefreshEvent event) {
        // A false event is still removed below, so it is consumed and not replayed on the next
        // registration.
        if (event.isRefresh) {
            pullRefreshing = false;
            loadMallUrl();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private MallUrlPresenter creditPresenter;

    /**
     * Delivered on the main thread because it loads a URL into a WebView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(CommonMessages.RedirectUrlEvent event) {
        Logger.info(fragmentName, fragmentName + "-refreshLoginInfo-0:" + event.redirectUrl);
        if (!StringUtils.isEmpty(event.redirectUrl) && creditWebView != null) {
            // The redirect loads into the WebView that was remembered in onLoginClick, not the
            // fragment's own. If the address is empty, or no login was started here, the sticky
            // event is kept and delivered again on the next registration.
            creditWebView.loadUrl(event.redirectUrl, WebHeaderUtils.getHeaders(creditWebView.getUrl()));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * 判断是否需要刷新WebView
     */
    private boolean shouldRefreshWebView() {
        // Reads and deletes the flag, and returns true only for the exact value "1". A null, empty
        // or other value returns false. For example, "1" gives true once, and the next call finds
        // nothing and gives false.
        String isRefresh = cacheManager.getAsString("score_mall_url_refresh");
        Logger.info(fragmentName, fragmentName + "-ifRefreshWebView-isRefresh-" + isRefresh);

        cacheManager.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so sticky events are no longer delivered to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches between the error panel and the WebView container, so exactly one of the two is
     * visible.
     */
    public void setErrorVisible(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            // A saturation of 0 renders the error image in grayscale for the gray theme. The
            // filter is never removed on hide, so it persists for later displays.
            if (errorIv != null && theme.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.linear_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_webview_back:
                // Steps back through the WebView history. With no history, it only sets the back
                // button visible and does not leave the page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.linear_error:
                // Rapid repeated taps on the error panel are ignored, so they cannot start
                // overlapping reloads.
                if (ViewUtil.isFastClick()) {
                    return;
                }

                setErrorVisible(false);
                // Both flags must be reset, or onPageFinished would keep the error panel shown
                // (loadFailed true) or treat the old success as current (pageFinished true).
                loadFailed = false;
                pageFinished = false;
                loadMallUrl();
                break;
            default:
                break;
        }
    }

    /**
     * Progress updates drive the loading indicator and end the pull spinner. The null checks guard
     * against callbacks arriving after the views were unbound.
     */
    private class ProgressChromeClient extends FileChooserChromeClient {
        private ProgressChromeClient() {
            super(HomeScoreMallFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (proNewslist != null && swipeRefreshWebview != null) {
                // At 100 the load counts as complete, so the indicator hides and any pull spinner
                // stops. Below 100 the indicator is recolored and shown.
                if (newProgress == 100) {
                    proNewslist.setVisibility(View.GONE);
                    swipeRefreshWebview.setRefreshing(false);
                } else {
                    // Color rule shared with onCopyCode: themeGray 1 uses grey, 0 parses the
                    // theme's own color string, and any other value falls back to theme_color.
                    if (theme.themeGray == 1) {
                        proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (theme.themeGray == 0) {
                        proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
                    } else {
                        proNewslist.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    }
                    proNewslist.setVisibility(View.VISIBLE);

                    // Starts the spinner only for pull-started loads and only if it is not already
                    // running.
                    if (!swipeRefreshWebview.isRefreshing() && pullRefreshing) {
                        swipeRefreshWebview.setRefreshing(true);
                    }
                }
            }

        }

    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);

            Logger.info(fragmentName, fragmentName + "-shouldOverrideUrlLoading-url-" + url);

            // Only URLs that StringUtils.isUrl accepts are examined; any other URL returns false
            // and the WebView handles it.
            if (StringUtils.isUrl(url)) {
                WebView.HitTestResult hit = webView.getHitTestResult();
                Logger.info(fragmentName, fragmentName + "-shouldOverrideUrlLoading-hit-" + hit);
                if (hit != null) {
                    int hitType = hit.getType();
                    Logger.info(fragmentName, fragmentName + "-BaseFragment-hitType-" + hitType);
                    // Tapped links are always consumed by returning true. Those containing
                    // "dbnewopen" open in CreditActivity with the marker replaced by "none", so
                    // "…/item?dbnewopen" becomes "…/item?none". Any other tapped link is not
                    // loaded here.
                    if (hitType == 7 || hitType == 8) {// 是一个超链接

                        if (url.contains("dbnewopen")) {
                            Intent intent = new Intent();
                            intent.setClass(context, CreditActivity.class);
                            intent.putExtra("url", url.replace("dbnewopen", "none"));
                            startActivityForResult(intent, webRequestCode);
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // Without a hit-test result, the URL is loaded explicitly with the app's
                    // headers before returning false.
                    view.loadUrl(url, WebHeaderUtils.getHeaders(view.getUrl()));
                    return false;
                }
            }


            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error panel is shown for every error, but only codes -6, -8 and -2 set
            // loadFailed. With any other code, the next onPageFinished can still mark the page
            // finished and hide the panel again.
            setErrorVisible(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger.warn("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // pageFinished is a latch: once a load succeeds, it stays true until the error panel
            // is tapped, and every later onPageFinished hides the panel even after a failure.
            if (!pageFinished && !loadFailed) {
                pageFinished = true;
            }
            if (pageFinished) {
                setErrorVisible(false);
                pullRefreshing = false;
            } else {
                setErrorVisible(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    private void initCreditsListener() {
        // The listener is a static field on CreditActivity, so only one fragment instance receives
        // these callbacks at a time.
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {
            @Override
            public void onShare(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                String desc = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                // The share description is a string resource formatted with the app name.
                desc = String.format(desc, ReaderApplication.getInstace().getResources().getString(R.string.app_name));

                // The share is sent with an empty third argument and no WebView.
                ShareHelper.getInstance(context)
                        .shareWebPage(desc, shareTitle, "", shareThumbnail, shareUrl, (WebView) null);
            }

            @Override
            public void onLoginRequired(WebView webView, String redirect) {
                Logger.info("initCreditsListener", "-initCreditsListener-" + redirect);

                // When logged out, the calling WebView is remembered so that refreshLoginInfo can
                // load the post-login redirect into it. The login screen receives the redirect and
                // the isMallCredit marker.
                if (!application.isLogins) {
                    creditWebView = webView;

                    // 重定向到登录界面
                    Intent mainIntent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", redirect);
                    mainIntent.putExtras(bundle);
                    startActivity(mainIntent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));
                } else {
                    // When logged in, action is taken only if the account has uType above 0, no
                    // mobile number, and the isMustBingPhone resource equals "1". Then phone
                    // binding opens; otherwise nothing happens.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())) {
                        if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);

                            intent.putExtras(bundle);
                            intent.setClass(context, NewRegisterActivity2.class);
                            startActivity(intent);

                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    HomeScoreMallFragment.this.getResources().getString(R.string.please_bing_phone_msg));

                            return;
                        }
                    }
                }
            }

            @Override
            public void onCopyCode(WebView webView, String code) {
                // The clipboard gets the trimmed code, but the dialog shows the code as received.
                copyToClipboard(code, context);

                if (theme.themeGray == 1) {
                    dialogColor = getResources().getColor(R.color.one_key_grey);
                } else if (theme.themeGray == 0) {
                    dialogColor = Color.parseColor(theme.themeColor);
                } else {
                    dialogColor = getResources().getColor(R.color.theme_color);
                }

                // The dialog sets button texts and colors but no button callbacks.
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + code);
                builder.positiveText(getString(R.string.base_yes));
                builder.positiveColor(dialogColor);
                builder.negativeText(getString(R.string.base_no));
                builder.negativeColor(dialogColor);

                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
            }

            @Override
            public void onCreditsRefresh(WebView webView, String credits) {
                // The new credits value from the page is appended to the toast. A server refresh
                // of the user info follows only when an account is cached.
                ToastUtils.showShort(context, context.getString(R.string.jfmall_local_refresh) + credits);
                Account account = getAccountInfo();

                if (account != null) {
                    UserScoreManager.getInstance().requestUserInfo(account.getUid() + "");
                }
            }
        };
    }

    /**
     * Set only in onLoginRequired when the user is logged out, and read by refreshLoginInfo.
     */
    private WebView creditWebView;
    /**
     * Recomputed on each copy, so a theme change is picked up by the next dialog.
     */
    int dialogColor;

    public void copyToClipboard(String string, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(string.trim());
    }

    /**
     * Exposed to page scripts as "duiba_app" in initViews.
     */
    public class CreditJsInterface {

        @JavascriptInterface
        public void login() {
            Logger.warn("CreditJsInterface", "login");

            // This uses the account cached by the last loadMallUrl call, not a fresh lookup.
            if (application.isLogins && account != null) { // 已登录

                if (CreditActivity.creditsListener != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLoginRequired(webView, webView.getUrl());
                        }
                    });
                }

            } else { // 未登录，开启登录界面
                // When logged out, a plain login screen opens with the isdetail marker. No
                // redirect is stored, so refreshLoginInfo has no WebView to reload afterwards.
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                intent.putExtras(bundle);

                startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));

            }

        }

        @JavascriptInterface
        public void copyCode(String couponCode) {
            // Only logs the call; nothing is copied in this method.
            Logger.warn("CreditJsInterface", "copyCode");
        }

        /**
         * 积分商城-积分变化
         */
        @JavascriptInterface
        public void localRefresh(String credits5) {
            // Only logs the call; the credits value is not used here.
            Logger.warn("CreditJsInterface", "localRefresh");
        }
    }

}
