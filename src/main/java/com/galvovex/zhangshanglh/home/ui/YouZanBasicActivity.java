/*
 * Shows the Youzan mall page in a YouzanBrowser inside a full activity wrapped in pull-to-refresh.
 * initView sets up the window and views and takes the mall URL from the cached config; initData
 * then loads that URL and calls subscribeEvents. subscribeEvents wires the browser's auth, file
 * chooser, page-state and share callbacks. On an auth request, the handler either exchanges the
 * logged-in account for a Youzan token and syncs it into the SDK and the browser, or opens the
 * login screen with request 17. onActivityResult then swaps the handler held in authEvent and
 * reloads the page.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.YouZanBean;
import com.galvovex.zhangshanglh.column.presenter.YouzanPresenter;
import com.galvovex.zhangshanglh.view2.ResultView;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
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

public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Starts as the literal "url" and is replaced in initView only when a config object can be
     * had. initData loads whatever value it holds if that value is not blank.
     */
    public String url = "url";
    YouzanBrowser browser;//有赞容器
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout titleLayout;

    private ThemeData themeData;
    /**
     * The page's auth handler in use: subscribeEvents and onActivityResult replace it, and the
     * browser reaches it through the one auth subscription.
     */
    private AbsAuthEvent authEvent;
    /**
     * Set on the first subscribeEvents call and never cleared, so the browser subscriptions happen
     * once for the activity's life.
     */
    private boolean eventsSubscribed = false;

    public YouZanBasicActivity() {
        // The application context is cast, so the application object must implement ThemeData or
        // construction throws ClassCastException.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void initView() {


        // On Lollipop and later the window draws its own system bar background. The branch below
        // picks a colour from themeGray: 1 takes the grey resource, 0 parses themeColor, and any
        // other value takes the theme colour resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //自定义
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                // A themeGray of 0 with a blank custom colour is switched to 2 on the shared
                // ThemeData. This way parseColor is reached only with a non-blank string.
                themeData.themeGray = 2;
            }
            int color = 0;
            if (themeData.themeGray == 1) {
                color = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException for text it cannot read as a
                // colour.
                color = Color.parseColor(themeData.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
        }
        updateStatusBar();


        browser = (YouzanBrowser) findViewById(R.id.view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        titleLayout = (RelativeLayout) findViewById(R.id.youzan_title_lay);
        titleLayout.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays disabled until the page-state handler in subscribeEvents enables
        // it.
        swipeRefreshLayout.setEnabled(false);

        String values = mCache.getAsString("cache_config");
        // The cached config text is used only when it is non-null, non-empty and not the word
        // "null". A configResponse already held by the application is preferred over parsing the
        // cache again.
        if (values != null && !"null".equalsIgnoreCase(values) && values.length() > 0) {
            ConfigResponse configResponse = themeData.configResponse != null ? themeData.configResponse : ConfigResponse.objectFromData(values);
            if (configResponse != null) {
                // url keeps its default "url" when no config object can be built.
                url = configResponse.youZanMallUrl;
            }
        }

    }


    @Override
    protected void initData() {

        // Handlers are subscribed only when there is a URL to load. The headers are built from the
        // browser's current URL, read before the new page starts loading.
        if (!StringUtils.isBlank(url)) {
            browser.loadUrl(url, WebHeaderUtils.getHeaders(browser.getUrl()));
            subscribeEvents();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }


    @Override//BaseActivity的方法实现
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.youZanLeftName);
    }


    @Override
    public void onBackPressed() {
        // 这里处理回退事件，先尝试回退web，再回退Activity

        if (!browser.pageGoBack()) {
            // pageGoBack returning false means the web history had nothing to step back to, and
            // only then does the activity itself close.
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is turned off only by the page-state handler subscribed in
        // subscribeEvents, not here.
        browser.reload();
    }

    /**
     * Sets the normal auth handler and attaches the auth, chooser, state and share handlers to the
     * browser once. A later call, as from onActivityResult's handler, only sets the auth handler
     * again.
     */
    private void subscribeEvents() {
        // Switches the SDK into debug mode on every call.
        YouzanSDK.isDebug(true);
        // This assignment comes before the eventsSubscribed check. Moving it below the check would
        // stop later calls, such as the one from onActivityResult's handler, from restoring this
        // handler.
        authEvent = new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean needLogin) {

                // Logged in: the presenter's reply is handled in showError, and showSuccess does
                // nothing on this path.
                if (readApp.isLogins) {
                    ResultView loginView = new ResultView() {
                        @Override
                        public void showSuccess(String o) {
                        }

                        @Override
                        public void showError(String o) {

                            // A successful reply becomes a YouzanToken made of access token,
                            // cookie key and cookie value, synced into both the SDK and this
                            // browser. A failed or unparsable reply shows the server message as a
                            // toast, or empty text when there is none.
                            if (o != null) {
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
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),( youZanBean != null && !StringUtils.isBlank(youZanBean.getMsg())) ? youZanBean.getMsg() : "");
                                }
                            }
                        }
                    };

                    // Without a stored account no request is made and the page receives no token.
                    // When an account exists, login gets the sid string resource, the account uid
                    // and the push client id.
                    Account account = getAccountInfo();
                    YouzanPresenter youzanPresenterIml = new YouzanPresenter(activityContext, this, loginView);

                    if (account != null) {//登录接口
                        String sid = getResources().getString(R.string.post_sid);
                        youzanPresenterIml.login(sid, String.valueOf(account.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                } else {
                    // Not logged in but the page needs login: the login screen opens with request
                    // code 17, and onActivityResult treats that code as the return from login.
                    if (needLogin) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                        //跳转登录
                        Intent login = new Intent(activityContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isYouzanLogin", true);
                        bundle.putBoolean("isYouzanFrom", true);
                        login.putExtras(bundle);
                        startActivityForResult(login, 17);
                    } else {

                        // Not logged in and login not required: initToken asks for a token without
                        // a user id. Here the reply is handled in showSuccess and accepted only
                        // when its message equals "success".
                        ResultView loginView = new ResultView() {
                            @Override
                            public void showSuccess(String o) {
                                if (o != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = youZanBean.objectFromData(o);
                                    if (youZanBean != null && youZanBean.getMsg().equals("success")) {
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

                        YouzanPresenter youzanPresenterIml = new YouzanPresenter(activityContext, this, loginView);
                        youzanPresenterIml.initToken(getResources().getString(R.string.post_sid), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));


                    }
                }

            }
        };
        if (eventsSubscribed) {
            return;
        }
        eventsSubscribed = true;

        // The subscribed handler looks up the authEvent field on each call. Replacing the field
        // therefore changes the behaviour without subscribing again.
        browser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {
                authEvent.call(context, needLogin);
            }
        });

        browser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The chooser's request code is passed through unchanged, and its result returns
                // through onActivityResult.
                startActivityForResult(intent, requestCode);
            }
        });

        browser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                //可以关闭刷新
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
        });

        browser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                //系统分享

                String text = shareModel.getDesc() + shareModel.getLink();
                // The share text is the description followed directly by the link with nothing
                // between them. For example, a description "Sale" and link "x" give "Salex".
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                // startActivity throws ActivityNotFoundException when no installed app accepts a
                // text/plain send.
                startActivity(sendIntent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen file from the page's chooser is handed to the browser. The branch after it is
        // taken for request 17 whatever the result code.
        if (requestCode != 17 && resultCode == Activity.RESULT_OK) {
            // Every request other than 17 with RESULT_OK ends here, so the next branch is reached
            // only for request 17. For example, request 17 cancelled goes to the next branch,
            // while request 5 cancelled falls to the last one.
            browser.isReceiveFileForWebView(requestCode, data);
        } else if (resultCode == Activity.RESULT_OK || requestCode == 17) {

            // Replaces the auth handler set by subscribeEvents until this one sets it again.
            authEvent = new AbsAuthEvent() {
                @Override
                public void call(final Context context, boolean needLogin) {

                    // As in the normal handler, the presenter's reply is handled in showError, and
                    // showSuccess is empty.
                    ResultView loginView = new ResultView() {
                        @Override
                        public void showSuccess(String o) {
                        }

                        @Override
                        public void showError(String o) {

                            if (o != null) {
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
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),( youZanBean != null && !StringUtils.isBlank(youZanBean.getMsg())) ? youZanBean.getMsg() : "");
                                }
                            }
                        }
                    };

                    // A stored account after returning from login means the user signed in, so a
                    // token is requested with the account uid. Each run of this handler builds a
                    // new presenter.
                    Account account = getAccountInfo();
                    YouzanPresenter youzanPresenterIml = new YouzanPresenter(YouZanBasicActivity.this, this, loginView);

                    if (account != null) {//登录接口
                        String sid = getResources().getString(R.string.post_sid);
                        youzanPresenterIml.login(sid, String.valueOf(account.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    } else {
                        // Not logged in after returning: if the page needed login it goes back a
                        // page, then the normal auth handler is set again.
                        Logger.warn("=======onActivityResult=====", "========else=====" + needLogin);
                        if (needLogin) {
                            browser.pageGoBack();
                        }
                        subscribeEvents();
                    }
                }
            };
            // The reload comes after the handler swap, so any auth request from the reloaded page
            // reaches the new handler.
            browser.reload();
        } else {
            Logger.warn("=======onActivityResult=====", "========requestCode=====" + requestCode);
            // Reached for a request other than 17 without RESULT_OK, such as a cancelled file
            // choice. Here the browser gets syncNot and no file.
            browser.syncNot();
        }
    }

}
