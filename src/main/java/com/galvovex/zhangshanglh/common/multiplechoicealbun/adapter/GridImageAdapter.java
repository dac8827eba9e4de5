/*
 * Fills grid cells with pictures from dataList or, in the video branch, with thumbnails from
 * videoThumbnails, keeping each cell's views in a GridViewHolder stored in the cell's tag. In both
 * branches getView sorts each entry the same way: an entry containing "default" gets the
 * add-picture icon, a path starting with "http" goes to Glide as a URL, and a path with no URI
 * scheme loads as a local file. A path with any other scheme gets placeholderDrawable, which only
 * the video branch assigns; picture binds reuse the last value built there.
 */
package com.galvovex.zhangshanglh.common.multiplechoicealbun.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片Adapter
 */
public class GridImageAdapter extends BaseAdapter {
    //视频缩略图存放地址
    private ArrayList<String> videoThumbnails;
    /**
     * The constructor stores the caller's list without copying it, so getCount and getView read
     * whatever it holds at bind time.
     */
    private ArrayList<String> dataList;
    private Context context;
    /**
     * getView takes the video branch only when this equals "video".
     */
    private String mediaType;


    /**
     * Shared across binds: assigned only in the video branch, then also used by later
     * picture-branch binds.
     */
    private Drawable placeholderDrawable;//占位图
    /**
     * The application context is cast to ThemeData; a non-empty placeholderImg lets the
     * placeholder come from the night-directory bitmap.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public GridImageAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.mediaType = "picture";
    }

    @Override
    public int getCount() {
        // One cell per dataList entry, even when the video branch draws the cell from
        // videoThumbnails.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            // The holder keeps both ImageViews, so recycled cells skip findViewById.
            convertView = View.inflate(context, R.layout.baoliao_item_grid_img, null);
            holder = new GridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.row_video);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // The video branch needs mediaType "video" and a thumbnail at this position. The
        // constructor sets mediaType to "picture", so items render from dataList unless it is
        // changed.
        if (videoThumbnails != null && videoThumbnails.size() > 0 && videoThumbnails.size()-1 >= position && mediaType.equals("video")) {
            Logger.info("GridImageAdapter", "GridImageAdapter-getView-dataList-" + dataList.toString());
            Logger.info("GridImageAdapter", "GridImageAdapter-getView-videoThumbnails-" + videoThumbnails.size() + " , " + position);

            // The placeholder is rebuilt on every video bind. The night-directory bitmap is used
            // only when the theme sets a placeholder image and that file exists; otherwise the
            // bundled square drawable is used.
            if(themeData!=null &&(!StringUtils.isEmpty(themeData.placeholderImg))
                    && new File(AppPaths.EXTERNAL_FILES_NIGHT_DIR+"/bitmap_md11.png").exists()){
                placeholderDrawable=new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.EXTERNAL_FILES_NIGHT_DIR+"/bitmap_md11.png"));
            }else {
                placeholderDrawable=context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }

            // A "default" thumbnail shows the add-picture icon and leaves videoIcon's visibility
            // unchanged.
            if (videoThumbnails.get(position).contains("default")) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
            }else{
                String thumbnailsPath = videoThumbnails.get(position);

                if(!StringUtils.isEmpty(thumbnailsPath)){
                    // Remote thumbnail URLs are passed on unchanged, with the placeholder shown
                    // while loading.
                    if (thumbnailsPath.startsWith("http") || thumbnailsPath.startsWith("https")){
                        //网络视频缩略图
                        Glide.with(context).load(thumbnailsPath).centerCrop().placeholder(placeholderDrawable).into(holder.image);

                    } else {
                        //本地视频缩略图
                        if(TextUtils.isEmpty(Uri.parse(thumbnailsPath).getScheme())){
                            Glide.with(context).load("file://"+videoThumbnails.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderDrawable).into(holder.image);
                        }else{
                            holder.image.setImageDrawable(placeholderDrawable);
                        }
                    }
                }
                // Reached for any non-default thumbnail, including an empty path that loaded
                // nothing, so the video icon still shows.
                holder.videoIcon.setVisibility(View.VISIBLE);
            }
        }
        else {
            // In the picture branch a "default" entry is the add-picture tile and shows its icon
            // instead of a photo.
            if (dataList.get(position).contains("default")) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
            } else {
                if(position<dataList.size()){
                    String thumbnailsPath = dataList.get(position);
                    if(!StringUtils.isEmpty(thumbnailsPath)){
                        // Any path beginning with "http", which includes https URLs, is loaded as
                        // a remote URL.
                        if (thumbnailsPath.startsWith("http") || thumbnailsPath.startsWith("https")){
                            //网络图片
                            Glide.with(context).load(thumbnailsPath).centerCrop().placeholder(placeholderDrawable).into(holder.image);

                        } else {
                            //本地图片
                            if(TextUtils.isEmpty(Uri.parse(thumbnailsPath).getScheme())){
                                // RESOURCE caches only the decoded, cropped result, unlike the ALL
                                // strategy used for video thumbnails.
                                Glide.with(context).load("file://" + dataList.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(holder.image);
                            }else{
                                holder.image.setImageDrawable(placeholderDrawable);
                            }
                        }
                    }else {
                        // An empty path shows the placeholder rather than an image left over from
                        // a recycled view.
                        holder.image.setImageDrawable(placeholderDrawable);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Stored as the cell view's tag so getView can rebind a recycled cell without looking up its
     * children again.
     */
    static class GridViewHolder {
        ImageView image;
        ImageView videoIcon;

    }
}
