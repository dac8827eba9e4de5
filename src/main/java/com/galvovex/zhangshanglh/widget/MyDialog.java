/*
 * A Dialog whose content is a caller-built view and whose window size is set once, at
 * construction.
 */
package com.galvovex.zhangshanglh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以给定视图为内容的对话框；宽高大于 0 时按给定尺寸，否则按内容
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sizes are in pixels; width 0 with height 600 gives a window as wide as its content
            // and 600 px tall.
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
