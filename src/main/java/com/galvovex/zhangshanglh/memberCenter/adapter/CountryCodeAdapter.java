/*
 * Shows a RecyclerView list of country names and dialing codes with sticky section headers keyed
 * by the first character of each item's sort letters. The row whose code matches the code given at
 * construction is marked with a tinted check icon and theme-colored texts, while other rows are
 * black with the icon invisible. Items live in ListDataAdapter through setItems, and a tap on a
 * row reports its adapter position to the listener set with setOnItemClickListener.
 */
package com.galvovex.zhangshanglh.memberCenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.memberCenter.beans.CountryCodeMobel;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.widget.SectionedAdapter;
import com.galvovex.zhangshanglh.widget.stickyheaders.StickyHeadersAdapter;

import java.util.List;

public class CountryCodeAdapter extends ListDataAdapter<CountryCodeMobel, CountryCodeAdapter.CountryCodeViewHolder> implements StickyHeadersAdapter<RecyclerView.ViewHolder>, SectionedAdapter {


    private Context context;
    private OnItemClickListener onItemClickListener;

    private String currentCode;
    /**
     * The theme is read by casting the application context to ThemeData, so the application object
     * must be a ThemeData.
     */
    private ThemeData theme=(ThemeData) ReaderApplication.applicationContext;


    public CountryCodeAdapter(Context ct,
                              List<CountryCodeMobel> countryCodeMobel,
                              String current) {
        context = ct;
        currentCode=current;
        // setItems copies the given list into ListDataAdapter's own list and notifies observers; a
        // null list leaves the adapter empty.
        setItems(countryCodeMobel);
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_item, parent, false);
        CountryCodeViewHolder holder = new CountryCodeViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        holder.nameView.setText(getItem(position).getCountry());
        holder.codeView.setText(getItem(position).getCode());

        /**
         * 勾选
         */
        if (currentCode.equals(String.valueOf(getItem(position).getCode()))){
            holder.checkIcon.setVisibility(View.VISIBLE);
            Bitmap codePlabit= BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.title_submit));
            int color;
            // themeGray 1 selects the grey resource color, 0 parses the theme's own color string,
            // and any other value falls back to the theme_color resource; this color tints the
            // check bitmap and both texts.
            if (theme.themeGray == 1){
                color=context.getResources().getColor(R.color.one_key_grey);
            }else if (theme.themeGray == 0){
                color= Color.parseColor(theme.themeColor);
            }else {
                color=context.getResources().getColor(R.color.theme_color);
            }
            codePlabit=BitmapUtils.tintBitmap(codePlabit,color);
            holder.checkIcon.setImageDrawable(new BitmapDrawable(codePlabit));
            holder.codeView.setTextColor(color);
            holder.nameView.setTextColor(color);
        }else {
            // Both branches set visibility and text colors because a recycled holder may come from
            // the other kind of row; INVISIBLE keeps the icon's space so the row layout does not
            // shift.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.codeView.setTextColor(context.getResources().getColor(R.color.black));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Items sharing the first character of their sort letters share a header, and the char
        // value itself is the ID, so 'A' gives 65.
        return getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_header, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // header layout's root must be a TextView, since onBindHeaderViewHolder casts it.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        char t = getItem(position).getSortLetters().charAt(0);
        String showValue=String.valueOf(t);
        textView.setText(showValue);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView codeView;
        public ImageView checkIcon;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_country_code_name);
            codeView = (TextView) itemView.findViewById(R.id.tv_country_code);
            checkIcon = (ImageView) itemView.findViewById(R.id.img_country_code_is_show);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }


}
