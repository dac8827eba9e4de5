/*
 * Lets MessageHandler pass each Looper message back to CameraHandler.
 */
package com.galvovex.zhangshanglh.ar.camera;

import android.os.Message;

interface MessageListener {
    void handleMessage(Message msg);
}
