/*
 * Gson model of an ask-bar list reply. objectFromData turns the JSON text into this object, whose
 * "list" holds one ListEntity per column. Fields are matched to JSON keys by their Java names,
 * since no annotations rename them. Setters change only the object in memory.
 */
package com.galvovex.zhangshanglh.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of ask-bar columns (问吧): "list" entries with the host, the counts and the ask period.
 */
public class AskBarListResponse implements Serializable {
    /**
     * Stays null when the reply has no "list" key, so callers must check before iterating.
     */
    private ArrayList<ListEntity> list;

    /**
     * A new Gson on each call. A key missing from the JSON leaves an int field at 0 and a String
     * or list field at null, and a JSON type that doesn't fit a field makes fromJson throw
     * JsonSyntaxException.
     */
    public static AskBarListResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * Static, so Gson can build it without an outer instance. Serializable, so a whole entry can
     * go into an Intent or Bundle.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        private String tag;
        private String imgUrl;
        /**
         * beginTime and endTime keep the server's strings as they are; nothing here parses or
         * compares them.
         */
        private String beginTime;
        private String endTime;
        private int askbarType;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorFace;
        private int interestCount;
        private int askCount;
        /**
         * The follow state is an int as the server sends it. setIsFollow updates only this copy
         * and sends nothing.
         */
        private int isFollow;
        private int publishStatus;
        /**
         * Gson fills this from the JSON key "abstractStr", not "abstract", because field names are
         * used as they stand.
         */
        private String abstractStr;
        private int countDiscuss;
        private int discussClosed;
        /**
         * The counts are plain ints: missing keys give 0, and nothing here keeps them in step with
         * one another.
         */
        private int countPraise;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getAskbarType() {
            return askbarType;
        }

        public void setAskbarType(int askbarType) {
            this.askbarType = askbarType;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getAbstractStr() {
            return abstractStr;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getCountPraise() {
            return countPraise;
        }
    }
}
