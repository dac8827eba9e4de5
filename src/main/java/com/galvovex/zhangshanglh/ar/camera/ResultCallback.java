/*
 * Carries one success flag, for preview start, preview stop and focus results.
 */
package com.galvovex.zhangshanglh.ar.camera;

public interface ResultCallback {
    void onResult(boolean isSuccess);
}
