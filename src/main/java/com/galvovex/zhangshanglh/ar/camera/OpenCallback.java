/*
 * Receives the open result, the preview texture, and the preview width and height.
 */
package com.galvovex.zhangshanglh.ar.camera;

import android.graphics.SurfaceTexture;

public interface OpenCallback {
    void onOpened(boolean success, SurfaceTexture texture, int previewWidth, int previewHeight);
}
