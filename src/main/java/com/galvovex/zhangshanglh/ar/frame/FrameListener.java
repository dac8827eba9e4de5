/*
 * Receives each preview frame's raw bytes, with its width and height.
 */
package com.galvovex.zhangshanglh.ar.frame;

public interface FrameListener {
    void onFrame(byte[] bytes, int width, int height);
}
