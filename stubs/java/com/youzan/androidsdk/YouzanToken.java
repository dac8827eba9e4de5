// Stand-in for the Youzan shop SDK com.youzan.androidsdk.YouzanToken: the shop login handed to the shop pages.
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken;
    private String cookieKey;
    private String cookieValue;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    String getAccessToken() {
        return accessToken;
    }

    String getCookieKey() {
        return cookieKey;
    }

    String getCookieValue() {
        return cookieValue;
    }
}
