package com.galvovex.zhangshanglh.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of getMyAskPlusQuestionList: one page of the user's own questions, each with its ask
 * bar (askbarID, askbarTitle, askbarTopImg).
 */
public class MyAskBarQuestionBean {

    /**
     * list : [{"qid":1,"askbarID":2,"askbarTitle":"...","askbarTopImg":"...","sid":"...","uid":3,"orderID":0,"askStatus":1,
     * "content":"...","createTime":"...","askUserName":"...","askFaceUrl":"...","answerContent":"...","answerName":"...",
     * "answerFaceUrl":"...","answerTime":"...","praiseCount":0}]
     */

    private List<ListEntity> list;

    public static MyAskBarQuestionBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAskBarQuestionBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private int qid;
        private int askbarID;
        private String askbarTitle;
        private String askbarTopImg;
        private String sid;
        private int uid;
        private int orderID;
        private int askStatus;
        private String content;
        private String createTime;
        private String askUserName;
        private String askFaceUrl;
        private String answerContent;
        private String answerName;
        private String answerFaceUrl;
        private String answerTime;
        private int praiseCount;

        public int getQid() {
            return qid;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public String getAskbarTitle() {
            return askbarTitle;
        }

        public String getAskbarTopImg() {
            return askbarTopImg;
        }

        public String getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public int getOrderID() {
            return orderID;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }
    }
}
