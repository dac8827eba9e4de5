/*
 * Binds a list of picked image paths, plus one sentinel entry for an add button, into RecyclerView
 * items that each show a thumbnail and a close icon. onCreateViewHolder inflates the item layout
 * and ViewHolder wires up its views. onBindViewHolder picks a placeholder, then loads either the
 * add icon or the image through Glide, with a grayscale pass when the theme asks for one. On
 * scoped storage the file is first decoded and turned upright by loadBitmap; otherwise Glide loads
 * the path itself. Item taps go to ItemClickListener and close-icon taps go to DeleteListener,
 * each with a position.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {
    /**
     * The constructor and setImages replace this with the caller's list, so this empty list only
     * lasts until construction finishes.
     */
    public ArrayList<String> images = new ArrayList();
    private Context context;
    public DeleteListener deleteListener;
    public TopicDiscussCommitImagesAdapter.ItemClickListener itemClickListener = null;
    /**
     * Recomputed on every bind, so a placeholder file that appears or disappears takes effect for
     * the next item bound.
     */
    private Drawable placeholderDrawable;
    /**
     * The application object cast to ThemeData; each bind reads its placeholderImg and themeGray.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Receives the position of the item whose close icon was tapped; this adapter does not remove
     * the entry itself.
     */
    public interface DeleteListener {
        void onDiscussDelete(int i);
    }

    /**
     * Receives the adapter position at tap time, which RecyclerView reports as NO_POSITION (-1)
     * while the item has no current position.
     */
    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_topic_dicuss_image)
         ImageView imgTopicDicussImage;
        @Bind(R.id.img_topic_discuss_image_close)
         ImageView imgTopicDicussImageClose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (TopicDiscussCommitImagesAdapter.this.itemClickListener != null) {
                TopicDiscussCommitImagesAdapter.this.itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes to it show up in
     * later binds and counts.
     */
    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> discussCommitImageList, TopicDiscussCommitImagesAdapter.ItemClickListener onRecyclerViewItemClickListener, TopicDiscussCommitImagesAdapter.DeleteListener topicDiscussDeleteOnClickListener) {
        this.context = context;
        this.images = discussCommitImageList;
        this.deleteListener = topicDiscussDeleteOnClickListener;
        this.itemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Swaps only the list reference; the RecyclerView is not told, so the caller must notify it
     * before the new list is drawn.
     */
    public void setImages(ArrayList<String> discussCommitImageList) {
        this.images = discussCommitImageList;
    }

    public TopicDiscussCommitImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the item view itself.
      View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_discuss_commit_images_item, parent, false);
        TopicDiscussCommitImagesAdapter.ViewHolder viewHolder = new TopicDiscussCommitImagesAdapter.ViewHolder(inflate);
        return viewHolder;
    }

    public void onBindViewHolder(final TopicDiscussCommitImagesAdapter.ViewHolder holder, final int position) {
        if (StorageUtils.isScopedStorage()) {
            String imgUrl = this.images.get(position);
            Logger.info("imgUrl", "imgUrl--Q--" + imgUrl);
            // The custom placeholder is used only when all three hold: a theme exists,
            // placeholderImg is non-empty, and bitmap_md11.png exists in storageDir; if any check
            // fails, the bundled drawable is used.
            if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
                this.placeholderDrawable = this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            } else {
                this.placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
            }
            // The sentinel entry is the add button. Its close icon is GONE, and it shows a
            // fixed drawable instead of a file.
            if (imgUrl.equals("show_add_new_image_btn")) {
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                Glide.with(this.context).load(Integer.valueOf(R.drawable.ic_topic_discuss_cotent_add_pics)).centerCrop().placeholder(this.placeholderDrawable).into(holder.imgTopicDicussImage);
                if (this.theme.themeGray == 1) {
                    ImageUtils.toGrayscale(holder.imgTopicDicussImage);
                }
            } else {
                // VISIBLE, because a real image can be removed.
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // loadBitmap reads the path from the map's first entry, so the single JPG key
                // carries it.
                HashMap hashMap = new HashMap();
                hashMap.put("JPG", imgUrl);
                Bitmap loadBitmap = loadBitmap(hashMap);
                // The bitmap is already downsampled and rotated; it is null when decoding failed,
                // in which case loadBitmap has already shown a toast.
                Glide.with(this.context).load(loadBitmap).centerCrop().placeholder(this.placeholderDrawable).into(holder.imgTopicDicussImage);
                if (this.theme.themeGray == 1) {
                    ImageUtils.toGrayscale(holder.imgTopicDicussImage);
                }
            }
        } else {
            // Same as the scoped-storage branch, except that real images are loaded by path string
            // and Glide does the decoding.
            String imgUrl = this.images.get(position);
            Logger.info("imgUrl", "imgUrl----" + imgUrl);
            if (this.theme == null || StringUtils.isEmpty(this.theme.placeholderImg) || !new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
                this.placeholderDrawable = this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            } else {
                this.placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
            }
            if (imgUrl.equals("show_add_new_image_btn")) {
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                Glide.with(this.context).load(Integer.valueOf(R.drawable.ic_topic_discuss_cotent_add_pics)).centerCrop().placeholder(this.placeholderDrawable).into(holder.imgTopicDicussImage);
                if (this.theme.themeGray == 1) {
                    ImageUtils.toGrayscale(holder.imgTopicDicussImage);
                }
            } else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                Glide.with(this.context).load(imgUrl).centerCrop().placeholder(this.placeholderDrawable).into(holder.imgTopicDicussImage);
                if (this.theme.themeGray == 1) {
                    ImageUtils.toGrayscale(holder.imgTopicDicussImage);
                }
            }
        }
        // Set on every bind, so it replaces the listener from the holder's previous item; it
        // reports the position passed to this bind.
        holder.imgTopicDicussImageClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deleteListener.onDiscussDelete(position);
            }
        });
    }


    /**
     * Decodes the image whose path is the value of the map's first entry and turns it upright from
     * its EXIF orientation. Returns null for a null or empty map, and when the file cannot be
     * decoded; in that last case it also shows a toast.
     */
    private Bitmap loadBitmap(HashMap<String, Object> hashMap) {
        if (hashMap == null || hashMap.size() <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel each way: a 4000x3000 photo decodes to
        // 1000x750, and at 2 bytes per pixel in ARGB_4444 that is about 1.5 MB.
        options.inSampleSize = 4;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Set<Map.Entry<String, Object>> entrySet = hashMap.entrySet();
        if (entrySet == null) {
            return null;
        }
        Iterator it = entrySet.iterator();
        if (!it.hasNext()) {
            return null;
        }
        // Only the first entry is read; with several entries in a HashMap, which one comes first
        // is not defined.
        java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
        System.out.println(((String) entry.getKey()) + ":" + entry.getValue() + ":" + entry.hashCode());
        entry.getKey();
        String picturePath = (String) entry.getValue();
        String tag = "test";
        StringBuilder sb = new StringBuilder();
        sb.append("picturePath===");
        sb.append(picturePath);
        Logger.info(tag, sb.toString());
        Bitmap decodeFile = BitmapFactory.decodeFile(picturePath, options);
        if (decodeFile == null) {
            ToastUtils.showShort(this.context, this.context.getResources().getString(R.string.login_updateinfo_imgerror));
            return null;
        }
        ExifInterface exifInterface;
        // If the EXIF data cannot be read, the stack trace is printed and the bitmap is returned
        // without rotation.
        try {
            exifInterface = new ExifInterface(picturePath);
        } catch (Exception e) {
            e.printStackTrace();
            exifInterface = null;
        }
        int degree = 0;
        if (exifInterface != null) {
            // EXIF orientation values 3, 6 and 8 map to 180, 90 and 270 degrees; any other value,
            // including the 0 default when the tag is absent, leaves degree at 0.
            switch (exifInterface.getAttributeInt("Orientation", 0)) {
                case 0:
                default:
                    break;
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
                    break;
            }
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degree);
            // A 90 or 270 degree turn swaps the sides, so a 1000x750 decode becomes 750x1000; the
            // true flag smooths the resampled pixels.
            decodeFile = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
        }
        return decodeFile;
    }

    /**
     * Counts every entry including the add-button sentinel, so two photos plus the sentinel give
     * three items.
     */
    public int getItemCount() {
        return this.images.size();
    }
}
