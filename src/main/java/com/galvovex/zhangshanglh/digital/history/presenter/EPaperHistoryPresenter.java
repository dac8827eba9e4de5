/*
 * Loads the e-paper list for a history screen and passes it, with the requested page number, to an
 * attached HistoryView. Failures pass null so the view can handle the empty case. Callbacks are
 * skipped while no view is attached.
 */
package com.galvovex.zhangshanglh.digital.history.presenter;

import com.galvovex.zhangshanglh.digital.api.EPaperRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.history.view.HistoryView;
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.EPaperResponse;

public class EPaperHistoryPresenter implements HistoryPresenter {

    private HistoryView view;
    /**
     * Latest successful response, kept after the view has been updated.
     */
    EPaperResponse response;
    private int currentPage;

    @Override
    public void loadEPaper(final int cur, String datestr) {
        // Callbacks read currentPage when they finish, so overlapping calls all report the page of
        // the newest request.
        currentPage = cur;
        EPaperRepository.getInstance().loadPapers(new ResultCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                response = result;
                if (view != null) {
                    view.setLoading(false);
                    view.showHistory(response, currentPage);
                }
            }

            @Override
            public void onFailure(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    // Null here marks failure; loading is switched off in both outcomes.
                    view.showHistory(null, currentPage);
                }
            }
        });
    }

    @Override
    public void attachView(HistoryView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

}
