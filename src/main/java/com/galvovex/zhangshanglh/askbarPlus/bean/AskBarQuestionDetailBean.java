/*
 * Gson fills the three private fields by name from the detail body; missing keys give 0 or null,
 * and the class offers only getters.
 */
package com.galvovex.zhangshanglh.askbarPlus.bean;

import com.google.gson.Gson;

/**
 * Gson model of the ask-bar fields of getAskBarPlusQuestionDetail (the question itself is read
 * into AskBarPlusQuestListResponse.ListEntity from the same body).
 */
public class AskBarQuestionDetailBean {

    /**
     * askbarID : 2
     * answerID : 5
     * imgUrl : ...
     */

    private int askbarID;
    private int answerID;
    private String imgUrl;

    /**
     * Builds a new Gson on every call; null input returns null and malformed JSON throws.
     */
    public static AskBarQuestionDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
    }

    public int getAskbarID() {
        return askbarID;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
