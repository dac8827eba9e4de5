/*
 * Hosts a video player above a detail fragment, loads what to play from the launching intent, and
 * switches episodes or related items on request. getBundle requests film info, and the reply
 * reaches getChildVideoInfo through myWasuDataListener. A reply with episodes shows the series
 * fragment and requests one episode. A single asset goes to dealWithDetail, which builds the play
 * URL and starts playback. Pop-up windows and the fragment report selections through
 * mRelatedListener, which resets the shared state (mDetailSubset, mDetailSeries, mSelectId,
 * curPlayUrlInfo) and sends a new request. Orientation changes drive the window full-screen flags
 * and the player size.
 */
package com.nornezo.nxgd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nornezo.nxgd.CategoryConfig;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.DetailListener;
import com.nornezo.nxgd.beans.AssetDramaItemBean;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.beans.PlayUrlInfoBean;
import com.nornezo.nxgd.beans.RDJJDO;
import com.nornezo.nxgd.beans.SonListDO;
import com.nornezo.nxgd.beans.SonObjectListDO;
import com.nornezo.nxgd.beans.VarietyDO;
import com.nornezo.nxgd.util.MediaUtils;
import com.nornezo.nxgd.util.NetworkUtil;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.nornezo.nxgd.network.ApiRequester;
import com.nornezo.nxgd.network.DataCallback;
import com.nornezo.nxgd.network.RetrofitManager;
import com.nornezo.player.IWasuVideoPlayerListener;
import com.nornezo.player.WasuVideoPlayer;
import com.nornezo.player.components.PlayerRelatedPopWindow;
import com.nornezo.player.components.PlayerTvSeriesPopWindow;
import com.nornezo.player.components.PlayerVarietySeriesPopWindow;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

public class WasuPlayerActivity extends AppCompatActivity implements View.OnTouchListener {
	private FrameLayout mFrameDetail;
	private BaseFragment mDetailFrag;
	private FragmentTransaction mFragmentTransaction;

	/**
	 * Height of the detail frame, recorded once by onLayout and passed to new fragments; it stays
	 * 0 until the first layout pass.
	 */
	private int height;
	/**
	 * Episode number of the playing item, set by createP2PVByte; it is "1" for non-series content.
	 */
	private String size;

	// 设置是否修改无线网下播放 可随意使用流量
	public boolean allowUseFlow = false;
	private VarietyDO mDetailVariety;
	private AssetItemBean mAssetData;
	private List<List<SonListDO>> mVarieyList;
	private PlayerTvSeriesPopWindow mTvPopupWindow;// 电视剧选集
	private PlayerVarietySeriesPopWindow mVarietyPopupWindow; // 综艺选集

	private CategoryDO mCategoryType = null;// 栏目类型
	/**
	 * Id of the chosen episode; empty means none was chosen. onRelated and onNewIntent reset it,
	 * and when set it overrides the default episode in showTvDetailFragment.
	 */
	private String mSelectId = "";// 点击的 id
	/**
	 * Built by createP2PVByte and read by playVideo, so it must be set before playVideo runs.
	 */
	private String mRealPlayUrl;
	private PlayerRelatedPopWindow mPlayerRelatedPopWindow;// 相关查选集
	private RDJJDO mDetailSeries = null;// 剧集数据
	private RDJJDO mDetailSubset = null;// 子集数据

	private WasuVideoPlayer video_player;
	private String mVideoId;

	/**
	 * Replaced with a fresh bean on every selection so the previous item's URL and size are not
	 * reused; dealWithDetail fills it from the first vod entry.
	 */
	private PlayUrlInfoBean curPlayUrlInfo = new PlayUrlInfoBean();
	private long mPlayTimestamp;

	private ApiRequester mApiService;

