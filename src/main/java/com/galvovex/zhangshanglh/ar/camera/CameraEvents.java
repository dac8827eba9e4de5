/*
 * Receives the outcome of each camera step that CameraHandler runs. Each method gets a success
 * flag, and CameraHandler calls them from its camera thread.
 */
package com.galvovex.zhangshanglh.ar.camera;

public interface CameraEvents {
    void onTorchOn(boolean result);
    void onTorchOff(boolean result);
    void onCameraOpened(boolean result);
    void onPreviewStarted(boolean result);
    void onPreviewStopped(boolean result);
    void onPreviewCallbackSet(boolean result);
    void onCameraClosed(boolean result);
    void onCameraSwitched(boolean result);
    void onSurfaceTextureSet(boolean result);
    void onSurfaceHolderSet(boolean result);
}
