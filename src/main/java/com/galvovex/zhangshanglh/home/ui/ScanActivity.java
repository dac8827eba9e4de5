/*
 * Hosts a scan screen with two modes, a QR-code fragment and an AR fragment, each shown in its own
 * FrameLayout and switched from a bottom bar. initView colors the toolbar and status bar, resolves
 * the theme and icon colors, shows the QR container and commits a QrCodeFragment. onClick swaps
 * containers and fragments, tints the active mode in the theme color and the other in white, and
 * toggles the toolbar buttons: gallery in QR mode, help in AR mode. scanMode records the active
 * mode; it stops repeat clicks from rebuilding a fragment and lets back restart a running AR
 * session instead of leaving. A gallery image comes back through onActivityResult and is posted on
 * EventBus.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.ar.ArFragment;
import com.galvovex.zhangshanglh.ar.ScanHelpActivity;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.FileChooser;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class ScanActivity extends BaseActivity {

    @Bind(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    //扫码页
    @Bind(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    //AR页
    @Bind(R.id.scan_ar)
    FrameLayout scanAr;

    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.img_right_galley)
    TextView imgRightGalley;

    /**
     * Supplies themeGray and themeColor to initView; the cast requires the application context to
     * be a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.ar_button)
    RelativeLayout arButton;
    @Bind(R.id.qrcode_button)
    RelativeLayout qrCodeButton;
    @Bind(R.id.ar_icon)
    ImageView arIcon;
    @Bind(R.id.ar_txt)
    TextView arTxt;
    @Bind(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @Bind(R.id.qrcode_txt)
    TextView qrCodeTxt;
    @Bind(R.id.scan_bottom)
    LinearLayout scanBottom;

    /**
     * Created in initView; onActivityResult uses it, so a result arriving before initView has run
     * would find it null.
     */
    private FileChooser filePicker;
    /**
     * Replaced with a new instance each time QR mode is entered.
     */
    private QrCodeFragment qrCodeFragment;
    /**
     * Stays null until the first switch to AR mode; onBackPressed checks for that.
     */
    private ArFragment arFragment;
    /**
     * Sent with the gallery chooser and compared in onActivityResult to pick out the gallery
     * result from any other.
     */
    private int imagePickRequestCode = 9973;
    /**
     * Tints the icon and text of whichever mode is currently selected in the bottom bar.
     */
    int themeColorValue;//主题色
    /**
     * Tints the help icon and the gallery text in the toolbar.
     */
    private int iconColorValue;//标题栏图标颜色


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the color that
            // updateStatusBar sets on the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 means grey theme, 0 means the runtime themeColor string, and any other
            // value means the theme_color resource. Below API 21 none of this runs and
            // themeColorValue stays 0.
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for an unknown string.
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
        }

        // Called after themeColorValue is set, although the status bar itself only uses
        // scan_color.
        updateStatusBar();

        // When the toolbar_icon_bg resource equals theme_color, icons follow the runtime theme
        // color; for example, themeGray 0 with themeColor "#FF0000" gives iconColorValue
        // 0xFFFF0000.
        if(getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)){
            iconColorValue = themeColorValue;
        }else{
            iconColorValue = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Checked last, so the grey theme always ends with white icons whatever the branch above
        // chose.
        if(themeData.themeGray==1){
            iconColorValue = getResources().getColor(R.color.white);
        }
        // The toolbar, its bottom line and all three toolbar buttons use scan_color, so they match
        // the status bar set in updateStatusBar.
        mToolbar.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(this.getResources().getColor(R.color.scan_color));

        // The screen always opens in QR mode, with the AR container hidden.
        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);

        // When use_ar is false the mode bar is gone, so the AR button cannot be tapped and the
        // screen stays in QR mode.
        if (this.getResources().getBoolean(R.bool.use_ar)) {
            scanBottom.setVisibility(View.VISIBLE);
        } else {
            scanBottom.setVisibility(View.GONE);
        }

        // Initalizing file picker to get activty result
        filePicker = new FileChooser(this);
        //set icon color
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        // The selected mode (QR) gets the theme color and the other mode white, the same pattern
        // onClick repeats on each switch.
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColorValue)));
        //set text color
        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(themeColorValue);

        // INVISIBLE rather than GONE keeps the help button's space in the toolbar while QR mode
        // hides it.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColorValue)));
        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(iconColorValue);


        if (scanQrCode != null) {
            // The activity's intent extras are passed on as the fragment's arguments, and the
            // fragment is placed in the scan_qrcode container.
            scanMode = 1;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            qrCodeFragment = new QrCodeFragment();
            qrCodeFragment.setArguments(getIntent().getExtras());
            fragmentTransaction.replace(R.id.scan_qrcode, qrCodeFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void updateStatusBar() {
        // LAYOUT_STABLE needs API 16 or higher and setStatusBarColor needs API 21 or higher, hence
        // the two separate version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
        }
    }

    @Override
    protected void initData() {

    }


    // 左移动
    @Override
    public void leftMoveEvent() {

    }

    // 右移动
    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.arcode_title);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    //1:qrcode 2:ar
    private int scanMode = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The && keeps results for other request codes from reaching filePicker; the branch runs
        // only when filePicker reports that it handled the gallery result.
        boolean isImageFromGallery = requestCode == imagePickRequestCode && filePicker.handleActivityResult(requestCode, resultCode, data);
        if (isImageFromGallery) {
            File[] imageFiles = filePicker.getChosenFiles();
            // Only the first chosen file is used; its absolute path reaches any EventBus
            // subscriber to ImageSaved instead of being passed to a fragment directly.
            EventBus.getDefault().post(new CommonMessages.ImageSaved(true, imageFiles[0].getAbsolutePath()));
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        // Keeps the navigation bar visible on this screen.
        return false;
    }


    @OnClick({R.id.ar_button, R.id.qrcode_button, R.id.img_right_galley, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //二维码
            case R.id.qrcode_button:
                // A tap on the mode that is already active does nothing, so the QR fragment is not
                // rebuilt.
                if (scanMode != 1) {
                    scanMode = 1;
                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);//this需要显示的frameLayout
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColorValue)));
                    arTxt.setTextColor(getResources().getColor(R.color.white));
                    qrCodeTxt.setTextColor(themeColorValue);
                    imgRightSubmit.setVisibility(View.INVISIBLE);
                    // The help icon is re-tinted with iconColorValue here, although it stays
                    // invisible in QR mode.
                    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColorValue)));
                    imgRightGalley.setVisibility(View.VISIBLE);
                    if (scanQrCode != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Removes the AR fragment and puts a fresh QrCodeFragment in its container
                        // in one transaction.
                        fragmentTransaction.remove(arFragment);
                        qrCodeFragment = new QrCodeFragment();
                        qrCodeFragment.setArguments(getIntent().getExtras());
                        fragmentTransaction.replace(R.id.scan_qrcode, qrCodeFragment);
                        // commitAllowingStateLoss lets the switch go through even after the
                        // activity state has been saved, at the cost that this change may be lost
                        // if the state is restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
                break;
            //AR
            case R.id.ar_button:
                // Same guard as QR mode: a tap while already in AR mode (scanMode 2) changes
                // nothing.
                if (scanMode != 2) {
                    scanMode = 2;
                    // The DuMixAR app id and keys are read from string resources and set before
                    // the ArFragment is created, on every entry into AR mode.
                    DuMixARConfig.setAppId(getResources().getString(R.string.dumixar_app_id));
                    DuMixARConfig.setAPIKey(getResources().getString(R.string.dumixar_api_key));
                    DuMixARConfig.setSecretKey(getResources().getString(R.string.dumixar_secret_key));
                    scanAr.setVisibility(View.VISIBLE);
                    scanQrCode.setVisibility(View.GONE);
                    // The colors swap: the AR icon and text take the theme color, the QR pair
                    // turns white.
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(themeColorValue)));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    arTxt.setTextColor(themeColorValue);
                    qrCodeTxt.setTextColor(getResources().getColor(R.color.white));
                    // In AR mode the help button appears and the gallery button is removed from
                    // the layout.
                    imgRightSubmit.setVisibility(View.VISIBLE);
                    imgRightGalley.setVisibility(View.GONE);
                    if (scanAr != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // The old QR fragment is removed in the same transaction that places a new
                        // ArFragment in scan_ar.
                        fragmentTransaction.remove(qrCodeFragment);
                        arFragment = new ArFragment();
                        arFragment.setArguments(getIntent().getExtras());
                        fragmentTransaction.replace(R.id.scan_ar, arFragment);
                        fragmentTransaction.commit();
                    }
                }
                break;
            case R.id.img_right_submit:
                // Opens the help screen; this button is only visible in AR mode.
                Intent intent = new Intent(this, ScanHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.img_right_galley:
                // Open the album
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
                // Bring up gallery to select a photo
                startActivityForResult(chooserIntent, imagePickRequestCode);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In AR mode with a running session, back restarts AR instead of closing the screen; with
        // no AR fragment, or in QR mode, back behaves as usual.
        if (arFragment != null && scanMode == 2) {
            if (!arFragment.arRunning) {
                super.onBackPressed();
            } else {
                arFragment.restartAr();
            }
        } else {
            super.onBackPressed();
        }
    }

    //AR全屏处理
    public void arFullScreen(boolean fullScreen) {
        // Hides the toolbar and mode bar for full-screen AR; false shows both again, and it sets
        // scanBottom visible without checking use_ar.
        if (fullScreen) {
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }
}
