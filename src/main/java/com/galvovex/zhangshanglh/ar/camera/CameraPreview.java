/*
 * Front end that callers use to drive the camera. Each request stores the caller's callback and
 * forwards the request to the CameraController singleton; the controller's results are routed back
 * to whichever callback was stored last. It also receives raw preview frames and passes them to
 * the FrameListener, together with the preview size held in its CameraParams.
 */
package com.galvovex.zhangshanglh.ar.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.galvovex.zhangshanglh.ar.camera.controller.CameraController;
import com.galvovex.zhangshanglh.ar.camera.controller.CameraControllerCallback;
import com.galvovex.zhangshanglh.ar.frame.FrameListener;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class CameraPreview implements CameraControllerCallback, Camera.PreviewCallback {
    private static final String TAG = CameraPreview.class.getSimpleName();

    /**
     * Created with defaults on the first openCamera and reused by every later open.
     */
    private CameraParams params;
    private SurfaceTexture surfaceTexture;

    /**
     * 回调
     */
    private FrameListener frameCallback;
    /**
     * Each callback field keeps only the latest callback passed in, so a second request made
     * before the first completes sends the first result to the new callback.
     */
    private OpenCallback openCallback;
    private SwitchCallback switchCallback;
    private ResultCallback startCallback;
    private ResultCallback stopCallback;
    private ResultCallback focusCallback;

    private Camera.Size previewSize;

    /**
     * 打开摄像头
     * @param sourceTexture
     * @param callback
     */
    public void openCamera(SurfaceTexture sourceTexture, OpenCallback callback) {
        this.openCallback = callback;
        this.surfaceTexture = sourceTexture;

        if (null == this.params) {
            this.params = new CameraParams();
        }
        CameraController.getInstance().open(this.params, this.surfaceTexture, this, this);
    }

    /**
     * 停止预览
     * @param callback
     * @param saveLastPreview
     */
    public void stopPreview(ResultCallback callback, boolean saveLastPreview){
        this.stopCallback = callback;
        CameraController.getInstance().stopPreview();
    }

    /**
     * 开始预览
     * @param callback
     */
    public void startPreview(ResultCallback callback){
        this.startCallback = callback;
        CameraController.getInstance().startPreview();
    }

    /**
     * 设置焦点
     * @param callback
     */
    public void setFocusCallback(ResultCallback callback) {
        this.focusCallback = callback;
        CameraController.getInstance().focus();
    }

    /**
     * 转换相机
     * @param callback
     */
    public void switchCamera(SwitchCallback callback) {
        this.switchCallback = callback;
        CameraController.getInstance().switchCamera();
    }

    @Override
    public void onCameraOpened(boolean result) {
        // The reported size comes from params, not from the camera; if either the callback or
        // params is missing, the result is dropped.
        if ((null != this.openCallback) && (null != this.params)) {
            this.openCallback.onOpened(result, this.surfaceTexture,
                    this.params.getPreviewWidth(), this.params.getPreviewHeight());
        }
    }

    @Override
    public void onCameraSwitched(boolean result) {
        if ((null != this.switchCallback) && (null != this.params)) {
            // backCamera is true exactly when params holds camera id 0.
            this.switchCallback.onSwitched(result, (0 == this.params.getCameraId()));
        }
    }

    @Override
    public void onPreviewStarted(boolean result) {
        if (null != this.startCallback) {
            this.startCallback.onResult(result);
        }
    }

    @Override
    public void onFocus(boolean result) {
        if (null != this.focusCallback) {
            this.focusCallback.onResult(result);
        }
    }

    @Override
    public void onPreviewStopped(boolean result) {
        if (null != this.stopCallback) {
            this.stopCallback.onResult(result);
        }
    }


    /**
     * Forwards each frame with the width and height from params. On the first frame it also
     * records the size the camera reports; if that read throws, the field stays null and the read
     * is retried on the next frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Logger.verbose(TAG, "onPreviewFrame");
        if (null != this.frameCallback) {
            this.frameCallback.onFrame(data, this.params.getPreviewWidth(),
                    this.params.getPreviewHeight());
        }

        try { //记录摄像头实际预览尺寸
            if (null == this.previewSize) {
                this.previewSize = camera.getParameters().getPreviewSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreviewCallback(FrameListener previewCallback) {
        this.frameCallback = previewCallback;
    }
}
