/*
 * Presenter for news search. loadSearchResults builds a query URL and passes it to RequestManager
 * with this object as the callback. That callback then drives the SearchView through onStart,
 * onSuccess or onFailure. Each entry of the response's "list" array becomes a string map, and a
 * page of exactly 20 rows is reported as having more. detachView drops the view and cancels the
 * latest call, and every callback checks the view for null first.
 */
package com.galvovex.zhangshanglh.search.net;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.search.view.SearchView;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchNewsPresenter implements BasePresenter, ResultCallback<String> {
    private SearchView view;
    private Context context;
    /**
     * Holds only the most recent request, so detachView can cancel only that one.
     */
    private Call call = null;

    public SearchNewsPresenter(Context context, SearchView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void start() {

    }


    /**
     * start is the row offset sent as rowNumber, and searchPaper sets hasPaper to 1. A blank or
     * all-space keyword sends no request and shows the input prompt instead.
     */
    public void loadSearchResults(String keyWords, int start, boolean searchPaper) {
        if (!keyWords.trim().equals("")) {
            call = RequestManager.getInstance().getSimple(buildSearchUrl(keyWords, start, searchPaper), this);
        } else {
            if (null != view) {
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    @Override
    public void onStart() {
        if (null != view)
        view.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        ArrayList<HashMap<String, String>> resList = parseSearchResult(result);
        boolean mHasMore;
        // Twenty rows count as a full page. With 20 results more may follow; with 19 or fewer,
        // paging ends.
        if (resList != null && resList.size() == 20) {
            mHasMore = true;
        } else {
            mHasMore = false;
        }
        if (null != view) {
            view.hideLoading();
            view.loadSearchData(resList, mHasMore);
        }
    }

    private ArrayList<HashMap<String, String>> parseSearchResult(String strMsg) {
        ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String, String>>();
        try {
            // Null or empty input yields an empty list, which the view gets as a normal result
            // rather than an error.
            if (strMsg == null || strMsg.equals("")) {
                resList.clear();
                return resList;
            }
            JSONObject jsonObj = new JSONObject(strMsg);
            JSONArray jsonArray = jsonObj.getJSONArray("list");
            HashMap<String, String> map;
            for (int i = 0; i < jsonArray.length(); i++) {
                map = new HashMap<String, String>();
                JSONObject object = (JSONObject) jsonArray.get(i);
                Iterator iter = object.keys();
                while (iter.hasNext()) {
                    String key = iter.next().toString();
                    // Each value is stored through toString, so numbers become text and a JSON
                    // null becomes "null".
                    String value = object.get(key).toString();
                    map.put(key, value);
                }
                resList.add(map);
            }
        } catch (Exception e) {
        }
        return resList;
    }


    @Override
    public void onFailure(String result) {
        if (null != view) {
            view.hideLoading();
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }

    }

    private String buildSearchUrl(String keyWords, int rowNumber, boolean searchPaper) {
        String encodedKeyWords = keyWords;
        try {
            // Percent-encoding keeps spaces and non-ASCII words valid in the query. For example,
            // "a b" becomes "a+b".
            encodedKeyWords = URLEncoder.encode(keyWords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The sid resource is inserted as is, right after "?", so it must already be a key=value
        // query fragment.
        return "https://h5.newsapp.example/api/searchAll?" + context.getResources().getString(R.string.sid) + "&keyword=" + encodedKeyWords + "&rowNumber=" + rowNumber
                + "&hasPaper=" + (searchPaper ? 1 : 0);
    }


    /**
     * After this call, late callbacks find view null and do nothing.
     */
    public void detachView() {
        if (null != view) {
            view = null;
        }
        if (null != call) {
            call.cancel();
        }
    }

}
