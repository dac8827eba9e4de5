/*
 * Runs one phone-number screen for creating an account, resetting a password, binding a phone to a
 * third-party login, or changing that bound phone, chosen by the extras that start it. The user
 * asks for a code by SMS or by voice. The code is checked against a locally made value, against a
 * decrypted value sent by the server, or through the SMS SDK, whose result returns as an EventBus
 * event; a passing check leads to submitRegister. submitRegister calls one of three presenters,
 * and their callbacks (registComplete, forgetPwd, modifyInfo, loginComplete) finish the flow, a
 * successful registration going on to log in. Click handlers, presenter callbacks and the
 * one-second countdownHandler share mutable state such as countdownSeconds, the sent flags,
 * voiceMode and the static cachedCode.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.account.presenter.LoginPresenter;
import com.galvovex.zhangshanglh.account.presenter.PersonalInfoPresenter;
import com.galvovex.zhangshanglh.account.presenter.RegistPresenter;
import com.galvovex.zhangshanglh.login.view.LoginView;
import com.galvovex.zhangshanglh.login.view.ModifyInfoView;
import com.galvovex.zhangshanglh.login.view.RegisterView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.beans.ValidateCodeResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.util.CountryStringUtil;
import com.galvovex.zhangshanglh.util.LocationUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.mob.MobSDK;
import com.youzan.androidsdk.YouzanSDK;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements three view interfaces so the register, login and personal-info presenters, each built
 * with this in initView, can all report their results back to this one activity.
 */
public class NewRegisterActivity2 extends BaseActivity implements RegisterView, LoginView, ModifyInfoView {

