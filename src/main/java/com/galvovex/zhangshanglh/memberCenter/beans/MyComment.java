/*
 * Reads one page of the user's comments with Gson. Each row carries its own articleID and
 * articleType alongside the comment text, topic and source.
 */
package com.galvovex.zhangshanglh.memberCenter.beans;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson model of getMyComment: one page of the signed-in user's comments.
 */
public class MyComment {

    /**
     * list : [{"userID":42,"userName":"...","content":"...","topic":"...","articleID":1,"articleType":0,"createTime":"...","source":"..."}]
     */

    private List<ListEntity> list;

    /**
     * There is no try/catch, so malformed JSON throws Gson's unchecked exception to the caller. A
     * reply without a list key gives getList() null rather than an empty list.
     */
    public static MyComment objectFromData(String str) {

        return new Gson().fromJson(str, MyComment.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        /**
         * userID and articleID are ints, so a non-numeric value under either key makes the whole
         * parse fail.
         */
        private int userID;
        private String userName;
        private String content;
        private String topic;
        private int articleID;
        private int articleType;
        private String createTime;
        private String source;

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getTopic() {
            return topic;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }
    }
}
