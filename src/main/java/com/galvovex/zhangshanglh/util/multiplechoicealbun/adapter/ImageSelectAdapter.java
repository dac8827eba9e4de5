/*
 * Feeds a picker grid where each cell shows an image or video thumbnail with a tinted check box.
 * The first constructor sets picture mode: selection state lives in the caller's list, and each
 * tap goes to OnCheckListener. The second constructor can set video mode, where the adapter keeps
 * its own selection list holding at most the one checked path and reports through
 * OnCheckWithPathListener together with the thumbnail. getView redraws each box's checked state
 * and tint from the selection list, and onClick recolors the tapped box before dispatching.
 * tintColor is set while inflating rows and is reused in both.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;

import java.util.ArrayList;

public class ImageSelectAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<String> dataList = new ArrayList<String>();
    /**
     * Drives the checked state drawn in getView, matched by string equality against each row's
     * path.
     */
    private ArrayList<String> selectedList = new ArrayList<String>();
    private ArrayList<String> videoThumbnailPaths = new ArrayList<String>();
    private Context context;
    private OnCheckListener checkListener;
    private OnCheckWithPathListener checkWithPathListener;
    private boolean isPic = true;
    private ThemeData theme;
    /**
     * Computed whenever a row is inflated and reused by onClick and by recycled rows. Only the
     * first color argument of each state list changes with selection: tintColor when checked, gray
     * otherwise.
     */
    private int tintColor;

    public ImageSelectAdapter(Context context, ArrayList<String> picList,
                              ArrayList<String> list) {
        CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        // Picture mode keeps the caller's selection list object, so the caller owns which paths
        // show as checked.
        dataList = picList;
        selectedList = list;
        isPic = true;
    }

    /**
     * Video mode. selectedList is the adapter's own list, in which onClick keeps the one video
     * that is checked, so a redraw restores the checks from it.
     */
    public ImageSelectAdapter(Context context, ArrayList<String> picList,
                              ArrayList<String> thumbanils, boolean isPic) {
        CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.dataList = picList;
        this.videoThumbnailPaths = thumbanils;
        this.isPic = isPic;
    }

    /**
     * Replaces both lists without notifying, so call notifyDataSetChanged afterwards to redraw.
     * thumbnailPaths must line up with picList by position.
     */
    public void setData(ArrayList<String> picList, ArrayList<String> thumbnailPaths) {
        this.dataList = picList;
        this.videoThumbnailPaths = thumbnailPaths;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_imageview, parent, false);
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.image_view);
            viewHolder.checkBox = (AppCompatCheckBox) convertView
                    .findViewById(R.id.select_pic_check);

            // Same theme rule as the delete screen: themeGray 1 gives grey, 0 the parsed custom
            // color, and anything else theme_color.
            if (theme.themeGray == 1) {
                tintColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                tintColor = Color.parseColor(theme.themeColor);
            } else {
                tintColor = context.getResources().getColor(
                        R.color.theme_color);
            }

            // New rows start with the unchecked tint; the selection block below recolors them.
            viewHolder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(Color.GRAY,
                    tintColor, tintColor, tintColor));


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the list falls back to the placeholder, so it draws the add icon.
        String imagePath = "camera_default";
        if (dataList != null && dataList.size() > position) {
            imagePath = dataList.get(position);
        }

        if (imagePath.contains("default")) {
            viewHolder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        } else {
            // Thumbnails are indexed by the same position as dataList, so the two lists must stay
            // aligned.
            if (videoThumbnailPaths != null && videoThumbnailPaths.size() > 0) {
                Glide.with(context).load("file://" + videoThumbnailPaths.get(position)).into(viewHolder.imageView);
            } else {
                Glide.with(context).load("file://" + imagePath).into(viewHolder.imageView);
                if (theme.themeGray == 1) {
                    ImageUtils.toGrayscale(viewHolder.imageView);
                }
            }
        }

        // The position is stored on the box so the shared onClick knows which entry was tapped. It
        // is reset on every bind because rows are recycled.
        viewHolder.checkBox.setTag(position);
        viewHolder.checkBox.setOnClickListener(this);
        // Checked state and tint are set here whenever a selection list exists.
        if (selectedList != null) {
            if (isSelected(imagePath)) {
                viewHolder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(tintColor,
                        tintColor, tintColor, tintColor));
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(Color.GRAY,
                        tintColor, tintColor, tintColor));
                viewHolder.checkBox.setChecked(false);
            }
        }
        return convertView;
    }

    /**
     * Linear scan with equals; a null list or no match gives false.
     */
    private boolean isSelected(String imagePath) {
        if (selectedList != null) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).equals(imagePath)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Only check boxes are handled. The box has already toggled when this runs, so isChecked
        // is the new state.
        if (v instanceof CheckBox) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) v;
            int position = (Integer) checkBox.getTag();

            int color = Color.GRAY;
            if (checkBox.isChecked()) {
                color = tintColor;
            }

            checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(color, tintColor, tintColor, tintColor));
            // Picture branch: requires isPic, a picture listener and a valid position; the caller
            // updates its own selection list.
            if (isPic && dataList != null && checkListener != null
                    && position < dataList.size()) {// 图片选择
                checkListener.onCheckedChanged(checkBox, position,
                        dataList.get(position), checkBox.isChecked());
            } else if (dataList != null && checkWithPathListener != null// 视频选择
                    && position < dataList.size()
                    && videoThumbnailPaths != null && position < videoThumbnailPaths.size()) {
                // Otherwise the adapter's list is cleared and, if the box is checked, holds just
                // this path, giving single selection; the thumbnail at the same position is
                // reported as well.
                selectedList.clear();
                if (checkBox.isChecked()) {
                    selectedList.add(dataList.get(position));
                }
                checkWithPathListener.onCheckedChanged(checkBox, position,
                        dataList.get(position), checkBox.isChecked(), videoThumbnailPaths.get(position));
            }
        }
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    public void setOnCheckWithPathListener(OnCheckWithPathListener listener) {
        checkWithPathListener = listener;
    }

    private class ViewHolder {

        public ImageView imageView;

        public AppCompatCheckBox checkBox;

    }

    public interface OnCheckListener {
        /**
         * Reports a picture check change with its row position and path; isChecked is the state
         * after the tap.
         */
        void onCheckedChanged(AppCompatCheckBox v, int position, String path, boolean isChecked);
    }

    public interface OnCheckWithPathListener {
        /**
         * Same as above, plus the thumbnail path at the same position, used by the
         * single-selection branch.
         */
        void onCheckedChanged(AppCompatCheckBox v, int position, String path, boolean isChecked, String thumbnailPath);
    }

}
