/*
 * Models the JSON reply for subscribed columns with Gson. A top-level msg/success envelope holds a
 * list of entries, and each entry pairs one column description with the column's article list.
 * Every level has static helpers that parse a single object or an array from a JSON string. Gson
 * fills fields straight from keys that match field names or @SerializedName values, and it does
 * not go through the getters or setters. Because of that, renaming a field changes which JSON key
 * it reads. Every class implements Serializable, so the whole tree can be Java-serialized.
 */
package com.galvovex.zhangshanglh.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply holding the status fields and the list of subscription entries. A key missing
 * from the JSON leaves its field at the Java default: null for objects, false for the boolean.
 */
public class HomeSubscribeBean implements Serializable {

    private String msg;
    private boolean success;

    /**
     * Builds a new Gson instance on each call. Gson returns null for null input and throws
     * JsonSyntaxException for malformed JSON, and the helper passes both through.
     */
    public static HomeSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, HomeSubscribeBean.class);
    }

    public static List<HomeSubscribeBean> arrayHomeSubscribeBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the full ArrayList<HomeSubscribeBean> type. A
        // plain class literal would lose the element type to erasure, and the elements would not
        // be built as HomeSubscribeBean.
        Type listType = new TypeToken<ArrayList<HomeSubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * For a List field, Gson builds an ArrayList, which is itself Serializable, so the bean still
     * serializes once it is filled.
     */
    private List<SublistBean> sublist;
    /**
     * Gson fills this public field only from a JSON key named sublistSize. Nothing here derives it
     * from sublist, so it stays 0 unless that key or a caller sets it.
     */
    public int sublistSize;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    /**
     * One subscription entry: the column it belongs to plus that column's articles, both taken
     * from the same JSON object.
     */
    public static class SublistBean implements Serializable{

        private SubcolumnBean subcolumn;
        private List<SubArticallistBean> subArticallist;

        /**
         * Same parsing pattern as the outer class, for input that holds a single entry or an array
         * of entries rather than the full envelope.
         */
        public static SublistBean objectFromData(String str) {

            return new Gson().fromJson(str, SublistBean.class);
        }

        public static List<SublistBean> arraySublistBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SublistBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public SubcolumnBean getSubcolumn() {
            return subcolumn;
        }

        public void setSubcolumn(SubcolumnBean subcolumn) {
            this.subcolumn = subcolumn;
        }

        public List<SubArticallistBean> getSubArticallist() {
            return subArticallist;
        }

        public void setSubArticallist(List<SubArticallistBean> subArticallist) {
            this.subArticallist = subArticallist;
        }

        /**
         * Descriptive data for one column as sent by the server. The ints and the boolean default
         * to 0 and false when their keys are missing.
         */
        public static class SubcolumnBean implements Serializable{

            private int columnID;
            private String columnName;
            private String description;
            private int flowID;
            private String fullColumn;
            private String columnStyle;
            private String linkUrl;
            private String channelType;
            private int topCount;
            private String imgUrl;
            private String keyword;
            private String imgBigUrl;
            private String updateTime;
            private String lastetArTitle;
            private int colInitSubCount;
            private int colSubCount;
            private int isHide;
            /**
             * The JSON key is isSubscribed because Gson uses the field name. The getter's doubled
             * isIsSubscribed name has no effect on parsing.
             */
            private boolean isSubscribed;
            @SerializedName("音频时长(秒)")
            private String audioDuration;
            public String 音频文件;
            public String 音频标题;
            public String 直播开始时间;
            public String 直播结束时间;
            /**
             * Time values here are kept as raw strings. No parsing or range check happens in this
             * class, and a missing key leaves null.
             */
            public String startTime;
            public String endTime;
            public String 活动开始时间;
            public String 活动结束时间;
            public String 活动报名表单;

            public String 投票开始时间;
            public String 投票结束时间;

            public String 提问开始时间;
            public String 提问结束时间;

            public static SubcolumnBean objectFromData(String str) {

                return new Gson().fromJson(str, SubcolumnBean.class);
            }

            /**
             * Parses a JSON array of columns using the same TypeToken technique as the outer
             * helper.
             */
            public static List<SubcolumnBean> arraySubcolumnBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SubcolumnBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public int getColumnID() {
                return columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getFlowID() {
                return flowID;
            }

            public void setFlowID(int flowID) {
                this.flowID = flowID;
            }

            public String getColumnStyle() {
                return columnStyle;
            }

            public void setColumnStyle(String columnStyle) {
                this.columnStyle = columnStyle;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getChannelType() {
                return channelType;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getFullColumn() {
                return fullColumn;
            }

            public void setFullColumn(String fullColumn) {
                this.fullColumn = fullColumn;
            }

            public int getColInitSubCount() {
                return colInitSubCount;
            }

            public void setColInitSubCount(int colInitSubCount) {
                this.colInitSubCount = colInitSubCount;
            }

            public int getColSubCount() {
                return colSubCount;
            }

            public void setColSubCount(int colSubCount) {
                this.colSubCount = colSubCount;
            }

            public int getIsHide() {
                return isHide;
            }

            public void setIsHide(int isHide) {
                this.isHide = isHide;
            }

            public String getImgBigUrl() {
                return imgBigUrl;
            }

            public void setImgBigUrl(String imgBigUrl) {
                this.imgBigUrl = imgBigUrl;
            }

            /**
             * The getter returns the stored flag unchanged. Changing the getter's name is safe for
             * parsing, but changing the field's name is not.
             */
            public boolean isIsSubscribed() {
                return isSubscribed;
            }

            public void setIsSubscribed(boolean isSubscribed) {
                this.isSubscribed = isSubscribed;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getLastetArTitle() {
                return lastetArTitle;
            }

            public void setLastetArTitle(String lastetArTitle) {
                this.lastetArTitle = lastetArTitle;
            }
        }

        /**
         * One article in a column's list. Its counts, identifiers and image paths come straight
         * from the JSON with no derived values.
         */
        public static class SubArticallistBean implements Serializable{

            private int fileID;
            private String title;
            private String contentUrl;
            private String pic1;
            private String pic2;
            private String pic3;
            private String tag;
            @SerializedName("abstract")
            private String abstractX;
            private String publishTime;
            private String realPublishTime;
            private int articleType;
            private int linkID;
            private int discussClosed;
            private int countClickInit;
            private int countClick;
            /**
             * The only floating-point count. A JSON number with a fraction lands here intact,
             * while the int counters need whole numbers.
             */
            private double countRatio;
            private int countDiscuss;
            private int countPraise;
            private int countShare;
            private int countShareClick;
            private int version;
            /**
             * Same key mapping as the column's audio field, so both classes read the audio length
             * from the same key.
             */
            @SerializedName("音频时长(秒)")
            private String audioDuration;
            public String 音频文件;
            public String 音频标题;
            private String isCopyright;
            public String 直播开始时间;
            public String 直播结束时间;
            public String startTime;
            public String endTime;
            public String 活动开始时间;
            public String 活动结束时间;
            public String 活动报名表单;

            public String 投票开始时间;
            public String 投票结束时间;

            public String 提问开始时间;
            public String 提问结束时间;
            /**
             * These four ints arrive as JSON numbers like the counters above, and each defaults to
             * 0 when its key is missing.
             */
            private int position;
            private int extGroupID;
            private int columnID;
            private int bigPic;

            public static SubArticallistBean objectFromData(String str) {

                return new Gson().fromJson(str, SubArticallistBean.class);
            }

            /**
             * Parses a JSON array of articles. Element type information comes from the TypeToken,
             * as in the other array helpers.
             */
            public static List<SubArticallistBean> arraySubArticallistBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SubArticallistBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public int getFileID() {
                return fileID;
            }

            public void setFileID(int fileID) {
                this.fileID = fileID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getRealPublishTime() {
                return realPublishTime;
            }

            public void setRealPublishTime(String realPublishTime) {
                this.realPublishTime = realPublishTime;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public int getLinkID() {
                return linkID;
            }

            public void setLinkID(int linkID) {
                this.linkID = linkID;
            }

            public int getDiscussClosed() {
                return discussClosed;
            }

            public void setDiscussClosed(int discussClosed) {
                this.discussClosed = discussClosed;
            }

            public int getCountClickInit() {
                return countClickInit;
            }

            public void setCountClickInit(int countClickInit) {
                this.countClickInit = countClickInit;
            }

            public int getCountClick() {
                return countClick;
            }

            public void setCountClick(int countClick) {
                this.countClick = countClick;
            }

            public double getCountRatio() {
                return countRatio;
            }

            /**
             * The setter takes a boxed Double while the field is a primitive double, so a null
             * argument throws NullPointerException when it is unboxed.
             */
            public void setCountRatio(Double countRatio) {
                this.countRatio = countRatio;
            }

            public int getCountDiscuss() {
                return countDiscuss;
            }

            public void setCountDiscuss(int countDiscuss) {
                this.countDiscuss = countDiscuss;
            }

            public int getCountPraise() {
                return countPraise;
            }

            public void setCountPraise(int countPraise) {
                this.countPraise = countPraise;
            }

            public int getCountShare() {
                return countShare;
            }

            public void setCountShare(int countShare) {
                this.countShare = countShare;
            }

            public int getCountShareClick() {
                return countShareClick;
            }

            public void setCountShareClick(int countShareClick) {
                this.countShareClick = countShareClick;
            }

            public String getPic3() {
                return pic3;
            }

            public void setPic3(String pic3) {
                this.pic3 = pic3;
            }

            public String getPic2() {
                return pic2;
            }

            public void setPic2(String pic2) {
                this.pic2 = pic2;
            }

            /**
             * The three image paths are independent strings, and any of them can be null when the
             * JSON omits it.
             */
            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            /**
             * bigPic is stored as an int taken directly from the JSON number, with no conversion.
             */
            public int getBigPic() {
                return bigPic;
            }

            public void setBigPic(int bigPic) {
                this.bigPic = bigPic;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getExtGroupID() {
                return extGroupID;
            }

            public void setExtGroupID(int extGroupID) {
                this.extGroupID = extGroupID;
            }

            public int getColumnID() {
                return columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

        }
    }
}
