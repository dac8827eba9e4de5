/*
 * A BaseView that receives a praise result as a string through priaseResult.
 */
package com.galvovex.zhangshanglh.common;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface PraiseCallback extends BaseView {

    void priaseResult(String result);
}
