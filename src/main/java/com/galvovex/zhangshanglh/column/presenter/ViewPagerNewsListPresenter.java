/*
 * Fetches a parent column and its child columns for a ServiceViewPagerView. start calls
 * loadViewPagerColumns, which passes the response's parent column and its child list to the view.
 * On failure the view receives a new empty NewColumn and an empty list. The view is never cleared,
 * and it is called without null checks, so it has to stay usable until the callbacks have
 * finished.
 */
package com.galvovex.zhangshanglh.column.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.view2.ServiceViewPagerView;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;

public class ViewPagerNewsListPresenter implements BasePresenter {
    private ServiceViewPagerView view;
    private String parentColumnId;

    public ViewPagerNewsListPresenter(Context context, String theParentColumnId, ServiceViewPagerView homeViewPagerNewsListView) {
        this.parentColumnId = theParentColumnId;
        this.view = homeViewPagerNewsListView;
    }

    @Override
    public void start() {
        loadViewPagerColumns();
    }

    public void loadViewPagerColumns() {
        RequestManager.getInstance().getByCidVersion(parentColumnId, "", new ResultCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger.info("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
                // A null response, or one without a child list, sends nothing to the view and only
                // hides the loading indicator, unlike the failure path, which sends empty values.
                // An empty but non-null list is still forwarded.
                if (newResponse != null && newResponse.columns != null) {
                    view.getServiceViewPagerColumns(newResponse.column, newResponse.columns);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String result) {
                view.hideLoading();
                view.getServiceViewPagerColumns(new NewColumn(), new ArrayList<NewColumn>());
            }
        });
    }
}
