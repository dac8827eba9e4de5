/*
 * Shows a list of tab names in a RecyclerView with one tab highlighted. checkedMap keeps index to
 * highlighted flag, starting on the first tab; selectTab moves the flag without notifying, so the
 * caller must refresh the adapter for onBindViewHolder to restyle the tabs. Taps are passed to
 * OnTabClickListener with the bound position and the tapped view.
 */
package com.galvovex.zhangshanglh.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.CornerDrawableFactory;

import java.util.HashMap;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> tabNames;
    /**
     * Index to highlighted flag; initCheckedMap creates keys only for the tab count seen at
     * construction.
     */
    private HashMap<Integer, Boolean> checkedMap;
    private int selectedColor = 0;
    private OnTabClickListener onTabClickListener;

    public TabAdapter(Context context, List<String> tabNames, int dialogColor) {
        this.context = context;
        this.tabNames = tabNames;
        this.selectedColor = dialogColor;
        initCheckedMap();
    }

    private void initCheckedMap() {
        checkedMap = new HashMap<>();
        for (int i = 0; i < tabNames.size(); i++) {
            checkedMap.put(i, false);
        }
        // An empty tab list leaves no tab highlighted instead of adding a key for a missing row.
        if (checkedMap.size() > 0) {
            checkedMap.put(0, true);
        }
    }

    public void selectTab(int position) {
        // All known indices are cleared first, so afterwards only position is true; a position
        // outside the list adds a key with no row.
        for (int i = 0; i < tabNames.size(); i++) {
            checkedMap.put(i, false);
        }
        checkedMap.put(position, true);
    }

    public void setOnTabClickListener(OnTabClickListener onItemClick){
        this.onTabClickListener = onItemClick;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tv_cast_three_item_layout, parent, false);
        TabViewHolder holder = new TabViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both backgrounds below are built again on every bind; the selected one uses the colour
        // given to the constructor.
        String tabName = tabNames.get(position);
        ((TabViewHolder) holder).titleView.setText(tabName);
        // 创建选中时的Drawable
        GradientDrawable selectDrawable = CornerDrawableFactory.createRoundedDrawable(8, selectedColor, false, 2);

        // 创建未选中时的Drawable
        GradientDrawable normalDrawable = CornerDrawableFactory.createRoundedDrawable(8, Color.parseColor("#DDDDDD"), false, 2);
        // Unboxes the flag, so every bound position needs a key from initCheckedMap or selectTab.
        if (checkedMap.get(position)) {
            ((TabViewHolder) holder).titleView.setTextColor(selectedColor);
            ((TabViewHolder) holder).titleView.setBackgroundDrawable(selectDrawable);
        } else {
            ((TabViewHolder) holder).titleView.setTextColor(Color.parseColor("#666666"));
            ((TabViewHolder) holder).titleView.setBackgroundDrawable(normalDrawable);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTabClickListener != null) {
                    // Reports the position captured at bind time.
                    onTabClickListener.onTabClick(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabNames.size();
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TabViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.three_item_tv);
        }
    }

    public interface OnTabClickListener{
        void onTabClick(int position, View view);
    }
}
