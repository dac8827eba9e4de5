/*
 * Maps a JSON reply with a message text and a success flag. Its Gson parsers read the whole string
 * or the value under a key, as one object or a list.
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

public class BaoliaoResponse implements Serializable {

    /**
     * msg : 成功
     * success : true
     */

    public String msg;
    public boolean success;

    /**
     * Any parse error returns null, so a null result can mean bad input as well as a null or empty
     * string.
     */
    public static BaoliaoResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, BaoliaoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static BaoliaoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the outer text is not a JSON object or lacks the key.
        return null;
    }

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
        }.getType();

        // Malformed JSON throws here, since nothing is caught.
        return new Gson().fromJson(str, listType);
    }

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
