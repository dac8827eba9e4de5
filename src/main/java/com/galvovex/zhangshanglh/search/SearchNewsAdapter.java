/*
 * List adapter for search results, where each row is a string map from the search response. A row
 * shows the title with the search words in red, the formatted publish time and a tag naming the
 * article type. updateData swaps the list and the keyword together and redraws. getView reuses row
 * views through ViewHolder tags. The tag background is tinted gray when the theme's gray flag is
 * 1; otherwise it uses the theme color, which is filled from a color resource when empty.
 */
package com.galvovex.zhangshanglh.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.util.ColorUtils;
import com.galvovex.zhangshanglh.util.DateUtil;
import com.galvovex.zhangshanglh.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SearchNewsAdapter for listview
 */
public class SearchNewsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Assigned directly by the constructor and updateData, so the adapter shows the caller's own
     * list object.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private String keyWords;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> mData) {
        this.context = context;
        this.items = mData;
        // Stays empty until updateData supplies the search words used for highlighting.
        keyWords = "";
    }


    public void updateData(ArrayList<HashMap<String, String>> mData,String mKeyWordsStr) {
        this.items = mData;
        this.keyWords = mKeyWordsStr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is inflated afresh rather than cast.
        if(convertView ==null || convertView.getTag() ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.search_listview_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> thisMap = items.get(position);
        String title = MapUtils.getString(thisMap, "title");
        String time = MapUtils.getString(thisMap, "publishTime");
        time = DateUtil.formatTime(time);

        if (keyWords != null) {
            // The plain replace is case-sensitive and marks every occurrence. For title "a b a"
            // and keyword "a", two red font tags are added, and Html.fromHtml renders them.
            title = title.replace(keyWords, "<font color='#FF0000'>" + keyWords + "</font>");
        }
        viewHolder.newsItemTitle.setText(Html.fromHtml(title));
        viewHolder.time.setText(time);


        //设置文章标签
        int articleType = MapUtils.getInt(thisMap, "articleType");
        if (articleType == 0) {
            viewHolder.tvArticleType.setText("图文");
        } else if (articleType == 1) {
            viewHolder.tvArticleType.setText("图集");
        } else if (articleType == 2) {
            viewHolder.tvArticleType.setText("视频");
        } else if (articleType == 3) {
            viewHolder.tvArticleType.setText("专题");
        } else if (articleType == 4) {
            viewHolder.tvArticleType.setText("链接");
        } else if (articleType == 6) {
            viewHolder.tvArticleType.setText("直播");
        } else if (articleType == 99) {
            viewHolder.tvArticleType.setText("数字报");
        }

        //设置listView item 中标签样式
        if (themeData.themeGray == 1) {
            // The tag's background must be a GradientDrawable. Both branches give its stroke and
            // fill the same color.
            GradientDrawable myGrad = (GradientDrawable) viewHolder.tvArticleType.getBackground();
            myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData != null) {
            GradientDrawable myGrad = (GradientDrawable) viewHolder.tvArticleType.getBackground();
            // An empty theme color is filled from the theme_color resource and written back to the
            // shared ThemeData, so later rows reuse it.
            if (themeData != null && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeColor = ColorUtils.toHexColor(context.getResources().getColor(R.color.theme_color));
            }
            // Color.parseColor throws on text it cannot read, so themeColor must hold a parseable
            // color string.
            myGrad.setStroke(1, Color.parseColor(themeData.themeColor));
            myGrad.setColor(Color.parseColor(themeData.themeColor));
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.news_item_title)
        TextView newsItemTitle;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tv_article_type)
        TextView tvArticleType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
