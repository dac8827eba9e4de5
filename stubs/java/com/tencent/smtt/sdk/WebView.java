// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebView: a FrameLayout (as the X5 view is) holding an android.webkit.WebView that does the work.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

public class WebView extends FrameLayout {

    private final android.webkit.WebView sys;
    private WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sys = new android.webkit.WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                WebView.this.onScrollChanged(l, t, oldl, oldt);
            }
        };
        addView(sys, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** There is no X5 core behind this view. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(sys.getSettings());
        }
        return settings;
    }

    public void loadUrl(String url) { sys.loadUrl(url); }

    public void loadUrl(String url, Map<String, String> headers) { sys.loadUrl(url, headers); }

    public void loadData(String data, String mimeType, String encoding) { sys.loadData(data, mimeType, encoding); }

    public String getUrl() { return sys.getUrl(); }

    public String getTitle() { return sys.getTitle(); }

    public boolean canGoBack() { return sys.canGoBack(); }

    public void goBack() { sys.goBack(); }

    public void reload() { sys.reload(); }

    public void onResume() { sys.onResume(); }

    public void onPause() { sys.onPause(); }

    public void destroy() {
        removeView(sys);
        sys.destroy();
    }

    public void clearHistory() { sys.clearHistory(); }

    public void clearCache(boolean includeDiskFiles) { sys.clearCache(includeDiskFiles); }

    public void clearFormData() { sys.clearFormData(); }

    public void clearMatches() { sys.clearMatches(); }

    public void clearSslPreferences() { sys.clearSslPreferences(); }

    public void freeMemory() { sys.freeMemory(); }

    public void addJavascriptInterface(Object object, String name) { sys.addJavascriptInterface(object, name); }

    public void removeJavascriptInterface(String name) { sys.removeJavascriptInterface(name); }

    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        sys.evaluateJavascript(script, callback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onReceiveValue(value);
            }
        });
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult r = sys.getHitTestResult();
        // Only the type is carried over; X5's HitTestResult also offers getExtra(), such as the
        // link or image address under the touch, which this stub lacks.
        return new HitTestResult(r == null ? HitTestResult.UNKNOWN_TYPE : r.getType());
    }

    public void setDownloadListener(final DownloadListener listener) {
        sys.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            sys.setWebViewClient(new android.webkit.WebViewClient());
            return;
        }
        // Only these four page events reach the client; with X5, others such as onLoadResource and
        // onReceivedSslError are delivered as well.
        sys.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            // Android below 6.0 reports load errors only through the four-argument system
            // callback, which is not forwarded here, so on those versions the client gets no
            // errors, unlike X5.
            @Override
            public void onReceivedError(android.webkit.WebView view, final android.webkit.WebResourceRequest request,
                                        final android.webkit.WebResourceError error) {
                client.onReceivedError(WebView.this, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        return request.getUrl();
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return request.isForMainFrame();
                    }
                }, new WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return error.getErrorCode();
                    }

                    @Override
                    public CharSequence getDescription() {
                        return error.getDescription();
                    }
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            sys.setWebChromeClient(null);
            return;
        }
        // Only progress, title and file-chooser events reach the client; X5 also delivers others,
        // such as JavaScript dialogs and full-screen video.
        sys.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams params) {
                return client.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        filePathCallback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams() {
                    @Override
                    public String[] getAcceptTypes() {
                        return params.getAcceptTypes();
                    }
                });
            }
        });
    }

    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
        public static final int SRC_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;

        private final int type;

        HitTestResult(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
