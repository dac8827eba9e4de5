/*
 * Shows the current user's own ask-bar questions as list rows and opens a detail screen when a row
 * is tapped. getView reuses each row's ViewHolder through the view tag and picks a font color from
 * the application's ThemeData. It fills the tag and status labels from the question's ask status
 * and answer time, shows the replied icon when an answer exists, and sets a click listener. A tap
 * on an answered question converts the entry with convertToQuestEntity and opens the question
 * detail screen; any other tap opens the ask-bar detail screen. The list passed in is stored as
 * given, not copied, so later changes to it show through getCount and getView.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

import java.util.List;

public class MyAskBarQuestionListAdatper extends BaseAdapter{
    private Context context;
    /**
     * Backing rows for getCount, getItem and getView; a null list makes getCount throw a
     * NullPointerException.
     */
    private List<MyAskBarQuestionBean.ListEntity> questionList;

    /**
     * Recomputed on every getView call, then used both inside the HTML font markup and as the
     * status text color.
     */
    private int fontColor;
    private ThemeData themeData;//应用程序

    public MyAskBarQuestionListAdatper(Context context,List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        CacheManager.init(ReaderApplication.applicationContext);
        // The cast requires the application object to be a ThemeData; otherwise the constructor
        // throws ClassCastException.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.questionList = myAskBarQuestionBeanList;
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a freshly inflated row gets a new ViewHolder; a recycled row reuses the holder
        // stored in its tag, so the views are not looked up again.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent is passed
            // only so the row's layout params are applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_questionlist_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //bind data
        final MyAskBarQuestionBean.ListEntity listEntity = questionList.get(position);
        // themeGray 1 selects the grey resource color, 0 parses the application's themeColor
        // string, and any other value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            fontColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            fontColor = Color.parseColor(themeData.themeColor);
        } else {
            fontColor = context.getResources().getColor(R.color.theme_color);
        }
        // askStatus 0 gives the new-ask wording, and askStatus 1 gives the published wording. In
        // both cases the tag label joins a fixed grey prefix with the status word in fontColor
        // through HTML font tags.
        if (listEntity.getAskStatus() ==0){
            viewHolder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                    +context.getResources().getString(R.string.my_askbar_question_status_tag)
                    +"</font><font color="+fontColor+">"
                    +context.getResources().getString(R.string.my_askbar_question_new_ask)
                    +"</font>"));
            viewHolder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_ask_status));
        } else if (listEntity.getAskStatus()==1){
            viewHolder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                    +context.getResources().getString(R.string.my_askbar_question_status_tag)
                    +"</font><font color="+fontColor+">"
                    +context.getResources().getString(R.string.my_askbar_question_new_publish)
                    +"</font>"));
            viewHolder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_publish_status));
            // Example: askStatus 1 with a non-empty answerTime ends with the reply tag and reply
            // status, because these setText calls overwrite the published text set just above.
            if (!StringUtils.isEmpty(listEntity.getAnswerTime())){
                viewHolder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                        +context.getResources().getString(R.string.my_askbar_question_status_tag)
                        +"</font><font color="+fontColor+">"
                        +context.getResources().getString(R.string.my_askbar_question_new_reply)
                        +"</font>"));
                viewHolder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_reply_status));
            }
        }
        // The replied icon depends only on answerContent, not on askStatus, so it can appear for
        // either status.
        if (!StringUtils.isEmpty(listEntity.getAnswerContent())){
            viewHolder.imgMyAskbarQuestionRepled.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imgMyAskbarQuestionRepled.setVisibility(View.GONE);
        }
        viewHolder.tvMyAskbarQuestionContent.setText(listEntity.getContent());
        // The creation time fills the placeholder in the time format string and is written only
        // when it is non-empty.
        if (!StringUtils.isEmpty(listEntity.getCreateTime())){
            viewHolder.tvMyAskbarQuestionTime.setText(String.format(context.getResources().getString(R.string.my_askbar_question_new_ask_time),listEntity.getCreateTime()));
        }
        // In grey mode the status text takes the grey color and the replied icon is desaturated
        // with a zero-saturation color matrix.
        if (themeData.themeGray == 1) {
            viewHolder.tvMyAskbarQuestionStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            viewHolder.imgMyAskbarQuestionRepled.setColorFilter(filter);
        } else {
            viewHolder.tvMyAskbarQuestionStatus.setTextColor(fontColor);
        }
        //set listener
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same answerContent test that shows the replied icon, so rows that
                // show the icon open the question detail screen.
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())){
                    Intent intent = new Intent(context,AskBarPlusQuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Here askbarID is sent as a string under askbar_aid, while the other branch
                    // sends it as an int under news_id.
                    bundle.putString("askbar_aid",""+listEntity.getAskbarID());
                    bundle.putSerializable("askbar_question",convertToQuestEntity(listEntity));
                    bundle.putString("askbar_top_img",listEntity.getAskbarTopImg());
                    bundle.putString("askbar_title",listEntity.getAskbarTitle());
                    bundle.putString("askbar_question_qid",String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context,AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id",listEntity.getAskbarID());
                    bundle.putString("news_title",listEntity.getContent());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    /**
     * Copies fourteen fields one by one into a new list-response entity, which the question detail
     * screen receives as a Serializable. Any field not copied keeps the default value of a freshly
     * constructed entity.
     */
    private AskBarPlusQuestListResponse.ListEntity convertToQuestEntity(MyAskBarQuestionBean.ListEntity fromListEntity){
        AskBarPlusQuestListResponse.ListEntity toListEntity = new AskBarPlusQuestListResponse.ListEntity();
        toListEntity.setQid(fromListEntity.getQid());
        toListEntity.setSid(fromListEntity.getSid());
        toListEntity.setContent(fromListEntity.getContent());
        toListEntity.setUid(fromListEntity.getUid());
        toListEntity.setCreateTime(fromListEntity.getCreateTime());
        toListEntity.setAnswerContent(fromListEntity.getAnswerContent());
        toListEntity.setPraiseCount(fromListEntity.getPraiseCount());
        toListEntity.setAskStatus(fromListEntity.getAskStatus());
        toListEntity.setAskbarID(fromListEntity.getAskbarID());
        toListEntity.setOrderID(fromListEntity.getOrderID());
        toListEntity.setAskFaceUrl(fromListEntity.getAskFaceUrl());
        toListEntity.setAnswerFaceUrl(fromListEntity.getAnswerFaceUrl());
        toListEntity.setAnswerName(fromListEntity.getAnswerName());
        toListEntity.setAskUserName(fromListEntity.getAskUserName());
        return toListEntity;
    }

    /**
     * Holds one row's views; the constructor binds the annotated fields from the row view, so they
     * can be used as soon as the holder is created.
     */
    static class ViewHolder{
        @Bind(R.id.tv_my_askbar_question_tag)
        TextView tvMyAskbarQuestionTag;
        @Bind(R.id.tv_my_askbar_question_time)
        TextView tvMyAskbarQuestionTime;
        @Bind(R.id.tv_my_askbar_question_content)
        TypefaceTextViewInCircle tvMyAskbarQuestionContent;
        @Bind(R.id.tv_my_askbar_question_status)
        TextView tvMyAskbarQuestionStatus;
        @Bind(R.id.img_my_askbar_question_repled)
        ImageView imgMyAskbarQuestionRepled;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
