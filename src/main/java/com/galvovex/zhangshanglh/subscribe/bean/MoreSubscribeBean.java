/*
 * Parses the subscribable columns with Gson into the shared column model, and parse errors
 * propagate to the caller. A reply carries one shape or the other, so the missing key leaves its
 * list null and callers must test both.
 */
package com.galvovex.zhangshanglh.subscribe.bean;

import com.galvovex.zhangshanglh.subscribe.bean.HomeSubscribeBean.SublistBean.SubcolumnBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/getSubColumns: the subscribable columns either grouped by category
 * (sortSubCols) or as one flat list (subCols).
 */
public class MoreSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    private List<SortSubColsBean> sortSubCols;
    /**
     * Same field name as SortSubColsBean.subCols, but at the top level; this is the flat list for
     * a reply that is not grouped.
     */
    private List<SubcolumnBean> subCols;

    public static MoreSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, MoreSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    public List<SubcolumnBean> getSubCols() {
        return subCols;
    }

    /**
     * One category: its own column (sortSubColum) and the columns under it.
     */
    public static class SortSubColsBean implements Serializable {

        /**
         * The field name must match the reply's key exactly, because Gson fills it only by name.
         */
        private SubcolumnBean sortSubColum;
        private List<SubcolumnBean> subCols;

        public SubcolumnBean getSortSubColum() {
            return sortSubColum;
        }

        public List<SubcolumnBean> getSubCols() {
            return subCols;
        }
    }
}
