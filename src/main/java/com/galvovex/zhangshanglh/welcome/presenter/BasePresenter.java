package com.galvovex.zhangshanglh.welcome.presenter;

/**
 * 功能:presener 父接口
 */

public interface BasePresenter {

    /**
     * Lifecycle hook that every presenter implements; SplashPresenterImpl leaves it empty.
     */
    void onDestroy();

}
