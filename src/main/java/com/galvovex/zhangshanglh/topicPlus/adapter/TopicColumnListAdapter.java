/*
 * A ListView adapter showing topic items from the list a caller passes in the params map under
 * "topiclist", labelled with texts from the "topicconfig" entry. getView chooses one of two row
 * layouts through getItemViewType, reuses a ViewHolder kept as the row's tag, then fills the
 * counts, the follow button, the title and the cover image. Each row wires two clicks: the follow
 * button either sends a follow or unfollow request through TopicFollowListener or opens a login or
 * phone-binding screen, and the whole row opens TopicDetailActivity with the image as a
 * shared-element transition. The adapter never changes an item's follow flag itself.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDetailActivity;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnListAdapter extends BaseAdapter {

    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<TopicListBean.ListBean>();

    private Context context;
    private Activity activity;
    private TopicFollowListener followListener;
    private HashMap<String, Object> params = new HashMap<>();
    private Drawable placeholderDrawable;
    private ThemeData themeData;
    public CacheManager cacheManager;

    private TopicListBean.ConfigBean configBean;
    private String columnName;

    public TopicColumnListAdapter(Activity activity, Context context, TopicFollowListener topicFollowListener, HashMap<String, Object> params, String catalogID, String columName) {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.activity = activity;
        this.context = context;
        this.followListener = topicFollowListener;
        this.params = params;
        // Both keys must be present; otherwise topicList stays the empty list and getCount returns
        // 0. The list is taken by reference, so items the caller later adds to that same object
        // appear after notifyDataSetChanged.
        if (params != null && params.containsKey("topiclist") && params.containsKey("topicconfig")) {
            topicList = (ArrayList<TopicListBean.ListBean>) params.get("topiclist");
            configBean =  (TopicListBean.ConfigBean) params.get("topicconfig");
        }
        this.columnName = columName;
    }

    public Account getLoginAccount() {
        // The cached "login" string is parsed on every call; a null or blank value yields null,
        // meaning no account.
        String account_str = cacheManager.getAsString("login");
        Account account = null;
        if (!(account_str == null || account_str.trim().equals(""))) {
            account = Account.objectFromData(account_str);
        }
        return account;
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
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TopicListBean.ListBean listBean = topicList.get(position);
        // Re-read on each bind, so a new "topicconfig" value put into the same map is used for
        // rows bound afterwards.
        configBean =  (TopicListBean.ConfigBean) params.get("topicconfig");
        final int type = getItemViewType(position);

        ViewHolder viewHolder;

        // The ListView hands back only views of the same view type, so a tagged convertView
        // already has the right layout; WHAT_TYPE_TAG is stored but not read here. type is only 0
        // or 1, so the default branch is not reached.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case 0:    //横图
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.topic_nomal_list_item, parent, false);
                    break;
                case 1:    //大图
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.topic_big_list_item, parent, false);
                    break;
                default:
                    break;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setTag(R.id.WHAT_TYPE_TAG, type);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The divider-like view is hidden on every row, including recycled ones.
        viewHolder.topicView.setVisibility(View.GONE);

        // Counts above 9999 are capped in text, e.g. 12345 shows "9999+" and 42 shows "42", each
        // followed by the config attention label, or the topic_follow string when the config, or
        // its label, is null or empty.
        if (listBean.getInterestCount() > 9999) {
            viewHolder.topicGZtv.setText("9999+" + (configBean == null || configBean.getAttention() == null || configBean.getAttention().equals("")?context.getResources().getString(R.string.topic_follow):configBean.getAttention()) +"");
        } else {
            viewHolder.topicGZtv.setText(listBean.getInterestCount() + (configBean == null || configBean.getAttention() == null || configBean.getAttention().equals("")?context.getResources().getString(R.string.topic_follow):configBean.getAttention()) +"");
        }
        // Same capping for the participation count, with the participate label or the topic_join
        // string.
        if (listBean.getTopicCount()> 9999) {
            viewHolder.topicCYtv.setText("9999+" + (configBean == null || configBean.getParticipate() == null || configBean.getParticipate().equals("")?context.getResources().getString(R.string.topic_join):configBean.getParticipate()) +"");
        } else {
            viewHolder.topicCYtv.setText(listBean.getTopicCount() + (configBean == null || configBean.getParticipate() == null || configBean.getParticipate().equals("")?context.getResources().getString(R.string.topic_join):configBean.getParticipate()) +"");
        }
        // Follow flag 0 shows the unfollowed state: white text on the topic_column_gz background,
        // which is then tinted.
        if (listBean.getIsFollow() == 0) {
            viewHolder.topicGZbtn.setText((configBean == null || configBean.getAttention() == null || configBean.getAttention().equals("")?context.getResources().getString(R.string.topic_follow):configBean.getAttention()) +"");
            viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
            if (themeData.themeGray == 1) {
                // The cast assumes topic_column_gz is a shape drawable; grey theme gives a grey
                // fill and border.
                GradientDrawable myGrad = (GradientDrawable) viewHolder.topicGZbtn.getBackground();
                myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable myGrad = (GradientDrawable) viewHolder.topicGZbtn.getBackground();
                // Color.parseColor throws IllegalArgumentException if themeColor is not a parsable
                // colour string. A themeGray other than 0 or 1 uses theme_color.
                int themeColorValue = themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color);
                myGrad.setStroke(1, themeColorValue);
                myGrad.setColor(themeColorValue);
            }
        } else {
            // The fallback test reads getAttention, so the hasAttention text is shown whenever an
            // attention label is set, and topic_followed only when it is missing.
            viewHolder.topicGZbtn.setText((configBean == null || configBean.getAttention() == null || configBean.getAttention().equals("")?context.getResources().getString(R.string.topic_followed):configBean.getHasAttention()) +"");
            // The followed style differs by layout: grey text on topic_column_ygz_s for the normal
            // row, white text on topic_column_ygz for the big-picture row.
            switch (type) {
                case 0:    //横图
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case 1:    //大图
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
                default:
                    break;
            }
        }
        viewHolder.topictitle.setText(listBean.getTitle());

        // The placeholder is rebuilt on each bind: bitmap_md169.png under the storage directory is
        // decoded when a placeholder image is configured and that file exists, else the bundled
        // drawable is used.
        if (themeData != null && (!StringUtils.isEmpty(themeData.placeholderImg)) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            this.placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            this.placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        // A resize query for 480x270 fill is appended to the URL; URLs ending in .gif or .GIF skip
        // the webp conversion part. RESOURCE caching stores the resized result on disk.
        if (!StringUtils.isEmpty(listBean.getImgUrl())) {
            Glide.with(context)
                    .load(listBean.getImgUrl() +
                            (listBean.getImgUrl() != null && (listBean.getImgUrl().endsWith(".gif") || listBean.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(viewHolder.topicUrl);
            // With the grey theme the image view is turned greyscale after the load request is
            // started.
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.topicUrl);
            }
        } else {
            // An empty image URL shows only the placeholder and starts no load.
            viewHolder.topicUrl.setImageDrawable(placeholderDrawable);
        }

        // A new listener is set on each bind so it captures this position's listBean, not one left
        // from a recycled row.
        viewHolder.topicGZbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Not logged in opens the login screen with isTopicLogin set and shows a toast.
                // Logged in with a uType above 0, no mobile number and isMustBingPhone set to "1"
                // opens the phone-binding screen and stops before any follow request.
                if (ReaderApplication.getInstace().isLogins) {
                    // getLoginAccount parses the cached string again on each of these three calls.
                    if ((getLoginAccount() != null) && (getLoginAccount().getuType() > 0) && StringUtils.isEmpty(getLoginAccount().getMobile())) {
                        if (context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            // 强制绑定手机
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            intent.putExtras(bundle);
                            intent.setClass(context, NewRegisterActivity2.class);
                            context.startActivity(intent);

                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                            return;
                        }
                    }
                    // The request toggles the current flag, 0 to 1 and any other value to 0; the
                    // button text changes only once the item's data is updated and the row
                    // rebound.
                    if (listBean.getIsFollow() == 0) {
                        followListener.setFollowState(listBean.getTopicID(), 1);
                    } else {
                        followListener.setFollowState(listBean.getTopicID(), 0);
                    }
                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTopicLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });

        // Extras for the detail screen: title, topic id, the column name given to the constructor
        // and the image URL.
        Bundle bundle = new Bundle();
        bundle.putString("news_title", listBean.getTitle());
        bundle.putInt("news_id", listBean.getTopicID());
        bundle.putString("columnFullName", columnName);
        bundle.putString("imageTopPathUrl", listBean.getImgUrl());
        convertView.setOnClickListener(new TransitionClickListener(viewHolder.topicUrl, bundle));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int postion) {
        TopicListBean.ListBean topicBean = (TopicListBean.ListBean) getItem(postion);
        int type = 0;       //横图
        if (topicBean != null) {
            switch (topicBean.getIsBigPic()) {
                case 0:         //横图
                    type = 0;
                    break;
                case 1:         //大图
                    type = 1;
                    break;
                default:
                    type = 1;
                    break;
            }
        }
        return type;
    }

    /**
     * Inner class so it can use the adapter's activity for the transition and its context to start
     * the detail screen.
     */
    public class TransitionClickListener implements View.OnClickListener {
        ImageView imageView;
        Bundle bundle;
        public TransitionClickListener(ImageView imageView,Bundle bundle){
            this.imageView=imageView;
            this.bundle=bundle;
        }
        @Override
        public void onClick(View v) {
            // The cover image is paired with the transitions_name1 string as the shared element.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                            activity,
                            Pair.create(imageView, context.getResources().getString(R.string.transitions_name1)));
            Intent intent;
            intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtras(bundle);
            // The options bundle is passed only from Jelly Bean on; older systems start the screen
            // without the transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent,
                        optionsCompat.toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Receives the topic id and the requested state, 1 to follow or 0 to unfollow; the implementer
     * carries out the change.
     */
    public interface TopicFollowListener {
        void setFollowState(int newsID, int followStatus);
    }

    /**
     * Fields are filled from the row view by ButterKnife.bind and the holder is kept as the row's
     * tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @Bind(R.id.topic_item_tv_title)
        TextView topictitle;
        @Bind(R.id.topic_item_iv)
        ImageView topicUrl;
        @Bind(R.id.topic_item_rfl)
        RatioFrameLayout topicFramLayout;
        @Bind(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
