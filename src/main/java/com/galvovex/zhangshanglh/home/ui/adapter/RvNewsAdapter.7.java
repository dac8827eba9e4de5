package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.reminder.AlarmScheduler;
import com.galvovex.zhangshanglh.common.reminder.ReminderBean;
import com.galvovex.zhangshanglh.common.reminder.ReminderDbHelper;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.RoundAngleFrameLayout;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.LogUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.g<RecyclerView.b0> implements SubExpGridAdapter.OnSubscribeListener {
    /**
     * Passed as the index when opening news details and image views.
     */
    public int activeIndex = 0;

    private String logoUrl = "";

    Context context;
    Column column;

    ThemeData themeData;

    private SubHorizotalList subHorizontalList;
    public int topArticleNum;
    private Drawable defaultDrawable;
    private LinearLayoutManager layoutManager;

    /**
     * These strings are the keys under which each item map carries its start and end times, one
     * pair per item kind.
     */
    private String liveStartLabel = "直播开始时间";
    private String liveEndLabel = "直播结束时间";

    private String activeStartLabel = "活动开始时间";
    private String activeEndLabel = "活动结束时间";

    private String voteStartLabel = "投票开始时间";
    private String voteEndLabel = "投票结束时间";

    private String askStartLabel = "提问开始时间";
    private String askEndLabel = "提问结束时间";

    private VideoViewHolder lastVisibleHolder;
    private Activity activity;
    private String channelId;
    private boolean isWifiConnected;

    @Override
    public void onItemSelected(int positon) {
    }

    class HeaderViewHolder extends RecyclerView.b0 {
        NewHeaderView headerView;

        public HeaderViewHolder(View v) {
            super(v);
            // The item view must itself be a NewHeaderView, or this cast fails.
            headerView = (NewHeaderView) v;
        }
    }

    public void onColumnAddEvent(CommonMessages.ColumnAddEvent subRecAddMessEvent) {
        subHorizontalList.onSubRecAdd(subRecAddMessEvent);
    }

    @Override
    public void onArticleSelected(HashMap model) {

    }

    private static String getEventUrl() {
        return "https://h5.newsportal.example/api/event";
    }

    /**
     * type is always "0". The sid comes from the post_sid string resource.
     */
    private static HashMap buildEventParams(String newsId, String event_type) {
        HashMap<String, String> priseMap = new HashMap<>();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", event_type);
        return priseMap;
    }

    /**
     * Computes a live status for one item from two minute-precision times in data. The type picks
     * the key pair, and "ask" is matched case-sensitively while the others ignore case. The result
     * holds livingStatus "0" before the start, "1" between start and end, "2" after the end, and
     * "" when the current minute equals the start or end exactly. For example, with a start of
     * 10:00 and an end of 11:00, the status is "0" at 09:59 and "" at 10:00. The map comes back
     * empty if the type is unknown, either time is missing or fails to parse, or the end is not
     * after the start.
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String type) {
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        String livingStartData = "";
        String livingEndData = "";
        if ("living".equalsIgnoreCase(type)) {
            livingStartData = data.get(liveStartLabel);
            livingEndData = data.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(type)) {
            livingStartData = data.get(activeStartLabel);
            livingEndData = data.get(activeEndLabel);
        } else if ("vote".equalsIgnoreCase(type)) {
            livingStartData = data.get(voteStartLabel);
            livingEndData = data.get(voteEndLabel);
        } else if ("ask".equals(type)) {
            livingStartData = data.get(askStartLabel);
            livingEndData = data.get(askEndLabel);
        }
        if (!StringUtils.isEmpty(livingStartData) && !StringUtils.isEmpty(livingEndData)) {
            startTimeStr = livingStartData;
            endTimeStr = livingEndData;
            LogUtils.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // The current time is cut to minutes in the same pattern so that all three dates
            // compare at the same granularity.
            Date currentTime = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils2.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils2.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

            // An end equal to or before the start leaves the map empty rather than marking the
            // item ended.
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                // Only "0" and "1" carry showTime, the gap from now to the next boundary. "2" and
                // "" carry no showTime.
                if (currentTime.before(startTime)) {
                    String time = DateUtils2.compressDataTime(null, currentTime, startTime);
                    livingStatusMap.put("livingStatus", "0");
                    livingStatusMap.put("showTime", time);
                    LogUtils.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + time);
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    String time = DateUtils2.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", "1");
                    livingStatusMap.put("showTime", time);
                } else if (currentTime.after(endTime)) {
                    DateUtils2.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", "2");
                } else {
                    livingStatusMap.put("livingStatus", "");
                }
            }
        }
        return livingStatusMap;
    }

    /**
     * Flattens one JSON object into string pairs. Nested objects and arrays are kept as their JSON
     * text, and JSON null becomes the text "null". Input that cannot be parsed gives an empty map
     * instead of an exception.
     */
    private HashMap<String, String> parseJsonToMap(String strJson) {
        HashMap<String, String> columnsMap = new HashMap<String, String>();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(strJson);
            Iterator iter = jsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                String value = jsonObj.get(key).toString();
                columnsMap.put(key, value);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnsMap;
    }

    /**
     * 处理列表点击
     */
    private void handleItemClick(TextView textViewTitle, HashMap<String, String> data) {
        if (textViewTitle != null) {
            textViewTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String headerType = MapUtils.getString(data, "articleType");


        String askTime = data.get(askStartLabel);

        if (headerType != null) {
            String nowColumnFullName = "";
            // channelId wins over the column's full node name, and the name stays "" if neither is
            // set. When channelId is empty, column must not be null.
            if (!StringUtils.isEmpty(channelId)) {
                nowColumnFullName = channelId;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                nowColumnFullName = column.getFullNodeName();
            }

            // This local hides the logoUrl field, so the field is not changed here.
            String logoUrl = data.get("suburl");

            data.put("columnFullColumn", nowColumnFullName);
            // A GIF keeps its format and is only resized to fill 480x480. Any other image also
            // gets format,webp appended.
            data.put(
                    "logourl",
                    logoUrl
                            + (logoUrl!=null&&(logoUrl.endsWith(".gif")||logoUrl.endsWith(".GIF"))
                            ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")
            );

            // This check must stay ahead of the type dispatch below. Type "4" also appears there,
            // so an item with a non-empty ask start time, other than the literal text "null",
            // opens as a question. Any other "4" opens as an article.
            if (headerType.equalsIgnoreCase("4") && (null != askTime) && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                NewsIntentLauncher.openAsk(context, data);
            } else {
                if (headerType.equalsIgnoreCase("0")) {
                    NewsIntentLauncher.openNewsDetail(context, data, activeIndex);
                } else if (headerType.equalsIgnoreCase("2")) {
                    NewsIntentLauncher.openNewsItem(context, data);
                } else if (headerType.equalsIgnoreCase("1")) {
                    NewsIntentLauncher.openImageView(context, data, activeIndex);
                } else if (headerType.equalsIgnoreCase("3")) {
                    NewsIntentLauncher.openSpecial(context, data);
                } else if (headerType.equalsIgnoreCase("4")) {
                    NewsIntentLauncher.openArticle(context, data, headerType);
                } else if (headerType.equalsIgnoreCase("6")) {
                    NewsIntentLauncher.openLiving(context, data);
                } else if (headerType.equals("7")) {
                    NewsIntentLauncher.openNewsDetail(context, data, activeIndex);
                } else if (headerType.equals("8")) {
                    NewsIntentLauncher.openArticle(context, data, headerType);
                }
            }

            LogUtils.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
            DataAnalysisService.getInstance().onArticleListItemClick(nowColumnFullName, MapUtils.getString(data, "fileID"));
        }
    }

    /**
     * The border is 0.5 dp and the corners are 3 dp. A themeGray of 1 uses the grey resource for
     * both the border and the text. Any other value parses themeColor, which must be a colour
     * string that Color.parseColor accepts.
     */
    private void styleCopyright(TextView tvNewsItemCopyright) {
        GradientDrawable bgCopyright = new GradientDrawable();
        bgCopyright.setStroke(DensityUtil2.dpToPx(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        bgCopyright.setCornerRadius(DensityUtil2.dpToPx(context, 3.0f));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler bound to one list row. It keeps the row's map and position and sends the click
     * through the same dispatch as handleItemClick.
     */
    public class ArticleClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        int position;

        public ArticleClickListener(TextView textView, HashMap<String, String> data, int position) {
            this.textView = textView;
            itemData = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onArticleSelected(itemData);
            onItemSelected(position);
            // This sets a static flag on NewsViewPagerFragment, so it stays set for every instance
            // after any article click.
            NewsViewPagerFragment.autoPlayNext = true;
            String headerType = MapUtils.getString(itemData, "articleType");
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String askTime = itemData.get(askStartLabel);
            if (headerType != null) {
                String nowColumnFullName = "";
                if (!StringUtils.isEmpty(channelId)) {
                    nowColumnFullName = channelId;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    nowColumnFullName = column.getFullNodeName();
                }

                itemData.put("columnFullColumn", nowColumnFullName);

                // This uses the adapter's logoUrl field, which starts as "", not the
                // suburl-derived value that handleItemClick builds.
                itemData.put("logourl", logoUrl);


                if (headerType.equalsIgnoreCase("4") && (null != askTime) && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                    NewsIntentLauncher.openAsk(context, itemData);
                } else {
                    if (headerType.equalsIgnoreCase("0")) {
                        NewsIntentLauncher.openNewsDetail(context, itemData, activeIndex);
                    } else if (headerType.equalsIgnoreCase("2")) {
                        NewsIntentLauncher.openNewsItem(context, itemData);
                    } else if (headerType.equalsIgnoreCase("1")) {
                        NewsIntentLauncher.openImageView(context, itemData, activeIndex);
                    } else if (headerType.equalsIgnoreCase("3")) {
                        NewsIntentLauncher.openSpecial(context, itemData);
                    } else if (headerType.equalsIgnoreCase("4")) {
                        NewsIntentLauncher.openArticle(context, itemData, headerType);
                    } else if (headerType.equalsIgnoreCase("6")) {
                        NewsIntentLauncher.openLiving(context, itemData);
                    } else if (headerType.equals("7")) {
                        NewsIntentLauncher.openNewsDetail(context, itemData, activeIndex);
                    } else if (headerType.equals("8")) {
                        NewsIntentLauncher.openArticle(context, itemData, headerType);
                    }
                }

                LogUtils.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                DataAnalysisService.getInstance().onArticleListItemClick(nowColumnFullName, MapUtils.getString(itemData, "fileID"));
            }
        }
    }

    /**
     * Toggles a start reminder for a live item. The start time is parsed once when the listener is
     * created, so later edits to the map's start time are not seen.
     */
    public class LivingReminderClickListener implements View.OnClickListener {
        TextView reminderView;
        HashMap<String, String> itemData;
        Date alarmTime;

        public LivingReminderClickListener(TextView tvNewsLivingReminder, HashMap<String, String> hashMap) {
            reminderView = tvNewsLivingReminder;
            itemData = hashMap;
            alarmTime = DateUtils2.parseDate(hashMap.get(liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be decimal integers and the live start time must parse.
            // Otherwise the click throws.
            reminderBean.setFileId(Integer.valueOf(itemData.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            reminderBean.setTitle(itemData.get("title"));
            reminderBean.setAlarm(alarmTime.getTime());
            // Whether an alarm is already scheduled for this fileID decides the toggle. If none
            // is, an alarm is set and a database row inserted. If one is, both are removed.
            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(itemData.get("fileID")))) {
                // remind two minutes before the start
                AlarmScheduler.scheduleAt(context, reminderBean, alarmTime.getTime() - (2 * 60 * 1000));
                ReminderDbHelper.getDefault().insert(reminderBean);
                reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getDefault().delete(reminderBean);
                AlarmScheduler.cancel(context, reminderBean);
                reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    static class ViewHolderOneSubRec extends RecyclerView.b0 {
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;

        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        /**
         * The binding runs in the constructor so the fields are set before any bind call. Every
         * annotated id must exist in the inflated layout.
         */
        ViewHolderOneSubRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecComments extends RecyclerView.b0 {
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This shares the ll_gallery id with ViewHolderMoreSpecial, so both layouts can be bound the
     * same way.
     */
    static class ViewHolderSingleSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.b0 {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
