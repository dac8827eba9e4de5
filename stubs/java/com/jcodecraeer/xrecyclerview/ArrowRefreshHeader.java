// Stand-in for XRecyclerView's com.jcodecraeer.xrecyclerview.ArrowRefreshHeader: the pull-to-refresh header row (spinner, state text, last refresh time).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView statusView;
    private final TextView timeView;
    private final SharedPreferences prefs;
    private final int refreshHeight;
    private String columnKey = "";
    private int state = STATE_NORMAL;

    ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        prefs = context.getSharedPreferences("xrecyclerview_refresh_time", Context.MODE_PRIVATE);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        // Only a spinner is drawn here, while XRecyclerView's header also shows an arrow that
        // turns once the pull passes the refresh height.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.setPadding(pad, 0, 0, 0);
        statusView = new TextView(context);
        timeView = new TextView(context);
        timeView.setTextSize(12);
        texts.addView(statusView);
        texts.addView(timeView);
        content.addView(texts);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        refreshHeight = Math.max(content.getMeasuredHeight(), (int) (60 * getResources().getDisplayMetrics().density));
        setState(STATE_NORMAL);
    }

    /** Describes how long ago the given time was, e.g. "5分钟前". */
    public static String friendlyTime(Date time) {
        long seconds = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        if (days < 365) {
            return days / 30 + "个月前";
        }
        return days / 365 + "年前";
    }

    void setColumnKey(String columnKey) {
        this.columnKey = columnKey == null ? "" : columnKey;
        setState(state);
    }

    void setProgressColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
        if (state == STATE_RELEASE_TO_REFRESH) {
            statusView.setText("释放立即刷新");
        } else if (state == STATE_REFRESHING) {
            statusView.setText("正在刷新...");
        } else {
            statusView.setText("下拉刷新");
        }
        long last = prefs.getLong(columnKey, 0);
        timeView.setText(last == 0 ? "" : "上次更新：" + friendlyTime(new Date(last)));
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** Follows the finger while pulling down; past the refresh height the header asks to be released. */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state < STATE_REFRESHING) {
                setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On release: returns true when the pull went far enough to start a refresh. */
    boolean releaseAction() {
        boolean start = state == STATE_RELEASE_TO_REFRESH;
        if (start) {
            setState(STATE_REFRESHING);
        }
        setVisibleHeight(state == STATE_REFRESHING ? refreshHeight : 0);
        return start;
    }

    void showRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(refreshHeight);
    }

    /** Records the refresh time under the current column and folds the header away. */
    void refreshComplete() {
        prefs.edit().putLong(columnKey, System.currentTimeMillis()).apply();
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
