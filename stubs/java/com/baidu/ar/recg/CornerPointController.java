// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.recg.CornerPointController: owns the image-recognition client.
package com.baidu.ar.recg;

public class CornerPointController {
    private ImgRecognitionClient client = new ImgRecognitionClient();

    public ImgRecognitionClient getImgRecognitionClient() {
        return client;
    }

    public void release() {
        client = null;
    }
}
