/*
 * Serializable event carrying an audio duration (as text and as an int), a flag, playing/kill
 * booleans and a map of current news detail info. Gson helpers build it from JSON, from one
 * property of a JSON object, or as a list, and turn it back into JSON. Failure handling differs
 * between them: the single-object parser turns any exception into null. The keyed parsers catch
 * only JSONException and return null or an empty list. The unkeyed list parser lets Gson errors
 * propagate.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDurationEvent implements Serializable {

    /**
     * 音频时长
     */
    public String duration;
    /**
     * 音频的时长
     */
    public int durationInt;
    /**
     * 音频播放的标志
     */
    public int flag;
    public boolean isCurPlaying;
    public boolean isKill;
    /**
     * 当前新闻详情的信息
     */
    public HashMap<String, String> curNewsDetailInfo;

    /**
     * 将Json字符串转成AudioDurationEvent实例
     *
     * @param str 传入的Json字符串
     * @return 返回AudioDurationEvent实例
     */
    public static AudioDurationEvent objectFromData(String str) {

        try {
            // Malformed JSON, or any other exception, makes this return null instead of throwing.
            Gson gson = new Gson();
            return gson.fromJson(str, AudioDurationEvent.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将Json字符串中key对应的值转成AudioDurationEvent实例
     *
     * @param str 传入的Json字符串
     * @return 返回AudioDurationEvent实例
     */
    public static AudioDurationEvent objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Gson gson = new Gson();
            // getString throws JSONException for a missing key, which ends in null. A nested
            // object value comes back as its JSON text for Gson to parse. Gson syntax errors are
            // not caught here.
            return gson.fromJson(jsonObject.getString(key), AudioDurationEvent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将Json字符串集合转成AudioDurationEvent集合
     *
     * @param str 传入的Json字符串
     * @return 返回AudioDurationEvent集合
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AudioDurationEvent elements rather than maps.
        Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * 将Json字符串集合转成AudioDurationEvent集合
     *
     * @param str 传入的Json字符串
     * @return 返回AudioDurationEvent集合
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing key or an invalid outer JSON string gives an empty, mutable list rather than
        // null.
        return new ArrayList<>();
    }

    /**
     * 实例转成json字符串
     *
     * @param audioDurationEvent 实例对象
     * @return 返回字符串
     */
    public static String objectToString(AudioDurationEvent audioDurationEvent) {
        Gson gson = new Gson();
        // A null argument is written as the JSON literal null.
        return gson.toJson(audioDurationEvent);
    }
}
