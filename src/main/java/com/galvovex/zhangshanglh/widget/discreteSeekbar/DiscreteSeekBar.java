/*
 * Seek bar that forwards the platform seek events to its own listener, with itself as the source,
 * and tints its background, progress and thumb. The constructor installs the bridging
 * OnSeekBarChangeListener. A seek bar holds only one such listener, so calling
 * setOnSeekBarChangeListener elsewhere replaces the bridge and stops OnProgressChangeListener
 * calls.
 */
package com.galvovex.zhangshanglh.widget.discreteSeekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 可设置滑块、进度与波纹颜色的 SeekBar，进度变化通过 OnProgressChangeListener 回调
 */
public class DiscreteSeekBar extends AppCompatSeekBar {

    private OnProgressChangeListener listener;

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each bridge method tolerates a missing listener, so events that arrive before
                // setOnProgressChangeListener are dropped.
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setRippleColor(int color) {
        // With no background there is nothing to tint, so the call does nothing.
        if (getBackground() != null) {
            getBackground().setTint(color);
        }
    }

    public void setScrubberColor(int color) {
        // Tints the filled part of the track.
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /**
     * @param thumbColor     滑块颜色
     * @param indicatorColor 按下时指示器颜色（此处与滑块同色显示）
     */
    public void setThumbColor(int thumbColor, int indicatorColor) {
        setThumbTintList(ColorStateList.valueOf(thumbColor));
    }
}
