/*
 * Presenter contract: start loading, then attach or detach a loadable view of T.
 */
package com.galvovex.zhangshanglh.digital.epaper.presenter;

import com.galvovex.zhangshanglh.digital.mvp.view.LoadableView;

/**
 * 类描述：封装一些公共方法
 */

public interface BasePresenter<T> {

    void start();

    void attachView(LoadableView<T> view);

    void detachView();

}
