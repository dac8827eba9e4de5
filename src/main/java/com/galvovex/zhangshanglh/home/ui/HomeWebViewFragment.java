/*
 * Hosts a page inside a web view, and at view setup picks either the base fragment's web view or a
 * Youzan browser. The Youzan browser is used when the URL holds one of the two shop hosts or the
 * isYouZan argument says so. The choice is recorded in isYouzanMode, so reloads, retries and back
 * presses all target the view that exists. parseArguments must run before initViews because it
 * fills url and isYouZan. Page loads update loadSuccess, loadError and isPullRefresh, which the
 * web view client and the two chrome clients read to switch between the page container and the
 * error layout and to drive both spinners. Taps in the plain web view go to file viewers, login,
 * payment or a new LinkWebViewActivity, and login and payment results return to the page as
 * JavaScript calls.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewFragment;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.newsdetail.LinkWebViewActivity;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.CustomYouzanBrowser;
import com.galvovex.zhangshanglh.widget.ScrollWebViewNative;
import com.galvovex.zhangshanglh.widget.ScrollWebViewNative;
import com.galvovex.zhangshanglh.wxapi.PayUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;

/**
 * Implements PayCallback because the PayUtils built for goappreciate links is given this fragment
 * and reports the payment outcome back through payCallback.
 */
public class HomeWebViewFragment extends WebViewFragment implements PayCallback {
    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;

    /**
     * Page address from the "url" argument. initViews may rewrite its host before loading.
     * Pull-to-refresh and the error-layout retry reload this value, not the page the web view
     * currently shows.
     */
    private String url;

    private CustomYouzanBrowser youzanBrowser;

    /**
     * Cleared together with loadError before each reload. onPageFinished counts a finish as
     * success whenever loadError is still false.
     */
    private boolean loadSuccess = false;
    private boolean loadError = false;
    /**
     * True from a user-started reload until onPageFinished sees a successful load. While it is
     * set, the chrome clients turn the swipe spinner on for progress below 100.
     */
    private boolean isPullRefresh = false;

    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Parsed from the isYouZan argument. When true it forces the Youzan browser even if url
     * contains neither shop host.
     */
    private boolean isYouZan;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * Records which view initViews actually created. The code after initViews branches on this
     * rather than on isYouZan, because the host check alone can also select this mode.
     */
    private boolean isYouzanMode = false;
    /**
     * Set when the page sends a checkuserlogin link. onResume consumes it after the user returns
     * from the login screen, and syncUserInfo also clears it on the UI thread.
     */
    private boolean needUserInfoSync;

