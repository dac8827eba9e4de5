/*
 * Shows a WeChat subscribe-message campaign page in a web view and runs the exchange between that
 * page, WeChat and the server. initData loads the page URL from the entry that handleIntentExtras
 * stored, with the user id and push device id appended. PageWebViewClient reads non-http links as
 * page commands: log in or send user info, start a WeChat subscribe request, open the invite page,
 * or close. The WeChat answer comes back as a sticky EventBus event and is posted through
 * WxPresenter. sendWxSubMsgResult then reports the outcome to the page through notifyWxSubResult,
 * while the pendingUserInfoPost and subscribeRequested flags carry state across onResume.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.column.presenter.WxPresenter;
import com.galvovex.zhangshanglh.view2.WxSubscribeView;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.ColumnCache;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.home.model.HomeWxResponse;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.util.InviteUrlBuilder;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 描述：首页微信订阅消息活动页
 */
public class HomeWxHuodongActivity  extends WebViewBaseActivity implements WxSubscribeView {

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;

    /**
     * pageFinished latches true at the first page finish that is not preceded by one of the load
     * errors that set loadFailed; onPageFinished uses both flags to pick the error or web layout.
     */
    private boolean pageFinished = false;
    private boolean loadFailed = false;
    /**
     * Set when the page asks for login info; onResume then pushes the user info once, covering a
     * return from the login screen.
     */
    private boolean pendingUserInfoPost = false;
    private HomeWxResponse.WxListEntity wxMsgEntry;
    private String webUrl;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private Account account;
    private int toolbarColor;
    private IWXAPI wxApi;
    private WxPresenter subscribePresenter;
    /**
     * Filled only by getWxSubmsg from the WeChat event and read by submitSubscribeData.
     */
    private String openId, templateId, scene;
    /**
     * True from requestWxSubscribe until the WeChat event arrives; if the user comes back first,
     * onResume reports result 2 to the page.
     */
    private boolean subscribeRequested = false;

    /**
     * Back steps through web history first, and closes the screen only when no history is left.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    // If the page reached by going back is the campaign URL, it is reloaded so
                    // that it shows current state instead of a cached view.
                    if (webView.getUrl().contains(webUrl)){
                        webView.reload();
                    }
                }else {
                    onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Must run before requestWxSubscribe, because sendReq goes through this registered API object;
     * initData calls it first.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wxAppID), true);
        wxApi.registerApp(getResources().getString(R.string.wxAppID));
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);

        // Below Lollipop, toolbarColor keeps its default 0, so the toolbar and buttons get that
        // value as their background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 未配置主题色时改用默认主题色
            if (theme.themeGray == 0) {
                if (StringUtils.isEmpty(theme.themeColor)) {
                    theme.themeGray = 2;
                }
            }

            // 0:配置的主题色 1:灰色 其他:默认主题色
            if (theme.themeGray == 1) {
                toolbarColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (theme.themeGray == 0) {
                    toolbarColor = Color.parseColor(theme.themeColor);
                } else {
                    toolbarColor = getResources().getColor(R.color.theme_color);
                }
            }
        }

        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(toolbarColor);
        imgLeftNavagationBack.setBackgroundColor(toolbarColor);
        mToolbar.setBackgroundColor(toolbarColor);
        updateStatusBar();
        // The web view is created by the base class and only attached to this container here,
        // after the toolbar is styled.
        flWebView.addView(webView);

        subscribePresenter = new WxPresenter(this, this);

        // The subscriber is sticky, so a WeChat result posted while this screen was not registered
        // is still delivered at registration; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initWxApi();
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeProgressClient());

        // Without an entry or a non-empty URL nothing is loaded and the page stays blank.
        if (wxMsgEntry != null && !StringUtils.isEmpty(wxMsgEntry.getWxMsgUrl())){
            webUrl = wxMsgEntry.getWxMsgUrl();

            account = getAccountInfo();
            if (account != null) {
                webUrl = webUrl + "&uid=" + account.getUid();
            } else {
                webUrl = webUrl + "&uid=0";
            }
            webUrl = webUrl + "&deviceid=" + PushManager.getInstance().getClientid(this);

            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setUserAgentString(WebHeaderUtils.getUserAgent());
            webView.loadUrl(webUrl, WebHeaderUtils.getHeaders(webView.getUrl()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after a return from NewLoginActivity, which was opened while this flag was set.
        if (pendingUserInfoPost) {
            pushUserInfoToWeb();
            pendingUserInfoPost = false;
        }
        webView.onResume();

        // A subscribe request is still open when the user comes back without a WeChat event; the
        // page is told 2, but only while ColumnCache reports not loaded.
        if (!ColumnCache.getInstance().loaded && subscribeRequested){
            notifyWxSubResult(2);
            subscribeRequested = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // The web view is detached from its container before it is destroyed.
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

    /**
     * Marks the request as open before sending, so onResume can detect a return without a result
     * even when sendReq fails.
     */
    private void requestWxSubscribe(){
        subscribeRequested = true;
        try {
            final SubscribeMessage.Req req = new SubscribeMessage.Req();
            // Gives a scene from 0 to 9999; for example Math.random() of 0.12345 gives 1234.
            req.scene = (int) (Math.random() * 10000) ; //这里使用随机模拟不同的场景值
            req.templateID = getResources().getString(R.string.wxAppTemplateID);

            // A random five-character string, URL-encoded, goes in the reserved field. Any
            // exception is swallowed, so the page gets no result in that case.
            req.reserved = URLEncoder.encode(StringUtils.randomString(5), "UTF-8");//随机字符串
            boolean wxSubResult = wxApi.sendReq(req);
            Logger.info(simpleClassName,simpleClassName + ",pullWXAuth-result:" + wxSubResult);
        } catch (Exception e) {

        }
    }

