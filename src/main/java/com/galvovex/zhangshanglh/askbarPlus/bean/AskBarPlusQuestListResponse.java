/*
 * Holds one page of questions that Gson parses into a list of ListEntity. Each entry is
 * Serializable, so it can be put into an Intent extra. Each entry also has its own objectFromData,
 * so a question-detail body parses into the same type. Entries have setters, so a single question
 * can be changed in place after parsing.
 */
package com.galvovex.zhangshanglh.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of getAskPlusQuestionList: one page of an ask bar's questions with their answers.
 * A ListEntity is also the body of getAskBarPlusQuestionDetail.
 */
public class AskBarPlusQuestListResponse {

    /**
     * list : [{"qid":1,"askbarID":2,"sid":"...","uid":3,"orderID":0,"askStatus":1,"content":"...","createTime":"...",
     * "askUserName":"...","askFaceUrl":"...","answerContent":"...","answerName":"...","answerFaceUrl":"...","answerTime":"...","praiseCount":0}]
     */

    private ArrayList<ListEntity> list;

    /**
     * Creates a new Gson on every call; a body without the list key leaves list null, not empty.
     */
    public static AskBarPlusQuestListResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect this response.
     */
    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * Fields match the JSON keys by name; a missing key leaves ints at 0 and strings at null.
     */
    public static class ListEntity implements Serializable {
        /**
         * qid identifies the question and is one of the few ids here with a getter.
         */
        private int qid;
        private int askbarID;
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

        /**
         * Parses a single question object, such as the detail body, into this type.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        /**
         * askbarID, sid, uid, orderID and askStatus have setters but no getters in this class, so
         * they can be written but not read here.
         */
        public void setAskbarID(int askbarID) {
            this.askbarID = askbarID;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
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

        public String getAskUserName() {
            return askUserName;
        }

        public void setAskUserName(String askUserName) {
            this.askUserName = askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public void setAskFaceUrl(String askFaceUrl) {
            this.askFaceUrl = askFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
        }

        /**
         * answerTime has a getter but no setter, unlike the other answer fields.
         */
        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            // A non-numeric praiseCount in the JSON makes Gson throw while parsing.
            this.praiseCount = praiseCount;
        }
    }
}
