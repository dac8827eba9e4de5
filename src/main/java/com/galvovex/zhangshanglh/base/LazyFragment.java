/*
 * Base fragment that inflates getLayoutId, binds ButterKnife views, hands arguments to
 * parseArguments and turns lifecycle and user-visible-hint changes into lazy loading. Whichever of
 * onActivityCreated or the first setUserVisibleHint(true) comes first triggers loadData once
 * through the shared first_load flag. Later visibility changes call onVisible or onInvisible,
 * except that the first onResume and the first hide are swallowed.
 */
package com.galvovex.zhangshanglh.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglhCommon.log.Logger;


/**
 * Fragment基类
 */
public abstract class LazyFragment extends Fragment {
    protected Context context = null;//上下文
    public Activity activity = null;//activity
    /**
     * Static, so all instances share it; each onCreate overwrites it with its own simple class
     * name, and it serves as the log tag.
     */
    protected static String fragmentName="null";//子类的名称

    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.info(fragmentName,fragmentName+"onAttach(Context context)");
        activity = getActivity();
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.info(fragmentName,fragmentName+"onAttach(Activity activity)");
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentName=getClass().getSimpleName();
        //解析参数
        if(getArguments()!=null) {
            parseArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs after ButterKnife has bound the fields in onCreateView, so bound views
        // are usable there.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // first_load is shared with setUserVisibleHint, so loadData runs only on whichever path
        // arrives first.
        if(first_load){
            first_load=false;
            //懒加载
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, because the initial load already covers first display and
        // onVisible would otherwise run one extra time.
        if(skip_first_resume){
            skip_first_resume=false;
            return;
        }
        // Only fragments currently marked visible to the user get onVisible; off-screen pages that
        // are resumed stay silent.
        if(getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (first_load) {
                first_load = false;
                //第一次可见时懒加载
                lazyLoad();
            } else {
                onVisible();
            }
        } else if (first_hide) {
            first_hide = false;
            onFirstHidden();
        } else {
            onInvisible();
        }
    }

    /**
     * 用于替代onResume(),与onResume()调用时机不同。且onResume()始终会被调用，不管其处于屏幕内还是屏幕外。
     */
    protected abstract void onVisible();

    /**
     * Fragment不可见时回调
     */
    protected abstract void onInvisible();

    //解析getArguments()传入的参数
    protected abstract void parseArguments(Bundle bundle);

    protected abstract int getLayoutId();

    /**
     *
     * 控件的查找赋值，事件的监听，都放在该方法中进行
     */
    protected abstract void initViews();

    private boolean skip_first_resume=true;//跳过第一次onResume，否则会多调一次onVisible()
    private boolean first_load=true;
    private boolean first_hide = true;//是否第一次隐藏
    private boolean isNeedLoad=true;//是否需要加载

    /**
     *
     * 数据的加载，都放在该方法中进行
     */
    protected abstract void loadData();

    // 预留 懒加载
    private synchronized void lazyLoad() {
        // loadData runs when isNeedLoad is true; otherwise the flag is only reset to true for the
        // next call.
        if (isNeedLoad) {
            loadData();
        } else {
            isNeedLoad = true;
        }
    }

    private void onFirstHidden() {
    }


}
