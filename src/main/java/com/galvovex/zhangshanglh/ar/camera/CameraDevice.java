/*
 * Wraps one android.hardware.Camera in a lazily created singleton and turns each camera call into
 * a boolean result instead of an exception. The expected order is openCamera, then
 * applyParameters, then a preview target and callback, then startPreview. Most calls made before a
 * successful openCamera hit a null camera and report false. release frees the hardware and drops
 * the singleton, so the next getInstance builds a fresh object with no camera.
 */
package com.galvovex.zhangshanglh.ar.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.galvovex.zhangshanglhCommon.log.Logger;

class CameraDevice {
    private static final String TAG = CameraDevice.class.getSimpleName();

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile CameraDevice instance;
    private Camera camera = null;
    /**
     * Id of the camera last requested by openCamera; the torch methods read it to skip
     * front-facing cameras.
     */
    private int cameraId;

    private CameraDevice() {
    }

    public static CameraDevice getInstance() {
        if (null == instance) {
            synchronized(CameraDevice.class) {
                if (null == instance) {
                    instance = new CameraDevice();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Makes up to three attempts to open the camera whose id is in params, sleeping 50 ms after
     * each failure. It returns true as soon as an attempt succeeds and false if all three throw.
     */
    public boolean openCamera(CameraParams params) {
        boolean errorHappened = true;
        byte retryCount = 3;

        for(int i = 0; i < retryCount && errorHappened; ++i) {
            errorHappened = false;

            try {
                this.cameraId = params.getCameraId();
                this.camera = Camera.open(this.cameraId);
            } catch (Exception e) {
                e.printStackTrace();
                errorHappened = true;

                // Camera.open threw, so the field still holds whatever camera an earlier call
                // stored, and that camera is released before the retry.
                try {
                    if (null != this.camera) {
                        this.camera.release();
                    }

                    Thread.sleep(50L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return !errorHappened;
    }

    /**
     * Reads the current hardware parameters and may let CameraUtils replace the requested sizes
     * and frame rate with supported ones. It then writes preview size, frame rate, picture size
     * and focus into the parameters, sets the orientation and commits with setParameters. Any
     * exception, including one from a null camera, yields false.
     */
    public boolean applyParameters(CameraParams params) {
        boolean errorHappened = true;

        try {
            Camera.Parameters hwParams = this.camera.getParameters();
            // configure must run first because it rewrites the sizes and frame rate inside params,
            // and the setters below read them from there.
            if (params.isAdjustPreviewSize()) {
                CameraUtils.configure(params, hwParams);
            }

            hwParams.setPreviewSize(params.getPreviewWidth(), params.getPreviewHeight());
            hwParams.setPreviewFrameRate(params.getFrameRate());
            hwParams.setPictureSize(params.getPictureWidth(), params.getPictureHeight());
            if (params.isAutoFocus()) {
                CameraUtils.setContinuousFocus(hwParams);
            }

            this.camera.setDisplayOrientation(params.getDisplayOrientation());
            this.camera.setParameters(hwParams);
            errorHappened = false;
        } catch (Exception e) {
            e.printStackTrace();
            errorHappened = true;
        }

        return !errorHappened;
    }

    public boolean setPreviewTexture(SurfaceTexture texture) {
        boolean success = false;

        try {
            this.camera.setPreviewTexture(texture);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    public boolean setPreviewDisplay(SurfaceHolder holder) {
        boolean success = false;

        try {
            this.camera.setPreviewDisplay(holder);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    public boolean setPreviewCallback(Camera.PreviewCallback callback) {
        boolean success = false;
        // A missing camera is checked here rather than caught, so false means no camera was open.
        if (null != this.camera) {
            this.camera.setPreviewCallback(callback);
            success = true;
        }

        return success;
    }

    /**
     * Registers the callback and queues three frame buffers sized from the preview size the camera
     * reports, at NV21's 12 bits per pixel. For 1280x720, each buffer is 1280 * 720 * 12 / 8 =
     * 1,382,400 bytes.
     */
    public boolean setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        boolean success = false;
        if (null != this.camera) {
            this.camera.setPreviewCallbackWithBuffer(cb);
            Camera.Size size = this.camera.getParameters().getPreviewSize();
            int buffSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;

            for(int i = 0; i < 3; ++i) {
                byte[] buffer = new byte[buffSize];
                this.camera.addCallbackBuffer(buffer);
            }

            success = true;
        }

        return success;
    }

    public boolean startPreview() {
        Logger.verbose(TAG, "startPreview !!!");
        boolean errorHappened = true;

        try {
            this.camera.startPreview();
            errorHappened = false;
        } catch (Exception e) {
            e.printStackTrace();
            errorHappened = true;
        }

        return !errorHappened;
    }

    public boolean stopPreview() {
        Logger.verbose(TAG, "stopPreview");
        boolean errorHappened = true;

        try {
            this.camera.stopPreview();
            errorHappened = false;
        } catch (Exception e) {
            e.printStackTrace();
            errorHappened = true;
        }

        return !errorHappened;
    }

    /**
     * Returns true only when a camera that is not front-facing changes its flash mode to torch. A
     * front camera, a mode already at torch, or any exception gives false.
     */
    public boolean torchOn() {
        boolean errorHappened = true;

        try {
            if (!CameraUtils.isFrontCamera(this.cameraId)) {
                Camera.Parameters cameraParameters = this.camera.getParameters();
                if (!"torch".equals(cameraParameters.getFlashMode())) {
                    cameraParameters.setFlashMode("torch");
                    this.camera.setParameters(cameraParameters);
                    errorHappened = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorHappened = true;
        }

        return !errorHappened;
    }

    /**
     * Mirrors torchOn: it returns true only when a non-front camera's flash mode changes to off.
     */
    public boolean torchOff() {
        boolean errorHappened = true;

        try {
            if (!CameraUtils.isFrontCamera(this.cameraId)) {
                Camera.Parameters cameraParameters = this.camera.getParameters();
                if (!"off".equals(cameraParameters.getFlashMode())) {
                    cameraParameters.setFlashMode("off");
                    this.camera.setParameters(cameraParameters);
                    errorHappened = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorHappened = true;
        }

        return !errorHappened;
    }

    /**
     * Releases the hardware if a camera is open, and clears the singleton in every case, so
     * CameraHandler's next getInstance yields a new device.
     */
    public void release() {
        if (null != this.camera) {
            this.camera.release();
            this.camera = null;
        }

        clearInstance();
    }
}
