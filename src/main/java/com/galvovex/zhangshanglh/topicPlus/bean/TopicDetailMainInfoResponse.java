/*
 * Holds one topic's detail record parsed from JSON, plus a nested ConfigEntity of string fields,
 * and both classes can go through Java serialization. Each class has four static parsers: whole
 * string to an object, keyed value to an object, whole string to a list, and keyed value to a
 * list. The keyed ones first read the value at that key with org.json, then hand that text to
 * Gson. Gson fills the private fields by name, so JSON members without a matching field are
 * dropped, and fields the JSON lacks keep 0, false or null.
 */
package com.galvovex.zhangshanglh.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailMainInfoResponse implements Serializable {

    /**
     * Gson matches these fields to JSON member names exactly, with no annotations, so renaming a
     * field stops it being filled without any error.
     */
    private int auditStatus;
    private String beginTime;
    private ConfigEntity config;
    private String description;
    private String endTime;
    private String imgUrl;
    private int initInterestCount;
    private int initTopicCount;
    private int interestCount;
    private int isBigPic;
    private int isFollow;
    private int orderID;
    private int publishStatus;
    private int readCount;
    private String sid;
    /**
     * Read from the same JSON object as the topic data; it stays false when the member is absent.
     */
    private boolean success;
    private String title;
    private int topicCount;
    private int topicID;

    /**
     * Parses the whole string as one object; Gson returns null for a null string, and malformed
     * JSON raises Gson's own exception to the caller.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
    }

    /**
     * Example: for {"data":{"topicID":5,"title":"A"}} and key data, getString yields the inner
     * object's text, and Gson builds an object with topicID 5, title A and every other field at
     * its default. A missing key or an outer string that is not a JSON object throws
     * JSONException, which is printed and becomes null.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TopicDetailMainInfoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
     * TopicDetailMainInfoResponse elements rather than generic maps.
     */
    public static List<TopicDetailMainInfoResponse> arrayTopicDetailMainInfoResponseFromData(String str) {

        Type type = new TypeToken<ArrayList<TopicDetailMainInfoResponse>>(){}.getType();

        return new Gson().fromJson(str, type);
    }

    /**
     * Unlike the keyed single-object parser, this returns an empty list rather than null on
     * JSONException, so in that case callers can iterate the result directly.
     */
    public static List<TopicDetailMainInfoResponse> arrayTopicDetailMainInfoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type type = new TypeToken<ArrayList<TopicDetailMainInfoResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), type);
        } catch (JSONException e) {
            e.printStackTrace();

            return new ArrayList<>();
        }
    }

    /**
     * The accessors below store and return values unchanged; setters do no validation.
     */
    public int getTopicID() {
        return topicID;
    }

    public void setTopicID(int topicID) {
        this.topicID = topicID;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getInitTopicCount() {
        return initTopicCount;
    }

    public void setInitTopicCount(int initTopicCount) {
        this.initTopicCount = initTopicCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getInitInterestCount() {
        return initInterestCount;
    }

    public void setInitInterestCount(int initInterestCount) {
        this.initInterestCount = initInterestCount;
    }

    public int getInterestCount() {
        return interestCount;
    }

    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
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

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getIsBigPic() {
        return isBigPic;
    }

    public void setIsBigPic(int isBigPic) {
        this.isBigPic = isBigPic;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * May be null when the JSON had no config member.
     */
    public ConfigEntity getConfig() {
        return config;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    /**
     * Nested config block of text values. Because it is Serializable, a response that holds one
     * can still be serialized.
     */
    public static class ConfigEntity implements Serializable {

        private String attention;
        private String govImage;
        private String govName;
        private String hasAttention;
        private String myAttention;
        private String myParticipate;
        private String myTopic;
        private String participate;
        private String talkAbout;
        private String topic;

        /**
         * Same rules as the outer objectFromData: a null string gives null, and malformed JSON
         * raises Gson's exception.
         */
        public static ConfigEntity objectFromData(String str) {

            return new Gson().fromJson(str, ConfigEntity.class);
        }

        /**
         * Reads the value at key, then parses it; a missing key or a bad outer string is printed
         * and gives null.
         */
        public static ConfigEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * The TypeToken keeps ConfigEntity as the element type so that list items are not parsed
         * as maps.
         */
        public static List<ConfigEntity> arrayConfigEntityFromData(String str) {

            Type type = new TypeToken<ArrayList<ConfigEntity>>(){}.getType();

            return new Gson().fromJson(str, type);
        }

        /**
         * On JSONException this returns an empty list, mirroring the outer keyed list parser.
         */
        public static List<ConfigEntity> arrayConfigEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type type = new TypeToken<ArrayList<ConfigEntity>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), type);
            } catch (JSONException e) {
                e.printStackTrace();

                return new ArrayList<>();
            }
        }

        /**
         * Plain accessors follow; each value is whatever text the JSON carried for that name, or
         * null if the member was absent.
         */
        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public String getGovImage() {
            return govImage;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public String getGovName() {
            return govName;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }
    }
}