    /**
     * Presenter callback with the server's JSON reply: a true "success" shows a toast and notifies
     * 1, otherwise the server "msg" is shown and 0 is notified. Unparsable text notifies nothing.
     */
    @Override
    public void sendWxSubMsgResult(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            Logger.info(simpleClassName,simpleClassName + ",onSuccess-result:" + jObj.toString());
            if (jObj.optBoolean("success")) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "发送成功" );
                notifyWxSubResult(1);
            } else{
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), jObj.optString("msg"));
                notifyWxSubResult(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the form for the subscribe-message post from the WeChat event fields, the app's
     * WeChat credentials and a signature. An exception while filling the map is only logged, and
     * the map is still submitted with whatever entries were added.
     */
    private void submitSubscribeData() {
        HashMap<String, String> wxPostData = new HashMap<>();
        String uid = "0";

        Account account = getAccountInfo();
        if (account != null) {
            uid = String.valueOf(account.getUid());
        }

        try {
            wxPostData.put("sid", getResources().getString(R.string.post_sid));
            wxPostData.put("uid", uid);
            wxPostData.put("wxMsgID", String.valueOf(wxMsgEntry.getWxMsgID()));

            wxPostData.put("openid", openId);
            wxPostData.put("template_id", templateId);
            wxPostData.put("scene", scene);
            wxPostData.put("wx_appid", getResources().getString(R.string.wxAppID));
            wxPostData.put("wx_appsecret", getResources().getString(R.string.wxAppSecret));
            // Unlike the page URL, which always gets a deviceid, the form only carries it when the
            // push client id is non-empty.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(this))) {
                wxPostData.put("deviceid", PushManager.getInstance().getClientid(this));
            }

            // The signature input is sid, uid and message id joined with no separator; sid "s1",
            // uid "15" and id 7 give "s1157", which is encoded and then signed.
            String signSortData = getResources().getString(R.string.post_sid) + uid + String.valueOf(wxMsgEntry.getWxMsgID());
            signSortData = CodecUtil.encode(signSortData);

            String sign = SignUtil.sign("YOUR_SIGN_KEY", signSortData);
            wxPostData.put("sign", sign);
        } catch (Exception e) {
            Logger.info(simpleClassName,simpleClassName + e.getMessage());
        }

        subscribePresenter.submitWxSubMsg(wxPostData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_huodong;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // The cast assumes the extra under "wx_activity_key" is a WxListEntity; an absent key
        // leaves wxMsgEntry null, so no page loads.
        wxMsgEntry = (HomeWxResponse.WxListEntity)bundle.getSerializable("wx_activity_key");
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        if (wxMsgEntry != null && !StringUtils.isEmpty(wxMsgEntry.getWxMsgPageTitle())){
            return wxMsgEntry.getWxMsgPageTitle();
        }else{
            return "";
        }
    }

    /**
     * Delivered on the main thread. Clearing subscribeRequested first stops onResume from also
     * reporting 2, and the sticky event is removed after use so a later registration does not
     * submit it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWxSubmsg(CommonMessages.MiniProgramParams event)  {
        if (event != null) {
            subscribeRequested = false;
            openId = event.openid;
            templateId = event.templateId;
            String reserved = event.reserved;
            scene = event.scene;

            submitSubscribeData();

            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);

            // In grey mode the error image is drawn with saturation 0, which matches the grey
            // toolbar.
            if (theme.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(colorFilter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when no user is logged in; otherwise it builds a script from the account and
     * the stored password (default "0") and runs it in the page on the UI thread.
     */
    private void pushUserInfoToWeb() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfoPost = false;
                    // only a page of the site the screen was opened with gets the reader, and not over plain http when that site is https
                    if (!WebHeaderUtils.isPageOfSite(webView.getUrl(), webUrl)) {
                        return;
                    }
                    SharedPreferences userInfoPrefers = getSharedPreferences("user_info", MODE_PRIVATE);
                    String password = userInfoPrefers.getString("password", "0");
                    String jsPostUserInfo = WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, password));
                    Logger.info(simpleClassName,simpleClassName + ",postUserInfo");
                    webView.loadUrl(jsPostUserInfo, WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     *
     * @param success 0=fail 1=success 2=returned after a subscribe request
     */
    private void notifyWxSubResult(final int success) {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfoPost = false;
                    String wxNotifyH5 = "javascript: notifyWXSubMsgSended('" + success + "')";
                    Logger.info(simpleClassName,simpleClassName + ",wxNotifyH5:" + wxNotifyH5);
                    webView.loadUrl(wxNotifyH5, WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * The indicator colour follows the same theme rule as the toolbar, and the indicator hides
     * only when progress reaches 100.
     */
    private class WebChromeProgressClient extends FileChooserChromeClient {
        private WebChromeProgressClient(){
            super(HomeWxHuodongActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            }else {
                if (theme.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
                } else {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Every URL is handled here and true is returned, so the web view never follows a link on its
     * own.
     */
    private class PageWebViewClient extends BaseWebViewClient {

        private PageWebViewClient(){
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.info(simpleClassName,simpleClassName + ",url:" + url);
            // 特定类型的链接交给外部应用打开

            if (!StringUtils.isEmpty(url) && CommonUtil.isCommonFileSuffix(CommonUtil.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.error(simpleClassName, simpleClassName + ",no app to open:" + url);
                }
                return true;
            }

            // Web links load in this view with the app headers.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebHeaderUtils.getHeaders(webView.getUrl()));
            } else {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    if ((url.toLowerCase().contains("checkuserlogin"))) {
                        // A guest is sent to login with pendingUserInfoPost set, so onResume sends
                        // the info after the return; a logged-in user gets it at once.
                        if (getAccountInfo() == null) {
                            pendingUserInfoPost = true;
                            Intent intent = new Intent();
                            intent.setClass(HomeWxHuodongActivity.this, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
							bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                        } else {
                            pendingUserInfoPost = true;
                            pushUserInfoToWeb();
                        }
                    }
                     else if ((url.toLowerCase().contains("sendwxsubmsg"))) {
                        requestWxSubscribe();
                    }else if (url.toLowerCase().contains("goshareinvitecode")) {
                         webView.loadUrl(InviteUrlBuilder.buildInviteUrl(), WebHeaderUtils.getHeaders(webView.getUrl()));
                    }
                    else if (url.toLowerCase().contains("gohomenews")) {
                        finish();
                    }
                }
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);

            // Only these three codes set loadFailed; any error still shows the error layout right
            // away.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Nothing here resets loadFailed, so if one of those errors came before the first
            // finish, every later finish keeps the error layout.
            if (!pageFinished && !loadFailed) {
                pageFinished = true;
            }

            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }

            webView.canGoBack();
        }
    }
}
