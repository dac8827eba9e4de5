/*
 * Implements BasePresenter with an empty start; it does no work.
 */
package com.galvovex.zhangshanglh.subscribe.presenter;

import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

/**
 * 空的 Presenter 实现
 */
public final class PlaceholderPresenter implements BasePresenter {

    @Override
    public void start() {
    }
}
