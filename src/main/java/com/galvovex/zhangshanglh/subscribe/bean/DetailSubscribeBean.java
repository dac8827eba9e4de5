/*
 * Parses the column detail with Gson, reusing the shared column model by subclassing it and adding
 * two display settings. Gson also fills fields inherited from the superclass, so one parse yields
 * the full column.
 */
package com.galvovex.zhangshanglh.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Answer of subscribe/getSubDetail: the column (subcolumn); its articles (subArticallist) are read
 * from the raw JSON by the caller.
 */
public class DetailSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    private SubcolumnBean subcolumn;

    /**
     * There is no try/catch, so bad JSON throws to the caller, and a missing subcolumn key leaves
     * getSubcolumn() null.
     */
    public static DetailSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, DetailSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public SubcolumnBean getSubcolumn() {
        return subcolumn;
    }

    public static class SubcolumnBean extends HomeSubscribeBean.SublistBean.SubcolumnBean {

        private String showColRead;
        private String showColPubTime;

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }
    }
}
