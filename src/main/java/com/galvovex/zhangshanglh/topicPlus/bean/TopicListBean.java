/*
 * Gson model of one page of topics: objectFromData maps the JSON onto a list of ListBean and a
 * config that reuses TopicDetailMainInfoResponse.ConfigEntity. Fields missing from the JSON stay 0
 * or null. isBigPic and isFollow keep the raw integers the JSON sends, and two setters let a row
 * change in place.
 */
package com.galvovex.zhangshanglh.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of topicApi/getTopicList and topicApi/getMyFollowList: a page of topics and the labels
 * (config) the lists show.
 */
public class TopicListBean implements Serializable {

    private List<ListBean> list;
    private ConfigBean config;

    public static TopicListBean objectFromData(String str) {

        // Null or empty input gives null; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(str, TopicListBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean extends TopicDetailMainInfoResponse.ConfigEntity {
    }

    public static class ListBean implements Serializable {

        private int topicID;
        private String title;
        private String imgUrl;
        private int isBigPic;
        private int isFollow;
        private int interestCount;
        private int topicCount;

        public int getTopicID() {
            return topicID;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * Changes only this parsed item, so a list row can show a new follow state and interest
         * count without a reload.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getTopicCount() {
            return topicCount;
        }
    }
}
