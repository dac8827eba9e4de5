/*
 * Fills a ListView with topic rows, each showing a title, follower and participant counts, a cover
 * image and a follow button. The constructor takes the topic list and the label config out of the
 * map it is given. getView picks one of two row layouts through getItemViewType, reuses the
 * ViewHolder stored in the view tag, fills in the text and image, and attaches a click listener.
 * Clicking a row opens TopicDetailActivity with the topic's title, id, column name and image URL,
 * and animates the cover image as a shared element.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import com.galvovex.zhangshanglh.common.AppPaths;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDetailActivity;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyTopicFollowListAdatper extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 when the map lacks either key.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<TopicListBean.ListBean>();
    private Context context;
    private ThemeData themeData;
    /**
     * Kept because getView reads the config entry from it again for every row.
     */
    private HashMap<String, Object> dataMap = new HashMap<>();
    private TopicListBean.ConfigBean config;
    private Activity activity;
    private String columnName;
    private Drawable placeholderDrawable;

    public MyTopicFollowListAdatper(Activity activity, Context context, HashMap<String, Object> _dataMap, String name) {
        CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = context;
        this.dataMap = _dataMap;
        // Both keys must be present. If only one is, neither the list nor the config is taken, and
        // the list stays empty.
        if (_dataMap != null && _dataMap.containsKey("topiclist") && _dataMap.containsKey("topicconfig")) {
            topicList = (ArrayList<TopicListBean.ListBean>) _dataMap.get("topiclist");
            config = (TopicListBean.ConfigBean) _dataMap.get("topicconfig");
        }
        columnName = name;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicListBean.ListBean bean = topicList.get(position);
        // Reading the config again on each row picks up a config object that was replaced in the
        // same map after construction. dataMap must not be null at this point.
        config = (TopicListBean.ConfigBean) dataMap.get("topicconfig");
        ViewHolder holder;

        int type = getItemViewType(position);
        // A recycled view already matches this position's type, because getViewTypeCount reports
        // two types and ListView only hands back a view of the same type.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
            }

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The type is also stored under its own tag key, next to the holder.
            convertView.setTag(R.id.WHAT_TYPE_TAG, type);
        }

        // Only the last row shows topicView. Every other row hides it explicitly, because rows are
        // recycled.
        if (position == topicList.size() - 1) {
            holder.topicView.setVisibility(View.VISIBLE);
        } else {
            holder.topicView.setVisibility(View.GONE);
        }

        // Counts above 9999 are capped: 12000 followers shows as "9999+" followed by the label.
        // The label is the config's attention text, or the topic_follow string when the config or
        // that text is null or empty.
        if (bean.getInterestCount() > 9999) {
            holder.topicGZtv.setText("9999+" + (config == null || config.getAttention() == null || config.getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : config.getAttention()) + "");
        } else {
            holder.topicGZtv.setText(bean.getInterestCount() + (config == null || config.getAttention() == null || config.getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : config.getAttention()) + "");
        }

        // The participant count is capped the same way, using the participate label with
        // topic_join as the fallback.
        if (bean.getTopicCount() > 9999) {
            holder.topicCYtv.setText("9999+" + (config == null || config.getParticipate() == null || config.getParticipate().equals("") ? context.getResources().getString(R.string.topic_join) : config.getParticipate()) + "");
        } else {
            holder.topicCYtv.setText(bean.getTopicCount() + (config == null || config.getParticipate() == null || config.getParticipate().equals("") ? context.getResources().getString(R.string.topic_join) : config.getParticipate()) + "");
        }

        // 0 means not followed; any other value is treated as followed.
        if (bean.getIsFollow() == 0) {
            holder.topicGZbtn.setText((config == null || config.getAttention() == null || config.getAttention().equals("") ? context.getResources().getString(R.string.topic_follow) : config.getAttention()) + "");
            holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
        } else {
            // With a custom label, the followed text is that label prefixed with 已. The followed
            // button style differs between the normal and the big layout.
            holder.topicGZbtn.setText((config == null || config.getAttention() == null || config.getAttention().equals("") ? context.getResources().getString(R.string.topic_followed) : "已" + config.getAttention()) + "");
            switch (type) {
                case 0:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case 1:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
            }
        }

        holder.topictitle.setText(bean.getTitle());

        // The placeholder is chosen again, and the stored file decoded again, on every getView
        // call.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.list_image_default);
        }
        if (!StringUtils.isEmpty(bean.getImgUrl())) {
            // gif图片不转换为webp格式
            Glide.with(context)
                    .load(bean.getImgUrl() +
                            (bean.getImgUrl() != null && (bean.getImgUrl().endsWith(".gif") || bean.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(holder.topicUrl);


            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(holder.topicUrl);
            }
        } else {
            // Rows without an image URL show the placeholder directly, which also replaces any
            // image left over from a recycled row.
            holder.topicUrl.setImageDrawable(placeholderDrawable);
        }

        // The follow button is hidden on every row after its text and style have been set.
        holder.topicGZbtn.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("news_title", bean.getTitle());
        bundle.putInt("news_id", bean.getTopicID());
        bundle.putString("columnFullName", columnName);
        bundle.putString("imageTopPathUrl", bean.getImgUrl());
        // A new listener is attached on every bind, so a recycled row opens the topic it now shows
        // and not the earlier one.
        convertView.setOnClickListener(new TopicClickListener(holder.topicUrl, bundle));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to the normal layout; any nonzero isBigPic value selects the big
        // layout.
        TopicListBean.ListBean bean = topicList.get(position);
        if (bean == null) {
            return 0;
        } else if (bean.getIsBigPic() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @Bind(R.id.topic_item_rv_gz)
        RippleView topicGZrv;
        @Bind(R.id.topic_item_tv_title)
        TextView topictitle;
        @Bind(R.id.topic_item_iv)
        ImageView topicUrl;
        @Bind(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the cover image view to animate and the extras passed to the detail screen.
     */
    public class TopicClickListener implements View.OnClickListener {
        ImageView fromView;
        Bundle extras;

        public TopicClickListener(ImageView i, Bundle bd) {
            fromView = i;
            extras = bd;
        }

        @Override
        public void onClick(View v) {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    androidx.core.util.Pair.create(fromView, context.getResources().getString(R.string.transitions_name1)));
            Intent launchIntent = new Intent(context, TopicDetailActivity.class);
            launchIntent.putExtras(extras);
            // The transition options are passed only on API 16 and later, where startActivity
            // accepts an options bundle.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(launchIntent, compat.toBundle());
            } else {
                context.startActivity(launchIntent);
            }
        }
    }
}
