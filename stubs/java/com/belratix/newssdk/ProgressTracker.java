// Stand-in for the belratix news SDK's ProgressTracker: shows page-load progress on a ProgressBar.
package com.belratix.newssdk;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressTracker {
    private final ProgressBar bar;

    public ProgressTracker(ProgressBar bar) {
        this.bar = bar;
    }

    public void start() {
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
    }

    public void update(int progress) {
        bar.setProgress(progress);
        bar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
