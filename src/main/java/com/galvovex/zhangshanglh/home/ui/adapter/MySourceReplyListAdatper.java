/*
 * Feeds a ListView of the user's submitted tip-offs and any official replies to them. getView
 * reuses row views through ViewHolder and sets the status label, time and reply text from
 * replyStatus. It then shows a video thumbnail that opens a player, a grid of pictures (served by
 * PicsGridAdapter) that opens an image viewer, or neither. The adapter keeps the caller's list by
 * reference: addData appends into it and setData swaps it, and each then calls
 * notifyDataSetChanged. When ThemeData.themeGray is 1, every loaded image is made greyscale.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.VideoAliPlayerViewActivity;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.model.MySourceReplyListResponse;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.NonScrollGridView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;

import java.util.ArrayList;

public class MySourceReplyListAdatper extends BaseAdapter{

    /**
     * This is the same list object the caller passed in or set, not a copy. Appending through
     * addData also grows the caller's list.
     */
    private ArrayList<MySourceReplyListResponse> replies;
    private Context context;
    /**
     * This is the application context cast to ThemeData. Both row adapters read themeGray from it
     * to decide on greyscale images.
     */
    private ThemeData themeData;
    /**
     * The cast of the application context requires that context to be a ThemeData, or it throws
     * ClassCastException. A null listEntityList is stored as given and only fails later, in
     * getCount or getView.
     */
    public MySourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> listEntityList) {
        CacheManager.get(ReaderApplication.applicationContext);
        themeData = ((ThemeData)ReaderApplication.applicationContext);
        this.context = context;
        this.replies = listEntityList;
        // The colour is picked in order: the grey resource when themeGray is 1, then the parsed
        // themeColor when themeGray is 0 and a colour string is set, then the theme_color
        // resource. Color.parseColor throws IllegalArgumentException for a malformed string.
        int colorGray;
        if(themeData.themeGray==1){
            colorGray = context.getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0&&!StringUtils.isEmpty(themeData.themeColor)){
            colorGray = Color.parseColor(themeData.themeColor);
        }else{
            colorGray = context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * This appends in place to the current list, so items keep their positions and new rows go at
     * the end. ArrayList.addAll throws NullPointerException when nextData is null.
     */
    public void addData(ArrayList<MySourceReplyListResponse> nextData) {
        replies.addAll(nextData);
        notifyDataSetChanged();
    }
    /**
     * This replaces the list reference instead of copying, so a later addData appends into
     * nextData itself.
     */
    public void setData(ArrayList<MySourceReplyListResponse> nextData) {
        replies=nextData;
        notifyDataSetChanged();
    }

    public ArrayList<MySourceReplyListResponse> getData(){
        return replies;
    }
    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it does not stay stable for an item once setData or
        // addData changes the list.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final MySourceReplyListResponse listBean = replies.get(i);
        int type = getItemViewType(i);
        ViewHolder viewHolder = null;
        // A recycled view is reused only if it carries a ViewHolder tag. Otherwise a fresh row is
        // inflated unattached (false), because the ListView attaches it itself.
        if(view != null && view.getTag() != null){
            viewHolder = (ViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.my_tipoffs_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // A replyStatus of 0 means the tip-off is still waiting, so the row shows the submission
        // time from createTime and a fixed waiting message. Any other value, for example 2, takes
        // the replied branch and shows replyTime with the prefixed replyContent.
        if(listBean.getReplyStatus()==0){
            viewHolder.my_tipoffs_plan_tv.setText("新发布");
            // Both time lines use the pattern yyyy-MM-dd HH:mm, so the row shows a value such as
            // 2020-01-05 14:30.
            viewHolder.my_tipoffs_time.setText("提交时间"+"："+DateUtils2.formatDateTimeString(listBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            viewHolder.my_tipoffs_official_content.setText("我们已收到您的报料，请耐心等待回复！");
            viewHolder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#FF8700"));
            viewHolder.my_tipoffs_official_content.setTextColor(Color.parseColor("#FF8700"));
        }else{
            viewHolder.my_tipoffs_plan_tv.setText("已回复");
            viewHolder.my_tipoffs_time.setText("回复时间"+"："+DateUtils2.formatDateTimeString(listBean.getReplyTime(), "yyyy-MM-dd HH:mm"));
            viewHolder.my_tipoffs_plan_tv.setTextColor(Color.parseColor("#0098E8"));
            viewHolder.my_tipoffs_official_content.setText("官方回复"+"："+listBean.getReplyContent());
            viewHolder.my_tipoffs_official_content.setTextColor(Color.parseColor("#0098E8"));
        }

        viewHolder.my_tipoffs_content.setText(listBean.getContent());
        // Every branch below sets the visibility of both video_layout and imgs_layout. A recycled
        // row would otherwise keep whichever layout the previous item showed.
        if(listBean.getAttachments() != null){
            viewHolder.my_tipoffs_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Videos take precedence: an item with both videos and pictures shows only the video
            // thumbnail.
            if(listBean.getAttachments().getVideos() != null && listBean.getAttachments().getVideos().size() > 0){ //视频
                viewHolder.video_layout.setVisibility(View.VISIBLE);
                viewHolder.imgs_layout.setVisibility(View.GONE);
                // This loads the first video picture when there is one. Otherwise Glide is handed
                // the placeholder drawable itself, so an empty list still gives an image.
                Glide.with(context)
                        .load(listBean.getAttachments().getVideoPics().size() > 0 ? listBean.getAttachments().getVideoPics().get(0) : context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big)).into(viewHolder.my_tipoffs_video_img);
                if(themeData.themeGray==1){
                    ImageUtils.toGrayscale(viewHolder.my_tipoffs_video_img);
                }
                // The listener is set again on every bind so that a tap acts on this row's
                // listBean, not on the item the recycled view showed before.
                viewHolder.video_layout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The tap is dropped whenever ViewUtil.isFastClick returns true, which
                        // stops repeated taps from starting the player more than once.
                        if(ViewUtil.isFastClick()) { return; }
                        if(listBean.getAttachments().getVideos() != null && listBean.getAttachments().getVideos().size() > 0){
                            Intent intent = new Intent();
                            intent.setClass(context, VideoAliPlayerViewActivity.class);
                            // Only the first video URL is passed, under the extra key "url".
                            intent.putExtra("url",listBean.getAttachments().getVideos().get(0));
                            context.startActivity(intent);
                        }
                    }
                });
            }else if(listBean.getAttachments().getPics() != null && listBean.getAttachments().getPics().size() > 0){ //图片
                // A new PicsGridAdapter is built on every bind, so the grid always reflects this
                // item's picture list.
                bindPicGrid(viewHolder.my_tipoffs_imgs_gridview, listBean.getAttachments().getPics());
                viewHolder.video_layout.setVisibility(View.GONE);
                viewHolder.imgs_layout.setVisibility(View.VISIBLE);
            }else{
                viewHolder.video_layout.setVisibility(View.GONE);
                viewHolder.imgs_layout.setVisibility(View.GONE);
            }
        }else{
            viewHolder.video_layout.setVisibility(View.GONE);
            viewHolder.imgs_layout.setVisibility(View.GONE);
        }
        view.setOnClickListener(new ItemClickListener(listBean));
        return view;
    }

    public class ItemClickListener implements View.OnClickListener {

        public ItemClickListener(MySourceReplyListResponse listBean) {
        }


        @Override
        public void onClick(View v) {
        }
    }

    /**
     * ButterKnife fills these fields through the generated ViewBinder. The holder is stored as the
     * row's tag so getView can find it when the row is recycled.
     */
    static class ViewHolder {
        @Bind(R.id.my_tipoffs_plan_tv)
        TypefaceTextView my_tipoffs_plan_tv;
        @Bind(R.id.my_tipoffs_time)
        TypefaceTextView my_tipoffs_time;
        @Bind(R.id.my_tipoffs_content)
        TypefaceTextView my_tipoffs_content;
        @Bind(R.id.my_tipoffs_official_content)
        TypefaceTextView my_tipoffs_official_content;
        @Bind(R.id.video_layout)
        RelativeLayout video_layout;
        @Bind(R.id.my_tipoffs_video_img)
        ImageView my_tipoffs_video_img;
        @Bind(R.id.imgs_layout)
        RelativeLayout imgs_layout;
        @Bind(R.id.my_tipoffs_imgs_gridview)
        NonScrollGridView my_tipoffs_imgs_gridview;
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }

    private void bindPicGrid(NonScrollGridView gridview, ArrayList<String> list) {
        PicsGridAdapter picsAdapter = new PicsGridAdapter(list);
        gridview.setAdapter(picsAdapter);
    }

    /**
     * This is an inner (non-static) class, so it uses the outer adapter's context for inflating
     * and launching, and its themeData for greyscale.
     */
    private class PicsGridAdapter extends BaseAdapter{
        /**
         * This list is passed by reference both to the grid and to the image viewer's bundle.
         */
        public ArrayList<String> pics;
        public PicsGridAdapter(ArrayList<String> list){
            pics = list;
        }

        @Override public int getCount() {
            return pics.size();
        }

        @Override public Object getItem(int i) {
            return pics.get(i);
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            PicViewHolder holder;
            // A view is inflated only when there is none to recycle. The PicViewHolder in its tag
            // saves repeating the findViewById lookup.
            if (view == null) {
                holder = new PicViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.my_tipoffs_pic_item, viewGroup, false);
                holder.image = (ImageView) view.findViewById(R.id.my_tipoffs_pic);
                view.setTag(holder);
            } else {
                holder = (PicViewHolder) view.getTag();
            }
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(pics.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big)).into(holder.image);
            if(themeData.themeGray==1){
                ImageUtils.toGrayscale(holder.image);
            }
            // The viewer receives the whole picture list and the tapped index i, so it can open at
            // the picture that was tapped and still page through the rest.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ViewUtil.isFastClick()) { return; }
                    Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("topic_discuss_images_list", pics);
                    bundle.putInt("current_image_positon", i);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            return view;
        }

        public class PicViewHolder {
            ImageView image;
        }
    }
    /**
     * Every row inflates the same layout, my_tipoffs_list_item, so one view type is reported.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
