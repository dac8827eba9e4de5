/*
 * Does all its work in onCreate and finishes at once without showing any UI. clip() decodes in two
 * passes to bound memory, then crops, scales and writes the file. Any failure along the way yields
 * null.
 */
package com.galvovex.zhangshanglh.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at the "picturePath" extra to a centred square of at most 400x400, saves it
 * as a JPEG in the cache folder and returns its path as "clip_img" with RESULT_OK. An unreadable
 * picture returns RESULT_CANCELED.
 */
public class SelectPictureActivity extends Activity {

    private static final int CLIP_SIZE = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picturePath = getIntent().getStringExtra("picturePath");
        // A missing extra skips decoding and ends in RESULT_CANCELED.
        String clipPath = picturePath == null ? null : clip(picturePath);
        if (clipPath != null) {
            Intent data = new Intent();
            data.putExtra("clip_img", clipPath);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String clip(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int side = Math.min(options.outWidth, options.outHeight);
        // The out sizes stay non-positive when the file cannot be decoded, so an unreadable
        // picture stops here.
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still leaves at least 400. E.g. side
        // 1800: 1800/2=900 gives 2, 1800/4=450 gives 4, 1800/8=225 stops, so 4, and the decoded
        // short side is about 450.
        while (side / (options.inSampleSize * 2) >= CLIP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(picturePath, options);
        if (source == null) {
            return null;
        }
        int square = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 600x450 bitmap gives square 450 and origin (75, 0).
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - square) / 2,
                (source.getHeight() - square) / 2, square, square);
        // Squares smaller than 400 keep their size; larger ones are scaled down to 400x400.
        Bitmap clip = Bitmap.createScaledBitmap(cropped, Math.min(square, CLIP_SIZE), Math.min(square, CLIP_SIZE), true);
        // The timestamp gives each call a new file name; earlier clips are not deleted here.
        File clipFile = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(clipFile)) {
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return clipFile.getAbsolutePath();
    }
}
