/*
 * A RecyclerView decoration that reserves space for a divider drawable and paints it beside each
 * child. The layout type is read from the layout manager on every call. A horizontal
 * LinearLayoutManager gets dividers on the right, a GridLayoutManager gets them on the right and
 * bottom, and anything else, including vertical lists, gets them on the bottom. getItemOffsets and
 * onDraw follow the same rule, so the drawn lines land in the reserved space.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线：列表在每项下方、网格在每项下方和右侧画 divider（默认系统 listDivider）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        // Reads the theme's listDivider attribute; the TypedArray must be recycled after the read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    private boolean isHorizontalList(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is excluded explicitly; otherwise a
        // horizontal grid would be treated as a horizontal list.
        return lm instanceof LinearLayoutManager && !(lm instanceof GridLayoutManager)
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private boolean isGrid(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A null divider, for example from a theme without listDivider, turns off both spacing and
        // drawing.
        if (divider == null) {
            return;
        }
        if (isHorizontalList(parent)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isGrid(parent)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean horizontal = isHorizontalList(parent);
        boolean grid = isGrid(parent);
        // Only attached children are iterated, so dividers are drawn for visible items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!horizontal) {
                // The line starts just past the child's bottom margin, where getItemOffsets
                // reserved its height.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            // Grids reach both branches, so each cell gets a bottom line and a right line.
            if (horizontal || grid) {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
                divider.draw(c);
            }
        }
    }
}
