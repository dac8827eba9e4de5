/*
 * Holds a server reply with a success flag, a message and a code, and turns JSON text into one
 * instance or a list of them with Gson. Each parser has a keyed variant that first opens an outer
 * JSON object, reads the value under the given key as text, and then parses that text. The
 * variants fail differently: the plain single parser returns null on any exception, the keyed ones
 * catch only JSONException, and the plain list parser catches nothing.
 */
package com.galvovex.zhangshanglh.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable{


    /**
     * success : true
     * msg : 成功
     * code : 200
     */

    public boolean success;
    public String msg;
    public String code;

    /**
     * 将json字符串转换成java对象
     */
    public static ValidateCodeResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, ValidateCodeResponse.class);
        } catch (Exception e) {
            return null;
        }

    }

    public static ValidateCodeResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString throws JSONException when the key is missing, so a missing key ends in the
            // null return below.
            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic ArrayList<ValidateCodeResponse> type,
        // which a class literal would lose to erasure, so Gson builds ValidateCodeResponse
        // elements instead of maps.
        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSON error the caller gets an empty list here, whereas the keyed single-object
        // parser gives null.
        return new ArrayList<ValidateCodeResponse>();
    }
}
