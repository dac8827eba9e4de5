// Stand-in for TaiShan's com.lengyue524.rxtaishan.RxTaiShan: compresses a bitmap to JPEG bytes, as an rx Observable.
package com.lengyue524.rxtaishan;

import android.graphics.Bitmap;

import com.lengyue524.taishan.BitmapInfo;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public class RxTaiShan {
    private BitmapInfo image;
    private int gear = 3;

    public static RxTaiShan get() {
        return new RxTaiShan();
    }

    public RxTaiShan load(BitmapInfo image) {
        this.image = image;
        return this;
    }

    /** 1 compresses hardest (long side at most 720 px), 3 is the default (at most 1280 px). */
    public RxTaiShan putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Observable<byte[]> asObservable() {
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                Bitmap bitmap = image.getBitmap();
                int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
                int limit = gear == 1 ? 720 : 1280;
                if (longSide > limit) {
                    float scale = (float) limit / longSide;
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                return out.toByteArray();
            }
        });
    }
}
