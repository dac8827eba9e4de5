/*
 * Base activity that the app's screens extend. When a layout is set, it resolves one theme color
 * from the shared application object (gray mode, a configured color string, or the default
 * resource) and paints the toolbar, its divider, the title, the nav-button backgrounds and later
 * the status bar with it. It also hosts shared dialogs: an update prompt driven by cached config
 * and a segment-by-segment version comparison, a privacy prompt whose state lives in cache keys,
 * and a close-app notice. Web file-chooser callbacks are bridged to a system chooser under request
 * code 10000, and request code 10001 installs a downloaded APK. Every touch goes through
 * dispatchTouchEvent, which detects a quick leftward swipe and calls an overridable hook.
 */
package com.galvovex.zhangshanglh.base;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.baidu.tts.tools.SharedPreferencesUtils;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.DeviceChecker;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.LinkWebViewActivity;
import com.galvovex.zhangshanglh.updateVersion.DownloadNewVersionReceiver;
import com.galvovex.zhangshanglh.updateVersion.DownloadNewVersionService;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.widget.NoUnderlineSpan;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Subclasses must supply needsBackButton and getTitleText, which setContentView reads, and may
 * override canBackFinish and the swipe hooks. Implementing the chooser callback lets a web client
 * hand file picks to this activity, which returns the result in onActivityResult.
 */
public abstract class BaseActivity extends PermissionActivity implements FileChooserChromeClient.OpenFileChooserCallBack {

    /**
     * Stays null when the layout has no R.id.toolbar, in which case setContentView skips all
     * toolbar coloring.
     */
    public Toolbar mToolbar;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView backImageView,rightImageView;
    private View toolbarBottomLine;
    /**
     * Key-value cache bound to the application context. This class reads and writes "login",
     * "cache_config", "ignore_version", "download_new_version_path" and the privacy keys through
     * it, so every activity sees the same values.
     */
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Set by checkUpdate from the config and read later by the dialog listeners, so it must be set
     * before they fire; 1 makes closing or cancelling the update prompt end the process.
     */
    public int forceUpdate = 0;
    /**
     * Replaced in setContentView by the application object itself, so a themeGray change made here
     * is seen by every activity.
     */
    private ThemeData theme = new ThemeData();
    /**
     * Holds 0 until setContentView or a dialog method resolves it. Each dialog resolves it again
     * before use, so a theme change since the layout was set is picked up.
     */
    private int themeColorValue;
    /**
     * Tint for the back arrow. It is computed only inside the toolbar branch of setContentView, so
     * it stays 0 when the layout has no toolbar.
     */
    private int toolbarIconColor;
    /**
     * Kept across calls so showCloseAppDialog re-shows the same dialog instead of stacking new
     * ones.
     */
    private MaterialDialog closeAppDialog;

    /**
     * Lazily builds one WebView per activity instance, using double-checked locking on
     * WebView.class. Because it is built on the application context, the view does not reference
     * this activity.
     */
    public WebView getWebViewInstance() {
        if(mWebView == null) {
            synchronized(WebView.class) {
                if(mWebView == null) {
                    mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
                }
            }
        }
        return mWebView;
    }

    /**
     * Null until getWebViewInstance first runs, unless a subclass assigns it directly.
     */
    public WebView mWebView;

    /**
     * Gate for the back-button block in setContentView and for backFinishActivity; when it returns
     * false, titleView is never looked up.
     */
    protected abstract boolean needsBackButton();

