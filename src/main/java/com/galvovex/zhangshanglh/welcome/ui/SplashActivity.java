/*
 * Shows the launch screen. It checks privacy consent and runtime permissions, asks the presenter
 * for a config, and picks a time-windowed ad from it to show as a still image, GIF or cached video
 * with a skip countdown. It then opens the help, login or home screen. Every path that ends the
 * splash sets splashFinished and posts POST_ACTION to SplashHandler. The handler navigates only
 * when splashFinished and permissionsGranted are set and appExiting and mainStarted are not, so
 * whichever of timer, countdown, tap, video end or failure fires first decides when to leave. The
 * static flags are shared by every instance in the process.
 */
package com.galvovex.zhangshanglh.welcome.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.HelpActivity;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.NoMediaHelper;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.mvp.view.SplashView;
import com.galvovex.zhangshanglh.util.ColorUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.VideoView;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.welcome.presenter.SplashPresenter;
import com.galvovex.zhangshanglh.welcome.presenter.SplashPresenterImpl;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/*
 * 闪屏界面
 */
public class SplashActivity extends BaseActivity implements SplashView {

    public final static int PAGE_TYPE_PIC = 0;
    public final static int PAGE_TYPE_WEB = 1;
    /**
     * Weak reference to the most recently created instance, set in onCreate, so
     * finishSplashActivity can close it from other screens without keeping it alive.
     */
    private static WeakReference<SplashActivity> activityRef;
    //全面屏设备检测
    private static volatile boolean allScreenChecked = false;
    private static volatile boolean allScreenDevice = false;
    /**
     * Being static, these flags outlive a single instance within the process. appExiting is set
     * just before System.exit, splashFinished marks the ad phase as over, and permissionsGranted
     * marks the startup permission flow as complete; SplashHandler's POST_ACTION branch reads all
     * three.
     */
    private static boolean appExiting = false;
    private static boolean splashFinished = false;
    private static boolean permissionsGranted = false;
    /**
     * 启动页图片
     */
    @Bind(R.id.ivSpash)
    public ImageView ivSpash;
    @Bind(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    /**
     * 启动页视频
     */
    @Bind(R.id.vdoViSpash)
    VideoView vdoViSpash;
    @Bind(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    /**
     * screenWidth and screenHeight come from Display.getSize in initView, while screenHeightF is
     * the real panel height, so the aspect-ratio test uses the full screen.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    float screenWidthF = 0;
    float screenHeightF = 0;
    @Bind(R.id.btnSplashSkip)
    TextView btnSplashSkip;//跳过
    @Bind(R.id.layout_content)
    FrameLayout layoutContent;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    /**
     * Ad chosen by selectAdvEntity. Its content URL decides whether taps open the ad, and it is
     * passed to the next screen when hasAdContent is set.
     */
    ConfigResponse.AdvEntity adEntity;
    /**
     * Scheduled in handleSplashMessage and cancelled by skip, ad taps and every POST_ACTION, so it
     * fires at most once per splash.
     */
    private Timer skipTimer;
    private SharedPreferences checkStatePrefs;
    /**
     * Extras from the launching intent. goToHelpOrHome and startHomeActivity forward them with ad
     * and config entries added.
     */
    private Bundle launchExtras; //首次启动时传递进来的Extras
    /**
     * Bitmap shown in ivSpash, taken from the cache or a download; onDestroy recycles it if it is
     * not already recycled.
     */
    private Bitmap splashBitmap;
    /**
     * Drives the seconds text on the skip button; each startSkipCountdown call replaces it after
     * unsubscribing the old one.
     */
    private Subscription countdownSubscription;
    private boolean hasAdContent;//是否点击进入了广告内容
    /**
     * Results of PackageManager checks, refreshed in checkStartupPermissions and onActivityResult
     * and used to choose which permissions to request.
     */
    private boolean storagePermission;
    private boolean phonePermission;
    private boolean locationPermission;

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "Splash";
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        Logger.info(simpleClassName, simpleClassName + "SplashActivity getBundleExtras-extras " + extras);
        launchExtras = extras;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return false;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void leftMoveEvent() {//手滑
    }

    @Override
    public void rightMoveEvent() {//手滑
    }

    /**
     * Measures the display and sets imageRatioMode from height divided by width. For example,
     * 1080x2160 gives 2.0 and mode 2, 1080x2340 gives about 2.167 and mode 3, and 1080x1920 gives
     * about 1.78 and mode 1. needLoginIntoApp becomes true only when the string resource is
     * exactly "1".
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        this.screenHeight = size.y;
        screenWidthF = screenWidth;
        //屏幕的真实高度
        screenHeightF = CommonUtil.getRealScreenHeight(this);
        String isStartLog = activityContext.getResources().getString(R.string.is_need_login_into_app);
        if (!StringUtils.isEmpty(isStartLog) && isStartLog.equals("1")) {
            needLoginIntoApp = true;
        } else {
            needLoginIntoApp = false;
        }
        Logger.info(simpleClassName, simpleClassName + "-displayWith-" + screenWidth + "----displayWith2:" + screenWidthF);
        Logger.info(simpleClassName, simpleClassName + "-displayHeight-" + screenHeight + "----displayHeight2:" + screenHeightF);

        Logger.warn(simpleClassName, simpleClassName + "屏幕比例：" + (screenHeightF / screenWidthF));
        // The bounds are 18/9 = 2.0 and 19/9 ≈ 2.111; a ratio of exactly 2.0 falls in mode 2, and
        // anything below 2.0 falls back to mode 1.
        if (screenHeightF / screenWidthF >= 2 && screenHeightF / screenWidthF < 2.111111111111111) {//18:9
            imageRatioMode = 2;
        } else if (screenHeightF / screenWidthF >= 2.111111111111111) {//19:9
            imageRatioMode = 3;
        } else {
            //16:9 1.77777777
            imageRatioMode = 1;
        }
        Logger.warn(simpleClassName, simpleClassName + "屏幕比例采用：" + imageRatioMode);


    }

    /**
     * Reports whether the physical display's long side is at least 1.97 times its short side. It
     * uses getRealSize and compares long to short, so orientation does not matter: 2160x1080 gives
     * 2.0 and true, while 1920x1080 gives about 1.78 and false. The answer is computed once per
     * process and then served from the two volatile statics; below Lollipop, or with no
     * WindowManager, it is false.
     */
    public static boolean isAllScreenDevice() {
        if (allScreenChecked) {
            return allScreenDevice;
        }
        // allScreenChecked is set before measuring, so the early returns below also leave the
        // cached answer at false for later calls.
        allScreenChecked = true;
        allScreenDevice = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        WindowManager windowManager = (WindowManager) ReaderApplication.getInstace().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        int realWidth = 0, realHeight = 0;
        display.getRealSize(point);
        realWidth = point.x;
        realHeight = point.y;
        float shortSize = 0;
        float longSize = 0;
        if (realWidth < realHeight) {
            shortSize = realWidth;
            longSize = realHeight;
        } else {
            shortSize = realHeight;
            longSize = realWidth;
        }
        //当前屏幕大于1.97
        if ((longSize / shortSize) >= 1.970f) {
            allScreenDevice = true;
        }

        return allScreenDevice;
    }

    /**
     * 闪屏页面权限处理
     */

    private void requestPermissionsByType(final int type, String... mPerms) {

        String str;
        //有一条的情况
        if (type == 0) {
            str = getResources().getString(R.string.storage);

        } else if (type == 1) {
            str = getResources().getString(R.string.phone);
        } else if (type == 3) {//位置权限
            str = getResources().getString(R.string.location);
        } else {
            str = getResources().getString(R.string.storage_phone);
        }


        final String finalStr = str;
        checkPermissions(new PermissionActivity.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // POST_ACTION is sent right away, and navigation still waits
                // for splashFinished to become true.
                splashPresenter.loadData(pushEnabled);
                permissionsGranted = true;
                Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                message.sendToTarget();
                Logger.info(simpleClassName, simpleClassName + "-superPermission-");
            }

            @Override
            public void onPermissionDenied() {
                //非位置权限被拒绝时，提示去设置界面
                if (type != 3) {
                    Logger.info(simpleClassName, simpleClassName + "-onPermissionsDenied-");
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(SplashActivity.this);
                    builder.negativeText(getString(R.string.setting));
                    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();

                            // Opens this app's system settings page with REQUEST_APP_SETTINGS, so
                            // onActivityResult re-checks the permissions when the user comes back.
                            Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                            myAppSettings.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                            startActivityForResult(myAppSettings, REQUEST_APP_SETTINGS);
                        }
                    });
                    builder.positiveText(getString(R.string.cancel));
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // Pending POST_ACTION and DOWN_IMAGE messages are dropped
                            // so no queued navigation runs while the process is shutting down.
                            if (splashHandler != null) {
                                splashHandler.removeMessages(SplashHandler.POST_ACTION);
                                splashHandler.removeMessages(SplashHandler.DOWN_IMAGE);
                                splashHandler = null;
                            }

                            if (skipTimer != null) {
                                skipTimer.cancel();
                            }
                            if (countdownSubscription != null) {
                                countdownSubscription.unsubscribe();
                            }

                            // Clearing splashFinished and setting appExiting make any POST_ACTION
                            // that still reaches the handler skip navigation before the process
                            // exits.
                            splashFinished = false;
                            appExiting = true;
                            finish();
                            System.exit(0);
                            ToastUtils.showShort(getApplicationContext(), "没有获取到权限，退出程序");
                        }
                    });
                    // With cancelable(false), back or an outside tap cannot dismiss the dialog, so
                    // the user must choose settings or exit.
                    builder.cancelable(false).content(finalStr);
                    builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                } else {
                    splashPresenter.loadData(pushEnabled);
                    permissionsGranted = true;
                    Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                    message.sendToTarget();
                    Logger.info(simpleClassName, simpleClassName + "-superPermission-");
                }
            }
        }, str, mPerms);
    }

    //权限处理
    @Override
