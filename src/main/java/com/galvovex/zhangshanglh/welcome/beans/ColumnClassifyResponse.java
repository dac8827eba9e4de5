/*
 * Maps a column-classification JSON payload onto Java beans with Gson, and converts those beans to
 * and from NewColumn. The outer object holds one ColumnBean plus a list of ColumnsBean, and each
 * ColumnsBean can hold its own list of ColumnBean, so one response describes a two-level column
 * tree. Each bean type offers the same four parsers: whole-string object, keyed object,
 * whole-string list and keyed list. Keyed variants read the value under a key with org.json and
 * hand that text to Gson. On a JSONException they print the trace and return null for objects or
 * an empty list for lists.
 */
package com.galvovex.zhangshanglh.welcome.beans;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnClassifyResponse implements Serializable {

    /**
     * The single top-level column, filled by Gson from a JSON key of the same name; stays null
     * when the payload has no such key.
     */
    private ColumnBean column;
    /**
     * Child columns of the top-level one; each entry may carry its own nested columns list, and
     * this list stays null, not empty, when the key is absent.
     */
    private List<ColumnsBean> columns;

    /**
     * Parses the whole string as the response with a fresh Gson instance; null input gives null,
     * and malformed JSON throws Gson's unchecked syntax exception, which is not caught here.
     */
    public static ColumnClassifyResponse objectFromData(String str) {

        return new Gson().fromJson(str, ColumnClassifyResponse.class);
    }

    /**
     * Reads the value stored under key in the outer JSON object and parses that text as the
     * response, so for {"data":{...}} with key "data" only the inner object is mapped.
     */
    public static ColumnClassifyResponse objectFromData(String str, String key) {

        try {
            // Parsing the outer text first means str must be a JSON object; an array or other
            // non-object text also ends in the catch.
            JSONObject jsonObject = new JSONObject(str);
            // getString throws JSONException when key is missing, which lands in the catch below;
            // Gson syntax errors in the inner text are unchecked and escape this method.
            return new Gson().fromJson(jsonObject.getString(key), ColumnClassifyResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers must handle null; the keyed list variants
        // return an empty list instead.
        return null;
    }

    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ColumnClassifyResponse elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
        }.getType();

        // A JSON array of two objects yields an ArrayList of size two; null input yields null.
        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed list variant: for {"list":[{...},{...}]} with key "list" it returns those two
     * elements.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
            }.getType();

            // The inner text is parsed as an array; if key holds an object instead, Gson throws an
            // unchecked exception that the JSONException catch does not stop.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fallback after a JSONException: a new empty, mutable list, so callers can iterate
        // without a null check in that case.
        return new ArrayList<>();
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this response.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Takes a ColumnBean and copies its id, name, description, sub-column flag, style, link URL,
     * channel type, top count, image URL, hide flag, keyword, full column and version into a new
     * NewColumn; every other NewColumn field keeps whatever NewColumn itself sets. A null argument
     * throws NullPointerException at the first getter.
     */
    public static NewColumn columnsBean2NewColumn(ColumnBean column) {
        //转换到需要的格式
        NewColumn new_bean = new NewColumn();
        new_bean.columnID = column.getColumnID();
        new_bean.columnName = column.getColumnName();
        new_bean.description = column.getDescription();
        new_bean.hasSubColumn = column.getHasSubColumn();
        new_bean.columnStyle = column.getColumnStyle();
        new_bean.linkUrl = column.getLinkUrl();
        new_bean.channelType = column.getChannelType();
        new_bean.topCount = column.getTopCount();
        new_bean.imgUrl = column.getImgUrl();
        new_bean.isHide = column.getIsHide();
        new_bean.keyword = column.getKeyword();
        new_bean.fullColumn = column.getFullColumn();
        new_bean.version = column.getVersion();

        return new_bean;
    }

    /**
     * Copies the same thirteen fields from a ColumnsBean into a new ColumnBean, reading the
     * source's private fields directly, which Java allows because both classes are nested in this
     * one; nested columns and the remaining fields are not carried over.
     */
    public static ColumnBean columnsBean2TvColumnBean(ColumnsBean column) {
        //转换到需要的格式
        ColumnBean new_bean = new ColumnBean();
        new_bean.setColumnID(column.columnID);
        new_bean.setColumnName(column.columnName);
        new_bean.setDescription(column.description);
        new_bean.setHasSubColumn(column.hasSubColumn);
        new_bean.setColumnStyle(column.columnStyle);
        new_bean.setLinkUrl(column.linkUrl);
        new_bean.setChannelType(column.channelType);
        new_bean.setTopCount(column.topCount);
        new_bean.setImgUrl(column.imgUrl);
        new_bean.setIsHide(column.isHide);
        new_bean.setKeyword(column.keyword);
        new_bean.setFullColumn(column.fullColumn);
        new_bean.setVersion(column.version);
        return new_bean;
    }

    //ColumnBean对象实体类（显示数据未放在Columns的部分）
    public static class ColumnBean implements Serializable {
        /**
         * Field names here are the JSON keys Gson matches by reflection, as no field carries an
         * alternate name, so renaming a field, even to change a spelling such as
         * defaultSwitchPostion, stops that value from being read.
         */
        private int columnID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        /**
         * Of the converters touching ColumnBean, only NewColumn2ColumnBean and
         * ColumnBean2NewColumn carry this field; the thirteen-field converters do not.
         */
        private String imgBigUrl;
        private int isHide;
        private String keyword;
        private String fullColumn;
        private String version;
        /**
         * colSubCount and colInitSubCount are kept as strings as received; none of the converters
         * in this class copy them.
         */
        private String colSubCount;
        private String colInitSubCount;
        /**
         * colSubType and colSubRelID are public and have no accessors in this class; Gson fills
         * them like the private fields.
         */
        public int colSubType;
        public String colSubRelID;
        private String imgUrlUncheck;//未选中时的图片url
        public String showColRead;//是否显示栏目阅读数，0代表不显示，1代表显示
        public String showColPubTime;//是否显示栏目文章发布时间，0代表不显示，1代表显示
        public int defaultShow;//是否默认显示，0不默认，1默认
        public int defaultSwitchPostion;//默认位置，默认为0，手动移动或者选中栏目后为1，操作过后不再默认
        public int fixedPosition;//是否固定位置，1固定
        public int linkAppType;//跳转链接的类型 0 默认url 1 小程序 2 APP
        public String linkmpUserName;//小程序原始ID，linkAppType=1时生效
        public String linkmpPath;//路径，linkAppType=1时生效
        public String linkappAndroidpkg;//包名，linkAppType=2时生效

        private String homePoster;//首页公共动态背景图
        private String liveBackground;//直播自定义背景图
        private String liveAddress;//直播地址数据
        /**
         * colLifeBg has no accessor in this class, and none of the converters that read or build a
         * ColumnBean copy it.
         */
        public String colLifeBg;//生活服务模板栏目背景图

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }


        /**
         * Builds a ColumnBean from a NewColumn through the setters: identity, text, style,
         * channel, top count, image URLs, visibility, keyword, version, the two display flags and
         * the four link fields; fields not set here, such as the poster and live fields, stay null
         * or 0.
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn b) {
            ColumnBean newColumn = new ColumnBean();
            newColumn.setColumnID(b.columnID);
            newColumn.setColumnName(b.columnName);
            newColumn.setDescription(b.description);
            newColumn.setColumnStyle(b.columnStyle);
            newColumn.setChannelType(b.channelType);
            newColumn.setTopCount(b.topCount);
            newColumn.setImgUrl(b.imgUrl);
            newColumn.setIsHide(b.isHide);
            newColumn.setHasSubColumn(b.hasSubColumn);
            newColumn.setKeyword(b.keyword);
            newColumn.setFullColumn(b.fullColumn);
            newColumn.setVersion(b.version);
            newColumn.setImgBigUrl(b.imgBigUrl);
            newColumn.setImgUrlUncheck(b.imgUrlUncheck);
            newColumn.setShowColRead(b.showColRead);
            newColumn.setShowColPubTime(b.showColPubTime);

            // The link-type group is copied only in this direction; ColumnBean2NewColumn does not
            // read these four fields.
            newColumn.setLinkAppType(b.linkAppType);
            newColumn.setLinkmpUserName(b.linkmpUserName);
            newColumn.setLinkmpPath(b.linkmpPath);
            newColumn.setLinkappAndroidpkg(b.linkappAndroidpkg);
            return newColumn;
        }

        /**
         * Copies seventeen fields straight into NewColumn's public fields; unlike
         * NewColumn2ColumnBean it includes linkUrl and leaves out the link-type group, so the two
         * methods are not exact inverses.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnBean b) {
            NewColumn newColumn = new NewColumn();
            newColumn.columnID = b.getColumnID();
            newColumn.columnName = b.getColumnName();
            newColumn.description = b.getDescription();
            newColumn.columnStyle = b.getColumnStyle();
            newColumn.linkUrl = b.getLinkUrl();
            newColumn.channelType = b.getChannelType();
            newColumn.topCount = b.getTopCount();
            newColumn.imgUrl = b.getImgUrl();
            newColumn.isHide = b.getIsHide();
            newColumn.hasSubColumn = b.getHasSubColumn();
            newColumn.keyword = b.getKeyword();
            newColumn.fullColumn = b.getFullColumn();
            newColumn.version = b.getVersion();
            newColumn.imgBigUrl = b.getImgBigUrl();
            newColumn.imgUrlUncheck = b.getImgUrlUncheck();
            newColumn.showColRead = b.getShowColRead();
            newColumn.showColPubTime = b.getShowColPubTime();
            return newColumn;
        }

        /**
         * Same parsing contract as the outer class's whole-string objectFromData, but typed to a
         * single ColumnBean.
         */
        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        /**
         * Returns null when key is absent or str is not a JSON object, after printing the stack
         * trace.
         */
        public static ColumnBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ColumnBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses a whole JSON array into ColumnBean elements; Gson leaves any field whose key is
         * missing at its Java default.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * On a JSONException returns a fresh empty list rather than null, matching the outer keyed
         * list parser.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        /**
         * Accessor names follow the field spelling; Gson does not use them and sets the field
         * itself.
         */
        public int getDefaultSwitchPostion() {
            return defaultSwitchPostion;
        }

        public void setDefaultSwitchPostion(int defaultSwitchPostion) {
            this.defaultSwitchPostion = defaultSwitchPostion;
        }

        public int getFixedPosition() {
            return fixedPosition;
        }

        public void setFixedPosition(int fixedPosition) {
            this.fixedPosition = fixedPosition;
        }

        public int getDefaultShow() {
            return defaultShow;
        }

        public void setDefaultShow(int defaultShow) {
            this.defaultShow = defaultShow;
        }

        public int getLinkAppType() {
            return linkAppType;
        }

        public void setLinkAppType(int linkAppType) {
            this.linkAppType = linkAppType;
        }

        public String getLinkmpUserName() {
            return linkmpUserName;
        }

        public void setLinkmpUserName(String linkmpUserName) {
            this.linkmpUserName = linkmpUserName;
        }

        public String getLinkmpPath() {
            return linkmpPath;
        }

        public void setLinkmpPath(String linkmpPath) {
            this.linkmpPath = linkmpPath;
        }

        public String getLinkappAndroidpkg() {
            return linkappAndroidpkg;
        }

        public void setLinkappAndroidpkg(String linkappAndroidpkg) {
            this.linkappAndroidpkg = linkappAndroidpkg;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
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

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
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

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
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

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * A child column in the response; it repeats most ColumnBean fields, adds colNaviType and can
     * hold its own list of ColumnBean, giving the second level of the tree.
     */
    public static class ColumnsBean implements Serializable {

        private int columnID;
        private String columnName;
        private String description;
        private String keyword;
        private String linkUrl;
        private int topCount;
        private String imgUrl;
        private String imgBigUrl;
        private int isHide;
        private String columnStyle;
        private int hasSubColumn;
        private String channelType;
        private String version;
        private String fullColumn;
        private String colSubCount;
        private String colInitSubCount;
        /**
         * Public as in ColumnBean, but this class also has accessors for these two, which
         * ColumnsBean2NewColumn uses.
         */
        public int colSubType;
        public String colSubRelID;
        private String imgUrlUncheck;//未选中时的图片url
        public String showColRead;//是否显示栏目阅读数，0代表不显示，1代表显示
        public String showColPubTime;//是否显示栏目文章发布时间，0代表不显示，1代表显示
        public String colLifeBg;//生活服务模板栏目背景图
        /**
         * defaultShow, defaultSwitchPostion and fixedPosition have no accessors and no converter
         * use in this class; they are reachable only as public fields.
         */
        public int defaultShow;
        public int defaultSwitchPostion;
        public int fixedPosition;
        /**
         * linkAppType and its three companions are filled by Gson but copied by neither
         * ColumnsBean2NewColumn nor columnsBean2TvColumnBean.
         */
        public int linkAppType;
        public String linkmpUserName;//小程序原始ID，链接小程序使用
        public String linkmpPath;//路径，linkAppType=1时生效
        public String linkappAndroidpkg;//包名，linkAppType=2时生效

        private String homePoster;//首页公共动态背景图
        private String liveBackground;//直播自定义背景图
        private String liveAddress;//直播地址数据
        /**
         * Navigation type kept only on this class; ColumnsBean2NewColumn forwards it to NewColumn.
         */
        private String colNaviType;

        /**
         * Builds a debug string of the fields in a fixed order, ending with the nested columns,
         * which print through the list's own toString; colSubRelID and colSubType are printed
         * without quotes.
         */
        @Override
        public String toString() {
            return "ColumnsBean{" +
                    "columnID=" + columnID +
                    ", columnName='" + columnName + '\'' +
                    ", description='" + description + '\'' +
                    ", hasSubColumn=" + hasSubColumn +
                    ", columnStyle='" + columnStyle + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", channelType='" + channelType + '\'' +
                    ", topCount=" + topCount +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", imgUrlUncheck='" + imgUrlUncheck + '\'' +
                    ", isHide=" + isHide +
                    ", keyword='" + keyword + '\'' +
                    ", fullColumn='" + fullColumn + '\'' +
                    ", version='" + version + '\'' +
                    ", homePoster='" + homePoster + '\'' +
                    ", liveBackground='" + liveBackground + '\'' +
                    ", liveAddress='" + liveAddress + '\'' +
                    ", colSubCount='" + colSubCount + '\'' +
                    ", colInitSubCount='" + colInitSubCount + '\'' +
                    ", imgBigUrl='" + imgBigUrl + '\'' +
                    ", colNaviType='" + colNaviType + '\'' +
                    ", colSubRelID=" + colSubRelID +
                    ", showColPubTime='" + showColPubTime + '\'' +
                    ", showColRead='" + showColRead + '\'' +
                    ", colLifeBg='" + colLifeBg + '\'' +
                    ", colSubType=" + colSubType +
                    ", columns=" + columns +
                    '}';
        }

        /**
         * Converts a child column into a NewColumn, copying twenty-one fields, the seventeen
         * ColumnBean2NewColumn copies plus colNaviType, colSubRelID, colLifeBg and colSubType; the
         * nested columns list and the link-type group are not copied.
         */
        public static NewColumn ColumnsBean2NewColumn(ColumnsBean b) {
            NewColumn newColumn = new NewColumn();
            newColumn.columnID = b.getColumnID();
            newColumn.columnName = b.getColumnName();
            newColumn.description = b.getDescription();
            newColumn.columnStyle = b.getColumnStyle();
            newColumn.linkUrl = b.getLinkUrl();
            newColumn.channelType = b.getChannelType();
            newColumn.topCount = b.getTopCount();
            newColumn.imgUrl = b.getImgUrl();
            newColumn.isHide = b.getIsHide();
            newColumn.hasSubColumn = b.getHasSubColumn();
            newColumn.keyword = b.getKeyword();
            newColumn.fullColumn = b.getFullColumn();
            newColumn.version = b.getVersion();
            newColumn.imgBigUrl = b.getImgBigUrl();
            newColumn.colNaviType = b.getColNaviType();
            newColumn.imgUrlUncheck = b.getImgUrlUncheck();
            newColumn.showColRead = b.getShowColRead();
            newColumn.showColPubTime = b.getShowColPubTime();
            newColumn.colSubRelID = b.getColSubRelID();
            newColumn.colLifeBg = b.getColLifeBg();
            newColumn.colSubType = b.getColSubType();
            return newColumn;

        }

        /**
         * Parses the whole string as one ColumnsBean, nested columns included.
         */
        public static ColumnsBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnsBean.class);
        }

        /**
         * Keyed variant: null when key is missing or the outer text is not a JSON object.
         */
        public static ColumnsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ColumnsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * For an array of child columns, each element's own columns array is parsed into
         * ColumnBean objects in the same pass.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant; an absent key or non-object text gives an empty list after the stack
         * trace is printed.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getColSubType() {
            return colSubType;
        }

        public void setColSubType(int colSubType) {
            this.colSubType = colSubType;
        }

        public String getColSubRelID() {
            return colSubRelID;
        }

        public void setColSubRelID(String colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public String getColNaviType() {
            return colNaviType;
        }

        public void setColNaviType(String colNaviType) {
            this.colNaviType = colNaviType;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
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

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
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

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        /**
         * Returns the live list, not a copy, so edits through it change this bean.
         */
        public List<ColumnBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }

        /**
         * Declared last but still a regular field: Gson fills it from the columns key and toString
         * reads it, so it stays null when the child has no nested columns.
         */
        private List<ColumnBean> columns;
    }
}
