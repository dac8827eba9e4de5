/*
 * Process-wide singleton that stores the arguments of open() and forwards camera commands to
 * CameraHandler, acting as its CameraEvents listener. Whenever a camera opens or switches
 * successfully, the stored texture and preview callback are attached again and the preview starts.
 * Results are then relayed to the single CameraControllerCallback. Torch, close and surface events
 * are dropped. Calling open() again replaces all stored arguments.
 */
package com.galvovex.zhangshanglh.ar.camera.controller;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.galvovex.zhangshanglh.ar.camera.CameraEvents;
import com.galvovex.zhangshanglh.ar.camera.CameraHandler;
import com.galvovex.zhangshanglh.ar.camera.CameraParams;

/**
 * Drives CameraHandler for the AR preview: once the camera is open (or switched) it sets the
 * preview texture and frame callback and starts the preview. Results arrive on the camera thread.
 */
public class CameraController implements CameraEvents {
    private static final CameraController instance = new CameraController();

    /**
     * Kept from open(). switchCamera changes this same object, so the caller's params also see the
     * new camera id.
     */
    private CameraParams params;
    private SurfaceTexture surfaceTexture;
    private CameraControllerCallback callback;
    private Camera.PreviewCallback previewCallback;

    public static CameraController getInstance() {
        return instance;
    }

    public void open(CameraParams params, SurfaceTexture surfaceTexture, CameraControllerCallback callback,
                     Camera.PreviewCallback previewCallback) {
        this.params = params;
        this.surfaceTexture = surfaceTexture;
        this.callback = callback;
        this.previewCallback = previewCallback;
        // The fields are set first, so when onCameraOpened arrives, startOnTexture has the texture
        // and callback to use.
        CameraHandler.getInstance().open(params, this);
    }

    public void startPreview() {
        CameraHandler.getInstance().startPreview();
    }

    public void stopPreview() {
        CameraHandler.getInstance().stopPreview();
    }

    /** The camera focuses continuously when the params ask for auto focus. */
    public void focus() {
        if (callback != null) {
            // No camera call is made: the callback only learns whether the params ask for auto
            // focus, and gets false before open().
            callback.onFocus(params != null && params.isAutoFocus());
        }
    }

    /** Reopens with the other camera (ids 0 and 1). */
    public void switchCamera() {
        // Before open() there are no params, so nothing is switched.
        if (params == null) {
            return;
        }
        // Toggles between 0 and 1; any other id becomes 0.
        params.setCameraId(params.getCameraId() == 0 ? 1 : 0);
        CameraHandler.getInstance().setParameters(params);
    }

    private void startOnTexture() {
        CameraHandler handler = CameraHandler.getInstance();
        // The texture and frame callback are set before startPreview, so the first frames already
        // reach them.
        handler.setPreviewTexture(surfaceTexture);
        handler.setPreviewCallback(previewCallback);
        handler.startPreview();
    }

    @Override
    public void onCameraOpened(boolean result) {
        // On failure no preview is attempted, but the callback still hears the result.
        if (result) {
            startOnTexture();
        }
        if (callback != null) {
            callback.onCameraOpened(result);
        }
    }

    @Override
    public void onCameraSwitched(boolean result) {
        if (result) {
            startOnTexture();
        }
        if (callback != null) {
            callback.onCameraSwitched(result);
        }
    }

    @Override
    public void onPreviewStarted(boolean result) {
        if (callback != null) {
            callback.onPreviewStarted(result);
        }
    }

    @Override
    public void onPreviewStopped(boolean result) {
        if (callback != null) {
            callback.onPreviewStopped(result);
        }
    }

    /**
     * Events that CameraControllerCallback has no method for are ignored.
     */
    @Override
    public void onTorchOn(boolean result) {
    }

    @Override
    public void onTorchOff(boolean result) {
    }

    @Override
    public void onPreviewCallbackSet(boolean result) {
    }

    @Override
    public void onCameraClosed(boolean result) {
    }

    @Override
    public void onSurfaceTextureSet(boolean result) {
    }

    @Override
    public void onSurfaceHolderSet(boolean result) {
    }
}
