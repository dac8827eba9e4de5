/*
 * Shows a row of column entries from a list of NewColumn items, either as a ViewPager of GridView
 * pages or as a scrolling HorizontalListView, and opens the tapped column. The data constructors
 * store the list and settings, then call initViews to inflate the layout and size the bottom
 * divider, then initPages to count pages, build page dots, show the optional banner image and pick
 * the display mode. Both item adapters pick a cell layout by columnsPerPage and load icons unless
 * images are limited to Wi-Fi and Wi-Fi is off. They gray icons when the theme's gray flag is 1.
 * Every item tap goes through openColumn, which routes by the column's keyword and style string to
 * a dialog or an activity.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.BaoLiaoActivity;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.reminder.NotificationHelper;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.NewsListActivity;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.zhangshanglh.share.ShareManager;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubListActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubMoreActivity;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.zhangshanglh.util.DensityUtil;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerGridView extends LinearLayout{

	private ViewPager viewPager;
	private LinearLayout dotContainer;
	private HorizontalListView horizontalList;
	private ArrayList<NewColumn> columns;
	private List<View> pageViews;
	private Context context;
	/**
	 * Number of entries per grid page, which also picks the cell layout in both adapters; the
	 * default of 4 only matters for the view constructors, which never build content.
	 */
	private int columnsPerPage = 4;
	/**
	 * False only when the theme's Wi-Fi flag is set and Wi-Fi is not connected; set in initViews
	 * and again on every GridPageAdapter.getView call, while HorizontalColumnAdapter reads
	 * whatever value was last written.
	 */
	private boolean loadImages = true;
	/**
	 * Read by casting the application context, so the application object must be a ThemeData.
	 */
	private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
	private String bigImageUrl;
	/**
	 * A value of 2 selects the thick bottom divider in initViews.
	 */
	private int lineStyle;
	/**
	 * Allocated only when pageCount is above 1; setCurDot indexes it and is only reached through
	 * the page listener registered in that same case.
	 */
	private ImageView[] dots;
	/**
	 * Page shown in the ViewPager, used by openColumn to turn a page-relative grid position into
	 * an index in columns.
	 */
	private int currentPage;
	/**
	 * Stays at its previous value, 0 on a fresh instance, when columns is null or empty.
	 */
	private int pageCount;
	private ImageView bigImage;
	private LinearLayout horListLayout;
	private LinearLayout viewPagerLayout;
	private View bottomDivider;

	/**
	 * Layout-inflation constructor: it neither inflates nor fills content, so the view stays empty
	 * and context, columns and the child views stay null.
	 */
	public ViewPagerGridView(Context context) {
		super(context);
	}

	public ViewPagerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The raw list must hold NewColumn items, since the adapters and openColumn cast each entry to
	 * NewColumn; no banner URL is set, so the banner stays hidden.
	 */
	public ViewPagerGridView(Context context, ArrayList list, int showCols, int lineStyle) {
		super(context);
		this.context = context;
		this.columns = list;
		this.columnsPerPage = showCols;
		this.lineStyle=lineStyle;
		initViews();
		initPages();
	}
	/**
	 * Same as the constructor above, plus a banner URL that initPages shows only with 4 per page
	 * and at most 4 columns.
	 */
	public ViewPagerGridView(Context context, ArrayList list, int showCols, String imgBigUrl,int lineStyle) {
		super(context);
		this.context = context;
		this.columns = list;
		this.columnsPerPage = showCols;
		this.bigImageUrl = imgBigUrl;
		this.lineStyle=lineStyle;
		initViews();
		initPages();
	}

	/**
	 * Must run before initPages, which uses every view found here; the layout is inflated without
	 * a parent and then added as this LinearLayout's child.
	 */
	public void initViews() {
		View v = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_gridview, null);
		viewPager = (ViewPager) v.findViewById(R.id.myViewPager);
		dotContainer = (LinearLayout) v.findViewById(R.id.bottom_spot);
		horizontalList = (HorizontalListView) v.findViewById(R.id.vp_hor_lv);
		horListLayout = (LinearLayout) v.findViewById(R.id.vp_hor_lay);
		viewPagerLayout = (LinearLayout) v.findViewById(R.id.vp_lay);
		bigImage = (ImageView) v.findViewById(R.id.vp_gv_iv);
		bottomDivider = v.findViewById(R.id.vp_lay_bottom_v);
		//判断是否为省流模式
		if (theme != null && theme.isWiFi){
			// With the theme's Wi-Fi flag set, images load only while Wi-Fi is connected; with the
			// flag off or no theme, they always load.
			loadImages = NetworkUtil.isWifiConnected(context);
		}else {
			loadImages = true;
		}

		// The divider is 4dp tall when either the constructor's lineStyle or the news_list_style
		// integer resource is 2, otherwise 1dp; side margins are zero in both cases.
		if (lineStyle == 2 || getResources().getInteger(R.integer.news_list_style) == 2) {
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
			linearParams.height= DensityUtil.dip2px(context,4);
			linearParams.rightMargin= DensityUtil.dip2px(context,0);
			linearParams.leftMargin= DensityUtil.dip2px(context,0);
			bottomDivider.setLayoutParams(linearParams);
		} else {
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) bottomDivider.getLayoutParams();
			linearParams.height= DensityUtil.dip2px(context,1);
			linearParams.rightMargin= DensityUtil.dip2px(context,0);
			linearParams.leftMargin= DensityUtil.dip2px(context,0);
			bottomDivider.setLayoutParams(linearParams);
		}

		bottomDivider.setVisibility(View.VISIBLE);

		addView(v);

	}

	/**
	 * The three branches all give ceil(size / columnsPerPage): 10 columns at 4 per page gives
	 * ceil(2.5) = 3, while 4 or 3 columns give 1.
	 */
	public void initPages() {
		if(columns!=null&&columns.size()>0){
			if(columns.size()==columnsPerPage){
				pageCount = columns.size()/columnsPerPage;
			}else if(columns.size()>columnsPerPage){
				pageCount = (int) Math.ceil(columns.size()/(double)columnsPerPage);
			}else if(columns.size()<columnsPerPage){
				pageCount = (int) Math.ceil(columns.size()/(double)columnsPerPage);
			}
		}
		if (pageCount > 1) {
			// The dot container is hidden in both branches, so the dots only track state for
			// setCurDot; they are sized 10 by 10 with 3-unit side margins in raw pixels, not dp.
			dotContainer.removeAllViews();
			dotContainer.setVisibility(View.GONE);
			for (int i = 0; i < pageCount; i++) {
				ImageView imgView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
				params.setMargins(3, 0, 3, 0);
				imgView.setBackgroundResource(R.drawable.spot_nol);
				dotContainer.addView(imgView, params);
			}
			dots = new ImageView[pageCount];
			for (int i = 0; i < pageCount; i++) {
				dots[i] = (ImageView) dotContainer.getChildAt(i);
			}
			currentPage = 0;
			dots[currentPage].setBackgroundResource(R.drawable.spot_clicked);

			// Each page change goes to setCurDot, which moves the highlight and updates
			// currentPage.
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					setCurDot(position);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

		} else {
			dotContainer.setVisibility(View.GONE);
		}
		// A new list is built on each call, with one GridView page per pageCount, page i starting
		// at entry i * columnsPerPage.
		pageViews = new ArrayList<View>();
		if(pageViews!=null) {
			pageViews.clear();
		}
		for (int i = 0; i < pageCount; i++) {
			pageViews.add(createGridPage(i));
		}

		//如果图片url不为空
		if (columnsPerPage==4&&(columns.size() <= 4)&&!StringUtils.isEmpty(bigImageUrl)) {
			bigImage.setVisibility(View.VISIBLE);
			loadBigImage(bigImageUrl, bigImage);
		}else {
			bigImage.setVisibility(View.GONE);
		}

		//判断是使用viewPager还是横向滑动
		if ((columnsPerPage==4 && columns.size() <= 4)||(columnsPerPage==3 && columns.size() <=3)||(columnsPerPage==2 && columns.size() <=2) ||(columnsPerPage==1 && columns.size() <=1)) {
			viewPager.setVisibility(View.VISIBLE);
			horListLayout.setVisibility(View.GONE);
			viewPager.setAdapter(new PageViewAdapter(pageViews));
		}else {
			viewPager.setVisibility(View.GONE);
			horListLayout.setVisibility(View.VISIBLE);
			// Positions here are absolute indexes into columns, and currentPage stays 0 in this
			// mode, so openColumn uses the position as it is.
			horizontalList.setAdapter(new HorizontalColumnAdapter());
			horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					openColumn(position);
				}
			});
		}


	}

	/**
	 * The returned GridView can still sit inside the inflated root, so
	 * PageViewAdapter.instantiateItem detaches it from its parent before adding it; click
	 * positions are relative to the page and openColumn adds the page offset.
	 */
	private View createGridPage(int index) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.layout_gridview, null);
		GridView gv = (GridView) v.findViewById(R.id.vp_gv);
		gv.setNumColumns(columnsPerPage);
		GridPageAdapter adapter = new GridPageAdapter(context, columns, index, columnsPerPage);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				openColumn(position);
			}
		});
		return gv;
	}

	/**
	 * Serves the prebuilt pages from initPages, reusing the same view objects each time a page is
	 * shown again.
	 */
	class PageViewAdapter extends PagerAdapter {

		private List<View> pages;

		public PageViewAdapter(List<View> data) {
			this.pages = data;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			try {
				// removeAllViews clears every child of the old parent, not just this page, so the
				// page can be added to the pager at index 0; on an exception the trace is printed
				// and the page is still returned.
				ViewGroup vp = (ViewGroup) pages.get(position).getParent();
				if (vp != null) {
					vp.removeAllViews();
				}

				((ViewPager) container).addView(pages.get(position), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return pages.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// The view leaves the pager but stays in pages for reuse.
			try {
				((ViewPager) container).removeView(pages.get(position));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * GridView的Adapter
	 */
	class GridPageAdapter extends BaseAdapter {
		private Context context;
		private List items;
		private int pageIndex;
		private int totalCount;
		private int itemsPerPage;

		/**
		 * Copies every entry from pageIndex * pageItems to the end of the list, so items holds
		 * this page and all later pages; with 10 entries at 4 per page, page 1 copies 6 entries
		 * and getCount limits the display to 4.
		 */
		public GridPageAdapter(Context context, List<?> items, int pageIndex, int pageItems) {
			this.context = context;
			this.pageIndex = pageIndex;
			this.itemsPerPage = pageItems;
			this.items = new ArrayList();
			this.totalCount = items.size();
			for (int i = pageIndex * pageItems; i < items.size(); i++) {
				this.items.add(items.get(i));
			}
		}

		/**
		 * Full pages report itemsPerPage and the page at totalCount / itemsPerPage reports the
		 * remainder: with 10 entries at 4 per page, 10 / 4 = 2, so pages 0 and 1 give 4 and page 2
		 * gives 10 - 8 = 2.
		 */
		@Override
		public int getCount() {
			if (pageIndex != totalCount / itemsPerPage) {
				return itemsPerPage;
			} else {
				return totalCount - itemsPerPage * pageIndex;
			}
		}

		@Override
		public Object getItem(int position) {
			// Positions are relative to this page, because items starts at the page's first entry.
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(this.context).inflate(R.layout.channel_gridview_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
				holder.iconCircle = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
				holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
				holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
				holder.icon4 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon4);
				holder.layout1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
				holder.layout2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
				holder.layout3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			if (theme != null&& theme.isWiFi){
				loadImages = NetworkUtil.isWifiConnected(context);
			} else {
				loadImages = true;
			}

			// With 4 or 3 per page a cell shows the circular icon and the column name; the
			// placeholder drawable is loaded when images are off.
			if (columnsPerPage==4||columnsPerPage==3) {
				holder.layout1.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				if (!loadImages) {
					Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.iconCircle);
				} else {
					// Loads into a new SimpleTarget that sets the drawable on this holder's circle
					// view once the image arrives.
					Glide.with(context)
							.load(((NewColumn) items.get(position)).imgUrl)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(new SimpleTarget<Drawable>() {
								@Override
								public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
									holder.iconCircle.setImageDrawable(resource);
								}
							});
					// theme is dereferenced here without the null check used above, so this path
					// needs a ThemeData.
					if (theme.themeGray == 1) {
						ImageUtils.toGrayscale(holder.iconCircle);
					}
				}
				holder.nameText.setText(((NewColumn) items.get(position)).columnName);
			} else if (columnsPerPage == 2 || columnsPerPage == 1) {
				// With 2 or 1 per page the cell shows icon4 in layout2 and sets no name text;
				// other columnsPerPage values leave the cell as inflated.
				holder.layout1.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);

				holder.icon2.setVisibility(View.GONE);
				holder.icon4.setVisibility(View.VISIBLE);
				//判断每页有几个，决定外面的padding，判断holder2的距离
				if (columnsPerPage == 2) {
					// Sets the padding of the shared outer pager layout, in raw pixels, from
					// inside each cell bind: 10 sides and 30 top and bottom at 2 per page, 30 all
					// round at 1.
					viewPagerLayout.setPadding(10, 30, 10, 30);
					holder.layout2.setPadding(15, 0, 15, 0);
				} else {
					viewPagerLayout.setPadding(30, 30, 30, 30);
				}
				if (!loadImages) {
					Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon4);
				} else {
					// Goes through AsyncImageLoader, whose callback can gray the view itself, and
					// also passes the view to ImageUtils.toGrayscale when the gray flag is 1.
					loadBigImage(((NewColumn) items.get(position)).imgUrl, holder.icon4);
					if (theme.themeGray == 1) {
						ImageUtils.toGrayscale(holder.icon4);
					}
				}

			}
			return convertView;
		}
	}

    /**
     * Creates a new loader per call and passes the theme's gray flag as it is at call time to the
     * callback.
     */
    private void loadBigImage(String url, ImageView iv) {
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        // 获取当前栏目的logo,动态加载
        asyncImageLoader.loadDrawable(url, new GrayImageCallback(iv, theme.themeGray));
    }

	/**
	 * Static, so the callback holds only the target view and the gray flag, not the outer widget.
	 */
	private static class GrayImageCallback implements AsyncImageLoader.ImageLoadListener {
		ImageView imageView;
		int themeGray;

		public GrayImageCallback(ImageView imageView, int themeGray) {
			this.imageView = imageView;
			this.themeGray = themeGray;
		}

		@Override
		public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
			// A null drawable is ignored and the view keeps its current image.
			if (imageDrawable != null) {
				if (themeGray==1){
					ColorMatrix matrixpic = new ColorMatrix();
					// Saturation 0 gives a grayscale filter; it is set on the ImageView, so it
					// also applies to later drawables shown in that view.
					matrixpic.setSaturation(0f);
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
					this.imageView.setColorFilter(filter);
				}
				imageView.setImageDrawable(imageDrawable);
			}
		}
	}



	/**
	 * Shared by both adapters; only GridPageAdapter looks up icon4, so it stays null in cells
	 * built by HorizontalColumnAdapter.
	 */
	class ItemHolder {
		TextView nameText;
		CircleImageView iconCircle;
		LinearLayout layout1;
		LinearLayout layout2;
		LinearLayout layout3;
		ImageView icon2;
		ImageView icon3;
		ImageView icon4;
	}

	/**
	 * Covers the whole columns list with absolute positions and does not recompute loadImages.
	 */
	class HorizontalColumnAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return columns.size();
		}

		@Override
		public Object getItem(int position) {
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
				holder.iconCircle = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
				holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
				holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
				holder.layout1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
				holder.layout2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
				holder.layout3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			if (columnsPerPage == 4||columnsPerPage==3) {
				//给layout1设置padding
				holder.layout1.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				if (columnsPerPage==4){
					// Side padding in raw pixels: 55 at 4 per page and 90 at 3.
					holder.layout1.setPadding(55, 0, 55, 0);
				}else {
					holder.layout1.setPadding(90, 0, 90, 0);
				}
				if (!loadImages) {
					Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.iconCircle);
				} else {
					Glide.with(context)
							.load(((NewColumn) columns.get(position)).imgUrl)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(new SimpleTarget<Drawable>() {
								@Override
								public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
									holder.iconCircle.setImageDrawable(resource);
								}
							});

					if (theme.themeGray == 1) {
						ImageUtils.toGrayscale(holder.iconCircle);
					}
				}
				holder.nameText.setText(((NewColumn) columns.get(position)).columnName);
			}else if (columnsPerPage == 2 ) {
				// At 2 per page the cell shows icon2 in layout2, loaded through loadBigImage.
				holder.layout1.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.layout2.setPadding(20, 20, 20, 20);
				if (!loadImages) {
					Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon2);
				} else {
					loadBigImage(((NewColumn) columns.get(position)).imgUrl, holder.icon2);
					if (theme.themeGray == 1) {
						ImageUtils.toGrayscale(holder.icon2);
					}
				}

			}else if ( columnsPerPage == 1) {
				// At 1 per page the cell shows icon3 in layout3, which Glide loads directly into
				// the view.
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.VISIBLE);
				holder.layout3.setPadding(20, 20, 20, 20);
				if (!loadImages) {
					Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon3);
				} else {
					Glide.with(context).load(((NewColumn) columns.get(position)).imgUrl)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon3);
					if (theme.themeGray == 1) {
						ImageUtils.toGrayscale(holder.icon3);
					}
				}

			}

			return convertView;
		}
	}

	/**
	 * Ignores positions outside 0 to pageCount - 1 and a repeat of the current page; otherwise it
	 * resets every dot and highlights the new one.
	 */
	private void setCurDot(int positon) {
		if (positon < 0 || positon > pageCount - 1 || currentPage == positon) {
			return;
		}
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(R.drawable.spot_nol);
		}
		dots[positon].setBackgroundResource(R.drawable.spot_clicked);
		currentPage = positon;
	}

	private void openColumn(int position) {
		// Page offset plus position: on page 0 this is the position itself, and in horizontal-list
		// mode currentPage is always 0.
		NewColumn column = columns.get(currentPage * columnsPerPage + position);
		//防止快速重复点击
		if (ViewUtil.isFastClick()) {
			return;
		}
		if (column != null) {
			String keyword = column.keyword;
			// A keyword that parses as JSON with both wxUserName and wxPath wins over the style
			// and opens the mini-program dialog; text that fails to parse is printed and routing
			// falls through to the style checks.
			if (!StringUtils.isEmpty(keyword)) {
				try {
					JSONObject jsonObject = new JSONObject(keyword);
					if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
						String columnName = column.columnName;
						String wxUserName = jsonObject.getString("wxUserName");
						String wxPath = jsonObject.getString("wxPath");
						ShareManager.showMiniProgramDialog(context, columnName, wxUserName, wxPath);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if ("跳转App".equals(column.columnStyle)) {
				// linkAppType 1 opens the mini-program dialog with the linkmp fields; any other
				// value opens the app dialog for the Android package.
				if (column.linkAppType == 1) {
					ShareManager.showMiniProgramDialog(context, column.columnName, column.linkmpUserName, column.linkmpPath);
				} else {
					ShareManager.showOpenAppDialog(context, column.linkappAndroidpkg, column.columnName);
				}
			} else if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {

				// The column is converted to a ColumnBean because NewsIntentLauncher.openTvCast
				// takes that type.
				ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
				NewsIntentLauncher.openTvCast(context, columnBean);
			} else if ("外链".equalsIgnoreCase(column.columnStyle)) {
				// The external link style opens the web view activity with the link URL and column
				// name.
				Intent it = new Intent();
				Bundle bd = new Bundle();
				bd.putString("url", column.linkUrl);
				bd.putString("columnName", column.columnName);
				it.putExtras(bd);
				it.setClass(context, HomeServiceWebViewActivity.class);
				context.startActivity(it);
			} else if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))//新闻、新闻ICON
			{
				//首先查看该栏目下是否有子栏目
				if (column.hasSubColumn > 0) {
					Intent it = new Intent();
					Bundle bd = new Bundle();
					bd.putString("thisAttID", column.columnID + "");
					bd.putString("columnName", column.columnName + "");
					bd.putSerializable("column", column);
					it.putExtras(bd);
					it.setClass(context, HomeServiceViewPagerNewsListActivity.class);
					context.startActivity(it);
				} else if (column.hasSubColumn == 0) {
					Intent it = new Intent();
					Bundle b = new Bundle();
					b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    it.putExtras(b);
                    it.setClass(context, NewsListActivity.class);
                    context.startActivity(it);
				}
			} else if ("报料".equalsIgnoreCase(column.columnStyle)) {
				// The report page opens only when NotificationHelper reports no notification
				// pending; otherwise a waiting toast is shown on the application context.
				if (!NotificationHelper.getInstance().isNotified()) {
					Intent it = new Intent();
					Bundle bd = new Bundle();
					it.setClass(context, BaoLiaoActivity.class);
					it.putExtra("isHomeLeft",true);
					it.putExtra("title",column.columnName);
					it.putExtras(bd);
					context.startActivity(it);
				} else {
					ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
				}
			} else if ("话题+".equals(column.columnStyle)) {
				// Both topic styles pass the column; the detail style also passes its id as
				// topicID.
				Intent it = new Intent();
				Bundle bd = new Bundle();
				it.setClass(context, TopicPlusColumnListActivity.class);
				bd.putBoolean("isAddTopImage", true);
				bd.putSerializable("column", column);
				it.putExtras(bd);
				context.startActivity(it);
			}else if ("话题详情".equals(column.columnStyle)) {
				Intent it = new Intent();
				Bundle bd = new Bundle();
				it.setClass(context, TopicPlusColumnDetailActivity.class);
				bd.putString("topicID", column.columnID+"");
				bd.putSerializable("column",column);
				it.putExtras(bd);
				context.startActivity(it);
			}else if ("视频".equals(column.columnStyle)) {
				Intent it = new Intent();
				Bundle bd = new Bundle();
				// The video list expects a Column, so the NewColumn fields are copied across one
				// by one.
				Column columnB = new Column();
				columnB.setColumnStyle(column.columnStyle);
				columnB.setColumnType(column.channelType);
				columnB.setColumnId(column.columnID);
				columnB.setColumnName(column.columnName);
				columnB.setDescription(column.description);
				columnB.setLinkUrl(column.linkUrl);
				columnB.setColumnImgUrl(column.imgUrl);
				columnB.setTopCount(column.topCount);
				columnB.hasSubColumn = column.hasSubColumn;
				columnB.setKeyword(column.keyword);
				columnB.setFullNodeName(column.fullColumn);
				columnB.showColRead = column.showColRead;

				bd.putSerializable("column", columnB);
				bd.putString("style", column.columnStyle);
				bd.putString("thisAttID", column.columnID + "");
				bd.putString("columnName", column.columnName);
				it.putExtras(bd);
				it.setClass(context, VideoListFragmentActivity.class);
				context.startActivity(it);
			} else if ("问答+".equals(column.columnStyle)) {
				// The ask style passes the column plus two true flags for the list activity.
				Intent it = new Intent();
				Bundle bd = new Bundle();
				it.setClass(context, AskBarPlusColumnListActivity.class);
				bd.putSerializable("column", column);
				bd.putBoolean("isAddTopImage", true);
				bd.putBoolean("isFromMyAskbar", true);
				it.putExtras(bd);
				context.startActivity(it);
			} else if ("关联订阅".equalsIgnoreCase(column.columnStyle)) {
				//关联订阅
				if (Integer.valueOf(column.getColSubRelID()) != 0) {
					Intent intent = new Intent();
					if (column.colSubType == 1) {
						intent.setClass(context, SubListActivityK.class);
						Bundle bundle = new Bundle();
						Column exchangeColumn = ExchangeColumnBean.exchangeNewColumn(column);
						// The converted column takes the linked id in place of its own.
						exchangeColumn.columnId = Integer.valueOf(column.getColSubRelID());
						bundle.putSerializable("column", exchangeColumn);
						intent.putExtras(bundle);
					}
					if (column.colSubType == 2) {
						intent.setClass(context, SubHomeMoreActivityK.class);
						intent.putExtra("click_from", "service_h5");
						intent.putExtra("cid", column.getColSubRelID() + "");
					}
					if (column.colSubType == 3) {
						intent.setClass(context, SubMoreActivity.class);
						intent.putExtra("click_from", "service_h5");
						intent.putExtra("cid", column.getColSubRelID() + "");
					}
					if (column.colSubType == 4) {
						// The Subscribe_style integer resource chooses the detail screen: 0 gives
						// SubDetailActivityK, anything else NewSubDetailActivityK.
						int Subscribe = context.getResources().getInteger(R.integer.Subscribe_style);
						if (Subscribe == 0) {
							intent.setClass(context, SubDetailActivityK.class);
						} else {
							intent.setClass(context, NewSubDetailActivityK.class);
						}
						intent.putExtra("click_from", "service_h5");
						intent.putExtra("cid", column.getColSubRelID() + "");
						// The logo URL is imgUrl, or empty when null, plus a resize query; URLs
						// ending in .gif or .GIF get the query without the trailing
						// format-conversion part, so a null imgUrl yields only the query.
						intent.putExtra("logourl", (column.imgUrl == null ? "" : column.imgUrl.toString()) + ((column.imgUrl != null && (column.imgUrl.toString()
								.endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
								"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
					}
					context.startActivity(intent);
				}
			}

		}
	}
}
