/*
 * GL callbacks run in this order. onSurfaceCreated makes both GL textures. The first
 * onSurfaceChanged records the size and hands the textures to the callback. Later size changes are
 * forwarded. onDrawFrame clears the screen, then latches both images. The callback may be set
 * before or after the surfaces exist; the targetNotified flag, guarded by the object lock, limits
 * the handoff to once per callback.
 */
package com.galvovex.zhangshanglh.ar.draw;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the AR GLSurfaceView. It owns the camera texture (made before GL starts, attached to
 * the GL context when the surface is created) and the target texture the AR engine draws into,
 * and hands both out through ArSurfaceCallback. Each frame latches the newest images.
 */
public class ArRenderer implements GLSurfaceView.Renderer {
    /**
     * Size reported to the callback together with the camera texture.
     */
    private static final int CAMERA_WIDTH = 1280;
    private static final int CAMERA_HEIGHT = 720;

    private final boolean landscape;
    /**
     * Created detached, with no texture name, so the camera can be pointed at it before any GL
     * context exists.
     */
    private final SurfaceTexture cameraTexture = new SurfaceTexture(false);
    private SurfaceTexture targetTexture;
    private SurfaceTexture.OnFrameAvailableListener frameListener;
    private ArSurfaceCallback surfaceCallback;
    private int width;
    private int height;
    /**
     * True once both surfaces have reached the current callback; reset whenever a new callback is
     * set.
     */
    private boolean targetNotified;

    public ArRenderer(boolean landscape) {
        this.landscape = landscape;
    }

    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        this.frameListener = listener;
        // The target texture copies this listener when it is created, so it reaches the target
        // only if set before onSurfaceCreated.
        cameraTexture.setOnFrameAvailableListener(listener);
    }

    public SurfaceTexture getSurfaceTexture() {
        return cameraTexture;
    }

    /** A callback set after the surfaces exist hears about them at once. */
    public synchronized void setSurfaceCallback(ArSurfaceCallback callback) {
        this.surfaceCallback = callback;
        targetNotified = false;
        if (targetTexture != null) {
            notifySurfaces();
        }
    }

    private synchronized void notifySurfaces() {
        // There is nothing to notify without a callback, and a callback never hears about the
        // surfaces twice.
        if (surfaceCallback == null || targetNotified) {
            return;
        }
        surfaceCallback.onSurfaceCreated(cameraTexture, CAMERA_WIDTH, CAMERA_HEIGHT);
        surfaceCallback.onTargetReady(targetTexture, frameListener, width, height);
        targetNotified = true;
    }

    private static int newExternalTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        return textures[0];
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Attaching gives the detached camera texture a texture name in this GL context; this runs
        // on the GL thread.
        cameraTexture.attachToGLContext(newExternalTexture());
        // The target texture gets its own external texture name and shares the frame listener.
        targetTexture = new SurfaceTexture(newExternalTexture());
        targetTexture.setOnFrameAvailableListener(frameListener);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // width is 0 only before the first size change, so the first call hands out the surfaces
        // and later calls report resizing.
        boolean first = this.width == 0;
        this.width = width;
        this.height = height;
        if (first) {
            notifySurfaces();
        } else if (surfaceCallback != null) {
            surfaceCallback.onSurfaceChanged(targetTexture, width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // updateTexImage must run on the GL thread with the texture attached; it latches the
        // newest frame.
        cameraTexture.updateTexImage();
        if (targetTexture != null) {
            targetTexture.updateTexImage();
        }
    }

    public void release() {
        // The camera texture is final and never recreated, so this renderer cannot draw again
        // after release.
        cameraTexture.release();
        if (targetTexture != null) {
            targetTexture.release();
            targetTexture = null;
        }
    }
}
