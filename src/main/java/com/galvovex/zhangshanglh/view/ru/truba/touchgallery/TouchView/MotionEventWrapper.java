package com.galvovex.zhangshanglh.view.ru.truba.touchgallery.TouchView;

import android.view.MotionEvent;

/**
 * Incredibly hackky wrapper for the MotionEvent class. This wrapper was required in order to support
 * the pre-Eclair versions of android.
 */
public class MotionEventWrapper {
    protected MotionEvent event;

    protected MotionEventWrapper(MotionEvent event) {
        this.event = event;
    }

    /**
     * Constructing MultiPointerMotionEvent makes the VM verify that class. Where the indexed
     * MotionEvent getters are absent, this throws VerifyError, which is caught here.
     */
    public static MotionEventWrapper create(MotionEvent event) {
        try {
            // this is the only way we have of knowing whether the MultiPointerMotionEvent will
            // work or not, alas
            return new MultiPointerMotionEvent(event);
        } catch(VerifyError v) {
            // The fallback reports only the primary pointer.
            return new MotionEventWrapper(event);
        }
    }

    public int getAction() { return event.getAction(); }

    public float getX() { return event.getX(); }

    public float getPointerX(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return getX();
    }

    public float getY() { return event.getY(); }

    public float getPointerY(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return getY();
    }

    /**
     * Only index 0 and below pass. Any positive index throws, because this wrapper has a single
     * pointer.
     */
    private void checkPointerIndex(int pointerIndex) {
        if(pointerIndex > 0) throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
    }

}
