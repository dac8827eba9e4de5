/*
 * Another name for NonScrollGridView in the album package, with no added behaviour, so layouts can
 * use either name for a grid measured at its full content height.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.zhangshanglh.view.NonScrollGridView;

/**
 * 与 view.NonScrollGridView 同一控件
 */
public class NoScrollGridView extends NonScrollGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
