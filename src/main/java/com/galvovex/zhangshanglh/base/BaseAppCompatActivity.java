/*
 * Gives subclasses a fixed startup sequence. onCreate optionally hides the navigation bar and
 * plays the enter animation, calls super.onCreate, and hands the intent extras to
 * handleIntentExtras. It then sets and binds the content view from getLayoutId, registers with
 * ActivityCollector, enables left-edge swipe-back, and runs initView then initData. Because
 * handleIntentExtras runs before the layout is set, bound view fields are still unset there, while
 * initView and initData see them bound. finish and onDestroy both remove the activity from the
 * collector.
 */
package com.galvovex.zhangshanglh.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.swipeBack.SwipeBackActivity;
import com.galvovex.zhangshanglh.swipeBack.SwipeBackLayout;

public abstract class BaseAppCompatActivity extends SwipeBackActivity {


    /**
     * Static, so every instance shares it; each onCreate overwrites it, along with TAG and
     * TAG_LOG, with the creating subclass's simple name.
     */
    protected static String simpleClassName = null;
    /** Log tags: the same name as simpleClassName, for callers outside the subclasses. */
    public static String TAG = null;
    public static String TAG_LOG = null;
    public ReaderApplication readApp = null;
    protected Context activityContext = null;

    private SwipeBackLayout swipeBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (shouldHideNavigationBar()) {
            hideNavigationBar();
        }

        if (shouldAnimateEnter()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // A launch with no extras gets an empty Bundle, so handleIntentExtras never receives null.
        if (extras == null) {
            extras = new Bundle();
        }
        handleIntentExtras(extras);

        activityContext = this;
        if (readApp == null) {
            readApp = (ReaderApplication) getApplication();
        }
        simpleClassName = getClass().getSimpleName();
        TAG = TAG_LOG = simpleClassName;

        // A subclass returning 0 gets an IllegalArgumentException here, after its extras were
        // handled but before it is registered or its views are initialised.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        ActivityCollector.getInstance().addActivity(this);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        initView();
        initData();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the layout's views exist when ButterKnife looks
        // them up; any later call to setContentView binds again.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The activity leaves the collector through finish() or onDestroy().
        ActivityCollector.getInstance().removeActivity(this);
        if (shouldAnimateExit()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void handleIntentExtras(Bundle extras);

    // 获取全局的application类
    public ReaderApplication getBaseApplication() {
        // Falls back to getApplication when readApp is still null, for calls made before onCreate
        // has set it.
        if (readApp == null) {
            return (ReaderApplication) getApplication();
        }
        return readApp;
    }

    protected boolean shouldHideNavigationBar() {
        return false;
    }

    protected boolean shouldAnimateEnter() {
        return true;
    }

    protected boolean shouldAnimateExit() {
        return true;
    }

    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    public void hideNavigationBar() {
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        // From KITKAT up, a further flag bit given as a raw value is added; on older versions the
        // low-profile flag is added instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            uiFlags |= 0x00001000;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

}
