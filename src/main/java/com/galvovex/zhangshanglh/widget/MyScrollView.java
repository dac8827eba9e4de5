/*
 * ScrollView that claims a touch sequence only when its own interception logic agrees and a
 * gesture detector judges the scroll mainly vertical, so horizontal swipes stay with child views.
 * The direction flag is shared between the intercept method and the detector's listener and is
 * reset to vertical when a touch ends.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private GestureDetector gestureDetector;
    private boolean verticalScrollable = true;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new ScrollGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean hasSunDown = super.onInterceptTouchEvent(ev);

        //在触摸结束后恢复滚动性
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            verticalScrollable = true;
        }

        // The detector sees every event; interception also needs ScrollView's own consent.
        boolean isVertical = gestureDetector.onTouchEvent(ev);
        // Both must be true; a horizontal first scroll makes the detector return false for the
        // rest of the gesture.
        return hasSunDown && isVertical;
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (verticalScrollable) { //首次判定滚动方向
                // The direction is judged only while the flag is still true; once a move is more
                // horizontal, for example distanceX 12 against distanceY 5, it stays false until
                // ACTION_UP. Equal distances count as vertical.
                verticalScrollable = Math.abs(distanceY) >= Math.abs(distanceX);
            }
            return verticalScrollable;
        }
    }

}
