/*
 * Hosts HomeBaoliaoFragment in fl_baoliao_container, colors the status bar and back icon from the
 * application's theme settings, and guards leaving the screen. handleIntentExtras reads isHomeLeft
 * and title from the bundle it receives, and initView forwards isHomeLeft to the fragment as an
 * argument. Back presses, from the system or the toolbar icon, go through onBackPressed. It checks
 * the fragment's content and upload state before finishing.
 */
package com.galvovex.zhangshanglh.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.home.ui.HomeBaoliaoFragment;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

public class BaoLiaoActivity extends BaseActivity {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.img_left_navagationBack)
	ImageView imgLeftNavagationBack;
	int themeColorValue2;
	private boolean isHomeLeft=false;
	/**
	 * Starts as a standalone instance. initView replaces it with the application only on API 21
	 * and above, so below that the gray-mode check reads this instance's default themeGray of 0.
	 */
	private ThemeData themeData = new ThemeData();
	private String title = "";
	private int iconColor;

	@OnClick({R.id.img_left_navagationBack})
	public void onClick(View v) {
		if (v.getId() == R.id.img_left_navagationBack) {
			onBackPressed();
		}
	}
	@Override
	protected void handleIntentExtras(Bundle savedInstanceState) {
		// With a null bundle, title stays "" and isHomeLeft stays false. Otherwise title defaults
		// to the baoliao_activity_title resource unless the bundle has a "title" key.
		if (savedInstanceState != null) {
			isHomeLeft=savedInstanceState.getBoolean("isHomeLeft");
			title = getResources().getString(R.string.baoliao_activity_title);
			if (savedInstanceState.containsKey("title")) {
				title = savedInstanceState.getString("title");
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.baoliao_activity;
	}

	@Override
	protected boolean needsBackButton() {
		return true;
	}

	@Override
	public boolean canBackFinish() {
		return false;
	}

	@Override
	protected String getTitleText() {
		return title;
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

	}

	protected boolean isFullScreen() {
		return false;
	}


	@Override
	protected void initView() {
		setSwipeBackEnable(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			themeData = ((ThemeData) getApplication());
			// themeGray 1 picks the grey resource, and 0 parses themeColor, for example "#FF0000"
			// gives opaque red. Any other value picks the theme_color resource.
			if (themeData.themeGray == 1)
				themeColorValue2 = getResources().getColor(R.color.one_key_grey);
			else if (themeData.themeGray == 0)
				themeColorValue2 = Color.parseColor(themeData.themeColor);
			else
				themeColorValue2 = getResources().getColor(R.color.theme_color);
			updateStatusBar();
		}
		// The icon follows the resolved theme color only when the toolbar_icon_bg and theme_color
		// resources are equal. Gray mode then overrides it to white.
		if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color))
			iconColor = themeColorValue2;
		else
			iconColor = getResources().getColor(R.color.toolbar_icon_bg);
		//若是灰度模式 图标变白
		if(themeData.themeGray == 1)
			iconColor = getResources().getColor(R.color.white);

		imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

		FragmentManager fm = getSupportFragmentManager();

		FragmentTransaction transaction = fm.beginTransaction();

		// Created here so onBackPressed has it; the isHomeLeft argument is the value read in
		// handleIntentExtras.
		fragment = new HomeBaoliaoFragment();
		Bundle args = new Bundle();
		args.putBoolean("isHomeLeft", isHomeLeft);
		fragment.setArguments(args);
		transaction.add(R.id.fl_baoliao_container, fragment);
		transaction.commit();
	}

	@Override
	protected void initData() {

	}


	@Override
	public void onBackPressed() {
		// Finishes at once when there is no fragment or it has no content. While it is submitting
		// only a toast appears; otherwise cancelAction handles the exit.
		if (fragment == null || fragment.isContentEmpty())
			finish();
		else {
			if (fragment.isSubmitting())
				ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.baoliao_upload_alert));
			else
				cancelAction();
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	HomeBaoliaoFragment fragment;

}