    //为用户注册账号
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @Bind(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @Bind(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @Bind(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @Bind(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @Bind(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @Bind(R.id.iv_regist_shareto_code)
    ImageView ivRegistShareToCode;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    @Bind(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @Bind(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @Bind(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @Bind(R.id.tv_vercode_get_null)
    TextView tvVercodeNull;
    @Bind(R.id.tv_voice_regist)
    TextView tvVoiceCode;
    @Bind(R.id.lay_regist_pwd_show)
    LinearLayout layPwdShow;//密码框
    @Bind(R.id.iv_regist_pwd_show)
    ImageView ivPwdShow;
    @Bind(R.id.tv_role_regist)
    TextView tvRole;

    /**
     * shareToCode, PASSWORD and PASSWORD_CONFIRM are read from the form in submitRegister.
     * registComplete, registInvitedCode and loginComplete reuse PASSWORD afterwards, so they rely
     * on submitRegister having run first.
     */
    public String shareToCode;
    public String PASSWORD;// 密码
    public String PASSWORD_CONFIRM;//确认密码
    /**
     * Set in loginComplete from the login result, then posted as a sticky AccountEvent when a type
     * 11 or 12 message reaches receivedRegistEvent.
     */
    public Account account = null; //注册用户信息
    private Bundle arguments;
    private String phoneNumber;//手机号码
    /**
     * Holds only the dialog most recently opened by showMdDialog; dismissMdDialog closes that one.
     */
    private MaterialDialog progressDialog;
    private SharedPreferences userInfoPrefs = null;// user_info 用户账号信息存储
    private PersonalInfoPresenter modifyPresenter =null;

    private EventHandler smsEventHandler;// 监听如果短信已经发送给用户
    /**
     * Key handed to SignUtil, both to decrypt cachedCode when a code is checked and to encrypt the
     * signature of the password-reset request.
     */
    private String encryptKey = "";
    /**
     * Seconds counted down after a normal SMS request, and also used as the start of the
     * voice-code countdown.
     */
    private int smsCountdownTotal = 60;
    /**
     * Seconds counted down when the SMS SDK reports an error and the code is requested from the
     * app's own server instead.
     */
    private int retryCountdownTotal = 300;
    /**
     * Also acts as a lock. checkPhoneNum returns at once while this is above zero, and
     * countdownHandler sets it back to 0 when the count ends.
     */
    private int countdownSeconds;
    private boolean smsCodeSent;//已经发送短信标识
    private RegistPresenter registPresenter;
    private LoginPresenter loginPresenter;

    //获取密码的错误信息
    private String serverErrorInfo;
    private String netErrorInfo;
    private String usernameOrPasswordNullInfo;
    private String emailFormatErrorInfo;
    private String pwdErrorInfo;
    private String pwdConfirmErrorInfo;
    private String registerSuccessInfo;
    private String registerFailInfo;
    private int voiceCountdownSeconds;
    private boolean smsFirstUse = false;//第一次使用默认是短信验证
    private boolean voiceMode = false;// 语言验证默认是不用的
    private boolean voiceCodeSent;//已经校验过语音短信标识
    /**
     * 0 means a new account. submitRegister also acts on 2, a password reset; initView treats any
     * value other than 0 as a reset.
     */
    private int registType = -1;// 表示注册的类型
    /**
     * Sent to the server as otherID with the registration, and only when it is not empty; the
     * extras default it to an empty string.
     */
    private String otherId = null;
    private boolean isBindingPhone = false; //绑定第三方话机标识
    /**
     * The number actually sent for binding: it has the country code in front unless that code is
     * empty or 0086. Set in buildModifyBindParams and checked in modifyInfo before the PhoneInfo
     * event is posted.
     */
    private String otherPhone;
    private boolean isChangingPhone = false;//切换绑定手机号标识
    /**
     * When set, leaving this screen with back opens UserInfoVerifyActivity, so the user returns to
     * the verification step.
     */
    private boolean isFromVerify = false;
    private boolean needLoginIntoApp;//needLoginIntoApp默认不用
    private String forgetPhoneNumber;//有账号情况下
    private boolean pwdVisible = false; //密码显示标识，默认是不显示密码.
    private String countryName;//国家名称
    /**
     * Kept with its leading zeros, as the 0086 default and the comparisons in buildForgetPwdParams
     * and buildModifyBindParams expect.
     */
    private String countryCode;//国家区号
    /**
     * Starts as an empty ConfigResponse so buildRegisterParams has an object to read even when no
     * cached config exists.
     */
    private ConfigResponse appConfig = new ConfigResponse();

    /**
     * Four-character code from CodecUtil.randomCode(4). buildVoiceCodeParams sends it as "code"
     * for voice delivery, and the register button compares the user's entry with it when voiceMode
     * is set.
     */
    String verifyCode = "";
    /**
     * Filled only in sendPhoneCode's SDK branch and passed to SMSSDK.submitVerificationCode when
     * the SDK checks a code.
     */
    private String smsCountryCode;
    /**
     * Set in initView only on API 21 and above, otherwise left at 0. It tints the dialogs, the
     * register button, the get-code border and the edit cursors.
     */
    int themeColor;
    /**
     * The cast requires the application context to be a ThemeData; if it is not, building the
     * activity throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected void initView() {


        // Messages are loaded once here because receivedRegistEvent and registComplete show them
        // later, after the user has acted.
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        usernameOrPasswordNullInfo = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        pwdErrorInfo = getResources().getString(R.string.login_pwd_error);
        pwdConfirmErrorInfo = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        registerSuccessInfo = getResources().getString(R.string.login_register_success);
        registerFailInfo = getResources().getString(R.string.login_register_fail);
        String loginSuccessInfo = getResources().getString(R.string.login_success);
        String loginFailInfo = getResources().getString(R.string.login_fail);
        // The translucent flag is added and then cleared, which leaves
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set before updateStatusBar runs. themeGray 1 picks
        // grey and 0 parses themeData.themeColor; any other value uses the default theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            int themeGray = themeData.themeGray;//1是灰色，0是彩色
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
        // Registering here, before any code is requested, lets the sticky CountryInfo event and
        // the re-posted SMS SDK results reach this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The presenters made here are used by the click and callback paths. LoginPresenter and
        // PersonalInfoPresenter get start(), while RegistPresenter is used without it.
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.start();
        registPresenter = new RegistPresenter(this);
        modifyPresenter = new PersonalInfoPresenter(this);
        modifyPresenter.start();
        //手机绑定
        //改变手机绑定
        if (isBindingPhone || isChangingPhone) {
            if (isBindingPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            if (isChangingPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }

            // Binding and changing a phone need only the number and the code, so both password
            // rows and the invite-code row are hidden.
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else {
            //设置注册标题
            if (registType == 0) {
                btnRegist.setText(getResources().getString(R.string.str_register));
                layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                // Any registType other than 0 is shown as a reset: the number passed as
                // forgetPhone is filled in, the first password field asks for a new password, and
                // the invite row is hidden.
                editPhoneNum.setText(forgetPhoneNumber);
                edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
                layRegistPwdTwo.setVisibility(View.GONE);
                layRegistSharetoCode.setVisibility(View.GONE);
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        }

        //邀请码提示信息
        if (themeData.themeGray == 1) {
            // In grey mode the invite icon is loaded and then turned to grayscale, so it matches
            // the grey theme color.
            Glide.with(this).load(R.drawable.ic_login_share_to_people).into(ivRegistShareToCode);
            ImageUtils.toGrayscale(ivRegistShareToCode);
        }

        tvVoiceCode.setTextColor(themeColor);

        // The register button gets a rounded rectangle filled and outlined in themeColor as its
        // normal state, with the press image for its other states. GradientDrawable takes the
        // radius and stroke in pixels.
        int roundRadius = 15; // 圆角半径
        int strokeWidth = 1; // 边框宽度
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(themeColor);
        rgd.setCornerRadius(roundRadius);
        rgd.setStroke(strokeWidth, themeColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        // The cast needs the layout to give tvGetGode a GradientDrawable background; its stroke is
        // recolored in place rather than replaced.
        GradientDrawable lgd = (GradientDrawable) tvGetGode.getBackground();
        lgd.setStroke(1, themeColor);
        tvGetGode.setTextColor(themeColor);

        ColorUtil.setCursorColor(edtRegistPwdOne,themeColor );
        ColorUtil.setCursorColor(edtRegistPwdTwo,themeColor);
        ColorUtil.setCursorColor(edtRegistShareTToCode,themeColor);
        ColorUtil.setCursorColor(editPhoneNum,themeColor);
        ColorUtil.setCursorColor(edtRegistCode,themeColor);
    }


    @Override
    protected void initData() {

        //显示国家在界面上设置国家
        String selectedDefaultCountry = getResources().getString(R.string.selected_default_contry);//国家名称
        // The resolved string is expected as "name,code". For example, "X,0044" gives countryName
        // "X" and countryCode "0044", while "X" alone gives an empty name and code 0086. An empty
        // result leaves both unset until a CountryInfo event arrives.
        selectedDefaultCountry = CountryStringUtil.resolveDefaultCountry(selectedDefaultCountry);
        if (!StringUtils.isEmpty(selectedDefaultCountry)) {
            String[] countryArray = selectedDefaultCountry.split(",");
            if (countryArray.length == 2) {
                countryName = countryArray[0];
                countryCode = countryArray[1];
            } else {
                countryName = "";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);//获取用户设计的信息
        // A code is drawn up front, so verifyCode holds a value even before the user asks for one.
        verifyCode = CodecUtil.randomCode(4);
    }

    /**
     * 接收选择的国家及区号
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(CommonMessages.CountryInfo countryCodeMessageEvent) {
        // As a sticky subscriber this receives the last CountryInfo posted, even one sent before
        // registration. Removing it afterwards keeps it from being delivered again to a later
        // subscriber.
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;
        if (countryName.equals("")) {
            countryName = "";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);

    }


    /**
     * 判断输入的手机号码是否正确
     */
    public void checkPhoneNum() {
        // While a countdown runs the request is ignored, so no second code can be asked for until
        // countdownHandler brings countdownSeconds back to 0.
        if (countdownSeconds > 0) {
            return;
        }
        // Stored in the field because loadvalidateCode uses it as the mCache key for the code, and
        // the SDK check and the login reuse it.
        phoneNumber = editPhoneNum.getText().toString();
        // An empty entry shows a dialog asking for the number; both buttons only close it, and
        // nothing is sent.
        if ((editPhoneNum.getText() == null)
                || (phoneNumber == null)
                || (phoneNumber.length() <= 0)) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);
            dialogBuilder.content(
                    (phoneNumber != null && phoneNumber.length() > 0) ? phoneNumber + "\n"
                            : getResources().getString(R.string.login_input_mobile));
            dialogBuilder.positiveText(getString(R.string.base_sure));
            dialogBuilder.positiveColor(themeColor);
            dialogBuilder.negativeText(getString(R.string.base_cancle));
            dialogBuilder.negativeColor(themeColor);
            dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                }
            });
            dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            dialogBuilder.show();
            return;
        }

        // More than 11 characters gets an error toast and no code. A 12-character entry fails the
        // next check as well, while exactly 11 passes.
        if (editPhoneNum.getText() != null
                && phoneNumber != null
                && phoneNumber.length() > 11
                && phoneNumber.length() > 0) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_phone_error));
        }

        if (editPhoneNum.getText() != null
        && phoneNumber != null
        && phoneNumber.length() > 0
        && phoneNumber.length() <= 11) {
            // A new local code is drawn only when neither an SMS nor a voice code is outstanding,
            // so a code already sent keeps matching verifyCode until the countdown clears both
            // flags.
            if(!smsCodeSent&&!voiceCodeSent){
                verifyCode = CodecUtil.randomCode(4);//获取验证码。
            }
            sendPhoneCode();
        }
    }

