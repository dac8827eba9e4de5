package com.galvovex.zhangshanglh.comment.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getHotComments / getComments: one page of comments.
 */
public class NewsComment implements Serializable {

    private List<ListEntity> list;

    /**
     * Any parse failure returns null.
     */
    public static NewsComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One comment; parent* describe the comment it replies to. isHotComment is set by the lists
     * that merge hot comments in front of the latest ones.
     */
    public static class ListEntity implements Serializable {
        private int commentID;
        private int userID;
        private String userName;
        private String faceUrl;
        private String content;
        private String createTime;
        private int countPraise;
        private int parentID;
        private int parentUserID;
        private String parentUserName;
        private String parentContent;
        private boolean isHotComment;

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getParentID() {
            return parentID;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public String getParentContent() {
            return parentContent;
        }

        public boolean getIsHotComment() {
            return isHotComment;
        }

        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }
    }
}
