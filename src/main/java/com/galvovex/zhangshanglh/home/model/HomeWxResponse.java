/*
 * Maps a JSON reply with a success flag and a list of WxListEntity items, each holding two int
 * fields and seven string fields. Both classes offer the same four static Gson parsers: whole
 * string or the value under a key, single object or list. Getters and setters only read and write
 * the fields.
 */
package com.galvovex.zhangshanglh.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWxResponse implements Serializable {
    private boolean success;
    /**
     * Stays null after parsing when the JSON lacks a wxList key, since Gson leaves absent fields
     * unset.
     */
    private ArrayList<WxListEntity> wxList;

    public static HomeWxResponse objectFromData(String str) {

        // There is no try: malformed JSON throws JsonSyntaxException to the caller, and a null or
        // empty string yields null.
        return new Gson().fromJson(str, HomeWxResponse.class);
    }

    public static HomeWxResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HomeWxResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the text is not a JSON object or the key is missing.
        return null;
    }

    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only JSONException is caught here; a Gson error inside the key's value still throws.
        return new ArrayList();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    public void setWxList(ArrayList<WxListEntity> wxList) {
        this.wxList = wxList;
    }

    /**
     * Gson maps each field from a JSON key of the same name, so renaming a field changes which key
     * it reads.
     */
    public static class WxListEntity implements Serializable {
        /**
         * Int fields stay 0 when the key is absent, and a non-numeric value makes Gson throw.
         */
        private int wxMsgID;
        private String sid;
        private int wxMsgPos;
        private String wxMsgImg;
        private String wxMsgPageTitle;
        private String wxMsgUrl;
        private String wxMsgTitle;
        /**
         * Time values stay as raw strings; nothing here parses them or checks their range.
         */
        private String beginTime;
        private String endtime;

        public static WxListEntity objectFromData(String str) {

            // Malformed JSON throws to the caller.
            return new Gson().fromJson(str, WxListEntity.class);
        }

        public static WxListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), WxListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<WxListEntity> arrayWxListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<WxListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<WxListEntity> arrayWxListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<WxListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list comes back when the outer text is not an object or lacks the key.
            return new ArrayList();
        }

        public int getWxMsgID() {
            return wxMsgID;
        }

        public void setWxMsgID(int wxMsgID) {
            this.wxMsgID = wxMsgID;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public void setWxMsgPos(int wxMsgPos) {
            this.wxMsgPos = wxMsgPos;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public void setWxMsgImg(String wxMsgImg) {
            this.wxMsgImg = wxMsgImg;
        }

        public String getWxMsgTitle() {
            return wxMsgTitle;
        }

        public void setWxMsgTitle(String wxMsgTitle) {
            this.wxMsgTitle = wxMsgTitle;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public void setWxMsgPageTitle(String wxMsgPageTitle) {
            this.wxMsgPageTitle = wxMsgPageTitle;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }

        public void setWxMsgUrl(String wxMsgUrl) {
            this.wxMsgUrl = wxMsgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * The accessors keep the lowercase-t spelling of the field, endtime, which is also the
         * JSON key that Gson reads.
         */
        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}
