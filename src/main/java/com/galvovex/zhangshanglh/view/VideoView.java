/*
 * Extends the platform VideoView with a fixed drawing size and access to the video's own size.
 * setOnPreparedListener wraps the caller's listener so that the video width and height are
 * recorded first. setVideoScale stores a size that onMeasure then reports in place of the normal
 * measurement.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * A VideoView that can be given the size to draw the video at (setVideoScale), e.g. wider than
 * the screen to fill it with the video's aspect kept.
 */
public class VideoView extends android.widget.VideoView {

    private int scaleWidth;
    private int scaleHeight;
    /**
     * Both stay 0 until the player is prepared through setOnPreparedListener.
     */
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The listener is called after the video's size has been taken from the player. */
    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Read before the caller's listener runs, so getVideoWidth and getVideoHeight
                // already hold the size inside it.
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoScale(int width, int height) {
        scaleWidth = width;
        scaleHeight = height;
        // Sets the surface buffer to the same size as the view. For example, a 16:9 video filling
        // a 2340x1080 screen by width would use 2340x1316.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleWidth > 0 && scaleHeight > 0) {
            // The given size is used as it is, even when it is larger than the parent allows; a
            // zero in either value brings back normal measuring.
            setMeasuredDimension(scaleWidth, scaleHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