    /**
     * 发送短信验证码并且更新倒计时
     */
    public void sendPhoneCode() {
        String desc = ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert);
        desc = String.format(desc, editPhoneNum.getText().toString());

        // Asks the user to confirm the number; only the positive button sends anything.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);
        dialogBuilder.content(editPhoneNum.getText().toString().trim()
                + "\n"
                + getResources().getString(R.string.register_send_code)
        );
        dialogBuilder.positiveText(getString(R.string.base_sure));
        dialogBuilder.positiveColor(themeColor);
        dialogBuilder.negativeText(getString(R.string.base_cancle));
        dialogBuilder.negativeColor(themeColor);
        dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Choosing SMS clears voiceMode and sets smsFirstUse, so the register button
                // checks the entry against the decrypted server code rather than verifyCode.
                voiceMode=false;
                smsFirstUse=true;
                showMdDialog("发送验证码中...");
                if (smsFirstUse){
                    // Set to 60 before the reply arrives, which locks checkPhoneNum at once.
                    // loadvalidateCode puts it back to 0 if the server refuses; on success the
                    // ticks start from here, so the first one shows 59.
                    countdownSeconds = smsCountdownTotal;
                    Logger.warn("======showTime======", "" + smsFirstUse + countdownSeconds);

                    HashMap<String, String> params = buildSmsParams(countryCode, editPhoneNum.getText().toString());
                    registPresenter.loadValidateCode(params);

                }else {
                    countdownSeconds = smsCountdownTotal;
                    Logger.warn("======showTime======", "" + smsFirstUse + countdownSeconds);
                    smsFirstUse = true;
                    smsCountryCode = countryCode.substring(2, countryCode.length());
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",countryCodeForSMSSDK:" + smsCountryCode);

