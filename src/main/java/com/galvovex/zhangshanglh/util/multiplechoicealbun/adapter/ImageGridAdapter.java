package com.galvovex.zhangshanglh.util.multiplechoicealbun.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so caller edits show after notifyDataSetChanged.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	private Context context;
	/**
	 * When non-empty, this list alone decides count, items and rendering, and the image list is
	 * then ignored.
	 */
	private ArrayList<String> videoThumbnails = new ArrayList<String>();
	private ThemeData theme;

	public ImageGridAdapter(Context context, ArrayList<String> list) {
		CacheManager.getInstance(ReaderApplication.applicationContext);
		// The application context must be a ThemeData, or this cast throws ClassCastException.
		this.theme = (ThemeData) ReaderApplication.applicationContext;
		this.context = context;
		this.dataList = list;
	}

	public ImageGridAdapter(Context context,
							ArrayList<String> imagePaths, ArrayList<String> videoThumbnails) {
		CacheManager.getInstance(ReaderApplication.applicationContext);
		this.theme = (ThemeData) ReaderApplication.applicationContext;
		this.context = context;
		this.dataList = imagePaths;
		this.videoThumbnails = videoThumbnails;
	}

	@Override
	public int getCount() {
		// Example: 2 thumbnails and 5 image paths give a count of 2.
		return videoThumbnails.size() > 0 ? videoThumbnails.size() : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoThumbnails.size() > 0 ? videoThumbnails.get(position) : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridHolder holder = null;
		View gridChildView = null;
		// A new row inflates the layout and caches its two image views in a holder tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			gridChildView = View.inflate(context, R.layout.baoliao_item_grid_img, null);
			holder = new GridHolder();
			holder.imageView = (ImageView) gridChildView
					.findViewById(R.id.row_gridview_imageview);
			holder.videoIcon = (ImageView) gridChildView
					.findViewById(R.id.row_video);
			gridChildView.setTag(holder);
		} else {
			gridChildView = convertView;
			holder = (GridHolder) gridChildView.getTag();
		}
		if (videoThumbnails != null && videoThumbnails.size() > 0) {
			// The size check guards positions past the thumbnail list; entries containing
			// "default" show the add icon.
			if (videoThumbnails.size() > position && videoThumbnails.get(position) != null && videoThumbnails.get(position).contains("default")) {
				holder.imageView
						.setImageResource(R.drawable.icon_addpic_unfocused);
			} else if (videoThumbnails.size() > position && videoThumbnails.get(position) != null) {
				if (StorageUtils.isScopedStorage()) {
					Glide.with(context)
							.load(videoThumbnails.get(position))
							.centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_square)
							.priority(Priority.HIGH)
							.into(holder.imageView);
				} else if (!TextUtils.isEmpty(Uri.parse(videoThumbnails.get(position)).getScheme())) {
					holder.imageView
							.setImageResource(R.drawable.new_list_nomal_item_image_square);
				} else {
					Glide.with(context)
							.load("file://" + videoThumbnails.get(position))
							.centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_square)
							.into(holder.imageView);
				}
				holder.videoIcon.setVisibility(View.VISIBLE);
			}
		} else {
			// Any entry containing "default", not only "camera_default", is drawn as the add slot.
			if (dataList.get(position).contains("default")) {
				if (holder != null && holder.imageView != null) {
					holder.imageView
							.setImageResource(R.drawable.icon_addpic_unfocused);
				}
			} else {
				if (position < dataList.size()) {
					String schemeStr = Uri.parse(dataList.get(position)).getScheme();
					if (TextUtils.isEmpty(schemeStr)) {
						Glide.with(context)
								.load("file://" + dataList.get(position))
								.centerCrop()
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(R.drawable.new_list_nomal_item_image_square)
								.into(holder.imageView);
						// The grey theme desaturates the view after the load is queued.
						if (theme.themeGray == 1) {
							ImageUtils.toGrayscale(holder.imageView);
						}
					} else {
						holder.imageView
								.setImageResource(R.drawable.new_list_nomal_item_image_square);
					}
				}
			}
		}
		return gridChildView;
	}

	/**
	 * Per-row cache of the thumbnail view and the video marker, stored as the row's tag.
	 */
	static class GridHolder {
		ImageView imageView;
		ImageView videoIcon;
	}
}
