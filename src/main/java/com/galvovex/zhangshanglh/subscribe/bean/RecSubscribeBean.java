/*
 * Parses the recommended columns with Gson; bad JSON throws to the caller, and a missing
 * recSubCols key leaves the list null.
 */
package com.galvovex.zhangshanglh.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/getRecSubColumns: the recommended columns.
 */
public class RecSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    private List<RecSubColsBean> recSubCols;

    public static RecSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, RecSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    /**
     * Adds nothing to the shared column model; Gson still fills every inherited field by name.
     */
    public static class RecSubColsBean extends HomeSubscribeBean.SublistBean.SubcolumnBean {
    }
}
