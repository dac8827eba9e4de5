/*
 * Models an image-info JSON response in which each of four properties is an object holding one
 * string "value". Gson fills the fields by matching JSON keys to the field names exactly, so the
 * capitalised names "FileSize", "Format", "ImageHeight" and "ImageWidth" are the expected keys.
 * The static factories parse either the whole string or the string stored under one key of an
 * outer JSON object. They exist both for single objects and for lists, and the nested entity
 * repeats the same four factories for its own type.
 */
package com.galvovex.zhangshanglh.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean implements Serializable {
    private FileSizeEntity FileSize;
    private FileSizeEntity Format;
    private FileSizeEntity ImageHeight;
    private FileSizeEntity ImageWidth;

    /**
     * Gson returns null for null or empty input and throws an unchecked exception on malformed
     * JSON, which this overload does not catch.
     */
    public static OssImageInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, OssImageInfoBean.class);
    }

    /**
     * A JSONException, from invalid outer JSON or a missing key, is printed and turns into a null
     * result.
     */
    public static OssImageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<OssImageInfoBean> element type that
        // erasure would otherwise lose, so Gson builds beans rather than generic maps.
        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the single-object overload, failure here yields an empty list instead of null, so
     * callers can iterate the result without a null check.
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    /**
     * Wraps the single string "value" found under each image property, for example {"value":"640"}
     * for the width, so sizes and dimensions stay text and need parsing by the caller.
     */
    public static class FileSizeEntity implements Serializable {
        private String value;

        public static FileSizeEntity objectFromData(String str) {

            return new Gson().fromJson(str, FileSizeEntity.class);
        }

        /**
         * Same key lookup as the outer class: a JSONException is printed and null is returned.
         */
        public static FileSizeEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list when the outer JSON cannot be parsed or lacks the key.
         */
        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
