/*
 * Text view that, once a click listener is set, wraps every web-URL match in its text in a
 * clickable span that reports that match. Without a listener, text is set unchanged.
 */
package com.galvovex.zhangshanglh.widget.autoLinkTextView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

/**
 * 自动识别文字中的网址，点击网址时回调 AutoLinkClickListener
 */
public class AutoLinkTextView extends AppCompatTextView {

    private AutoLinkClickListener autoLinkClickListener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLinkOnClickListener(AutoLinkClickListener listener) {
        this.autoLinkClickListener = listener;
        // Sets the current text again so links in text set earlier become clickable.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The constructors' setText calls also take this path, because the listener field is still
        // null at that point.
        if (text == null || autoLinkClickListener == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String matchedText = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Spans stay in the text after the listener is cleared, because getText
                    // returns the spanned text, so the tap checks again.
                    if (autoLinkClickListener != null) {
                        autoLinkClickListener.onAutoLinkClick(AutoLinkMode.MODE_URL, matchedText);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Taps reach a ClickableSpan only through this movement method. The nested setText call
        // finds it already installed and does not recurse again, and the line below sets the final
        // text.
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            // setMovementMethod sets the text again, which comes back here
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
