/*
 * Extends ListView with a pull-to-refresh header, end-of-list detection, scroll-direction
 * callbacks and pausing of Glide image loads during flings. Touch moves drive a small state
 * machine (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING) that changes the header's top
 * padding and text. Lifting the finger in RELEASE_TO_REFRESH calls the refresh listener. The
 * caller must then call finishRefresh, which returns to DONE and stores the time in
 * SharedPreferences under the current column key. The list registers itself as its own scroll
 * listener and forwards every scroll callback to the listener passed to setOnScrollListener.
 * Pull-to-refresh stays off until setOnRefreshListener is called.
 */
package com.galvovex.zhangshanglh.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

/**
 * ListView with a pull-to-refresh header view.
 */

public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Header states stored in refreshState. While the state is REFRESHING or LOADING, touch moves
	 * and finger-up leave the state and the padding as they are.
	 */
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	private AnimationDrawable loadingAnimation;

	/**
	 * Values for loadingStyle. initView reads loadingStyle to show either the classic header
	 * layout or the Lottie view.
	 */
	public final static int WHITE_ANIM = 0; //白色播放动画方式
	public final static int LOTTIE_ANIM = 1; //lottie播放动画方式

	// 当前布局文件样式
	private int loadingStyle = WHITE_ANIM;

	// Header view of pull refresh list
	private LinearLayout headerView;
	// Components of header view
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ImageView progressBar;
	private RelativeLayout contentLayout;
	private LottieAnimationView lottieView;


	// Animation of arrow in the header view
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	// If has been tracking touch event
	private boolean tracking;
	// Height of header view
	private int headerHeight;
	// Touch event
	private int startY;
	/**
	 * Updated by onScroll. Touch tracking for a pull only begins while this is 0, that is, while
	 * the list's first row (the header) is visible.
	 */
	private int firstVisibleItem;
	private int refreshState;

	// If scroll to bottom or not
	private boolean bottomReached;

	// If can pull to refresh or not
	private boolean refreshable;

	// If is release state or not
	private boolean released;

	// Release to refresh listener
	private OnRefreshListener refreshListener;
	// Get bottom listener
	private OnGetBottomListener getBottomListener;
	/**
	 * Optional. handleScrollPosition calls it without a null check, so onScroll calls that method
	 * only when this is set.
	 */
	private OnDetectScrollListener scrollDetectListener;

	private LayoutInflater inflater;

	/**
	 * The listener given to setOnScrollListener. The real scroll listener is this list itself, so
	 * outside listeners are kept here and called from onScroll and onScrollStateChanged.
	 */
	private AbsListView.OnScrollListener outerScrollListener;

	/**
	 * Stores the last refresh time in milliseconds, keyed by columnKey.
	 */
	private SharedPreferences prefs;

	/**
	 * Key under which refresh times are read and written. setDateByColumnId sets it.
	 */
	private String columnKey = "";

	/**
	 * While true, each touch event recomputes the "last updated" text. The first touch clears it.
	 * finishRefresh and showRefreshing set it again, so the text is computed once per refresh
	 * cycle.
	 */
	private boolean dateRefreshEnabled = true;

	private Context context;

	public ListViewOfNews(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public ListViewOfNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * 生成响应的布局文件
	 * @param context
	 */
	private void initView(Context context) {
		setOverScrollMode(View.OVER_SCROLL_NEVER); //设置列表滑动到顶、底部时不出现水波纹动画效果

		inflater = LayoutInflater.from(context);
		// Inflated without a parent, so the header has no LayoutParams yet. measureChild then
		// falls back to MATCH_PARENT width and WRAP_CONTENT height.
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_refresh_header, null);
		prefs = context.getSharedPreferences("columnId", Context.MODE_PRIVATE);

		// Arrow image view
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		// Progress bar
		progressBar = (ImageView) headerView.findViewById(R.id.head_progressBar);
		//新的布局
		contentLayout = (RelativeLayout) headerView.findViewById(R.id.head_contentLayout);
		lottieView = (LottieAnimationView) headerView.findViewById(R.id.head_lav);

		//根据加载样式显示对应的布局
		if (loadingStyle == WHITE_ANIM){
			contentLayout.setVisibility(View.VISIBLE);
			lottieView.setVisibility(View.GONE);
		}else if (loadingStyle == LOTTIE_ANIM){
			contentLayout.setVisibility(View.GONE);
			lottieView.setVisibility(View.VISIBLE);
		}
		// The layout must give head_progressBar an AnimationDrawable background, or this cast
		// throws. changeHeaderViewByState restarts this same drawable when the state becomes
		// REFRESHING.
		loadingAnimation = (AnimationDrawable)progressBar.getBackground();
		loadingAnimation.start();
		// Tip text view
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		// Last updated text view
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// Get height of header view
		measureChild(headerView);
		// The header is hidden by a negative top padding equal to its own height. For a 120 px
		// header the padding is -120, which puts it exactly above the top edge.
		headerHeight = headerView.getMeasuredHeight();
		int headerWidth = headerView.getMeasuredWidth();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// The header is added as a non-selectable item, so it takes list position 0 and every
		// adapter row shifts down by one.
		this.addHeaderView(headerView, null, false);
		// Calls super directly, because this class's setOnScrollListener override only stores an
		// outside listener and would never register the list.
		super.setOnScrollListener(this);

		// Init animation
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Each animation turns the arrow 180 degrees about its center. fillAfter keeps the arrow
		// in its final angle when the animation ends.
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		// Init status
		refreshState = DONE;
		// Pull-to-refresh starts disabled. setOnRefreshListener turns it on.
		setRefreshable(false);

		// Init gesture detector
		new GestureDetector(new VerticalScrollGestureListener());

	}

	/**
	 * //设置分类的loading背景色
	 * @param color
	 */
	public void setLoadingColor(int color){
		// A color of 0 leaves the current frames and arrow untouched.
		if(progressBar==null ||color == 0)
			return;
		AnimationDrawable animDrawable=null;
		animDrawable=new AnimationDrawable();

		//新版数据动画loading背景色修改
		Drawable an1 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_1), ColorStateList.valueOf(color));
		Drawable an2 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_2), ColorStateList.valueOf(color));
		Drawable an3 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_3), ColorStateList.valueOf(color));
		Drawable an4 = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_new_data_refresh_animation_4), ColorStateList.valueOf(color));
		// Four tinted frames of 200 ms each, so one loop lasts 800 ms. The arrow shows the first
		// tinted frame as a still image.
		animDrawable.addFrame(an1, 200);
		animDrawable.addFrame(an2, 200);
		animDrawable.addFrame(an3, 200);
		animDrawable.addFrame(an4, 200);
		progressBar.setBackgroundDrawable(animDrawable);
		arrowImageView.setBackgroundDrawable(an1);
		animDrawable.start();
	}

	public LinearLayout getHeaderView() {
		return headerView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		// The outside listener is called first, before any detection logic here.
		if (outerScrollListener != null) {
			outerScrollListener.onScroll(view, firstVisiableItem, visibleItemCount, totalItemCount);
		}
		if (scrollDetectListener != null) {
			if (firstVisiableItem == 0) {
				View firstVisibleItemView = this.getChildAt(0);
				// With first position 0, child 0 is the header. "Top" is reported only when that
				// child sits exactly at y = 0.
				if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
					Logger.verbose("ListView", "<----滚动到顶部----->");
					scrollDetectListener.onScrollToTop();
				}
			}

			handleScrollPosition(view, firstVisiableItem);

		}

		// Used to check if scroll to bottom
		this.firstVisibleItem = firstVisiableItem;
		// True once the last item is on screen. Example: first 10, visible 5, total 15 gives 15 >
		// 14. The firstVisiableItem > 0 check skips lists that fit on one screen. The
		// bottomReached latch fires notifyGetBottom only once until the list scrolls away from the
		// end.
		if (firstVisiableItem + visibleItemCount > totalItemCount - 1) {
			if (firstVisiableItem > 0) {
				//滚动到底部
				if (scrollDetectListener != null) {
					scrollDetectListener.onScrollToBottom();
				}
				if (!bottomReached) {
					notifyGetBottom();
					bottomReached = true;
				}
			}
		} else {
			bottomReached = false;
		}
	}

	/**
	 * Previous first position and child top, kept so handleScrollPosition can tell the scroll
	 * direction.
	 */
	private int lastFirstItem;
	private int lastTop;

	private void handleScrollPosition(AbsListView absListView, int firstVisiableItem) {
		//firstVisiableItem 第一个可见的item位置 0~count-1
		int top = 0;
		View view = absListView.getChildAt(0);
		if (view != null)
			top = view.getTop();

		// With the same first item, a larger top means the content moved down, which is reported
		// as onScrollUp. Example: lastTop -40 and top -20 gives onScrollUp. When the first item
		// changes, a smaller index means up. No change at all fires nothing.
		if (firstVisiableItem == lastFirstItem) {
			if (top > lastTop) {
				scrollDetectListener.onScrollUp();
			} else if (top < lastTop) {
				scrollDetectListener.onScrollDown();
			}
		} else {
			if (firstVisiableItem < lastFirstItem) {
				scrollDetectListener.onScrollUp();
			} else {
				scrollDetectListener.onScrollDown();
			}
		}

		lastTop = top;
		lastFirstItem = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		try {
			// Glide requests pause during a fling and resume when the list goes idle. A touch
			// scroll leaves them as they are. Exceptions are caught so the outside listener below
			// still receives the state change.
			switch (scrollState){
				case SCROLL_STATE_IDLE:
					if (getContext()!=null) {
						//手指不触摸列表的时候，开始加载列表照片
						Glide.with(getContext()).resumeRequests();
					}
					break;
				case SCROLL_STATE_FLING:
					//列表惯性滑动时，暂停加载列表照片
					if (getContext()!=null) {
						Glide.with(getContext()).pauseRequests();
					}
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (outerScrollListener != null) {
			outerScrollListener.onScrollStateChanged(view, scrollState);
		}
		// Sends a pending bottom notification only once the list has settled to idle, then clears
		// the flag.
		if (bottomCheckPending && scrollState == SCROLL_STATE_IDLE) {
			notifyGetBottom();
			bottomCheckPending = false;
		}
	}

	private boolean bottomCheckPending = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// If scroll to first item and pull down, refresh
		if (isRefreshable()) {
			// Runs before the flag is cleared, so the "last updated" text is refreshed on the
			// first touch after each refresh cycle.
			setRefreshDate();
			dateRefreshEnabled = false;
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Tracking starts on finger-down only when the header position is visible.
					// ACTION_MOVE can also start it if the list reaches the top during the same
					// gesture.
					if (firstVisibleItem == 0 && !tracking) {
						tracking = true;
						startY = (int) event.getY();
					}
					break;

				case MotionEvent.ACTION_UP:

					// On finger-up, PULL_TO_REFRESH snaps back to DONE and hides the header.
					// RELEASE_TO_REFRESH moves to REFRESHING and calls the listener. The first
					// branch leaves the state at DONE, so the second branch cannot also run.
					if (refreshState != REFRESHING && refreshState != LOADING) {
						if (refreshState == PULL_TO_REFRESH) {
							refreshState = DONE;
							changeHeaderViewByState();
						}
						if (refreshState == RELEASE_TO_REFRESH) {
							refreshState = REFRESHING;
							changeHeaderViewByState();
							triggerRefresh();
						}
					}

					tracking = false;
					released = false;

					break;

				case MotionEvent.ACTION_MOVE:
					int tempY = (int) event.getY();

					if (!tracking && firstVisibleItem == 0) {
						tracking = true;
						startY = tempY;
					}

					// Movement of 25 px or less from startY is ignored, so taps and small jitters
					// do not change the header.
					if ((Math.abs(tempY - startY)) > 25) {
						if (refreshState != REFRESHING && tracking && refreshState != LOADING) {
							// If slide down and visible part of header view is
							// not self height
							if (refreshState == RELEASE_TO_REFRESH) {
								// Holding the selection at position 0 keeps the list pinned to the
								// top while the header is dragged open.
								setSelection(0);
								// If release and pull, change to pull state
								if (((tempY - startY) / 3 < headerHeight) && (tempY - startY) > 0) {
									refreshState = PULL_TO_REFRESH;
									changeHeaderViewByState();
								} else if (tempY - startY <= 0) {
									// If release and push, change to done state
									refreshState = DONE;
									changeHeaderViewByState();
								} else {
									// Do nothing
								}
							}

							// If pull down and visible part of header view is
							// self height
							if (refreshState == PULL_TO_REFRESH) {
								setSelection(0);
								// If release and pull, change to release state
								if ((tempY - startY) / 3 >= headerHeight) {
									refreshState = RELEASE_TO_REFRESH;
									released = true;
									changeHeaderViewByState();
								} else if (tempY - startY <= 0) {
									// If release and push, change to done state
									refreshState = DONE;
									changeHeaderViewByState();
								} else {
									// Do nothing
								}
							}

							// If push up and pull down
							if (refreshState == DONE) {
								// From DONE, any downward drag past the dead zone enters
								// PULL_TO_REFRESH. The padding update below then runs in the same
								// event.
								if (tempY - startY > 0) {
									refreshState = PULL_TO_REFRESH;
									changeHeaderViewByState();
								}
							}

							// If pull down, update padding of header view
							if (refreshState == PULL_TO_REFRESH) {

								// Padding grows from -headerHeight. Example: header 120 and drag
								// 180 gives -120 + 60 = -60, so half the header is visible.
								headerView.setPadding(0, (-1 * headerHeight) + (tempY - startY) / 3, 0, 0);
							}

							// If release to refresh, update padding of header
							if (refreshState == RELEASE_TO_REFRESH) {
								headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
							}
						}

						// Keep the parent from intercepting the pull gesture
						this.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;

				default:
					break;
			}
		}

		// Pass the event on to super
		return super.onTouchEvent(event);
	}

	/**
	 * Update the header view by refresh state
	 */
	@SuppressLint("NewApi")
	private void changeHeaderViewByState() {
		// Sets visibility, text and padding for each state. DONE hides the header with negative
		// padding. REFRESHING shows it with 6 dp of top padding and the running frame animation.
		// LOADING changes nothing.
		switch (refreshState) {
			case RELEASE_TO_REFRESH:
				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===0");

				arrowImageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				lastUpdatedTextView.setVisibility(View.VISIBLE);

				tipsTextView.setText(context.getString(R.string.pull_to_refresh_release_label));
				break;

			case PULL_TO_REFRESH:
				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===1");

				arrowImageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				// Updated before
				if (released) {
					released = false;
					tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
				} else {
					tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
				}
				break;

			case DONE:
				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===3");

				headerView.setPadding(0, (-1 * headerHeight), 0, 0);

				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}

				tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				break;

			case LOADING:
				break;

				//有刷新动画出现
			case REFRESHING:
				Logger.info("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===2:");

				arrowImageView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				loadingAnimation.start();
				headerView.setPadding(0, CommonUtil.dpToPx(context, 6), 0, 0);
				tipsTextView.setText(context.getString(R.string.pull_to_refresh_refreshing_label));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				break;
		}
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Setting a listener also enables pull-to-refresh, even when the listener is null.
		setRefreshable(true);
	}

	public void setOnGetBottomListener(OnGetBottomListener getBottomListener) {
		this.getBottomListener = getBottomListener;
	}

	public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
		this.scrollDetectListener = onDetectScrollListener;
	}


	/**
	 * Refresh completed, change to done state
	 */
	public void finishRefresh() {
		// After 800 ms, the header returns to DONE and the current time is saved under columnKey.
		// Re-enabling dateRefreshEnabled makes the next touch show the new "last updated" text.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshState = DONE;
				Date mDate = new Date();
				prefs.edit().putLong(columnKey, mDate.getTime()).apply();
				changeHeaderViewByState();
				dateRefreshEnabled = true;
			}
		}, 800);
	}

	/**
	 * Shows the refreshing header from code without calling the refresh listener.
	 */
	public void showRefreshing() {

		refreshState = REFRESHING;
		changeHeaderViewByState();
		dateRefreshEnabled = true;
	}


	/**
	 * Call the onRefresh method of refreshListener
	 */
	public void triggerRefresh() {
		// With no listener set, reaching REFRESHING by a pull shows the spinner but starts no
		// work.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Notify the onGetBottom of getBottomListener has been triggered
	 */
	private void notifyGetBottom() {
		if (getBottomListener != null) {
			getBottomListener.onGetBottom();
		}
	}

	/**
	 * Measure the view
	 *
	 * @param child
	 */
	private void measureChild(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 means UNSPECIFIED mode. A positive LayoutParams height is measured
		// exactly. Otherwise the height is unconstrained, which gives the header's natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * The refresh listener(listen released down event)
	 */
	public interface OnRefreshListener {

		public void onRefresh();
	}

	/**
	 * Get bottom listener
	 */
	public interface OnGetBottomListener {

		public void onGetBottom();
	}

	public interface OnDetectScrollListener {
		public void onScrollUp();

		public void onScrollDown();

		public void onScrollToTop();

		public void onScrollToBottom();
	}

	/**
	 * Gesture listener that reports whether a scroll is mostly vertical
	 */
	class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Returns true when the vertical distance is at least the horizontal distance. Equal
			// distances count as vertical.
			return Math.abs(distanceY) >= Math.abs(distanceX);
		}
	}

	/**
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		// This overload takes a BaseAdapter. It stores the current time under columnKey with a
		// synchronous commit before attaching the adapter. A call typed as ListAdapter goes to
		// ListView's own setAdapter and skips this step.
		Date mDate = new Date();
		prefs.edit().putLong(columnKey, mDate.getTime()).commit();
		super.setAdapter(adapter);
	}

	/**
	 * Call this before setAdapter or finishRefresh, so their timestamps are stored under this
	 * column's key.
	 */
	public void setDateByColumnId(int columnId) {
		this.columnKey = String.valueOf(columnId);
		Logger.info("ListViewOfNews", "ListViewOfNews===currentColumnId===" + this.columnKey);
	}

	public void setColumnIndex(int columnIndex) {
	}

	public void setColumns(ArrayList<Column> columns) {
	}

	public void setRefreshDate() {
		if (dateRefreshEnabled) {
			Date nowDate = new Date();
			Long nowMillis = nowDate.getTime();
			// If no time is stored for this key, 0 is passed as the last refresh time.
			Long lastRefreshMillis = prefs.getLong(columnKey, 0);
			String strDateInfo = DateUtils2.describeTimeAgo(nowMillis, lastRefreshMillis);
			lastUpdatedTextView.setText(strDateInfo + this.getResources().getString(R.string.update));
		}
	}

	public boolean isRefreshable() {
		return refreshable;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public int getFirstItemIndex() {
		return firstVisibleItem;
	}

	/**
	 * Returns the outside listener, not this list, which is the registered listener.
	 */
	public AbsListView.OnScrollListener getOnScrollListener() {
		return outerScrollListener;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		this.outerScrollListener = onScrollListener;
	}

	public void cancelFling() {
		try {
			// Below Android P, the fling is stopped by reflection: the code calls endFling on
			// AbsListView's private mFlingRunnable. On P and later, it dispatches an ACTION_CANCEL
			// event at (0,0). Any failure is silently ignored.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				Field f = AbsListView.class.getDeclaredField("mFlingRunnable");
				f.setAccessible(true);
				Object flingRunnable = f.get(this);
				Method m = f.getType().getDeclaredMethod("endFling");
				m.setAccessible(true);
				m.invoke(flingRunnable);
			} else {
				this.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
			}
		} catch (Exception e) {
		}
	}

	public void resetToTop() {
		// The fling is stopped first so that its remaining motion cannot scroll the list away from
		// position 0 after setSelection.
		cancelFling();
		setSelection(0);
	}
}
