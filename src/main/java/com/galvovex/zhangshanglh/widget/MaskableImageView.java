/*
 * An ImageView that darkens while it is pressed.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时加一层半透明灰色遮罩的图片
 */
public class MaskableImageView extends AppCompatImageView {

    public MaskableImageView(Context context) {
        super(context);
    }

    public MaskableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // A color filter of black at alpha 0x66 (102 of 255, about 40%) over the image.
            setColorFilter(0x66000000);
        } else {
            clearColorFilter();
        }
    }
}
