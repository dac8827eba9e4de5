/*
 * Gson model of one discussion: objectFromData fills the fields from the JSON by name, including
 * the topic image, the counters, a config that reuses TopicDetailMainInfoResponse.ConfigEntity,
 * and the attached pictures. Fields missing from the JSON stay 0 or null. After parsing, only
 * discussID and praiseCount can be changed.
 */
package com.galvovex.zhangshanglh.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of topicApi/getTopicDiscussContent: one discussion, the topic's image and the labels
 * (config) the page shows.
 */
public class TopicDiscussContentResponse implements Serializable {

    private int discussID;
    private String title;
    private String content;
    private String createTime;
    private String nickName;
    private String faceUrl;
    private String imgUrl;
    private int praiseCount;
    private int commentCount;
    private ConfigEntity config;
    private AttUrlsEntity attUrls;

    public static TopicDiscussContentResponse objectFromData(String str) {

        // Null or empty input gives null; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(str, TopicDiscussContentResponse.class);
    }

    public int getDiscussID() {
        return discussID;
    }

    public void setDiscussID(int discussID) {
        this.discussID = discussID;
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

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    /**
     * Inherits every field from TopicDetailMainInfoResponse.ConfigEntity and adds none.
     */
    public static class ConfigEntity extends TopicDetailMainInfoResponse.ConfigEntity {
    }

    /**
     * Has the same shape as TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity but is a
     * separate type, so the two cannot be assigned to each other.
     */
    public static class AttUrlsEntity implements Serializable {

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
