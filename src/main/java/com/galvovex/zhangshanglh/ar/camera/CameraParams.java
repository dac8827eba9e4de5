/*
 * Mutable set of camera settings, with defaults of camera 0, 1280x720 preview and picture, 30 fps,
 * 90 degree orientation and autofocus on. Only the camera id, the sizes and the frame rate have
 * setters. CameraUtils.configure overwrites the sizes and frame rate with supported values.
 */
package com.galvovex.zhangshanglh.ar.camera;

public class CameraParams {
    private int cameraId = 0;
    private boolean adjustPreviewSize = true;

    private boolean keepAspectRatio = true;
    /**
     * Largest allowed gap between width/height ratios. Against a 1280x720 request (1.778),
     * 1920x1080 (1.778) passes and 640x480 (1.333) is rejected.
     */
    private double aspectTolerance = 0.05D;
    private int previewWidth = 1280;
    private int previewHeight = 720;
    /**
     * false makes the preview search try widths at or below the request first.
     */
    private boolean correctUpwardPreview = false;

    private int frameRate = 30;
    /**
     * false makes the frame rate search try rates below the request first.
     */
    private boolean keepFrameRateUpward = false;
    private boolean autoFocus = true;
    private int displayOrientation = 90;

    private int pictureWidth = 1280;
    private int pictureHeight = 720;
    /**
     * true makes the picture search try widths at or above the request first.
     */
    private boolean correctUpwardPicture = true;

    public CameraParams() {
    }

    public int getCameraId() {
        return this.cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isAdjustPreviewSize() {
        return this.adjustPreviewSize;
    }

    public boolean isKeepAspectRatio() {
        return this.keepAspectRatio;
    }

    public double getAspectTolerance() {
        return this.aspectTolerance;
    }

    public int getPreviewWidth() {
        return this.previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return this.previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public boolean isCorrectUpwardPreview() {
        return this.correctUpwardPreview;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public boolean isKeepFrameRateUpward() {
        return this.keepFrameRateUpward;
    }

    public boolean isAutoFocus() {
        return this.autoFocus;
    }

    public int getDisplayOrientation() {
        return this.displayOrientation;
    }

    public int getPictureWidth() {
        return this.pictureWidth;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public int getPictureHeight() {
        return this.pictureHeight;
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public boolean isCorrectUpwardPicture() {
        return this.correctUpwardPicture;
    }
}
