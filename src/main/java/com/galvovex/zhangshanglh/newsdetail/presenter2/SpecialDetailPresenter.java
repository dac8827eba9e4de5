/*
 * Fetches a special topic's JSON and gives the view a map of two raw JSON strings: the "column"
 * object and the "list" array. The raw body is cached under "news_special" plus the url before it
 * is parsed. The two builders make sub-column URLs that differ only by an optional type parameter.
 * cancelRequest cancels the call and clears view, which each callback checks.
 */
package com.galvovex.zhangshanglh.newsdetail.presenter2;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.view.SpecialDetailView;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SpecialDetailPresenter implements BasePresenter {

    private SpecialDetailView view;
    private Call request;
    /**
     * The cache is created in the constructor from the application context and written on every
     * non-empty success.
     */
    public CacheManager cache;

    public SpecialDetailPresenter(SpecialDetailView detailSpecialView) {
        this.view = detailSpecialView;
        this.cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    public void loadSpecialData(final boolean isFirst, final String url) {
        request = RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    if(result != null&&!result.equals("")) {
                        // The text is cached before parsing, so bodies without the expected keys
                        // are stored too.
                        cache.put("news_special"+url , result);
                        HashMap<String, String> map = new HashMap<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // getString throws JSONException when a key is missing. In that case
                            // the map may hold only parentColumn, or nothing.
                            String parentColumn = jsonObject.getString("column");

                            String columnDataList = jsonObject.getString("list");

                            map.put("parentColumn", parentColumn);
                            map.put("columnDataList", columnDataList);

                        } catch (JSONException e) {
                            view.showError("no data");
                        }

                        // Runs even after a parse error, so the view can get showError and then a
                        // partial or empty map.
                        view.getSpecialData(map);
                    }else{
                        view.showError("no data");
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                // A failure only ends loading. No error is shown and the cache is not read.
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }



    //按情况获取二级栏目Json
    public String buildSubColumnsUrlForType(String linkId, int type) {
        // Adds a type parameter. With linkId "5" and type 2 the URL ends "&cid=5&type=2".
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.newsreader.example/api/getSubColumns?")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                .append("&cid=").append(linkId).append("&type=").append(type);
        return builder.toString();
    }
    //获取二级栏目Json
    public String buildSubColumnsUrl(String linkId) {
        // Same as buildSubColumnsUrlForType but without type, so linkId "5" ends the URL with
        // "&cid=5".
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.newsreader.example/api/getSubColumns?")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                .append("&cid=").append(linkId);
        return builder.toString();
    }


    /**
     * request keeps the cancelled call, so calling this again cancels it again. Clearing view
     * silences any callback still pending.
     */
    public void cancelRequest() {
        if(request != null){
            request.cancel();
        }
        if(view != null){
            view = null;
        }
    }

}
