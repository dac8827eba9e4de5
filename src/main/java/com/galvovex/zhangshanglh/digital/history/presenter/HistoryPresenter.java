/*
 * Contract for loading a page of e-paper history into an attached HistoryView.
 */
package com.galvovex.zhangshanglh.digital.history.presenter;

import com.galvovex.zhangshanglh.digital.history.view.HistoryView;

public interface HistoryPresenter<T> {

    void loadEPaper(int curpage, String dateStr);

    void attachView(HistoryView<T> view);

    void detachView();

}
