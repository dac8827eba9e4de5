/*
 * Shows a short-duration toast with the given text in one call.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示消息
 */
public class MessageToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
