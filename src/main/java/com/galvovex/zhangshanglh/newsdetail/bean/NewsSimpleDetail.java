/*
 * Parses a short article record with Gson into public fields that are read directly. Bad JSON
 * yields null, and a missing contentUrl stays null, so callers check it before following it.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Short article record from getArticle: contentUrl points at the full article file.
 */
public class NewsSimpleDetail implements Serializable {

    public int fileID;
    public int columnID;
    public String title;
    public String pic1;
    public String contentUrl;
    public int countPraise;

    /**
     * Any parse failure returns null.
     */
    public static NewsSimpleDetail objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {
            return null;
        }
    }
}
