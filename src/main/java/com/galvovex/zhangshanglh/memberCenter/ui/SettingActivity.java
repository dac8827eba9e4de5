/*
 * Screen that lets the user change reading and app settings: push, quiet push, network, autoplay,
 * font size, cache clearing, speech language, update check, logout and account cancellation.
 * initView decides which rows are visible, tints the theme and registers with EventBus. initData
 * reads stored values from SharedPreferences, the mCache store and CacheManager into the switches
 * and labels, then attaches their listeners. Taps reach onClick, which opens other screens or
 * dialogs. Dialog choices either save to the same stores or post EventBus events. The subscriber
 * methods then update the UI, some of them from a background thread.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.column.sync.ColumnApiManager;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.account.ResultStatus;
import com.galvovex.zhangshanglh.home.ui.AccountCancelActivity;
import com.galvovex.zhangshanglh.home.ui.ScanActivity;
import com.galvovex.zhangshanglh.glide.GlideCache;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.LinkWebViewActivity;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.push.GeTuiPushService;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;
    @Bind(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @Bind(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;
    @Bind(R.id.fonstsize)
    TypefaceTextView fonstsize;
    @Bind(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    @Bind(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;
    @Bind(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;
    @Bind(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @Bind(R.id.setting_version)
    TextView settingVersion;
    @Bind(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @Bind(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;
    @Bind(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @Bind(R.id.view_is_new_version)
    View viewIsNewVersion;
    @Bind(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;
    @Bind(R.id.btn_setting_scan)
    RelativeLayout rlScan;
    @Bind(R.id.setting_logout_tv)
    TextView tvLogout;
    @Bind(R.id.setting_logout_cancellation)
    TypefaceTextViewInCircle setting_logout_cancellation;
    @Bind(R.id.setting_net_ray)
    RelativeLayout rlSettingNet;
    @Bind(R.id.setting_net_sc)
    SwitchCompat scSettingNet;
    @Bind(R.id.setting_isautoplay_sc)
    SwitchCompat setting_isautoplay_sc;

    @Bind(R.id.rl_setting_speech)
    RelativeLayout rl_setting_speech;

    @Bind(R.id.speech_language)
    TypefaceTextView speech_language;

    @Bind(R.id.btn_setting_protocol)
    RelativeLayout btn_setting_protocol;
    @Bind(R.id.btn_setting_privacy)
    RelativeLayout btn_setting_privacy;

    /**
     * Opened in initData under the name "readerMsg". loadPreferences reads contentViewFontSize
     * from it.
     */
    protected SharedPreferences readerPrefs;
    /**
     * Opened under "checkStateMsg". It holds the pushState flag that loadPreferences reads and
     * setPushEnabled writes.
     */
    private SharedPreferences checkStatePrefs;
    private boolean pushEnabled; // global setting to enable/disable push info; default=true
    private boolean quietPushEnabled;
    private boolean netEnabled;
    private boolean autoPlayEnabled;
    /**
     * Filled in initData in the order 小, 中, 大, 超大. showFontSizeDialog looks labels up by the
     * chosen position, so this order must match the entries of R.array.preference_values.
     */
    private ArrayList<String> fontSizeOptions = new ArrayList<String>();
    private String versionName = "";
    /**
     * Holds two kinds of value. initData stores the 0–3 index read from CacheManager here, while
     * applyFontSize stores a multiple of fontSizeZoomRange.
     */
    private int fontSize = 0;
    private String cacheSizeText;
    String fontSizeLabel = "中";
    int fontSizeIndex = 0;
    /**
     * Set only inside the Lollipop-and-later branch of initView. Below that it keeps its default
     * 0, and the logout background, dialogs and switch tints then use 0.
     */
    int themeColor;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    //服务协议和隐私政策
    private String protocolUrl = "",privacyUrl="";
    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.setting_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Swiping in this direction closes the screen, while leftMoveEvent does nothing.
        this.finish();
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
        return R.layout.activity_setting;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    /**
     * Must run after views are bound, because it changes the visibility and background of bound
     * fields directly.
     */
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray picks the colour: 1 uses the grey resource, 0 parses the hex string in
            // themeData.themeColor, and any other value falls back to the theme_color resource.
            themeData = (ThemeData) getApplication();
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            updateStatusBar();
        }
        // Registering here means any sticky OutEvent or LanguageChange already posted is delivered
        // right away to loginout and changeSpeechLanguage. onDestroy is where the activity
        // unregisters.
        EventBus.getDefault().register(this);
        String isShowSpeechTSSStr = activityContext.getString(R.string.isShowSpeechTSS);
        // The TTS row shows only when the isShowSpeechTSS string equals exactly "1". An empty or
        // any other value hides it.
        if (StringUtils.isEmpty(isShowSpeechTSSStr)||(!isShowSpeechTSSStr.equals("1"))) {
            rlSettingTTS.setVisibility(View.GONE);
        } else {
            rlSettingTTS.setVisibility(View.VISIBLE);
        }
        // For the build whose post_sid is "syrb", the scan row replaces the about row. Every other
        // build shows the about row and hides scan.
        if(ReaderApplication.getInstace().getResources().getString(R.string.post_sid).
                equals("syrb")){
            btnSettingMine.setVisibility(View.GONE);
            rlScan.setVisibility(View.VISIBLE);
        }else{
            btnSettingMine.setVisibility(View.VISIBLE);
            rlScan.setVisibility(View.GONE);
        }
        // Both account actions appear only while logged in. loginout repeats this same check
        // whenever an OutEvent arrives.
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }

        // Builds a rounded background filled with the theme colour. Its 1-pixel stroke uses the
        // same colour, so no border is visible against the fill.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(15);

        myGrad.setColor(themeColor);
        //设置边框宽度和颜色
        myGrad.setStroke(1, themeColor);
        tvLogout.setBackgroundDrawable(myGrad);
        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            rl_setting_speech.setVisibility(View.VISIBLE);
        } else {
            rl_setting_speech.setVisibility(View.GONE);
        }

        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            // The cached language code is compared without regard to case. "zh_cn" and "en_us"
            // pick their labels, and an empty or unknown code shows the Chinese label.
            String c_language = mCache.getAsString("cache_speech_lanauage");
            if (!StringUtils.isEmpty(c_language) && c_language.equalsIgnoreCase("zh_cn")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            } else if (!StringUtils.isEmpty(c_language) && c_language.equalsIgnoreCase("en_us")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_en));
            } else {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            }
        } else {
            rl_setting_speech.setVisibility(View.GONE);
        }

    }

    private void initUrls() {
        // Both addresses append a fixed page name to readApp.configUrl, so they follow whatever
        // base URL is configured at this point.
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";

    }

    /**
     * Each step here depends on the one before: the preferences must be opened before
     * loadPreferences, and computeCacheSize must run before its text is shown.
     */
    @Override
    protected void initData() {
        readerPrefs = getSharedPreferences("readerMsg", Activity.MODE_PRIVATE);
        checkStatePrefs = getSharedPreferences("checkStateMsg", Activity.MODE_PRIVATE);
        loadPreferences();

        computeCacheSize();
        initUrls();
        mysettingClearTv.setText(cacheSizeText);

        String contentSizeStr = CacheManager.get(this).getAsString("detailFontSize");
        // An absent, empty or literal "null" value counts as 1 (中). Any other value must parse as
        // an integer, otherwise parseInt throws a NumberFormatException.
        if ((contentSizeStr == null) || ("".equalsIgnoreCase(contentSizeStr)) || ("null".equalsIgnoreCase(contentSizeStr))) {
            fontSize = 1;
        } else {
            fontSize = Integer.parseInt(contentSizeStr);
        }
        int fontSize2=fontSize;
        // Maps the stored index to its label: 0 小, 1 中, 2 大, 3 超大. For example, a stored "2" shows
        // 大 and preselects index 2. A value outside 0–3 leaves fontSizeIndex at its current value
        // and leaves the label as the layout set it.
        if (1 == fontSize2) {
            fonstsize.setText("中");
            fontSizeIndex = 1;
        } else if (fontSize2 == 0) {
            fonstsize.setText("小");
            fontSizeIndex = 0;
        } else if (fontSize2 == 2) {
            fonstsize.setText("大");
            fontSizeIndex = 2;
        } else if (fontSize2 == 3) {
            fonstsize.setText("超大");
            fontSizeIndex = 3;
        }

        setSwitchColor(pushWiperswitch, themeColor);
        setSwitchColor(quiet_push_wiperswitch, themeColor);
        setSwitchColor(scSettingNet, themeColor);
        setSwitchColor(setting_isautoplay_sc, themeColor);
        // 推送
        pushWiperswitch.setChecked(pushEnabled);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean ented) {
                setPushEnabled(ented);
                AnalysisColumnClickCount( "setting_use","setting_use_click",getString(R.string.push_setting));
            }
        });
        //静音推送
        String isQuitePush = mCache.getAsString("quitepush_cache_");
        // Quiet push is stored as the string "true" or "false". When no value exists yet it
        // defaults to on and writes "true", so later visits take the first branch.
        if ("true".equals(isQuitePush)) {
            quietPushEnabled = true;
        } else if ("false".equals(isQuitePush)) {
            quietPushEnabled = false;
        } else {
            //第一次默认开启静音推送
            quietPushEnabled = true;
            mCache.put("quitepush_cache_", "true");
        }
        quiet_push_wiperswitch.setChecked(quietPushEnabled);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean ented) {
                setQuietPushEnabled(ented);
                AnalysisColumnClickCount(  "setting_use","setting_use_click",getString(R.string.setting_no_voice));
            }
        });

        //net
        String netState = mCache.getAsString("net_cache_");
        // When no value is cached, the network switch starts off and themeData.isWiFi is forced to
        // false to match it.
        if ("true".equals(netState)) {
            netEnabled = true;
        } else if ("false".equals(netState)) {
            netEnabled = false;
        } else {
            netEnabled = false;
            themeData.isWiFi = false;
        }
        scSettingNet.setChecked(netEnabled);
        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean ented) {
                setNetEnabled(ented);
                AnalysisColumnClickCount(  "setting_use","setting_use_click",getString(R.string.setting_net));
            }
        });

        //自动播放
        boolean isAutoPlay = Boolean.valueOf(SharedPreferencesUtils.getString(activityContext, "isautoplay_cache_"));
        autoPlayEnabled = isAutoPlay;
        setting_isautoplay_sc.setChecked(autoPlayEnabled);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean ented) {
                setAutoPlayEnabled(ented);
                AnalysisColumnClickCount(  "setting_use","setting_use_click",getString(R.string.setting_isautoplay));
            }
        });
        try {
            String pkName = getPackageName();
            // If the package lookup fails, versionName stays "" and the label below reads just
            // "V".
            versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        fontSizeOptions.add("小");
        fontSizeOptions.add("中");
        fontSizeOptions.add("大");
        fontSizeOptions.add("超大");
        settingVersionUpdate.setText("V" + versionName);
        String ignoreVersionCode = mCache.getAsString("ignore_version");
        // The new-version marker shows whenever an ignore_version value is cached, whatever that
        // value is.
        viewIsNewVersion.setVisibility(StringUtils.isEmpty(ignoreVersionCode)?View.GONE:View.VISIBLE);

    }

    @Override
    @OnClick({R.id.btn_setting_clean,
            R.id.btn_setting_feedback,
            R.id.btn_setting_fontsize,
            R.id.btn_setting_mine,
            R.id.btn_setting_privacy,
            R.id.btn_setting_protocol,
            R.id.btn_setting_push,
            R.id.btn_setting_update,
            R.id.btn_setting_scan,
            R.id.rl_setting_speech,
            R.id.rl_setting_tts,
            R.id.setting_logout_cancellation,
            R.id.setting_logout_tv

    })
    public void onClick(View view) {
        // A second guard on top of the binder's debouncing listener. A click that ViewUtil judges
        // too fast is dropped before any case runs.
        if (ViewUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_setting_clean:
                showClearCacheDialog();
                AnalysisColumnClickCount(  "setting_use","setting_use_click",getString(R.string.setting_clear_cache1));
                break;
            case R.id.btn_setting_feedback:
                Intent intent = new Intent(this, FeedBackActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                AnalysisColumnClickCount( "setting_use","setting_use_click",getString(R.string.voice_replay));
                break;
            case R.id.btn_setting_fontsize:
                showFontSizeDialog();
                AnalysisColumnClickCount(  "setting_use","setting_use_click",getString(R.string.setting_font_size));
                break;
            case R.id.btn_setting_mine:
                Intent intent_about = new Intent(this, AboutActivity.class);
                startActivity(intent_about);
                AnalysisColumnClickCount( "setting_use","setting_use_click",getString(R.string.member_about_us));
                break;
            case R.id.btn_setting_privacy:
                Intent intent_p2 = new Intent(this, LinkWebViewActivity.class);
                Bundle bundle_p2 = new Bundle();
                bundle_p2.putString("url", privacyUrl);
                bundle_p2.putString("title", getResources().getString(R.string.privacy_title_nor));
                bundle_p2.putBoolean("isShowShare", false);
                intent_p2.putExtras(bundle_p2);
                startActivity(intent_p2);
                break;
            case R.id.btn_setting_protocol:
                Intent intent_p = new Intent(this, LinkWebViewActivity.class);
                Bundle bundle_p = new Bundle();
                bundle_p.putString("url", protocolUrl);
                bundle_p.putString("title", getResources().getString(R.string.user_rule));
                bundle_p.putBoolean("isShowShare", false);
                intent_p.putExtras(bundle_p);
                startActivity(intent_p);
                break;
            // The push row has no action of its own, because pushWiperswitch's change listener
            // handles that setting.
            case R.id.btn_setting_push:
                break;
            case R.id.btn_setting_update:
                checkForUpdate();
                AnalysisColumnClickCount(  "setting_use","setting_use_click",getString(R.string.check_update));
                break;
            case R.id.btn_setting_scan:
                // The scanner opens only after the CAMERA permission is granted. If it is denied,
                // the user is sent toward the settings prompt with the camera_can message.
                checkPermissions(new PermissionActivity.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(SettingActivity.this, ScanActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_qrc_scan));

                    }

                    @Override
                    public void onPermissionDenied() {
                        onPermissionsGoSetting(getString(R.string.camera_can));
                    }
                }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.rl_setting_tts:
                Intent intent_tts = new Intent(this, TtsSettingActivity.class);
                startActivity(intent_tts);
                AnalysisColumnClickCount( "setting_use","setting_use_click",getString(R.string.tts_text_setting_title));


                break;
            case R.id.setting_logout_cancellation:
                //注销账号
                Intent intent_3 = new Intent(this, AccountCancelActivity.class);
                Bundle bundle3 = new Bundle();

                String accountUrl="https://h5.portal.example/api/";
                // Drops the last four characters, the trailing "api/" segment, so the cancellation
                // page receives the base address.
                bundle3.putString("web_url", accountUrl.substring(0,accountUrl.length()-4));
                bundle3.putString("web_title","注销账号");
                bundle3.putBoolean("isAccountCancel",true);
                intent_3.putExtras(bundle3);
                startActivity(intent_3);

                break;
            case R.id.setting_logout_tv:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activityContext);

                builder.content(getResources().getString(R.string.login_exit));
                builder.positiveText(getString(R.string.base_sure));
                builder.positiveColor(themeColor);
                builder.negativeText(getString(R.string.base_cancle));
                builder.negativeColor(themeColor);
                builder.onPositive(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String isNeedLoginIntoAppStr = activityContext.getResources().getString(R.string.is_need_login_into_app);
                        // When is_need_login_into_app is "1", logging out needs a second
                        // confirmation and then exits the whole app. Otherwise logout happens at
                        // once and only this screen closes.
                        boolean isNeedLoginIntoApp = (!StringUtils.isEmpty(isNeedLoginIntoAppStr) && isNeedLoginIntoAppStr.equals("1")) ? true : false;

                        if (!isNeedLoginIntoApp) {
                            // Removing the login entry, posting the sticky RefreshEvent and
                            // OutEvent, and resetting isLogins must all happen together, because
                            // other screens read these to show the logged-out state.
                            mCache.remove("login");
                            EventBus.getDefault().postSticky(new CommonMessages.RefreshEvent(true));
                            readApp.isLogins = false;

                            EventBus.getDefault().postSticky(new CommonMessages.OutEvent("LoginOut"));
                            YouzanSDK.userLogout(activityContext);
                            tvLogout.setVisibility(View.GONE);
                            SettingActivity.this.finish();
                        } else {
                            MaterialDialog.Builder builder2 = new MaterialDialog.Builder(activityContext);

                            builder2.content(getResources().getString(R.string.logout_tips));
                            builder2.positiveText(getString(R.string.base_sure));
                            builder2.positiveColor(themeColor);
                            builder2.negativeText(getString(R.string.base_cancle));
                            builder2.negativeColor(themeColor);
                            builder2.onPositive(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    boolean isDelete = mCache.remove("login");
                                    Logger.info(simpleClassName, simpleClassName+"-personal_info_confirm-is delete-" + isDelete);
                                    EventBus.getDefault().postSticky(new CommonMessages.RefreshEvent(true));
                                    readApp.isLogins = false;

                                    EventBus.getDefault().postSticky(new CommonMessages.OutEvent("LoginOut"));
                                    YouzanSDK.userLogout(activityContext);
                                    tvLogout.setVisibility(View.GONE);
                                    getBaseApplication().exitApp();
                                }
                            });
                            builder2.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            builder2.show();
                        }

                    }
                });
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
                break;
            case R.id.rl_setting_speech:
                Intent intent2 = new Intent(this,SpeechSettingsActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * First gets an app token, then signs it with the request headers and fetches the config,
     * which is used to judge whether a newer version exists. Failures before the network call
     * produce no toast.
     */
    private void checkForUpdate() {
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();

                try {
                    // The signed text joins tenant, nonce, timeStamp, version, deviceID and source
                    // in that order. Changing the order or leaving out a header changes the
                    // signature.
                    String sign = SignUtil.sign(response,
                            headers.get("tenant")
                                    + headers.get("nonce")
                                    + headers.get("timeStamp")
                                    + headers.get("version")
                                    + headers.get("deviceID")
                                    + headers.get("source")
                                    );
                    ApiService baseApiInterface = RetrofitClient.createService(ApiService.class);

                    Call call = baseApiInterface.getWithHeaders(ColumnApiManager.getInstance().buildConfigUrl(headers.get("sid"),
                            headers.get("uid"),
                            headers.get("deviceID"),
                            headers.get("source"),
                            sign
                            ), headers.get("tenant"), response
                            , headers.get("timeStamp")
                            , headers.get("nonce")
                            , headers.get("version")
                            , headers.get("UserAgent")
                    );
                    call.enqueue(new retrofit2.Callback() {

                        @Override
                        public void onResponse(Call call, final Response response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (StringUtils.isEmpty(result)){
                                    // An empty body goes to this callback's own onFailure, which
                                    // shows the update-error toast.
                                    onFailure(null, null);
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Any reply that carries both success and msg counts as an
                                    // error. Only a body without those keys is treated as the
                                    // config payload and cached.
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {

                                        boolean success=jsonObject.optBoolean("success");
                                        if(!success){
                                            String msg= jsonObject.optString("msg");
                                            // When the error message mentions appToken, the cached
                                            // token is removed and the whole check starts again
                                            // from the token fetch. Every other error shows the
                                            // error toast.
                                            if(msg.contains("appToken")){
                                                //纯属于token过期，接口返回的字段success：false，msg：非法的appToken,
                                                // 需要做重试数据
                                                mCache.remove("app_token");
                                                checkForUpdate();
                                            }else{
                                                onFailure(null,null);
                                            }
                                        }else{
                                            onFailure(null,null);
                                        }
                                    }else {
                                        mCache.put("cache_config", response.body().toString());
                                        try {
                                            // checkUpdate(true) reads the config just cached. Its
                                            // result toggles the red-dot marker, and when it
                                            // returns false a "no new version" toast also appears.
                                            boolean isNewVersion = checkUpdate(true);

                                            if (!isNewVersion) {
                                                viewIsNewVersion.setVisibility(View.GONE);
                                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有新版本");
                                            } else {
                                                viewIsNewVersion.setVisibility(View.VISIBLE);
                                            }
                                        } catch (Exception e) {
                                        }
                                        call.cancel();
                                    }


                                } catch (Exception e) {
                                    onFailure(null, null);
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.setting_update_error));
                            }
                        }

                        @Override

                        public void onFailure(Call call, final Throwable t) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.setting_update_error));
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    private void showFontSizeDialog() {
        Logger.debug("setFontSize : ", fontSizeOptions.toString() + ":" + fontSizeIndex + fontSizeLabel);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(getResources().getString(R.string.setting_font_size));
        builder.items(R.array.preference_values);

        builder.widgetColor(themeColor);
        // Opens with the current fontSizeIndex selected. Choosing an item applies and saves it
        // straight away, and returning true lets the selection take effect.
        builder.itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                fontSizeIndex = which;
                fontSizeLabel = fontSizeOptions.get(which);
                Logger.info(simpleClassName, simpleClassName+"-fontsize-" + fontSizeLabel);
                applyFontSize();
                return true;
            }
        });
        builder.positiveText(getResources().getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    private void showClearCacheDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getResources().getString(R.string.setting_clear_cache));
        builder.negativeText(getResources().getString(R.string.cancel));
        builder.negativeColor(themeColor);
        builder.positiveText(getResources().getString(R.string.base_sure));
        builder.positiveColor(themeColor);
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Clearing does not happen here. It posts a type-1 ResultStatus, which
                // clearCacheEvent receives on a background thread.
                EventBus.getDefault().post(new ResultStatus(1, getResources().getString(R.string.setting_clear_cache1)));
            }
        });
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();

    }

    /**
     * load the default preference values & put them in the global state
     */
    private void loadPreferences() {
        // initData overwrites this value from CacheManager's detailFontSize right after this call.
        fontSize = readerPrefs.getInt("contentViewFontSize", 0);
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);
        // pushState defaults to true, so push starts enabled until the user switches it off.
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);

    }

    /**
     * Reads fontSizeLabel as set by the dialog. Labels outside the four known ones fall back to 中
     * and 0.
     */
    private void applyFontSize() {
        TextView tv = (TextView) findViewById(R.id.fonstsize);

        // update font size setting per user's selection
        if ("小".equals(fontSizeLabel)) {
            // The offsets are multiples of fontSizeZoomRange: 小 is −2×, 中 0, 大 2×, 超大 3×. Only the
            // label and the saved index leave this method.
            fontSize = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tv.setText("小");
        } else if ("中".equals(fontSizeLabel)) {
            fontSize = 0;
            tv.setText("中");
        } else if ("大".equals(fontSizeLabel)) {
            fontSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tv.setText("大");
        } else if ("超大".equals(fontSizeLabel)) {
            fontSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 3;
            tv.setText("超大");
        } else {
            fontSize = 0;
            tv.setText("中");
        }
        // Saves the dialog index 0–3, not the computed offset, because initData reads
        // detailFontSize back as an index.
        saveFontSize(fontSizeIndex);
    }

    /**
     * save the selected font size index
     */
    private void saveFontSize(int fontSize) {

        CacheManager.get(this).put("detailFontSize", "" + fontSize);
    }

    /**
     * Saves pushState with apply, which writes asynchronously. Turning on initializes the push
     * service before turning push on, and turning off stops push before stopping the service.
     */
    protected void setPushEnabled(boolean newValue) {
        SharedPreferences.Editor ed = checkStatePrefs.edit();
        ed.putBoolean("pushState", newValue);
        ed.apply();
        if (newValue) {
            PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
            PushManager.getInstance().turnOnPush(getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(getApplicationContext());
            PushManager.getInstance().stopService(getApplicationContext());
        }
    }

    /**
     * Writes the same "true"/"false" strings that initData parses from quitepush_cache_.
     */
    protected void setQuietPushEnabled(boolean newValue) {
        if (newValue) {
            mCache.put("quitepush_cache_", "true");
        } else {
            mCache.put("quitepush_cache_", "false");
        }
    }

    /**
     * Changes only the in-memory flag in themeData. initData reads net_cache_, which this method
     * does not write.
     */
    protected void setNetEnabled(boolean newValue) {
        themeData.isWiFi = newValue;
    }

    protected void setAutoPlayEnabled(boolean newValue) {

        themeData.isAutoPlay = newValue;
        // Saves the flag as "true" or "false" so initData can read it back with Boolean.valueOf.
        // The sticky event with code 630 lets other screens learn the change even if they register
        // later.
        SharedPreferencesUtils.putString(activityContext, "isautoplay_cache_", themeData.isAutoPlay + "");
        EventBus.getDefault().postSticky(new CommonMessages(630, themeData.isAutoPlay ? "开启自动播放" : "关闭自动播放"));
    }

    private void computeCacheSize() {
        // Measures only Glide's photo cache directory, so the shown size leaves out the other data
        // that clearCacheEvent removes.
        File glideCache = Glide.getPhotoCacheDir(activityContext);
        long cacheSize = AppPaths.getFolderSize(glideCache);
        cacheSizeText = AppPaths.formatSize(cacheSize);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(CommonMessages.OutEvent messageEvent) {
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {

            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeSpeechLanguage(CommonMessages.LanguageChange languageChange) {
        if (!StringUtils.isEmpty(languageChange.language) && languageChange.language.equalsIgnoreCase("zh_cn")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        } else if (!StringUtils.isEmpty(languageChange.language) && languageChange.language.equalsIgnoreCase("en_us")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_en));
        } else {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        }

    }

    /**
     * Runs on a background thread, so clearing the disk cache does not block the UI. Every view
     * change is therefore sent through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(ResultStatus settingMessageEvent) {
        if (settingMessageEvent.type == 1) {
            GlideCache.getInstance(getApplicationContext()).clearCache();
            //在清除cache之前，保留用户账号数据
            String account_str=mCache.getAsString("login");
            mCache.clear();
            if (readApp.isLogins&&!StringUtils.isEmpty(account_str)) {
                mCache.put("login",account_str);
            }
        }
        // The success toast and size refresh run for every ResultStatus received, whatever its
        // type. The null check protects against the view having already been released.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_clear_cache_success));
                computeCacheSize();
                if (mysettingClearTv != null) {
                    mysettingClearTv.setText(cacheSizeText);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in initView, so the finished activity no longer receives the
        // sticky or cache events.
        EventBus.getDefault().unregister(this);
    }

    public void setSwitchColor(SwitchCompat switchCompat, int color) {
        Drawable thumbDrawable = switchCompat.getThumbDrawable();
        Drawable trackDrawable = switchCompat.getTrackDrawable();
        // ColorStateList uses the first state set that matches. The empty set matches every state,
        // so it must come last as the unchecked fallback.
        int[][] states = {{android.R.attr.state_checked}, {}};
        // The thumb takes the theme colour when checked and an opaque light grey otherwise. The
        // track uses a dark grey with alpha 0x4D, about 30% opacity, when unchecked.
        DrawableCompat.setTintList(thumbDrawable, new ColorStateList(states, new int[]{color,0xFFF1F1F1}));
        DrawableCompat.setTintList(trackDrawable, new ColorStateList(states, new int[]{color,0x4D2F2F2F}));
    }
}
