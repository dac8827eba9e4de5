/*
 * Maps a JSON object with a notFind flag and an untyped list. Its static Gson parsers read either
 * the whole string or the value under one key, as a single object or as a list.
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

public class AskBarFollowsListResponse implements Serializable {

    /**
     * list : []
     * notFind : false
     */

    private boolean notFind;
    /**
     * Elements are typed Object, so Gson fills them with its generic values, such as maps for JSON
     * objects.
     */
    private ArrayList<Object> list;

    public static AskBarFollowsListResponse objectFromData(String str) {

        // Malformed JSON throws from Gson to the caller; a null or empty string yields null.
        return new Gson().fromJson(str, AskBarFollowsListResponse.class);
    }

    public static AskBarFollowsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when the key is absent, which is caught and turns
            // into null. A nested object is handed on as its JSON text.
            return new Gson().fromJson(jsonObject.getString(key), AskBarFollowsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException gives an empty list, while Gson parse errors still propagate.
        return new ArrayList();
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public ArrayList<Object> getList() {
        return list;
    }

    public void setList(ArrayList<Object> list) {
        this.list = list;
    }
}