	/**
	 * Receives the player's UI events. Back and full-screen only request an orientation;
	 * onConfigurationChanged applies the layout change that follows.
	 */
	IWasuVideoPlayerListener myWasuVideoPlayerListener = new IWasuVideoPlayerListener() {
		// Outside full screen, Back stops and closes. In full screen it only returns to portrait.
		public void onBack(boolean mIsFullScreen) {
			if (!mIsFullScreen) {
				video_player.stopPlayback();
				finish();
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				delayCleanScreenOrientation();
			}
		}

		public void onError() {
			ToastUtils.showShort(WasuPlayerActivity.this, "播放异常，请重新播放");
		}

		public void onFullScreen(boolean isFullScreen) {
			// The flag is the current state, so leaving portrait requests landscape and leaving
			// full screen requests portrait.
			if (!isFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			delayCleanScreenOrientation();
		}

		@Override
		public void onEpisode() {
			// The cid picks the picker: "37" uses the variety window and needs mAssetData to be
			// non-null; any other cid uses the TV series window.
			if (null != mCategoryType) {
				if ("37".equals(mCategoryType.cid)) {
					final String selectid = mAssetData.series;
					mVarietyPopupWindow = new PlayerVarietySeriesPopWindow(WasuPlayerActivity.this,
							mDetailVariety, mVarieyList, mRelatedListener, mSelectId, selectid);

					mVarietyPopupWindow.showPopupWindow(video_player.getEpisodeButton());
				} else {
					// The current episode is marked by the last path segment of the subset's
					// related link, or by an empty id when no subset is loaded.
					String relatedId = "";
					if (null != mDetailSubset) {
						relatedId = mDetailSubset.related;
					}
					mTvPopupWindow = new PlayerTvSeriesPopWindow(WasuPlayerActivity.this, mDetailSeries,
							mRelatedListener, MediaUtils.extractLastPathSegment(relatedId));

					mTvPopupWindow.showPopupWindow(video_player.getEpisodeButton());

				}
			}
		}

		@Override
		public void onRelated() {

			// Related items come from the detail fragment. While the placeholder EmptyFragment is
			// shown, a toast appears instead, and a null list shows nothing.
			if (mDetailFrag != null && mDetailFrag instanceof WasuPlayerFragment) {
				List<AssetItemBean> relatedList = ((WasuPlayerFragment) mDetailFrag).getRelatedList();
				if (relatedList != null) {
					mPlayerRelatedPopWindow = new PlayerRelatedPopWindow(WasuPlayerActivity.this,
							null != mDetailSubset ? mDetailSubset.name : "", mRelatedListener, relatedList);
					mPlayerRelatedPopWindow.showPopupWindow(video_player);
				}
			} else {
				ToastUtils.showShort(WasuPlayerActivity.this, "暂无相关信息");
			}

		}

		@Override
		public void onPlayNext() {
			// Asks the fragment to move to the next related item after the current id; its result
			// becomes the player's has-next state. The next-button UI is refreshed even when no id
			// is found.
			final BaseFragment f = mDetailFrag;
			if (f != null) {
				final String info = getVideoIdStr();
				if (!TextUtils.isEmpty(info)) {
					if (mDetailFrag != null && mDetailFrag instanceof WasuPlayerFragment) {
						video_player.setHasNext(((WasuPlayerFragment) mDetailFrag).nextRelated(info));
					}
				}
				video_player.updatePlayNextUi();
			}
		}
	};

	/**
	 * Returns the first non-empty last path segment from, in order, the subset's related link, the
	 * asset's column_url and the asset's info. With no subset and an empty column_url, the asset's
	 * info supplies the id. The result is empty when all of them are absent.
	 */
	private String getVideoIdStr() {
		String info = "";
		if (null != mDetailSubset) {
			if (TextUtils.isEmpty(info)) {
				info = MediaUtils.extractLastPathSegment(mDetailSubset.related);
			}
		}
		if (mAssetData != null) {
			if (TextUtils.isEmpty(info)) {
				info = MediaUtils.extractLastPathSegment(mAssetData.column_url);
			}
			if (TextUtils.isEmpty(info)) {
				info = MediaUtils.extractLastPathSegment(mAssetData.info);
			}
		}

		return info;
	}

	/**
	 * Each selection follows the same order: pause and release the player, drop the loaded subset,
	 * reset the play info, set the title and selection, recompute has-next, then request data. The
	 * reply arrives in myWasuDataListener.
	 */
	private DetailListener mRelatedListener = new DetailListener() {
		@Override
		public void onVariety(String url, String episodeSelect) {
			video_player.playerPause();
			video_player.releaseAllVideos();
			mDetailSubset = null;
			curPlayUrlInfo = new PlayUrlInfoBean();

			if (null != mAssetData) {
				String title = TextUtils.isEmpty(mAssetData.title) ? mAssetData.name
						: mAssetData.title;
				if (TextUtils.isEmpty(title)) {
					title = "";
				}
				video_player.setTitle(title);

			}
			// With no explicit episode id, the last path segment of the URL is used, so the
			// selection always follows the requested item.
			if (TextUtils.isEmpty(episodeSelect)) {
				episodeSelect = MediaUtils.extractLastPathSegment(url);
			}
			mSelectId = episodeSelect;

			if (null != mAssetData) {
				mAssetData.episode_select = episodeSelect;
			}

			if (mDetailFrag != null && mDetailFrag instanceof WasuPlayerFragment) {
				video_player.setHasNext(((WasuPlayerFragment) mDetailFrag).hasNext(episodeSelect));
			}
			video_player.updatePlayNextUi();

			if (!url.startsWith("http://")) {
				url = CategoryConfig.vodInfoUrl + url;
			}
			mApiService.loadVideoInfo(url, myWasuDataListener);
		}

		public void onAdClick(boolean isLand) {

		}

		public void updateDownloadState() {

		}

		@Override
		public void onEpisode(String id) {

			mSelectId = id;
			video_player.playerPause();
			video_player.releaseAllVideos();
			mDetailSubset = null;
			curPlayUrlInfo = new PlayUrlInfoBean();
			// mAssetData is dereferenced here before the later null check, so this path requires a
			// loaded asset; id must also be non-null for startsWith below.
			String title = TextUtils.isEmpty(mAssetData.title) ? mAssetData.name
					: mAssetData.title;
			if (TextUtils.isEmpty(title)) {
				title = "";
			}
			video_player.setTitle(title);

			if (null != mAssetData && id != null) {
				mAssetData.episode_select = id;
			}

			if (mDetailFrag != null && mDetailFrag instanceof WasuPlayerFragment) {
				video_player.setHasNext(((WasuPlayerFragment) mDetailFrag).hasNext(id));
			}
			video_player.updatePlayNextUi();

			if (!id.startsWith("http://")) {
				id = CategoryConfig.vodInfoUrl + id;
			}
			mApiService.loadVideoInfo(id, myWasuDataListener);
		}

		@Override
		public void onRelated(AssetItemBean item) {

			// A related item replaces the whole asset and clears the series. It is loaded through
			// the film endpoint, so getChildVideoInfo decides again between series and single.
			// Items with a null info are ignored.
			mSelectId = "";

			if (null != item.info) {
				video_player.playerPause();
				video_player.releaseAllVideos();
				curPlayUrlInfo = new PlayUrlInfoBean();
				mDetailSubset = null;
				mDetailSeries = null;

				mAssetData = item;
				String title = TextUtils.isEmpty(item.title) ? item.name
						: item.title;
				if (TextUtils.isEmpty(title)) {
					title = "";
				}
				video_player.setTitle(title);

				String id = MediaUtils.extractLastPathSegment(item.info);

				if (mDetailFrag != null && mDetailFrag instanceof WasuPlayerFragment) {
					video_player.setHasNext(((WasuPlayerFragment) mDetailFrag).hasNext(id));
				}
				video_player.updatePlayNextUi();

				String info = item.info;
				if (!info.startsWith("http://")) {
					info = RetrofitManager.baseUrl + info;
				}
				mApiService.loadFilmVideoInfo(info, myWasuDataListener);
			}
		}
	};

	/**
	 * 系统开启了自动旋转时，延时通知播放器。
	 */
	private void delayCleanScreenOrientation() {
		// Reads the system auto-rotate setting, with 0 when it is absent. Only the value 1 sends
		// command 1003 to the player with delay 2000; the value is also cached in
		// m_systemRotationStatus.
		m_systemRotationStatus = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
				0);
		if (m_systemRotationStatus == 1) {
			video_player.sendCommand(1003, 2000);
		}
	}

