package com.galvovex.zhangshanglh.view.base;

/**
 * Shared callbacks every screen contract inherits for loading, errors and network failure.
 * Views that show none of these (list widgets that only follow columns) keep the empty defaults.
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(String errorMsg) {
    }

    default void showNetError() {
    }
}
