/*
 * Holds one app column (栏目) in the shape the UI works with: IDs, names, images, style and type
 * codes, and display flags. ExchangeColumnBean fills it from several server shapes, writing the
 * public fields directly and using the setters. Identity depends on columnId alone, through equals
 * and hashCode, so collections treat any two instances with the same ID as one column. The numeric
 * constants are the codes that columnStyle and related fields are compared against;
 * ExchangeColumnBean stores them as text.
 */
package com.galvovex.zhangshanglh.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目结构体类
 */
public class Column implements Serializable{
    /**
     * Fixed so that serialized instances stay readable after the class changes; altering it makes
     * previously serialized columns fail to deserialize.
     */
    private static final long serialVersionUID = -3563794809210853295L;

    /**
     * Position-group codes in the 4000 range, kept apart from the 1xx channel, 2xx column and 5000
     * bottom-bar codes below.
     */
    public static final int POS_TYPE_YZT = 4000;     //预制图标
    public static final int POS_TYPE_RMQ = 4001;     //热门区
    public static final int POS_TYPE_CHANNEL_LEFT = 4002;     //左边栏目
    public static final int POS_TYPE_CHANNEL_BOTTOM = 4003;     //底部栏目

    public static final int TYPE_CHANNEL_NEWS_PAGE = 101;     //新闻频道
    public static final int TYPE_CHANNEL_DIGITAL_NEWSPAPER = 102;  //数字报频道
    public static final int TYPE_CHANNEL_DISCOLSE = 109;  //报料频道
    public static final int TYPE_CHANNEL_LOCAL_SERVICE = 103;  //地方服务频道
    public static final int TYPE_CHANNEL_INTERACTION = 104;  //互动参与频道
    public static final int TYPE_CHANNEL_POINT_STORE = 105;     //积分商城
    public static final int TYPE_CHANNEL_WEB = 106;     //网页频道
    public static final int TYPE_CHANNEL_TPOIC_COMMUNICATE = 107;       //话题交流频道
    public static final int TYPE_CHANNEL_USER_CHOISE = 107;     //订阅频道
    public static final int TYPE_CHANNEL_PS = 108;//排行榜

    /**
     * Column type codes. ExchangeColumnBean writes TYPE_COLUMN_NEWS into columnStyle as the text
     * "201".
     */
    public static final int TYPE_COLUMN_NEWS     = 201;     //新闻预留类型  综合
    public static final int TYPE_COLUMN_IMAGE    = 202;     //图片
    public static final int TYPE_COLUMN_VIDEO    = 203;     //视频
    public static final int TYPE_COLUMN_RECOMMEND = 204;     //推荐
    public static final int TYPE_COLUMN_LOCAL    = 205;     //本地
    public static final int TYPE_COLUMN_WEB    = 206;     //网页
    public static final int TYPE_COLUMN_HOT      = 207;     //热点
    public static final int TYPE_COLUMN_FORUM    = 208;     //论坛
    public static final int TYPE_COLUMN_LIFE    = 209;     //生活
    public static final int TYPE_COLUMN_DATA     = 212;     //数据

    public static final int TYPE_COLUMN_SPECIAL   = 211;     //专题
    public static final int TYPE_COLUMN_BOTTOM_CUSTOMERIZE   = 5000;     //定制
    public static final int TYPE_COLUMN_BOTTOM_SEE   = 5001;     //看
    public static final int TYPE_COLUMN_BOTTOM_FORUM   = 5002;     //论坛
    public static final int TYPE_COLUMN_BOTTOM_MY   = 5003;     //我

    /**
     * Data-column list modes: 0 is a plain list, and 501/502 pick newest or recommended.
     */
    public static final int TYPE_DATA_NOMAL=0;      //數據欄目普通列表

    public static final int TYPE_DATA_NEWEST=501;      //最新
    public static final int TYPE_DATA_RECOMMEND=502;      //推荐

    /**
     * Public fields that ExchangeColumnBean assigns directly instead of through setters.
     */
    public String colLifeBg; //生活栏目背景图
    public int colSubRelID; //栏目关系编号
    public int colSubType; //栏目子类型
    public String imgBigUrl; //栏目大图
    public String showColRead;
    public String showColPubTime;
    private String CityCode;//城市代码
    public String phoneIcon;
    public String padIcon;

    public void setPhoneIcon(String phoneIcon) {
        this.phoneIcon = phoneIcon;
    }
    public String getPhoneIcon() {
        return phoneIcon;
    }

