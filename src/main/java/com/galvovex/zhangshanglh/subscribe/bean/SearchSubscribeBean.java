/*
 * Parses search results with Gson into the shared column model. Parse errors reach the caller, and
 * a missing subCols key leaves getSubCols() null rather than empty.
 */
package com.galvovex.zhangshanglh.subscribe.bean;

import com.galvovex.zhangshanglh.subscribe.bean.HomeSubscribeBean.SublistBean.SubcolumnBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/searchSubColumns: the columns whose name matches.
 */
public class SearchSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    private List<SubcolumnBean> subCols;

    public static SearchSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<SubcolumnBean> getSubCols() {
        return subCols;
    }
}
