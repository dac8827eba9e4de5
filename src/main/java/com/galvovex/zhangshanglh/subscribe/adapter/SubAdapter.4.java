package com.galvovex.zhangshanglh.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.reminder.AlarmScheduler;
import com.galvovex.zhangshanglh.common.reminder.ReminderBean;
import com.galvovex.zhangshanglh.common.reminder.ReminderDbHelper;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.RoundAngleFrameLayout;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.MarqueeView;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * List adapter for the subscribe screen; also receives subscribe taps from SubExpGridAdapter and
 * keeps the recommended-column selection in dataList2 and columnId.
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnSubscribeListener {
    Context context;

    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    Column column;
    /**
     * Item map keys holding start and end times as "yyyy-MM-dd HH:mm", read by getLivingStatus;
     * the live start is also read by LivingReminderListener.
     */
    private String liveStartKey = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    boolean hideTitle = true;
    int highlightColor;
    ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    private ViewHolderQuick quickHolder = null;
    private SubExpGridAdapter listener;
    String columnName;
    // comma-separated ids of the selected recommended columns
    private String columnId;
    /**
     * Recommended columns; each entry must carry an "id" and a non-null "state" of "true" or
     * "false", since onSubscribeClick calls equals on the state value.
     */
    private ArrayList<HashMap<String, String>> dataList2;
    boolean hasSelection = false;
    private Activity activity;

    @Override
    public void onSubscribeClick(int position) {
        if (theme.isLogins) {
            if (theme.getAccountInfo() != null && theme.getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(theme.getAccountInfo().getMobile())
                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent bindPhone = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                bindPhone.putExtras(bundle);
                bindPhone.setClass(context, NewRegisterActivity2.class);
                context.startActivity(bindPhone);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // Anything other than "true" counts as unselected and becomes "true".
                if (dataList2.get(position).get("state").equals("true")) {
                    dataList2.get(position).put("state", "false");
                    columnId = "";
                } else {
                    dataList2.get(position).put("state", "true");
                }

                // Rebuild the id list from every entry rather than editing it, so it always
                // matches the states. For selected ids 12 and 40 the loop gives ",12,40".
                columnId = "";
                for (int j = 0; j < dataList2.size(); j++) {
                    if ("true".equals(dataList2.get(j).get("state"))) {
                        columnId += "," + dataList2.get(j).get("id");
                    }
                }
                if (columnId != null && !columnId.equals("")) {
                    // Drop the leading comma: ",12,40" becomes "12,40".
                    if (columnId.substring(0, 1).equals(",")) {
                        columnId = columnId.substring(1, columnId.length());
                    }
                    // The button text follows the selection: finish when at least one column is
                    // selected, more when none is. recHolder must already be set before a tap
                    // arrives.
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_finish));
                    hasSelection = true;
                } else {
                    hasSelection = false;
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
                }
                // Redraw the grid so the toggled state shows.
                listener.notifyDataSetChanged();
            }
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }

    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    /**
     * Places now against an item's start and end times. Returns an empty map when the type is not
     * living, active, vote or ask, when either time is missing or unparseable, or when the end is
     * not after the start. Otherwise "livingStatus" is "0" before the start, "1" while running,
     * "2" after the end, and "" exactly at the start or end minute. "showTime" is set only for "0"
     * and "1".
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> map, String type) {
        String livingStartData = "";
        String livingEndData = "";

        HashMap<String, String> livingStatusMap = new HashMap<>();
        if ("living".equalsIgnoreCase(type)) {
            // 直播
            livingStartData = map.get(liveStartKey);
            livingEndData = map.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            // 活动
            livingStartData = map.get(activeStartKey);
            livingEndData = map.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            // 投票
            livingStartData = map.get(voteStartKey);
            livingEndData = map.get(voteEndKey);
        } else if ("ask".equals(type)) {
            // 提问
            livingStartData = map.get(askStartKey);
            livingEndData = map.get(askEndKey);

        }

        if (StringUtils.isEmpty(livingStartData) || StringUtils.isEmpty(livingEndData)) {
            return livingStatusMap;
        }
        String startTimeStr = livingStartData;
        String endTimeStr = livingEndData;

        Logger.info("SubAdapter", "SubAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // Now is formatted and reparsed to the minute, so all three dates compare at minute
        // precision; at 10:00 with a 10:00 start, neither before nor after holds.
        Date currentTime = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils2.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils2.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null) {
            return livingStatusMap;
        }
        if (endTime.after(startTime)) {
            if (currentTime.before(startTime)) {
                // "直播开始时间"
                String time = DateUtils2.compressDataTime(null, currentTime, startTime);
                livingStatusMap.put("livingStatus", "0");
                livingStatusMap.put("showTime", time);
                Logger.info("SubAdapter", "SubAdapter-sortLivingListData-1-" + time);
                return livingStatusMap;
            }
            if (currentTime.after(startTime) && currentTime.before(endTime)) {
                // "距直播结束："
                String time = DateUtils2.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", "1");
                livingStatusMap.put("showTime", time);
                return livingStatusMap;
            }
            if (currentTime.after(endTime)) {
                // "直播结束"
                DateUtils2.compressDataTime(null, currentTime, endTime);

                livingStatusMap.put("livingStatus", "2");
                return livingStatusMap;
            }
            livingStatusMap.put("livingStatus", "");
        }
        return livingStatusMap;
    }

    static class ViewHolderSingleSub {
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder, ViewHolderMoreSpecial and ViewHolderSingleSpecial bind the same ll_gallery id
     * and differ only by type.
     */
    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderQuick {
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;

        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;

        @Bind(R.id.news_quick_top_v)
        View vQuickTop;

        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;

        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;

        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;

        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecComments {
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderOneSubRec {
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;


        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ViewHolderRec recHolder;



    /**
     * Outlined label with a 0.5dp stroke and 3dp corners, grey when themeGray is 1, else
     * themeColor, which must then be a colour string Color.parseColor accepts. Does nothing
     * without a context.
     */
    private void styleCopyright(TextView tvNewsItemCopyright) {
        if (context == null) {
            return;
        }
        GradientDrawable bgCopyright = new GradientDrawable();
        bgCopyright.setStroke(DensityUtil2.dpToPx(context, 0.5f),
                theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        bgCopyright.setCornerRadius(DensityUtil2.dpToPx(context, 3.0f));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }


    /**
     * Opens a column's detail screen with a shared-element transition from the column image, using
     * the column id as the transition name.
     */
    public class SubscribeDetailClickListener implements View.OnClickListener {

        ImageView imageView;
        HashMap<String, String> data;
        Bundle extras;
        int position;

        public SubscribeDetailClickListener(ImageView imageView, HashMap<String, String> data, int position, Bundle extras) {
            this.data = data;
            this.extras = extras;
            this.imageView = imageView;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            // Model and position are recorded on every tap, including taps the fast-click check
            // drops.
            setModel(data);
            setPosition(position);
            String subCid = MapUtils.getValue(data, "columnID");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(imageView, MapUtils.getValue(data, "columnID")));
            if (!ViewUtil.isFastClick()) {
                // Subscribe_style 0 selects SubDetailActivityK; any other value selects
                // NewSubDetailActivityK.
                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                Intent intent = new Intent();
                if(subStyle == 0){
                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                    intent.setClass(context, SubDetailActivityK.class);
                }
                else{
                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                    intent.setClass(context, NewSubDetailActivityK.class);
                }

                intent.putExtra("cid", subCid);
                // Extras are added after "cid", so a "cid" key in extras replaces the column id.
                intent.putExtras(extras);

                // startActivity with an options bundle exists from API 16; older systems start
                // without the transition.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, optionsCompat.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    public class ItemClickListener implements View.OnClickListener {

        TextView titleTv;
        HashMap<String, String> data;
        int itemPosition;

        public ItemClickListener(TextView titleTypefaceTextView, HashMap<String, String> data, int position) {
            this.titleTv = titleTypefaceTextView;
            this.data = data;
            this.itemPosition = position;
        }

        @Override
        public void onClick(View v) {
            setModel(data);
            setPosition(itemPosition);
            // autoPlayNext is static, so setting it here affects every NewsViewPagerFragment, not
            // just this list.
            NewsViewPagerFragment.autoPlayNext = true;
            handleItemClick(titleTv,data);
        }
    }

    /**
     * Toggles a start reminder for a live item, keyed by its fileID: schedules and stores one if
     * none is scheduled, otherwise deletes and cancels it.
     */
    public class LivingReminderListener implements View.OnClickListener {
        TextView reminderTv;
        HashMap<String, String> data;
        Date startDate;

        public LivingReminderListener(TextView tv, HashMap<String, String> data) {
            this.reminderTv = tv;
            this.data = data;
            // Parsed once here, so later changes to the map's start time are not seen. The live
            // start time must parse, or onClick fails on startDate.
            startDate = DateUtils2.parseDate(data.get(liveStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be integer strings; Integer.valueOf throws
            // NumberFormatException otherwise.
            reminderBean.setFileId(Integer.valueOf(data.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(data.get("linkID")));
            reminderBean.setTitle(data.get("title"));
            reminderBean.setAlarm(startDate.getTime());
            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(data.get("fileID")))) {
                // Fires 120000 ms (2 minutes) before the start, while the bean keeps the real
                // start time: for a 20:00 start the alarm goes off at 19:58.
                AlarmScheduler.schedule(context, reminderBean, startDate.getTime() - 120000L);
                ReminderDbHelper.getDefault().insert(reminderBean);
                reminderTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // Deletes and cancels by the bean built above from the same fileID.
                ReminderDbHelper.getDefault().delete(reminderBean);
                AlarmScheduler.cancel(context, reminderBean);
                reminderTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

}
