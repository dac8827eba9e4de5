/*
 * Loads the e-paper list from the shared repository and relays progress to an attached
 * LoadableView: loading switches on, then the view gets either the response or an error. Every
 * callback checks the view, so results arriving after detachView are dropped.
 */
package com.galvovex.zhangshanglh.digital.epaper.presenter;

import com.galvovex.zhangshanglh.digital.api.EPaperRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.zhangshanglh.digital.mvp.view.LoadableView;

public class EPaperPresenter implements BasePresenter<EPaperResponse> {


    /**
     * Null while detached; set by attachView.
     */
    private LoadableView<EPaperResponse> view;


    @Override
    public void start() {
        // start should follow attachView, otherwise the callbacks find no view and show nothing.
        EPaperRepository.getInstance().loadPapers(new ResultCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result);
                }
            }

            @Override
            public void onFailure(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // The Throwable carries no message, and the failure result is not passed on.
                    view.showError(new Throwable());
                }
            }
        });
    }

    @Override
    public void attachView(LoadableView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

}
