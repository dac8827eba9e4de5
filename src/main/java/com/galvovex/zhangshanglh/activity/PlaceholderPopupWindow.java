/*
 * A PopupWindow subclass that adds no members and behaves exactly like PopupWindow.
 */
package com.galvovex.zhangshanglh.activity;

import android.widget.PopupWindow;

public class PlaceholderPopupWindow extends PopupWindow {
}
