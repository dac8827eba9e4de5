// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.DuMixSource: what the AR engine works on (camera texture and size, AR case key/type or local case file).
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixSource {
    private final SurfaceTexture sourceTexture;
    private final int sourceWidth;
    private final int sourceHeight;
    private String arKey;
    private int arType;
    private String resFilePath;
    private SurfaceTexture cameraSource;

    public DuMixSource(SurfaceTexture sourceTexture, int sourceWidth, int sourceHeight) {
        this.sourceTexture = sourceTexture;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    public void setArKey(String arKey) {
        this.arKey = arKey;
    }

    public void setArType(int arType) {
        this.arType = arType;
    }

    public void setResFilePath(String resFilePath) {
        this.resFilePath = resFilePath;
    }

    public void setCameraSource(SurfaceTexture cameraSource) {
        this.cameraSource = cameraSource;
    }
}
