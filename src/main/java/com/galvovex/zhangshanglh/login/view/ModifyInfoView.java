/*
 * Declares one view callback that receives the raw JSON reply of an info change.
 */
package com.galvovex.zhangshanglh.login.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface ModifyInfoView extends BaseView {
    /**
     * 修改信息
     *
     * @param json
     */
    void modifyInfo(String json);
}
