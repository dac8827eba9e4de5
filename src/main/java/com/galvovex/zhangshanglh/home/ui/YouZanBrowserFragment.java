/*
 * Owns the Youzan browser view for subclasses. onCreateView inflates the subclass's layout and
 * finds the browser by the subclass's view id, and pause and resume are passed on to it.
 * getBrowser returns the browser only between onCreateView and onDestroyView; outside that window
 * it returns null.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.youzan.androidsdkx5.YouzanBrowser;

public abstract class YouZanBrowserFragment extends BaseAccountFragment {

    private YouzanBrowser browser;
    private boolean browserReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A browser left from an earlier view creation is destroyed before a new layout is
        // inflated, so one instance is live at a time.
        if(this.browser != null) {
            this.browser.destroy();
        }
        View contentView = inflater.inflate(getBrowserLayoutId(), container, false);
        this.browser = (YouzanBrowser) contentView.findViewById(getBrowserViewId());
        this.browserReady = true;
        return contentView;
    }

    @Override
    public void onPause(){
        super.onPause();
        this.browser.onPause();
    }

    @Override
    public void onResume(){
        this.browser.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        this.browserReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The browser is destroyed only here or on the next onCreateView. onDestroyView just hides
        // it from getBrowser.
        if(this.browser != null) {
            this.browser.destroy();
            this.browser = null;
        }
        super.onDestroy();
    }

    public YouzanBrowser getBrowser() {
        return this.browserReady ? this.browser : null;
    }

    protected abstract int getBrowserLayoutId();

    protected abstract int getBrowserViewId();
}
