/*
 * Shows a list of questions, each with an optional answer, as RecyclerView rows, and handles
 * praise taps on the answer. onBindViewHolder fills a row from the entity at its position. It
 * colours the question prefix and the names from the application theme, and looks up a local
 * NewsCommentDao cache by qid to choose between the praise icon and the already-praised icon. A
 * praise tap swaps the icons, animates the count, raises the entity's count, stores the entity in
 * the cache and posts a signed request, whose reply goes to the PraiseCallback. A tap elsewhere on
 * the row reports its adapter position to an optional OnItemClickListener.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.common.PraiseCallback;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.provider.NewsCommentDao;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.ExpandableTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {

    private Context context;

    /**
     * The caller's list is held, not copied: rows read it by position, and a praise tap changes
     * the praise count of its entity in place. A null list shows zero rows.
     */
    public ArrayList<AskBarPlusQuestListResponse.ListEntity> questions;

    /**
     * The application context is cast to ThemeData. Its themeGray and themeColor values are read
     * again on every bind, so a theme change shows up on the next rebind.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed at the start of every bind and shared by all rows, so it always holds the colour
     * of the most recently bound row.
     */
    private int textColor;

    private PraiseCallback praiseView;
    public OnItemClickListener itemClickListener = null;
    /**
     * Records the questions the user has praised. Any entry found for a qid counts as praised,
     * whatever its contents.
     */
    private NewsCommentDao praiseCache;

    public DetailAskBarPlusQuestionRVListAdapter(Context context, PraiseCallback praiseView, ArrayList<AskBarPlusQuestListResponse.ListEntity> questions) {
        this.context = context;
        this.praiseView = praiseView;
        this.questions = questions;
        praiseCache = new NewsCommentDao(context);
    }

    /**
     * Each holder keeps one row's views and forwards taps on the whole row, as adapter positions,
     * to the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //问题部分 提问人
        @Bind(R.id.img_askbar_plus_ask_face)
        CircleImageView imgAskbarPlusAskFace;
        @Bind(R.id.tv_askbar_plus_ask_name)
        TextView tvAskbarPlusAskName;
        @Bind(R.id.tv_askbar_plus_ask_date)
        TextView tvAskbarPlusAskDate;
        @Bind(R.id.tv_askbar_plus_ask_content)
        ExpandableTextView tvAskbarPlusAskContent;

        //回答部分 回答人
        @Bind(R.id.img_askbar_plus_answer_face)
        CircleImageView imgAskbarPlusAnswerFace;
        @Bind(R.id.tv_askbar_plus_answer_name)
        TextView tvAskbarPlusAnswerName;
        @Bind(R.id.tv_askbar_plus_answer_date)
        TextView tvAskbarPlusAnswerDate;
        @Bind(R.id.tv_askbar_plus_answer_content)
        ExpandableTextView tvAskbarPlusAnswerContent;
        @Bind(R.id.ll_askbar_plus_answer)
        View llAskbarPlusAnswer;

        @Bind(R.id.view_askbar_plus_line)
        View viewAskbarPlusLine;

        //赞
        @Bind(R.id.ll_askbar_plus_answer_great)
        LinearLayout llAskbarPlusAnswerGreat;
        @Bind(R.id.tv_askbar_plus_answer_great_count)
        TextView tvAskbarPlusAnswerGreatCount;
        @Bind(R.id.tv_askbar_anwser_dianzan_1)
        TextView tvAskbarAnwserDianzan1;
        @Bind(R.id.img_askbar_anwser_great_image)
        ImageView imgAskbarAnwserGreatImage;
        @Bind(R.id.img_askbar_anwser_cancel_image)
        ImageView imgAskbarAnwserCancelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable. The praise area installs its own listener on bind, so
            // taps there do not reach onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or re-laid out; it is passed on unchanged.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public DetailAskBarPlusQuestionRVListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_askbar_plus_detail_question_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A null entity returns at once, so a recycled row keeps whatever the previous bind put
        // into it.
        final AskBarPlusQuestListResponse.ListEntity listEntity = questions.get(position);

        if (listEntity == null)
            return;

        viewHolder.tvAskbarPlusAskName.setText(listEntity.getAskUserName());
        // A fresh, empty toggle array goes to the expandable text on every bind, so nothing
        // recorded in it carries over to the next bind of this position.
        SparseBooleanArray mTogglePositions = new SparseBooleanArray();
        // themeGray 1 uses the grey resource and 0 parses themeColor (for example "#3F51B5"); any
        // other value falls back to the default theme colour. Color.parseColor throws
        // IllegalArgumentException if themeColor is not a colour string it understands.
        if (theme.themeGray == 1) {
            textColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            textColor = Color.parseColor(theme.themeColor);
        }else{
            textColor = context.getResources().getColor(R.color.theme_color);
        }
        // The colour int is joined into the font tag as a signed decimal, so an opaque colour such
        // as 0xFF3F51B5 is written as a negative number.
        viewHolder.tvAskbarPlusAskContent.setText(Html.fromHtml("<font color="+textColor +">问：</font>" + listEntity.getContent()), mTogglePositions, position);
        viewHolder.tvAskbarPlusAskName.setTextColor(textColor);
        viewHolder.tvAskbarPlusAnswerName.setTextColor(textColor);

        // The avatar is greyed only when a URL is present and the theme is grey; with no URL the
        // default head icon is set instead.
        if (!StringUtils.isEmpty(listEntity.getAskFaceUrl())) {
            Glide.with(context).load(listEntity.getAskFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(viewHolder.imgAskbarPlusAskFace);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.imgAskbarPlusAskFace);
            }
        } else {
            viewHolder.imgAskbarPlusAskFace.setImageResource(R.drawable.me_icon_head);
        }
        // The answer block and its text show only when the answer content is non-empty. Otherwise
        // both are hidden, and the answer name and face are left as the previous bind set them.
        if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
            viewHolder.llAskbarPlusAnswer.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarPlusAnswerName.setText(listEntity.getAnswerName());
            SparseBooleanArray mTogglePositionsContent = new SparseBooleanArray();
            viewHolder.tvAskbarPlusAnswerContent.setText(listEntity.getAnswerContent(),mTogglePositionsContent,position);
            if (!StringUtils.isEmpty(listEntity.getAnswerFaceUrl())) {
                Glide.with(context).load(listEntity.getAnswerFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(viewHolder.imgAskbarPlusAnswerFace);
                if (theme.themeGray == 1) {
                    ImageUtils.toGrayscale(viewHolder.imgAskbarPlusAnswerFace);
                }
            }else{
                viewHolder.imgAskbarPlusAnswerFace.setImageResource(R.drawable.me_icon_head);
            }
        } else {
            viewHolder.llAskbarPlusAnswer.setVisibility(View.GONE);
            viewHolder.tvAskbarPlusAnswerContent.setVisibility(View.GONE);
        }

        // Each date is set only when its raw time string is non-empty; otherwise the date view
        // keeps its previous text.
        if (!StringUtils.isEmpty(listEntity.getCreateTime())) {
            viewHolder.tvAskbarPlusAskDate.setText(DateUtils2.formatPublishTime(listEntity.getCreateTime()));
        }
        if (!StringUtils.isEmpty(listEntity.getAnswerTime())) {
            viewHolder.tvAskbarPlusAnswerDate.setText(DateUtils2.formatPublishTime(listEntity.getAnswerTime()));
        }

        // This cache lookup runs on every bind, so the icon state follows the stored praise,
        // including praises made in earlier sessions.
        AskBarPlusQuestListResponse.ListEntity listEntityPriase = praiseCache.getComment(listEntity.getQid());
        if (listEntityPriase != null) {
            viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
            viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
            viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.GONE);
        }

        viewHolder.tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

        // The label starts hidden on every bind and is shown again only by the click animation.
        viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
        viewHolder.tvAskbarAnwserDianzan1.setTextColor(textColor);

        //点赞图片置色
        Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button));
        plabit = BitmapUtils.tintBitmap(plabit, textColor);
        Drawable drawable = new BitmapDrawable(plabit);
        viewHolder.imgAskbarAnwserCancelImage.setImageDrawable(drawable);

        // The listener is replaced on every bind, so it always captures this row's current entity
        // and holder.
        viewHolder.llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示已点赞
                if (viewHolder.imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.showShort(context, context.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (viewHolder.tvAskbarPlusAnswerGreatCount != null) {
                    viewHolder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                    viewHolder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);

                    // the listener runs after the count below is already incremented
                    final int praiseCountBefore = listEntity.getPraiseCount();
                    // The animation plays on the label. On start the count shows the captured
                    // value, and on end that value plus one: a count of 7 becomes 8.
                    Animation mAlphaInAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    mAlphaInAnimation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            viewHolder.tvAskbarPlusAnswerGreatCount.setText("" + praiseCountBefore);
                            viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewHolder.tvAskbarPlusAnswerGreatCount.setText("" + (praiseCountBefore + 1));
                            viewHolder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
                            viewHolder.tvAskbarAnwserDianzan1.clearAnimation();
                        }
                    });

                    viewHolder.tvAskbarAnwserDianzan1.startAnimation(mAlphaInAnimation);
                }

                // The count and the cache entry are updated before the request returns, so later
                // binds show the row as praised even when the request fails.
                listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                praiseCache.insertComment(listEntity);

                //向服务器发送点赞请求
                com.galvovex.zhangshanglh.download.RequestManager.getInstance().requestMapWithParams(getPraiseUrl(), buildPraiseParams("" + listEntity.getQid()), new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    // The reply reaches praiseView only when it is non-empty JSON with an integer
                    // praiseCount. A JSONException is swallowed, so the callback is then skipped
                    // with no message.
                    @Override
                    public void onSuccess(String result) {
                        Logger.info("AAA", "prise-onSuccess:" + result);
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                int count = obj.getInt("praiseCount");
                                if (count > 0) {
                                    Logger.info("prise-onSuccess", "prise-onSuccess:" + count);
                                }
                                praiseView.priaseResult(result);
                            } catch (JSONException e) {
                            }
                        }
                    }

                    // A failure only logs and shows a toast; the local count and the cache entry
                    // set before the request stay as they are.
                    @Override
                    public void onFailure(String result) {
                        Logger.info("AAA", "prise-onFail-0:" + result);
                        ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return questions != null ? questions.size() : 0;
    }

    /**
     * Returns a fixed endpoint; the same URL is used for every question.
     */
    private String getPraiseUrl() {
        String mUrl = "https://h5.portal.example/api/submitAskPlusQuestionEvent";
        return mUrl;
    }

    /**
     * The sign is computed over the sid string followed directly by the qid, so sid "s1" with qid
     * "42" signs "s142". If any step throws, the method returns null instead of a map.
     */
    private HashMap buildPraiseParams(String qid) {
        try {
            HashMap<String, String> mParams = new HashMap<>();
            String key = "SIGN_KEY_PLACEHOLDER";
            String signStr = SignUtil.sign(key, context.getResources().getString(R.string.post_sid) + qid);
            mParams.put("sid", context.getResources().getString(R.string.post_sid));
            mParams.put("qid", "" + qid);
            mParams.put("sign", signStr);
            return mParams;
        } catch (Exception e) {

        }
        return null;
    }
}
