/*
 * Gson parses one page into a List of ListEntity that is read through getters only. Each entry is
 * Serializable, so a single followed ask bar can go into an Intent extra.
 */
package com.galvovex.zhangshanglh.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of getMyAskBarPlusFollows: one page of the ask bars the user follows.
 */
public class MyAskBarFollowsBean {

    /**
     * list : [{"aid":1,"title":"...","imgUrl":"...","authorName":"...","authorDesc":"...","authorFace":"...",
     * "beginTime":"yyyy-MM-dd HH:mm:ss","endTime":"yyyy-MM-dd HH:mm:ss","isFollow":1}]
     */

    private List<ListEntity> list;

    /**
     * Builds a new Gson on every call; Gson fills the declared List with an ArrayList, and a
     * missing list key leaves it null.
     */
    public static MyAskBarFollowsBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAskBarFollowsBean.class);
    }

    /**
     * Returns the parsed list itself, not a copy.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Field names must match the JSON keys; missing keys leave ints at 0 and strings at null.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        private String authorName;
        private String authorDesc;
        private String authorFace;
        private String beginTime;
        /**
         * Begin and end times stay strings in the documented pattern; nothing here parses them.
         */
        private String endTime;
        /**
         * isFollow keeps the raw int from the JSON.
         */
        private int isFollow;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
