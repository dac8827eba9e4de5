/*
 * Shows a Youzan page inside a fragment, using the browser created by YouZanBrowserFragment.
 * parseArguments takes the page URL from the "url" argument. onViewCreated then fetches the
 * browser, sets up pull-to-refresh, subscribes auth, chooser, page-state and share handlers, and
 * loads the URL. On an auth request, the handler exchanges the logged-in account for a Youzan
 * token, fetches a token without a user, or opens login with request 17. onActivityResult
 * subscribes a new auth handler and reloads for request 17, and passes every other request code to
 * the browser as a chooser result.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.YouZanBean;
import com.galvovex.zhangshanglh.column.presenter.YouzanPresenter;
import com.galvovex.zhangshanglh.view2.ResultView;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanFragment extends YouZanBrowserFragment implements SwipeRefreshLayout.OnRefreshListener {


    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set from getBrowser in initViews, after onCreateView has made the browser, so it refers to
     * the same instance the base class manages.
     */
    public YouzanBrowser browser;

    /**
     * Holds "url" until parseArguments overwrites it. Bundle.getString returns null when the "url"
     * key is missing, and that null then reaches loadUrl.
     */
    public String webUrl = "url";



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the browser are looked up before subscribing. Handlers are subscribed before
        // loadUrl, so they are in place before the first page starts.
        this.initViews(view);
        this.subscribeEvents();
        // The headers are built from the browser's current URL, read before the new page loads.
        browser.loadUrl(webUrl, WebHeaderUtils.getHeaders(browser.getUrl()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    /**
     * The base class's no-argument hook is left empty. Setup happens in initViews(View), called
     * from onViewCreated with the inflated view.
     */
    @Override
    protected void initViews() {}

    @Override
    protected void loadData() {}

    @Override
    protected void parseArguments(Bundle bundle) {
        this.webUrl = bundle.getString("url");
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    private void initViews(View view){
        this.browser  =   getBrowser();
        swipeRefresh=(SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays disabled until the page-state handler enables it.
        swipeRefresh.setEnabled(false);
    }

    /**
     * Every call subscribes new auth, chooser, state and share handlers; unlike the activity, no
     * flag skips later calls. It runs from onViewCreated and again from the handler
     * onActivityResult subscribes.
     */
    private void subscribeEvents(){
        browser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean needLogin) {
                // Logged in: the presenter's reply is handled in showError, and showSuccess does
                // nothing on this path.
                if(application.isLogins) {
                    Logger.warn( "======setupYouzan=====subscribe=","=========readApp.isLogins===="+needLogin);
                    ResultView loginView = new ResultView() {
                        @Override
                        public void showSuccess(String o) {
                        }

                        @Override
                        public void showError(String o) {

                            // A successful reply becomes a YouzanToken of access token, cookie key
                            // and cookie value. It is synced into the SDK with the application
                            // context and into this browser, and a failure shows the server
                            // message as a toast.
                            if(o != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = youZanBean.objectFromData(o);
                                Logger.warn("======loginView===0=","=========open/login ===="+youZanBean.isSuccess());
                                if(youZanBean != null && youZanBean.isSuccess()){
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());

                                    //同步身份信息，调用WebView的sync方法
                                    YouzanSDK.sync(ReaderApplication.getInstace().getApplicationContext(), token);
                                    browser.sync(token);
                                }else {
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),( youZanBean != null && !StringUtils.isBlank(youZanBean.getMsg())) ? youZanBean.getMsg() : "");
                                }
                            }
                        }
                    };

                    // Without a stored account no request is made. Otherwise login gets the sid
                    // string resource, the account uid and the push client id.
                    Account account = getAccountInfo();
                    YouzanPresenter youzanPresenterIml = new YouzanPresenter(activity, this, loginView);

                    if(account != null) {//登录接口
                        String sid = getResources().getString(R.string.post_sid);
                        youzanPresenterIml.login(sid, String.valueOf(account.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                }else {
                    // Not logged in but the page needs login: the login screen opens with request
                    // 17, then the please-login toast is shown.
                    if (needLogin) {
                        Logger.warn( "======setupYouzan=====subscribe=","=========else if===="+needLogin);
                        //跳转登录
                        Intent login = new Intent(activity, NewLoginActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("isYouzanLogin",true);
                        bundle.putBoolean("isYouzanFrom",true);
                        login.putExtras(bundle);
                        startActivityForResult(login, 17);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    }else {
                        Logger.warn( "======setupYouzan=====subscribe=","=========else===="+needLogin);
                        // Not logged in and login not required: initToken requests a token without
                        // a user id. Here the reply arrives in showSuccess and is accepted when
                        // isSuccess is true.
                        ResultView loginView = new ResultView() {
                            @Override
                            public void showSuccess(String o) {
                                if(o != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = youZanBean.objectFromData(o);
                                    Logger.warn("======loginView===1=","=========open/login ===="+youZanBean.isSuccess());
                                    if(youZanBean != null && youZanBean.isSuccess()){
                                        YouzanToken token = new YouzanToken();
                                        token.setAccessToken(youZanBean.getData().getAccess_token());
                                        token.setCookieValue(youZanBean.getData().getCookie_value());
                                        token.setCookieKey(youZanBean.getData().getCookie_key());

                                        //同步身份信息，调用WebView的sync方法
                                        YouzanSDK.sync(context, token);
                                        browser.sync(token);
                                    }
                                }
                            }

                            @Override
                            public void showError(String o) {
                            }
                        };

                        YouzanPresenter youzanPresenterIml = new YouzanPresenter(activity, this, loginView);
                        youzanPresenterIml.initToken(getResources().getString(R.string.post_sid),  PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));

                    }
                }

            }
        });
        browser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The request code is passed through unchanged. onActivityResult hands every code
                // other than 17 to isReceiveFileForWebView.
                startActivityForResult(intent, requestCode);
            }
        });
        browser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                //可以关闭刷新
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
            }
        });
        browser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                //系统分享

                String  text = shareModel.getDesc() + shareModel.getLink();
                // The share text is the description directly followed by the link with no
                // separator. For example, "Sale" and "x" give "Salex".
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    @Override
    protected int getBrowserViewId() {
        return R.id.view;
    }

    @Override
    protected int getBrowserLayoutId() {
        return R.layout.fragment_youzan;
    }



    @Override
    public void onRefresh() {
        // The spinner started by the pull is stopped only by the page-state handler.
        browser.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This holds for request 17 whatever the result code; other requests are chooser results.
        if(requestCode == 17) {

            // After login returns, a new auth handler is subscribed. If the user is now logged in,
            // the token request runs with the account uid. If not, the handler steps the page back
            // when login was required and runs subscribeEvents again.
            browser.subscribe(new AbsAuthEvent() {
                @Override
                public void call(final Context context, boolean needLogin) {
                    if(application.isLogins) {
                        Logger.warn( "======onActivityResult=====subscribe=","=========readApp.isLogins===="+needLogin);
                        ResultView loginView = new ResultView() {
                            @Override
                            public void showSuccess(String o) {
                            }

                            @Override
                            public void showError(String o) {
                                if(o != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = youZanBean.objectFromData(o);
                                    if (youZanBean != null && youZanBean.isSuccess()) {
                                        YouzanToken token = new YouzanToken();
                                        token.setAccessToken(youZanBean.getData().getAccess_token());
                                        token.setCookieValue(youZanBean.getData().getCookie_value());
                                        token.setCookieKey(youZanBean.getData().getCookie_key());

                                        //同步身份信息，调用WebView的sync方法
                                        YouzanSDK.sync(context, token);
                                        browser.sync(token);
                                    }else {
                                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), (youZanBean != null && !StringUtils.isBlank(youZanBean.getMsg())) ? youZanBean.getMsg() : "");
                                    }
                                }
                            }
                        };

                        Account account = getAccountInfo();
                        YouzanPresenter youzanPresenterIml = new YouzanPresenter(activity, this, loginView);

                        if(account != null) {//登录接口
                            String sid = getResources().getString(R.string.post_sid);
                            youzanPresenterIml.login(sid, String.valueOf(account.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                        }
                    } else {
                        Logger.warn( "=======onActivityResult=====", "========else=====" + needLogin);
                        if(needLogin){
                            browser.pageGoBack();
                        }
                        // This re-runs the full subscription of all four handlers, not just the
                        // auth one.
                        subscribeEvents();
                    }
                }
            });
            // The page is reloaded right after subscribing, so auth requests from the reloaded
            // page meet the handler above.
            browser.reload();
        }else {
            Logger.warn( "=======onActivityResult=====", "========requestCode=====" + requestCode);
            // Chooser results are passed on whatever the result code, with the data intent exactly
            // as received.
            browser.isReceiveFileForWebView(requestCode, data);
        }


    }

}
