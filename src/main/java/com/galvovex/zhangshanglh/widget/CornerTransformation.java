/*
 * A Glide bitmap transformation that rounds corners by a radius fixed at construction. equals,
 * hashCode and updateDiskCacheKey all depend only on the pixel radius, so instances with the same
 * radius share memory and disk cache entries.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，圆角半径以 dp 给出
 */
public class CornerTransformation extends BitmapTransformation {

    private static final String ID = "com.galvovex.zhangshanglh.widget.CornerTransformation";
    private final int radius;

    public CornerTransformation(Context context, int radiusDp) {
        // Converts dp to pixels, rounded to the nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the radius is applied to the bitmap as given.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation && ((CornerTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as four big-endian bytes, so the disk key differs for each radius.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
