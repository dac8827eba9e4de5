package com.galvovex.zhangshanglh.memberCenter.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A class providing an item list and a business logic to an Adapter.
 * Subclasses should extend this class to maintain data set and show them
 * in the {@code onBindViewHolder} method.
 *
 * @param <T> data type used by this Adapter
 */
public abstract class ListDataAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private ArrayList<T> items = new ArrayList<T>();

    /**
     * Stable IDs are on, so getItemId must return the same value for an item across updates; it
     * takes the value from the item's hashCode.
     */
    public ListDataAdapter() {
        setHasStableIds(true);
    }

    public void setItems(Collection<T> items) {
        // A null collection leaves the current items unchanged and sends no notification.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
