/*
 * Shows a full-screen guide pager built from drawables named help1 to helpN, where N is the
 * use_help_num integer. Images are decoded through BitmapLoader and delivered to imageHandler,
 * which sets each bitmap on its page. Tapping a page advances one page. The finish button fades in
 * while dragging toward the last page and opens HomeActivity with this activity's extras. When
 * launched with isTuiS, the article in the static tuiSURL opens first, and the static weak
 * reference lets other code close this screen through finishHelpActivity.
 */
package com.galvovex.zhangshanglh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.BaseActivity;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.view.BitmapData;
import com.galvovex.zhangshanglh.view.BitmapLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private TextView hintText;
	private Button finishButton;
	private List<View> pageViews;// 加载的view集合
	public static String title;
	public static String tuiSURL = "";
	private boolean isTuiSPush = false;
	private int currentPage = -1;
	private Drawable borderDrawable;
	private int pageCount;
	private ArrayList<Integer> pageResIds = new ArrayList<Integer>();
	/**
	 * Held weakly so the static field does not keep a destroyed activity in memory.
	 */
	private static WeakReference<HelpActivity> instanceRef = null;

	public static void finishHelpActivity() {
		// No-op when the activity was never created or has already been collected.
		if (instanceRef != null && instanceRef.get() != null) {
			instanceRef.get().finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.help_main);
		// 获得应用程序对象
		readerApplication = (ReaderApplication) getApplication();
		getApplicationContext();
		// Any exception in this block, including a missing extras bundle, is printed and pager
		// setup continues.
		try {
			// 判断是否是推送的消息
			getIntent().getBooleanExtra("isRight", false);

			isTuiSPush = getIntent().getBooleanExtra("isTuiS", false);

			if (isTuiSPush) {
				// The news detail opens on top, and the guide is still built below it. The flag is
				// reset once the detail has been started.
				openTuiSNews();
				isTuiSPush = false;
			}
			getIntent().getBooleanExtra("isFromGeTui", false);
			getIntent().getStringExtra("getui_title");
			getIntent().getIntExtra("theNewsID", -1);
			getIntent().getExtras().getInt("currentCounter");

		} catch (Exception e) {
			e.printStackTrace();
		}

		hintText = (TextView) findViewById(R.id.hint);

		pageViews = new ArrayList<View>();

		loadHelpImages();
		// Fixed after loading and used as the total in the page hint.
		pageCount = pageViews.size();

		borderDrawable = getResources()
				.getDrawable(R.drawable.help_coming_border_bg);

		finishButton = (Button) findViewById(R.id.imgbutton_help_finish);

		viewPager = (ViewPager) findViewById(R.id.pager);

		// 为ViewPager绑定数据
		viewPager.setAdapter(new HelpPagerAdapter());
		// 为ViewPager绑定事件
		viewPager.setOnPageChangeListener(this);
		// 完成按钮监听
		finishButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwards the original extras, or an empty bundle when there were none, to
				// HomeActivity; this screen is not finished here.
				Bundle bundle = getIntent().getExtras();

				Intent intent = new Intent();
				intent.setClass(getApplication().getApplicationContext(),
						HomeActivity.class);
				if (bundle == null)
					bundle = new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		instanceRef = new WeakReference<HelpActivity>(this);
	}

	@SuppressLint("InlinedApi")
	private void loadHelpImages() {
		// For example, use_help_num 3 looks up help1, help2 and help3, and getIdentifier returns 0
		// for a name with no drawable. Each view's tag is its index, which onClick reads.
		int useHelpNum = getResources().getInteger(R.integer.use_help_num);
		for (int i = 1; i <= useHelpNum; i++) {
			pageResIds.add(getResources().getIdentifier("help" + i,
					"drawable", getPackageName()));
		}
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < pageResIds.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

			BitmapLoader.getInstance().enqueue(this, imageHandler, pageResIds.get(i), 1, iv);

			iv.setTag(i);
			iv.setOnClickListener(this);
			pageViews.add(iv);
		}
	}

	/**
	 * Created on the thread that builds the activity, so handleMessage runs there. It acts only on
	 * what 1 and expects a BitmapData under "bitmap".
	 */
	Handler imageHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				BitmapData data = msg.getData().getParcelable(
						"bitmap");
				data.imageView.setImageBitmap(data.bitmap);
			}
		}
	};

	private void goToNextPage(int lastPage) {
		// Tapping the last page gives a target equal to the page count, which is ignored.
		int target = lastPage + 1;

		if (target < 0 || target >= pageResIds.size())
			return;
		// 滑动到指定页面
		viewPager.setCurrentItem(target);
	}

	/**
	 * 页面适配器
	 */
	private class HelpPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			if (pageViews != null) {
				return pageViews.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// 实例化Item
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// 销毁Item
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returning null means no pager state is kept across recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
			container.postInvalidate();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 点击推送通知的通知图标转入相应新闻详情
	 */
	private void openTuiSNews() {

		if (!tuiSURL.equals("") && tuiSURL != null) {

			// The article id is the text after the first "=", so "id=123" gives "123". With no
			// "=", indexOf is -1 and the whole string is used.
			String theArticleId = tuiSURL
					.substring(tuiSURL.indexOf("=") + 1);

			Bundle bundle = new Bundle();
			bundle.putString("fileId", theArticleId);
			bundle.putString("imageUrl", "");
			bundle.putString("columnId", "" + readerApplication.thisColumnID);
			bundle.putInt("totalCounter", 1);

			bundle.putInt("currentID", 0);

			bundle.putInt("thisParentColumnId", 0);
			bundle.putString("thisParentColumnName", "");

			bundle.putString("theTitle", title);
			bundle.putString("theAbstract", title);
			bundle.putString("theShareUrl", "");
			bundle.putString("theContentUrl", tuiSURL);
			bundle.putBoolean("isCollect", false);
			bundle.putBoolean("isTuiS", true);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, NewsDetailService.NewsDetailActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Once scrolling settles, the finish button shows only on the last
		// page.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (currentPage == pageResIds.size() - 1) {
				finishButton.setVisibility(View.VISIBLE);
			} else {
				finishButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
		// While dragging from the second-to-last page, the button fades in with alpha 255 times
		// the offset, so an offset of 0.5 gives 127.
		if (pageResIds.size() > 1 && pos == pageResIds.size() - 2 && pos >= pageResIds.size() - 2 - 0.5) {
			finishButton.setVisibility(View.VISIBLE);
			int alpha = (int) (255 * positionOffset);
			borderDrawable.setAlpha(alpha);
			finishButton.setTextColor(Color.argb(alpha, 255, 255, 255));
			finishButton.setBackgroundDrawable(borderDrawable);

		}
		if (pageResIds.size() > 0 && pos == pageResIds.size() - 1) {
			finishButton.setVisibility(View.VISIBLE);
			finishButton.setAlpha(1.0f);
		}
		// With a single page the button is shown at full opacity regardless of scrolling.
		if (pageResIds.size() == 1) {
			finishButton.setVisibility(View.VISIBLE);
			finishButton.setTextColor(Color.rgb(255, 255, 255));
			finishButton.setBackgroundDrawable(borderDrawable);
			finishButton.setAlpha(1.0f);
		}

		// Read by onPageScrollStateChanged to decide the button's visibility once scrolling stops.
		currentPage = pos;
	}

	@Override
	public void onPageSelected(int pos) {
		// Page 2 of 5 shows "2/5".
		hintText.setText((pos + 1) + "/" + pageCount);

	}

	@Override
	public void onClick(View v) {
		int nowPage = (Integer) v.getTag();

		goToNextPage(nowPage);

	}
}
