/*
 * Fetches an article's detail JSON and hands it to an ImageDetailView, and also fetches the
 * article's stat counts. The raw detail text is cached under its URL, so a failed request can
 * still show the last good copy. The detail call is kept in request so that cancelRequest can stop
 * it. cancelRequest also clears view, and every callback checks view, so nothing reaches the
 * screen after cancelling.
 */
package com.galvovex.zhangshanglh.newsdetail.presenter2;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.view.ImageDetailView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class ArticlePresenter implements BasePresenter {

    /**
     * Set to null by cancelRequest, so each callback tests it before touching the screen.
     */
    private ImageDetailView view;
    /**
     * Only the latest detail call is held, so calling loadImageViewDetail again replaces the
     * earlier one, which can no longer be cancelled.
     */
    private Call request;//图文apireq
    private CacheManager cache;

    public ArticlePresenter(ImageDetailView imageViewView) {
        this.view = imageViewView;
        this.cache = CacheManager.get(ReaderApplication.getInstace());
    }

    @Override
    public void start() {

    }

    /**
     * The url is both the request address and the cache key, so the fallback in onFailure finds
     * only text saved under the same url.
     */
    public void loadImageViewDetail(final String url) {
        request = RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // A null or empty body goes to showError with that same value instead of being
                    // parsed.
                    if(result!=null&&!result.equals("")) {
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(result);
                        if (imageViewDetailResponse != null) {
                            // Only text that parses to a non-null response is cached, but the view
                            // gets the parse result even when it is null.
                            if (cache != null) {
                                cache.put(url, result);
                            }
                        }
                        view.getImageViewData(imageViewDetailResponse);
                    }else{
                        view.showError(result);
                    }
                    // Runs on both branches, so loading always ends while the view is still
                    // attached.
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                // Cached data, if any, is shown first and showError still follows, so the view may
                // get both data and an error on one failure.
                if (cache != null) {
                    String result2 = cache.getAsString(url);
                    if (!StringUtils.isEmpty(result2)) {
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(result2);
                        if (view != null && imageViewDetailResponse != null) {
                            view.getImageViewData(imageViewDetailResponse);
                        }
                    }
                }
                if (view != null) {
                    view.showError(result);
                    view.hideLoading();
                }
            }
        });
    }




    //构建图文详情url
    public String buildArticleUrl(int aid, int columnID) {
        // A positive columnID adds a cid parameter. With aid 12 and columnID 3 the result ends
        // "&aid=12&cid=3", and with columnID 0 it ends "&aid=12". The sid resource text comes
        // right after the "?".
        if (columnID > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("https://api.newsreader.example/api/getArticle?")
                    .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                    .append("&aid=").append(aid).append("&cid=").append(columnID);
            return builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("https://api.newsreader.example/api/getArticle?")
                    .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                    .append("&aid=").append(aid);
            return builder.toString();
        }
    }



    /**
     * Nulling request makes a second call harmless. Clearing view also silences the stat
     * callbacks, whose call is never stored here.
     */
    public void cancelRequest() {
        if(request != null){
            request.cancel();
            request = null;
        }
        if(view != null){
            view = null;
        }
    }

    /**
     * The stat call is not stored in request, so cancelRequest cannot stop it. On failure the view
     * gets null, so getArticleStatCount must accept null.
     */
    public void loadArticleStatCount(String aid) {
        RequestManager.getInstance().getSimple(buildArticleStatUrl(aid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {

                    if (view!=null){
                        ArticalStatCountBean articalStatCountBean=ArticalStatCountBean.objectFromData(result);
                        view.getArticleStatCount(articalStatCountBean);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.getArticleStatCount(null);}

            }
        });
    }

    /**
     * aid is appended as given, with no encoding.
     */
    private String buildArticleStatUrl(String aid) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.newsreader.example/api/getArticleStat?")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                .append("&aid=").append(aid);
        return builder.toString();
    }
}
