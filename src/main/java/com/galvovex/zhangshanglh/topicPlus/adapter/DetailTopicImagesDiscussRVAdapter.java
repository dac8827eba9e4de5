/*
 * Shows a list of discussion image URLs as square thumbnails in a RecyclerView. The constructor
 * measures the screen once and derives a fixed square cell size and a placeholder drawable.
 * onCreateViewHolder applies that size to each new holder's image view, and onBindViewHolder loads
 * the URL at the position through Glide with that placeholder. Taps on a row go to the optional
 * listener with the adapter position. The context passed in must be an Activity, since the
 * constructor casts it to reach the window manager.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import com.galvovex.zhangshanglh.common.AppPaths;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DisplayUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.SelfadaptionImageView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder>{
    /**
     * The adapter keeps the caller's list reference, so later changes to that list show up once
     * the adapter is notified.
     */
    private ArrayList<String> discussImages;
    public OnItemClickListener itemClickListener = null;
    private Activity activity;
    private Context context;
    private int screenWidth;// 屏幕宽度px
    private int itemHeight;// 实际高度px
    private int itemWidth ;// 实际宽度px
    // 留白dp宽度
    private int marginDp = 76;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Drawable placeholderDrawable;

    public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> discussImageArraylist) {
        this.activity = (Activity) context;
        this.context = context;
        discussImages = discussImageArraylist;

        Display display = activity.getWindowManager().getDefaultDisplay();// 为获取屏幕宽、高
        Point outSize = new Point();
        display.getSize(outSize);
        screenWidth = outSize.x;

        Logger.info("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);
        // Example: on a 1080px-wide screen where 76dp converts to 228px, each cell is (1080 - 228)
        // / 3 = 284px wide, and integer division drops any remainder.
        itemWidth = (screenWidth - DisplayUtils.dp2px(context, marginDp))/3;// 单个item宽度（px）
        // Cells are square, so the height reuses the width.
        itemHeight = itemWidth;
        Logger.info("NewsAdapter", "NewsAdapter-listThreeImageHeightPx-" + itemHeight);

        // The custom placeholder is used only when the theme names one and the stored file exists;
        // otherwise the bundled drawable is the fallback.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        ViewHolder vh = new ViewHolder(v);

        // The size is set once per holder when it is created, so recycled holders keep the square
        // size without any reset on bind.
        LinearLayout.LayoutParams params_three1 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        vh.imgTopicDiscussThree1Pic.setLayoutParams(params_three1);

        return vh;
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // gif图片不转换为webp格式
        Glide.with(context)
                .load(discussImages.get(position) + (discussImages.get(position) != null && (discussImages.get(position).endsWith(".gif") || discussImages.get(position).endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderDrawable)
                .into(holder.imgTopicDiscussThree1Pic);


        // A theme flag of 1 turns the thumbnails gray.
        if (themeData.themeGray == 1) {
            ImageUtils.toGrayscale(holder.imgTopicDiscussThree1Pic);
        }
    }



    @Override
    public int getItemCount() {
        return discussImages.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_topic_discuss_three_1_pic)
        SelfadaptionImageView imgTopicDiscussThree1Pic;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION while the item is being
                // removed, and the listener receives that value unchanged.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
