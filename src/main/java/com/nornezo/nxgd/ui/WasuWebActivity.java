/*
 * Shows a web page named by the intent's "URL" extra in a bridge-enabled web view under a title
 * bar, and turns requests from the page into launches of WasuPlayerActivity. onCreate reads the
 * titleName, itemType and URL extras. Only when URL is non-empty does it configure the web view,
 * load the page and register the "fromNative" bridge handler. initEvents always runs after that to
 * show or hide the title and wire the back button. The inner classes hold @JavascriptInterface
 * methods that build the same player bundle (DETAIL, DATA, enter). onDestroy detaches and destroys
 * the web view.
 */
package com.nornezo.nxgd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.jsbridge.BridgeHandler;
import com.nornezo.jsbridge.BridgeWebView;
import com.nornezo.jsbridge.CallBackFunction;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.CategoryConfig;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.network.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WasuWebActivity extends Activity {
    private com.nornezo.jsbridge.BridgeWebView webView;
    private ImageView btn_back = null;
    private TextView topName = null;
    /**
     * Stays null unless a non-empty titleName extra arrives; initEvents relies on that null to
     * hide the title text.
     */
    private String name = null;
    private String type;
    private String url = "";
    private boolean isPay = false;

    // 以 intent: 形式的链接启动外部支付应用
    private void startAlipayActivity(String url) {
        // Parses an intent: style link into an Intent. It clears the component and the selector,
        // so the system picks the target from the link's action and data, not from a class named
        // inside the link. The activity finishes only after a successful launch; a parse or launch
        // failure is just logged and the page stays open.
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the URL unchanged. It is protected so a subclass can override it.
     */
    protected String addUseridSuffix(String url) {
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_webview);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        topName = (TextView) findViewById(R.id.top_name);
        webView = (com.nornezo.jsbridge.BridgeWebView) findViewById(R.id.webView);

        // With no extras at all, nothing is loaded and the web view keeps its default settings,
        // but initEvents still runs.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The isEmpty check means an extra holding an empty string leaves the field at its
            // default, the same as a missing key.
            if (b.containsKey("titleName") && !TextUtils.isEmpty(b.getString("titleName"))) {
                name = b.getString("titleName", "");
            }
            if (b.containsKey("itemType") && !TextUtils.isEmpty(b.getString("itemType"))) {
                type = b.getString("itemType", "");
            }
            if (b.containsKey("URL") && !TextUtils.isEmpty(b.getString("URL"))) {
                url = b.getString("URL");

                // isPay is set only when the URL contains this marker text.
                if (url.contains("wxh5pay")) {
                    isPay = true;
                }

                // The guard is needed because the mixed content mode setting only exists from API
                // 21. Compatibility mode lets a secure page load some insecure sub-resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                webView.getSettings().setJavaScriptEnabled(true);
                // This replaces the whole user agent rather than appending to it, so the page sees
                // only this string.
                webView.getSettings().setUserAgentString("_wasu_android");
                webView.getSettings().setAppCacheEnabled(false);
                // Passing true also deletes the cached files on disk, so each open fetches the
                // page fresh.
                webView.clearCache(true);
                webView.getSettings().setSaveFormData(false);
                webView.getSettings().setDomStorageEnabled(true);

                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setUseWideViewPort(true);

                webView.getSettings().setSupportZoom(false);

                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setSavePassword(false);

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

                webView.loadUrl(url);
                webView.registerHandler("fromNative", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            // Both "type" and "id" are required. getString throws JSONException
                            // when either key is missing, and then the catch block answers the
                            // page with an error text and starts no player.
                            JSONObject params = new JSONObject(data);
                            Bundle b = new Bundle();
                            CategoryDO categoryDO;
                            String type = params.getString("type");
                            String id = params.getString("id");
                            AssetItemBean detail = new AssetItemBean();
                            // The vodinfo path is the default for every type. Only "art" switches
                            // it to the columninfo path below.
                            detail.info = "http://clientapi.example/Phone/vodinfo/id/" + id;

                            // Maps the page's type to a category: empty or "other" gives 资讯, "tv"
                            // gives 电视剧, "film" gives 电影, "cartoon" gives 动漫 and "art" gives 综艺.
                            // For example {"type":"art","id":"42"} yields the columninfo URL
                            // ending in /42 with the 综艺 category. An unknown type puts no DATA, so
                            // the player gets only DETAIL and enter.
                            if (type == null || type.equals("")) {
                                categoryDO = CategoryConfig.findCategory("资讯", null, null);
                                b.putSerializable("DATA", categoryDO);
                            } else if (type.equals("tv")) {
                                categoryDO = CategoryConfig.findCategory("电视剧", null, null);
                                b.putSerializable("DATA", categoryDO);
                            } else if (type.equals("film")) {
                                categoryDO = CategoryConfig.findCategory("电影", null, null);
                                b.putSerializable("DATA", categoryDO);
                            } else if (type.equals("cartoon")) {
                                categoryDO = CategoryConfig.findCategory("动漫", null, null);
                                b.putSerializable("DATA", categoryDO);
                            } else if (type.equals("art")) {
                                detail.info = "http://clientapi.example/Phone/columninfo/id/" + id;
                                categoryDO = CategoryConfig.findCategory("综艺", null, null);
                                b.putSerializable("DATA", categoryDO);
                            } else if (type.equals("other")) {
                                categoryDO = CategoryConfig.findCategory("资讯", null, null);
                                b.putSerializable("DATA", categoryDO);
                            }

                            b.putSerializable("DETAIL", detail);
                            b.putString("enter", "WebView");

                            Intent intent = new Intent(WasuWebActivity.this, WasuPlayerActivity.class);
                            intent.putExtras(b);
                            WasuWebActivity.this.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The callback is invoked only on this error path; a successful launch
                            // sends nothing back to the page.
                            function.onCallBack("数据格式错误");
                        }
                    }
                });
            }
        }

        initEvents();
    }

    protected void initEvents() {
        if (name != null) {
            topName.setText(name);
            topName.setVisibility(View.VISIBLE);
        } else {
            topName.setVisibility(View.GONE);
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is removed from its parent and its children are cleared before destroy(),
            // because a WebView should be detached from the window before it is destroyed.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();

            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Page-callable methods: isWasutv always returns true, and the other two start the player from
     * an id.
     */
    final class WasuJavaScriptInterface {
        @JavascriptInterface
        public boolean isWasutv() {
            return true;
        }

        @JavascriptInterface
        public void toPlayer(String id, boolean isLive) {
            Bundle b = new Bundle();
            CategoryDO categoryDO;
            if (isLive) {
                return;
            } else {
                AssetItemBean detail = new AssetItemBean();
                detail.info = id;
                detail.type = "film";
                b.putSerializable("DETAIL", detail);
                categoryDO = CategoryConfig.findCategory("电影", null, null);
                b.putString("url", id);
            }
            b.putSerializable("DATA", categoryDO);
            b.putString("enter", "WEB界面");
            Intent intent = new Intent(WasuWebActivity.this, WasuPlayerActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toPlayerById(String id, boolean isLive) {
            if (!TextUtils.isEmpty(id)) {
                // Strips double quotes, so an id that arrives as "\"123\"" becomes 123. A null id
                // is left as is and would be concatenated as the text "null".
                id = id.replace("\"", "");
            }
            String liveUrl = RetrofitManager.apiUrl+"Phone/liveinfo/id/";
            Bundle b = new Bundle();
            CategoryDO categoryDO;
            // A live id gets a liveurl extra and the live category but no DETAIL. Any other id
            // gets a DETAIL whose info is the same liveinfo URL, with type "other" and the news
            // category.
            if (isLive) {
                b.putString("liveurl", liveUrl + id);
                categoryDO = CategoryConfig.liveCategory();
            } else {
                AssetItemBean detail = new AssetItemBean();
                detail.info = liveUrl + id;
                detail.type = "other";
                b.putSerializable("DETAIL", detail);
                b.putString("url", liveUrl + id);
                categoryDO = CategoryConfig.newsCategory();
            }
            b.putSerializable("DATA", categoryDO);
            b.putString("enter", "WEB界面");
            Intent intent = new Intent(WasuWebActivity.this, WasuPlayerActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * User-center methods callable from the page. Apart from closePage, which finishes this
     * activity, and OnError, they do nothing or return empty strings.
     */
    final class WR_UserCenter {

        @JavascriptInterface
        public void setUserInfo(String jsonstr) {

        }

        @JavascriptInterface
        public void goToHome() {

        }

        @JavascriptInterface
        public String getUserInfo() {
            String userInfo = "";
            return userInfo;
        }

        @JavascriptInterface
        public void closePage() {
            WasuWebActivity.this.finish();
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            return "";
        }

        // 仅错误码 1 返回 true
        @JavascriptInterface
        public boolean OnError(int iErrCode, String sErrMsg) {
            boolean retVal = iErrCode == 1;
            return retVal;
        }
    }
}
