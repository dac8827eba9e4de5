// Stand-in for the belratix news SDK's WebLoader: the page's JavaScript bridge opens articles and keeps the city.
package com.belratix.newssdk.web;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.newssdk.util.Logger;

import org.json.JSONObject;

public class WebLoader {
    private final Activity activity;
    private final Class<?> contentClass;
    private final String menuId;
    private final SharedPreferences prefs;

    public WebLoader(String url, Activity activity, WebView webView, String searchMenuId, Class<?> contentClass,
                     String menuId, SharedPreferences prefs) {
        this.activity = activity;
        this.contentClass = contentClass;
        this.menuId = menuId;
        this.prefs = prefs;
        webView.addJavascriptInterface(this, "newsSdk");
        Logger.log("WebLoader " + url);
    }

    /** json: the article ({title, itemid, shareimg, url ...}) */
    @JavascriptInterface
    public void openContent(String json) {
        Intent intent = new Intent(activity, contentClass);
        intent.putExtra("json", json);
        try {
            intent.putExtra("url", new JSONObject(json).optString("url"));
        } catch (Exception e) {
            Logger.logError("WebLoader bad article json", e);
        }
        intent.putExtra("menuId", menuId);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void saveCity(String city) {
        prefs.edit().putString("city", city).apply();
    }

    @JavascriptInterface
    public String getCity() {
        return prefs.getString("city", "");
    }
}
