/*
 * Base fragment that stores the attached Context in onAttach and the shared ApiRequester in
 * onCreate, so subclasses can use either only after those callbacks have run. initDatas is an
 * empty hook for subclasses. mListener stays null until setRelatedClickListener is called.
 */
package com.nornezo.nxgd.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nornezo.nxgd.listener.DetailListener;
import com.nornezo.nxgd.network.ApiRequester;

/**
 * 华数页面基类：上下文、接口请求和详情点击回调。
 */
public class BaseFragment extends Fragment {
    protected Context context;
    protected ApiRequester mApiService;
    protected DetailListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApiService = ApiRequester.getInstance();
    }

    protected void initDatas() {
    }

    public void setRelatedClickListener(DetailListener listener) {
        mListener = listener;
    }
}
