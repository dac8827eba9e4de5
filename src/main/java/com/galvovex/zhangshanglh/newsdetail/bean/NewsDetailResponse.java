/*
 * Holds a full article as one Gson pass fills it; objectFromData returns null on any parse
 * failure. related is kept as raw Objects, so its entries arrive as Gson's generic maps, lists and
 * numbers rather than typed beans.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Article detail (article.js / getArticle). Gson fills the public fields by their JSON names; the
 * two audio fields carry the Chinese keys the server sends.
 */
public class NewsDetailResponse implements Serializable {

    private ArrayList<Object> related;

    public ArrayList<Object> getRelated() {
        return related;
    }

    /**
     * Either key spelling lands in the same String field.
     */
    @SerializedName(value = "fileId", alternate = {"fileID"})
    public String fileId;
    public int columnID;
    public String title;
    public String attAbstract;
    public String content;
    /**
     * A long here, whereas NewsSpecialDataResponse.ListEntity reads version as an int.
     */
    public long version;
    public int countPraise;
    /**
     * countDiscuss is a String while countPraise is an int, so a non-numeric praise count fails
     * the whole parse.
     */
    public String countDiscuss;
    public int discussClosed;
    public String praiseAmount;
    public String praiseDescription;
    /**
     * Gson matches these fields by their exact Chinese names; renaming them loses their values.
     */
    public String 音频文件;
    public String 音频标题;
    public ArrayList<ImagesBean> images;

    /**
     * Any parse failure returns null.
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class ImagesBean implements Serializable {
        public String imageUrl;
        public String ref;
        public String summary;

        /**
         * One picture of the article, as handed to the image viewer.
         */
        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String ref;
            public String summary;
        }
    }
}
