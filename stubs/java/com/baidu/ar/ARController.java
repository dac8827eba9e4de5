// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.ARController: there is no AR engine on this device, so setup reports false, no AR case is ever found, and photos/videos are not saved.
package com.baidu.ar;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

import com.baidu.ar.recorder.MovieRecorderCallback;

import java.util.HashMap;

/**
 * Keeps the source, target and running flag only as fields: resume, pause and release change them,
 * but this stub never draws any frame to the target, unlike the real engine.
 */
public class ARController {

    private final Context context;
    private DuMixSource source;
    private DuMixTarget target;
    private boolean running;

    public ARController(Context context) {
        this.context = context;
    }

    public void setup(DuMixSource source, DuMixTarget target, DuMixCallback callback) {
        this.source = source;
        this.target = target;
        if (callback != null) {
            callback.onSetup(false);
        }
    }

    public void reSetup(SurfaceTexture targetTexture, int width, int height) {
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void release() {
        running = false;
        source = null;
        target = null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void onCameraPreviewFrame(byte[] data, int width, int height) {
    }

    public void switchCamera(boolean front) {
    }

    public void switchCase(String arKey, int arType) {
    }

    public void takePicture(String path, TakePictureCallback callback) {
        callback.onPictureTake(false, path);
    }

    public void startRecord(String path, int maxDurationMs, MovieRecorderCallback callback) {
        callback.onRecorderStart(false);
        callback.onRecorderComplete(false, path);
    }

    public void stopRecord() {
    }

    public void sendMessage2Lua(HashMap<String, Object> message) {
    }
}
