/*
 * Loads a parent column's child columns into a ColumnsView and lets the request be dropped.
 * loadServiceColumns stores the Call array returned by RequestManager so that cancelRequests can
 * cancel its first element. cancelRequests also nulls the view, and each callback checks view for
 * null, so responses that arrive after cancellation reach nothing. start does nothing, so loading
 * begins only when loadServiceColumns is called.
 */
package com.galvovex.zhangshanglh.column.presenter;

import com.galvovex.zhangshanglh.view2.ColumnsView;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ServiceColumnPresenter implements BasePresenter {

    private ColumnsView view;
    private Call call;
    private Call[] calls;

    public ServiceColumnPresenter(ColumnsView homeServiceView) {
        new ArrayList<>();
        this.view = homeServiceView;
    }

    @Override
    public void start() {

    }

    public void loadServiceColumns(int parentColumnId) {
        calls = RequestManager.getInstance().getByCidVersion(String.valueOf(parentColumnId), "", new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse serviceColumns = ColumnsResponse.objectFromData(result);
                // An unparsable response passes the raw result text to showError. hideLoading is
                // called only when parsing succeeds.
                if (serviceColumns == null) {
                    if (view != null) {
                        view.showError(result);
                    }
                } else {
                    if (view != null) {
                        view.showColumns(serviceColumns);
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.showError(result);
                }
            }
        });
    }

    public void cancelRequests() {
        if (view != null) {
            view = null;
        }
        // Only the first Call in the array is cancelled.
        if (calls != null && calls.length > 0) {
            if (calls[0] != null) {
                calls[0].cancel();
            }
        }
        if (call != null) {
            call.cancel();
        }
    }
}
