/*
 * Loads video detail JSON for a URL through RequestManager, parses it into a VideoDetailResponse
 * and pushes it to VideoDetailView. The raw text is cached under the URL when parsing succeeds. On
 * failure, the cached copy for that URL is delivered if one parses, and an error is still
 * reported. view and cache are null-checked before each use. The presenter also builds article API
 * URLs from an article id and an optional column id.
 */
package com.galvovex.zhangshanglh.videodetail.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.videodetail.view.VideoDetailView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

public class VideoDetailPresenter implements BasePresenter {

    private VideoDetailView view;
    private CacheManager cache;

    public VideoDetailPresenter(VideoDetailView videoDetailsView) {
        this.view = videoDetailsView;
        // The cache comes from the application context, so it outlives any single screen and
        // serves the failure fallback.
        cache = CacheManager.get(ReaderApplication.getInstace());
    }

    @Override
    public void start() {

    }

    public void loadVideoDetail(final String url) {

        RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // With a null view, the response is neither parsed nor cached.
                if (view != null) {
                    if (result != null && !result.equals("")) {
                        VideoDetailResponse imageViewDetailResponse = VideoDetailResponse.objectFromData(result);
                        // Only responses that parse are cached, but the view receives the parse
                        // result even when it is null.
                        if (imageViewDetailResponse != null) {
                            if (cache != null) {
                                cache.put(url, result);
                            }
                        }
                        view.getVideoDetailsData(imageViewDetailResponse);
                    } else {
                        // A null or empty body counts as an error and is passed to showError
                        // unchanged.
                        view.showError(result);
                    }
                    // Loading is hidden after both the data path and the error path.
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                // fall back to the cached response for this url
                if (cache != null) {
                    // Reads back the raw text stored by onSuccess for the same URL.
                    String result2 = cache.getAsString(url);
                    if (!StringUtils.isEmpty(result2)) {
                        VideoDetailResponse imageViewDetailResponse = VideoDetailResponse.objectFromData(result2);
                        if (view != null && imageViewDetailResponse != null) {
                            view.getVideoDetailsData(imageViewDetailResponse);
                        }
                    }
                }
                // showError and hideLoading still run when cached data was already delivered.
                if (view != null) {
                    view.showError(result);
                    view.hideLoading();
                }
            }

        });
    }

    /**
     * Appends the sid string resource right after "?". For example, aid 12 and columnID 3 end in
     * "&aid=12&cid=3", while a columnID of 0 or less leaves out cid.
     */
    public String buildArticleUrl(int aid, int columnID) {

        if(columnID>0){
            return "https://h5.reader-backend.example/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid+"&cid="+columnID;
        }else {
            return "https://h5.reader-backend.example/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
        }
    }

}
