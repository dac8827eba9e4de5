/*
 * Data holder for one entry of a layout. Its Gson helpers parse one entry or a list of entries,
 * either from a whole JSON string or from the value stored under one key of an outer JSON object.
 */
package com.galvovex.zhangshanglh.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EPaperPerResponse implements Serializable {

    public String layoutIndex;
    public String title;
    public String version;
    public String pic1;
    public String date;
    public int id;
    public String curl;

    public static EPaperPerResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, EPaperPerResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value under key is read as a string and handed to Gson. A missing key prints the stack
     * trace and gives null. Gson's own parse errors are not caught here and reach the caller.
     */
    public static EPaperPerResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperPerResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * There is no catch here, so malformed JSON throws to the caller. The TypeToken keeps the
     * element type through generic erasure.
     */
    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
