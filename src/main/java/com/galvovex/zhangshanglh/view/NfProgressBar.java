/*
 * An ImageView that shows a LoadingDrawable animation and runs it only while visible: the
 * constructor installs the drawable and fixes a 30 px size, and setVisibility starts or stops it.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 加载进度Bar[点点点]
 *
 */
public class NfProgressBar extends ImageView {
    LoadingDrawable spinner;

    /**
     * defStyleAttr is not passed on; this delegates to the two-argument constructor.
     */
    public NfProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public NfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new LoadingDrawable(context, this);
        spinner.setAlpha(255);
        super.setImageDrawable(spinner);
        setMaxHeight(30);
        setMaxWidth(30);
        setMinimumHeight(30);
        setMinimumWidth(30);
    }

    @Override
    public void setVisibility(int visibility) {
        // Starts the animation only for VISIBLE; both INVISIBLE and GONE stop it, so a hidden bar
        // does not keep animating.
        if (visibility == View.VISIBLE)
            spinner.start();
        else
            spinner.stop();

        super.setVisibility(visibility);
    }

}
