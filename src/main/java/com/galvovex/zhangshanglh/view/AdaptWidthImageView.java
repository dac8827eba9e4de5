/*
 * Image view whose measured height follows its measured width and the aspect ratio of the image
 * last set through setImageBitmap or setImageResource. Both setters record width divided by height
 * before delegating, and onMeasure divides the given width by that ratio, using 1.5 when no ratio
 * has been recorded.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

public class AdaptWidthImageView extends ImageView {
    Context context;
    /**
     * Width over height; stays 0 until one of the overridden setters runs, so images set by other
     * means leave it unchanged.
     */
    private float aspectRatio;
    @Override
    public void setImageBitmap(Bitmap bm) {
        int height = bm.getHeight();
        int width = bm.getWidth();
        // A bitmap of height 0 gives an infinite ratio, which makes the measured height 0.
        aspectRatio = width / (float) height;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap's
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sourceHeight = options.outHeight;
        int sourceWidth = options.outWidth;
        aspectRatio = sourceWidth / (float) sourceHeight;
        super.setImageResource(resId);

    }

    public AdaptWidthImageView(Context context) {
        super(context);
        this.context = context;
    }

    public AdaptWidthImageView(Context context, AttributeSet atttrs) {
        super(context, atttrs);
        this.context = context;
    }

    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widthMode = MeasureSpec.toString(widthMeasureSpec);
        String heightMode = MeasureSpec.toString(heightMeasureSpec);
        WindowManager wm = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        int displayHeight = wm.getDefaultDisplay().getHeight();
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // 未取得图片宽高比时使用默认比例
        if (aspectRatio == 0) {
            aspectRatio = 1.5f;
        }

        // Example: width 300 with the default ratio 1.5 gives height 200; the parent's height spec
        // is ignored entirely.
        int height = (int) (width / aspectRatio);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        String modeStr = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String heightStr = MeasureSpec.toString(height);

        setMeasuredDimension(width, height);
    }
}
