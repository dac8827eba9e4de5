/*
 * Feeds a list of topic discussion comments into a ListView-style BaseAdapter and handles the
 * praise action on each row. getView reuses a ViewHolder stored in the row's tag and picks a
 * header for the "hot" or "new" section from hotCommentCount. It tints the row in the current
 * theme color, chooses the author name and avatar by user ID and config, and shows a parent
 * comment when there is one. praiseStore holds the comments already praised: getView reads it to
 * choose the icon and count, and the click handler posts a praise request and writes the updated
 * comment into it on success. The list can be changed through clearComments, replaceComments and
 * appendComments, each of which refreshes the view.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.provider.NewsCommentDao2;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDiscussContentResponse;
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

public class DetailTopicDiscussCommentListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list reference, so clearComments,
     * replaceComments and appendComments change the caller's list as well.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<NewsComment.ListEntity>();
    private Context context;
    /**
     * May be null until setConfig is called; getView checks for null before reading the gov image
     * or name.
     */
    private TopicDiscussContentResponse.ConfigEntity config;
    /**
     * Holds the comments this device has already praised; a stored record marks a row as praised
     * and supplies the count to display.
     */
    private NewsCommentDao2 praiseStore;
    private OnItemClickListener onItemClickListener = null;
    private ThemeData themeData;
    /**
     * Position at which the "new" section header is drawn; replaceComments updates it together
     * with the data.
     */
    private int hotCommentCount;
    /**
     * Recomputed from themeData at the start of every getView, so a theme change shows up as rows
     * are rebound.
     */
    private int themeColorValue;
    public interface OnItemClickListener {
        void onItemClick(Object entity);
    }
    /**
     * The ReaderApplication application context is cast to ThemeData, so that context must
     * implement ThemeData or construction throws.
     */
    public DetailTopicDiscussCommentListAdapter(Context mContext, ArrayList<NewsComment.ListEntity> mCommentData,int hotCommentNum,OnItemClickListener mOnItemClickListener) {
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = mContext;
        this.comments = mCommentData;
        this.hotCommentCount=hotCommentNum;
        this.config = config;
        onItemClickListener = mOnItemClickListener;
        praiseStore =new NewsCommentDao2(mContext);
    }
    public void clearComments(){
        comments.clear();
        notifyDataSetChanged();
    }
    /**
     * 刷新评论数据集
     *
     * @param data
     */
    public void replaceComments(ArrayList<NewsComment.ListEntity> data,int hotCommentNum) {
        comments.clear();
        hotCommentCount=hotCommentNum;
        comments.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the new config shows only when rows are next bound.
     */
    public void setConfig(TopicDiscussContentResponse.ConfigEntity configBean) {
        this.config = configBean;
    }

    /**
     * 添加数据集到适配器尾部
     *
     * @param data
     */
    public void appendComments(List<NewsComment.ListEntity> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Row count equals comment count; the section headers are drawn inside rows and are not
     * separate items.
     */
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view or that view carries no holder
        // tag; otherwise the tagged holder is reused. Because of this reuse, every visibility and
        // text below must be set on both branches.
        if (convertView == null || convertView.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.detail_topic_discuss_comment_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            //注意把holder和View进行绑定
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final NewsComment.ListEntity comment = comments.get(position);
        // Example with hotCommentCount = 3: position 0, flagged hot, shows the hot header;
        // position 3 shows the new header; every other row shows only the divider. With
        // hotCommentCount = 0 and an unflagged first comment, position 0 falls to the second
        // branch and gets the new header.
        if(position == 0 && comment.getIsHotComment()){
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        }else if(position == hotCommentCount){
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        }else {
            viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
            viewHolder.flCommentHead.setVisibility(View.GONE);
        }
        // themeGray 1 selects the grey color, 0 parses themeData.themeColor as a color string, and
        // any other value uses the default theme color.
        if (themeData.themeGray == 1) {//设置了一键黑白
            themeColorValue = context.getResources().getColor(R.color.one_key_grey);
        } else {//没设置一键黑白
            if (themeData.themeGray == 0) {
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = context.getResources().getColor(R.color.theme_color);
            }
        }
        // The header's background must be a GradientDrawable, or this cast throws; its fill and
        // 1px stroke both take the theme color.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.commentListHeader.getBackground();
        myGrad.setColor(themeColorValue);
        myGrad.setStroke(1, themeColorValue);

        viewHolder.textNewcommentAuthor.setTextColor(themeColorValue);
        viewHolder.dianzanTv.setTextColor(themeColorValue);
        viewHolder.textNewcommentParentUserName.setTextColor(themeColorValue);

        // The praised icon is rebuilt and tinted on every bind, so it follows the current theme
        // color.
        Bitmap cancleBit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button));
        cancleBit = BitmapUtils.tintBitmap(cancleBit, themeColorValue);
        Drawable cancleDra = new BitmapDrawable(cancleBit);
        viewHolder.newcommentGreatCancleImage.setImageDrawable(cancleDra);

        // Only the last row shows the bottom divider.
        viewHolder.commentBottomDivider.setVisibility(position == (getCount() - 1) ? View.VISIBLE : View.GONE);
        viewHolder.textNewcommentAuthor.setText(CommonUtil.maskMobileNumber(comment.getUserName()));
        Logger.info("configBean",comment.getUserID()+"configBean:"+comment.getContent());
        // User IDs -1, 0 and -3 take this branch: the imgDiscussCommentGuanFang badge is shown,
        // and the name and avatar come from config or string resources instead of the comment.
        if (comment.getUserID() == -1 || comment.getUserID() == 0 || comment.getUserID() == -3) {
            viewHolder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                //所有图片变成黑白色
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                viewHolder.imgDiscussCommentGuanFang.setColorFilter(filter);
            }
            // With config, a non-empty gov image is loaded as the avatar, otherwise the default
            // icon is used. ID -3 always shows topic_gov_name2, and the others show config's gov
            // name or fall back to topic_gov_name.
            if (config != null) {
                if(!StringUtils.isEmpty(config.getGovImage())){
                    Glide.with(context).load(config.getGovImage()).into(viewHolder.commentHeadLeftIcon);
                    if (themeData.themeGray == 1) {
                        //所有图片变成黑白色
                        ImageUtils.toGrayscale(viewHolder.commentHeadLeftIcon);
                    }
                }else{
                    viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
                }
                if(comment.getUserID() == -3){
                    viewHolder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                }else {
                    viewHolder.textNewcommentAuthor.setText(!StringUtils.isEmpty(config.getGovName()) ? config.getGovName() : context.getResources().getString(R.string.topic_gov_name));
                }
            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
                if(comment.getUserID() == -3){
                    viewHolder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                }else {
                    viewHolder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name));
                }
            }
        } else {
            viewHolder.imgDiscussCommentGuanFang.setVisibility(View.GONE);
            // Appends a 160x160 fill-resize query to the avatar URL. A URL ending in ".gif" or
            // ".GIF" keeps its format, and any other URL also gets the webp format step. For
            // example, "a.png" becomes "a.png" plus the webp suffix.
            if(!StringUtils.isEmpty(comment.getFaceUrl())){
                // 头像按160x160裁剪的图片处理参数
                String endUrl;
                if (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) {
                    //gif格式
                    endUrl = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0";
                } else {
                    endUrl = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
                }
                Glide.with(context).load(comment.getFaceUrl()+endUrl).placeholder(R.drawable.comment_user_head_icon).into(viewHolder.commentHeadLeftIcon);
                if (themeData.themeGray == 1) {
                    //所有图片变成黑白色
                    ImageUtils.toGrayscale(viewHolder.commentHeadLeftIcon);
                }
            }else{
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.comment_user_head_icon);
            }

        }
        viewHolder.textNewcommentContent.setText(comment.getContent());
        viewHolder.textNewcommentTime.setText(DateUtils2.formatTime(comment.getCreateTime()));
        // The parent block is hidden when the parent ID is negative or the parent text is empty.
        // Parent user IDs -1 and 0 (but not -3) are shown with the gov name.
        if (comment.getParentID() < 0 || StringUtils.isEmpty(comment.getParentContent())) {
            viewHolder.llParentComment.setVisibility(View.GONE);
        } else {
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentParentContent.setText(comment.getParentContent());
            if(comment.getParentUserID() == -1 || comment.getParentUserID() == 0){
                viewHolder.textNewcommentParentUserName.setText(config != null && !StringUtils.isEmpty(config.getGovName()) ? config.getGovName() : context.getResources().getString(R.string.topic_gov_name));
            }else {
                viewHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            }
        }
        // A stored record means the comment was praised here: the praised icon is shown with the
        // stored count. Otherwise the unpraised icon is shown with the comment's own count.
        NewsComment.ListEntity commentTempPrise=praiseStore.findById(comment.getCommentID());//得到已点赞的记录
        int dianzanCount=0;
        if(commentTempPrise!=null){//已点赞
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzanCount=commentTempPrise.getCountPraise();
        }else{//未点赞
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzanCount=comment.getCountPraise();
        }
        viewHolder.newcommentGreatCount.setText(String.valueOf(dianzanCount));
        // Reset on every bind so a recycled row does not keep a label from an unfinished
        // animation.
        viewHolder.dianzanTv.setVisibility(View.GONE);
        // Final copy of the holder for the click and request callbacks.
        final ViewHolder holder = viewHolder;
        viewHolder.commentPriseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of the praised icon is the praised state, so a second tap only
                // shows a toast and sends no request.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.showShort(context, context.getString(R.string.comment_dianzan_des));
                    return;
                }
                // Posts the comment ID to the praise endpoint; the response body is expected to be
                // JSON holding countPraise.
                RequestManager.getInstance().requestMapRaw(getPraiseUrl(), buildPraiseParams(""+ comment.getCommentID()), new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(String object) {
                        Logger.info("AAA","prise-onSuccess:"+object);
                        // A null or empty response is ignored: there is no toast and no state
                        // change.
                        if (object != null && !object.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(object);
                                // A missing or non-integer countPraise throws JSONException, which
                                // skips the UI update and the insert and shows the failure toast.
                                final int countPraise=jsonObject.getInt("countPraise");
                                // The count is set on the entity before insert, so the stored
                                // record carries the new count that getView will read.
                                comment.setCountPraise(countPraise);//更新数据源
                                if (holder.newcommentGreatCount != null) {
                                    holder.newcommentGreatImage.setVisibility(View.GONE);
                                    holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                    Animation dianzanAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                    dianzanAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                                    // The label is shown when the animation starts and hidden when
                                    // it ends, then the new count is written.
                                    holder.dianzanTv.startAnimation(dianzanAnimation);
                                    holder.newcommentGreatCount.setText("" + countPraise);
                                }
                                praiseStore.insert(comment);
                            } catch (JSONException e) {
                                ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String object) {
                        Logger.info("AAA","prise-onFail-0:"+object);
                        ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));
                    }
                });
            }
        });
        // A tap on the row passes the comment entity to the listener. The listener is not checked
        // for null, so a null listener throws on tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(comment);
            }
        });
        return view;
    }


    private String getPraiseUrl() {
        return "https://events.example/api/event";
    }

    /**
     * Builds the form fields for the praise request: sid comes from string resources, id is the
     * comment ID, and type and eventType are fixed values.
     */
    private HashMap buildPraiseParams(String commentId) {
        final HashMap<String, String> priseMap = new HashMap<>();
        priseMap.put("sid", context.getResources().getString(R.string.post_sid));
        priseMap.put("id", "" + commentId);
        priseMap.put("type", "1");
        priseMap.put("eventType", "2");
        return priseMap;
    }
    public class ViewHolder {
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @Bind(R.id.comment_head_divider)
        View commentHeadDivider;
        @Bind(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @Bind(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @Bind(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;
        @Bind(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;
        @Bind(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        @Bind(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @Bind(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @Bind(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @Bind(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @Bind(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @Bind(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
