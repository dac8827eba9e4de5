/*
 * Binds a list of NewColumn entries, supplied through setColumns, to rows showing each column's
 * name, an optional bracketed description and an add icon. Each getView call works out the theme
 * colour from the application-wide ThemeData, tints the icon from it and builds a rounded white
 * background whose stroke uses that colour. Row views are reused through a tagged holder. The
 * public themeTextColor field holds the colour computed for the most recently bound row.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;

import java.util.ArrayList;

/**
 * 频道适配器
 * */
public class ChannelAdapter extends BaseAdapter {
    /**
     * Set only through setColumns. getCount reads it directly, so setColumns must run before the
     * adapter is attached to a view.
     */
    private ArrayList<NewColumn> columns;
    private LayoutInflater inflater;
    private ThemeData theme;

    private Context context;
    private int iconColor;
    public int themeTextColor;

    public ChannelAdapter(Context context) {
        CacheManager.init(ReaderApplication.applicationContext);
        // The application object doubles as the theme holder, so this cast assumes
        // ReaderApplication.applicationContext implements ThemeData.
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public NewColumn getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once. Recycled rows get them
        // back from the tag instead.
        if (convertView == null) {
            viewHolder = new ChannelViewHolder();

            convertView = inflater.inflate(R.layout.channel_item, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text_item);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.text_item_sub);
            viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.img_item_add);
            viewHolder.itemLayout = ((RelativeLayout) convertView.findViewById(R.id.lay_channel_item));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }
        NewColumn channel = getItem(position);
        viewHolder.titleView.setText(channel.columnName);

        if (!StringUtils.isEmpty(channel.description)) {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText("(" + channel.description + ")");
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without a
            // description keep the same layout.
            viewHolder.subtitleView.setVisibility(View.INVISIBLE);
        }
        // themeGray 1 selects the grey resource and 0 parses the configured themeColor string.
        // Color.parseColor throws IllegalArgumentException on a malformed value. Any other value
        // falls back to the theme_color resource.
        if (theme.themeGray == 1) {
            themeTextColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeTextColor = Color.parseColor(theme.themeColor);
        } else {
            themeTextColor = context.getResources().getColor(R.color.theme_color);
        }

        // When the toolbar icon colour resource equals theme_color, the icon follows the computed
        // theme colour. Otherwise it keeps the toolbar icon colour. Grey mode then overrides both
        // with white.
        if (context.getResources().getColor(R.color.toolbar_icon_bg) == context.getResources().getColor(
                R.color.theme_color)) {
            iconColor = themeTextColor;
        } else {
            iconColor = context.getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (theme.themeGray == 1) {
            iconColor = context.getResources().getColor(R.color.white);
        }
        viewHolder.addIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                R.drawable.custom_column), ColorStateList.valueOf(iconColor)));

        // Both backgrounds are white with an 8px corner radius and a 2px stroke. Only the stroke
        // colour differs: the disabled grey here, the theme colour below.
        GradientDrawable bgd = new GradientDrawable();
        bgd.setColor(context.getResources().getColor(R.color.white));
        bgd.setCornerRadius(8f);
        bgd.setStroke(2, context.getResources().getColor(R.color.subscribe_item_disabled_stroke));

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.white));
        gd.setCornerRadius(8f);
        gd.setStroke(2, themeTextColor);

        // The grey-stroked drawable is passed first, and the theme-stroked one fills the other
        // three state arguments of the helper.
        viewHolder.itemLayout.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, bgd, gd, gd, gd));

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only once for each inflated row.
     */
    private class ChannelViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView addIcon;
        private RelativeLayout itemLayout;
    }
}
