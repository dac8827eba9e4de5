// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.recorder.MovieRecorderCallback: progress of an AR video recording.
package com.baidu.ar.recorder;

public interface MovieRecorderCallback {
    void onRecorderStart(boolean result);

    void onRecorderProcess(int progress);

    void onRecorderError(int error);

    void onRecorderComplete(boolean result, String path);
}
