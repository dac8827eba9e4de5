/*
 * Reserves space above the first item of each group and draws that group's header there, while the
 * header of the topmost visible group stays pinned at the top. Group boundaries come from
 * comparing neighbouring header ids. Header views are created, bound, measured and laid out once
 * per id and then cached, so a header's content is not refreshed until invalidateHeaders clears
 * the cache.
 */
package com.galvovex.zhangshanglh.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.widget.stickyheaders.StickyHeadersAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组头：每组第一项上方留出分组头的位置并画出，当前组的头吸附在顶部
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadersAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<Long, RecyclerView.ViewHolder>();

    public StickyHeaderDecoration(StickyHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    public void invalidateHeaders() {
        headerCache.clear();
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A positive fixed layout height is used exactly; otherwise the header measures to its
            // own height.
            int childHeight = lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : heightSpec;
            header.measure(widthSpec, childHeight);
            // Laid out at 0,0, so drawing it only needs a canvas translation.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerCache.put(headerId, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            // A top offset equal to the header height makes room for the header drawn above the
            // child.
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child always gets the pinned header; later children get one only
            // when they start a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !isFirstInGroup(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // 吸顶：固定在顶部，下一组的头推上来时跟着上移
                top = 0;
                int next = position + 1;
                while (next < adapter.getItemCount() && !isFirstInGroup(next)) {
                    next++;
                }
                View nextChild = next < adapter.getItemCount() ? findChild(parent, next) : null;
                if (nextChild != null) {
                    // The next group's header is drawn at its first item's top minus the header
                    // height, so the pinned header's bottom meets it when top = nextTop - 2 *
                    // height, assuming equal header heights. With height 40, a next top of 100
                    // gives min(0, 20) = 0 and a next top of 60 gives -20, which pushes it up.
                    top = Math.min(0, nextChild.getTop() - 2 * header.getHeight());
                }
            }
            c.save();
            c.translate(0, top);
            header.draw(c);
            c.restore();
        }
    }

    private View findChild(RecyclerView parent, int position) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == position) {
                return child;
            }
        }
        return null;
    }
}
