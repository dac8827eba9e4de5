/*
 * Shows a bottom popup with the descriptive fields of a VarietyDO: title, type, source, director,
 * description and update text. initView fills every field once from the constructor's arguments.
 * The window is full width and h pixels tall, and it takes neither focus nor outside touches, so
 * it closes through its exit button or a call to dismiss.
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
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.VarietyDO;

public class DetailDescriptionVarietyPopWindow extends PopupWindow {

    private View conTextView;
    private VarietyDO data;
    private AssetItemBean itemBean;

    public DetailDescriptionVarietyPopWindow(final Context mContext, VarietyDO varietyDO, int h, AssetItemBean item) {
        super();
        this.data = varietyDO;
        this.itemBean = item;
        conTextView = LayoutInflater.from(mContext).inflate(R.layout.wasu_pop_detail_about_variety, null, false);
        setContentView(conTextView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(h);
        setFocusable(false);
        setOutsideTouchable(false);

        initView();
    }

    private void initView() {
        TextView textView = conTextView.findViewById(R.id.tv_title);
        textView.setText(data.name);
        textView = conTextView.findViewById(R.id.tv_type);
        // An empty or null field falls back to a fixed 未知 placeholder, and the type and source
        // lines keep their label prefix.
        textView.setText(TextUtils.isEmpty(data.typestr) ? "类型：未知" : "类型：" + data.typestr);
        textView = conTextView.findViewById(R.id.tv_from);
        textView.setText(TextUtils.isEmpty(data.livename) ? "来源：未知" : "来源：" + data.livename);
        textView = conTextView.findViewById(R.id.tv_actor);
        // The director text is what goes into the tv_actor view.
        textView.setText(TextUtils.isEmpty(data.director) ? "未知" : data.director);
        textView = conTextView.findViewById(R.id.tv_description);
        textView.setText(TextUtils.isEmpty(data.desc) ? "" : data.desc);

        textView = conTextView.findViewById(R.id.tv_update);
        // The variety's own series text is used only when it is longer than three characters;
        // otherwise the item bean's series is used, or a blank string.
        if (null != data.series && data.series.length() > 3) {
            textView.setText(data.series);
        } else {
            textView.setText(TextUtils.isEmpty(itemBean.series) ? "" : itemBean.series);
        }

        conTextView.findViewById(R.id.rl_btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button reuses the show/dismiss toggle, and because the popup is showing
                // when the button is clicked, the click dismisses it.
                showPopupWindow(v);
            }
        });
    }

    public void showPopupWindow(View v) {
        // Toggles visibility: shows the popup at the bottom of v's window when it is hidden, and
        // dismisses it when it is showing.
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }

    }
}
