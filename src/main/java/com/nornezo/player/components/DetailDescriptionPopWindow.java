/*
 * Bottom popup that shows an RDJJDO's title, type, area, actors, description and update text. All
 * the text is set once in the constructor, so later changes to the data object do not appear in an
 * open popup.
 */
package com.nornezo.player.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.RDJJDO;

/**
 * 影片/剧集简介弹窗，高度 h，布局同综艺简介；点退出按钮关闭。
 */
public class DetailDescriptionPopWindow extends PopupWindow {

    private View conTextView;
    private RDJJDO data;

    public DetailDescriptionPopWindow(Context mContext, RDJJDO detail, int h) {
        super();
        this.data = detail;
        conTextView = LayoutInflater.from(mContext).inflate(R.layout.wasu_pop_detail_about_variety, null, false);
        setContentView(conTextView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(h);
        // Neither focusable nor closed by outside touches, so the page beneath keeps receiving
        // input. Only the exit button or a second showPopupWindow call closes the popup.
        setFocusable(false);
        setOutsideTouchable(false);

        initView();
    }

    private void initView() {
        TextView textView = conTextView.findViewById(R.id.tv_title);
        textView.setText(data.name);
        textView = conTextView.findViewById(R.id.tv_type);
        // An empty or null type, area or actor shows the 未知 fallback. An empty description or
        // series shows blank text.
        textView.setText(TextUtils.isEmpty(data.type) ? "类型：未知" : "类型：" + data.type);
        textView = conTextView.findViewById(R.id.tv_from);
        textView.setText(TextUtils.isEmpty(data.area) ? "地区：未知" : "地区：" + data.area);
        textView = conTextView.findViewById(R.id.tv_actor);
        textView.setText(TextUtils.isEmpty(data.actor) ? "未知" : data.actor);
        textView = conTextView.findViewById(R.id.tv_description);
        textView.setText(TextUtils.isEmpty(data.desc) ? "" : data.desc);
        textView = conTextView.findViewById(R.id.tv_update);
        textView.setText(TextUtils.isEmpty(data.series) ? "" : data.series);

        // The exit button is looked up in the same inflated layout, so
        // wasu_pop_detail_about_variety must contain rl_btn_exit.
        conTextView.findViewById(R.id.rl_btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 未显示时在 v 所在窗口底部弹出，否则关闭。
     */
    public void showPopupWindow(View v) {
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }
}
