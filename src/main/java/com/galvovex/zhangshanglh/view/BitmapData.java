/*
 * Holds a bitmap together with an image view in public fields and implements Parcelable, reporting
 * no special contents and writing nothing in writeToParcel.
 */
package com.galvovex.zhangshanglh.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class BitmapData implements Parcelable {

    public Bitmap bitmap;

    public ImageView imageView;
    public BitmapData(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
