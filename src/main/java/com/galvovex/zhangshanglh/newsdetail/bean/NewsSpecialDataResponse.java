/*
 * Parses a special page's sub-columns from a JSON array, each element pairing a column with its
 * articles. The array parse throws on bad JSON, while ColumnEntity.objectFromData, used for a
 * single column object, returns null instead. ListEntity has no accessors; it is read and written
 * only through its fields, so Gson's field-name mapping is its whole interface.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One sub-column of a special page: the column and its articles, as getArticlesDy gives them.
 */
public class NewsSpecialDataResponse implements Serializable {

    private ColumnEntity column;
    private List<ListEntity> list;

    /**
     * Gson errors propagate to the caller.
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        // The anonymous TypeToken subclass keeps the element type through erasure, so Gson builds
        // NewsSpecialDataResponse objects rather than maps.
        Type listType = new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ColumnEntity implements Serializable {
        private int columnID;
        private String columnName;
        private String description;
        private String columnStyle;
        private String linkUrl;
        private int topCount;
        private String imgUrl;
        private int isHide;
        /**
         * Public fields here are read directly and private ones through the getters below; Gson
         * fills both by name.
         */
        public String imgBigUrl;
        public int colSubRelID;
        public String colLifeBg;
        public String showColRead;
        public String showColPubTime;
        public int hasSubColumn;
        public String fullNodeName;
        public String keyword;
        /**
         * hasMore is a boolean and hasSubColumn an int; a reply that sends the other type for
         * either one fails the parse.
         */
        public boolean hasMore;

        /**
         * Any parse failure returns null.
         */
        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }
    }

    /**
     * One article of the sub-column. It is written back to JSON by its fields (JsonUtil.listToJson)
     * and read as a list row, so the fields keep the server's keys.
     */
    public static class ListEntity implements Serializable {
        private int fileID;
        private String title;
        private String contentUrl;
        private String pic1;
        private String pic2;
        private String pic3;
        private String imgUrl;
        private String videoUrl;
        private String tag;
        /**
         * Java forbids abstract as an identifier, so the field is named abstractX and this
         * annotation maps it to the reply's key, both when reading and when writing back to JSON.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String publishTime;
        private int articleType;
        private int linkID;
        private int discussClosed;
        private int countClick;
        private int countDiscuss;
        private int countPraise;
        /**
         * An int here, whereas NewsDetailResponse keeps version as a long; a value beyond int
         * range fails this parse.
         */
        private int version;
        private int position;
        private int columnID;
        private int bigPic;
        /**
         * Gson matches these Chinese-named fields exactly as spelled, in both directions, so
         * renaming any of them loses its value.
         */
        public String 音频文件;
        public String 音频标题;
        public String 直播开始时间;
        public String 直播结束时间;
    }
}
