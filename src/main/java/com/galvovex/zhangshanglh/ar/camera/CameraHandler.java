/*
 * Serializes all camera work onto one background HandlerThread. Each public call only posts a
 * message, and handleMessage runs the matching CameraDevice step on that thread, then reports a
 * boolean to the registered CameraEvents listener. One Looper drains the queue, so steps run in
 * the order they were posted, for example open, then set texture, then start preview. release
 * posts CLOSE and then RELEASE. RELEASE quits the thread and drops the singleton, unless a newer
 * open is under way; the initializing flag, the pending OPEN check and the shared lock detect that
 * case. Calls made while no handler exists do nothing.
 */
package com.galvovex.zhangshanglh.ar.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CameraHandler implements CameraLifecycle, MessageListener {
    /**
     * Volatile for the double-checked locking in getInstance; releaseInternal clears it, so the
     * next getInstance builds a new handler.
     */
    private static volatile CameraHandler instance;

    private static final int MESSAGE_OPEN = 1001;
    private static final int MESSAGE_CLOSE = 1002;
    private static final int MESSAGE_SWITCH = 1003;
    private static final int MESSAGE_SET_PREVIEW_TEXTURE = 1004;
    private static final int MESSAGE_SET_PREVIEW_DISPLAY = 1005;
    private static final int MESSAGE_SET_PREVIEW_CALLBACK = 1006;
    private static final int MESSAGE_SET_PREVIEW_CALLBACK_BUFFER = 1007;
    private static final int MESSAGE_START_PREVIEW = 1008;
    private static final int MESSAGE_STOP_PREVIEW = 1009;
    private static final int MESSAGE_TORCH_ON = 1010;
    private static final int MESSAGE_TORCH_OFF = 1011;
    private static final int MESSAGE_RELEASE = 1012;

    /**
     * Set by initThread and openCameraInternal and nulled by CLOSE; each internal step counts a
     * null device as failure.
     */
    private CameraDevice cameraDevice;

    private HandlerThread thread;
    private Handler handler;
    private CameraEvents eventListener;

    /**
     * Static and volatile, so the RELEASE check on the camera thread sees the value set by the
     * thread calling open.
     */
    private static volatile boolean initializing = false;
    /**
     * Fair lock held by open while it creates or reclaims the thread, and by RELEASE while it
     * decides whether to tear the thread down, so the two never interleave.
     */
    private final Lock lock = new ReentrantLock(true);

    private CameraHandler() {
    }

    public static CameraHandler getInstance() {
        if (null == instance) {
            synchronized (CameraHandler.class) {
                if (null == instance) {
                    instance = new CameraHandler();
                }
            }
        }
        return instance;
    }

    private static void clearInstance() {
        instance = null;
    }

    private static void setInitializing(boolean initing) {
        initializing = initing;
    }

    private static boolean isInitializing() {
        return initializing;
    }

    /**
     * Starts a new camera thread and handler when none is alive. If one is still alive, it removes
     * any pending RELEASE, so a queued teardown does not kill the thread this open reuses.
     */
    private void initThread() {
        if (!isThreadAlive()) {
            this.thread = new HandlerThread("CameraHandlerThread");
            this.thread.start();
            this.handler = new MessageHandler(this.thread.getLooper(), this);
        } else {
            this.handler.removeMessages(MESSAGE_RELEASE);
        }

        this.cameraDevice = CameraDevice.getInstance();
    }


    public boolean isThreadAlive() {
        return ((null != this.thread) && this.thread.isAlive());
    }

    /**
     * Returns true in both branches; the real outcome arrives later through onCameraOpened. The
     * listener passed here replaces any earlier one for all later events.
     */
    public boolean open(CameraParams params, CameraEvents eventListener) {
        // Raised before the lock is taken and lowered only after OPEN is queued, so for the whole
        // window RELEASE sees either the flag or the pending OPEN.
        setInitializing(true);
        this.lock.lock();
        try {
            initThread();
        } finally {
            this.lock.unlock();
        }

        this.eventListener = eventListener;
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_OPEN, params);
            this.handler.sendMessage(msg);
            setInitializing(false);
            return true;
        }
        setInitializing(false);
        return true;
    }

    /**
     * CLOSE must be queued before RELEASE: quitting the looper discards any messages still
     * pending, and that would drop the camera release.
     */
    public void release() {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_CLOSE);
            this.handler.sendMessage(msg);

            msg = this.handler.obtainMessage(MESSAGE_RELEASE);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Reopens with new parameters through the SWITCH step, which stops the preview and closes the
     * current camera before opening the one named in params.
     */
    public void setParameters(CameraParams params) {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_SWITCH, params);
            this.handler.sendMessage(msg);
        }
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_SET_PREVIEW_TEXTURE, surfaceTexture);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Posts the buffered variant, so CameraDevice queues three preallocated frame buffers for this
     * callback; the result is reported through onPreviewCallbackSet.
     */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_SET_PREVIEW_CALLBACK_BUFFER, callback);
            this.handler.sendMessage(msg);
        }
    }

    public void startPreview() {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_START_PREVIEW);
            this.handler.sendMessage(msg);
        }
    }

    public void stopPreview() {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_STOP_PREVIEW);
            this.handler.sendMessage(msg);
        }
    }

    public void torchOn() {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_TORCH_ON);
            this.handler.sendMessage(msg);
        }
    }

    public void torchOff() {
        if (null != this.handler) {
            Message msg = this.handler.obtainMessage(MESSAGE_TORCH_OFF);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Runs on the camera thread for every message MessageHandler receives. obj carries the
     * argument the public method posted, and codes with no case are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_OPEN: {
                openCameraInternal((CameraParams) msg.obj);
            }
            break;
            case MESSAGE_CLOSE: {
                closeCameraInternal();
            }
            break;
            case MESSAGE_SWITCH: {
                switchCameraInternal((CameraParams) msg.obj);
            }
            break;
            case MESSAGE_SET_PREVIEW_TEXTURE: {
                setPreviewTextureInternal((SurfaceTexture) msg.obj);
            }
            break;
            case MESSAGE_SET_PREVIEW_DISPLAY:
                setPreviewDisplayInternal((SurfaceHolder) msg.obj);
                break;
            case MESSAGE_SET_PREVIEW_CALLBACK:
                setPreviewCallbackInternal((Camera.PreviewCallback) msg.obj);
                break;
            case MESSAGE_SET_PREVIEW_CALLBACK_BUFFER:
                setPreviewCallbackWithBufferInternal((Camera.PreviewCallback) msg.obj);
                break;
            case MESSAGE_START_PREVIEW: {
                startPreviewInternal();
            }
            break;
            case MESSAGE_STOP_PREVIEW: {
                stopPreviewInternal();
            }
            break;
            case MESSAGE_TORCH_ON: {
                torchOnInternal();
            }
            break;
            case MESSAGE_TORCH_OFF: {
                torchOffInternal();
            }
            break;
            // Posted only by release(), immediately after CLOSE.
            case MESSAGE_RELEASE: {
                // Skipped while an open is initialising or has queued its OPEN, because that open
                // has already reclaimed the thread.
                this.lock.lock();
                try {
                    if (!isInitializing() && !this.handler.hasMessages(MESSAGE_OPEN)) {
                        releaseInternal();
                    }
                } finally {
                    this.lock.unlock();
                }
            }
            break;
        }
    }

    /**
     * Reports false if the open still fails after CameraDevice's retries, or if the parameters are
     * rejected.
     */
    private void openCameraInternal(CameraParams params) {
        boolean success = false;
        // A CLOSE still queued from an earlier release() ran before this OPEN and cleared the
        // device, so a fresh one is fetched.
        if (null == this.cameraDevice) {
            this.cameraDevice = CameraDevice.getInstance();
        }
        if (null != this.cameraDevice) {
            success = this.cameraDevice.openCamera(params);
            if (success) {
                success = this.cameraDevice.applyParameters(params);
            }
        }

        if (null != this.eventListener) {
            this.eventListener.onCameraOpened(success);
        }
    }

    private void closeCameraInternal() {
        if (null != this.cameraDevice) {
            this.cameraDevice.release();
            this.cameraDevice = null;
        }
    }

    /**
     * Switches only if the running preview stops cleanly. The old device is released, which also
     * clears the CameraDevice singleton, and a fresh instance opens the camera named in params. If
     * stopPreview fails, the old camera stays open and false is reported.
     */
    private void switchCameraInternal(CameraParams params) {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.stopPreview();
            if (success) {
                this.cameraDevice.release();
                this.cameraDevice = null;
                this.cameraDevice = CameraDevice.getInstance();
                success = this.cameraDevice.openCamera(params);
                if (success) {
                    success = this.cameraDevice.applyParameters(params);
                }
            }
        }

        if (null != this.eventListener) {
            this.eventListener.onCameraSwitched(success);
        }
    }

    /**
     * This step and the ones below follow one pattern: a null device counts as failure, and the
     * listener, if one is set, always gets the result.
     */
    private void setPreviewTextureInternal(SurfaceTexture texture) {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.setPreviewTexture(texture);
        }

        if (null != this.eventListener) {
            this.eventListener.onSurfaceTextureSet(success);
        }
    }

    private void setPreviewDisplayInternal(SurfaceHolder holder) {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.setPreviewDisplay(holder);
        }

        if (null != this.eventListener) {
            this.eventListener.onSurfaceHolderSet(success);
        }
    }

    private void setPreviewCallbackInternal(Camera.PreviewCallback callback) {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.setPreviewCallback(callback);
        }

        if (null != this.eventListener) {
            this.eventListener.onPreviewCallbackSet(success);
        }
    }

    /**
     * Reports through onPreviewCallbackSet, the same event as the unbuffered variant.
     */
    private void setPreviewCallbackWithBufferInternal(Camera.PreviewCallback callback) {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.setPreviewCallbackWithBuffer(callback);
        }

        if (null != this.eventListener) {
            this.eventListener.onPreviewCallbackSet(success);
        }
    }

    private void startPreviewInternal() {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.startPreview();
        }

        if (null != this.eventListener) {
            this.eventListener.onPreviewStarted(success);
        }
    }

    private void stopPreviewInternal() {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.stopPreview();
        }

        if (null != this.eventListener) {
            this.eventListener.onPreviewStopped(success);
        }
    }

    private void torchOnInternal() {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.torchOn();
        }

        if (null != this.eventListener) {
            this.eventListener.onTorchOn(success);
        }
    }

    private void torchOffInternal() {
        boolean success = false;
        if (null != this.cameraDevice) {
            success = this.cameraDevice.torchOff();
        }

        if (null != this.eventListener) {
            this.eventListener.onTorchOff(success);
        }
    }

    /**
     * Reports a successful close and drops the listener before quitting the looper. Messages
     * queued after this RELEASE are discarded, and the next getInstance call starts from a new
     * handler.
     */
    private void releaseInternal() {
        if (null != this.eventListener) {
            this.eventListener.onCameraClosed(true);
            this.eventListener = null;
        }

        if (null != this.thread) {
            this.thread.getLooper().quit();
        }
        this.thread = null;
        this.handler = null;

        clearInstance();
    }

    /**
     * A static nested class, so it carries no implicit reference to an outer instance. It forwards
     * each message to the listener given at construction, on the looper's thread.
     */
    private static class MessageHandler extends Handler {
        private MessageListener listener;

        public MessageHandler(Looper looper, MessageListener listener) {
            super(looper);
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            this.listener.handleMessage(msg);
        }
    }
}
