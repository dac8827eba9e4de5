/*
 * Fills the rows of a comment list, split into a hot section followed by a newest section, and
 * handles praise taps on each row. getView reuses a tagged ViewHolder and picks a section header
 * from the position and hotCommentNum. It fills in the author, text, relative time and an optional
 * quoted parent comment, loads the avatar with Glide, and tints the header and praise icon from
 * the app theme. Praise state comes from the local NewsCommentDao2 store. A tap on an unpraised
 * row posts to the praise endpoint, and on success the adapter updates the count, plays an
 * animation and records the comment in the store.
 */
package com.galvovex.zhangshanglh.comment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.provider.NewsCommentDao2;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {

    /**
     * Both constructors replace this with the caller's list, and getCount and getView read that
     * same list object directly.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<NewsComment.ListEntity>();
    private Context context;
    /**
     * Count of hot comments at the top of the list; the row at this position gets the
     * newest-comments header.
     */
    private int hotCommentNum;  //热评条数
    private OnCommentItemClickListener itemClickListener;
    /**
     * Local record of praised comments; getView looks it up on every bind, and a successful praise
     * writes to it.
     */
    private NewsCommentDao2 praiseStore;
    /**
     * Recomputed from the theme on each getView, then used for the header background, the name
     * colors and the praised icon.
     */
    private int tintColor;
    /**
     * Gates the row click listener; when false, row taps never reach itemClickListener.
     */
    private boolean itemClickable = true;
    /**
     * The application context cast to ThemeData; its themeGray and themeColor drive grayscale
     * avatars and the tint color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * When true, headers use the video_details_tv label with the thick separator; when false, they
     * use the tinted flCommentHead box.
     */
    private boolean videoDetailsMode = false;

    /**
     * Uses the non-video header style, since videoDetailsMode keeps its false default.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum,
                          OnCommentItemClickListener onCommentItemClickListener) {
        this.comments = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        praiseStore = new NewsCommentDao2(context);
        this.itemClickListener = onCommentItemClickListener;
    }

    /**
     * Same as the four-argument constructor, plus the choice of header style.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum,
                          OnCommentItemClickListener onCommentItemClickListener ,boolean  videoDetailsMode) {
        this.comments = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        praiseStore = new NewsCommentDao2(context);
        this.itemClickListener = onCommentItemClickListener;
        this.videoDetailsMode = videoDetailsMode;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id changes when items are inserted or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.info("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);
        ViewHolder viewHolder;
        // A recycled row is reused only when it carries a ViewHolder tag; otherwise a new row is
        // inflated and tagged, so the id lookups run once per row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewsComment.ListEntity comment = comments.get(position);
        // Worked example with hotCommentNum 3: row 0 (hot) gets the hot header, rows 1 and 2 get
        // none, and row 3 gets the newest header. With hotCommentNum 0 and a non-hot first row,
        // the first test fails and position 0 matches the second, so the newest header shows.
        // Every branch sets all four header views because recycled rows keep the visibility left
        // by the comment shown before.
        if (position == 0 && comment.getIsHotComment()) {
            if(videoDetailsMode){
                viewHolder.video_details_tv.setText(context
                        .getString(R.string.comment_hot_des));
                viewHolder.splite_line_big.setVisibility(View.VISIBLE);
                viewHolder.video_details_tv.setVisibility(View.VISIBLE);
                viewHolder.flCommentHead.setVisibility(View.GONE);
                viewHolder.commentHeadDivider.setVisibility(View.GONE);
            }else {
                viewHolder.commentListHeader.setText(context
                        .getString(R.string.comment_hot_des));
                viewHolder.splite_line_big.setVisibility(View.GONE);
                viewHolder.video_details_tv.setVisibility(View.GONE);
                viewHolder.flCommentHead.setVisibility(View.VISIBLE);
                viewHolder.commentHeadDivider.setVisibility(View.GONE);
            }
        } else if (position == hotCommentNum) {
            if(videoDetailsMode){
                viewHolder.video_details_tv.setText(context
                        .getString(R.string.comment_new_des));
                viewHolder.splite_line_big.setVisibility(View.VISIBLE);
                viewHolder.video_details_tv.setVisibility(View.VISIBLE);
                viewHolder.flCommentHead.setVisibility(View.GONE);
                viewHolder.commentHeadDivider.setVisibility(View.GONE);
            }else {
                viewHolder.commentListHeader.setText(context
                        .getString(R.string.comment_new_des));
                viewHolder.splite_line_big.setVisibility(View.GONE);
                viewHolder.video_details_tv.setVisibility(View.GONE);
                viewHolder.flCommentHead.setVisibility(View.VISIBLE);
                viewHolder.commentHeadDivider.setVisibility(View.GONE);
            }
        } else {
            viewHolder.flCommentHead.setVisibility(View.GONE);
            viewHolder.video_details_tv.setVisibility(View.GONE);
            viewHolder.splite_line_big.setVisibility(View.GONE);
            viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        // Only the last row shows the bottom divider.
        viewHolder.commentBottomDivider
                .setVisibility((position == getCount() - 1) ? View.VISIBLE : View.GONE);

        // The user name passes through maskMobileNumber before it is displayed.
        viewHolder.textNewcommentAuthor.setText((CommonUtil.maskMobileNumber(comment.getUserName())));
        viewHolder.textNewcommentContent.setText(comment.getContent());

        // formatCommentTime returns an empty string when the time can't be parsed, which leaves
        // the time view blank.
        viewHolder.textNewcommentTime.setText(formatCommentTime(comment.getCreateTime()));
        // A parent ID of zero or below means the comment is not a reply, so the quoted parent
        // block is hidden.
        if (comment.getParentID() <= 0) {
            viewHolder.llParentComment.setVisibility(View.GONE);
        } else {
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentParentUserName.setText(comment
                    .getParentUserName());
            viewHolder.textNewcommentParentContent.setText(comment
                    .getParentContent());
        }

        //管理员个性化头像
        if (comment.getUserID() == 0) {
            // User ID 0 takes the avatar URL cached under officialicon instead of the comment's
            // face URL; with no cached value, the default head icon is used.
            CacheManager cache = CacheManager.getInstance(context);
            String officialiconUrl = cache.getAsString("officialicon");
            if (!StringUtils.isBlank(officialiconUrl)) {
                (Glide.with(context).load(cache.getAsString("officialicon")).placeholder(R.drawable.comment_user_head_icon)).into(viewHolder.commentHeadLeftIcon);
                // Grayscale is applied to the image view whenever themeGray is 1, for both avatar
                // sources.
                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(viewHolder.commentHeadLeftIcon);
                }
            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        } else {
            // The face URL gets an image-resize query for a 160 by 160 crop; URLs ending in .gif
            // or .GIF keep their format, while all others also request webp.
            if (!StringUtils.isBlank(comment.getFaceUrl())) {
                (Glide.with(context).load(comment.getFaceUrl() + (comment.getFaceUrl() != null &&  (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" :
                        "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")).placeholder(R.drawable.comment_user_head_icon)).into(viewHolder.commentHeadLeftIcon);
                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(viewHolder.commentHeadLeftIcon);
                }
            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }
        }

        /**
         * 点赞逻辑
         */
        final ViewHolder holder = viewHolder;
        // A stored record means this device already praised the comment, so the praised icon shows
        // and the count comes from the record saved at praise time, not from the list data.
        NewsComment.ListEntity commentTempPrise = praiseStore.findById(comment.getCommentID());
        int dianzanCount = 0;
        if (commentTempPrise != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzanCount = commentTempPrise.getCountPraise();
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzanCount = comment.getCountPraise();
        }
        holder.newcommentGreatCount.setText(String.valueOf(dianzanCount));

        // themeGray 1 gives a fixed grey, 0 parses themeColor as a color string, and any other
        // value uses theme_color from resources; parseColor throws on a malformed string.
        if (themeData.themeGray == 1) {
            tintColor = context.getResources()
                    .getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                tintColor = Color.parseColor(themeData.themeColor);
            } else {
                tintColor = context.getResources()
                        .getColor(R.color.theme_color);
            }
        }
        // The header's background must be a GradientDrawable or this cast throws; both its 1 px
        // stroke and its fill take the tint.
        GradientDrawable myGrad =
                (GradientDrawable) viewHolder.commentListHeader.getBackground();
        myGrad.setStroke(1, tintColor);
        myGrad.setColor(tintColor);

        viewHolder.textNewcommentAuthor.setTextColor(tintColor);
        viewHolder.dianzanTv.setTextColor(tintColor);
        viewHolder.textNewcommentParentUserName.setTextColor(tintColor);

        // The praised icon is rebuilt as a tinted bitmap on every bind, so it follows the current
        // tint.
        Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button));
        plabit = BitmapUtils.tintBitmap(plabit, tintColor);
        Drawable drawable = new BitmapDrawable(plabit);
        viewHolder.newcommentGreatCancleImage.setImageDrawable(drawable);
        // The praise label stays hidden except while the praise animation runs.
        viewHolder.dianzanTv.setVisibility(View.GONE);
        //点赞的点击事件
        viewHolder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible praised icon means the comment is already praised, so a second tap
                // only shows a toast and sends no request.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.showShort(context, context
                            .getString(R.string.comment_dianzan_des));
                    return;
                }
                // Sends the comment ID through buildPraiseParams; the icons stay unchanged until a
                // response arrives.
                RequestManager.getInstance().requestMapRaw(getPraiseUrl(),
                        buildPraiseParams("" + comment.getCommentID()), new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                Logger.info("AAA", "prise-onSuccess:" + result);
                                // A null or empty response is dropped without any message.
                                if (result != null && !result.equals("")) {
                                    try {
                                        JSONObject o = new JSONObject(
                                                result);
                                        // The response must contain an integer countPraise;
                                        // otherwise getInt throws JSONException and the failure
                                        // toast shows.
                                        int countPraise = o.getInt(
                                                "countPraise");
                                        // Written back to the list item before the store insert,
                                        // so the stored record carries the new count that later
                                        // binds read.
                                        comment.setCountPraise(countPraise);
                                        if (holder.newcommentGreatCount != null) {
                                            holder.newcommentGreatImage.setVisibility(
                                                    View.GONE);
                                            holder.newcommentGreatCancleImage.setVisibility(
                                                    View.VISIBLE);
                                            //点赞动画
                                            Animation animation = AnimationUtils
                                                    .loadAnimation(
                                                            context,
                                                            R.anim.dianzan);
                                            // dianzanTv appears when the animation starts, and is
                                            // hidden and cleared when it ends.
                                            animation.setAnimationListener(
                                                    new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(
                                                                Animation animation) {
                                                            holder.dianzanTv
                                                                    .setVisibility(View.VISIBLE);
                                                        }

                                                        @Override
                                                        public void onAnimationEnd(
                                                                Animation animation) {
                                                            holder.dianzanTv
                                                                    .setVisibility(View.GONE);
                                                            holder.dianzanTv.clearAnimation();
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(
                                                                Animation animation) {

                                                        }
                                                    });
                                            holder.dianzanTv
                                                    .startAnimation(animation);
                                            holder.newcommentGreatCount
                                                    .setText(countPraise + "");
                                        }
                                        // Recording the comment makes findById succeed on later
                                        // binds, which then show the praised icon and the stored
                                        // count.
                                        praiseStore.insert(comment);
                                    } catch (JSONException e) {
                                        ToastUtils.showShort(context,
                                                context.getString(
                                                        R.string.base_operator_fail));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String result) {
                                Logger.info("AAA", "prise-onFail-0:" + result);
                                // The icons are left unpraised, so the user can tap again.
                                ToastUtils.showShort(context, context
                                        .getString(R.string.base_operator_fail));
                            }
                        });
            }
        });

        // Row taps pass the bound ListEntity, typed as Object, to the listener given in the
        // constructor.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickable) {
                    itemClickListener.onItemClick(comment);
                }
            }
        });

        return convertView;
    }

    /**
     * The constructor runs ButterKnife.bind, so building one holder per inflated row does the id
     * lookups once for that row.
     */
    static class ViewHolder {
        @Bind(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.comment_head_divider)
        View commentHeadDivider;
        @Bind(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @Bind(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @Bind(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @Bind(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @Bind(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @Bind(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @Bind(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TextView dianzanTv;
        @Bind(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @Bind(R.id.item_height)
        LinearLayout item_height;
        @Bind(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @Bind(R.id.splite_line_big)
        View splite_line_big;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 格式化评论时间
     */
    private String formatCommentTime(String createdTime) {
        // Starts empty, so a parse failure, including one from a null createdTime, returns an
        // empty string.
        String tempTime = "";
        try {
            // The single m and s letters let minutes and seconds parse with or without a leading
            // zero.
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:m:s");
            Date date = format.parse(createdTime);
            // describeTimeAgo receives the current time first and the comment time second, both in
            // milliseconds.
            tempTime = DateUtils2.describeTimeAgo(new Date().getTime(),
                    date.getTime());

            // Relative text in days, for example "10天前", is cut at 天 to give 10; above seven days
            // the text becomes month-day and hour-minute, while "7天前" stays relative.
            if (tempTime != null && tempTime.contains("天前")) {
                String daysStr = tempTime.substring(0, tempTime.indexOf("天")).trim();
                int days = Integer.parseInt(String.valueOf(daysStr));

                if (days > 7) {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
                    tempTime = timeFormat.format(date);

                }
            }
        } catch (Exception e) {
            // If only the day count fails to parse, tempTime still holds the relative text from
            // describeTimeAgo, and that text is returned.
            e.printStackTrace();
        }
        return tempTime;
    }
    //点赞接口地址
    private String getPraiseUrl() {
        // Fixed endpoint used by every praise request.
        return "https://praise.example/api/event";
    }

    //点赞请求参数
    private HashMap buildPraiseParams(String commentID) {
        // sid comes from the post_sid string resource; type and eventType are sent as fixed
        // values.
        HashMap<String, String> priseMap = new HashMap<String, String>();
        priseMap.put("sid", context.getResources().getString(R.string.post_sid));
        priseMap.put("id", "" + commentID);
        priseMap.put("type", "1");
        priseMap.put("eventType", "2");
        return priseMap;
    }
    /**
     * Receives the row's NewsComment.ListEntity typed as Object, so callers must cast it.
     */
    public interface OnCommentItemClickListener {
        void onItemClick(Object object);
    }
}
