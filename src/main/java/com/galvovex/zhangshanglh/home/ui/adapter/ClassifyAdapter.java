/*
 * Shows a list of classification columns as rounded, outlined text labels and highlights the one
 * whose column ID equals the ID given at construction. Each getView call works out the theme
 * colour from the application-wide ThemeData. The matching label uses that colour for its text and
 * border, while every other label gets a fixed dark text and a light grey border. Row views are
 * recycled through a tagged holder.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

import java.util.ArrayList;

public class ClassifyAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero. getItem and getView still index it without
     * a null check.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    private Context context;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeTextColor;
    /**
     * Compared against each bean's getColumnID() in getView. It is fixed at construction, so
     * moving the highlight needs a new adapter.
     */
    private int selectedColumnId;
    
    public ClassifyAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> list, int selectColumn) {
        this.context = context;
        this.columns = list;
        this.selectedColumnId = selectColumn;
    }

    @Override
    public int getCount() {
        return columns != null ? columns.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so item IDs cannot tell rows apart.
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ClassifyViewHolder viewHolder;
        if (convertView == null) {
            viewHolder=new ClassifyViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.home_location_item_layout,viewGroup,false);
            viewHolder.textView=(TypefaceTextView)convertView.findViewById(R.id.home_location_item_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ClassifyViewHolder)convertView.getTag();
        }
        ColumnClassifyResponse.ColumnsBean listColumn=columns.get(position);
        // A null bean leaves the recycled row's previous text and styling as they were.
        if (listColumn!=null){
            // themeGray 1 gives the grey resource and 0 parses the themeColor string. Any other
            // value uses the theme_color resource.
            if (theme.themeGray == 1) {
                themeTextColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeTextColor = Color.parseColor(theme.themeColor);
            } else {
                themeTextColor = context.getResources().getColor(R.color.theme_color);
            }
            // A new drawable is built on every bind, so recycled rows never share one background
            // instance.
            if (listColumn.getColumnID()==selectedColumnId){
                viewHolder.textView.setTextColor(themeTextColor);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(10);
                drawable.setStroke(1, themeTextColor);
                drawable.setColor(Color.TRANSPARENT);
                viewHolder.textView.setBackgroundDrawable(drawable);
            }else{
                viewHolder.textView.setTextColor(android.graphics.Color.parseColor("#333333"));
                
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(10);
                drawable.setStroke(1, Color.parseColor("#D2D2D2"));
                drawable.setColor(Color.TRANSPARENT);
                viewHolder.textView.setBackgroundDrawable(drawable);
            }
            viewHolder.textView.setText(listColumn.getColumnName());
        }
        return convertView;
    }

    /**
     * Holds the single label view that is looked up when a row is first inflated.
     */
    public class ClassifyViewHolder{
        TypefaceTextView textView;
    }
}
