/*
 * Overlay that shows a centred image above a progress bar, inflated from its own layout and hidden
 * right after creation. Callers set the progress value and image, then make the view visible
 * themselves.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galvovex.zhangshanglh.R;

public class ShowChangeLayout extends RelativeLayout {

    private ProgressBar progressBar;
    private ImageView centerImage;

    /**
     * Hides the overlay when run, for posting as a delayed task.
     */
    private class HideRunnable implements Runnable {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    }

    public ShowChangeLayout(Context context) {
        super(context);
        initView(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        Runnable hideTask = new HideRunnable();
        setVisibility(GONE);
    }

    public void setProgress(int progress) {
        // The value is interpreted against the bar's maximum set in the layout.
        progressBar.setProgress(progress);
    }

    public void setImageResource(int resId) {
        centerImage.setImageResource(resId);
    }

    public void setDuration(int duration) {

    }
}
