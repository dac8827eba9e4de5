package com.galvovex.zhangshanglh.ar.camera.controller;

/**
 * Results of the camera operations CameraController runs; each reports whether it succeeded.
 */
public interface CameraControllerCallback {
    void onCameraOpened(boolean result);

    void onCameraSwitched(boolean result);

    void onPreviewStarted(boolean result);

    void onFocus(boolean result);

    void onPreviewStopped(boolean result);
}
