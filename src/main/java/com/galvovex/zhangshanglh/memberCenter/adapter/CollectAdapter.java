/*
 * Fills a ListView of collected items from a list of string maps: each row shows the map's
 * "theTitle" text and loads "theIcon" through Glide into an image view. Rows are reused through a
 * ViewHolder kept in the view tag, whose fields ButterKnife binds. The icon width and scale type
 * are set for each row from the thumbnailAspectRatio string resource. setDataList swaps the
 * backing list that getCount and getView read.
 */
package com.galvovex.zhangshanglh.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.SelfadaptionImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends android.widget.BaseAdapter {

    private Context context;
    /**
     * The constructor and setDataList replace this empty list with the caller's own instance by
     * reference, so the adapter sees the caller's later changes to that list.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private Activity activity;
    private String logTag = "CollectAdapterV1";

    public CollectAdapter(Activity act, ArrayList<HashMap<String, String>> dataList) {
        activity = act;
        // Glide and resource lookups use the application context, while getView inflates rows with
        // the activity.
        context = act.getApplicationContext();
        this.dataList = dataList;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;

        HashMap<String, String> map;
        // A recycled view without a tag is treated like a missing one and inflated again, so every
        // returned row carries a ViewHolder in its tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.mycollent_listview_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // 获取单个AdapterItem的Model

        map = dataList.get(position);
        String title = MapUtils.getString(map, "theTitle");
        // Blank titles and the text "null" in any letter case are shown as an empty string, so a
        // reused row never keeps its previous title.
        if (!StringUtils.isEmpty(title.trim()) && !"".equals(title) && title != null && !"null".equalsIgnoreCase(title)){
            mViewHolder.tvMycollentItemTitle.setText(title);
        } else {
            mViewHolder.tvMycollentItemTitle.setText("");
        }

        String icon = MapUtils.getString(map, "theIcon");
        ViewGroup.LayoutParams lp = mViewHolder.imgMycollentItemIcon.getLayoutParams();
        String strFigureRatio = context.getResources().getString(R.string.thumbnailAspectRatio);
        float figureRatio = Float.valueOf(strFigureRatio);
        // With a ratio above 1.5, for example 1.78, the icon is 60dp wide and stretched with
        // FIT_XY; at 1.5 or below its width is set to 0px and it is center-cropped.
        if (figureRatio>1.5)
        {
            lp.width = DensityUtil2.dip2px(context, 60);
            mViewHolder.imgMycollentItemIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        }else
        {
            mViewHolder.imgMycollentItemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lp.width = DensityUtil2.dip2px(context , 0);
        }
        mViewHolder.imgMycollentItemIcon.setLayoutParams(lp);
        if (!StringUtils.isEmpty(icon)) {
            // 复用的 item 可能之前被隐藏过
            mViewHolder.imgMycollentItemIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(icon).into(mViewHolder.imgMycollentItemIcon);
        } else {
            Logger.info(logTag, "稿件中没有图片");
            mViewHolder.imgMycollentItemIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's icon and title views, bound once when the row is inflated and then reused
     * through the view tag.
     */
    public class ViewHolder {
        @Bind(R.id.img_mycollent_item_icon)
        SelfadaptionImageView imgMycollentItemIcon;
        @Bind(R.id.tv_mycollent_item_title)
        TypefaceTextView tvMycollentItemTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setDataList(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
    }

    public int getCount() {
        return dataList.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int arg0) {
        return arg0;
    }

}
