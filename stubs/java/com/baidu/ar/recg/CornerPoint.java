// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.recg.CornerPoint: a feature point found in a camera frame.
package com.baidu.ar.recg;

public class CornerPoint {
    public final float x;
    public final float y;

    public CornerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
