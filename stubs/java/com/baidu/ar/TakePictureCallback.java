// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.TakePictureCallback: whether a photo was saved, and where.
package com.baidu.ar;

public interface TakePictureCallback {
    void onPictureTake(boolean result, String path);
}
