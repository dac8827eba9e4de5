/*
 * Subclass of MotionEventWrapper that reads per-pointer coordinates straight from the wrapped
 * MotionEvent by index, so getPointerX and getPointerY skip the base class's single-pointer index
 * check.
 */
package com.galvovex.zhangshanglh.view.ru.truba.touchgallery.TouchView;

import android.view.MotionEvent;

/**
 * Implements the API that carries the multi-pointer stuff
 */
@SuppressWarnings("deprecation")
public class MultiPointerMotionEvent extends MotionEventWrapper {

    protected MultiPointerMotionEvent(MotionEvent event) {
        super(event);
    }

    @Override
    public float getPointerX(int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Override
    public float getPointerY(int pointerIndex) {
        return event.getY(pointerIndex);
    }

}
