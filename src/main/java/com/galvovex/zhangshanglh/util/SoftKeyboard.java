/*
 * Pairs one view with the input method service from that view's context so callers can show or
 * hide the soft keyboard for it; instances are created through forView.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘帮助类
 */

public class SoftKeyboard {
    private final InputMethodManager inputMethodManager;
    private final View view;

    private SoftKeyboard(View view, InputMethodManager inputMethodManager) {
        this.view = view;
        this.inputMethodManager = inputMethodManager;
    }

    public static SoftKeyboard forView(View view) {
        return new SoftKeyboard(view,
                (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public void showKeyboard() {
        inputMethodManager.showSoftInput(view, 0);
    }

    public void hideKeyboard() {
        // Hiding uses the view's window token, so the view must be attached to a window for the
        // request to reach it.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
