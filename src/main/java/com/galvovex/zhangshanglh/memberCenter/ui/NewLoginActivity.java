/*
 * Runs the login screen, which offers phone-and-password login and ShareSDK login through QQ,
 * WeChat, Weibo or Facebook, all gated on a privacy-consent checkbox. initView themes the views,
 * restores consent from mCache and registers on EventBus. initData loads the message strings and
 * the saved phone number, then starts LoginPresenter. onClick checks debounce and consent, then
 * either sends the credential map from buildLoginInfo to loginPresenter.login, or authorizes a
 * platform whose onComplete feeds loginWithThirdParty and loginPresenter.loginOthers. Results
 * arrive in loginComplete, which caches the account, posts EventBus messages handled in
 * registLoginToast, and picks the next screen from the launch flags set in handleIntentExtras.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.account.presenter.LoginPresenter;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.jifenMall.MallUrlPresenter;
import com.galvovex.zhangshanglh.jifenMall.MallView;
import com.galvovex.zhangshanglh.login.view.LoginView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.LinkWebViewActivity;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailParam;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.CountryStringUtil;
import com.galvovex.zhangshanglh.util.LocationUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener, TextView.OnEditorActionListener, MallView {

    public static String passWord;
    public static String userName;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @Bind(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;
    @Bind(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @Bind(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;
    @Bind(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;
    @Bind(R.id.btn_regist)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.ll_newlogin_qq)
    LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    LinearLayout llNewloginWb;
    @Bind(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @Bind(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;
    @Bind(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @Bind(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @Bind(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @Bind(R.id.tv_privcay_html)
    TypefaceTextView tv_privcay_html;
    @Bind(R.id.ll_newlogin_facebook)
    LinearLayout ll_newlogin_facebook;
    // 登录逻辑
    private LoginPresenter loginPresenter;

    /**
     * Message strings filled in initData; registLoginToast shows them for message types 6 to 11.
     */
    private String serverErrorInfo, netErrorInfo, mobileEmptyMsg, passwordEmptyMsg, emailFormatErrorMsg, agreeRequiredMsg;
    //隐私信息条款
    private boolean privacyApproved = false;
    //第三方登录的平台
    private String platformName = "";

    //正在加载标志，true,表示正在加载数据，防止正在加载时候响应其他事件操作
    private boolean loading = false;
    //单点的第三方登录授权标志
    private boolean qqAuthorizing = false;
    /**
     * Each per-platform flag is set in authorizePlatform, so a second tap on the same platform
     * only shows the waiting toast. onCancel, onError and a null result in loginComplete clear all
     * four.
     */
    private boolean sinaAuthorizing = false;
    private boolean wechatAuthorizing = false;
    private boolean facebookAuthorizing = false;
    /**
     * Gates onComplete: a platform result that arrives while this is false is dropped. Any key
     * press (onKeyDown) and onDestroy clear it.
     */
    private boolean authorizing = false;

    /**
     * Raw phone text captured by buildLoginInfo; written to the user_info preferences only after a
     * successful phone login.
     */
    private String mobile;
    /**
     * Latest result from loginComplete. registLoginToast cases 12 and 13 read it, and
     * getMalllUrlInfo replaces it with getAccountInfo().
     */
    private Account account = null;
    private MaterialDialog mdDialog;
    // 获得共享参数，用来存储密码和帐号
    private SharedPreferences userPrefs = null;
    /**
     * The typed password passed through CodecUtil.encode in buildLoginInfo. The same value is sent
     * to the server and saved under "password" after a successful phone login.
     */
    private String encryptedPassword = null;
    /**
     * Launch flags read in handleIntentExtras; after a successful login, loginComplete picks where
     * to go from them. newLogin also selects the layout in getLayoutId.
     */
    private Boolean mallCredit = false, youzanLogin = false, youzanFrom = false, askBarLogin = false, topicLogin = false, redirectLogin = false, newLogin = false;
    /**
     * When true, a successful login opens HomeActivity. It is also forwarded to the register
     * screens.
     */
    private boolean needLoginIntoApp = false;

    /**
     * Assigned only inside initView's Lollipop-or-later branch; below that it stays 0.
     */
    int themeColor;
    /**
     * themeGray selects the color: 1 uses the gray resource, 0 parses the themeColor string, and
     * any other value uses the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Built from readApp.configUrl in initProtocolUrls and opened in LinkWebViewActivity by the
     * two protocol links.
     */
    private String protocolUrl = "", privacyUrl = "";

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_left_login_name);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // The right-move event simply closes the screen.
        finish();
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // When post_sid is "syrb" and newLogin is false, the alternate layout is used; every other
        // case uses new_login_activity. Both layouts must contain every id the view binder looks
        // up.
        if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid).equals(("syrb"))) {
            if (!newLogin) {
                return R.layout.new_login_activity_sy;
            } else {
                return R.layout.new_login_activity;
            }
        }
        return R.layout.new_login_activity;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        // Registration delivers any pending sticky CountryInfo or FlagEvent to getCountryCode or
        // RegistToLogin. onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Example: themeGray 0 with themeColor "#D32F2F" gives Color.parseColor of that
            // string. Gray mode 1 ignores the string.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }

        // Consent is restored from the same mCache key that the checkbox click writes. An empty
        // value or "false" unchecks the box. Only "true" (in any case) checks it. Any other text
        // leaves privacyApproved false and the checkbox as the layout set it.
        String isPprove = mCache.getAsString("cache_private_where_or_not_approve");
        if (StringUtils.isEmpty(isPprove) || (!StringUtils.isEmpty(isPprove) && isPprove.equalsIgnoreCase("false"))) {
            Logger.debug("privacy", "没有同意隐私条款，需要取消选择同意按钮");
            privacyApproved = false;
            imgCheckbox.setChecked(false);
        } else if (!StringUtils.isEmpty(isPprove) && !StringUtils.isEmpty(isPprove) && isPprove.equalsIgnoreCase("true")) {
            Logger.debug("privacy", "首页同意了隐私条款，需要选择同意按钮");
            privacyApproved = true;
            imgCheckbox.setChecked(true);
        }

        initProtocolUrls();

        // The callback carries the user's consent choice from the privacy dialog and mirrors it
        // into both the flag and the checkbox, keeping the two in step.
        setmOnPrivacyClickListener(new PrivacyClickListener() {
            @Override
            public void onPrivacyChecked(boolean isAllow) {
                Logger.debug("privacy", "listener :" + isAllow);
                privacyApproved = isAllow;
                imgCheckbox.setChecked(isAllow);
            }
        });

        // 我的设置信息隐私存储
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);

        // 为密码输入框添加输入完毕响应事件
        edtLoginPassword.setOnEditorActionListener(this);
        // Each platform row is shown only when its switch string is exactly "1"; any other value
        // hides it.
        if ("1".equals(getResources().getString(R.string.isShowFacebook))) {
            ll_newlogin_facebook.setVisibility(View.VISIBLE);
        } else {
            ll_newlogin_facebook.setVisibility(View.GONE);
        }
        if ("1".equals(getResources().getString(R.string.isShowQQLogin))) {
            llNewloginQq.setVisibility(View.VISIBLE);
        } else {
            llNewloginQq.setVisibility(View.GONE);
        }

        if ("1".equals(getResources().getString(R.string.isShowWeiXinLogin))) {
            llNewloginWx.setVisibility(View.VISIBLE);
        } else {
            llNewloginWx.setVisibility(View.GONE);
        }

        if ("1".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            llNewloginWb.setVisibility(View.VISIBLE);
        } else {
            llNewloginWb.setVisibility(View.GONE);
        }


        // The heading is hidden only when the QQ, WeChat and Weibo switches are all "0". The
        // Facebook switch is not consulted, so with only Facebook enabled the heading stays
        // visible.
        if ("0".equals(getResources().getString(R.string.isShowQQLogin)) && "0".equals(getResources().getString(R.string.isShowWeiXinLogin)) && "0".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        }

        // In gray mode the icons are loaded and then converted to grayscale; in other modes the
        // layout's own images are kept.
        if (themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.icon_qq).into(ivNewLoginQq);
            Glide.with(this).load(R.drawable.icon_wechat).into(ivNewloginWx);
            Glide.with(this).load(R.drawable.icon_sina).into(ivNewloginWb);
            Glide.with(this).load(R.drawable.ssdk_oks_classic_facebook).into(ivNewloginFacebook);
            ImageUtils.toGrayscale(ivNewloginFacebook);
            ImageUtils.toGrayscale(ivNewloginWb);
            ImageUtils.toGrayscale(ivNewloginWx);
            ImageUtils.toGrayscale(ivNewLoginQq);
        }
        tvThridLoginTopMsg.setTextColor(themeColor);
        tvProtocolHtml.setTextColor(themeColor);
        tv_privcay_html.setTextColor(themeColor);
        // Register button: a white shape with radius 15 and a 1px theme-colored stroke fills the
        // first state slot of createStateDrawable, and the remaining three slots share the pressed
        // resource.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(15);
        gradientDrawable.setStroke(1, themeColor);
        btnRegist.setTextColor(themeColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientDrawable,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        // Login button: the same construction, but the shape is filled with the theme color.
        GradientDrawable btnloginDrawable = new GradientDrawable();
        btnloginDrawable.setColor(themeColor);
        btnloginDrawable.setCornerRadius(15);
        btnloginDrawable.setStroke(1, themeColor);
        btnLogin.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, btnloginDrawable, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        GradientDrawable forgetPassword = new GradientDrawable();
        forgetPassword.setColor(themeColor);
        forgetPassword.setCornerRadius(32);
        forgetPassword.setStroke(1, themeColor);
        // Unlike the buttons, the theme-filled shape sits in the second state slot here, and
        // forgetpwd_nomal fills the other three.
        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.drawable.forgetpwd_nomal), forgetPassword, getResources().getDrawable(R.drawable.forgetpwd_nomal), getResources().getDrawable(R.drawable.forgetpwd_nomal)));

        ColorUtil.tintEditText(edtLoginPassword, themeColor);
        ColorUtil.tintEditText(edtLoginPhone, themeColor);
        // The resource is converted and then split on commas. A two-part result such as
        // "name,code" sets both fields. Any other part count falls back to 中国 and 0086. If the
        // converted string is empty, countryName and countryCode stay null, and buildLoginInfo
        // then sends a null countryCode.
        String selectedDefaultCountry = getResources().getString(R.string.selected_default_contry);
        selectedDefaultCountry = CountryStringUtil.convert(selectedDefaultCountry);
        if (!StringUtils.isEmpty(selectedDefaultCountry)) {
            String[] countryStrs = selectedDefaultCountry.split(",");
            if (countryStrs.length == 2) {
                countryName = countryStrs[0];
                countryCode = countryStrs[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }
        // All four tint states use themeColor, so the box looks themed until its first change.
        imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));

        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // After a change, the first tint state becomes gray while the box is unchecked and
                // the theme color while it is checked; the other three states stay themed.
                imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked ? themeColor : Color.GRAY, themeColor, themeColor, themeColor));
            }
        });
    }

    private void initProtocolUrls() {
        // Both links depend on readApp.configUrl being set before initView runs.
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // 错误信息
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);

        // 手机号为空
        mobileEmptyMsg = getResources().getString(R.string.login_input_mobile);
        // 密码为空
        passwordEmptyMsg = getResources().getString(R.string.login_input_pwd);
        // 邮箱格式错误
        emailFormatErrorMsg = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        // 同意协议
        agreeRequiredMsg = getResources().getString(R.string.login_input_agree);
        //密码不一致
        String isPasswordNotTheSame = getResources().getString(R.string.login_input_pwd_not);

        // 从本地文件中读取电话号码
        String phone = userPrefs.getString("mobile", "");
        // Pre-fills the number saved by loginComplete after the last successful phone login.
        if (!StringUtils.isEmpty(phone)) {
            edtLoginPhone.setText(phone);
        }

        // loginPresenter is assigned only here, so loginWithPhone and loginWithThirdParty rely on
        // initData having run first.
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.start();
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoading() {
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }


    /**
     * loading is cleared before dismissMdDialog because that method will not close the dialog
     * while loading is true.
     */
    public void showException(String exception) {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        loading = false;
        dismissMdDialog();
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), exception);
    }

    @Override
    public void showError(String result) {
        readApp.isLogins = false;
        loading = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissMdDialog();
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), result);
    }

    @Override
    public void showNetError() {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissMdDialog();
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                getResources().getString(R.string.login_neterror));
    }

    @Override
    public void loginComplete(Account accounts, boolean isLoginOthers) {

        if (accounts != null) {

            this.account = accounts;
            readApp.isLoginOthers = isLoginOthers;
            if (!isLoginOthers) {

                // 验证成功
                if (accounts.isSuccess()) {

                    // The account is stored as JSON under "login", replacing any earlier entry.
                    // getAccountInfo() is read further down in this method.
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(accounts));
                    // 取出登录信息字符串
                    String account_str = mCache.getAsString("login");

                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-baseActivity-get-"
                            + account_str);
                    // Type 12 is handled in registLoginToast: it posts a sticky AccountEvent with
                    // this.account, shows the success toast, dismisses the dialog and finishes
                    // unless mallCredit is set.
                    EventBus.getDefault().post(new CommonMessages(12, accounts.getMsg()));

                    readApp.isLogins = true;
                    // 保存密码到本地
                    userPrefs.edit().putString("password", encryptedPassword).apply();
                    userPrefs.edit().putString("mobile", mobile).apply();
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.login_success));
                        finish();
                    } else {
                        // 直接回到所在页面
                        if (youzanLogin || youzanFrom) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new CommonMessages.RedirectEvent(true));
                            Intent intent = new Intent();
                            setResult(17, intent);
                        } else if (askBarLogin || topicLogin || redirectLogin) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new CommonMessages.RedirectEvent(true));
                            finish();
                        } else if (mallCredit || fromDetail) {
                            if (fromDetail) {
                                EventBus.getDefault().postSticky(new NewsDetailParam(0, 0, "from_event", "", 0, null));
                                finish();
                            } else {
                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                getMalllUrlInfo();
                            }
                        } else {
                            Logger.debug("=====isMallCredit====" + mallCredit, "=====isFromDetail====" + fromDetail);
                        }
                    }
                    Account userAccount = getAccountInfo();
                    if (null != userAccount)
                        UserScoreManager.getInstance().requestUserInfo(userAccount.getUid() + "");

                } else {
                    // Phone-login failure: type 13 makes registLoginToast toast account.getMsg()
                    // and try to dismiss the dialog.
                    loading = false;
                    readApp.isLogins = false;
                    EventBus.getDefault().post(new CommonMessages(13, accounts.getMsg()));

                }

            } else {
                // 验证成功
                if (accounts.isSuccess()) {

                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(accounts));

                    readApp.isLogins = true;
                    EventBus.getDefault().postSticky(
                            new CommonMessages.AccountEvent(accounts));
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.login_success));

                    // A first registration commits behavior "1" and then "2"; a returning user
                    // commits only "2".
                    if (accounts.isFirstRegister()) {
                        UserScoreManager.getInstance().commitScoreBehavior("1", accounts.getUid() + "");
                        UserScoreManager.getInstance().commitScoreBehavior("2", accounts.getUid() + "");
                    } else {
                        UserScoreManager.getInstance().commitScoreBehavior("2", accounts.getUid() + "");
                    }

                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.login_success));
                    } else {
                        //直接回到所在页面
                        if (youzanLogin || askBarLogin || topicLogin || redirectLogin) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.login_success));
                        } else if (mallCredit) {
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            getMalllUrlInfo();
                        } else if (fromDetail) {
                            EventBus.getDefault().postSticky(new NewsDetailParam(0, 0, "from_event", "", 0, null));
                        } else {
                            // Default third-party case: when uType is above 0, isMustBingPhone is
                            // "1" and the account has no mobile, NewRegisterActivity2 opens in
                            // bind-phone mode (isBingPhone true, isChangePhone false) before the
                            // user info request.
                            Account account = getAccountInfo();
                            if (account != null) {
                                if (account.getuType() > 0) {

                                    Intent i = new Intent();
                                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && StringUtils.isEmpty(account.getMobile())) {
                                        i = new Intent();
                                        Bundle mBundle = new Bundle();
                                        mBundle.putBoolean("isBingPhone", true);
                                        mBundle.putBoolean("isChangePhone", false);
                                        i.putExtras(mBundle);
                                        i.setClass(activityContext, NewRegisterActivity2.class);
                                        startActivity(i);
                                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                    }
                                }
                                UserScoreManager.getInstance().requestUserInfo(account.getUid() + "");
                            }
                        }
                    }
                    // The third-party success path always finishes here, whichever branch ran
                    // above, including the mallCredit branch whose URL fetch is still pending.
                    finish();
                }
            }
            // A sticky refresh is posted for every non-null result, whether or not the login
            // succeeded.
            EventBus.getDefault()
                    .postSticky(new CommonMessages.RefreshEvent(true));
        } else {
            // Clearing the platform flags lets the user tap a platform again after a failed
            // request.
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            readApp.isLogins = false;
            dismissMdDialog();
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_fail));
        }
        // Every path ends with loading cleared; later dismissMdDialog calls can close the dialog
        // after this.
        loading = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SMS SDK is set up after super.onCreate, so the resources and activityContext it
        // reads are available.
        initSmsSdk();
    }


    private void initSmsSdk() {
        // MobSDK is initialised with the app key and secret from string resources. Each onCreate
        // registers a new SmsEventHandler.
        MobSDK.init(activityContext, getResources().getString(R.string.login_appkey),
                getResources().getString(R.string.login_appsecret));
        SMSSDK.registerEventHandler(new SmsEventHandler());
    }

    /**
     * Static, so the handler holds no reference to the activity. It only forwards SMS SDK
     * callbacks to EventBus as EmptyResultEvent.
     */
    private static class SmsEventHandler extends EventHandler {
        @Override
        public void afterEvent(final int event, final int result,
                               final Object data) {
            EventBus.getDefault().post(
                    new CommonMessages.EmptyResultEvent(event, result, data));
        }
    }

    /**
     * A non-cancelable, indeterminate progress dialog; each call replaces the mdDialog reference.
     */
    private void showMdDialog(String content) {
        com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog.Builder builder = new com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog.Builder(
                NewLoginActivity.this);
        builder.content(content);
        builder.cancelable(false);
        builder.widgetColor(themeColor);
        builder.progress(true, 0);
        builder.typeface(ReaderApplication.getInstace().getTypeface(),
                ReaderApplication.getInstace().getTypeface());
        mdDialog = builder.show();
    }

    private void dismissMdDialog() {
        // The dialog closes only when it is showing and no phone login is loading.
        if (null != mdDialog && mdDialog.isShowing() && !loading)
            mdDialog.dismiss();
    }

    /**
     * Checks run in order: consent, empty phone, phone length, empty password. Only when all pass
     * is a request sent.
     */
    private void loginWithPhone() {
        if (!privacyApproved) {
            if (!privacyApproved) {
                showPrivacyDialog();
            }
            return;
        }
        /* 判断用户名是否为空 */
        if (edtLoginPhone.getText().toString().trim().equals("")) {
            com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog.Builder builder = new com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog.Builder(
                    activityContext);
            builder.content(getResources().getString(R.string.login_input_mobile));
            builder.positiveText(getString(R.string.base_sure));
            builder.positiveColor(themeColor);
            builder.onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog, DialogAction which) {
                }
            });
            builder.typeface(ReaderApplication.getInstace().getTypeface(),
                    ReaderApplication.getInstace().getTypeface());
            builder.show();
            return;
        }
        // Example: a 12-character number such as "138001380001" only gets the phone-error toast.
        // Length is not checked for a lower bound.
        if (edtLoginPhone.getText().toString().trim().length() > 11) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_phone_error));
        }
        /* 判断密码是否为空 */
        else if (edtLoginPassword.getText().toString().trim()
                .equals("")) {
            // Type 10 makes registLoginToast show passwordEmptyMsg.
            EventBus.getDefault().post(new CommonMessages(10, ""));
        } else {
            // loading is set before the dialog opens, so other events cannot dismiss it until
            // loginComplete, showError or showException clears the flag.
            loading = true;

            showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
            loginPresenter.login(buildLoginInfo());
        }

    }


    /** 跳转注册界面 */
    private void goToRegister() {
        // 如果屏蔽连续点击
        if (ViewUtil.isFastClick())
            return;
        ReaderApplication.isForget = false;
        // When post_sid equals verify_base_user_sid, registration goes through
        // UserInfoVerifyActivity; otherwise it goes to NewRegisterActivity2 with an empty otherID.
        // Both pass mode 0 and need_login_into_app.
        if (getResources().getString(R.string.post_sid).equals(getResources().getString(R.string.verify_base_user_sid))) {
            Intent i = new Intent(activityContext, UserInfoVerifyActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("isForgetOrRegist", 0);
            mBundle.putBoolean("need_login_into_app", needLoginIntoApp);
            i.putExtras(mBundle);
            startActivity(i);
        } else {
            Intent i = new Intent(activityContext, NewRegisterActivity2.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("isForgetOrRegist", 0);
            mBundle.putString("otherID", "");
            mBundle.putBoolean("need_login_into_app", needLoginIntoApp);
            i.putExtras(mBundle);
            startActivity(i);
        }

    }

    private void goToForgetPassword() {
        // 如果屏蔽连续点击
        if (ViewUtil.isFastClick())
            return;
        // The static isForget flag and mode 2 put NewRegisterActivity2 into password reset,
        // pre-filled with the trimmed phone.
        ReaderApplication.isForget = true;
        Intent i = new Intent(activityContext, NewRegisterActivity2.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("isForgetOrRegist", 2);
        mBundle.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        i.putExtras(mBundle);
        startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(CommonMessages messageEvent) {
        // Type 5, which onComplete posts, has no case here and is ignored.
        switch (messageEvent.type) {
            case 2:

                showToast(messageEvent.message);

                break;
            case 3:

                showToast(getResources().getString(R.string.auth_cancel));
                dismissMdDialog();
                break;
            case 4:

                showToast(getResources().getString(R.string.auth_error));
                dismissMdDialog();
                break;

            case 6:

                showToast(serverErrorInfo);
                break;
            case 7:

                showToast(netErrorInfo);
                break;
            case 8:

                showToast(mobileEmptyMsg);
                break;
            case 9:

                showToast(emailFormatErrorMsg);
                break;
            case 10:

                showToast(passwordEmptyMsg);
                break;
            case 11:

                showToast(agreeRequiredMsg);
                break;
            // Example: with mallCredit true and fromDetail false the screen stays open for the
            // mall URL; with fromDetail true it closes either way.
            case 12:
                EventBus.getDefault().postSticky(
                        new CommonMessages.AccountEvent(account));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_success));
                dismissMdDialog();
                if (!mallCredit) {
                    finish();
                }
                if (fromDetail) {
                    finish();
                }
                break;
            case 13:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        account.getMsg());
                dismissMdDialog();
                break;

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(CommonMessages.FlagEvent loginMessageEvent) {
        // The sticky event is removed on delivery so it is not replayed to a later registration.
        EventBus.getDefault().removeStickyEvent(loginMessageEvent);
        if (loginMessageEvent.flag) {
            finish();
        }
    }

    /**
     * The marker string picks which per-platform flag to set. Only the Facebook marker is compared
     * ignoring case, and null or unknown markers set none. removeAccount(true) drops stored
     * authorization so each attempt authorizes again. showUser(null) requests the user's profile,
     * which comes back as ACTION_USER_INFOR through onComplete, onError or onCancel.
     */
    private void authorizePlatform(Platform plat, String authorize) {
        authorizing = true;
        Logger.info("NewLoginActivity", "authorize执行了");
        Logger.info("NewLoginActivity", "plat==" + plat.toString() + "-authorize-" + authorize);
        if (authorize != null && authorize.equals("isAuthorizeQQ")) {
            qqAuthorizing = true;
        } else if (authorize != null && authorize.equals("isAuthorizeSina")) {
            sinaAuthorizing = true;
        } else if (authorize != null && authorize.equals("isAuthorizeWechat")) {
            wechatAuthorizing = true;
        } else if (authorize != null && authorize.equalsIgnoreCase("isAuthorizeFacebook")) {
            facebookAuthorizing = true;
        }
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only a cancelled user-info request resets the flags and posts type 3, which toasts and
        // dismisses the dialog.
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            EventBus.getDefault().post(
                    new CommonMessages(3,
                            getResources()
                                    .getString(R.string.auth_cancel)));
        }

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Results are dropped unless authorizing is still true. The toast name and the
        // announcement run only for user-info actions, but the login step below runs for any
        // action.
        if (authorizing) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(new CommonMessages(5, getResources().getString(R.string.auth_complete)));

                String platformNameToast = "";
                // QQ, Weibo and WeChat get localized names; Facebook and anything else show
                // platform.getName().
                if (QZone.NAME.equals(platform.getName())) {
                    platformNameToast = "QQ";
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    platformNameToast = getResources().getString(
                            R.string.ssdk_sinaweibo);
                } else if (Wechat.NAME.equals(platform.getName())) {
                    platformNameToast = getResources().getString(
                            R.string.weixin);
                } else {
                    platformNameToast = platform.getName();
                }
                EventBus.getDefault().post(
                        new CommonMessages(2, getResources().getString(
                                R.string.logining,
                                platformNameToast)));
            }
            Logger.info("NewLoginActivity", "res===" + res);
            Logger.info("NewLoginActivity", "User Name===" + platform.getDb().getUserName());
            Logger.info("NewLoginActivity", "User ID===" + platform.getDb().getUserId());
            // platformName is matched against substrings of platform.toString(), with "facebook"
            // in lower case. An unmatched platform keeps the previous platformName, which starts
            // as "".
            if (platform.toString().contains("SinaWeibo")) {
                platformName = "SinaWeibo";
            } else if (platform.toString().contains("QZone")) {
                platformName = "QZone";
            } else if (platform.toString().contains("Wechat")) {
                platformName = "Wechat";
            } else if (platform.toString().contains("facebook")) {
                platformName = "facebook";
            }
            loginWithThirdParty(platformName, res, platform.getDb().getUserId());
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {

        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            EventBus.getDefault()
                    .post(new CommonMessages(4,
                            getResources().getString(R.string.auth_error)));
        }
        // The stack trace is printed for every action, not only user-info errors.
        t.printStackTrace();

    }

    private void loginWithThirdParty(String flag,
                                     HashMap<String, Object> res, String userId) {

        // Both login flags are raised before the server answers; showError, showException and a
        // failed loginComplete lower them again.
        readApp.isLogins = true;
        ReaderApplication.isThirdParyLogin = true;
        // 1）新浪微博，type=1；
        // 2）QQ，type=2；
        // 3）微信，type=3；
        // 4）facebook，type=4
        String NICKNAME = "";
        String userPhoto = "";
        String type = "";

        // A null or empty profile map sends no request, so no result callback follows for this
        // attempt.
        if (null != res && res.size() > 0) {// 分平台解析第三方返回数据Map
            if (flag.equals("QZone")) {// QQ,

                type = "2";

                NICKNAME = MapUtils.getString(res, "nickname");

                userPhoto = MapUtils.getString(res, "figureurl_qq_2");
            } else if (flag.equals("SinaWeibo")) {// 新浪微博,

                type = "1";

                NICKNAME = MapUtils.getString(res, "name");

                userPhoto = MapUtils.getString(res, "avatar_large");
            } else if (flag.equals("Wechat")) {// 微信,

                type = "3";

                NICKNAME = MapUtils.getString(res, "nickname");

                userPhoto = MapUtils.getString(res, "headimgurl");
            } else if (flag.equals("facebook")) {//facebook

                type = "4";

                NICKNAME = MapUtils.getString(res, "nickname");

                userPhoto = MapUtils.getString(res, "headimgurl");
            }

            // Example: a 15-character nickname keeps its first 12 characters.
            // buildThirdPartyParams applies the same cut again.
            if (null != NICKNAME && NICKNAME.length() > 12) {
                NICKNAME = NICKNAME.substring(0, 12);
            }

            Logger.info("NewLoginActivity", "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto+",userId===" + userId);

            // The platform user id is cached under "thirdPartyUserId" before the request;
            // buildThirdPartyParams also caches it as "thirdCode".
            mCache.put("thirdPartyUserId", userId);
            loginPresenter.loginOthers(buildThirdPartyParams(type, NICKNAME, userId),
                    userPhoto);

        }

    }

    /**
     * The map sends the platform user id as "code" and the platform number as "uType", along with
     * sid, the nickname and the current city from LocationUtil.
     */
    private HashMap buildThirdPartyParams(String type, String nickName, String userId) {
        HashMap<String, String> thirdPartyParams = new HashMap<String, String>();
        thirdPartyParams.put("sid", getResources().getString(R.string.post_sid));
        thirdPartyParams.put("code", userId);
        mCache.put("thirdCode", userId);
        thirdPartyParams.put("uType", type);
        if (nickName != null && nickName.length() > 12) {
            nickName = nickName.substring(0, 12);
        }
        thirdPartyParams.put("nickName", nickName);
        thirdPartyParams.put("owncity", LocationUtil.getLocCityName());
        return thirdPartyParams;
    }


    private void showToast(String back) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), back);
    }

    private HashMap<String, String> buildLoginInfo() {
        // Apart from building the map, this sets the encryptedPassword and mobile fields that
        // loginComplete later saves. The password is sent untrimmed, even though the empty check
        // uses trim.
        encryptedPassword = CodecUtil.encode(edtLoginPassword.getText().toString());
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        mobile = edtLoginPhone.getText().toString();

        String password = encryptedPassword;// 密码加密

        // 构建需要发送的登录信息
        loginInfo.put("countryCode", countryCode);
        loginInfo.put("mobile", mobile);
        loginInfo.put("password", password);
        loginInfo.put("sid", getResources().getString(R.string.post_sid));
        return loginInfo;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // keyEvent is null for plain IME actions, hence the null check before the Enter
        // comparison. Both the GO action and Enter start loginWithPhone and consume the event.
        if (actionId == EditorInfo.IME_ACTION_GO
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            loginWithPhone();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 正在登录时不响应按键
        if (loading)
            return false;
        if (authorizing)
            authorizing = false;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed only when loading is false; see dismissMdDialog.
        dismissMdDialog();
        authorizing = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(CommonMessages.CountryInfo countryCodeMessageEvent) {
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;
        // "中国大陆" is shortened to "中国" for display only; countryCode is kept as sent.
        if (countryName.equals("中国大陆")) countryName = "中国";
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }


    @OnClick({R.id.ll_newlogin_qq, R.id.ll_newlogin_wx, R.id.btn_regist, R.id.ll_newlogin_wb,
            R.id.btn_login, R.id.newlogin_forget_password, R.id.newlogin_forget_password_tv,
            R.id.tv_login_country_code, R.id.ll_newlogin_facebook, R.id.img_checkbox,
            R.id.tv_protocol_html, R.id.tv_privcay_html})
    public void onClick(View view) {
        // The platform and register cases share one order: a fast-click check, then consent, then
        // the per-platform flag. The flag shows a waiting toast instead of starting a second
        // authorization.
        switch (view.getId()) {
            case R.id.ll_newlogin_qq:
                if (ViewUtil.isFastClick())
                    return;
                //隐私条款
                if (!privacyApproved) {
                    showPrivacyDialog();
                    return;
                }
                if (qqAuthorizing) {
                    ToastUtils.showShort(activityContext, getResources().getString(R.string.login_waiting));
                } else {
                    showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                    Platform qZone = new QZone();
                    authorizePlatform(qZone, "isAuthorizeQQ");
                }
                break;
            case R.id.ll_newlogin_wx:
                if (ViewUtil.isFastClick())
                    return;
                if (!privacyApproved) {
                    showPrivacyDialog();
                    return;
                }
                if (wechatAuthorizing) {
                    ToastUtils.showShort(activityContext, getResources().getString(R.string.login_waiting));
                } else {
                    showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                    Platform wechat = new Wechat();
                    authorizePlatform(wechat, "isAuthorizeWechat");
                }
                break;
            case R.id.btn_regist:
                if (ViewUtil.isFastClick())
                    return;
                if (!privacyApproved) {
                    showPrivacyDialog();
                    return;
                }
                goToRegister();
                break;
            case R.id.ll_newlogin_wb:
                if (ViewUtil.isFastClick())
                    return;
                if (!privacyApproved) {
                    showPrivacyDialog();
                    return;
                }
                if (sinaAuthorizing) {
                    ToastUtils.showShort(activityContext, getResources().getString(R.string.login_waiting));
                } else {
                    showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                    Platform sinaWeibo = new SinaWeibo();
                    authorizePlatform(sinaWeibo, "isAuthorizeSina");
                }
                break;
            // Both forget-password ids skip the debounce here because goToForgetPassword runs its
            // own.
            case R.id.newlogin_forget_password:
                goToForgetPassword();
                break;
            case R.id.newlogin_forget_password_tv:
                goToForgetPassword();
                break;
            case R.id.btn_login:
                //如果屏蔽连续点击
                if (ViewUtil.isFastClick())
                    return;
                // The consent check for phone login happens inside loginWithPhone.
                loginWithPhone();
                break;
            case R.id.ll_newlogin_facebook:
                if (ViewUtil.isFastClick())
                    return;
                if (!privacyApproved) {
                    showPrivacyDialog();
                    return;
                }
                if (facebookAuthorizing) {
                    ToastUtils.showShort(activityContext, getResources().getString(R.string.login_waiting));
                } else {
                    showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                    Platform facebook = new Facebook();
                    authorizePlatform(facebook, "isAuthorizeFacebook");
                }
                break;
            case R.id.tv_login_country_code:
                if (ViewUtil.isFastClick())
                    return;
                // The chosen country returns as a sticky CountryInfo event, which getCountryCode
                // receives.
                Intent toCountryChoice = new Intent(activityContext, CountryCodeChoiceActivity.class);
                Bundle data = new Bundle();
                data.putString("currentCode", countryCode);
                toCountryChoice.putExtras(data);
                startActivity(toCountryChoice);
                break;

            case R.id.tv_protocol_html:
                if (ViewUtil.isFastClick())
                    return;
                Intent in = new Intent(this, LinkWebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("url", protocolUrl);
                b.putString("title", getResources().getString(R.string.user_rule));
                b.putBoolean("isShowShare", false);
                in.putExtras(b);
                startActivity(in);
                break;
            case R.id.tv_privcay_html:
                if (ViewUtil.isFastClick())
                    return;
                Intent inPrivacy = new Intent(this, LinkWebViewActivity.class);
                Bundle bPrivacy = new Bundle();
                bPrivacy.putString("url", privacyUrl);
                bPrivacy.putString("title", getResources().getString(R.string.privacy_title_nor));
                bPrivacy.putBoolean("isShowShare", false);
                inPrivacy.putExtras(bPrivacy);
                startActivity(inPrivacy);
                break;
            case R.id.img_checkbox:
                // Toggles consent and persists "true" or "false" under the key initView reads, so
                // the choice survives reopening the screen.
                if (!privacyApproved) {
                    privacyApproved = true;
                    imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");
                } else {
                    privacyApproved = false;
                    imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                }
                break;
        }
    }

    /**
     * Set in initView and getCountryCode; countryCode is sent with every phone login.
     */
    private String countryName;
    private String countryCode;

    @Override
    public void getHomeMallUrl(String url) {
        // An empty URL leaves the screen open with the dialog still showing.
        if (!StringUtils.isEmpty(url)) {
            EventBus.getDefault().postSticky(new CommonMessages.RedirectUrlEvent(url));
            dismissMdDialog();
            finish();
        }

    }

    private MallUrlPresenter mallPresenter;
    private String redirectUrl;
    private boolean fromDetail;


    @Override
    protected void handleIntentExtras(Bundle b) {
        // Missing booleans read as false. youzanFrom and newLogin are only overwritten when their
        // key is present.
        mallCredit = b.getBoolean("isMallCredit");
        youzanLogin = b.getBoolean("isYouzanLogin");
        if (b.containsKey("isYouzanFrom"))
            youzanFrom = b.getBoolean("isYouzanFrom");
        askBarLogin = b.getBoolean("isAskBarLogin");
        topicLogin = b.getBoolean("isTopicLogin");
        redirectLogin = b.getBoolean("isRedirectLogin");
        redirectUrl = b.getString("redirect");
        fromDetail = b.getBoolean("isdetail");
        needLoginIntoApp = b.getBoolean("need_login_into_app", false);
        if (b.containsKey("isNewLogin")) {
            newLogin = b.getBoolean("isNewLogin");
        }
    }

    /**
     * A new presenter is created on each call. The uid is sent only when isLogins is true and an
     * account is cached; otherwise an empty id is sent with redirectUrl.
     */
    public void getMalllUrlInfo() {
        account = getAccountInfo();
        mallPresenter = new MallUrlPresenter(this);
        mallPresenter.start();
        if (readApp.isLogins && account != null) {//商城地址拼装的时候注意是否登录(id)
            mallPresenter.fetchHomeMallUrl(account.getUid() + "", redirectUrl);
        } else {
            mallPresenter.fetchHomeMallUrl("", redirectUrl);
        }
    }
}
