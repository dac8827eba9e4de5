package com.galvovex.zhangshanglh.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 有赞初始化/登录接口的返回：success、msg 与 data（access_token、cookie_key、cookie_value）。
 */
public class YouZanBean implements Serializable {

    private boolean success;
    private String msg;
    private DataBean data;

    public static YouZanBean objectFromData(String str) {
        YouZanBean youZanBean = null;
        try {
            youZanBean = new Gson().fromJson(str, YouZanBean.class);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return youZanBean;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
