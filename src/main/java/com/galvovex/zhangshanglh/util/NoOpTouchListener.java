/*
 * Touch listener that returns false, leaving every event unconsumed for normal view handling.
 */
package com.galvovex.zhangshanglh.util;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
	@Override
    public boolean onTouch(View v, MotionEvent event) {
    	return false;
    }
}
