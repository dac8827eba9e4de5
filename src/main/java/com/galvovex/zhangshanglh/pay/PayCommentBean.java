/*
 * Reads one page of payment records with Gson in a single call that throws on bad JSON. Absent
 * keys leave success false and list null.
 */
package com.galvovex.zhangshanglh.pay;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Gson model of the payApi lists (getMyPayList, getArticalPayUserList): one page of payment
 * records. payAmount is in cents.
 */
public class PayCommentBean {

    /**
     * success : true
     * list : [{"articalTitle":"...","faceUrl":"...","nickName":"...","payAmount":100,"payStatus":1,"payTime":"2020-01-01 12:00:00"}]
     */

    private boolean success;
    private ArrayList<ListBean> list;

    public static PayCommentBean objectFromData(String str) {

        return new Gson().fromJson(str, PayCommentBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String articalTitle;
        private String faceUrl;
        private String nickName;
        /**
         * Integer cents, so a payAmount of 100 stands for 1.00 and 250 for 2.50.
         */
        private int payAmount;
        /**
         * Read as sent; a missing status reads as 0.
         */
        private int payStatus;
        /**
         * Kept as the reply's text; no date parsing happens here.
         */
        private String payTime;

        public String getArticalTitle() {
            return articalTitle;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
