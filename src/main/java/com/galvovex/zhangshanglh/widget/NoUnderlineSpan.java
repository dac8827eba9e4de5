/*
 * Span that clears the paint's underline flag for the text it covers.
 */
package com.galvovex.zhangshanglh.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
