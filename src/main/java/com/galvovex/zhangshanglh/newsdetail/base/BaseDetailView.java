/*
 * Callbacks a detail screen implements so a presenter can push content, loading, visibility,
 * error, toast and article statistics updates to it.
 */
package com.galvovex.zhangshanglh.newsdetail.base;

import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;

public interface BaseDetailView<T> {

    void refreshView(T t);

    void setLoading(boolean pullToRefresh);

    void showContentLayout(boolean visibility);

    void showToast(String text);

    void showError(boolean pullToRefresh, Throwable e);

    void getArticleStatCount(ArticalStatCountBean bean);
}
