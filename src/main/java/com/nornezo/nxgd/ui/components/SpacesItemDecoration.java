/*
 * Gives every item the same left, right and bottom offset and no top offset. The dp value is
 * converted to pixels once and rounded to the nearest pixel: 5 dp at density 1.5 is 7.5, which
 * becomes 8.
 */
package com.nornezo.nxgd.ui.components;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留 space dp 的间距。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(Context context, int spaceDp) {
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
    }
}
