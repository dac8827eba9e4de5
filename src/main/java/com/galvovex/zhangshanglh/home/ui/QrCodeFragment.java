/*
 * Runs a QR code scanner screen that decodes two sources: live camera frames, reported through the
 * QRCodeView delegate callbacks, and saved images, announced by a sticky ImageSaved event and
 * decoded on a background thread. Both sources feed showResult. It vibrates, then does one of
 * three things: shows a not-found toast and resumes scanning, opens a URL in the in-app web view,
 * or shows other text in a Snackbar with a copy action. For URLs on the app's own base host,
 * buildVerifyUrl appends the user id, the push client id and a signature of that id. Scanning and
 * event registration follow the fragment lifecycle, from onResume through onPause, onStop and
 * onDestroy.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own scanner delegate, so live results arrive in onScanQRCodeSuccess and camera
 * failures in onScanQRCodeOpenCameraError.
 */
public class QrCodeFragment extends BaseAccountFragment implements QRCodeView.Delegate {
    @Bind(R.id.zxingview)
    QRCodeView mQRCodeView;
    private String signKey = "YOUR_SIGN_KEY";

    /**
     * The cast relies on the application context object implementing ThemeData; its themeGray and
     * themeColor fields pick the scan colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Applied to both the scan line and the box corners in initViews.
     */
    int scanColor;

    @Override
    protected void loadData() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 selects the grey resource, 0 parses the themeColor string, and any other
            // value falls back to the default theme colour.
            if (theme.themeGray == 1) {
                scanColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                scanColor = Color.parseColor(this.theme.themeColor);
            } else {
                scanColor = getResources().getColor(R.color.theme_color);
            }
        }
        mQRCodeView.getScanBoxView().setScanLineColor(scanColor);
        mQRCodeView.getScanBoxView().setCornerColor(scanColor);
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void onResume() {
        // Registering here means a sticky ImageSaved event posted while the fragment was away is
        // delivered as soon as it resumes.
        EventBus.getDefault().register(this);
        super.onResume();
        if (mQRCodeView != null) {
            // The camera must be started before the scan rectangle is shown and frame decoding
            // begins with startSpot.
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mQRCodeView != null) {
            // Pausing only stops frame decoding; the camera itself is released later, in onStop.
            mQRCodeView.stopSpot();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.info(fragmentName, fragmentName + "result:" + result);
        showResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.warn(fragmentName, fragmentName + "打开相机出错");
    }

    /**
     * ASYNC mode runs this off the main thread, so decoding a whole image file does not block the
     * UI; view work is posted back with runOnUiThread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(CommonMessages.ImageSaved event) {
        // When the save is not done or has no path, nothing is decoded and the event is only
        // removed.
        if (event.isDone && !StringUtils.isEmpty(event.imagePath)) {
            // An empty result from this decode is treated by showResult as no code found.
            final String result = QRCodeDecoder.syncDecodeQRCode(event.imagePath);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mQRCodeView.showScanRect();
                    showResult(result);
                }
            });
        }
        // Removing the sticky event stops the same image from being decoded again on the next
        // registration in onResume.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Every result vibrates first, including failed decodes.
     */
    private void showResult(final String result) {
        vibrate();
        if (StringUtils.isEmpty(result)) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.arcode_no_find));
            // Decoding restarts so the user can aim at another code without leaving the screen.
            mQRCodeView.startSpot();//开启识别
        } else if (!StringUtils.isEmpty(result) && StringUtils.isUrl(result)) {
            Logger.info(fragmentName, fragmentName + "-startRrcodeResult-");
            buildVerifyUrl(result);
            // 跳转二维码
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", getResources().getString(R.string.arcode_title));
            // The web view gets the scan title and the URL, with parameters appended if its host
            // is the app's own.
            bundle.putString("url", buildVerifyUrl(result));
            intent.putExtras(bundle);
            intent.setClass(context, HomeServiceWebViewActivity.class);
            startActivity(intent);
        } else {
            // For plain text, scanning is restarted only from onDismissed, which runs when the
            // Snackbar times out, is swiped away or its copy action is used.
            Snackbar snackbar = Snackbar.make(mQRCodeView, result, Snackbar.LENGTH_LONG);
            snackbar.setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    StringUtils.copyToClipboard(context.getApplicationContext(), result);
                }
            });
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    Logger.info(fragmentName, fragmentName + "-SnackBar-onDismissed");
                    // Snackbar消失重新开始扫码
                    if (mQRCodeView != null) {
                        mQRCodeView.startSpot();
                    }
                }

                @Override
                public void onShown(Snackbar snackbar) {
                    super.onShown(snackbar);
                    Logger.info(fragmentName, fragmentName + "-SnackBar-onShown");
                }
            });
            snackbar.show();
        }
    }

    /**
     * Returns result unchanged unless it points at the app's base host and carries no signing
     * parameters yet.
     */
    private String buildVerifyUrl(String result) {
        // Stays 0 when no account is available.
        int uid = 0;
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid();
        }
        String verifyUrl = result;
        // Stays empty when the push SDK has no client id yet; the signature is then computed over
        // the empty id.
        String xky_deviceid = "";
        try {
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                xky_deviceid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String xky_sign = SignUtil.sign(signKey, xky_deviceid);
            Logger.info(fragmentName, fragmentName + "-xky_deviceid-" + xky_deviceid);
            //对二维码url进行新增几个参数，只给本应用自己的网页地址（配置的webUrl），其他网站原样打开。
            String ownHost = Uri.parse(BaseUrlProvider.getInstance().getBaseUrl()).getHost();
            if (!result.contains("xky_deviceid") && !result.contains("xky_sign") && ownHost != null && ownHost.equalsIgnoreCase(Uri.parse(result.trim()).getHost())) {
                verifyUrl = result + (result.contains("?") ? "&" : "?") + "uid=" + uid + "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
            }
        } catch (Exception e) {
            // Any failure while reading the client id, signing or parsing is only logged, and the
            // unmodified result is returned.
            Logger.info(fragmentName, fragmentName + "-verifyQRCodeResult-" + e.getMessage());
        }
        return verifyUrl;
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }
}
