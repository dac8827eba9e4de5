package com.galvovex.zhangshanglh.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 公告栏目：栏目信息 column 与其稿件列表 list，由 Gson 按 JSON 键名填充。
 */
public class NoticeColumn implements Serializable {

    private ColumnBean column;
    private List<ListBean> list;

    public static NoticeColumn objectFromData(String str) {
        NoticeColumn noticeColumn = null;
        try {
            noticeColumn = new Gson().fromJson(str, NoticeColumn.class);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return noticeColumn;
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ColumnBean implements Serializable {
        private int columnID;
        private String columnName;
        private String description;
        private String imgBigUrl;
        public int colSubRelID;
        public String colLifeBg;
        private String columnStyle;
        private String linkUrl;
        private int topCount;
        private String imgUrl;
        private int isHide;
        private int hasSubColumn;
        private String fullColumn;
        private String keyword;
        private String showColRead;
        private String showColPubTime;
        private int articleSize;
        private int noticeType;
        private int noticeCount;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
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

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public int getArticleSize() {
            return articleSize;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public int getNoticeCount() {
            return noticeCount;
        }
    }

    /**
     * 公告稿件，转成 Map 后交给详情页打开，键名同稿件列表。
     */
    public static class ListBean implements Serializable {
        private int fileID;
        private String title;
        private String tag;
        private int articleType;
        private int linkID;
        private int columnID;
        private String pic1;
        private String publishTime;
        private String contentUrl;
        private int discussClosed;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }
    }
}
