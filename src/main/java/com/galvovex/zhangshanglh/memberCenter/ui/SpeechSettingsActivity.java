/*
 * Lets the user pick the speech language, Chinese or English. The choice is kept in mCache under
 * "cache_speech_lanauage" as "zh_cn" or "en_us". initView reads it to show the check mark on the
 * matching row, and onClick writes it, flips the marks and posts a sticky LanguageChange event.
 * Exactly one of right_ok_img1 (Chinese) and right_ok_img2 (English) is made visible by each path.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SpeechSettingsActivity extends BaseActivity {

    public  Account account = null;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.toolbar)
    Toolbar mTitleTb;
    @Bind(R.id.iv_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.ch_layout)
    LinearLayout ch_layout;
    @Bind(R.id.en_layout)
    LinearLayout en_layout;
    @Bind(R.id.right_ok_img1)
    ImageView right_ok_img1;
    @Bind(R.id.right_ok_img2)
    ImageView right_ok_img2;
    /**
     * Check-mark tint taken from the app theme in initView.
     */
    private int themeColor;

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.speech_activity;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.speech_setting_title);
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }


    @Override
    public void rightMoveEvent() {

        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    @Override
    protected void initView() {

        // android 5.0以上系统才支持沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // Swipe-back is disabled here; the screen is closed by the back icon, the back key or
        // rightMoveEvent.
        setSwipeBackEnable(false);
        // themeGray 1 gives grey, 0 parses the theme color string and any other value gives
        // theme_color. This runs on every API level because it also tints the check marks.
        if (themeData.themeGray == 1)
            themeColor = getResources().getColor(R.color.one_key_grey);
        else if (themeData.themeGray == 0)
            themeColor = Color.parseColor(themeData.themeColor);
        else {
            themeColor = getResources().getColor(R.color.theme_color);

        }
        updateStatusBar();
        right_ok_img1.setColorFilter(themeColor);
        right_ok_img2.setColorFilter(themeColor);
        // The comparison ignores case. A null, empty or unrecognized cached value falls through to
        // the last branch, so Chinese is the default: "EN_US" shows the English mark, while "fr"
        // shows the Chinese one.
        String c_language = mCache.getAsString("cache_speech_lanauage");
        if(!StringUtils.isEmpty(c_language)&&c_language.equalsIgnoreCase("zh_cn")){
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }else
        if(!StringUtils.isEmpty(c_language)&&c_language.equalsIgnoreCase("en_us")){
            right_ok_img1.setVisibility(View.GONE);
            right_ok_img2.setVisibility(View.VISIBLE);
        }else{
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }
    }



    @Override
    protected void initData() {
    }


    @OnClick({R.id.iv_left_navagation_back,R.id.en_layout,R.id.ch_layout})
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.iv_left_navagation_back:
                onBackPressed();
                break;
            case R.id.ch_layout:
                // The cache write, the mark update and the event happen on every tap, even when
                // this language is already selected.
                mCache.put("cache_speech_lanauage","zh_cn");
                right_ok_img1.setVisibility(View.VISIBLE);
                right_ok_img2.setVisibility(View.GONE);
                // postSticky keeps the last LanguageChange in EventBus, so a subscriber that
                // registers later still receives the current choice.
                EventBus.getDefault().postSticky(new CommonMessages.LanguageChange("zh_cn"));
                break;
            case R.id.en_layout:
                mCache.put("cache_speech_lanauage","en_us");
                right_ok_img1.setVisibility(View.GONE);
                right_ok_img2.setVisibility(View.VISIBLE);
                EventBus.getDefault().postSticky(new CommonMessages.LanguageChange("en_us"));
                break;
        }
    }




    /**
     * Back only finishes the activity and skips the default handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