	/**
	 * True only when a subset is loaded and its status2 equals "1"; a null subset gives false.
	 */
	private Boolean checkOnLine(){
		if(null != mDetailSubset){
			String status = mDetailSubset.status2 ;
			if("1".equals(status)){
				return true;
			}
		}
		return false;
	}

	private void createP2PVByte(PlayUrlInfoBean info) {

		// Stops with a toast before any URL is built when checkOnLine reports true.
		if(checkOnLine()) {
			ToastUtils.showShort(this, "资产已下线无法播放.");
			return;
		}

		if (null != mDetailSeries && null != mDetailSeries.dramadatas) {
			final List<AssetDramaItemBean> itemList = mDetailSeries.dramadatas;
			// The loop does not break, so the last drama item matching the current id sets size;
			// with no match, size keeps its previous value.
			for (AssetDramaItemBean item : itemList) {
				if (getVideoIdStr().equals(item.episodeid)) {
					size = item.episode_no;
				}
			}

		} else {
			size = "1";
		}

		// Uses curPlayUrlInfo rather than the info argument, and needs mCategoryType to be
		// non-null for its cid.
		mRealPlayUrl = MediaUtils.createPlayUrl(getApplicationContext(),
				curPlayUrlInfo.url,mPlayTimestamp,false,true,
				mCategoryType.cid,mVideoId,false);
		
		if (null != mDetailSubset) {
			playVideo(mDetailSubset.name);
		}
	}

