/*
 * Matches requested camera settings to what the hardware offers. configure picks a supported
 * preview size, picture size and frame rate, writes them back into CameraParams, and selects NV21
 * preview when it is supported. Each choice searches in its preferred direction first and falls
 * back to the opposite one. Both searches sort the supported lists in place. isFrontCamera and
 * setContinuousFocus are standalone helpers that CameraDevice calls.
 */
package com.galvovex.zhangshanglh.ar.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CameraUtils {
    /**
     * Reads the facing of the given id from CameraInfo; only CAMERA_FACING_FRONT counts as front.
     */
    public static final boolean isFrontCamera(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
            return true;
        }
        return false;
    }

    /**
     * A size search that finds nothing leaves the requested size in params. The frame rate is
     * always overwritten with chooseFrameRate's result.
     */
    public static void configure(
            CameraParams params, Camera.Parameters parameters) {
        Camera.Size previewSize = chooseOptimalPreviewSize(parameters,
                params.getPreviewWidth(), params.getPreviewHeight(),
                params.isKeepAspectRatio(), params.getAspectTolerance(),
                params.isCorrectUpwardPreview());
        if (null != previewSize) {
            params.setPreviewWidth(previewSize.width);
            params.setPreviewHeight(previewSize.height);
        }

        Camera.Size pictureSize = chooseOptimalPictureSize(parameters,
                params.getPictureWidth(), params.getPictureHeight(),
                params.isKeepAspectRatio(), params.getAspectTolerance(),
                params.isCorrectUpwardPicture());
        if (null != pictureSize) {
            params.setPictureWidth(pictureSize.width);
            params.setPictureHeight(pictureSize.height);
        }

        int frameRate = chooseFrameRate(parameters,
                params.getFrameRate(), params.isKeepFrameRateUpward());
        //支持时使用 NV21 预览格式
        List<Integer> previewFormat = parameters.getSupportedPreviewFormats();
        if (previewFormat.contains(ImageFormat.NV21)) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
        params.setFrameRate(frameRate);
    }

    /**
     * Tries the direction set by upMost and then the opposite one. A null result means parameters
     * or the size list was null, or that no size passed the checks in either direction.
     */
    private static Camera.Size chooseOptimalPreviewSize(Camera.Parameters parameters,
            int width, int height, boolean keepAspectRatio,
            double aspectTolerance, boolean upMost) {
        if (null == parameters) {
            return null;
        }

        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (null == sizes) {
            return null;
        }

        Camera.Size size = findOptimalSize(sizes, width, height,
                keepAspectRatio, aspectTolerance, upMost);
        if (null == size) {
            size = findOptimalSize(sizes, width, height,
                    keepAspectRatio, aspectTolerance, !upMost);
        }
        return size;
    }

    /**
     * Runs the same two-pass search as the preview size, over the supported picture sizes.
     */
    private static Camera.Size chooseOptimalPictureSize(Camera.Parameters parameters,
            int width, int height, boolean keepAspectRatio,
            double aspectTolerance, boolean upMost) {
        if (null == parameters) {
            return null;
        }

        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (null == sizes) {
            return null;
        }

        Camera.Size size = findOptimalSize(sizes, width, height,
                keepAspectRatio, aspectTolerance, upMost);
        if (null == size) {
            size = findOptimalSize(sizes, width, height,
                    keepAspectRatio, aspectTolerance, !upMost);
        }
        return size;
    }

    /**
     * Sorts sizes by width, ascending when checkUpMost is true and descending otherwise. It
     * returns the first size on the requested side of width whose ratio is within tolerance: the
     * narrowest size at least as wide, or the widest size no wider. For a 1280x720 request with
     * 640x480, 1280x720 and 1920x1080 supported, the downward pass skips 1920 and takes 1280x720.
     */
    private static Camera.Size findOptimalSize(List<Camera.Size> sizes, int width, int height,
            boolean keepAspectRatio, double aspectTolerance, boolean checkUpMost) {
        double targetRatio = (double)width/(double)height;
        Camera.Size size = null;
        Collections.sort(sizes, new AspectSizeComparator(checkUpMost));
        Iterator iterator = sizes.iterator();

        // The outer loop never repeats: the inner loop ends on a match or when the sizes run out,
        // and the result, possibly null, is returned.
        while(true) {
            while(iterator.hasNext()) {
                Camera.Size tmpSize = (Camera.Size)iterator.next();
                boolean sizeSatisfied = false;
                if (checkUpMost) {
                    sizeSatisfied = tmpSize.width >= width;
                } else {
                    sizeSatisfied = tmpSize.width <= width;
                }

                if (sizeSatisfied) {
                    if (keepAspectRatio) {
                        double ratio = (double)tmpSize.width / (double)tmpSize.height;
                        double difference = Math.abs(ratio - targetRatio);
                        if (difference <= aspectTolerance) {
                            size = tmpSize;
                            break;
                        }
                    } else {
                        size = tmpSize;
                        break;
                    }
                }
            }

            return size;
        }
    }

    /**
     * Keeps the requested rate when the camera lists no rates. An empty list makes both passes
     * return 0, and configure stores that 0.
     */
    private static int chooseFrameRate(Camera.Parameters parameters,
            int frameRate, boolean upMost) {
        List<Integer> fpsRange = parameters.getSupportedPreviewFrameRates();
        if (null == fpsRange) {
            return frameRate;
        }

        int rate = findFrameRate(fpsRange, frameRate, upMost);
        if (0 == rate) {
            rate = findFrameRate(fpsRange, frameRate, !upMost);
        }
        return rate;
    }

    /**
     * Returns targetRate when it is listed. Otherwise it walks the rates in the chosen direction
     * and overwrites the result with every rate on the requested side, so the last one wins. For
     * rates 15, 24, 30 and target 25, upward gives 30 and downward gives 15 (24, then 15). A
     * result of 0 means no rate lies on that side.
     */
    private static int findFrameRate(List<Integer> frameRates, int targetRate, boolean upMost) {
        int result = 0;
        if (frameRates.contains(targetRate)) {
            return targetRate;
        } else {
            Collections.sort(frameRates);
            if (!upMost) {
                Collections.reverse(frameRates);
            }

            Iterator iterator = frameRates.iterator();

            while(true) {
                int tmp;
                boolean checkedRate;
                do {
                    if (!iterator.hasNext()) {
                        return result;
                    }

                    tmp = (Integer) iterator.next();
                    if (upMost) {
                        checkedRate = tmp < targetRate;
                    } else {
                        checkedRate = tmp > targetRate;
                    }
                } while(checkedRate);

                result = tmp;
            }
        }
    }

    /**
     * Prefers continuous-video, then continuous-picture, then auto; if none is supported, the
     * focus mode is left unchanged.
     */
    public static void setContinuousFocus(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes.contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        } else if (modes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        } else if (modes.contains("auto")) {
            parameters.setFocusMode("auto");
        }

    }
}
