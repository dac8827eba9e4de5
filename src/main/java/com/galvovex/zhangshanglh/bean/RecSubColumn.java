package com.galvovex.zhangshanglh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐订阅：稿件列表中 recSubs（推荐栏目）与 recArticles（推荐稿件）两段 JSON，由 Gson 按键名填充。
 */
public class RecSubColumn implements Serializable {

    /**
     * 推荐栏目
     */
    public static class RecSubsBean implements Serializable {
        private int fileID;
        private int columnID;
        private String columnName;
        private String description;
        private String imgUrl;
        private String imgBigUrl;
        private int colSubRelID;
        private String colLifeBg;
        private String showColRead;
        private String showColPubTime;
        private String columnStyle;
        private String linkUrl;
        private int topCount;
        private int isHide;
        private String fullColumn;
        private boolean isSubscribed;

        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<RecSubsBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public int getFileID() {
            return fileID;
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

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public int getColSubRelID() {
            return colSubRelID;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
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

        public int getIsHide() {
            return isHide;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }

    /**
     * 推荐稿件，键名同稿件列表
     */
    public static class RecArticlesBean implements Serializable {
        private int fileID;
        private String title;
        private int version;
        @com.google.gson.annotations.SerializedName("abstract")
        private String abstractX;
        private String publishTime;
        private String realPublishTime;
        private int articleType;
        private int linkID;
        private int discussClosed;
        private int countClick;
        private int countWxLiteClick;
        private int countRatio;
        private int countDiscuss;
        private int countPraise;
        private int countShare;
        private int countShareClick;
        private String pic1;
        private String pic2;
        private String pic3;
        private int bigPic;
        private String tag;
        private String contentUrl;
        private int position;
        private int extGroupID;
        private int columnID;
        private int isTop;
        private String startTime;
        private String endTime;
        public String 直播开始时间;
        public String 直播结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;

        public static List<RecArticlesBean> arrayRecSubsBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<RecArticlesBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public int getVersion() {
            return version;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getLinkID() {
            return linkID;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public int getCountRatio() {
            return countRatio;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getBigPic() {
            return bigPic;
        }

        public String getTag() {
            return tag;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getPosition() {
            return position;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
