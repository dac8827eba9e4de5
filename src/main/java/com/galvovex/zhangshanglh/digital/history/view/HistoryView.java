/*
 * View contract: toggle loading and show history data for a page.
 */
package com.galvovex.zhangshanglh.digital.history.view;

public interface HistoryView<T> {

    void setLoading(boolean loading);

    void showHistory(T t,int curPage);



}
