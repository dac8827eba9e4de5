/*
 * Receives the switch result; backCamera is true when the camera id is 0.
 */
package com.galvovex.zhangshanglh.ar.camera;

public interface SwitchCallback {
    void onSwitched(boolean success, boolean backCamera);
}
