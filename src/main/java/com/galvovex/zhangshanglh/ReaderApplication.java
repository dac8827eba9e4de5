/*
 * Sets up the process at launch and holds shared mutable global state in public fields: server
 * base URLs, login flags, screen metrics, the current column and theme strings. onCreate runs a
 * fixed sequence. UMConfigure and the optional speech utility come before super.onCreate. Then
 * come analytics, the X5 web kernel, MobSDK, the typeface, the account cache, location and the
 * Youzan shop. The static applicationContext is assigned inside onCreate, so getInstace and
 * getAccountInfo are only usable after it runs. A foreground listener toggles ColumnCache's loaded
 * flag as the app moves between background and foreground.
 */
package com.galvovex.zhangshanglh;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.galvovex.zhangshanglh.base.ActivityCollector;
import com.galvovex.zhangshanglh.common.ColumnCache;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.LocationUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.welcome.beans.IplbsAddressBean;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.galnetra.analytics.AnalyticsAgent;
import com.galnetra.analytics.AnalyticsConfig;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends Application {
	public static long columnVersion;
	public HashMap<String, ArrayList<HashMap<String, String>>> attColumnFilesCacheMap = null;
	// 当前点击的频道ID
	public static int currentColumnID;
	public int thisColumnID = 0;
	public int currentCounter = 0;
	private static String logTag = "ReaderApplication";
	/**
	 * 用户登录信息缓存
	 */
	public CacheManager mCache;

	public String weatherForeast = "";
	public String contentTemplate = "";

	public ArrayList<View> mListView = null;

	public String screenResolution = "";
	public int screenWidth = 0;
	public int screenHeight = 0;


	public boolean isLogins = false;
	public boolean isLoginOthers = false;
	public boolean isX5WebViewEnabled = false;


	public String packageName;
	public static boolean isThirdParyLogin;

	public static ReaderApplication applicationContext;

	private Typeface typeface;




	public static int siteid = 1;

	public static String CustomerId = "0";
	public static String appID = "";


	public static boolean isManualFlush = false;
	public static boolean isForget = false;
	public static boolean isLogin = false;
	public static ColumnClassifyResponse.ColumnBean homeLocationColumn = null;
	public static int homeCurrentLocationId = 0;
	/**
	 * Declared volatile so a value written on one thread is seen by readers on other threads
	 * without further locking.
	 */
	public static volatile IplbsAddressBean iplbsAddressBean = null;
	public String savedLocName;
	public String privateText;
	public String privateUpdateVersion;
	public String closeAppTitle;
	public String closeAppContent;
	public String privateTitle;
	public String shareJumpUrl;

	public LocationUtil locationUtil;
	/**
	 * Lets onForeground skip its first call, made at initial launch, so only a later return from
	 * background resets ColumnCache.loaded.
	 */
	private boolean isFirstForeground = true;



	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext because it runs before onCreate, ahead of any code that
		// needs classes from the secondary dex files.
		androidx.multidex.MultiDex.install(this);
	}


	public void onCreate() {
		initUmeng();
		// The speech utility is created only when the isShowSpeechTSS string resource equals "1",
		// case ignored. Its parameter joins SpeechConstant.APPID and the app_id resource as
		// key=value.
		if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSpeechTSS))) {
			SpeechUtility.createUtility(this, SpeechConstant.APPID + "=" + getString(R.string.app_id));
		}
		super.onCreate();
		initAnalytics();
		initX5();
		MobSDK.init(this);
		packageName = getPackageName();

		Logger.debug("packageName", packageName);
		// The static instance is assigned here, so code calling getInstace before onCreate gets
		// null.
		applicationContext = (ReaderApplication) getApplicationContext();
		allTextBold = getResources().getString(R.string.isAllTextBold);
		// 修改默认字体
		try {
			// Loads assets/fonts/<font_name>. If that throws, it falls back to DEFAULT_BOLD when
			// allTextBold is "0" and to DEFAULT otherwise.
			typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + this.getResources().getString(R.string.font_name));
		} catch (Exception ex) {
			if (allTextBold != null && allTextBold.equals("0")) {
				typeface = Typeface.DEFAULT_BOLD;
			} else {
				typeface = Typeface.DEFAULT;
			}
		}
		// Applied after either path, so "0" forces the bold default even when the asset font
		// loaded.
		if (allTextBold != null && allTextBold.equals("0")) {
			typeface = Typeface.DEFAULT_BOLD;
		}
		// getAccountInfo reads from this cache, so it must not be called before this assignment.
		mCache = CacheManager.get(this);
		attColumnFilesCacheMap = new HashMap<String, ArrayList<HashMap<String, String>>>();

		mListView = new ArrayList<View>();

		locationUtil = new LocationUtil(this);
		locationUtil.startLocation();

		SharedPreferences sharedPreferences = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		// Null when no city has been saved under "savedCity" in the readerMsg preferences.
		savedLocName = sharedPreferences.getString("savedCity", null);// 读取当前定位信息
		columnServer = "https://h5.news-platform.example/api/";
		Logger.info(logTag, logTag + "-onCreate-");
		// 注册前后台切换监听
		AppLifecycleObserver.get(this).addListener(new AppLifecycleObserver.ForegroundListener() {
			@Override
			public void onForeground() {
				if (!isFirstForeground) {
					Logger.verbose(applicationContext.getPackageName(), "切换到前台");
					ColumnCache.getInstance().loaded = false;
				}
				isFirstForeground = false;
			}

			@Override
			public void onBackground() {
				Logger.verbose(applicationContext.getPackageName(), "切换到后台");
				ColumnCache.getInstance().loaded = true;
			}
		});

		initYouzan();
	}

	private void initUmeng() {
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
	}


	/**
	 * 配置文件ConfigUrl
	 */
	public String configUrl;
	public String pubServer = null;
	public String columnServer = null;
	public String commentServer = null;
	public String disclosureServer = null;
	public String memberCenterServer = null;
	public String registServer = null;
	public String uploadServer = null;
	public String activityServer = null;
	public String mallUrl;

	/**
	 * 返回当前登录用户
	 */
	public Account getAccountInfo() {
		// Parses the "login" string from mCache into an Account. Returns null when the entry is
		// missing or only whitespace, so callers must check for null.
		Account account = null;
		String account_str = mCache.getAsString("login");
		if (account_str != null && !account_str.trim().equals("")) {
			account = Account.objectFromData(account_str);
		}
		return account;
	}


	public static ReaderApplication getInstace() {
		return applicationContext;

	}

	public Typeface getTypeface() {
		return typeface;
	}

	@Override
	public void onLowMemory() {
		Logger.info(logTag, logTag + "-onLowMemory-");
		super.onLowMemory();
	}
	//APP是否在前台
	public boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		// Asks for only the top task. Returns true only when its top activity's package equals
		// this app's package, and false for an empty list or any other package.
		if (tasksInfo.size() > 0) {
			// 应用程序位于堆栈的顶层
			ComponentName cn = tasksInfo.get(0).topActivity;
			String currentPackageName = cn.getPackageName();
			if (StringUtils.isBlank(currentPackageName) || TextUtils.isEmpty(currentPackageName) || (!currentPackageName.equals(getPackageName()))) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public void exitApp() {
		ActivityCollector.getInstance().finishAll();
	}



	/**
	 * 将所有中文本体文章设置为黑体
	 */
	private String allTextBold = "1";



	private void initYouzan() {
		// 配置 SDK
		com.youzan.androidsdk.YouzanSDK.init(this, getResources().getString(R.string.youzanClientId),new YouZanSDKX5Adapter());
	}

	/**
	 * 初始化x5内核
	 */
	private void initX5() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Settings go to initTbsSettings before initX5Environment so they are in place when the
		// kernel loads.
		map.put("use_speedy_classloader", true);
		QbSdk.initTbsSettings(map);

		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

			// x5內核初始化完成回调接口，此接口回调并表示已经加载起来了x5，有可能特殊情况下x5内核加载失败，切换到系统内核。
			@Override
			public void onViewInitFinished(boolean arg0) {
				Logger.debug("app", " onViewInitFinished is " + arg0);
			}

			@Override
			public void onCoreInitFinished() {
			}
		};
		// 注册监听
		QbSdk.setTbsListener(new TbsListener() {

			@Override
			public void onDownloadFinish(int i) {
				Logger.verbose("app","onDownloadFinish");
			}

			@Override
			public void onInstallFinish(int i) {
				Logger.verbose("app","onInstallFinish");
			}

			@Override
			public void onDownloadProgress(int i) {
				Logger.verbose("app","onDownloadProgress:"+i);
			}
		});

		QbSdk.initX5Environment(getApplicationContext(), cb);
	}

	private void initAnalytics() {
		// Skipped entirely when use_news_analytics is false. Both branches use the same host, and
		// since FeatureFlags.isDebug is true, the branch with debug(true) is the one taken.
		if(getResources().getBoolean(R.bool.use_news_analytics)){
			if (FeatureFlags.isDebug) {
				AnalyticsConfig.Builder builder = new AnalyticsConfig.Builder();
				builder.host("dot.wts.xinwen.cn");
				builder.debug(true);
				AnalyticsConfig config = builder.build();
				AnalyticsAgent.init(this,config );
			} else {
				AnalyticsConfig.Builder builder = new AnalyticsConfig.Builder();
				builder.host("dot.wts.xinwen.cn");
				AnalyticsConfig config = builder.build();
				AnalyticsAgent.init(this, config);
			}
		}
	}
}
