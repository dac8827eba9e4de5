/*
 * Draws a fixed column of A to Z plus #. While touched, it highlights the letter under the finger
 * and scrolls the attached RecyclerView to the first item of that letter's group. Call
 * setupWithRecycler first, and give the list an adapter that implements SectionedAdapter;
 * otherwise touches only move the highlight.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 字母索引侧边栏：触摸字母时，绑定的列表滚动到该字母分组（SectionedAdapter.getHeaderId）的第一项
 */
public class ZSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectColor = 0xFF333333;
    private int selected = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slot with its baseline three quarters down; a height of 540
        // gives 20px slots and a first baseline at 15.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? selectColor : 0xFF666666);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps touch y to a slot, clamped so drags above or below the view land on A or #; y 100
        // of height 540 gives 100/540*27 = 5, letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index != selected) {
            selected = index;
            scrollToLetter(LETTERS[index].charAt(0));
        }
        invalidate();
        return true;
    }

    private void scrollToLetter(char letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof SectionedAdapter)) {
            return;
        }
        SectionedAdapter adapter = (SectionedAdapter) recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Header ids are compared with the letter's char code, so a group's id must equal that
            // code, e.g. 65 for A. The first matching position wins, and a letter with no group
            // does nothing.
            if (adapter.getHeaderId(i) == letter) {
                // With a LinearLayoutManager the item is pinned to the top; scrollToPosition only
                // brings it into view.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }
}
