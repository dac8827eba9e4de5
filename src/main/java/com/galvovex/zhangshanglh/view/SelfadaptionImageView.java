/*
 * An ImageView whose height follows its width through a ratio taken from the sfAspectRatio
 * attribute, a constructor argument or setRatio. Without a positive ratio it measures like a
 * normal ImageView.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvovex.zhangshanglh.R;

/**
 * 按宽高比自适应高度的图片：高度 = 宽度 / ratio
 */
public class SelfadaptionImageView extends AppCompatImageView {

    /**
     * Width divided by height; 0 turns the sizing off.
     */
    private float ratio;

    public SelfadaptionImageView(Context context) {
        super(context);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        ratio = typedArray.getFloat(R.styleable.SelfAdaptImageview_sfAspectRatio, 0);
        typedArray.recycle();
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        this.ratio = ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes the new height take effect on the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // The spec's size is used whatever its mode, and the height spec is ignored: a width
            // of 1080 with a ratio of 1.5 gives a height of 720.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width / ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
