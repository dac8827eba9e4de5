/*
 * Parses the user's subscriptions with Gson directly into the shared column model, so each list
 * item is a SubcolumnBean. Bad JSON throws to the caller, and a missing sublist leaves
 * getSublist() null.
 */
package com.galvovex.zhangshanglh.subscribe.bean;

import com.galvovex.zhangshanglh.subscribe.bean.HomeSubscribeBean.SublistBean.SubcolumnBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/getMySubscribe as the "my subscriptions" list reads it: one column a row.
 */
public class MySubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    private List<SubcolumnBean> sublist;

    public static MySubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, MySubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<SubcolumnBean> getSublist() {
        return sublist;
    }
}
