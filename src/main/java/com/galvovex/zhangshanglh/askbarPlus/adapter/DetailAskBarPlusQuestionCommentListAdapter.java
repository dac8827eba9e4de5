/*
 * Shows the comments on an ask-bar question as a ListView, one reusable row per comment, with
 * section headers, role badges, a quoted parent comment, an avatar and a praise (like) control.
 * The owner supplies the list through the constructor, setComments or addComments, and each call
 * redraws the list. getView binds a ViewHolder filled by ButterKnife and recolours the row from
 * the application's theme data on every call. It also checks a local praise cache to decide
 * whether the praise button shows its pressed state. Tapping praise posts a request; a successful
 * reply updates the count, plays an animation and records the comment in the cache. Tapping
 * elsewhere on a row passes the comment to the owner's listener.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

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
import com.galvovex.zhangshanglh.comment.bean.NewsComment.ListEntity;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.provider.NewsCommentDao2;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailAskBarPlusQuestionCommentListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list object itself. clearComments,
     * setComments and addComments then change that same list in place.
     */
    private ArrayList<ListEntity> comments = new ArrayList<>();
    /**
     * Position at which the "newest comments" header is drawn. This is normally the number of hot
     * comments that lead the list.
     */
    private int hotCommentNum;
    /**
     * User id compared against each comment's author and parent author to pick the question-author
     * badge.
     */
    private int askbarAuthorId;
    /**
     * Local store of comments already praised on this device, looked up by comment id.
     */
    private NewsCommentDao2 praiseCache;
    private OnItemClickListener itemClickListener = null;
    /**
     * Recomputed at the start of every getView and shared by all the colouring steps for that row.
     */
    private int currentThemeColor;
    /**
     * The application context is cast to ThemeData to read the current gray flag and theme colour
     * string.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Implemented by the owner; getView calls it with the row's ListEntity whenever a row outside
     * the praise area is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    public void clearComments() {
        comments.clear();
        this.notifyDataSetChanged();
    }

    /**
     * The hot count is replaced together with the data, so header positions stay consistent with
     * the new list.
     */
    public void setComments(ArrayList<ListEntity> data, int _hotCommentNum) {
        comments.clear();
        this.hotCommentNum = _hotCommentNum;
        comments.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends without touching hotCommentNum, so the "newest" header stays at its earlier
     * position.
     */
    public void addComments(List<ListEntity> data) {
        comments.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * qid is accepted but not stored. The praise cache is opened once here and reused by every
     * row.
     */
    public DetailAskBarPlusQuestionCommentListAdapter(Context mContext, ArrayList<ListEntity> mCommentData, int mHotcommentNum, int qid, int askbarAuthorId, OnItemClickListener itemClickListener) {
        this.context = mContext;
        this.comments = mCommentData;
        this.hotCommentNum = mHotcommentNum;
        this.askbarAuthorId = askbarAuthorId;
        this.itemClickListener = itemClickListener;
        this.praiseCache = new NewsCommentDao2(mContext);
    }

    public int getCount() {
        return comments.size();
    }

    public Object getItem(int i) {
        return comments.get(i);
    }

    /**
     * Position doubles as id, so ids shift whenever comments are inserted or cleared.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Rows are recycled, so every visibility, colour and image below is set in each branch rather
     * than only in the non-default ones. Otherwise a reused row would keep the previous comment's
     * state.
     */
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled view without a tag is inflated afresh, so the holder cast in the else branch
        // only runs on views this adapter tagged.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.detail_askbar_quest_comment_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Header rule: position 0 gets the hot header only if that comment is hot, and the row at
        // hotCommentNum gets the newest header. For example, with hotCommentNum 3, rows 0 to 2 are
        // hot and row 3 shows "newest". With hotCommentNum 0 and a non-hot first comment, row 0
        // shows "newest".
        final ListEntity comment = comments.get(i);
        // 判断是否是《热门评论》、《最新评论》
        if (i == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(this.context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (i == this.hotCommentNum) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(this.context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom divider, because the position is compared with
        // getCount() minus 1.
        holder.commentBottomDivider.setVisibility(i == this.getCount() - 1 ? View.VISIBLE : View.GONE);

        // 判断主题色值
        if (themeData.themeGray == 1) /*置灰*/ {
            // themeGray 1 means gray mode, 0 uses the configured theme colour string, and any
            // other value falls back to the default theme colour resource.
            currentThemeColor = this.context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) /*非置灰*/ {
            currentThemeColor = Color.parseColor(themeData.themeColor);
        } else { /*默认色*/
            currentThemeColor = this.context.getResources().getColor(R.color.theme_color);
        }

        // 评论list中《热门评论》《最新评论》文字背景设置，主题色值生效
        GradientDrawable myGrad = (GradientDrawable) holder.commentListHeader.getBackground();
        // The header's background must be a GradientDrawable, or the cast above throws; its border
        // and fill are both set to the theme colour.
        myGrad.setStroke(1, currentThemeColor);
        myGrad.setColor(currentThemeColor);
        // 评论昵称颜色，主题色值生效
        holder.textNewcommentAuthor.setTextColor(currentThemeColor);
        // The author text colour set just above is overridden again by every branch of the user-id
        // check further down.
        holder.dianzanTv.setTextColor(currentThemeColor);
        holder.textNewcommentParentUserName.setTextColor(currentThemeColor);
        // 点赞背景重设，主题色值生效
        Bitmap plabit = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.great_cancel_button));
        // The pressed-praise drawable is converted to a bitmap so it can be tinted with the theme
        // colour. It is rebuilt on each bind because the colour can change between binds.
        plabit = BitmapUtils.tintBitmap(plabit, currentThemeColor);
        Drawable drawable = new BitmapDrawable(plabit);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        // A user id of 0 gets the reply badge and the official colour, and a match with
        // askbarAuthorId gets the question badge and the author colour. Any other id hides the
        // badge and uses the theme colour. Only in gray mode is the badge tinted; otherwise the
        // plain resource is shown.
        if (comment.getUserID() == 0) { /* 帖子后台用户回复 */
            if (themeData.themeGray == 1) /*置灰*/ {
                Bitmap b = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon));
                b = BitmapUtils.tintBitmap(b, currentThemeColor);
                drawable = new BitmapDrawable(b);
                holder.imgAuthorFlag.setImageDrawable(drawable);
            } else /*非置灰、默认*/ {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
        } else if (comment.getUserID() == this.askbarAuthorId) { /* 帖子用户提问 */
            if (themeData.themeGray == 1) /*置灰*/ {
                Bitmap b = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_askbar_question_icon));
                b = BitmapUtils.tintBitmap(b, currentThemeColor);
                drawable = new BitmapDrawable(b);
                holder.imgAuthorFlag.setImageDrawable(drawable);
            } else /*非置灰、默认*/ {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_author));
        } else { /*正常情况*/
            holder.imgAuthorFlag.setVisibility(View.GONE);
            holder.textNewcommentAuthor.setTextColor(currentThemeColor);
            holder.commentHeadLeftIcon.setBorderColor(currentThemeColor);
        }
        // The user name passes through maskMobileNumber before display; content and time are shown
        // as returned by the entity and DateUtils2.
        holder.textNewcommentAuthor.setText(CommonUtil.maskMobileNumber(comment.getUserName()));
        holder.textNewcommentContent.setText(comment.getContent());
        holder.textNewcommentTime.setText(DateUtils2.formatPublishTime(comment.getCreateTime()));

        // The parent block appears only when there is a positive parent id and non-empty parent
        // content; a parent id with empty content hides it. The parent author badge follows the
        // same three-way rule as the comment author.
        if (comment.getParentID() > 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment.getParentContent());
            if (comment.getParentUserID() == 0) {
                if (themeData.themeGray == 1) /*置灰*/ {
                    Bitmap b = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon));
                    b = BitmapUtils.tintBitmap(b, currentThemeColor);
                    drawable = new BitmapDrawable(b);
                    holder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else /*非置灰、默认*/ {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            } else if (comment.getParentUserID() == this.askbarAuthorId) {
                if (themeData.themeGray == 1) /*置灰*/ {
                    Bitmap b = BitmapUtils.drawableToBitmap(this.context.getResources().getDrawable(R.drawable.ic_askbar_question_icon));
                    b = BitmapUtils.tintBitmap(b, currentThemeColor);
                    drawable = new BitmapDrawable(b);
                    holder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else /*非置灰、默认*/ {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            } else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(currentThemeColor);
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }

        // An empty avatar URL shows the default head icon directly, with no Glide request.
        if (!StringUtils.isEmpty(comment.getFaceUrl())) {
            // A 160 by 160 fill-resize query is appended to the avatar URL. URLs ending in .gif or
            // .GIF omit the final webp-format step. The default head icon is shown while loading.
            Glide.with(this.context).load(comment.getFaceUrl() + ((comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")).placeholder(R.drawable.comment_user_head_icon).into(holder.commentHeadLeftIcon);
            // In gray mode the avatar view is also passed to ImageUtils.toGrayscale.
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(holder.commentHeadLeftIcon);
            }
        } else {
            holder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
        }
        // 点赞状态查重
        ListEntity commentTempPrise = this.praiseCache.findById(comment.getCommentID());
        int dianzanCount;
        // A cache hit means this device already praised the comment, so the pressed image is shown
        // with the cached count. On a miss, the unpressed image is shown with the count carried by
        // the comment itself.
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
        // The floating praise label is hidden on every bind and only shown while the praise
        // animation runs.
        holder.dianzanTv.setVisibility(View.GONE);
        holder.commentPriseLl.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pressed image's visibility is the praised flag: if it is showing,
                        // the tap only shows a toast and sends no request.
                        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                            ToastUtils.showShort(context, context.getString(R.string.comment_dianzan_des));
                        } else {
                            // The request carries the comment id as a string, built by
                            // buildPraiseParams.
                            RequestManager.getInstance().requestMapRaw(getPraiseUrl(), buildPraiseParams("" + comment.getCommentID()), new ResultCallback<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {
                                    Logger.info("AAA", "prise-onSuccess:" + result);
                                    // A null or empty reply is ignored silently, without a toast
                                    // or any state change.
                                    if (result != null && !result.equals("")) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A reply without an integer countPraise key throws
                                            // JSONException, which is caught below and reported as
                                            // a failed operation.
                                            int countPraise = jsonObject.getInt("countPraise");
                                            comment.setCountPraise(countPraise);

                                            // On success the images switch to the pressed state
                                            // and the floating label animates. The count text then
                                            // takes the value returned by the server.
                                            if (holder.newcommentGreatCount != null) {
                                                holder.newcommentGreatImage.setVisibility(View.GONE);
                                                holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                                animation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {
                                                        holder.dianzanTv.setVisibility(View.VISIBLE);
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        holder.dianzanTv.setVisibility(View.GONE);
                                                        holder.dianzanTv.clearAnimation();
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                                holder.dianzanTv.startAnimation(animation);
                                                holder.newcommentGreatCount.setText(countPraise + "");
                                            }
                                            // Inserting the comment into the cache is what makes
                                            // later binds of this comment show the pressed state
                                            // and the new count.
                                            praiseCache.insert(comment);
                                        } catch (JSONException e1) {
                                            ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String result) {
                                    Logger.info("AAA", "prise-onFail-0:" + result);
                                    ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));
                                }
                            });
                        }
                    }
                }
        );

        // The whole row forwards its comment to the owner's listener when tapped. The praise area
        // has its own listener set above.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(comment);
            }
        });

        return view;
    }

    private String getPraiseUrl() {
        return "https://h5.portal.example/api/event";
    }

    /**
     * Sends the sid read from resources, the comment id, and the fixed type "1" and eventType "2"
     * values in the request map.
     */
    private HashMap buildPraiseParams(String nCommentID) {
        HashMap<String, String> priseMap = new HashMap<String, String>();
        priseMap.put("sid", context.getResources().getString(R.string.post_sid));
        priseMap.put("id", "" + nCommentID);
        priseMap.put("type", "1");
        priseMap.put("eventType", "2");
        return priseMap;
    }

    public class ViewHolder {
        @Bind(R.id.fl_comment_head) LinearLayout flCommentHead;
        @Bind(R.id.comment_list_header) TextView commentListHeader;
        @Bind(R.id.comment_head_divider) View commentHeadDivider;
        @Bind(R.id.comment_head_left_icon) CircleImageView commentHeadLeftIcon;
        @Bind(R.id.text_newcomment_author) TypefaceTextViewInCircle textNewcommentAuthor;
        @Bind(R.id.img_author_flag) ImageView imgAuthorFlag;
        @Bind(R.id.text_newcomment_time) TypefaceTextViewInCircle textNewcommentTime;

        @Bind(R.id.newcomment_great_count) TypefaceTextViewInCircle newcommentGreatCount;
        @Bind(R.id.dianzan_tv) TypefaceTextViewInCircle dianzanTv;
        @Bind(R.id.newcomment_great_image) ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image) ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll) LinearLayout commentPriseLl;

        @Bind(R.id.text_newcomment_content) TypefaceTextViewInCircle textNewcommentContent;

        @Bind(R.id.img_author_parent_flag) ImageView imgAuthorParentFlag;
        @Bind(R.id.text_newcomment_parentUserName) TypefaceTextViewInCircle textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent) TypefaceTextViewInCircle textNewcommentParentContent;
        @Bind(R.id.ll_parent_comment) LinearLayout llParentComment;

        @Bind(R.id.ll_comment_content) LinearLayout llCommentContent;
        @Bind(R.id.comment_bottom_divider) View commentBottomDivider;

        /**
         * Binding in the constructor means every holder returned by getView already has all its
         * views assigned.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
