/*
 * Maps a JSON reply with a notFind flag, an untyped list, and a second untyped list read from the
 * "abstract" key. Its Gson parsers read the whole string or a keyed value, as one object or a
 * list.
 */
package com.galvovex.zhangshanglh.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListResponse implements Serializable {
    public boolean notFind;
    public List<Object> list;

    /**
     * abstract is a Java keyword, so the field is named adv and bound to the JSON key through
     * SerializedName.
     */
    @SerializedName("abstract")
    public List<Object> adv;

    public static NewsListResponse objectFromData(String str) {

        try {
            // Any exception gives null.
            return new Gson().fromJson(str, NewsListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static NewsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<NewsListResponse> arrayNewsListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<NewsListResponse> arrayNewsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty list comes back only on JSONException; Gson errors propagate.
        return new ArrayList();
    }
}
