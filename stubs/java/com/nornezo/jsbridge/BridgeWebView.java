// Stand-in for lzyzsd JsBridge (renamed com.nornezo.jsbridge): a WebView whose page calls native handlers by name
// through window.WebViewJavascriptBridge.callHandler(name, data); the answer goes back to window.onBridgeCallback(name, data).
package com.nornezo.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike lzyzsd JsBridge, which passes messages through a URL scheme and its injected
        // script, this stub exposes itself to the page as a JavaScript interface object.
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    @JavascriptInterface
    public void callHandler(final String handlerName, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        loadUrl("javascript:window.onBridgeCallback && window.onBridgeCallback("
                                + JSONObject.quote(handlerName) + "," + JSONObject.quote(answer) + ")");
                    }
                });
            }
        });
    }
}
