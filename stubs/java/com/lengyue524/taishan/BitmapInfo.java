// Stand-in for TaiShan's com.lengyue524.taishan.BitmapInfo: a bitmap handed to the compressor.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

public class BitmapInfo {
    private final Bitmap bitmap;

    public BitmapInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
