package com.galvovex.zhangshanglh.view.base;

/**
 * Shared callbacks every screen contract inherits for loading, errors and network failure.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void showNetError();
}
