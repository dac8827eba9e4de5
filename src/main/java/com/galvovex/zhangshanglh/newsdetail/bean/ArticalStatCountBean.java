/*
 * Reads an article's comment and praise counts with Gson; objectFromData gives null on bad JSON.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Counts from getArticleStat.
 */
public class ArticalStatCountBean implements Serializable {

    /**
     * Both counts are ints, so a count missing from the reply reads as 0, the same as none.
     */
    private int countDiscuss;
    private int countPraise;

    /**
     * Any parse failure returns null.
     */
    public static ArticalStatCountBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ArticalStatCountBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }
}
