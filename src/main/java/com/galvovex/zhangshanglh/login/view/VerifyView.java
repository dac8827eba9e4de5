/*
 * Declares one view callback that receives a verification reply as raw JSON.
 */
package com.galvovex.zhangshanglh.login.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface VerifyView extends BaseView {
    void verifyResult(String json);
}
