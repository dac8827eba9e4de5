/*
 * Gson fills the private fields by name through reflection. The class has only getters, so values
 * never change after parsing.
 */
package com.galvovex.zhangshanglh.askbarPlus.bean;

import com.google.gson.Gson;

/**
 * Gson model of getAskBarPlusDetail: the ask bar under "model".
 */
public class AskBarPlusMainInfoResponse {

    /**
     * model : {"aid":1,"title":"...","imgUrl":"...","authorID":2,"authorName":"...","authorTitle":"...","authorDesc":"...",
     * "askCount":0,"interestCount":0,"isFollow":0,"publishStatus":1,"beginTime":"yyyy-MM-dd HH:mm:ss","endTime":"yyyy-MM-dd HH:mm:ss"}
     */

    private ModelBean model;

    /**
     * Builds a new Gson on every call; malformed JSON throws JsonSyntaxException and null input
     * returns null.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
    }

    /**
     * Null when the body has no model key.
     */
    public ModelBean getModel() {
        return model;
    }

    /**
     * Field names must match the JSON keys exactly, including the case of authorID; a missing key
     * leaves 0 or null.
     */
    public static class ModelBean {
        private int aid;
        private String title;
        private String imgUrl;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private int askCount;
        private int interestCount;
        /**
         * isFollow and publishStatus keep the raw ints from the JSON.
         */
        private int isFollow;
        private int publishStatus;
        /**
         * Times stay as strings in the shown pattern; nothing here parses them.
         */
        private String beginTime;
        private String endTime;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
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

        public String getAuthorDesc() {
            return authorDesc;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
