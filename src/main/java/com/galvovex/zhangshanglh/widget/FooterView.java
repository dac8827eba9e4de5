/*
 * A centered horizontal footer row with a small spinner followed by a text label. The child views
 * are created in code and are not exposed, so callers change the text, the spinner's visibility
 * and its tint only through the three setters.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的"更多/正在载入"：转圈进度与提示文字
 */
public class FooterView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp of padding on every side; the label gets half of it on its left as the gap after
        // the spinner.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        // The spinner is fixed at 20 dp square, for example 60 px at density 3.
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setProgressVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; GONE also removes the spinner's space, so the
        // text centers on its own.
        progressBar.setVisibility(visibility);
    }

    /**
     * 进度圈着色（主题色或灰色模式的灰）
     */
    public void setGrayColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
