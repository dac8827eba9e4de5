/*
 * A single-line TextView whose marquee keeps scrolling without real focus.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行走马灯文字：始终视为获得焦点，使跑马灯一直滚动
 */
public class MarQueeTextView extends AppCompatTextView {

    public MarQueeTextView(Context context) {
        this(context, null);
    }

    public MarQueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee runs only for a focused view, so always reporting focus keeps it moving even
        // while another view holds focus.
        return true;
    }
}
