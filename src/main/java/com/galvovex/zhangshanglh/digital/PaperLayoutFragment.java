/*
 * Account-aware fragment that shows or hides a paper-background layout found inside the container
 * view, and empties that container when its view is destroyed.
 */
package com.galvovex.zhangshanglh.digital;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvovex.zhangshanglh.R;

public class PaperLayoutFragment extends AccountFragment {
    public LinearLayout paperLayout;
    public ViewGroup container;

    /**
     * container must be set before this call, and the layout is looked up again on each call.
     */
    public void showPaperLayout() {
        paperLayout= (LinearLayout) container.findViewById(R.id.paperLayout);
        if (paperLayout != null) {
            paperLayout.setBackgroundDrawable(getResources().getDrawable(R.color.paper_layout_bg));
            paperLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hidePaperLayout() {
        if (paperLayout != null) {
            paperLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (container != null) {
            // Once container is cleared, a later show call needs it assigned again.
            container.removeAllViews();
            container = null;
        }
    }
}
