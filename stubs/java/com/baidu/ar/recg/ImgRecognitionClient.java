// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.recg.ImgRecognitionClient: without the engine no feature points are found.
package com.baidu.ar.recg;

public class ImgRecognitionClient {

    public static CornerPoint[] extractCornerPoints(byte[] frame, int width, int height) {
        return new CornerPoint[0];
    }
}