    public void setPadIcon(String padIcon) {
        this.padIcon = padIcon;
    }
    public String getPadIcon() {
        return padIcon;
    }

    /**
     * Reads the public isForbidden field declared further down. ExchangeColumnBean sets that field
     * to true whenever the source isHide is non-zero.
     */
    public boolean isForbidden() {
        return this.isForbidden;
    }

    public void setForbidden(boolean isHide) {
        this.isForbidden = isHide;
    }


    /**
     * These private fields get no initializer, so they start as false or null until the setters
     * run.
     */
    private boolean showcolumn;
    private boolean isChosenColumn;
    private List<HashMap<String, String>> articals;
    private boolean isClicked;
    private String sortLetters;

    public boolean isShowcolumn() {
        return showcolumn;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    /**
     * Returns the same field as isChosenColumn() further down, so both spellings always agree.
     */
    public boolean isChosencolumn(){
        return isChosenColumn;
    }

    public void setChosenColumn(boolean isSubscrible){
        this.isChosenColumn = isSubscrible;
    }

    public List<HashMap<String, String>> getArticals() {
        return articals;
    }

    public void setArticals(List<HashMap<String, String>> articals) {
        this.articals = articals;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    private String columnValue;

    /**
     * Starts as "" rather than null, so toString and readers see an empty string until a setter
     * replaces it.
     */
    private String highColumnImgUrl = ""; // 高亮显示图片


    public String getHighColumnImgUrl() {
        return highColumnImgUrl;
    }

    public void setHighColumnImgUrl(String highColumnImgUrl) {
        this.highColumnImgUrl = highColumnImgUrl;
    }

    /**
     * One field backs two accessor pairs: getColumnTopNum/setColumnTopNum here, and
     * getTopCount/setTopCount below. Writing through either pair changes both.
     */
    public int topCount;
    public int getColumnTopNum() {
        return topCount;
    }

    public void setColumnTopNum(int columnTopNum) {
        this.topCount = columnTopNum;
    }

    public int columnId;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }
    public String columnName;
    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }


    /**
     * Starts at 0 until a version is set.
     */
    private long columnVersion = 0;
    public long getColumnVersion() {
        return columnVersion;
    }

    public void setColumnVersion(long columnVersion) {
        this.columnVersion = columnVersion;
    }

    private String columnImgUrl = "";  // 显示图片

    public String getColumnImgUrl() {
        return columnImgUrl;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    /**
     * Prints only a subset of the fields, enough to identify a column in logs.
     */
    @Override
    public String toString() {
        return "Column [columnId=" + columnId + ", columnName=" + columnName
               + ", columnVersion=" + columnVersion + ", columnImgUrl="
                + columnImgUrl + ", highColumnImgUrl=" + highColumnImgUrl + ", columnTopNum=" + topCount + ", columnType=" + columnType +",columnStyle=" + columnStyle + ", columnValue=" + columnValue + ",linkUrl= " + linkUrl + ", showcolumn=" + showcolumn + "]";
    }

    public String description;

    public String linkUrl;


    public String fullNodeName;
    /**
     * Falls back to columnName when no full path was set. Otherwise it turns the "->" separators
     * into commas, so "新闻->本地" comes back as "新闻,本地". The stored field is left unchanged.
     */
    public String getFullNodeName() {
        return fullNodeName == null ? columnName: fullNodeName.replaceAll("->",",");
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    /**
     * Kept as a String even though the code constants are ints. ExchangeColumnBean stores either a
     * number as text (such as "201") or a Chinese label (such as "生活") in columnStyle, so readers
     * must handle both forms.
     */
    public String columnType;

    public String columnStyle;


    /**
     * Two Columns with the same columnId are equal even when their names or styles differ, which
     * lets list and set operations dedupe by ID. A non-Column argument falls back to Object
     * identity.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof Column){
            Column column = (Column)o;
            if(this.columnId == column.columnId){
                return true;
            }
            return false;
        }
        return super.equals(o);
    }

    /**
     * Stays consistent with equals: equal IDs give equal hashes.
     */
    @Override
    public int hashCode() {
        return columnId;
    }

   public Column getColumn(){
        return this;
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

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    /**
     * Public as well as exposed through isForbidden()/setForbidden(), so direct writes and setter
     * writes hit the same flag.
     */
    public boolean isForbidden;  // 是否禁用

    /**
     * Copied as an int from the source record. The shown code never turns it into a boolean.
     */
    public int hasSubColumn;

    public boolean isChosenColumn() {
        return isChosenColumn;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
