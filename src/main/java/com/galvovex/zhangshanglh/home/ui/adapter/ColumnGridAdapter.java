/*
 * Shows the user's selected columns in a grid for editing. In edit mode, each removable entry can
 * be deleted with an icon tap. A delete moves the column into the unselected list and pushes that
 * list into the paired ChannelAdapter. It then caches both lists under keys ending in the parent
 * column ID and reports the change through ColumnsDeleteListener. The highlighted position and
 * edit mode live in static fields shared by every instance, and each bind sets
 * DragGridView.statusFlag from edit mode. setColumns, setChannelAdapter and setGridView must all
 * be called before a delete can run.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.view.DragGridView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

/**
 * 编辑模式
 * */
public class ColumnGridAdapter extends BaseAdapter {
    /**
     * setColumns replaces this with the caller's list itself, so deletions here also change the
     * caller's list.
     */
    private ArrayList<NewColumn> selectedColumns = new ArrayList<>();
    public ArrayList<NewColumn> unselectedColumns;
    private LayoutInflater inflater;
    public ChannelAdapter channelAdapter;
    private GridView gridView;
    public int themeColorValue;
    /**
     * Static, so toggling edit mode affects every grid adapter instance at once.
     */
    public static boolean editMode = false;
    /**
     * Static index of the highlighted item. getView pulls it back by one when it points past the
     * end of the list.
     */
    public static int selectedPosition = 0;// 选中的Item
    private ThemeData theme;
    private Context context;
    private ColumnsDeleteListener deleteListener;
    private int parentColumnId = 0;

    public ColumnGridAdapter(Context context, int parentColumnId, ColumnsDeleteListener onColumnsDeleteChangeListener) {
        CacheManager.init(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.parentColumnId = parentColumnId;
        inflater = LayoutInflater.from(context);
        this.deleteListener = onColumnsDeleteChangeListener;
    }

    public void setColumns(ArrayList<NewColumn> columns, ArrayList<NewColumn> unselectedColumns) {
        this.selectedColumns = columns;
        this.unselectedColumns = unselectedColumns;
    }

    public void setChannelAdapter(ChannelAdapter underAdatper) {
        this.channelAdapter = underAdatper;
    }

    public void setGridView(GridView underGridView) {
        this.gridView = underGridView;
    }

    public int getCount() {
        return selectedColumns == null ? 0 : selectedColumns.size();
    }

    public Object getItem(int position) {
        return selectedColumns.get(position);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    // 被选中的Item背景
    @SuppressWarnings("deprecation")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so convertView is never reused and no holder is
        // needed.
        convertView = inflater.inflate(R.layout.custom_gridview_item, parent, false);
        TextView mTextView = (TextView) convertView.findViewById(R.id.custom_item_text);
        ImageView image = (ImageView) convertView.findViewById(R.id.custom_item_image);

        // A fixedPosition of 1 marks a column that stays in place. It is drawn in light grey and
        // never shows a delete icon.
        boolean mFixedPosition = selectedColumns.get(position).fixedPosition == 1 ? true : false;
        if (selectedPosition == position) {
            // 如果当前的position等于传过来的position
            mTextView.getText().toString();
            mTextView.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            // themeGray 1 gives the grey resource and 0 parses the themeColor string. Any other
            // value uses the theme_color resource.
            if (theme.themeGray == 1) {
                themeColorValue = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColorValue = android.graphics.Color.parseColor(theme.themeColor);
            } else {
                themeColorValue = context.getResources().getColor(R.color.theme_color);
            }
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.white));
            gd.setCornerRadius(8f);
            gd.setStroke(2, themeColorValue);
            mTextView.setBackgroundDrawable(gd);
            mTextView.setTextColor(themeColorValue);
        }

        // Example: with three items and selectedPosition 3, it becomes 2, so the next bind
        // highlights the last item. It moves back by only one step per call.
        if (selectedPosition > -1 && selectedPosition > getCount() - 1)
            selectedPosition--;

        mTextView.setText(selectedColumns.get(position).columnName);
        // This runs after the highlight colour is applied, so a fixed column stays grey even when
        // it is at the selected position.
        if (mFixedPosition) {
            mTextView.setTextColor(Color.parseColor("#DDDDDD"));// #DDDDDD
        }

        // Position 0 never gets a delete icon, even in edit mode.
        if (editMode && position > 0) { // 不是第一个Item，则都是可以删除的
            if (mFixedPosition) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
            }
            DragGridView.statusFlag = true;
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    boolean isAdd = false;
                    final NewColumn tempColumn = selectedColumns.get(position);
                    // One pass checks for an unselected column with the same name, to avoid adding
                    // a duplicate. The same pass removes any entry whose name equals the fixed
                    // literal. The i-- keeps the index on the element that slid into the removed
                    // slot.
                    for (int i = 0; i < unselectedColumns.size(); i++) {
                        NewColumn column = unselectedColumns.get(i);
                        if (column.columnName.equals(tempColumn.columnName)) {
                            isAdd = true;
                        }
                        if (column.columnName.equals("测试")) {
                            unselectedColumns.remove(column);
                            i--;
                        }
                    }
                    if(!isAdd){
                        unselectedColumns.add(tempColumn);
                    }
                    // The channel adapter now holds the same list instance as unselectedColumns.
                    channelAdapter.setColumns(unselectedColumns);
                    channelAdapter.notifyDataSetChanged();
                    // Removal uses the position captured when the view was bound.
                    // notifyDataSetChanged then rebinds every view, so the captured positions
                    // match the shortened list.
                    selectedColumns.remove(position);
                    // Scrolls the grid set through setGridView to the last unselected column,
                    // where the removed entry was appended if it was new.
                    gridView.setSelection(channelAdapter.getCount() - 1);
                    notifyDataSetChanged();
                    
                    //保存已选的栏目到缓存
                    ColumnsResponse selectedColumns = new ColumnsResponse();
                    ColumnsResponse unSelectedColumns = new ColumnsResponse();
                    selectedColumns.columns = new ArrayList<>();
                    // The local variable shadows the field, so the field is reached through
                    // ColumnGridAdapter.this. Both lists are copied into new ColumnsResponse
                    // objects before caching.
                    selectedColumns.columns.addAll(ColumnGridAdapter.this.selectedColumns);
                    //保存未选择的栏目到缓存
                    unSelectedColumns.columns = new ArrayList<>();
                    unSelectedColumns.columns.addAll(ColumnGridAdapter.this.unselectedColumns);
                    // Keys end in parentColumnId, so each parent column keeps its own cached
                    // selected and unselected lists.
                    ColumnRepository.getInstance().cache.put("cache_selected_columns_" + parentColumnId, selectedColumns);
                    ColumnRepository.getInstance().cache.put("cache_unselected_columns_" + parentColumnId, unSelectedColumns);
                    
                    // Always passes true, so the listener learns only that a deletion happened.
                    deleteListener.onColumnsChanged(true);
                    
                }
            });
        } else {
            image.setVisibility(View.GONE);
            DragGridView.statusFlag = false;
        }

        return convertView;
    }

    public void refresh(int mChannelNo) {
        this.notifyDataSetChanged();
    }

    /**
     * Called once per deletion, after both lists have been cached.
     */
    public interface ColumnsDeleteListener {
        public void onColumnsChanged(boolean isChanged);
    }
}
