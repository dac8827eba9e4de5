/*
 * Backs a grid of album media. Each cell either shows a camera tile, when the list starts with the
 * "show_camera" marker, or uses Glide to load a local file or a video thumbnail into an ImageView
 * beside a checkbox. Each cell's check state comes from matching its path against the selected
 * list. Checkbox clicks come back through the adapter's own onClick, which reads the position
 * stored in the checkbox tag and routes it to the single-pick, multi-pick or video listener.
 * Tapping a cell body either calls the camera listener or opens AlbumSingleShowActivity. Listeners
 * are set through the setters and must be in place before taps arrive.
 */
package com.galvovex.zhangshanglh.common.multiplechoicealbun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.multiplechoicealbun.AlbumSingleShowActivity;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;

/**
 * 相册Grid Adapter
 */

public class AlbumGridAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;

    private OnImageCheckListener checkListener;
    private OnVideoCheckListener videoCheckListener;//视频的回调
    private OnCameraClickListener cameraListener;
    private ArrayList<String> dataList ;
    /**
     * Filled only by the video constructor; when non-empty, getView loads the thumbnail at the
     * same position instead of the path, so it must line up index for index with dataList.
     */
    private ArrayList<String> videoThumbnailPaths;//视频缩略图路径，只在视频展示时不为空
    private ArrayList<String> selectedDataList;
    private Activity activity;
    /**
     * When true, an already selected cell's checkbox is disabled and checkbox clicks go to
     * onSingleItemChecked instead of onItemChecked.
     */
    private boolean addChangeSingleImage;//是否为添加/更换单张图片的模式

    public interface OnImageCheckListener {
        /** 多选 **/
        void onItemChecked(CheckBox checkBox, int position, String path, boolean isChecked);

        /** 单选 **/
        void onSingleItemChecked(CheckBox checkBox, int position, String path, boolean isChecked);
    }

    public interface OnVideoCheckListener{
        void onVideoItemChecked(CheckBox checkBox, int position, String path, boolean isChecked , String thumbnailPath);
    }

    public interface OnCameraClickListener {
        void onCameraClicked();
    }

    public AlbumGridAdapter(Activity activity, Context context, ArrayList<String> dataList,
                            ArrayList<String> selectedDataList, boolean addChangeSingleImage,
                            int modifyPosition, boolean showCamera) {
        this.activity = activity;
        this.context = context;
        this.selectedDataList = selectedDataList;
        this.addChangeSingleImage = addChangeSingleImage;

        Logger.info("AlbumGridViewAdapter", "AlbumGridViewAdapter-dataList-0-" + dataList);

        // With the camera tile, the caller's items are copied behind a "show_camera" marker, so
        // positions shift by one: the caller's item 0 sits at position 1. The caller's list is not
        // modified. Without the tile, the caller's list is held directly.
        if (showCamera ) {
            ArrayList<String> dataListTemp = new ArrayList<>();
            dataListTemp.add("show_camera");
            dataListTemp.addAll(dataList);
            this.dataList = dataListTemp;
        } else {
            this.dataList = dataList;
        }
    }

    /**
     * Rebuilds the list the same way as the constructor and redraws the grid; the selection is
     * kept by reference, so isSelected sees later changes made to that list.
     */
    public void updateData(ArrayList<String> dataList,
                           ArrayList<String> selectedDataList, boolean showCamera) {
        if (showCamera) {
            ArrayList<String> dataListTemp = new ArrayList<>();
            dataListTemp.add("show_camera");
            dataListTemp.addAll(dataList);
            this.dataList = dataListTemp;

        } else {
            this.dataList = dataList;
        }
        this.selectedDataList = selectedDataList;
        notifyDataSetChanged();
    }

    /**
     * 视频缩略图显示
     */
    public AlbumGridAdapter(Context context,ArrayList<String> dataList,ArrayList<String> videoPath,String flag){
        // Video mode: with no selection list, getView skips check-state setup, and checkbox clicks
        // can reach only the video listener; activity stays null, so cell taps start the viewer
        // from context.
        this.context = context;
        this.dataList = dataList;
        this.videoThumbnailPaths = videoPath;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        AlbumViewHolder viewHolder ;

        // View recycling: a new cell inflates the layout and keeps its child views in a tagged
        // holder, while a reused cell takes the holder back, so every property below must be set
        // on each bind or an earlier position's state would show.
        if (convertView== null) {
            viewHolder = new AlbumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_imageview, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image_view);
            viewHolder.album = (FrameLayout) convertView.findViewById(R.id.fl_album_take_photo);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.select_pic_check);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
        }
        String path ;
        // A position past the end falls back to "camera_default", which contains "default" and so
        // shows the add-photo drawable.
        if (dataList!=null&&dataList.size()>position)
            path  = dataList.get(position);
        else
            path = "camera_default";

        if (path.contains("default"))
            viewHolder.image.setImageResource(R.drawable.addphoto_button_pressed);

        // The marker cell shows only the camera frame; any other cell hides the frame and shows
        // the image and checkbox.
        if (path.contains("show_camera")){
            viewHolder.album.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.GONE);
        }else {
            viewHolder.album.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.image.setVisibility(View.VISIBLE);

            if(videoThumbnailPaths!=null&&videoThumbnailPaths.size()>0){
                Glide.with(context).load("file://"+videoThumbnailPaths.get(position)).centerCrop().into(viewHolder.image);
            }else {
                //显示图片
                Glide.with(context).load("file://" + path).centerCrop().into(viewHolder.image);
            }

        }
        // The position rides in the checkbox tag so the shared onClick can tell which item was
        // toggled; it is rewritten on every bind, so a reused checkbox reports its current
        // position.
        viewHolder.checkBox.setTag(position);
        viewHolder.checkBox.setOnClickListener(this);
        // With no selection list, the checkbox keeps whatever checked and enabled state the reused
        // view already had.
        if (selectedDataList != null) {
            // In single-image mode a selected item is shown ticked but disabled, so it cannot be
            // unticked from the grid.
            if (isSelected(path)) {
                if (addChangeSingleImage){
                    viewHolder.checkBox.setEnabled(false);
                }else {
                    viewHolder.checkBox.setEnabled(true);
                }
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setEnabled(true);
                viewHolder.checkBox.setChecked(false);
            }
        }

        final String s = path;
        // Rebound on every bind with this cell's path. The marker calls the camera listener, and
        // any other path opens the viewer with the path in both extras, started from activity when
        // one was given, otherwise from context.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (s.contains("show_camera")){
                    cameraListener.onCameraClicked();
                }else {
                    //查看单个大图
                    Intent intent = new Intent(context, AlbumSingleShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaPath", s);
                    bundle.putString("mediaType", s);
                    intent.putExtras(bundle);
                    (activity != null ? activity : context).startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Linear equals scan over the selection; returns false when there is no selection list.
     */
    private boolean isSelected(String path) {
        if (selectedDataList!=null)
            for (int i = 0; i < selectedDataList.size(); i++) {
                if (selectedDataList.get(i).equals(path)) {
                    return true;
                }
            }
        return false;
    }

    /**
     * By the time a CheckBox's click listener runs, the box has already toggled, so isChecked()
     * passes the new state to the listener.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof CheckBox) {
            CheckBox compoundButton = (CheckBox) view;
            int position = (Integer) compoundButton.getTag();

            // Single-pick mode goes straight to the listener, without the bounds and media-type
            // checks below.
            if (addChangeSingleImage){
                checkListener.onSingleItemChecked(compoundButton, position, dataList.get(position), compoundButton.isChecked());
            }else {

                // The image multi-pick callback fires only when there is no thumbnail list, which
                // means the photo constructor was used.
                if (dataList != null && checkListener != null && position < dataList.size() && videoThumbnailPaths == null) {
                    checkListener.onItemChecked(compoundButton, position, dataList.get(position), compoundButton.isChecked());
                }

                //判断是视频,videoThumbnailPaths 不为空。
                if(null!=dataList&&videoCheckListener!=null&&position<dataList.size()){
                    if(null!=videoThumbnailPaths&&position<videoThumbnailPaths.size()){
                        videoCheckListener.onVideoItemChecked(compoundButton,position,dataList.get(position),compoundButton.isChecked(),videoThumbnailPaths.get(position));
                    }
                }

            }
        }

    }


    public void setCheckListener(OnImageCheckListener _checkListener) {
        this.checkListener = _checkListener;
    }

    public void setVideoCheckListener(OnVideoCheckListener videoCheckListener){
        this.videoCheckListener = videoCheckListener;
    }

    public void setCameraListener(OnCameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Holds the three child views found once per inflated cell, so a rebind skips the findViewById
     * lookups.
     */
    private class AlbumViewHolder {
        public ImageView image;
        FrameLayout album;
        public CheckBox checkBox;
    }

}
