/*
 * Receives the presenter's results: parsed column lists, non-empty programme lists, or showEmpty
 * when programmes are empty or fail to load.
 */
package com.galvovex.zhangshanglh.programme.view;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

public interface TvcastProgrammeView extends BaseView {
    void showProgrammes(List<TvcastProgrammeBean.SvaListBean> list);
    void showEmpty();

    void showAllColumns(ArrayList<TvcastProgrammeBean> data);
}
