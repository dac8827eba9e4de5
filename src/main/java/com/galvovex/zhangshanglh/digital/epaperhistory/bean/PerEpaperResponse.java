/*
 * Parses replies about dated e-paper issues into PerEpaperResponse or EpaperData, either singly or
 * as lists, and either from the whole text or from the value under a named key. Unkeyed single
 * parsers return null for null, empty or "null" text and on any exception. Keyed single parsers
 * catch only JSONException, so Gson errors escape. Unkeyed list parsers catch nothing, and keyed
 * list parsers return an empty list after a JSONException.
 */
package com.galvovex.zhangshanglh.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerEpaperResponse implements Serializable {

    public int version;
    public List<EpaperData> dates;
    public boolean success;
    public String msg;

    public static PerEpaperResponse objectFromData(String str) {

        try{
            // The "null" check ignores case, so "NULL" also yields null without reaching Gson.
            if(str == null||"".equals(str)||"null".equalsIgnoreCase(str)){
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static PerEpaperResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString throws JSONException for a missing key, which returns null; a nested
            // object value comes back as its JSON text for Gson to parse.
            return new Gson().fromJson(jsonObject.getString(key), PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // PerEpaperResponse elements instead of maps.
        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, such as outer text that is not an object or a
        // missing key.
        return new ArrayList<>();
    }

    /**
     * One issue entry; its parsers follow the same null and exception rules as the outer class.
     */
    public static class EpaperData implements Serializable {

        public String date;
        public int id;

        public static EpaperData objectFromData(String str) {

            try{
                if(str == null||"".equals(str)||"null".equalsIgnoreCase(str)){
                    return null;
                }
                Gson gson = new Gson();
                return gson.fromJson(str, EpaperData.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant: the value under the key is parsed as an array of entries; an empty
         * list is returned when that key lookup fails.
         */
        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<EpaperData>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }
}
