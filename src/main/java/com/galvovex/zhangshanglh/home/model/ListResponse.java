/*
 * Gson model of the leaders' column list. objectFromData parses the reply into ColumnList entries,
 * and each entry pairs a NewColumn with that column's own "list" of articles. All fields are
 * public and are filled straight from matching JSON keys.
 */
package com.galvovex.zhangshanglh.home.model;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of getPoliticalListDy: one entry per leader's column, each with its column and its latest articles.
 */
public class ListResponse implements Serializable {
    public ArrayList<ColumnList> list;

    public static ListResponse objectFromData(String str) {
        return new Gson().fromJson(str, ListResponse.class);
    }

    public static class ColumnList implements Serializable {
        public NewColumn column;
        /**
         * A second, nested "list" key inside each column entry. It is null when that column's JSON
         * omits it.
         */
        public ArrayList<ListArticles> list;
    }

    /**
     * One article of a column; read as a map of its fields (MapUtils.toMap) by the list screen.
     */
    public static class ListArticles implements Serializable {
        /**
         * Public fields with JSON-matching names, so turning an article into a map keeps these
         * names as its keys.
         */
        public int fileID;
        public String title;
        public String articleType;
        public String publishTime;
        public String pic1;
        public String contentUrl;
        public int linkID;
        public int countClick;
    }
}
