/*
 * Called by the renderer. onSurfaceCreated and onTargetReady come together, once per callback,
 * with the fixed camera size and the first screen size. onSurfaceChanged comes on each later
 * resize.
 */
package com.galvovex.zhangshanglh.ar.draw;

import android.graphics.SurfaceTexture;

/**
 * ArRenderer's surfaces: the camera texture once the GL surface exists, the target texture the AR
 * engine draws into, and later size changes of the screen surface.
 */
public interface ArSurfaceCallback {
    void onSurfaceCreated(SurfaceTexture cameraSurface, int cameraWidth, int cameraHeight);

    void onTargetReady(SurfaceTexture targetSurface, SurfaceTexture.OnFrameAvailableListener frameListener,
                       int screenWidth, int screenHeight);

    void onSurfaceChanged(SurfaceTexture targetSurface, int screenWidth, int screenHeight);
}