    /**
     * Read in setContentView; null or "" leaves the layout's own title text in place.
     */
    protected abstract String getTitleText();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the input method fields are cleared only once the activity
        // is torn down.
        fixInputMethodManagerLeak(getBaseContext());
    }

    /**
     * 修复输入法管理器内存泄漏
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Private InputMethodManager fields that can hold a view. If a field does not exist on the
        // running platform, getDeclaredField throws; the catch below prints the error and the loop
        // moves on to the next name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        View v_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                // A field holding a non-View or null is skipped, and the next name is tried.
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    v_get = (View) obj_get;
                    // Compares contexts by identity. The first view that belongs to another
                    // context stops the loop, so the fields after it are left as they are.
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        Logger.verbose("==========", "fixInputMethodManagerLeak break, context is not suitable, get_context="
                                + v_get.getContext() + " dest_context=" + destContext);
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * super.setContentView must run first so the ButterKnife lookups below can find the toolbar
     * views. The later steps depend on that order: the theme color is resolved, then the toolbar
     * colors use it, then backFinishActivity tints the arrow with toolbarIconColor.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);


        Logger.verbose("zzz","当前类的类名：" + BaseAppCompatActivity.simpleClassName);

        mToolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar);
        toolbarBottomLine = ButterKnife.findById(this, R.id.view_toolbar_bottom_line);
        // The application context is the shared ThemeData instance, so the field initializer's
        // fresh object is discarded here.
        theme = (ThemeData) ReaderApplication.applicationContext;
        if(mToolbar != null){
            setSupportActionBar(mToolbar);
            if(getSupportActionBar() != null){
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            //未配置主题色时使用默认主题色
            if(theme.themeGray == 0){
                if(StringUtils.isEmpty(theme.themeColor)){
                    theme.themeGray = 2;
                }
            }

            // Mapping: 1 gives the one_key_grey resource, 0 parses theme.themeColor (for example
            // "#FF3300" yields that opaque color), and any other value gives the theme_color
            // resource.
            if(theme.themeGray == 1){
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            }
            else if(theme.themeGray == 0){
                themeColorValue = Color.parseColor(theme.themeColor);
            }
            else{
                themeColorValue = getResources().getColor(R.color.theme_color);
            }

            // 默认左侧返回按钮色值没变
            if(getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)){
                toolbarIconColor = themeColorValue;
            }else{
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            //若为灰色，满足需求，直接设置白色
            if(theme.themeGray == 1){
                toolbarIconColor = getResources().getColor(R.color.white);
            }

            // 默认toolbar色值没变
            if(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)){
                mToolbar.setBackgroundColor(themeColorValue);
            }else{
                mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                //若为灰色，满足需求，直接设置themeColorValue
                if(theme.themeGray == 1){
                    mToolbar.setBackgroundColor(themeColorValue);
                }
            }


            // 默认toolbar底部分隔线无需改变
            if(getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)){
                toolbarBottomLine.setBackgroundColor(themeColorValue);
            }else{
                toolbarBottomLine.setBackgroundColor(getResources().getColor
                        (R.color.toolbar_bottom_line_color));
                //若为灰色，满足需求，直接设置themeColorValue
                if(theme.themeGray == 1){
                    toolbarBottomLine.setBackgroundColor(themeColorValue);
                }
            }

        }
        // backFinishActivity runs only after toolbarIconColor has been computed above, so the
        // arrow tint is final.
        if(needsBackButton()){
            backFinishActivity(canBackFinish());
            titleView = (TextView)ButterKnife.findById(this, R.id.tv_title);
            rightTextView = (TextView)ButterKnife.findById(this,R.id.img_right_new);
            backImageView = (ImageView)ButterKnife.findById(this,R.id.img_left_navagation);
            rightImageView = (ImageView)ButterKnife.findById(this,R.id.img_right_submit);
            if(titleView != null){
                titleView.setVisibility(View.VISIBLE);
                // getTitleText is called twice, so an override should return the same value each
                // time.
                if(getTitleText() != null && !getTitleText().equals("")) {
                    titleView.setText(getTitleText());
                }

                // 默认toolbar上title字体色值没变
                if(getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)){
                    titleView.setTextColor(themeColorValue);
                }else{
                    titleView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
                }
                if(theme.themeGray == 1){
                    titleView.setTextColor(getResources().getColor(R.color.white));
                }
            }
            // rgd carries the toolbar background color and lgd carries selector_press.
            // BitmapUtils.createStateDrawable combines them into a state drawable for each nav
            // button that is present.
            GradientDrawable rgd = new GradientDrawable(); //实例GradientDrawable，用来设置背景颜色
            GradientDrawable lgd = new GradientDrawable(); //实例GradientDrawable，用来设置背景颜色

            if(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)){
                rgd.setColor(themeColorValue);
            }else{
                rgd.setColor(getResources().getColor(R.color.toolbar_bg));
                //若为灰色，满足需求，直接设置themeColorValue
                if(theme.themeGray == 1){
                    rgd.setColor(themeColorValue);
                }
            }

            lgd.setColor(getResources().getColor(R.color.selector_press));

            // Both branches apply the same drawables; a missing right text or image view is simply
            // skipped.
            if(theme.themeGray == 1){
                if(backImageView != null){
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd,
                            lgd, lgd, lgd));
                }
                if(rightImageView != null){
                    rightImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd,
                            lgd, lgd, lgd));
                }

                if(rightTextView != null){
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd,
                            lgd, lgd, lgd));
                }
            }else{
                if(backImageView != null){
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd,
                            lgd, lgd, lgd));
                }
                if(rightImageView != null){

                    rightImageView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd,
                            lgd, lgd, lgd));
                }

                if(rightTextView != null){
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd,
                            lgd, lgd, lgd));
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button. Finishing here still lets super handle
        // the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the MobclickAgent.onPause in onPause; each resume also logs a fixed event id.
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "cololn");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returns null when nothing is cached under "login" or the value is blank; otherwise the JSON
     * is parsed through Account.objectFromData.
     */
    public Account getAccountInfo() {
        String account_str = mCache.getAsString("login");
        Account account = null;
        Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-baseActivity-get-" + account_str);
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Overwrites the whole cached account string, which getAccountInfo parses on its next call.
     */
    public void updateAccountInfo(String newAccountString) {
        Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-baseActivity-update-" + newAccountString);
        mCache.put("login",newAccountString);
    }

    public void commitJifenUserBehavior(int newsId){
        //判断用户积分上传
        if(ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(activityContext,newsId)){
            Account account = this.getAccountInfo();
            if(account != null){
                UserScoreManager.getInstance().commitScoreBehavior("5",account.getUid() + "");
            }
        }
    }

    /**
     * Default no-op hook; dispatchTouchEvent calls it after a qualifying leftward swipe.
     */
    public void leftMoveEvent(){

    }

    /**
     * Default no-op hook for subclasses to override.
     */
    public void rightMoveEvent(){

    }


    /**
     * Does nothing unless needsBackButton() and isFinish are both true. The back arrow is tinted
     * with toolbarIconColor, which must already be set by setContentView, and a click on it
     * finishes the activity.
     */
    public void backFinishActivity(boolean isFinish){
        if(needsBackButton() && isFinish){
            ImageView imgLeftNavagationBack = (ImageView) ButterKnife.findById(
                    this,R.id.img_left_navagation);

            if (imgLeftNavagationBack != null) {
                imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(
                                toolbarIconColor)));
                imgLeftNavagationBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Subclasses return false to keep the back arrow untinted and without a click handler.
     */
    public boolean canBackFinish(){
        return true;
    }

    /**
     * Uses themeColorValue, so it must be called after setContentView. A status bar resource equal
     * to theme_color follows the theme. White turns on the light status bar flag where the
     * platform supports it. Gray mode then forces the gray color, and because
     * setSystemUiVisibility replaces the whole flag set, LAYOUT_STABLE also drops the light flag
     * set just before.
     */
    protected void updateStatusBar() {
        int mStatusBarColorNomal = getResources().getColor(R.color.toolbar_status_color);
        if(mStatusBarColorNomal == getResources().getColor(R.color.theme_color)){
            mStatusBarColorNomal = themeColorValue;
        }
        if(mStatusBarColorNomal == getResources().getColor(R.color.white) && android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.M){
            //将状态栏变为白色，并对应修改状态栏文字颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if(theme.themeGray == 1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mStatusBarColorNomal = themeColorValue;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(mStatusBarColorNomal);
        }

    }

    /**
     * Created on the first touch event and recycled on ACTION_UP, so each gesture starts with a
     * fresh tracker.
     */
    private VelocityTracker velocityTracker;
    private void addVelocityMovement(MotionEvent event){
        {
            if(velocityTracker == null){
                velocityTracker = VelocityTracker.obtain();
            }

            // Every event is added before dispatchTouchEvent uses the tracker, so
            // computeAbsYVelocity and recycleVelocityTracker always find it non-null during that
            // dispatch.
            velocityTracker.addMovement(event);
        }
    }

    //回收VelocityTracker的实例
    private void recycleVelocityTracker(){
        // Precondition: the tracker is non-null; addVelocityMovement guarantees that earlier in
        // the same dispatch.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Raw screen coordinates and wall-clock times captured by dispatchTouchEvent. deltaX, deltaY
     * and velocity keep the last gesture's values between events.
     */
    private float downRawX,downRawY,moveRawX,moveRawY,upRawX,upRawY;
    private long downTime,upTime;
    int deltaX = 0;
    int deltaY = 0;
    int velocity = 0;
    //计算Y方向速度的绝对值
    private int computeAbsYVelocity(){
        // The 1000 unit means pixels per second; only the vertical magnitude is returned, so the
        // direction is lost.
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int)velocityTracker.getYVelocity();
        return Math.abs(velocity);
    }

    /**
     * 模仿返回键处理动作
     */
    public void cancelAction(){

        // Confirmation before leaving. The theme color is resolved again so the buttons match the
        // current mode. The negative button, labelled base_sure, finishes the activity; the
        // positive button, labelled base_cancle, has no callback here.
        if(theme.themeGray == 1){
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        }
        else if(theme.themeGray == 0){
            themeColorValue = Color.parseColor(theme.themeColor);
        }
        else{
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.base_activity_dialog_title)).negativeText(
                getString(R.string.base_sure)).negativeColor(
                themeColorValue).
                positiveText(getString(R.string.base_cancle)).positiveColor(
                themeColorValue).onNegative(
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                                   DialogAction which) {
                        finish();
                    }
                });

        builder.typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface());

        builder.show();
    }


    /**
     * titleView is assigned only in setContentView when needsBackButton() is true, so calling this
     * on other screens dereferences null. An empty title leaves the current text.
     */
    public void setTitle(String title){
        if(!StringUtils.isEmpty(title)){
            titleView.setText(title);
        }
    }


    /**
     * Returns true only when the update dialog was shown. getPackageInfo for this package is why
     * the method declares Exception. The config comes from the in-memory object on the application
     * when present, otherwise from the cached "cache_config" JSON.
     */
    public boolean checkUpdate(boolean isSettingCheck) throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        int versionCode = packInfo.versionCode;
        String currentVersionName = packInfo.versionName;
        String result = mCache.getAsString("cache_config");
        String ignoreVersionCode = mCache.getAsString("ignore_version");
        ConfigResponse configResponse;
        if(theme.configResponse != null){
            configResponse = theme.configResponse;
        }else{
            configResponse = ConfigResponse.objectFromData(
                    result);
        }
        String newVersionCode = configResponse.getAndroidVer();
        // Stored in the field so the dialog listeners created below read the value from this
        // check.
        forceUpdate = configResponse.getForceUpdate();
        if(!isSettingCheck && !StringUtils.isEmpty(ignoreVersionCode)){
            if(newVersionCode.equals(ignoreVersionCode) && ignoreVersionCode.equals
                    (newVersionCode) && forceUpdate == 1){
            }
        }
        // With no advertised version or no download URL there is nothing to offer, so the method
        // returns false without a dialog.
        if(StringUtils.isEmpty(newVersionCode) || StringUtils.isEmpty(configResponse.getAndroidUrl())){
            return false;
        }
        // Once the running version matches the advertised one, any saved "ignore_version" mark is
        // dropped.
        if(newVersionCode.equals(currentVersionName)){
            mCache.remove("ignore_version");
        }
        boolean isHasIgnoreVersion = false;
        boolean isNewVersion = false;
        //按段比较版本号
        String[] currentVersion = currentVersionName.split("\\.");

        String[] newVersion = newVersionCode.split("\\.");
        Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + ",currentVersion:"
                + Arrays.asList(currentVersion) + ",size:" + currentVersion.length
                + ",newVersion:" + Arrays.asList(newVersion) + ",size:" + newVersion.length);
        int currentVersionInt;
        int newVersionInt;
        // Only the segments both versions have are compared here; a length difference is settled
        // after the loop.
        int miniSize = currentVersion.length >= newVersion.length ? newVersion.length : currentVersion.length;
        for(int i=0;i< miniSize;i++){
            // An empty segment, such as the middle part of "2..1", counts as a new version
            // straight away.
            if(StringUtils.isEmpty(currentVersion[i]) || StringUtils.isEmpty(newVersion[i])){
                isNewVersion =  true;
                break;
            }
            try{
                currentVersionInt = Integer.valueOf(currentVersion[i]);
                newVersionInt = Integer.valueOf(newVersion[i]);
                Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + ",currentVersionInt:"
                        + currentVersionInt + ",newVersionInt:"
                        + newVersionInt);
                //有可能后台配置的版本号比当前版本号低时，不提示更新
                if(newVersionInt < currentVersionInt){
                    isNewVersion = false;
                    break;
                }else if(newVersionInt > currentVersionInt){
                    isNewVersion = true;
                    break;
                }
            }catch (Exception e){
                // A non-numeric segment such as "3a" makes Integer.valueOf throw, which counts as
                // no update.
                Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-checkUpdate-Integer.valueOf:" + e
                        .getMessage());
                isNewVersion = false;
                break;
            }
        }
        // All shared segments tied, so the longer version wins. Current "2.3" against new "2.3.1"
        // is new; current "2.3.1" against new "2.3" is not.
        if(!isNewVersion){
            if(currentVersion.length != newVersion.length){
                if(newVersion.length>currentVersion.length){
                    isNewVersion = true;
                }else{
                    isNewVersion = false;
                }
            }
        }

        if(isNewVersion && !isHasIgnoreVersion){
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.home_update_custom_view, false);
            // Not cancelable, so touching outside or a plain dismiss cannot skip a forced update;
            // only the listeners below close it.
            builder.cancelable(false);
            builder.typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface());
            final MaterialDialog materialDialog = builder.show();
            if(materialDialog.getWindow() != null){
                materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            // The custom view comes from home_update_custom_view. The ButterKnife lookups assume
            // it contains the image, the content text and the close, ok and cancel views.
            View view = materialDialog.getCustomView();
            if (view != null) {
                ImageView ivUpdate = (ImageView)ButterKnife.findById(view,R.id.iv_update);
                TextView updateContent = (TextView)ButterKnife.findById(view,R.id.tv_update_content);
                // Scrolling movement lets long release notes scroll inside the fixed-size dialog.
                // Without a description, the layout's default text remains.
                updateContent.setMovementMethod(new ScrollingMovementMethod());
                if(!StringUtils.isEmpty(configResponse.getAndroidDes())){
                    updateContent.setText(configResponse.getAndroidDes());
                }

                ImageView imgUpdateClose = (ImageView)ButterKnife.findById(view,R.id.img_update_close);
                imgUpdateClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                        // With a forced update, closing the prompt finishes the activity, exits
                        // through the application and then kills the process with System.exit(0).
                        if(forceUpdate == 1){
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });

                TextView tvUpdateOk = (TextView)ButterKnife.findById(view,R.id.tv_update_ok);
                // Final copy so the anonymous listener can capture the config.
                final ConfigResponse response = configResponse;
                tvUpdateOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                        mCache.remove("ignore_version");
                        // The download runs in DownloadNewVersionService. The receiver gets this
                        // activity, a Handler on the current thread, the force flag and the
                        // description, so progress and the final install can be driven from here.
                        Intent intent = new Intent(activityContext, DownloadNewVersionService.class);
                        intent.putExtra("new_version_code", response.getAndroidVer());
                        intent.putExtra("new_version_url", response.getAndroidUrl());
                        intent.putExtra("receiver", new DownloadNewVersionReceiver(BaseActivity.this,
                                new Handler(),forceUpdate == 1,response.getAndroidDes()));
                        activityContext.startService(intent);
                    }
                });

                TextView tvUpdateCancel = (TextView)ButterKnife.findById(view,R.id.tv_update_cancel);
                tvUpdateCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                        if(forceUpdate == 1){
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });

                // The color is resolved again at dialog time, so a theme change since
                // setContentView is reflected.
                if(theme.themeGray == 1){
                    themeColorValue = getResources().getColor(R.color.one_key_grey);
                }
                else if(theme.themeGray == 0){
                    themeColorValue = Color.parseColor(theme.themeColor);
                }
                else{
                    themeColorValue = getResources().getColor(R.color.theme_color);
                }

                // Corner radii are four x/y pairs clockwise from top-left. lgd rounds only the
                // bottom-left corner and rgd only the bottom-right, each by 12 px, matching the
                // cancel button on the left and the ok button on the right.
                GradientDrawable lgd = new GradientDrawable(); //实例GradientDrawable，用来设置图片背景颜色以及圆角大小
                lgd.setCornerRadii(new float[]{0,0,0,0,0,0,12,12});
                GradientDrawable rgd = new GradientDrawable(); //实例GradientDrawable，用来设置图片背景颜色以及圆角大小
                rgd.setCornerRadii(new float[]{0,0,0,0,12,12,0,0});

                // Saturation 0 renders the update illustration in grayscale to match gray mode.
                if(theme.themeGray == 1){
                    ColorMatrix matrixpic=new ColorMatrix();
                    matrixpic.setSaturation(0f);
                    ColorMatrixColorFilter filter=new ColorMatrixColorFilter(matrixpic);
                    ivUpdate.setColorFilter(filter);
                }
                // Buttons use the theme color in the first state and white in the others. The
                // backgrounds pair a neutral bottom shape with the theme-colored rounded
                // drawables, so the two buttons switch between colored text and a colored fill.
                tvUpdateOk.setTextColor(BitmapUtils.createColorStateList(themeColorValue,getResources().getColor(R.color.white),getResources().getColor(R.color.white),getResources().getColor(R.color.white)));
                tvUpdateCancel.setTextColor(BitmapUtils.createColorStateList(themeColorValue,getResources().getColor(R.color.white),getResources().getColor(R.color.white),getResources().getColor(R.color.white)));

                lgd.setColor(themeColorValue);
                rgd.setColor(themeColorValue);
                tvUpdateCancel.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.drawable
                                .shape_left_bottom_nomal), lgd,
                        lgd, lgd));
                tvUpdateOk.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(R.drawable.shape_right_bottom_nomal),
                        rgd, rgd, rgd));
            }
            materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back press of a key repeat is handled. Forced updates record
                    // the exit in analytics and end the process; otherwise nothing happens, and
                    // since the dialog is not cancelable it stays open.
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
                        Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-onKeyDown-update-" + forceUpdate);
                        //强制更新需要退出程序，不强制更新，点击按钮取消
                        if(forceUpdate == 1){
                            DataAnalysisService.getInstance().onAppExit();
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                    // Returning false lets the dialog run its default key handling, which cannot
                    // dismiss it because it is not cancelable.
                    return false;
                }
            });
            return true;
        } else {
            return false;
        }
    }


    /**
     * Decides whether to show the privacy dialog from three cache keys and a stored policy
     * version. Listeners registered through setmOnPrivacyClickListener learn the user's choice.
     */
    public void checkPrivacy(){
        String isFirst = mCache.getAsString("cache_private_first_in");
        String whereOrNotApprove = mCache.getAsString("cache_private_where_or_not_approve");
        String privacyCode = SharedPreferencesUtils.getString(activityContext,"privacy_version_code");
        boolean hasNewVersion = false;
        // With no stored code, as on the first run, hasNewVersion stays false. Both values must be
        // numeric strings, because Integer.valueOf throws otherwise. Example: stored "3" and app
        // version "4" give true.
        if(!StringUtils.isEmpty(privacyCode)){
            if(Integer.valueOf(readApp.privateUpdateVersion) > Integer
                    .valueOf(privacyCode)){
                hasNewVersion = true;
            }else{
                hasNewVersion = false;
            }
        }

        //不论是否弹框都存下最新的版本号
        SharedPreferencesUtils.putString(activityContext,"privacy_version_code", readApp.privateUpdateVersion );

        // The new version code was stored just above whether or not a dialog follows, so a bumped
        // version triggers at most one re-prompt. Flow: never launched shows the dialog; launched
        // but never answered shows it again; answered shows it only when the version increased.
        if(StringUtils.isEmpty(isFirst)){
            //首次安装，提示隐私条款
            Logger.warn("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        }else{
            //否不是首次安装，判断第二步
            if(StringUtils.isEmpty(mCache.getAsString("cache_private_where_click"))){
                Logger.warn("privacy", "首次弹框，他没有点击，继续提示");
                showPrivacyDialog();
            }else{
                //不是首次弹框，他点击了，判断是否版本有更新
                if(hasNewVersion){
                    Logger.warn("privacy", "隐私提示 版本有更新，再次提示");
                    showPrivacyDialog();
                }
            }
        }
    }

    /**
     * Null by default, in which case the dialog buttons only record the choice in the cache.
     */
    private PrivacyClickListener privacyClickListener = null;

    /**
     * Callback raised from the privacy dialog buttons: true for agree, false for cancel.
     */
    public interface PrivacyClickListener {

        /**
         * 隐私条款是否点击了同意
         */
        public void onPrivacyChecked(boolean agreed);
    }

    /**
     * Does nothing when the application has neither privacy text nor title. A missing title alone
     * falls back to the privacy_title_nor string.
     */
    public void showPrivacyDialog(){
        if(StringUtils.isEmpty(readApp.privateText) && StringUtils.isEmpty(readApp.privateTitle)){
            return;
        }
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.check_privacy_custom_view, false);
        builder.cancelable(false);
        builder.typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface());
        // Shown before the custom view is read, so the listeners below attach to a dialog that is
        // already visible.
        final MaterialDialog materialDialog = builder.show();
        if(materialDialog.getWindow() != null){
            materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = materialDialog.getCustomView();
        if (view != null) {
            if(theme.themeGray == 1){
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            }
            else if(theme.themeGray == 0){
                themeColorValue = Color.parseColor(theme.themeColor);
            }
            else{
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
            TypefaceTextView tv_privacy_title = (TypefaceTextView)ButterKnife.findById(view,R.id.tv_privacy_title);
            TypefaceTextView tv_privacy_content = (TypefaceTextView)ButterKnife.findById(view,R.id.tv_privacy_content);
            TypefaceTextView tv_privacy_cancel = (TypefaceTextView)ButterKnife.findById(view,R.id.tv_privacy_cancel);
            TypefaceTextView tv_privacy_ok = (TypefaceTextView)ButterKnife.findById(view,R.id.tv_privacy_ok);

            tv_privacy_cancel.setTextColor(themeColorValue);
            tv_privacy_ok.setTextColor(themeColorValue);

            String privacyTitle = StringUtils.isEmpty(readApp.privateTitle)?
                                    getResources().getString(R.string.privacy_title_nor):
                                    readApp.privateTitle;
            tv_privacy_title.setText(privacyTitle);

            Spanned tempFromHtml;
            // The HTML policy text goes through the platform parser; newer SDKs take
            // FROM_HTML_MODE_COMPACT, older ones the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempFromHtml = Html.fromHtml(readApp.privateText,  Html.FROM_HTML_MODE_COMPACT);
            }else{
                tempFromHtml = Html.fromHtml(readApp.privateText);
            }

            // Links are rewrapped to open inside the app, the movement method makes the spans
            // clickable, and underlines are then removed across the whole text.
            tv_privacy_content.setText(linkifyUrls(tempFromHtml));
            tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeUnderline(tv_privacy_content);

             tv_privacy_cancel.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Both buttons set "cache_private_where_click", which ends the unanswered
                     // re-prompt in checkPrivacy; only the approve flag differs.
                     mCache.put("cache_private_where_or_not_approve", "false");
                     mCache.put("cache_private_where_click", "true");
                     if(materialDialog != null){
                         materialDialog.dismiss();
                     }
                     if(privacyClickListener != null){
                         privacyClickListener.onPrivacyChecked(false);
                     }
                 }
             });

             tv_privacy_ok.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     mCache.put("cache_private_where_or_not_approve", "true");
                     mCache.put("cache_private_where_click", "true");

                     if(materialDialog != null){
                         materialDialog.dismiss();
                     }
                     if(privacyClickListener != null){
                         privacyClickListener.onPrivacyChecked(true);
                     }
                 }
             });
        }
        // Back is consumed, so the dialog stays up until a button is pressed.
        materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
                    Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-onKeyDown-update-" + forceUpdate);
                    //拦截返回键
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the dialog once and re-shows it on later calls. The window background and listeners
     * are applied again each time, so repeated calls add no extra dialogs.
     */
    public void showCloseAppDialog(){
        if(closeAppDialog == null){
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.close_app_custom_view, false);
            builder.cancelable(false);
            builder.typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface());
            closeAppDialog = builder.show();
        }else{
            closeAppDialog.show();
        }
        if(closeAppDialog.getWindow() != null){
            closeAppDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .md_transparent));
        }
        View view = closeAppDialog.getCustomView();
        if (view != null) {
            if(theme.themeGray == 1){
                getResources().getColor(R.color.one_key_grey);
            }
            else if(theme.themeGray == 0){
                Color.parseColor(theme.themeColor);
            }
            else{
                getResources().getColor(R.color.theme_color);
            }
            // The title and HTML content come from the application's close-app fields; the HTML
            // goes through the same link handling as the privacy dialog.
            TypefaceTextView tv__title = (TypefaceTextView)ButterKnife.findById(view,R.id.tv_title);
            TypefaceTextView tv_content = (TypefaceTextView)ButterKnife.findById(view,R.id.tv_content);
            TypefaceTextView tv_ok = (TypefaceTextView)ButterKnife.findById(view,R.id.tv_ok);

            tv__title.setText(readApp.closeAppTitle);
            Spanned tempFromHtml;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempFromHtml = Html.fromHtml(readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT);
            }else{
                tempFromHtml = Html.fromHtml(readApp.closeAppContent);
            }

            tv_content.setText(linkifyUrls(tempFromHtml));
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeUnderline(tv_content);

             // The only way out is this button: finish, exit through the application, then
             // System.exit(0).
             tv_ok.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     finish();
                     getBaseApplication().exitApp();
                     System.exit(0);
                 }
             });
        }
        // Swallowing back means the notice cannot be dismissed, only acted on.
        closeAppDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
                    //拦截返回键
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Adds a ClickableSpan over the same range with the same flags as the given URLSpan. A click
     * opens LinkWebViewActivity with that URL, the user_rule title and sharing turned off, instead
     * of the system browser.
     */
    private void makeSpanClickable(SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String originUrl = urlSpan.getURL();
                Logger.warn("privacy", "url ：" + originUrl);
                Intent intent = new Intent(BaseActivity.this,LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",originUrl);
                bundle.putString("title", BaseActivity.this.getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare",false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);

    }

    /**
     * Copies the parsed HTML into a mutable builder and wraps every URLSpan in it. Text without
     * links comes back unchanged apart from the copy.
     */
    private CharSequence linkifyUrls(Spanned spannedHtml) {
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for(final URLSpan span : urls) {
            makeSpanClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Adds a NoUnderlineSpan over the full text. If the TextView does not hold a Spannable,
     * nothing is done.
     */
    private void removeUnderline(TextView tv) {
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) tv.getText();
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();

            spannable.setSpan(noUnderlineSpan, 0, text.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Registers the receiver for privacy button results; pass null to stop callbacks.
     */
    public void setmOnPrivacyClickListener(PrivacyClickListener mOnPrivacyClickListener) {
        this.privacyClickListener = mOnPrivacyClickListener;
    }

    /**
     * Both helpers forward the column type and id to DataAnalysisService, one when an article
     * detail is shown and one when the user leaves it.
     */
    public void commitDataShowAnalysis(String columnType,String columnId){
        DataAnalysisService.getInstance().onArticleDetailShow(columnType,columnId);
    }

    public void commitDataBackAnalysis(String columnType,String columnId){
        DataAnalysisService.getInstance().onArticleDetailBack(columnType,columnId);
    }

    /**********  文件选择回调相关 **********/
    private ValueCallback<Uri> fileUploadCallback;              // android 5以下版本文件选择回调
    /**
     * Only one of the two callbacks is expected to be set per chooser request; onActivityResult
     * prefers the array form when both exist.
     */
    private ValueCallback<Uri[]> fileUploadCallbackAboveL;      // android 5及以上版本文件选择回调

    private String acceptType;

    /**
     * Chooser callback for the older single-Uri web API: stores the callback and starts the
     * permission check.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileUploadCallback = uploadMsg;

        this.acceptType = acceptType;
        openChooserFile();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView,
                                                   ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the first accept type is kept. An empty accept-types array would make index 0
        // throw.
        fileUploadCallbackAboveL = filePathCallback;
        acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        return true;
    }

    /**
     * Needs storage and camera permission before launching. A denial answers both pending
     * callbacks with null, so the web page is not left waiting.
     */
    public void openChooserFile() {
        final String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
        };
        checkPermissions(new PermissionActivity.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-superPermission-");
                Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-openChooserFile-acceptType:" + acceptType);
                Intent i = createFileChooserIntent();
                // Request code 10000 is the code onActivityResult matches to route the result back
                // to the web callbacks.
                BaseActivity.this.startActivityForResult(Intent.createChooser(i, "文件选择"), 10000);

            }

            @Override
            public void onPermissionDenied() {
                Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-onPermissionsDenied-");
                if (fileUploadCallbackAboveL != null) {
                    fileUploadCallbackAboveL.onReceiveValue(null);
                    fileUploadCallbackAboveL = null;
                }
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                }
            }
        }, getString(R.string.storage), permissions);

    }

    private Intent createFileChooserIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // The GET_CONTENT intent is the chooser's main target with any type. The camera, video and
        // sound capture intents are offered as extra initial choices.
        i.setType("*/*");
        final Intent chooser = createChooser(createCameraIntent(), createVideoIntent(), createSoundIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    /**
     * Builds an explicit ACTION_CHOOSER intent; the caller attaches the main intent as
     * EXTRA_INTENT.
     */
    private Intent createChooser(Intent... intents) {
        final Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    private String cameraFilePath;
    /**
     * Each call overwrites cameraFilePath with a new timestamped name under DCIM/Camera in the app
     * storage path, for example IMG_..._HHmmss.jpg. handleFileChooserResultAboveL later falls back
     * to that file when the result carries no data.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String nowdata = sdf.format(new Date());
        String pictureName = "IMG_" + nowdata + ".jpg";
        cameraFilePath = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())
                + "/DCIM/Camera/" + pictureName;
        System.out.println("mcamerafilepath:" + cameraFilePath);

        // Creates missing parent directories, or deletes a file left at the same path, so the
        // camera writes a fresh image.
        File vFile = new File(cameraFilePath);
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else if (vFile.exists()) { // 保存之前先删除已有文件
            vFile.delete();
        }
        // Passing a file Uri as EXTRA_OUTPUT tells the camera app where to save the image.
        Uri uri = Uri.fromFile(new File(cameraFilePath));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        return cameraIntent;
    }

    private Intent createVideoIntent() {
        Intent videoIntent = new Intent(
                MediaStore.ACTION_VIDEO_CAPTURE);
        return videoIntent;
    }

    private Intent createSoundIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * Reads the platform's status_bar_height dimension by name; returns 0 when the identifier is
     * not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sets or clears only the translucent status bit and leaves the other window flags unchanged.
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the file chooser started by openChooserFile; 10001 is the return from an
        // install screen.
        if(requestCode == 10000){
            // No pending web callback means the chooser was not started from here, so the result
            // is ignored.
            if(fileUploadCallback == null && fileUploadCallbackAboveL == null)
                return;
            Uri result = null;
            // A cancelled pick or missing data gives a null result, which the old-style callback
            // then receives.
            if (data != null && resultCode == Activity.RESULT_OK){
                result = data.getData();
            }

            // The array callback goes through the fuller handler, which also reads multiple
            // selections and the camera file.
            if (fileUploadCallbackAboveL != null) {
                handleFileChooserResultAboveL(requestCode, resultCode, data);
            } else if (fileUploadCallback != null) {
                Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-onActivityResult:" + result);
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
                cameraFilePath = null;
            }
        }else if(requestCode == 10001){
            // 安装软件返回
            if(!StringUtils.isEmpty(mCache.getAsString("download_new_version_path"))){
                // Re-launches the installer with the path the download flow cached, as long as one
                // is stored.
                installApk(mCache.getAsString("download_new_version_path"));


            }
        }
    }

    /**
     * Opens the system installer for the given APK path. Older platforms accept a file Uri; newer
     * ones need a FileProvider Uri under this app's authority plus a read grant for the installer.
     */
    private void installApk(String downloadPath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //版本在7.0以上是不能直接通过uri访问的
            install.setDataAndType(Uri.fromFile(new File(downloadPath)),"application/vnd.android.package-archive");
        }else{
            Uri apkUri = FileProvider.getUriForFile(activityContext,
                    "com.galvovex.zhangshanglh.fileprovider", new File(downloadPath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // NEW_TASK is needed because the intent starts from the base context rather than the
        // activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(install);
    }


    /**
     * Answers the array-style web callback and clears it and cameraFilePath, so each chooser
     * request is answered only once.
     */
    private void handleFileChooserResultAboveL(int requestCode, int resultCode,
                                               Intent intent) {
        if (requestCode != 10000 || fileUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = null;
                // ClipData holds multiple selections on platforms that provide it. A single data
                // Uri, when present, replaces that array.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    clipData = intent.getClipData();
                }
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Priority order: picked Uris, then the camera file if it was written, otherwise null. For
        // example, a photo taken with no returned data yields one file Uri for cameraFilePath.
        if(results != null) {
            fileUploadCallbackAboveL.onReceiveValue(results);
        } else if(!StringUtils.isEmpty(cameraFilePath) && new File(cameraFilePath).exists()) {
            results = new Uri[]{Uri.fromFile(new File(cameraFilePath))};
            fileUploadCallbackAboveL.onReceiveValue(results);
        } else {
            fileUploadCallbackAboveL.onReceiveValue(null);
        }
        Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-onActivityResultAboveL:" + Arrays.toString(results));
        Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty()
                + "," + new File(cameraFilePath).exists());
        // Both fields are cleared so a later request starts clean.
        fileUploadCallbackAboveL = null;
        cameraFilePath = null;
    }

    /**
     * 记录点击栏目次数
     */
    public void AnalysisColumnClickCount(String id,String key,String value) {
        //统计点进每个栏目的习惯
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends a single key/value attribute with the given event id to MobclickAgent, logged
        // first for tracing.
        hashMap.put(key, value);
        Logger.info(BaseAppCompatActivity.simpleClassName,BaseAppCompatActivity.simpleClassName + ",eventID=" + id + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(activityContext, id, hashMap);//id事件ID，key属性名，value属性值
    }

    /**
     * Watches every touch before the view tree does and always passes it on to super, so children
     * still get the events. Only ACTION_UP can trigger the swipe hook.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        addVelocityMovement(ev);
        final int action = ev.getAction();
        switch (action){
            // A new gesture resets the deltas and records the start position and time.
            case MotionEvent.ACTION_DOWN:
                deltaX = 0;
                deltaY = 0;
                velocity = 0;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downTime = System.currentTimeMillis();
                break;
            // Updates the running offsets and the vertical speed while the finger moves.
            case MotionEvent.ACTION_MOVE:
                moveRawX = ev.getRawX();
                moveRawY = ev.getRawY();
                deltaX = (int) (moveRawX - downRawX);
                deltaY = (int) (moveRawY - downRawY);
                velocity = computeAbsYVelocity();

                if(deltaX > 300 && deltaY<100 && deltaY > -100){
                    int vel = velocity;
                }
                break;
            case MotionEvent.ACTION_UP:
                upRawX = ev.getRawX();
                upRawY = ev.getRawY();
                upTime = System.currentTimeMillis();
                deltaX = (int) (upRawX - downRawX);
                deltaY = (int) (upRawY - downRawY);
                long dtime = upTime - downTime;
                // Left-swipe rule: at least 220 px leftward, under 300 px of vertical drift, and
                // 100–300 ms long. For example, moving from x 500 to x 250 with 40 px drift in 180
                // ms qualifies.
                if(-deltaX > 220 && deltaY<300 && deltaY > -300 && dtime >= 100 && dtime <= 300){
                    // ViewUtil.isFastClick throttles the hook so back-to-back swipes do not fire
                    // it twice.
                    if(!ViewUtil.isFastClick()){
                        leftMoveEvent();
                        recycleVelocityTracker();
                    }
                }else{
                    recycleVelocityTracker();
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when both root checks and both emulator checks pass; a rooted real device or a
     * non-rooted emulator gives false.
     */
    protected boolean isRootedEmulator(){
        boolean isRooted = false;
        boolean isEmulator = false;

        if(DeviceChecker.hasRootSign() && DeviceChecker.hasRootAccess()){
            isRooted = true;
        }

        if(DeviceChecker.isEmulator(activityContext) && DeviceChecker.hasEmulatorBuild()){
            isEmulator = true;
        }

        return isRooted && isEmulator;
    }
}
