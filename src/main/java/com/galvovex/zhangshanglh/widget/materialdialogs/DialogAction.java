/*
 * Tells callbacks which dialog button was pressed.
 */
package com.galvovex.zhangshanglh.widget.materialdialogs;

/**
 * 对话框按钮
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
