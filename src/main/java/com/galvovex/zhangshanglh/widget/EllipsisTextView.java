/*
 * Reports once, just before the first draw, whether the text's last line was ellipsized and how
 * many characters were cut. Each constructor registers a pre-draw listener that removes itself and
 * calls checkEllipsis. A listener must therefore be set before that first draw, or nothing is ever
 * reported.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

public class EllipsisTextView extends TypefaceTextView {
    private EllipsisListener listener;

    public EllipsisTextView(Context context) {
        super(context);
        registerPreDrawListener();
    }

    private void registerPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                checkEllipsis();
                // Returning false cancels the current drawing pass.
                return false;
            }
        });
    }

    private void checkEllipsis() {
        if (null == listener) {
            return;
        }
        Layout layout = getLayout();
        int lineCount = getLineCount();
        if (lineCount > 0) {
            // Only the last laid-out line is inspected. A count of 0 is reported as not
            // ellipsized, and a layout with no lines reports nothing.
            int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
            if (ellipsisCount > 0) {
                listener.onEllipsisStateChanged(true, ellipsisCount);
                return;
            }
            listener.onEllipsisStateChanged(false, ellipsisCount);
        }
    }

    public void setOnEllipsisListener(EllipsisListener listener) {
        this.listener = listener;
    }

    public interface EllipsisListener {
        void onEllipsisStateChanged(boolean isEllipsized, int ellipsisCount);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerPreDrawListener();
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerPreDrawListener();
    }
}
