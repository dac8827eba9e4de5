/*
 * UI hooks the order query drives: loading, tip text, closing.
 */
package com.galvovex.zhangshanglh.wxapi.view;

public interface PayResultView {
    void showLoading();
    void showTips(String tips);
    void finish();
}
