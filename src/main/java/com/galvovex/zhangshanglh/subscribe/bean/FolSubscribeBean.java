/*
 * Reads the result of a follow or unfollow request with Gson; bad JSON throws to the caller.
 * Overall success and each column's own success are kept separately, so a caller must check the
 * cids entries one by one.
 */
package com.galvovex.zhangshanglh.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/subColFollow: type is the request's "1" (follow) or "0" (unfollow), and
 * cids holds one result per column id sent.
 */
public class FolSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    private String type;
    /**
     * A missing cids key leaves this null rather than empty.
     */
    private List<CidsBean> cids;

    public static FolSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, FolSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public static class CidsBean implements Serializable {

        /**
         * cid is a String, so matching a result back to a sent id is a text comparison.
         */
        private String cid;
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
