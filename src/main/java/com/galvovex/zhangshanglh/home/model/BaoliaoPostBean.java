/*
 * Holds the fields of a submitted post, each marked @Expose, plus an unmarked AttachmentBean
 * holding pics, videoPics and videos string lists. Static parsers read the whole string or the
 * value under a key, as one object or a list. The single-object parsers return null on bad input,
 * while the plain list parsers let Gson errors through.
 */
package com.galvovex.zhangshanglh.home.model;

import com.galvovex.zhangshanglh.core.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoPostBean extends BaseBean {

    @Expose
    public String sid;//稿件id
    //文字部分***********************************************************************************
    @Expose
    public String content;//稿件内容
    //文字部分***********************************************************************************
    @Expose
    public String userName;//爆料人用户名
    @Expose
    public String phone;//联系电话
    @Expose
    public String userID;
    @Expose
    public String topic;
    //功能字段***********************************************************************************
    @Expose
    public String deviceID;//设备号
    @Expose
    public String source;//来源
    //功能字段***********************************************************************************
    @Expose
    public String attachment;//文件附件列表
    @Expose
    public String sign;//签名

    public AttachmentBean attachmentBean;

    public static BaoliaoPostBean objectFromData(String str) {

        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        try {
            return new Gson().fromJson(str, BaoliaoPostBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static BaoliaoPostBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoPostBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when the string is not a JSON object or the key is absent.
        return null;
    }

    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty list is returned on JSONException only.
        return new ArrayList();
    }

    @Override
    public String toString() {
        // sign and attachmentBean are left out of this text.
        return "BaoliaoPostBean{" +
                "sid='" + sid + '\'' +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", userID='" + userID + '\'' +
                ", topic='" + topic + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", source='" + source + '\'' +
                ", attachment=" + attachment +
                '}';
    }

    public static class AttachmentBean implements Serializable {

        public List<String> pics;
        public List<String> videoPics;
        public List<String> videos;


        /**
         * Follows the same null-on-error rule as the outer objectFromData.
         */
        public static AttachmentBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static AttachmentBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AttachmentBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();

            // There is no try here, so malformed JSON throws to the caller.
            return new Gson().fromJson(str, listType);
        }

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }
    }
}
