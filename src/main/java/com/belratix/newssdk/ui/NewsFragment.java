/*
 * Base fragment for the news pages. It captures the context in onCreate and exposes url, query and
 * search-type getters that subclasses read. Its own onCreateView returns null, so it shows nothing
 * unless a subclass overrides that method.
 */
package com.belratix.newssdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belratix.newssdk.util.Logger;

/**
 * 新闻Fragment基类
 *
 */
public class NewsFragment extends Fragment {

    /**
     * Set from getContext in onCreate, so subclasses must call super.onCreate before using it.
     */
    protected Context context; //上下文对象
    /**
     * These three are only read through the getters below; this class has no setter for them.
     */
    private String url;
    private String queryStr;
    private String searchType;

    public String getUrl() {
        Logger.log("NewsAFragment url");
        return url;
    }

    /**
     * Only logs the argument; nothing is stored.
     */
    public void setDefaultMenuId(String searchMenuId) {
        Logger.log("NewsAFragment setDefaultMenuId=" + searchMenuId);
    }

    public String getSearchType() {
        Logger.log("NewsAFragment getSearchType=" + searchType);
        return searchType;
    }

    public String getQueryStr() {
        Logger.log("NewsAFragment getQueryStr="+queryStr);
        return queryStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Logger.log("NewsAFragment onCreate...");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("NewsAFragment onCreateView...");
        // A null view means this fragment has no UI of its own.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
