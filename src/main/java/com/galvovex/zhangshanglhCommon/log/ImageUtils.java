/*
 * Renders an ImageView in grayscale by applying a color matrix filter with saturation zero, which
 * removes color while keeping brightness.
 */
package com.galvovex.zhangshanglhCommon.log;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageUtils {
    public static void toGrayscale(ImageView image) {
        ColorMatrix matrixpic = new ColorMatrix();
        matrixpic.setSaturation(0);
        ColorMatrixColorFilter sf = new ColorMatrixColorFilter(matrixpic);
        image.setColorFilter(sf);
    }
}
