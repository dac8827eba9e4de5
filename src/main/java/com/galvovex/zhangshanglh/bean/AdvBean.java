/*
 * Describes one advertisement as decoded from JSON by Gson, with an ID, title, image, style, type,
 * order, a start and end time, a click-through URL and a countdown. Four static factories build
 * it, either from a whole JSON string or from the value under one key of a JSON object, as a
 * single bean or a list. They differ in how failures surface: some return null, some return an
 * empty list, and some let the exception through.
 */
package com.galvovex.zhangshanglh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvBean implements Serializable {

    public int advID;               //广告ID
    public String title;            //广告标题
    public String imgUrl;           //广告图片
    public int style;               //样式
    public int type;                //类型
    public int adOrder;
    public String startTime;
    public String endTime;
    public String  contentUrl;      //点击广告需要打开的URL
    public int  pageTime;       //倒计时



    public AdvBean(int advID, String title, String imgUrl, int pageTime){
        this.advID = advID;
        this.title = title;
        this.imgUrl = imgUrl;
        this.pageTime = pageTime;
    }

    /**
     * Every exception, Gson's included, is swallowed, so malformed input returns null rather than
     * throwing.
     */
    public static AdvBean objectFromData(String str) {
        AdvBean adv = null;
        try {
            adv = new Gson().fromJson(str, AdvBean.class);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return adv;
    }

    /**
     * Only org.json failures (bad outer JSON, missing key) are caught: they print a trace and
     * return null. A Gson syntax error in the inner value is unchecked and propagates to the
     * caller.
     */
    public static AdvBean objectFromData(String str, String key) {
        AdvBean adv = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            adv = new Gson().fromJson(jsonObject.getString(key), AdvBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adv;
    }

    /**
     * Nothing is caught here, so malformed input throws to the caller.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<AdvBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * The list starts out empty, so when the outer JSON or the key fails, the caller gets an empty
     * list instead of null.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str, String key) {
        List<AdvBean> advList = new ArrayList<AdvBean>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AdvBean>>() {
            }.getType();

            advList = new Gson().fromJson(jsonObject.getString(key),
                    listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return advList;
    }


}
