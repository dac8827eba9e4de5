// Stand-in for the video compressor library's com.video.compressor.lib.task.CompressListener (callbacks of one compression).
package com.video.compressor.lib.task;

public interface CompressListener {
    void onStart();

    void onSuccess(String srcPath, String destPath);

    void onFail();

    void onProgress(float percent);
}