//跳转到设置界面，并校验权限
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // REQUEST_APP_SETTINGS is the code used when opening the app settings page from the denial dialog.
        if (requestCode == REQUEST_APP_SETTINGS) {
            Logger.info(simpleClassName, simpleClassName + "-onActivityResult-1:");
            // Below Q the two grants are re-read; from Q on, the fields keep their earlier values.
            // On M and above, missing both re-requests both and missing storage re-requests
            // storage. Otherwise the config loads even if phone is still denied, and
            // permissionsGranted is set without posting POST_ACTION, so navigation waits for the
            // post from loadSplashData.
            PackageManager pm = getPackageManager();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                boolean permissionWrite = (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
                storagePermission = permissionWrite;
                boolean permissionPhone = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
                phonePermission = permissionPhone;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!storagePermission && !phonePermission) {
                    requestPermissionsByType(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
                } else if (!storagePermission) {
                    requestPermissionsByType(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    splashPresenter.loadData(pushEnabled);
                    permissionsGranted = true;
                }
            } else {
                splashPresenter.loadData(pushEnabled);
                permissionsGranted = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs the startup gates in order. It reads the push preference, which defaults to true, then
     * sends the user to PrivacyActivity and stops if consent is required and not yet given. It
     * posts the NoMediaHelper call, exits if isRootedEmulator() returns true, builds the presenter
     * and checks permissions. The presenter must exist before checkStartupPermissions, which may
     * call loadData at once.
     */
    @Override
    protected void initData() {
        checkStatePrefs = getSharedPreferences("checkStateMsg", MODE_PRIVATE);
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);

        Logger.info(simpleClassName, simpleClassName + "-initData-pushState-" + pushEnabled);
        //获取上一次隐私状态
        String pState = mCache.getAsString("check_user_privacy");

        boolean isHasPrivacy = getResources().getString(R.string.isShowCheckUserPrivacy).equals("1");
        boolean isCheckPrivacy = "yes".equals(pState);
        // Only a cached "yes" counts as consent; null or any other value opens the privacy screen,
        // and the return skips all later setup.
        if (isHasPrivacy && !isCheckPrivacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
            return;
        }

        // Posting to the decor view runs the NoMediaHelper call after the current setup step
        // finishes instead of inside initData.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                NoMediaHelper.createNoMediaFile();
            }
        });


        //检测模拟器，结束app
        boolean isSimulator = isRootedEmulator();
        // appExiting blocks any queued POST_ACTION from navigating, and System.exit then ends the
        // process.
        if (isSimulator) {
            splashFinished = false;
            appExiting = true;
            finish();
            System.exit(0);
        }
        splashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
        //检测权限
        checkStartupPermissions();
        layoutError.setVisibility(View.GONE);
    }

    /**
     * On P and below it reads the storage and phone grants; above P those fields are not touched
     * here and stay false on a fresh instance. Location counts as granted only when both fine and
     * coarse are held. On M and above, the first missing case wins: all three missing asks for
     * four permissions as type 2, then storage alone as type 0, then phone alone as type 1.
     * Otherwise, and always below M, the config loads directly, even when only location is
     * missing.
     */
    private void checkStartupPermissions() {
        logPushMetadata();
        PackageManager pm = getPackageManager();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) { //Android 10(API 级别 29)
            boolean permissionWrite = (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
            storagePermission = permissionWrite;
            boolean permissionPhone = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
            phonePermission = permissionPhone;
        }
        //定位权限
        boolean permissionLocation = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED)
                && (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        locationPermission = permissionLocation;
        Logger.info(simpleClassName, simpleClassName + "-permission:" + storagePermission + "," + phonePermission + "," + locationPermission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!storagePermission && !phonePermission && !locationPermission) {
                requestPermissionsByType(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else if (!storagePermission) {
                requestPermissionsByType(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            } else if (!phonePermission) {
                requestPermissionsByType(1, new String[]{Manifest.permission.READ_PHONE_STATE});
            } else {
                Logger.info(simpleClassName, simpleClassName + "-initData-pushState,appid------------1:");
                splashPresenter.loadData(pushEnabled);
                permissionsGranted = true;
            }
        } else {
            Logger.info(simpleClassName, simpleClassName + "-initData-pushState,appid------------1:");
            splashPresenter.loadData(pushEnabled);
            permissionsGranted = true;
        }
    }

    /**
     * Logs the push ids from the manifest meta-data. The app id is logged as is, while the secret
     * and key appear only as "***" when set and empty when not. Any lookup failure is printed and
     * ignored, so startup goes on.
     */
    private void logPushMetadata() {

        Context applicationContext = getApplicationContext();
        String pkgName = applicationContext.getPackageName();
        if (!StringUtils.isEmpty(pkgName)) {
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    String appid = info.metaData.getString("PUSH_APPID");
                    String appsecret = info.metaData.getString("PUSH_APPSECRET");
                    String appkey = info.metaData.getString("PUSH_APPKEY");
                    //密钥不写入日志，只标明是否已配置
                    Logger.info(simpleClassName, simpleClassName + "-initData-pushState,appid:" + appid
                            + ",appsecret:" + (StringUtils.isEmpty(appsecret) ? "" : "***")
                            + ",appkey:" + (StringUtils.isEmpty(appkey) ? "" : "***"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Only ivSpash, btnSplashSkip and layout_error are wired to this method. Video taps are
     * handled by the touch listener set in showSplashVideo().
     */
    @OnClick({R.id.ivSpash, R.id.btnSplashSkip, R.id.layout_error})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.vdoViSpash:
                if (adEntity != null && !StringUtils.isEmpty(adEntity.getContentUrl())) {
                    btnSplashSkip.setVisibility(View.GONE);
                    if (countdownSubscription != null) {
                        countdownSubscription.unsubscribe();
                    }
                    vdoViSpash.stopPlayback();
                    vdoViSpash.destroyDrawingCache();
                    hasAdContent = true;
                    splashFinished = true;
                    Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                    message.sendToTarget();
                }
                break;
            // An image tap opens the ad only when it has a content URL. hasAdContent makes
            // goToHelpOrHome pass the ad to the next screen, and splashFinished lets the
            // POST_ACTION navigate.
            case R.id.ivSpash:
                if (adEntity != null && !StringUtils.isEmpty(adEntity.getContentUrl())) {
                    btnSplashSkip.setVisibility(View.GONE);
                    if (skipTimer != null) {
                        skipTimer.cancel();
                    }
                    splashFinished = true;
                    hasAdContent = true;
                    Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                    message.sendToTarget();
                }
                break;
            // Skip stops both the timer and the countdown, so neither posts another POST_ACTION,
            // and then navigates at once.
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                if (skipTimer != null) {
                    skipTimer.cancel();
                }
                if (countdownSubscription != null) {
                    countdownSubscription.unsubscribe();
                }
                splashFinished = true;
                Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                message.sendToTarget();
                break;
            // Retry after showError brings the content back and asks the presenter to reload. In
            // the gray theme, errorIv gets a zero-saturation filter.
            case R.id.layout_error:
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    errorIv.setColorFilter(filter);
                }
                splashPresenter.loadData(pushEnabled);
                break;
            default:
                break;
        }
    }


    /**
     * Back ends the app instead of returning to an earlier screen. After the default handling it
     * drops queued splash messages, stops the timer and countdown, marks appExiting and exits the
     * process.
     */
    @Override
    public void onBackPressed() {
        {
            super.onBackPressed();

        }

        {
            if (splashHandler != null) {
                splashHandler.removeMessages(SplashHandler.POST_ACTION);
                splashHandler.removeMessages(SplashHandler.DOWN_IMAGE);
                splashHandler = null;
            }
            if (skipTimer != null) {
                skipTimer.cancel();
            }

            if (countdownSubscription != null) {
                countdownSubscription.unsubscribe();
            }
            splashFinished = false;
            appExiting = true;
            finish();
            System.exit(0);
        }
    }

    /**
     * Records this instance in activityRef and stores the theme color as a hex string in the
     * shared ThemeData; createButtonBackground later parses it with Color.parseColor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<SplashActivity>(this);
        themeData.themeColor = ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Playback position saved in onPause. -1 means none, and onResume only seeks and restarts
     * above 0, so a video paused at position 0 is not resumed there.
     */
    private int videoPosition = -1;

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPosition > 0) {
            vdoViSpash.seekTo(videoPosition);
            vdoViSpash.start();
        }
    }

    /**
     * Pausing first means getCurrentPosition reads a stable position for onResume to seek back to.
     */
    @Override
    protected void onPause() {
        super.onPause();
        vdoViSpash.pause();
        videoPosition = vdoViSpash.getCurrentPosition();
    }

    /**
     * Releases what this screen holds: the video drawing cache, the web container's children, the
     * presenter's reference to this view and the splash bitmap. Each step is null-guarded because
     * initData can finish early, before every part has been set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (vdoViSpash != null) {
            vdoViSpash.destroyDrawingCache();
        }

        if (flSplashWebview != null) {
            flSplashWebview.removeAllViews();
        }

        if (splashPresenter != null) {
            ((SplashPresenterImpl) splashPresenter).detachView();
        }
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
        System.gc();
    }

    /**
     * Static hook for other screens: it finishes the instance in activityRef if it still exists
     * and does nothing otherwise.
     */
    public static void finishSplashActivity() {

        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    public void showLoading() {
        Logger.info(simpleClassName, simpleClassName + "开始加载配置文件");
    }

    /**
     * Swaps the content for the error layout; tapping that layout retries through onClick.
     */
    @Override
    public void showError(String msg) {
        Logger.info(simpleClassName, simpleClassName + "-showError-" + msg);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
        Logger.info(simpleClassName, simpleClassName + "-showNetError-");
        showError("");
    }

    @Override
    public void hideLoading() {
        Logger.info(simpleClassName, simpleClassName + "配置文件加载完成");
    }

    /**
     * Last config from the presenter, starting as an empty ConfigResponse. goToHelpOrHome puts it
     * into launchExtras under "configresponse".
     */
    ConfigResponse configResponse = new ConfigResponse();

    /**
     * Presenter callback with the config. It caches the official icon, picks an ad and chooses
     * imageURL by imageRatioMode, falling back to the 16:9 image when the ratio-specific one is
     * empty. A video URL ending in "mp4" sends DOWN_IMAGE with arg2 set to 7. Otherwise a page
     * time above 1 with a valid image URL sends arg2 set to 5 and the seconds in arg1. In any
     * other case, or with no ad at all, the splash ends and POST_ACTION goes out at once.
     */
    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        this.configResponse = configResponse;
        //缓存官方图标
        if (configResponse != null && !StringUtils.isEmpty(configResponse.getOfficialIcon())) {
            mCache.put("officialicon", configResponse.getOfficialIcon());
        }
        DataAnalysisService.getInstance().onAppStart();
        //图片启动页显示
        ConfigResponse.AdvEntity advEntity = selectAdvEntity(configResponse);

        if (advEntity != null) {
            adEntity = advEntity;
            // Obtained up front but sent only in the video and image branches; the no-resource
            // branch sends a fresh POST_ACTION instead.
            Message message = splashHandler.obtainMessage(SplashHandler.DOWN_IMAGE);
            int pageTime = adEntity.getPageTime();
            switch (imageRatioMode) {
                case 1: //16:9
                    imageURL = adEntity.getImgUrl();
                    break;
                case 2: //18:9
                    imageURL = adEntity.getImgUrl189();
                    break;
                case 3: //19：9
                    imageURL = adEntity.getImgUrl199();
                    break;
            }
            if (StringUtils.isEmpty(imageURL)) {
                //当前比例没有图片资源，则采用16:9
                imageURL = adEntity.getImgUrl();
            }

            Logger.warn(simpleClassName, simpleClassName + "--imageURL=======" + imageURL);
            // The video is checked first, so it wins when both a video and an image are
            // configured.
            if (!StringUtils.isEmpty(adEntity.getVideoUrl()) && adEntity.getVideoUrl().endsWith("mp4")) {//视频
                videoURL = adEntity.getVideoUrl();
                message.arg2 = 7;
                message.sendToTarget();
            } else if (pageTime > 1 && StringUtils.isUrl(imageURL)) {//图片

                message.arg1 = pageTime;
                //图片的
                message.arg2 = 5;
                message.sendToTarget();
            } else {//没有资源
                splashFinished = true;
                message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                message.sendToTarget();
            }
        } else {
            splashFinished = true;
            Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
            message.sendToTarget();
        }
    }

    @Override
    public void showCloseApp() {
        Logger.warn("CloseApp", "close app");
        showCloseAppDialog();
    }

    //   图片启动页显示
    private void showSplashImage(int time, String img_url, String splashName) {
        // Non-GIF images come from the bitmap cache keyed by splashName or are downloaded. GIFs
        // use a cached file path stored under splashName + "gif", or are downloaded to a file.
        // Only the two cached paths start the seconds countdown; after a download the image fades
        // in and the splash ends through skipTimer. A failed bitmap download ends the splash at
        // once, while a failed GIF download only clears the cache entry.
        if (!img_url.endsWith(".gif") && !img_url.endsWith(".GIF")) {

            splashBitmap = mCache.getAsBitmap(splashName);
            //读取缓存图片
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                Logger.info(simpleClassName, simpleClassName + "-splashBitmap-mCache-1");
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(animation);
                btnSplashSkip.setVisibility(View.VISIBLE);
                btnSplashSkip.setAnimation(animation);
                startSkipCountdown(time);
            } else {
                Logger.info(simpleClassName, simpleClassName + "-splashBitmap-mCache-0");
                RequestManager.getInstance().downloadBitmap(img_url, splashName, new ResultCallback<Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final Object result) {
                        Logger.info(simpleClassName, simpleClassName + "-downloadSplashImg-onSuccess:");
                        // The view changes are moved to the UI thread with runOnUiThread, since
                        // views may only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                splashBitmap = (Bitmap) result;
                                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                                animation.setDuration(500);
                                btnSplashSkip.setVisibility(View.VISIBLE);
                                btnSplashSkip.setAnimation(animation);
                                ivSpashGif.setVisibility(View.GONE);
                                ivSpash.setImageBitmap(splashBitmap);
                                ivSpash.startAnimation(animation);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Object result) {
                        Logger.info(simpleClassName, simpleClassName + "-downloadSplashImg-onFail:" + result);
                        splashFinished = true;
                        Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                        message.sendToTarget();
                    }
                });
            }
            // In the gray theme a zero-saturation color matrix renders the image in grayscale.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                ivSpash.setColorFilter(filter);
            }
        } else {
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            String cachePath = mCache.getAsString(splashName + "gif");
            if (StringUtils.isEmpty(cachePath)) {
                RequestManager.getInstance().downloadFile(img_url, splashName, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final String path_result) {

                        Logger.info(simpleClassName, simpleClassName + "-download-splash-path-result:" + path_result);
                        if (path_result != null && !path_result.equals("")) {
                            // Caching the downloaded path lets the next launch decode the GIF
                            // directly. If decoding throws, the entry is removed so that the next
                            // launch downloads it again.
                            mCache.put(splashName + "gif", path_result, 86400);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Animation animation = new AlphaAnimation(0.0f, 1.0f);
                                        animation.setDuration(500);
                                        btnSplashSkip.setVisibility(View.VISIBLE);
                                        btnSplashSkip.setAnimation(animation);
                                        ivSpashGif.setVisibility(View.VISIBLE);
                                        GifDrawable gifDrawable = new GifDrawable(path_result);
                                        ivSpashGif.setImageDrawable(gifDrawable);
                                    } catch (IOException e) {
                                        mCache.remove(splashName + "gif");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        mCache.remove(splashName + "gif");
                    }
                });
            } else {
                try {
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(500);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(animation);
                    ivSpashGif.setVisibility(View.VISIBLE);
                    GifDrawable gifDrawable = new GifDrawable(cachePath);
                    ivSpashGif.setImageDrawable(gifDrawable);
                    startSkipCountdown(time);
                } catch (IOException e) {
                    mCache.remove(splashName + "gif");
                }
            }
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                ivSpashGif.setColorFilter(filter);
            }
        }
    }


    /**
     * 视频渲染事件
     *
     * @param url
     */
    private void showSplashVideo(final String url) {
        //获取视频名字
        String[] strs = url.split("/");
        // The cache file name is the last URL path segment; for example, ".../ads/intro.mp4" maps
        // to "intro.mp4" inside AppPaths.videoDir.
        String videoName = strs[strs.length - 1];
        //截取文件名,获取缓存路径
        //若是文件不大于0，直接删除
        File file = new File(AppPaths.videoDir + "/" + videoName);
        // A zero-length file (an earlier download that left no content) is deleted.
        if (file.length() == 0) {
            file.delete();
        }
        Logger.info(simpleClassName, simpleClassName + "，video-path:" + file.getPath());
        Logger.info(simpleClassName, simpleClassName + "，video-name:" + videoName);
        Logger.info(simpleClassName, simpleClassName + "，video-exists:" + file.exists());

        // Without a cached file, the splash ends immediately and the video is downloaded in the
        // background for a later launch; a successful download only logs.
        if (file.exists() == false) {
            splashFinished = true;

            final Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
            message.sendToTarget();
            //先返回首页，其次下载
            RequestManager.getInstance().downloadFile(url, videoName, new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {

                    Logger.info(simpleClassName, simpleClassName + "-downloadSplashImg-onSuccess:" + result);

                }

                @Override
                public void onFailure(String result) {
                    Logger.info(simpleClassName, simpleClassName + "-downloadSplashImg-onFail:" + result);
                    splashFinished = true;
                    Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                    message.sendToTarget();
                }
            });
        } else {

            // 读取缓存中的视频
            vdoViSpash.destroyDrawingCache();
            // A cached file plays at once. onPrepared sizes the video and starts the countdown,
            // and onCompletion ends the splash if the countdown has not already done so.
            vdoViSpash.setVideoPath(file.getAbsolutePath());
            Logger.info(simpleClassName, "videoView.setVideoPath(filePath):--->:" + url);
            vdoViSpash.start();
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            vdoViSpash.setVisibility(View.VISIBLE);
            vdoViSpash.setAnimation(animation);
            layoutContent.setAnimation(animation);
            vdoViSpash.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                //video prepare监听
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The whole-second duration drives both the skip label and the countdown; for
                    // example, 5400 ms gives 5.
                    int videoTime = mp.getDuration() / 1000;

                    ivSpash.setVisibility(View.GONE);
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));
                    btnSplashSkip.setText(String.valueOf(videoTime));//公共广告时间设置
                    int width = vdoViSpash.getVideoWidth();
                    int height = vdoViSpash.getVideoHeight();
                    // Scales the video to at least the screen width while keeping its aspect
                    // ratio: a 720x1280 video on a 1080-wide screen gives a ratio of 0.5625, width
                    // 1080 and height 1920. A zero width or height skips setVideoScale.
                    float hight_width = (width) / (height * 1.0f);
                    width = (width < screenWidth) ? screenWidth : width;
                    height = (int) (width / hight_width);
                    Logger.info(simpleClassName, simpleClassName + "--onPrepared-width:" + width + ",height:" + height);
                    if (width != 0 && height != 0) {
                        vdoViSpash.setVideoScale(width, height);
                    }
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(1000);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(animation);
                    startSkipCountdown(videoTime);
                }
            });
            vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    splashFinished = true;
                    Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                    message.sendToTarget();
                }
            });
        }
        // A touch opens the ad when it has a content URL, stopping playback and the countdown;
        // returning false leaves the event to any other handling.
        vdoViSpash.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Logger.info(simpleClassName, simpleClassName + "--00000000--");
                Logger.info(simpleClassName, simpleClassName + "--111111--");
                if (adEntity != null && !StringUtils.isEmpty(adEntity.getContentUrl())) {
                    Logger.info(simpleClassName, simpleClassName + "--2222222--");
                    btnSplashSkip.setVisibility(View.GONE);
                    if (countdownSubscription != null) {
                        countdownSubscription.unsubscribe();
                    }
                    vdoViSpash.stopPlayback();
                    vdoViSpash.destroyDrawingCache();
                    hasAdContent = true;
                    splashFinished = true;
                    Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                    message.sendToTarget();
                }
                return false;
            }
        });
    }

    /**
     * 计算页面适合的启动广告
     *
     * @param configResponse
     * @return
     */
    private ConfigResponse.AdvEntity selectAdvEntity(ConfigResponse configResponse) {

        // Keeps ads whose hoursBetween values from start to now and from now to end are both
        // positive and whose page time is above 1. It then rotates through them using the index
        // cached as "current_start_ad". A null config or an empty ad list gives null, as does an
        // empty filtered list.
        String currentTime = DateUtils2.currentDateTime();
        if (configResponse == null || configResponse.getAdv() == null || configResponse.getAdv().size() <= 0) {
            return null;
        }
        ArrayList<ConfigResponse.AdvEntity> listObj = new ArrayList<>();
        for (int i = 0; i < configResponse.getAdv().size(); i++) {
            ConfigResponse.AdvEntity adv = configResponse.getAdv().get(i);
            Timestamp startTamp = DateUtils2.parseTimestamp(adv.getStartTime());
            Timestamp endTamp = DateUtils2.parseTimestamp(adv.getEndTime());
            Timestamp currentTamp = DateUtils2.parseTimestamp(currentTime);
            //当前时间大于开始时间：小时
            long intervalStart = DateUtils2.hoursBetween(startTamp, currentTamp);
            //当前时间小于结束时间：小时
            long intervalEnd = DateUtils2.hoursBetween(currentTamp, endTamp);
            if (intervalStart > 0 && intervalEnd > 0) {
                if (adv.getPageTime() > 1) {
                    listObj.add(adv);
                }
            }

        }

        String realAdPositionStr;
        int realAdPosition = 0;

        if (listObj.size() > 0) {
            realAdPositionStr = mCache.getAsString("current_start_ad");
            if (!StringUtils.isEmpty(realAdPositionStr)) {

                realAdPosition = Integer.valueOf(realAdPositionStr);
            }

            //循环第二圈
            if (realAdPosition >= listObj.size() - 1) {
                mCache.put("current_start_ad", "0");
            } else {
                mCache.put("current_start_ad", String.valueOf(realAdPosition + 1));
            }
            //如果焦点异常
            if (realAdPosition > listObj.size() - 1) {
                realAdPosition = 0;
            }
            Logger.info(simpleClassName, simpleClassName + "cur-pos:" + realAdPosition);
            return listObj.get(realAdPosition);
        }
        return null;
    }

    /**
     * 需要登录才能进入应用时的跳转
     */
    private void goToLoginOrHome() {

        // With an account it goes on to help or home. Otherwise it opens NewLoginActivity with
        // need_login_into_app set to true and finishes.
        if (getAccountInfo() != null) {
            goToHelpOrHome();
        } else {//需要登录
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_login_into_app", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    //是否显示引导页
    private boolean showHelp = false;
    /**
     * Set in goToHelpOrHome, after which the POST_ACTION branch ignores any further messages;
     * needLoginIntoApp comes from initView.
     */
    private boolean mainStarted = false;
    private boolean needLoginIntoApp = false;

    /**
     * Marks mainStarted first, so later POST_ACTION messages do nothing. It adds the ad entries
     * when hasAdContent is set, and the config under "configresponse", to launchExtras. It opens
     * HelpActivity with those extras and finishes when help is due and R.bool.use_help allows it;
     * otherwise it calls startHomeActivity.
     */
    private void goToHelpOrHome() {
        mainStarted = true;
        showHelp = CommonUtil.shouldShowHelp(activityContext, true);
        Logger.info(simpleClassName, simpleClassName + "-isShowHelp-:" + showHelp);
        if (hasAdContent) {
            launchExtras.putBoolean("isHasAdArticalContent", hasAdContent);
            launchExtras.putSerializable("AdArticalContent", adEntity);
        }
        launchExtras.putSerializable("configresponse", configResponse);
        //可配置去除help过程
        if (!getResources().getBoolean(R.bool.use_help)) {
            showHelp = false;
        }
        if (showHelp) {//新版本第一次启动
            Intent first_quick_intent = new Intent();
            first_quick_intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (launchExtras != null)
                first_quick_intent.putExtras(launchExtras);
            startActivity(first_quick_intent);
            finish();
        } else {
            startHomeActivity("", "");
        }
    }

    /**
     * Creates launchExtras if needed and adds the three magic_window extras only when both type
     * and id are non-empty. goToHelpOrHome passes empty strings, so they are skipped on that path.
     */
    private void startHomeActivity(String type, String id) {// 表示直接进入来
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
        if (launchExtras == null) {
            launchExtras = new Bundle();
        }

        if (!"".equals(id) && !"".equals(type)) {
            launchExtras.putString("magic_window_id", id);
            launchExtras.putString("magic_window_type", type);
            launchExtras.putBoolean("magic_window_flag", true);

        }
        intent.putExtras(launchExtras);

        startActivity(intent);


    }

    /**
     * 启动页跳过按钮
     *
     * @param themeGray
     * @return
     */
    private StateListDrawable createButtonBackground(int themeGray) {

        // Builds a rounded state list for the skip button. When unpressed and unfocused it uses
        // the translucent dark fill; when pressed or focused it uses the gray color if themeGray
        // is 1 or the theme color if it is 0. Any other themeGray value returns an empty
        // StateListDrawable. StateListDrawable takes the first matching state set, so the pressed
        // entry is added first.
        GradientDrawable gd_nomal = new GradientDrawable();
        gd_nomal.setColor(Color.parseColor("#50000000"));
        gd_nomal.setCornerRadius(8);

        StateListDrawable stalistDrawable = new StateListDrawable();
        if (themeGray == 1) {
            GradientDrawable gd_gray = new GradientDrawable();
            gd_gray.setColor(getResources().getColor(R.color.one_key_grey));
            gd_gray.setCornerRadius(8);
            stalistDrawable.addState(new int[]{android.R.attr.state_pressed}, gd_gray);
            stalistDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gd_nomal);
            stalistDrawable.addState(new int[]{android.R.attr.state_focused}, gd_gray);
            stalistDrawable.addState(new int[]{-android.R.attr.state_focused}, gd_nomal);
        } else if (themeGray == 0) {
            GradientDrawable gd_theme1 = new GradientDrawable();
            gd_theme1.setColor(Color.parseColor(themeData.themeColor));
            gd_theme1.setCornerRadius(8);
            stalistDrawable.addState(new int[]{android.R.attr.state_pressed}, gd_theme1);
            stalistDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gd_nomal);
            stalistDrawable.addState(new int[]{android.R.attr.state_focused}, gd_theme1);
            stalistDrawable.addState(new int[]{-android.R.attr.state_focused}, gd_nomal);
        }

        return stalistDrawable;
    }

    String videoURL = null;
    String imageURL = null;


    /**
     * 闪屏消息处理
     */
    private class SplashHandler extends Handler {


        /**
         * DOWN_IMAGE shows the ad chosen by loadSplashData, and POST_ACTION tries to leave the
         * splash.
         */
        public static final int DOWN_IMAGE = 0x00CE;

        public static final int POST_ACTION = 0x00CF;

        /**
         * Weak reference, so a pending message does not keep a destroyed activity alive;
         * handleMessage drops messages once it is cleared.
         */
        WeakReference<Activity> activityRef = null;

        SplashHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {


            Activity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case DOWN_IMAGE: {
                    /**
                     * 显示活动广告界面
                     */
                    handleSplashMessage(msg);
                    break;
                }

                case POST_ACTION: {
                    // Every POST_ACTION cancels skipTimer. It navigates only when the splash phase
                    // is done, permissions are through, the app is not exiting and main navigation
                    // has not begun. Resetting splashFinished makes a duplicate message in the
                    // same state do nothing.
                    if (skipTimer != null) {
                        skipTimer.cancel();
                    }
                    if (splashFinished && !appExiting && !mainStarted && permissionsGranted) {
                        splashFinished = false;
                        if (needLoginIntoApp) {
                            goToLoginOrHome();
                        } else {
                            goToHelpOrHome();
                        }
                    }
                    break;
                }
            }
        }
    }

    private SplashPresenter splashPresenter = null;
    private boolean pushEnabled = true;

    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, here the
     * main thread, so every message, including those sent from timer or download threads, is
     * handled there.
     */
    private SplashHandler splashHandler = new SplashHandler(this);
    /**
     * The application object cast to ThemeData holds themeGray and themeColor, which the button,
     * image and error-icon styling read.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    //屏幕比例：1为16:9，2为18:9，3为19:9
    int imageRatioMode = 1;


    /**
     * Handles DOWN_IMAGE: it styles the skip button and, without a network, ends the splash at
     * once. With a network, arg2 5 or 6 schedules skipTimer for arg1 seconds, so 5 becomes 5000
     * ms. Then arg2 5 shows the image or GIF, 6 hides both views and 7 plays the video.
     */
    private void handleSplashMessage(Message msg) {


        //圆角按钮
        if (createButtonBackground(themeData.themeGray) != null) {
            btnSplashSkip.setBackgroundDrawable(createButtonBackground(themeData.themeGray));
        }
        if (NetworkUtil.isNetworkAvailable(activityContext)) {
            switch (msg.arg2) {
                case 5:
                case 6:
                    final long skipDelay = msg.arg1 * 1000L;

                    // 计时器，时间到了就发消息给splashHandler
                    skipTimer = new Timer();
                    // The TimerTask runs on the Timer's own thread; sending through splashHandler
                    // moves the navigation check back to the main thread.
                    skipTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            splashFinished = true;
                            Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);

                            message.sendToTarget();
                        }
                    }, skipDelay);
                    break;
                default:
                    break;
            }
            switch (msg.arg2) {
                case 5:
                    String img_url = null;
                    vdoViSpash.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);

                    String[] strs = imageURL.split("/");
                    String splashName = strs[strs.length - 1];//截取文件名

                    // GIFs keep their original URL. Other images get an image-processing query
                    // asking for width 1024 when on Wi-Fi with a screen at least 1080 wide, and
                    // for width 720 otherwise, in webp format. splashName comes from the bare URL
                    // in both cases, so the cache key ignores the query.
                    if (imageURL.endsWith(".gif") || imageURL.endsWith(".GIF")) {
                        img_url = imageURL;
                        ivSpash.setVisibility(View.GONE);
                        showSplashImage(msg.arg1, img_url, splashName);
                    } else {
                        //设置最大宽度检测也注意修改
                        if (screenWidth >= 1080 && NetworkUtil.isWifiConnected(activityContext)) {
                            img_url = imageURL + ((imageURL.endsWith(".gif") || (imageURL.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0/format,webp");
                        } else {
                            img_url = imageURL + ((imageURL.endsWith(".gif") || (imageURL.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
                        }
                        Logger.info(simpleClassName, simpleClassName + "-download splash image:" + img_url);
                        showSplashImage(msg.arg1, img_url, splashName);
                    }
                    break;
                case 6:
                    vdoViSpash.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.GONE);
                    break;
                case 7:
                    ivSpash.setVisibility(View.GONE);
                    showSplashVideo(videoURL);
                    break;
                case 8:
                    ivSpash.setVisibility(View.GONE);
                    String link = (String) msg.obj;
                    break;
                default:
                    break;
            }
        } else {
            splashFinished = true;
            Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);

            message.sendToTarget();
        }


    }


    //倒计时处理
    private void startSkipCountdown(int time) {
        // Counts down on the main thread. interval emits 0, 1, 2 and so on each second, map turns
        // each into time minus tick, and take(time + 1) stops after 0. With time 3 the label shows
        // 3s, 2s, 1s and 0s, and onCompleted, about 3 seconds after the start, stops the video and
        // posts POST_ACTION with splashFinished set. Any earlier countdown is unsubscribed first,
        // so only one drives the label.
        Logger.info(simpleClassName, simpleClassName + ",video-duration:" + time);
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
            @Override
            public Integer call(Long increaseTime) {
                return time - increaseTime.intValue();
            }
        }).take(time + 1).subscribe(new rx.Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                vdoViSpash.stopPlayback();
                vdoViSpash.destroyDrawingCache();
                splashFinished = true;
                Message message = splashHandler.obtainMessage(SplashHandler.POST_ACTION);
                message.sendToTarget();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                btnSplashSkip.setText((getResources().getString(R.string.splashSkipButtonText)) + integer + "s");
            }
        });
    }
}
