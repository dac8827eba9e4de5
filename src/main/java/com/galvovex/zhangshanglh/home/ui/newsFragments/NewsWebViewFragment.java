package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ScrollWebViewNative;
import com.galvovex.zhangshanglh.wxapi.PayUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 栏目 WebView 页面
 */
public class NewsWebViewFragment extends WebViewFragment implements PayCallback{


    /**
     * Container for the base class's webView, which initViews adds here.
     */
    @Bind(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    /**
     * Address from the "URL" argument; it is loaded first and later serves as the reference site
     * when deciding whether a page may receive user info.
     */
    private String url;
    private Column column = null;
    /**
     * Its themeGray chooses the progress tint in both clients: 1 gives the grey resource, 0 parses
     * themeColor, and any other value falls back to theme_color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void parseArguments(Bundle bundle) {
        // Precondition: the bundle must carry a Column under "column", because its name is read
        // below without a null check.
        column = (Column) bundle.getSerializable("column");
        if(bundle.containsKey("theParentColumnID")){
            int theParentColumnID = bundle.getInt("theParentColumnID");
        }
        url=bundle.getString("URL");
        String theParentColumnName=column.getColumnName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Logger.info(fragmentName, fragmentName + ",m_url:" + url);
        // Both clients are set before the view is added and loaded, so the first page's start and
        // progress events reach them.
        webView.setWebViewClient(new NewsWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        flNewsWebview.addView(webView);
        webView.loadUrl(url,WebHeaderUtils.getHeaders(webView.getUrl()));
        addScrollListener();
    }
    private void addScrollListener() {
        // The navigation-bar behaviour is switched by a boolean resource; when it is false, no
        // scroll listener is installed.
        if(!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
            return;
        }
        // A listener is attached only inside a NewsViewPagerFragment whose isHomeLocation is true.
        if(getParentFragment()!=null && (getParentFragment() instanceof NewsViewPagerFragment)){
            NewsViewPagerFragment parentFragment= (NewsViewPagerFragment) getParentFragment();
            //判断是否显示或隐藏导航栏
            if (parentFragment!=null&&parentFragment.isHomeLocation){
                //设置WebView滑动 控制导航栏
                webView.setScrollViewListener(new ScrollWebViewNative.OnScrollListener(){

                    @Override
                    public void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy) {
                        Logger.warn("test55","y===:"+y+"-----------oldY:"+oldy);
                        // Equal positions count as an upward swipe, so the button hides. For
                        // example, y=300 with oldy=280 hides it, and y=250 with oldy=280 shows it.
                        if ( y >= oldy) {//上滑
                            parentFragment.setLocationButtonVisible(false);
                        } else {//下滑
                            parentFragment.setLocationButtonVisible(true);
                        }
                    }
                });
            }
        }else{
            return;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Set when the page asked for login and no account existed. After returning from the login
        // screen, the info is posted once and the flag is cleared.
        if(isStartLogging){
            postUserInfoToWeb();
            isStartLogging=false;
        }
        webView.onResume();
    }
    @Override
    protected void onVisible() {
    }
    /**
     * True between a "checkuserlogin" request and the posting of user info.
     */
    private boolean isStartLogging=false;
    /**
     * Does nothing without an account. Otherwise it reads the stored password from the "user_info"
     * preferences, builds the JSON with Account.getPostUserInfo, wraps it with postUserInfoScript
     * and loads it into the current page as script.
     */
    private void postUserInfoToWeb() {
        final com.galvovex.zhangshanglh.memberCenter.beans.Account account= getAccountInfo();
        if(account!=null){
            // Callers include the WebViewClient callback and onResume, so the WebView work is
            // queued onto the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isStartLogging=false;
                    // only a page of the column's site gets the reader, and not over plain http when that site is https
                    if (!WebHeaderUtils.isPageOfSite(webView.getUrl(), url)) {
                        return;
                    }
                    SharedPreferences sp = context.getSharedPreferences("user_info",
                            Context.MODE_PRIVATE);
                    String pswd = sp.getString("password", "0");
                    String jsonStr = Account.getPostUserInfo(account, pswd);
                    String jsCallback  = WebHeaderUtils.postUserInfoScript(jsonStr);
                    webView.loadUrl(jsCallback,WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }
    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void payCallback(boolean isSuccess, String orderNumber) {
        Logger.warn("newsdetail onWxPayResult:",orderNumber);
        if (webView!= null&&isSuccess) {
            String jsCallback  = "javascript: appreciateResult('"+orderNumber + "')";
            webView.loadUrl(jsCallback,WebHeaderUtils.getHeaders(webView.getUrl()));
        }
    }

    /**
     * Uses the application context for the base client rather than the fragment's.
     */
    private class NewsWebViewClient extends BaseWebViewClient {
            private NewsWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        /**
         * Shows and tints the progress bar at every page start; ProgressWebChromeClient hides it
         * again at 100.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (themeData.themeGray == 1) {
                proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean overridden=super.shouldOverrideUrlLoading(webView,url);
            if(!StringUtils.isBlank(url)
                    &&CommonUtil.isCommonFileSuffix(CommonUtil.getFileExtension(url))){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // If no installed app handles ACTION_VIEW for the link, the exception is
                    // printed and the page stays as it is.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }else if(url.toLowerCase().startsWith("checkuserlogin")){//登录
                isStartLogging=true;//需要登录
                com.galvovex.zhangshanglh.memberCenter.beans.Account account= getAccountInfo();//如果登录信息为null
                // Without an account, the login screen opens with "isdetail" true. isStartLogging
                // stays set so onResume posts the info after the user returns.
                if(account==null){//跳转登录界面
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isdetail",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToWeb();
                }
            }else if(url.contains("goappreciate://")){//赞赏
                // A repeated tap within the fast-click window is swallowed without opening a
                // second payment.
                if(ViewUtil.isFastClick()){
                    return true;
                }
                // This fragment is passed as the PayCallback, so the payment result comes back
                // through payCallback.
                PayUtils payUtils=new PayUtils(activity,activity.findViewById(R.id.linkandadvdetail_ll),NewsWebViewFragment.this);
                payUtils.handlePayUrl(url);
            }else  if(!StringUtils.isUrl(url)){
                return true;
            }else {
                // The hit test tells whether the navigation came from a tap on a link or from the
                // page itself.
                WebView.HitTestResult hitTestResult = NewsWebViewFragment.this.webView.getHitTestResult();
                if(hitTestResult!=null){
                    int hitType = hitTestResult.getType();
                    Logger.info(fragmentName, fragmentName + "-BaseFragment-hitType-" + hitType);
                    //7:超链接 8:图片超链接
                    if(hitType!=7 && hitType!=8){
                        if(hitType==0){//未知类型
                            // For the unknown type, the URL is loaded again with the app headers,
                            // and false still lets the WebView continue.
                            webView.loadUrl(url,WebHeaderUtils.getHeaders(webView.getUrl()));
                        }
                        return false;
                    }
                    // A tapped http(s) link opens in HomeServiceWebViewActivity under "url",
                    // leaving this page unchanged. Other schemes are swallowed.
                    if(!StringUtils.isBlank(url) && (url.startsWith("http://") || url.startsWith("https://"))){
                        Intent intent = new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putString("url",url);
                        intent.putExtras(bundle);
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(intent);
                    }
                    return true;
                }else{
                    // Without a hit-test result, the URL is reloaded with the app headers.
                    webView.loadUrl(url,WebHeaderUtils.getHeaders(webView.getUrl()));
                    return false;
                }
            }
            return true;
        }
    }
    private class ProgressWebChromeClient extends FileChooserChromeClient {

        private ProgressWebChromeClient() {
            // The base client receives this fragment.
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // The bar is a bound view, so it is checked before use.
            if (proNewslist != null) {
                if (themeData.themeGray == 1) {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else if (themeData.themeGray == 0) {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                } else {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
                }
                // Only exactly 100 hides the bar; any lower value shows it again.
                if (i == 100) {
                    proNewslist.setVisibility(View.GONE);
                } else {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Progress bar shared by both clients: shown and tinted at page start and hidden when progress
     * reaches 100.
     */
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
}