	/**
	 * Returns null for a null body, a read or parse failure, or an empty array, so a non-null
	 * result always has at least one element. Reading string() consumes the body.
	 */
	private JSONArray getArray(ResponseBody responseBody) {
		if (responseBody == null) {
			return null;
		}
		JSONArray json = null;
		try {
			json = new JSONArray(responseBody.string());
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		if (json != null && json.length() > 0) {
			return json;
		}
		return null;
	}

	/**
	 * Requires non-null extras. "DATA" replaces the category and "DETAIL" replaces the asset;
	 * without "DETAIL" nothing is requested.
	 */
	private void getBundle(Intent intent) {
		Bundle b = intent.getExtras();
		AssetItemBean asset;
		if (b.containsKey("DATA")) {
			mCategoryType = (CategoryDO) b.getSerializable("DATA");
		}
		if (b.containsKey("DETAIL")) {
			asset = (AssetItemBean) b.getSerializable("DETAIL");
			mAssetData = asset;
			if(null != asset && null != asset.title) {
				String title = TextUtils.isEmpty(mAssetData.title) ? mAssetData.name
						: mAssetData.title;
				if(!TextUtils.isEmpty(title)) {
					// Keeps only the text before the first space and writes it to both title and
					// name, so "Drama Part2" becomes "Drama".
					String words[] = title.split(" ");
					if(words[0] != null) {
						mAssetData.title = words[0];
						mAssetData.name = words[0];
						video_player.setTitle(mAssetData.title);
					}
				}
			}
			String url = mAssetData.info;
			// An asset with no info link stops here, and nothing is loaded.
			if (TextUtils.isEmpty(url)) {
				return;
			}
			if (!url.startsWith("http://")) {
				url = RetrofitManager.baseUrl + url;
			}
			mApiService.loadFilmVideoInfo(url, myWasuDataListener);

		}
	}

	/**
	 * Handles the film-info reply. With episodes, the default is the first episode, overridden by
	 * the first one signed "最新"; for [e1, e2 "最新", e3] e2 is chosen. Without episodes the reply is
	 * treated as a single playable subset, and a null reply shows a network toast.
	 */
	private void getChildVideoInfo(RDJJDO wasuDetailDO) {
		if (wasuDetailDO != null) {
			final List<AssetDramaItemBean> itemList = wasuDetailDO.dramadatas;
			if (null != itemList && itemList.size() > 0) {
				mDetailSeries = wasuDetailDO;
				String id = itemList.get(0).episodeid;

				for (int i = 0; i < wasuDetailDO.dramadatas.size(); i++) {
					if (!TextUtils.isEmpty(wasuDetailDO.dramadatas.get(i).episode_sign) && wasuDetailDO.dramadatas.get(i).episode_sign.equals("最新")) {
						id = wasuDetailDO.dramadatas.get(i).episodeid;
						break;
					}
				}
				// The fragment is shown before the episode request, so the list appears while the
				// episode loads; mSelectId, when set, overrides the chosen id inside it.
				showTvDetailFragment(mDetailSeries, id);
				if (!id.startsWith("http://")) {
					id = CategoryConfig.vodInfoUrl + id;
				}
				mApiService.loadVideoInfo(id, myWasuDataListener);

			} else {
				// A single item in the category named "综艺" switches to the variety category from
				// CategoryConfig before the fragment is built.
				if ("综艺".equals(mCategoryType.name)) {
					mCategoryType = CategoryConfig.getVarietyCategory();
				}
				mDetailSubset = wasuDetailDO;
				showDetailFragment();
				dealWithDetail();
			}
		} else {
			ToastUtils.showShort(WasuPlayerActivity.this, "无网络，请检查网络设置");
		}
	}

	/**
	 * Stores the variety groups. With no selection it loads the first item of the first group,
	 * prefixing its info with baseUrl, and highlights that item's id. Otherwise it loads mSelectId
	 * under vodInfoUrl. The id passed to the fragment stays null when the first group is empty.
	 */
	private void getVarietySonArt(List<List<SonListDO>> list) {

		mVarieyList = list;

		if (mVarieyList != null && mVarieyList.size() > 0) {
			String id = null;

			if (TextUtils.isEmpty(mSelectId)) {
				if (mVarieyList.get(0).size() > 0) {
					SonListDO item = mVarieyList.get(0).get(0);
					if (item != null) {
						String info = item.info;
						// item.info must be non-null here.
						if (!info.startsWith("http://")) {
							info = RetrofitManager.baseUrl + info;
						}
						mApiService.loadVideoInfo(info, myWasuDataListener);
						id = item.id;
					}
				}
			} else {
				id = mSelectId;
				String url = CategoryConfig.vodInfoUrl + mSelectId;
				mApiService.loadVideoInfo(url, myWasuDataListener);
			}
			showVarietyDetailFragment(mDetailVariety, mVarieyList, id);
		}

	}

	/**
	 * In portrait the player takes a 16:9 height from the display width, so 1080 gives 1080*9/16 =
	 * 607 after integer division. In landscape it takes the full display height.
	 */
	private void onSurfaceResize() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) video_player
				.getLayoutParams();
		WindowManager wm = this.getWindow().getWindowManager();

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		lp.height = (width * 9 / 16);
		// Follows m_iCurOrientation rather than the display, so onConfigurationChanged updates
		// that field before calling this method.
		if (m_iCurOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.height = height;
		}
		lp.width = width;
		video_player.setLayoutParams(lp);
	}

	private void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * setUp must come before playback starts. On Wi-Fi playback starts at once. Otherwise a
	 * traffic alert is shown with the formatted vod_size, or "未知" when it is null. A non-numeric
	 * vod_size makes Long.parseLong throw.
	 */
	private void playVideo(String title) {
		video_player.setUp(mRealPlayUrl,mDetailSubset);
		video_player.setTitle(title);
		if (com.galvovex.zhangshanglh.util.NetworkUtil.isNetworkAvailable(this)) {

			if (NetworkUtil.isWifiConnected(this)) {
				if (NetworkUtil.isWifiConnected(this)) {
					video_player.playerStart();
				} else {
					String videoSize = "未知";
					if(null != curPlayUrlInfo){
						if(null != curPlayUrlInfo.vod_size ){
							videoSize = MediaUtils.formatFileSize(Long.parseLong(curPlayUrlInfo.vod_size));
						}
					}
					if (allowUseFlow) {
						video_player.playerStart();
					} else {
						video_player.showTrafficAlerts(videoSize,curPlayUrlInfo.bitrate,this);
					}
				}
			} else {
				String videoSize = "未知";
				if(null != curPlayUrlInfo && null != curPlayUrlInfo.vod_size){
					videoSize = MediaUtils.formatFileSize(Long.parseLong(curPlayUrlInfo.vod_size));
				}else{
					ToastUtils.showShort(this,"空");
				}

				video_player.showTrafficAlerts(videoSize,curPlayUrlInfo.bitrate,this);
			}
			
		} else {
			ToastUtils.showShort(this,"无网络，请检查网络设置");
		}
	}

	private void setFullScreen(boolean fullScreen) {
		// Command 1004 is sent to the player before the window flags change, in both directions.
		video_player.sendCommand(1004, 0);

		if (fullScreen) {
			// Entering full screen sets FLAG_FULLSCREEN both through setFlags and directly on the
			// attributes, and adds FLAG_LAYOUT_NO_LIMITS; leaving clears both flags.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

	}

	/** 详情fragment **/
	private void showDetailFragment() {
		// An existing WasuPlayerFragment is refreshed in place; otherwise a new one replaces the
		// placeholder. The listener is attached again each time so new instances also report
		// selections.
		if (mDetailFrag != null && mDetailFrag instanceof WasuPlayerFragment) {
			((WasuPlayerFragment) mDetailFrag).setData(mCategoryType, mAssetData, mDetailSubset,mSelectId, true);
		} else {
			mDetailFrag = WasuPlayerFragment.newInstance(mCategoryType, mDetailSubset,mAssetData, mSelectId, height, "");
		}
		mDetailFrag.setRelatedClickListener(mRelatedListener);
		showDetailFrame();
	}


	private void showDetailFrame() {
		// Replaces the frame content even when the fragment is unchanged. Any exception, such as
		// IllegalStateException from committing after state is saved, is swallowed.
		try {
			mFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			mFragmentTransaction.replace(R.id.video_player_frameDetail, mDetailFrag);
			mFragmentTransaction.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * A null dramaMdtDO skips the update but still re-attaches the listener and re-shows the
	 * current fragment.
	 */
	private void showTvDetailFragment(RDJJDO dramaMdtDO, String id) {
		if (dramaMdtDO != null) {
			String cid = id;
			if (!TextUtils.isEmpty(mSelectId)) {
				cid = mSelectId;
			}
			if (mDetailFrag != null && mDetailFrag instanceof WasuPlayerFragment) {
				((WasuPlayerFragment) mDetailFrag).setData(mCategoryType, mAssetData, dramaMdtDO, cid, true);
			} else {
				mDetailFrag = WasuPlayerFragment
						.newInstance(mCategoryType, dramaMdtDO, mAssetData, cid, height, "");
			}

		}
		mDetailFrag.setRelatedClickListener(mRelatedListener);
		showDetailFrame();
	}

	private void showVarietyDetailFragment(VarietyDO dramaMdtDO, List<List<SonListDO>> list, String id) {

		SonObjectListDO children = null;

		// A null list gives a null children wrapper, which the fragment receives as it is.
		if (list != null) {
			children = new SonObjectListDO();
			children.datas = list;
		}

		if (mDetailFrag instanceof WasuPlayerFragment) {
			((WasuPlayerFragment) mDetailFrag).setData(mCategoryType, mAssetData, dramaMdtDO, children, id, true);
		} else {
			mDetailFrag = WasuPlayerFragment
					.newInstance(mCategoryType, mAssetData, id, height, dramaMdtDO,
							children, "");
		}

		mDetailFrag.setRelatedClickListener(mRelatedListener);
		showDetailFrame();
	}

	/**
	 * Installs a placeholder so mDetailFrag is non-null before any data arrives; the type checks
	 * elsewhere tell it apart from the real detail fragment.
	 */
	private void initFragment() {
		mDetailFrag = EmptyFragment.newInstance();
		mFragmentTransaction = getSupportFragmentManager().beginTransaction();
		mFragmentTransaction.replace(R.id.video_player_frameDetail, mDetailFrag);
		mFragmentTransaction.commit();
	}

	private void initView() {

		video_player = (WasuVideoPlayer) findViewById(R.id.video_player);
		video_player.setIWasuVideoPlayerListener(myWasuVideoPlayerListener);

		mFrameDetail = (FrameLayout) findViewById(R.id.video_player_frameDetail);
	}

	/**
	 * Last auto-rotate value read by delayCleanScreenOrientation.
	 */
	private int m_systemRotationStatus = 0;
	/**
	 * Changed only in onConfigurationChanged; back-key handling and onSurfaceResize both read it.
	 */
	private int m_iCurOrientation = Configuration.ORIENTATION_PORTRAIT; // 记录当前方向

	/**
	 * Back and D-pad left act the same way. A locked screen consumes them. In portrait they stop
	 * playback and finish, returning false. In landscape they only request portrait and consume
	 * the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_DPAD_LEFT:

			//LockScreen
			if(video_player.getLockScreen()) {
				return true;
			}

			if (this.m_iCurOrientation == Configuration.ORIENTATION_PORTRAIT) {
				video_player.stopPlayback();

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				finish();
				return false;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			delayCleanScreenOrientation();
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * Casts the context to Activity, so it must be one. When the immersive-sticky bit is already
	 * set, nothing changes. Otherwise flags are added according to the API level.
	 */
	public static void hideNavKey(Context context) {
		int visibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
		// True when OR-ing the sticky bit leaves the value unchanged, that is, the bit is already
		// present.
		final boolean ishide = ((visibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == visibility);

		if (!ishide) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

			}
			((Activity) context).getWindow().getDecorView().setSystemUiVisibility(visibility);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Pop-ups are dismissed on every configuration change, even when the orientation stays the
		// same.
		dismissPopWindow();

		// Repeated callbacks for the same orientation return early, so the layout work below runs
		// once per switch.
		if (newConfig.orientation == m_iCurOrientation) {
			return;
		}
		m_iCurOrientation = newConfig.orientation;

		if (this.m_iCurOrientation == Configuration.ORIENTATION_PORTRAIT) {
			video_player.setFullScreen(false);
			setFullScreen(false);
			video_player.updataUI(true);
			onSurfaceResize();
		} else {
			video_player.setFullScreen(true);
			setFullScreen(true);
			video_player.updataUI(true);

			// Landscape fills the parent, and command 1001 is sent with 4000.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			video_player.setLayoutParams(lp);
			video_player
					.sendCommand(1001, 4000);


		}
		// The has-next state is recomputed after each switch; an empty current id gives false.
		if(mDetailFrag instanceof  WasuPlayerFragment){
			boolean hasNext = !TextUtils.isEmpty(getVideoIdStr())
					? ((WasuPlayerFragment)mDetailFrag).hasNext((getVideoIdStr())) : false;
			video_player.setHasNext(hasNext);
		}
	}

	/**
	 * initView must run before getBundle, which sets the player title. initFragment gives
	 * mDetailFrag a value before any data arrives. onLayout registers the height capture.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wasu_activity_player);
		mApiService = ApiRequester.getInstance();
		initView();
		initFragment();
		onLayout();
		getBundle(getIntent());
		onSurfaceResize();
	}

	@Override
	protected void onDestroy() {
		// The requester is released before the player is destroyed.
		if (mApiService != null)
			mApiService.release();
		if (video_player != null) {
			video_player.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// The selection state is cleared before the new intent is read, so values from the
		// previous asset do not carry over. Category and asset change only when their keys are
		// present.
		dismissPopWindow();
		
		mDetailSeries = null;
		mDetailSubset = null;
		mSelectId = "";
		getBundle(intent);
	}

	@Override
	protected void onPause() {
		if (video_player != null) {
			if (video_player.isPlaying()) {
				video_player.playerPause();
			}
		}
		clearScreenOn();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		keepScreenOn();
		if (video_player != null) {
			if (video_player.isPause()) {
				video_player.playerStart();
			}
		}
	}

	private void clearScreenOn() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Requires mDetailSubset to be non-null. It marks the player as series or single, passes the
	 * selection to the fragment, and copies the first vod entry into curPlayUrlInfo, or an empty
	 * URL when there is none. createP2PVByte then builds the URL and plays.
	 */
	private void dealWithDetail() {
		mVideoId = MediaUtils.extractLastPathSegment(mDetailSubset.related);

		if (mDetailSeries != null && mDetailSeries.dramadatas != null) {
			video_player.setSeries(true);

		} else {
			video_player.setSeries(false);
		}

		mVideoId = MediaUtils.extractLastPathSegment(mDetailSubset.related);
		mPlayTimestamp = mDetailSubset.timestamp;

		if (!TextUtils.isEmpty(mSelectId)) {
			if (mDetailFrag instanceof WasuPlayerFragment) {
				((WasuPlayerFragment) mDetailFrag).setSelectId(mSelectId);
			}
		}

		List<PlayUrlInfoBean> playUrlList = mDetailSubset.vods;
		if (playUrlList != null && !playUrlList.isEmpty()) {
			curPlayUrlInfo.copy(mDetailSubset.vods.get(0));
		} else {
			curPlayUrlInfo.url = "";
		}
		
		createP2PVByte(curPlayUrlInfo);
	}

	/**
	 * Closes the variety and related windows only if they are showing.
	 */
	private void dismissPopWindow() {
		if (null != mVarietyPopupWindow) {
			if (mVarietyPopupWindow.isShowing()) {
				mVarietyPopupWindow.dismiss();
			}
		}

		if (null != mPlayerRelatedPopWindow) {
			if (mPlayerRelatedPopWindow.isShowing()) {
				mPlayerRelatedPopWindow.dismiss();
			}
		}
	}

	/**
	 * Forwards touches on the player to its gesture detector; other views are not handled.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (v == video_player)
			return video_player.getGestureDetector().onTouchEvent(event);
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		// Each finger lift sends command 1001 with 4000 before the event reaches the gesture
		// detector.
		if (action == MotionEvent.ACTION_UP) {
			video_player
					.sendCommand(1001, 4000);
		}
		return video_player.getGestureDetector().onTouchEvent(event);

	}

	/**
	 * The listener removes itself on its first call, so height records the frame's first laid-out
	 * size only.
	 */
	private void onLayout() {

		ViewTreeObserver vto = mFrameDetail.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mFrameDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				height = mFrameDetail.getHeight();
			}
		});
	}

	/**
	 * Routes replies: episode details go to dealWithDetail and film details go to
	 * getChildVideoInfo. Null replies are ignored, leaving the current state unchanged.
	 */
	DataCallback myWasuDataListener = new DataCallback() {
		@Override
		public void getVideoInfo(RDJJDO wasuDetail) {
			if (wasuDetail != null) {
				mDetailSubset = wasuDetail;
				dealWithDetail();
			}
		}

		@Override
		public void getFilmVideoInfo(RDJJDO item) {
			if (item != null) {
				getChildVideoInfo(item);
			}
		}
	};

}
