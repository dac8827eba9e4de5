package com.galvovex.zhangshanglh.welcome.presenter;

/**
 * 功能:presener 父接口
 */

public interface BasePresenter {

    /**
     * Starts the presenter's work, such as its first load; called right after the presenter is made.
     * SplashPresenterImpl leaves it empty.
     */
    void start();

}
