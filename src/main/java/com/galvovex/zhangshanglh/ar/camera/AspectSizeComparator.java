/*
 * Orders Camera.Size values by width alone, narrowest first when the flag is true and widest first
 * otherwise; height never affects the order.
 */
package com.galvovex.zhangshanglh.ar.camera;

import android.hardware.Camera;

import java.util.Comparator;

class AspectSizeComparator implements Comparator<Camera.Size> {
    private boolean orderByAsc = true;

    public AspectSizeComparator(boolean orderByASC) {
        this.orderByAsc = orderByASC;
    }

    @Override
    public int compare(Camera.Size size1, Camera.Size size2) {
        return this.orderByAsc ? size1.width - size2.width : size2.width - size1.width;
    }
}
