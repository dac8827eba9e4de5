/*
 * Gson model of one page of discussions: objectFromData maps the JSON onto list and config by
 * field name. Each ListEntity holds one discussion with its author, counters, review status and
 * attached pictures. Fields missing from the JSON stay 0 or null, so list, config, attUrls and
 * pics can each be null. The ListEntity setters let a screen change an item's author and counters
 * in place after loading.
 */
package com.galvovex.zhangshanglh.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of topicApi/getDiscussList and topicApi/getMyDiscussList: a page of discussions and the
 * labels (config) the lists show.
 */
public class TopicDetailDiscussListResponse implements Serializable {

    private List<ListEntity> list;
    private ConfigBean config;

    public static TopicDetailDiscussListResponse objectFromData(String str) {

        // Creates a new Gson on each call; null or empty input gives null, and malformed JSON
        // throws JsonSyntaxException.
        return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Adds nothing of its own and takes every field from TopicDetailMainInfoResponse.ConfigEntity.
     */
    public static class ConfigBean extends TopicDetailMainInfoResponse.ConfigEntity {
    }

    public static class ListEntity implements Serializable {

        private int discussID;
        private int topicID;
        private int uid;
        private String title;
        private String content;
        private String createTime;
        private String nickName;
        private String faceUrl;
        private int praiseCount;
        private int commentCount;
        /** 0 under review, 1 published, 2 refused (reason says why). */
        private int discussStatus;
        private String reason;
        /**
         * Null when the JSON has no attUrls object for this discussion.
         */
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * The praise and comment setters only change this parsed object, which lets a list row
         * show a new count without a reload.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getReason() {
            return reason;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        public static class AttUrlsEntity implements Serializable {

            /**
             * Each entry holds only a picture URL, in the order the JSON lists them.
             */
            private List<PicsEntity> pics;

            public List<PicsEntity> getPics() {
                return pics;
            }

            public static class PicsEntity implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
