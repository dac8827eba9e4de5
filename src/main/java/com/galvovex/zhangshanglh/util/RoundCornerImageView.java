/*
 * An ImageView that cuts elliptical corners out of its image. onDraw renders the normal ImageView
 * content into an offscreen bitmap the size of the view. It then paints four corner masks with a
 * DST_OUT paint, which clears the bitmap pixels under each mask, and copies the result to the real
 * canvas. The corner radii are in pixels: cornerWidth horizontally and cornerHeight vertically,
 * read from XML attributes or set by setRadius.
 */
package com.galvovex.zhangshanglh.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvovex.zhangshanglh.R;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {

    /**
     * Every constructor calls readAttributes, which overwrites both of these initial values.
     */
    private int cornerHeight = DensityUtil2.dpToPx(getContext(), 0.0F);//像素为单位
    private int cornerWidth = DensityUtil2.dpToPx(getContext(), 0.0F);//像素为单位

    private Paint maskPaint;
    private Paint bitmapPaint;

    public RoundCornerImageView(Context context) {
        super(context);
        initPaints(null, context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(attrs, context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(attrs, context);
    }

    private void initPaints(AttributeSet attrs, Context context) {
        readAttributes(attrs, context);

        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // DST_OUT keeps destination pixels scaled by one minus the mask alpha, so the opaque white
        // mask clears them fully.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    private void readAttributes(AttributeSet attrs, Context mContext) {
        // The one-argument constructor passes null attrs, so both radii then take the default
        // values.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.roundimageview);
        // Attribute values are read as plain integers and used directly as pixels, with no dp
        // conversion. corner_y gives the height and corner_x gives the width.
        cornerHeight = typedArray.getInteger(R.styleable.roundimageview_corner_y, DensityUtil2.dpToPx(getContext(), 0.0F));
        cornerWidth = typedArray.getInteger(R.styleable.roundimageview_corner_x, DensityUtil2.dpToPx(getContext(), 0.0F));
    }

    /**
     * The first argument becomes the vertical radius and the second the horizontal one, and every
     * corner uses both. postInvalidate allows this to be called off the UI thread.
     */
    public void setRadius(int top_radius, int bottom_radius){
        this.cornerHeight=top_radius;
        this.cornerWidth=bottom_radius;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing offscreen first means the DST_OUT masks clear only this bitmap, not whatever
        // already lies on the window canvas behind the view. A new bitmap is made on each draw and
        // recycled right after it is copied.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(bitmap);
        super.onDraw(offscreenCanvas);
        //draw corner

        drawTopLeftCorner(offscreenCanvas);

        drawTopRightCorner(offscreenCanvas);

        drawBottomLeftCorner(offscreenCanvas);

        drawBottomRightCorner(offscreenCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    /**
     * Each corner mask is the area between the corner point and a quarter arc of the cornerWidth
     * by cornerHeight ellipse. For example, with 10 by 10, the top-left mask is the square from
     * (0,0) to (10,10) minus the quarter circle centered at (10,10).
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        path.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2)
                , -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerHeight);
        path.lineTo(0, getHeight());
        path.lineTo(cornerWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerHeight * 2, cornerWidth * 2 + 0, getHeight())
                , 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerHeight);

        path.arcTo(new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2,
                getWidth(), getHeight())
                , 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, 0, getWidth(),
                cornerHeight * 2 + 0)
                , -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }
}