                    SMSSDK.getVerificationCode(smsCountryCode,
                            editPhoneNum.getText().toString().trim());
                }
            }
        });
        dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        dialogBuilder.show();
    }

    /**
     * Confirms the number, then asks the server to deliver verifyCode by voice. voiceMode set here
     * makes the register button compare the entry with verifyCode. voiceCountdownSeconds is primed
     * to 60, but ticks start only when loadVoiceCode reports success.
     */
    public void sendPhoneVoiceCode() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);
        dialogBuilder.content(editPhoneNum.getText().toString().trim()
                + "\n"
                + getResources().getString(R.string.register_send_code)
        );
        dialogBuilder.positiveText(getString(R.string.base_sure));
        dialogBuilder.positiveColor(themeColor);
        dialogBuilder.negativeText(getString(R.string.base_cancle));
        dialogBuilder.negativeColor(themeColor);
        dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                voiceMode = true;
                smsFirstUse = false;
                voiceCountdownSeconds = smsCountdownTotal;

                // The phone parameter is the country code and the number joined with no separator.
                HashMap<String, String> params = buildVoiceCodeParams(countryCode + editPhoneNum.getText().toString());
                registPresenter.loadVoiceCode(params);
            }
        });
        dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        dialogBuilder.show();
    }

    /**
     * Parameters for the own-server SMS request: sid and app name from resources, plus the given
     * country code and number, unsigned.
     */
    private HashMap<String, String> buildSmsParams(String countryCode, String phone) {
        HashMap<String, String> params = new HashMap<String, String>();
        //sid
        String sid = getResources().getString(R.string.post_sid);
        //appName
        String appName = getResources().getString(R.string.app_name);


        params.put("sid", sid);
        params.put("appName", appName);
        params.put("countryCode",
                countryCode);
        params.put("mobile",
                phone);


        SimpleDateFormat sdf = new SimpleDateFormat("");
        return params;
    }

    private HashMap<String, String> buildVoiceCodeParams(String phone) {
        HashMap<String, String> params = new HashMap<String, String>();
        //sid
        String sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(R.string.app_name);

        params.put("sid", sid);
        params.put("phone", phone);
        params.put("code", verifyCode);
       String voicephone="";
        int cCode=0;
        // voicephone is the joined number with the country-code prefix cut off. For example,
        // "0086" and "12345" give phone "008612345"; cCode is 4, leaving "12345". It is cached
        // under "voicephone" for buildRegisterParams; with a null countryCode an empty string is
        // cached.
        if (phone.length()>0&&countryCode!=null){
            cCode=countryCode.length();
            voicephone=phone.substring(cCode,phone.length());
        }
        mCache.put("voicephone",voicephone);

        SimpleDateFormat sdf = new SimpleDateFormat("");
        // The sign is sid, phone, code and the formatted date joined, passed through
        // CodecUtil.encode and then md5 twice. If any step throws, the request goes out without a
        // "sign" entry.
        String des = sid + phone + verifyCode + sdf.format(new Date());
        try {
            String encodedString = CodecUtil.md5(CodecUtil.md5(CodecUtil.encode(des)));//手机短信
            Logger.warn("=======VoiceCode=encodedString=", "" + encodedString);
            params.put("sign",
                    encodedString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Stores the flags that initView, getTitleText, submitRegister and onBackPressed read
        // later. extras must not be null, since it is used directly. A missing isForgetOrRegist
        // reads as 0, the registration mode, and a missing otherID as an empty string.
        arguments = extras;
        registType = arguments.getInt("isForgetOrRegist");
        if (arguments.containsKey("forgetPhone")) {
            forgetPhoneNumber = arguments.getString("forgetPhone");
        }
        needLoginIntoApp = arguments.getBoolean("need_login_into_app", false);
        isBindingPhone = arguments.getBoolean("isBingPhone", false);
        isChangingPhone = arguments.getBoolean("isChangePhone", false);
        otherId = arguments.getString("otherID", "");
        isFromVerify = arguments.getBoolean("isFromVerify", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newregister2;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Binding is checked before changing and before registType, so binding wins if several
        // apply; it also makes the tvRole label visible. Any registType other than 0 gets the
        // modify-password title.
        if (isBindingPhone) {
            tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(R.string.other_bing_phone_title);
        }
        if (isChangingPhone) {
            return getResources().getString(R.string.other_bing_phone_again_text);
        }
        if (registType == 0) {
            return getResources().getString(R.string.login_create_user);
        }
        return getString(R.string.modify_password);
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initSms runs after the base setup in super.onCreate and sets the initial value of
        // smsFirstUse from a resource.
        super.onCreate(savedInstanceState);
        initSms();
    }


    /**
     * These view callbacks are left empty; progress and errors are shown inside the result
     * callbacks further down.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe simply closes the screen.
        this.finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return false;
    }

    /**
     * 初始换短信监听器
     */
    private void initSms() {

        // MobSDK is given the app key and secret from resources before the SMS handler is
        // registered.
        MobSDK.init(activityContext, getResources().getString(R.string.login_appkey), getResources().getString(R.string.login_appsecret));
        // afterEvent is re-posted as a ResultEvent, so registSucessCallBack, which subscribes on
        // the main thread, can touch views whatever thread the SDK calls back on.
        smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                EventBus.getDefault().post(new CommonMessages.ResultEvent(event, result, data));

            }
        };
        SMSSDK.registerEventHandler(smsEventHandler);
        // Only the starting value: sendPhoneCode sets it to true on each SMS request and
        // sendPhoneVoiceCode sets it to false.
        smsFirstUse = activityContext.getResources().getBoolean(R.bool.sms_first_use);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(CommonMessages.ResultEvent registMessageEvent) {
        int event = registMessageEvent.event;
        int result = registMessageEvent.result;
        Object data = registMessageEvent.data;
        boolean isSubmitRegist = false;
        Logger.info("NewRegisterActivity2", "event===" + event + ",result===" + result + ",data===" + data);
        // A completed code check continues to submitRegister. Any other completed event, such as a
        // code having been sent, starts the one-second countdown, because isSubmitRegist stays
        // false.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                submitRegister();
                isSubmitRegist = true;
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "验证码已发送");
            }

            if (!isSubmitRegist) {
                Message message = countdownHandler.obtainMessage(1);
                countdownHandler.sendMessageDelayed(message, 1000);
            }
            dismissMdDialog();
        } else if (result == SMSSDK.RESULT_ERROR) {
            // On error the SDK passes a Throwable whose message is JSON with "detail" and
            // "status". Status 468 makes the buttons usable again and, when there is a detail,
            // shows it and returns. The listed statuses switch to the app's own server with the
            // 300-second countdown, other statuses do nothing, and parse failures are swallowed.
            if (data != null) {
                try {
                    Throwable throwable = (Throwable) data;
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");//错误描述
                    int status = object.optInt("status");//错误代码
                    if (status == 468) {
                        smsFirstUse = true;
                        layoutGetCode.setClickable(true);
                        layoutGetCode.setFocusable(true);
                        btnRegist.setClickable(true);
                        btnRegist.setFocusable(true);
                        if (!TextUtils.isEmpty(des)) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), des);
                            return;
                        }
                    } else if (status == 477 || status == 476 || status == 458 || status == 459
                            || status == 460 || status == 461 || status == 462 || status == 463
                            || status == 464 || status == 465 || status == 472 || status == 473
                            || status == 478 || status == 500 || status == 467) {
                        Logger.warn("=====status===" + status, "===调用阿里大于短信接口==");
                        countdownSeconds = retryCountdownTotal;
                        HashMap<String, String> params = buildSmsParams(countryCode, editPhoneNum.getText().toString());
                        registPresenter.loadValidateCode(params);
                    }
                } catch (Exception e) {
                }
            } else {
                // With no error data the same fallback to the app's own server runs, using the
                // 300-second countdown.
                countdownSeconds = retryCountdownTotal;
                HashMap<String, String> params = buildSmsParams(countryCode, editPhoneNum.getText().toString());
                registPresenter.loadValidateCode(params);
            }
        }
        // Closes the progress dialog for every path that does not return early above.
        dismissMdDialog();
    }


    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper. Message 1 runs the SMS countdown and message 2 the voice countdown;
     * each one reschedules itself one second later until it reaches zero.
     */
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String desc;
            switch (msg.what) {
                case 1:
                    // Starting from 60, the first tick shows 59. After the 60th tick the count is
                    // 0, both sent flags are cleared and the retry text appears, so checkPhoneNum
                    // accepts a new request.
                    countdownSeconds--;
                    tvGetGode.setText(countdownSeconds + "");
                    if (countdownSeconds > 0) {
                        Message message = countdownHandler.obtainMessage(1);
                        countdownHandler.sendMessageDelayed(message, 1000);
                    } else {
                        smsCodeSent = false;
                        voiceCodeSent = false;
                        countdownSeconds = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                    }
                    break;

                case 2:
                    // The voice countdown writes the remaining seconds into the notice and hides
                    // the voice link; at zero it restores the notice and shows the link again.
                    voiceCountdownSeconds--;
                    desc = ReaderApplication.getInstace().getResources().getString(R.string.redister_voice_alert);
                    desc = String.format(desc, voiceCountdownSeconds + "");
                    tvVercodeNull.setText(desc);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    tvVoiceCode.setVisibility(View.GONE);
                    if (voiceCountdownSeconds > 0) {
                        Message message = countdownHandler.obtainMessage(2);
                        countdownHandler.sendMessageDelayed(message, 1000);
                    } else {
                        smsCodeSent = false;
                        voiceCodeSent = false;
                        voiceCountdownSeconds = 0;
                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 点击布局
     *
     * @param view
     */
    @OnClick({R.id.img_left_navagation_back, R.id.btn_regist, R.id.layout_get_code, R.id.tv_login_country_code, R.id.tv_voice_regist, R.id.lay_regist_pwd_show})
    public void onClick(View view) {
        String vCode;
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;

            // Flips only the first password field between plain and masked text, and swaps the eye
            // icon to match.
            case R.id.lay_regist_pwd_show://显示或隐藏密码
                if (ViewUtil.isFastClick()) {
                    return;
                }
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    Glide.with(activityContext).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    //将密码隐藏显示出来
                    edtRegistPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(activityContext).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    //将密码隐藏
                    edtRegistPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.layout_get_code:
                // Each branch except back returns early on a fast repeat click, as
                // ViewUtil.isFastClick decides.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                checkPhoneNum();
                break;
            case R.id.btn_regist:
                if (ViewUtil.isFastClick()) {
                    return;
                }
                //判断是否为空
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {

                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);
                    dialogBuilder.content(getResources().getString(R.string.login_input_mobile));
                    dialogBuilder.positiveText(getString(R.string.base_sure));
                    dialogBuilder.positiveColor(themeColor);
                    dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
                    dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    dialogBuilder.show();
                    return;
                }

                // A number longer than 11 characters is rejected with a toast before any code is
                // checked.
                if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.login_phone_error));
                    return;
                }
                // For a reset the new password must be 6 to 18 characters before the code is
                // looked at; a 5-character entry gets the error toast. Registration checks the
                // password later, in submitRegister.
                if (registType == 2) {
                    if (StringUtils.isEmpty(edtRegistPwdOne.getText().toString())) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.str_input_new_pwd));
                        return;
                    }
                    if (!StringUtils.isEmpty(edtRegistPwdOne.getText().toString()) && (edtRegistPwdOne.getText().toString().length() < 6 || edtRegistPwdOne.getText().toString().length() > 18)) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_pwd_error));
                        return;
                    }
                }

                //判断验证码是否为空，没有输入当前的验证码，则不可以点击注册
                if (StringUtils.isEmpty(edtRegistCode.getText().toString())) {
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);
                    dialogBuilder.content(getResources().getString(R.string.please_input_mm_code));
                    dialogBuilder.positiveText(getString(R.string.base_sure));
                    dialogBuilder.positiveColor(themeColor);
                    dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
                    dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    dialogBuilder.show();
                    return;
                }
                else {//有验证码的情况下
                    // Three check routes. In voice mode the entry must equal verifyCode. After an
                    // own-server SMS the stored cachedCode is decrypted and compared ignoring
                    // case, so "AbC1" matches "abc1". Otherwise the SDK checks the entry, and its
                    // answer arrives in registSucessCallBack.
                    vCode = edtRegistCode.getText().toString();
                    if (vCode.length() > 0) {
                        String tempCode = "";
                        if (voiceMode) {
                            if (!TextUtils.isEmpty(edtRegistCode.getText().toString()) && edtRegistCode.getText().toString().equals(verifyCode)) {
                                submitRegister();
                            } else {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                            }
                        } else if (smsFirstUse && cachedCode != null && cachedCode.length() > 0) {
                            try {
                                tempCode = SignUtil.decrypt(encryptKey, cachedCode);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }
                            if (tempCode.equalsIgnoreCase(vCode.toLowerCase())) {
                                submitRegister();
                            } else {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                            }
                        } else {
                            SMSSDK.submitVerificationCode(smsCountryCode, phoneNumber, vCode);
                        }
                    } else {
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);
                        dialogBuilder.content(getResources().getString(R.string.please_input_mm_code));
                        dialogBuilder.positiveText(getString(R.string.base_sure));
                        dialogBuilder.positiveColor(themeColor);
                        dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        });
                        dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        dialogBuilder.show();
                    }
                }
                break;
            case R.id.tv_login_country_code:
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // Opens the country chooser with the current code; the choice comes back through
                // the sticky CountryInfo event handled by getCountryCode.
                Intent intent = new Intent(activityContext, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_voice_regist://语音验证码
                if (ViewUtil.isFastClick()) {
                    return;
                }

                // Ignored while a voice code is outstanding; countdownHandler clears the flag when
                // the voice countdown ends.
                if (voiceCodeSent) {//默认为false
                    return;
                }
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {//输入手机呢号判断开始.

                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activityContext);
                    dialogBuilder.content(getResources().getString(R.string.login_input_mobile));
                    dialogBuilder.positiveText(getString(R.string.base_sure));
                    dialogBuilder.positiveColor(themeColor);
                    dialogBuilder.onPositive(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
                    dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    dialogBuilder.show();
                    return;
                }

                if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim())//输入手机呢号判断开始.
                        && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.login_phone_error));
                    return;
                }


                if (editPhoneNum.getText() != null
                        && editPhoneNum.getText().toString() != null
                        && editPhoneNum.getText().toString().length() <= 11) {
                    // The link stays disabled until loadVoiceCode replies, which enables it again
                    // whether the request worked or not.
                    tvVoiceCode.setClickable(false);
                    if (!voiceCodeSent && !smsCodeSent) {
                        verifyCode = CodecUtil.randomCode(4);
                    }
                    sendPhoneVoiceCode();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Static, so it is shared by all instances and kept after this activity finishes. It holds the
     * code from the server reply in encrypted form, which is decrypted with encryptKey when an
     * entry is checked and when the register parameters are built.
     */
    private static String cachedCode = "";

    /**
     * 获取短信验证码的结果
     *
     * @param result
     */
    @Override
    public void loadvalidateCode(String result) {
        // Buttons are made usable and the dialog closed first, whatever the reply says.
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissMdDialog();

        if (!StringUtils.isEmpty(result)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            if (response != null) {
                // On success the code is kept both in cachedCode and in mCache under the phone
                // number, and the countdown starts from the value sendPhoneCode set.
                if (response.success) {
                    smsCodeSent = true;
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_success));
                    cachedCode = response.code;
                    if (mCache == null) {
                        mCache = CacheManager.get(this);
                    }
                    mCache.put(phoneNumber, cachedCode);
                    Message message = countdownHandler.obtainMessage(1);
                    countdownHandler.sendMessageDelayed(message, 1000);
                } else {
                    // On refusal the countdown lock is released, and the code cached earlier for
                    // this same number is restored, so a code already received by SMS can still be
                    // checked. The message is read from a JSON "msg" field if it parses, otherwise
                    // shown as it is.
                    smsCodeSent = false;
                    countdownSeconds = 0;
                    if (mCache == null) {
                        mCache = CacheManager.get(this);
                    }
                    cachedCode = mCache.getAsString(phoneNumber);
                    try {
                        JSONObject json = new JSONObject(response.msg);
                        String msg = json.optString("msg");
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",response.msg,+" + response.msg);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                    } catch (Exception e) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), response.msg);
                    }
                }
            }
        } else {
            // An empty reply is shown as a network error.
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));
        }
    }

    /**
     * 加载语音验证码
     *
     * @param result
     */
    @Override
    public void loadVoiceCode(String result) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissMdDialog();

        if (!StringUtils.isEmpty(result)) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            if (response != null) {
                // Success starts the voice ticks; failure resets the voice countdown and shows the
                // server's message, taken from JSON if it parses.
                if (response.success) {
                    voiceCodeSent = true;
                    tvVoiceCode.setClickable(true);
                    Message message = countdownHandler.obtainMessage(2);
                    countdownHandler.sendMessageDelayed(message, 1000);
                } else {
                    voiceCodeSent = false;
                    tvVoiceCode.setClickable(true);
                    voiceCountdownSeconds = 0;
                    if (mCache == null) {
                        mCache = CacheManager.get(this);
                    }
                    try {
                        JSONObject json = new JSONObject(response.msg);
                        String msg = json.optString("msg");
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",response.msg,+" + response.msg);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                    } catch (Exception e) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), response.msg);
                    }
                }
            }
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));
        }
    }

    /**
     * 注册完成回调
     *
     * @param result
     * @param type
     */
    @Override
    public void registComplete(Account result, String type) {
        // The progress dialog from submitRegister is closed before the outcome is handled.
        dismissMdDialog();
        if (result != null) {
            if (result.isSuccess()) {
                // With no invite code, the password is stored CodecUtil-encoded in user_info and a
                // login starts with the same number and password. With an invite code it is
                // submitted first, and registInvitedCode logs in afterwards.
                if (StringUtils.isEmpty(shareToCode.trim())) {
                    userInfoPrefs.edit().putString("password",
                            CodecUtil.encode(PASSWORD)).apply();
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.login_register_success_andlogin));
                    loginPresenter.login(buildLoginParams(phoneNumber, PASSWORD));

                } else {
                    registPresenter.submitInvitedCode(result.getUid() + "", shareToCode);
                }
            } else {
                // The button is enabled again and the server's message, if any, is appended after
                // a comma.
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_register_fail_simple)
                                + (StringUtils.isEmpty(result.getMsg()) ? "" : ("," + result.getMsg())));
            }
        } else {
            // With no account object, type is used as the message when it is not empty; otherwise
            // the generic failure text is shown.
            if (!StringUtils.isEmpty(type)) {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), type);
            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), StringUtils.isEmpty(type) ? registerFailInfo : type);
            }
        }
    }

    /**
     * 通过接口提交分享邀请码
     *
     * @param result
     */
    @Override
    public void registInvitedCode(String result) {
        // The invite result only produces a toast; the login below runs either way. A reply that
        // does not parse shows the invite-code error.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.optBoolean("success");
            if (!success) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), jsonObject.optString("msg"));
            }
            Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-registInvitedCode-0-");
        } catch (Exception e) {
            Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-registInvitedCode-1-");
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.shareto_code_error));
        }
        //暂停两秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NewRegisterActivity2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-registInvitedCode-2-");
                        userInfoPrefs.edit().putString("password",
                                CodecUtil.encode(PASSWORD)).apply();
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.login_register_success_andlogin));
                        loginPresenter.login(buildLoginParams(phoneNumber, PASSWORD));
                        dismissMdDialog();
                    }
                });
            }
        }, 2000);
    }

    /**
     * 忘记密码设置成功
     *
     * @param result
     */
    @Override
    public void forgetPwd(String result) {
        // Shows success, the server's message from a failed account reply, or a generic failure.
        // The screen closes in every case.
        dismissMdDialog();
        Account account = Account.objectFromData(result);
        if (account != null && account.isSuccess()) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
        } else if (account != null && !account.isSuccess() && result != null && result.length() > 0) {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(result);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    response.msg + "");
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        finish();
    }

    private HashMap<String, String> buildRegisterParams() {
        // The password is sent as its CodecUtil.md5 hash, not in plain text.
        String pwd = CodecUtil.md5(edtRegistPwdOne.getText().toString());

        HashMap<String, String> params = new HashMap<String, String>();

        // The nickname prefix comes from the app config when a cached config string exists:
        // themeData.configResponse if set, otherwise the parsed cache. If the config has no app
        // name, the app_name resource is used.
        String configResonseStr = mCache.getAsString("cache_config");
        String defaultNickName = getString(R.string.app_name);
        if (null != configResonseStr
                && !"null".equalsIgnoreCase(configResonseStr)
                && configResonseStr.length() > 0) {
            if (null != themeData.configResponse) {
                appConfig = themeData.configResponse;
            } else {
                appConfig = ConfigResponse.objectFromData(configResonseStr);
            }
        }
        if (null != appConfig && !StringUtils.isEmpty(appConfig.getAppName())) {
            defaultNickName = appConfig.getAppName();
        }

        // The prefix is cut to six characters and joined with the last six characters of the
        // number. For example, "ReaderApp" and "...345678" give "Reader345678". The substring
        // needs a number at least six characters long.
        if (defaultNickName.length() > 6) {
            defaultNickName = defaultNickName.substring(0, 6);
        }

        phoneNumber = editPhoneNum.getText().toString();
        String nickName = defaultNickName + phoneNumber.substring(phoneNumber.length() - 6, phoneNumber.length());
        params.put("nickName", nickName);
        params.put("countryCode", countryCode);
        if (phoneNumber == null) {
           phoneNumber= mCache.getAsString("voicephone");
        }
        params.put("mobile", phoneNumber);
        params.put("password", pwd);
        // In voice mode verifyCode is sent. Otherwise cachedCode is decrypted, and "0000" is kept
        // if decryption throws.
        String newCode = "0000";
        try {
            newCode = SignUtil.decrypt(encryptKey, cachedCode);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        params.put("verifyCode",
                (voiceMode) ? verifyCode : newCode);
        params.put("sid", getResources().getString(R.string.post_sid));
        // owncity comes from LocationUtil at the moment of submission.
        params.put("owncity", LocationUtil.getLocCityName());
        if (!StringUtils.isEmpty(otherId)) {
            params.put("otherID", otherId);
        }
        return params;
    }


    private void submitRegister() {
        // The button stays disabled for the whole request; each early return and each failure
        // callback enables it again.
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();

        //密码为空，密码太长或密码太短不可以点击注册按钮。
        if (!isBindingPhone && !isChangingPhone && PASSWORD.equals("")) {
            EventBus.getDefault().post(new CommonMessages(5, usernameOrPasswordNullInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            return;
        }

        //密码为空，密码太长或密码太短不可以点击注册按钮。
        if (!isBindingPhone && !isChangingPhone && PASSWORD.length() < 6
                || PASSWORD.length() > 18) {
            // A password outside 6 to 18 characters posts type 7, shown by receivedRegistEvent;
            // for example "12345" is refused.
            EventBus.getDefault().post(new CommonMessages(7, pwdErrorInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            return;
        }

        // Binding and changing go through submitBindPhone, with the result in modifyInfo.
        // registType 0 registers, with the result in registComplete; registType 2 resets the
        // password, with the result in forgetPwd.
        if (isBindingPhone) {
            showMdDialog(getResources().getString(R.string.other_binging_phone));
            submitBindPhone();
        } else if (isChangingPhone) {
            showMdDialog(getResources().getString(R.string.other_changing_phone));
            submitBindPhone();
        } else {
            if (registType == 0) {
                showMdDialog(getResources().getString(R.string.login_registering));
                registPresenter.regist(buildRegisterParams());
            } else if (registType == 2) {
                showMdDialog(getResources().getString(R.string.login_pwd_modifying));
                registPresenter.forgetPwd(buildForgetPwdParams());
            }
        }
    }

    //忘记密码的执行方法
    private HashMap<String, String> buildForgetPwdParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            String phone = phoneNumber;
            // Numbers outside 0086 get the country code in front; for example "0852" and
            // "12345678" give "085212345678". The sign is sid, number and password hash joined
            // with "|" and encrypted with encryptKey. Any exception makes the method return null.
            if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
                phone = countryCode + phoneNumber;
            }
            map.put("mobile",
                    phone
            );
            map.put("password", CodecUtil.md5(edtRegistPwdOne.getText().toString()));
            map.put("sid", getResources().getString(R.string.post_sid));
            String b_sign = getResources().getString(R.string.post_sid) + "|"
                    + phone + "|"
                    + CodecUtil.md5(edtRegistPwdOne.getText().toString());
            String a_sign = SignUtil.encrypt(encryptKey, b_sign);
            Logger.info("NewRegisterActivity2", simpleClassName + "a_sign:" + a_sign);
            map.put("sign", a_sign);
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 登录完成回调
     *
     * @param result
     * @param isLoginOthers
     */
    @Override
    public void loginComplete(Account result, boolean isLoginOthers) {
        // With a third-party login only the account and flag are stored. For the app's own login,
        // success posts type 11, which receivedRegistEvent turns into a logged-in state.
        if (result != null) {
            this.account = result;
            readApp.isLoginOthers = isLoginOthers;
            if (!isLoginOthers) {
                if (result.isSuccess()) {
                    //登录成功后获取到用户基本信息
                    EventBus.getDefault().post(new CommonMessages(11,
                            getResources().getString(R.string.login_success)));
                    // 存储用户密码
                    userInfoPrefs.edit().putString("password",
                            CodecUtil.encode(PASSWORD)).apply();
                    // Score behaviors "1" and "2" are committed for the new uid before the screen
                    // closes.
                    UserScoreManager.getInstance().commitScoreBehavior("1", result.getUid() + "");
                    UserScoreManager.getInstance().commitScoreBehavior("2", result.getUid() + "");

                    EventBus.getDefault().postSticky(new CommonMessages.FlagEvent(true));
                    // Only when the extras asked for it does a successful login open HomeActivity;
                    // in every success case this screen then closes with no exit animation.
                    if (needLoginIntoApp) {
                        Intent it = new Intent();
                        it.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(it);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.login_success));
                    }

                    finish();
                    // finish后不要执行切换动画
                    overridePendingTransition(0, 0);
                } else {
                    //登录失败后获取到失败错误
                    EventBus.getDefault().post(new CommonMessages(13, result.getMsg()));
                }
            }
        } else {
            // A null login result means the account exists but is not logged in; the user is told
            // so and the screen closes.
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }

    /**
     * 拼装登录参数
     */
    private HashMap<String, String> buildLoginParams(String phone, String pwd) {


        // The password is hashed with CodecUtil.md5, the same way buildRegisterParams hashes the
        // password it registers.
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        String pwds = CodecUtil.md5(pwd);
        // 表示国家行号，涉及到需要从  selectedCountry
        loginInfo.put("countryCode", countryCode);
        loginInfo.put("mobile", phone);
        loginInfo.put("password", pwds);
        loginInfo.put("sid", getResources().getString(R.string.post_sid));

        return loginInfo;
    }

    /**
     * 接收登陆或者注册的事件
     *
     * @param loginMessageEvent
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(CommonMessages.FlagEvent loginMessageEvent) {
    }

    /**
     * 接收登陆或者注册的事件，提交
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(CommonMessages messageEvent) {
        // Types 5 and 7 come from submitRegister and type 11 from loginComplete. Types 11 and 12
        // mark the app as logged in, post the account as a sticky AccountEvent and close the
        // screen. Other types only show their text, and unknown types are ignored.
        int type = messageEvent.type;
        switch (type) {
            case 3:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), serverErrorInfo);
                break;
            case 4:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), netErrorInfo);
                break;
            case 5:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), usernameOrPasswordNullInfo);

                break;
            case 6:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), emailFormatErrorInfo);

                break;
            case 7:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), pwdErrorInfo);
                break;
            case 8:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), pwdConfirmErrorInfo);
                break;
            case 9:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), registerSuccessInfo);
                break;
            case 11:
            case 12:
                readApp.isLogins = true;
                EventBus.getDefault().postSticky(new CommonMessages.AccountEvent(account));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_success));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows an indeterminate progress dialog that the user cannot cancel. Only the latest one is
     * tracked in progressDialog.
     */
    private void showMdDialog(String content) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.content(content);
        dialogBuilder.cancelable(false);
        dialogBuilder.widgetColor(themeColor);
        dialogBuilder.progress(true, 0);
        dialogBuilder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        progressDialog = dialogBuilder.show();
    }

    private void dismissMdDialog() {
        // Does nothing when no dialog exists or it is already closed, so every callback can call
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        //注销当前框架
        super.onDestroy();
        // The subscriber and the SMS handler are released here, so neither keeps delivering
        // results to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (smsEventHandler != null) {
            SMSSDK.unregisterEventHandler(smsEventHandler);
        }
    }


    /**
     * 拼装参数
     *
     * @param account
     * @return
     */
    private HashMap buildModifyBindParams(Account account) {
        // The cached "thirdCode" value is sent as password together with the account uid; account
        // must not be null, since its uid is read.
        String thirdUserId = mCache.getAsString("thirdCode");
        HashMap<String, String> modifyBingInfo = new HashMap<>();
        phoneNumber = editPhoneNum.getText().toString();
        if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
            otherPhone = countryCode + phoneNumber;
        } else {
            otherPhone = phoneNumber;
        }
        modifyBingInfo.put("sid", getResources().getString(R.string.post_sid));
        modifyBingInfo.put("uid", String.valueOf(account.getUid()));
        modifyBingInfo.put("password", thirdUserId);
        //绑定的手机号
        modifyBingInfo.put("otherPhone", otherPhone);
        return modifyBingInfo;
    }


    /**
     * -----------------提交账号绑定信息到服务器--------------------
     */
    private void submitBindPhone() {
        // Uses the account returned by getAccountInfo, so a login must already exist when binding
        // or changing a phone.
        Account account = getAccountInfo();
        HashMap modifyInfo = buildModifyBindParams(account);
        modifyPresenter.submitModifyInfo(modifyInfo);
    }


    /**
     * 提交完用户的绑定信息后返回的结果
     *
     * @param result
     */
    @Override
    public void modifyInfo(String result) {
        String bindSuccessTxt = "";
        String bindFaileTxt = "";
        boolean success = false;
        dismissMdDialog();
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                success = jsonObject.optBoolean("success");
                // On success the sticky PhoneInfo carries countryCode and the number without the
                // prefix. When the isMustBingPhone resource is "1" and this is a first binding,
                // PersonalInfoActivity opens next; the screen then closes.
                if (success) {
                    if (isBindingPhone) {
                        bindSuccessTxt = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (isChangingPhone) {
                        bindSuccessTxt = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isEmpty(bindSuccessTxt)) {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), bindSuccessTxt);
                    }
                    if (!StringUtils.isEmpty(otherPhone)) {
                        EventBus.getDefault().postSticky(new CommonMessages.PhoneInfo(countryCode, phoneNumber));
                    }
                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && !isChangingPhone) {
                        Intent intent = new Intent();
                        intent.setClass(activityContext, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            } catch (Exception e) {
                success = false;
            }
        }
        // A failure, an empty reply or one that does not parse is shown, and the button takes a
        // new try.
        if (!success) {
            if (isBindingPhone) {
                bindFaileTxt = getResources().getString(R.string.other_binging_phone_fail);
            } else if (isChangingPhone) {
                bindFaileTxt = getResources().getString(R.string.other_changing_phone_fail);
            }
            if (!StringUtils.isEmpty(bindFaileTxt)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), bindFaileTxt);
            }
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        }
        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",modifyInfo:" + result);
    }

    public void setLayoutErrorShow(boolean flag) {
    }

    /**
     * back 事件监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            onBackPressed();
            // Handled here, so the key's up does not run onBackPressed a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        // After the base handling, a third-party account (uType above 0) with no mobile, where
        // binding is required, is logged out. This means the cached login is removed, refresh and
        // logout events are posted, the Youzan user is logged out and the login screen opens.
        super.onBackPressed();
        //彻底退出，退出按钮
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
            if (StringUtils.isEmpty(getAccountInfo().getMobile())) {
                if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    //从缓存里删除本地用户
                    boolean isDelete = mCache.remove("login");
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-personal_info_confirm" + "-is delete-" + isDelete);
                    EventBus.getDefault().postSticky(new CommonMessages.RefreshEvent(true));
                    readApp.isLogins = false;
                    EventBus.getDefault().postSticky(new CommonMessages.OutEvent("LoginOut"));
                    YouzanSDK.userLogout(activityContext);
                    Intent intent = new Intent();
                    intent.setClass(activityContext, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.other_phone_sign_out_msg));
                }
            }
        }

        // Coming from verification, the verify screen opens again in registration mode before this
        // screen closes.
        if (isFromVerify) {
            Intent intent = new Intent(activityContext, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

}