    /**
     * Cast of the application object. Both chrome clients read its themeGray and themeColor to
     * colour the loading indicator.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void parseArguments(Bundle bundle) {
        url = bundle.getString("url");
        if (bundle.containsKey("thisAttID")) {
            bundle.getInt("thisAttID");
        }

        // The flag arrives as a JSON string: for example {"isYouZan":1} gives true. Any other
        // number gives false through the comparison. A missing key, invalid JSON or a missing
        // field throws and lands in the catch, which also gives false.
        String isYouZanStrKey = bundle.getString("isYouZan");
        try {
            JSONObject isYouzanObj = new JSONObject(isYouZanStrKey);
            int isyouzan = isYouzanObj.getInt("isYouZan");
            isYouZan = (isyouzan == 1);
        } catch (Exception e) {
            isYouZan = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    /**
     * Left empty, like onInvisible and loadData below, because this fragment starts its load in
     * initViews.
     */
    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the sync that a checkuserlogin link deferred, so a user who has just signed in on
        // NewLoginActivity gets the account pushed into the page on return.
        if (needUserInfoSync) {
            syncUserInfo();
            needUserInfoSync = false;
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Does nothing when there is no stored account. Otherwise it posts the work to the UI thread,
     * since Android web view calls must run there.
     */
    private void syncUserInfo() {
        final Account account = getAccountInfo();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needUserInfoSync = false;
                    // only a page of the site the fragment was opened with gets the reader, and not over plain http when that site is https
                    if (!WebHeaderUtils.isPageOfSite(webView.getUrl(), url)) {
                        return;
                    }

                    // The stored password hash falls back to a fixed default when absent. It is
                    // passed with the account to Account.getPostUserInfo, and the resulting script
                    // runs in the current page with headers built for that page's URL.
                    SharedPreferences securitySharedPre = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    final String passwordMd5 = securitySharedPre.getString("password", "0");
                    webView.loadUrl(WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, passwordMd5)), WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    @Override
    protected void initViews() {
        Logger.debug(fragmentName,fragmentName+"-initViewsAndEvents-m_url:"+url);
        // 有赞店铺页面使用有赞浏览器加载
        if ((!StringUtils.isBlank(url) && url.contains("koudaitong.com"))
                ||(!StringUtils.isBlank(url) && url.contains("youzan.com"))
                ||isYouZan) {
            // Rewrites the older shop host to the newer one before loading. A URL with neither
            // host, which reaches here only through isYouZan, passes through unchanged.
            url = url.replace("koudaitong.com", "youzan.com");

            swipeRefreshWebview.setEnabled(true);
            youzanBrowser = new CustomYouzanBrowser(context);
            youzanBrowser.loadUrl(url, WebHeaderUtils.getHeaders(youzanBrowser.getUrl()));
            isYouzanMode = true;
            setupYouzanBrowser();
            flHomeWebview.addView(youzanBrowser);

            youzanBrowser.setWebChromeClient(new ProgressChromeClient());

        } else {
            // Otherwise the base class sets up webView, which the block below configures and
            // loads.
            super.initViews();
        }

        if (!isYouzanMode) {
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new FragmentWebViewClient());
            webView.setWebChromeClient(new FragmentWebChromeClient());
            flHomeWebview.addView(webView);

            webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
        }

        // Resets the load flags and hides both the error layout and the page container before
        // reloading. The container shows again only at the end of the load: ProgressChromeClient
        // does this at 100 percent in Youzan mode, and onPageFinished does it through
        // showErrorView(false) in plain mode.
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullRefresh = true;
                loadError = false;
                loadSuccess = false;
                // Posted with zero delay, so the change is queued on the UI thread's message queue
                // in the same order as other posted visibility changes.
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!isYouzanMode) {
                    webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, WebHeaderUtils.getHeaders(youzanBrowser.getUrl()));
                }
            }
        });

        // The tag mirrors the swipe layout's enabled state as a Boolean, so the scroll listeners
        // call setEnabled only when that state actually changes. It starts as true to match an
        // enabled layout.
        swipeRefreshWebview.setTag(true);
        if (youzanBrowser != null) {
            // Pull-to-refresh is allowed only at the very top of the page. For example, scrolling
            // to y=120 sets the tag to false and disables the layout, and returning to y=0 sets
            // both back to true. As a result, a downward drag inside a scrolled page scrolls the
            // page instead of starting a refresh.
            youzanBrowser.setScrollViewListener(new ScrollWebViewNative.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy) {
                    if (y == 0) {
                        boolean isEnable = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                        if (!isEnable) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        boolean isEnable = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                        if (isEnable) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }
                }
            });
        }

        if (webView != null) {
            // Same top-of-page rule for the plain web view, with each vertical offset logged.
            webView.setScrollViewListener(new ScrollWebViewNative.OnScrollListener() {
                @Override
                public void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy) {
                    Logger.info(fragmentName,fragmentName+"-ScrollWebView-y-"+y);
                    if (y == 0) {
                        boolean isEnable = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                        if (!isEnable) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        boolean isEnable = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                        if (isEnable) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }
                }
            });
        }

        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    /**
     * Applies the same scrollbar style and focus request that initViews gives the plain web view.
     */
    private void setupYouzanBrowser() {
        youzanBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    private void refreshAccount() {
        getAccountInfo();
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver()
                .removeOnScrollChangedListener(scrollChangedListener);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(fragmentName,fragmentName+"-youzan-onActivityResult-0-");
        // Request code 16 is handled as a login result: RESULT_OK rereads the account, and any
        // other result steps the Youzan browser back. All other codes go to the Youzan browser,
        // when it exists, as a possible image-upload result.
        if (requestCode == 16) {
            Logger.info(fragmentName,fragmentName+"-youzan-onActivityResult-1-");
            if (resultCode == Activity.RESULT_OK) {
                Logger.info(fragmentName,fragmentName+"-youzan-onActivityResult-2-");
                refreshAccount();
            } else {
                Logger.info(fragmentName,fragmentName+"-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }
        } else if (youzanBrowser != null) {
            Logger.info(fragmentName,fragmentName+"-youzan-onActivityResult-4-");
            youzanBrowser.isReceiveFileForWebView(requestCode, data);//上传图片
        }
    }

    /**
     * Requires youzanBrowser, so it applies only in Youzan mode. It returns whether pageGoBack
     * handled the step, and calls goBack on the browser when it did not.
     */
    public boolean onWebViewBackPressed() {
        boolean isCanGoBack = youzanBrowser.pageGoBack();
        Logger.info(fragmentName, fragmentName + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }

    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Switches between the error layout and the page container so only one is visible. Each change
     * is posted to the UI thread, which lets web view callbacks call this directly. Because posts
     * run in order, the last call's changes win.
     */
    public void showErrorView(boolean isShowError) {
        Logger.info(fragmentName,fragmentName+"-showError-isShowError-"+isShowError);
        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);
        }
    }


    @OnClick({
            R.id.imgbtn_webview_back,
            R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                // When the view has no history left, the back button is made visible instead of
                // going anywhere.
                if (!isYouzanMode) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.layout_error:
                if (ViewUtil.isFastClick()) return;//fix double click
                // showErrorView(false) queues making the container visible, but the two posts
                // below are queued after it and hide the container again. The container therefore
                // stays hidden until the reload finishes.
                showErrorView(false);

                loadError = false;
                loadSuccess = false;
                isPullRefresh = true;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                if (!isYouzanMode) {
                    webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, WebHeaderUtils.getHeaders(youzanBrowser.getUrl()));
                }
                break;

            default:

                break;
        }
    }

    //微信
    @Override
    public void payCallback(boolean isSuccess, String data) {
        // A failed payment is only logged. On success the data string is placed inside single
        // quotes in a call to the page's appreciateResult: for example, data abc runs
        // appreciateResult('abc').
        Logger.warn("newsdetail onWxPayResult:", data);
        if (webView == null) {
            return;
        }
        if (isSuccess) {
            webView.loadUrl("javascript: appreciateResult('" + data + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * Attached only to the plain web view. Its error and page-finish hooks set the shared load
     * flags and choose between the error layout and the page.
     */
    private class FragmentWebViewClient extends BaseWebViewClient {

        private FragmentWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base result is ignored and this method decides every URL itself. It returns
            // true, so the web view does not load the URL, in all cases except one: a URL passing
            // StringUtils.isUrl whose hit type falls into the default branch.
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(fragmentName,fragmentName+"-shouldOverrideUrlLoading-url-"+url);
            if( StringUtils.isBlank(url)){
                return true;
            }
            // The extension must be one that CommonUtil lists as a common file. The URL then goes
            // to an outside app through ACTION_VIEW, and if no app can open it the failure is only
            // logged.
            if (!StringUtils.isBlank(url) && CommonUtil.isCommonFileSuffix(CommonUtil.getFileExtension(url))) {  //处理文件下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.warn(fragmentName, fragmentName + "-no activity for url-" + url);
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // The scheme is matched case-insensitively at the start of the URL. The flag is
                // set first, so after the login screen the sync runs in onResume, while a user
                // already signed in gets syncUserInfo at once.
                needUserInfoSync = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    syncUserInfo();
                }
            } else if (url.contains("goappreciate://")) {
                // The goappreciate scheme may appear anywhere in the URL. PayUtils parses the
                // link, using a view looked up by id in the host activity.
                if (ViewUtil.isFastClick()) return true;//fix double click
                PayUtils payUtils = new PayUtils(activity, activity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this);
                payUtils.handlePayUrl(url);
            }else if (StringUtils.isUrl(url)) {
               // This marker keeps the link in this web view. It loads through the fragment's
               // webView rather than the view argument.
               if(url.contains("xky_newpage=0")){
                    webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
                   return true;
                }

                if (!StringUtils.isBlank(url)) {
                    // The hit test separates taps on links from other navigation. Anchor and image
                    // links open in a new LinkWebViewActivity when they are http or https, and are
                    // otherwise dropped. An unknown hit type loads in place. Any other type
                    // returns false, so the web view loads the URL itself.
                    WebView.HitTestResult hit = view.getHitTestResult();
                    Logger.info(fragmentName,fragmentName+"-BaseFragment-hit-"+hit);
                    if (hit != null) {
                        int hitType = hit.getType();
                        Logger.info(fragmentName,fragmentName+"-BaseFragment-hitType-"+hitType);
                        switch (hitType) {
                            case WebView.HitTestResult.SRC_ANCHOR_TYPE: //超级链接
                            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE://图片链接
                                if (!StringUtils.isBlank(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                    Intent intent = new Intent(context, LinkWebViewActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", url);
                                    intent.putExtras(b);

                                    startActivity(intent);
                                }
                                return true;
                            case WebView.HitTestResult.UNKNOWN_TYPE:
                                view.loadUrl(url, WebHeaderUtils.getHeaders(view.getUrl()));
                                return true;
                            default:
                                return false;
                        }
                    }else {
                        // With no hit result, the URL loads in place and the method returns true.
                        view.loadUrl(url, WebHeaderUtils.getHeaders(view.getUrl()));
                    }
                }

                return true;
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Every error shows the error view, but only host lookup, connect and timeout set
            // loadError. For other codes a later onPageFinished still counts as success and hides
            // the error view again.
            super.onReceivedError(view, errorCode, description, failingUrl);
            showErrorView(true);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                loadError = true;
            }
            Logger.warn("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // loadSuccess stays true from the first finish without a network error until the next
            // reload clears it. For example, after a timeout loadError is true, so the finish
            // shows the error view and isPullRefresh stays set.
            if (!loadSuccess && !loadError) {
                loadSuccess = true;
            }
            if (loadSuccess) {
                showErrorView(false);
                isPullRefresh = false;
            } else {
                showErrorView(true);
            }
        }
    }

    /**
     * Built on FileChooserChromeClient with this fragment as its host, and used only for the plain
     * web view to drive the loading indicator and swipe spinner.
     */
    private class FragmentWebChromeClient extends FileChooserChromeClient {
        public FragmentWebChromeClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Stops once the fragment is detached or has no context, since getResources below
            // needs an attached fragment.
            if (isDetached() || context == null) return;
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                // Indicator colour: a themeGray of 1 uses the grey resource, 0 parses themeColor,
                // and any other value uses the theme_color resource.
                if (theme.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
                } else {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }
                proNewslist.setVisibility(View.VISIBLE);
                // Starts the swipe spinner only for a user-started reload, and only if it is not
                // already running.
                if (!swipeRefreshWebview.isRefreshing() && isPullRefresh) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }

    }

    /**
     * Youzan-mode counterpart of FragmentWebChromeClient, with no detach check. At 100 percent it
     * also shows the page container again, because no FragmentWebViewClient is attached to the
     * Youzan browser to do that.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                flHomeWebview.setVisibility(View.VISIBLE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if (theme.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
                } else {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && isPullRefresh) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }

        }
    }
}
