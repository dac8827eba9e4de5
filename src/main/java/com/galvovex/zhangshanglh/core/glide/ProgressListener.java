/*
 * Callback reporting bytes read so far, the total length, and whether the stream ended.
 */
package com.galvovex.zhangshanglh.core.glide;

public interface ProgressListener {

    void onProgress(long size, long length, boolean isFinished);

}
