// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebSettings: the settings of the android.webkit.WebView behind the X5 WebView stand-in.
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum TextSize {
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

        final int value;

        TextSize(int value) {
            this.value = value;
        }
    }

    /**
     * Each setting goes straight to the system WebView's settings here, whereas the X5 class does
     * this only when its core is not loaded and otherwise applies it to the X5 core's own
     * settings.
     */
    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        this.s = settings;
    }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { s.setJavaScriptCanOpenWindowsAutomatically(b); }

    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }

    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }

    public void setDatabasePath(String path) { s.setDatabasePath(path); }

    public String getDatabasePath() { return s.getDatabasePath(); }

    public void setAppCacheEnabled(boolean b) { s.setAppCacheEnabled(b); }

    public void setAppCachePath(String path) { s.setAppCachePath(path); }

    public void setCacheMode(int mode) { s.setCacheMode(mode); }

    public void setBlockNetworkImage(boolean b) { s.setBlockNetworkImage(b); }

    public void setLoadsImagesAutomatically(boolean b) { s.setLoadsImagesAutomatically(b); }

    public boolean getLoadsImagesAutomatically() { return s.getLoadsImagesAutomatically(); }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }

    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }

    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }

    public void setDefaultZoom(ZoomDensity z) {
        s.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(z.name()));
    }

    public void setTextSize(TextSize t) { s.setTextZoom(t.value); }

    public void setRenderPriority(RenderPriority p) {
        s.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(p.name()));
    }

    public void setPluginState(PluginState p) {
        s.setPluginState(android.webkit.WebSettings.PluginState.valueOf(p.name()));
    }

    public void setMediaPlaybackRequiresUserGesture(boolean b) { s.setMediaPlaybackRequiresUserGesture(b); }

    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }

    public void setSavePassword(boolean b) { s.setSavePassword(b); }

    public void setSaveFormData(boolean b) { s.setSaveFormData(b); }

    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }

    public String getUserAgentString() { return s.getUserAgentString(); }

    public void setAllowContentAccess(boolean b) { s.setAllowContentAccess(b); }

    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }

    public void setAllowFileAccessFromFileURLs(boolean b) { s.setAllowFileAccessFromFileURLs(b); }

    public void setAllowUniversalAccessFromFileURLs(boolean b) { s.setAllowUniversalAccessFromFileURLs(b); }
}
