/*
 * Routes file-chooser requests from the SDK WebView to an OpenFileChooserCallBack supplied by the
 * host screen, which picks the files and hands the chosen URIs back through the ValueCallback. The
 * older openFileChooser overloads and onShowFileChooser all forward straight to that callback.
 * Apart from the callback, the class keeps no state. The callback is stored as given and called
 * without a null check, so it must be non-null.
 */
package com.galvovex.zhangshanglh.common;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserChromeClient extends WebChromeClient {
    private OpenFileChooserCallBack callback;

    public FileChooserChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        this.callback = openFileChooserCallBack;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        callback.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // capture is dropped, so both overloads reach the same callback method.
        openFileChooser(uploadMsg, acceptType);

    }

    //设置兼容Android 5.0的方法
    @Override
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // The boolean result comes from the callback; returning true tells the WebView that
        // filePathCallback will be answered.
        return callback.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }
}
