/*
 * Holds upload settings decoded from JSON by Gson, which fills the public fields by matching their
 * exact names to JSON keys. The static factories read either the whole text or the value under one
 * key, as a single object or as a list.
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

public class UploadParamsResponse implements Serializable {

    public String name;
    public String accessKeySecret;
    public String uploadFile;
    public String accessKeyId;
    public String code;
    public String webRoot;
    public String endpoint;
    public String uploadDir;
    public String picRoot;
    public String webUrl;
    public int siteID;
    public String bucket;
    public String appKey;

    /**
     * Any parse failure, including malformed JSON, yields null rather than an exception.
     */
    public static UploadParamsResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * getString returns a nested object as its JSON text, which Gson then parses. A missing key or
     * bad outer JSON gives null, while a Gson error on the inner text is not caught.
     */
    public static UploadParamsResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();

        // Not wrapped in a try, so malformed text throws, and null or empty input gives null.
        return new Gson().fromJson(str, listType);
    }

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so this variant returns an empty list where the
        // single-object variant returns null.
        return new ArrayList<UploadParamsResponse>();

    }

}
