/*
 * Base fragment for web detail pages: it builds a ScrollWebViewNative from the Tencent X5 WebView
 * SDK, configures its settings, forwards resume and pause, and serves the page's file-upload
 * requests. Either file-chooser callback stores the pending ValueCallback and accept type, then
 * openChooserFile asks the host PermissionActivity for storage and camera permission. When
 * permission is granted, a chooser is launched with request code 10000 that offers content picking
 * plus photo, video and audio capture. onActivityResult hands the outcome to whichever callback is
 * pending and clears it; a denial hands null. cameraFilePath is shared state between building the
 * camera intent and reading the result.
 */
package com.galvovex.zhangshanglh.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ScrollWebViewNative;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * WebView详情基类
 */
public abstract class WebViewFragment extends BaseAccountFragment implements FileChooserChromeClient.OpenFileChooserCallBack{

    /**
     * Created in initViews but not added to any layout here; subclasses place it.
     */
    public ScrollWebViewNative webView;

    /**
     * Pending single-Uri callback from the older chooser path; cleared once a value is delivered.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending Uri-array callback from the FileChooserParams path; cleared once a value is
     * delivered.
     */
    private ValueCallback<Uri[]> fileCallbackAboveL;
    private String acceptType;
    /**
     * Set each time a chooser intent is built and read back when the result arrives, to detect a
     * camera capture.
     */
    private String cameraFilePath;     //拍照后的存放地址

    @Override
    protected void initViews() {
        webView = new ScrollWebViewNative(context);
        //滚动条不自动隐藏
        webView.setScrollbarFadingEnabled(false);
        // Settings are applied right after construction, while webView is known to be non-null.
        initWebSettings();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void initWebSettings() {
        if (webView != null) {
            //开启JavaScript支持
            this.webView.getSettings().setJavaScriptEnabled(true);
            // 支持缩放
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setDatabaseEnabled(true);
            // 开启 DOM storage API 功能。
            this.webView.getSettings().setDomStorageEnabled(true);

            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);

            //debug包开启WebView调试
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // WebView remote debugging is enabled only when the app's own ApplicationInfo
                // carries FLAG_DEBUGGABLE.
                if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }

            // 开启 DOM storage API 功能
            this.webView.getSettings().setDomStorageEnabled(true);
            //设置自适应屏幕，两者合用
            this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //将图片调整到适合webview的大小
            this.webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

            //允许http和https混合内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            this.webView.getSettings().setSavePassword(false);

            //去除一些js远程执行漏洞
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
            this.webView.removeJavascriptInterface("accessibility");

            // Combined with setLoadWithOverviewMode, pages use a wide viewport and open zoomed out
            // to fit the screen width.
            this.webView.getSettings().setUseWideViewPort(true);

            //设置webview的useragent
            this.webView.getSettings().setUserAgentString(WebHeaderUtils.getUserAgent());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // The WebView's own resume and pause are forwarded so page timers and media follow the
            // fragment lifecycle.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileCallback = uploadMsg;
        this.acceptType = acceptType;
        openChooserFile();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        fileCallbackAboveL = filePathCallback;
        // Only the first accept type is kept; it is logged, and the chooser itself always asks for
        // any type.
        acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        // Returning true tells the WebView this fragment will answer filePathCallback itself.
        return true;
    }


    /**
     * 检查权限
     */
    public void openChooserFile(){
        ((PermissionActivity)getActivity()).checkPermissions(new PermissionActivity.PermissionListener(){
            @Override
            public void onPermissionGranted() {

                Logger.info(fragmentName,fragmentName+"-superPermission-");

                Logger.info(fragmentName,fragmentName+"-openChooserFile-acceptType:"+acceptType);

                Intent i = buildFileIntent();
                // Request code 10000 is the one onActivityResult and handleFileResultAboveL match
                // on.
                startActivityForResult(Intent.createChooser(i, "文件选择"), 10000);
            }
            @Override
            public void onPermissionDenied() {
                Logger.info(fragmentName,fragmentName+"-onPermissionsDenied-");
                // On denial each pending callback still receives null and is cleared, so the
                // page's file request completes.
                if (fileCallbackAboveL != null) {
                    fileCallbackAboveL.onReceiveValue(null);
                    fileCallbackAboveL = null;
                }
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        }, getString(R.string.storage), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }


    private Intent buildFileIntent() {

        // Any MIME type is requested regardless of acceptType.
        final String FILE_TYPE = "*/*";
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(FILE_TYPE);

        // 创建定制的 Chooser
        //拍照、摄像、录音
        Intent chooser = createChooser(createCameraIntent(), createVideoIntent(), createAudioIntent());

        // 添加 integration Intent 作为扩展
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }


    private Intent createChooser(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }


    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name follows the pattern IMG_yyyyMMdd_HHmmss.jpg, taken from the device clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String nowdata = sdf.format(new Date());
        String pictureName = "IMG_" + nowdata + ".jpg";
        //拍照文件存放路径
        cameraFilePath = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/DCIM/Camera/" + pictureName;
        System.out.println("mcamerafilepath:" + cameraFilePath);

        // Missing parent directories are created, and an existing file with the same name is
        // deleted, so the existence check after capture only sees a new photo.
        File vFile = new File(cameraFilePath);
        if(!vFile.exists()){
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        }else{
            if(vFile.exists()){
                vFile.delete();
            }
        }

        // The file Uri is passed as EXTRA_OUTPUT, so the camera writes the photo to
        // cameraFilePath.
        Uri cameraFileUri = Uri.fromFile(new File(cameraFilePath));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
        return cameraIntent;
    }

    private Intent createVideoIntent() {
        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        return videoCaptureIntent;
    }

    private Intent createAudioIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            // A result is ignored when no callback is waiting for it.
            if (fileCallback == null && fileCallbackAboveL == null) {
                return;
            }

            // For the single-Uri path, cancel or missing data leaves result null.
            Uri result = null;
            // On cancel result stays null, which is still delivered so
            // the callback is released.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            // The array path receives the raw intent because it reads clipData and dataString
            // itself.
            if (fileCallbackAboveL != null) {
                handleFileResultAboveL(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                Logger.info(fragmentName, fragmentName + "-onActivityResult:" + result);
                fileCallback.onReceiveValue(result);
                fileCallback = null;
                cameraFilePath = null;
            }
        }
    }

    private void handleFileResultAboveL(int requestCode, int resultCode, Intent intent) {
        // The same guard as in onActivityResult, repeated so the method is self-contained.
        if (requestCode != 10000 || fileCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                //上传多张照片
                clipData = intent.getClipData();
            }
            // Multiple picks arrive in clipData, one Uri per item; if dataString is also present
            // it replaces them, so a single pick yields an array of one.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Fallback when neither source gave a Uri: an existing file at cameraFilePath means a
        // photo was taken, since the capture was written there.
        if (results != null) {
            fileCallbackAboveL.onReceiveValue(results);
        } else if (!StringUtils.isEmpty(cameraFilePath) && new File(cameraFilePath).exists()) {
            //相机拍照
            results = new Uri[]{Uri.fromFile(new File(cameraFilePath))};
            fileCallbackAboveL.onReceiveValue(results);
        } else {
            // Cancel or nothing usable still delivers null, so the pending request is released.
            fileCallbackAboveL.onReceiveValue(null);
        }
        Logger.info(fragmentName, fragmentName + "-onActivityResultAboveL:" + Arrays.toString(results));
        Logger.info(fragmentName, fragmentName + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());
        // Both fields are cleared so the next chooser starts fresh.
        fileCallbackAboveL = null;
        cameraFilePath = null;
    }


}
