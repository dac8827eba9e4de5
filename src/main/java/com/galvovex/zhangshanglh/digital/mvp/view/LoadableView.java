/*
 * Contract for a view that shows loading, an error, or data of type T.
 */
package com.galvovex.zhangshanglh.digital.mvp.view;

public interface LoadableView<T> {
    void setLoading(boolean loading);

    void showError(Throwable throwable);

    void setView(T data);
}
