/*
 * Splash presenter contract: loadData starts the config load with a push flag.
 */
package com.galvovex.zhangshanglh.welcome.presenter;

/**
 * 功能:闪屏页面的presener
 */
public interface SplashPresenter extends BasePresenter {

    void loadData(boolean pushState);

}
