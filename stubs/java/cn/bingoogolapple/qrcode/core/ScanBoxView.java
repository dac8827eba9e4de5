// Stand-in for BGAQRCode-Android's cn.bingoogolapple.qrcode.core.ScanBoxView (the scan frame drawn over the camera).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    /**
     * Kept, never drawn; the library's ScanBoxView paints them.
     */
    private int scanLineColor;
    private int cornerColor;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setScanLineColor(int color) {
        scanLineColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }
}
