/*
 * Shows a live TV column as an Aliyun video player over a poster layer, with three date tabs
 * (today, yesterday, the day before) and a non-swiping pager of programme lists below it.
 * initViews picks the accent color, reads the column style, builds the player and starts the
 * presenter, whose showAllColumns or showError callback then builds the three date pages. The
 * player is created by initPlayer and torn down by updatePlayerVisibility(true) whenever the
 * fragment is hidden or leaves the user's view. onResume and the player's prepared and first-frame
 * callbacks decide whether to start, pause or tear it down by comparing tabIndex and
 * viewpagerIndex with the HomeActivity tab and the parent NewsViewPagerFragment page. Rotating to
 * landscape switches the screen to full-screen playback.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ScreenHelper;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.programme.view.TvcastProgrammeView;
import com.galvovex.zhangshanglh.programme.presenter.TvcastProgrammePresenter;
import com.galvovex.zhangshanglh.tvcast.adapter.FragmentListPagerAdapter;
import com.galvovex.zhangshanglh.tvcast.adapter.ProgrammeListAdapter;
import com.galvovex.zhangshanglh.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.zhangshanglh.util.CornerDrawableFactory;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.ViewPagerSlide;
import com.galvovex.zhangshanglh.widget.VolumeObserver;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 云收看详情界面
 */
public class TvCastDetailsFragment extends BaseAccountFragment implements TvcastProgrammeView{
    /**
     * The application context cast to ThemeData; its themeGray and themeColor choose the accent
     * color in initViews and whether the poster image is grayscaled.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    @Bind(R.id.loading_layout)
    LinearLayout loading_layout;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.tvcast_parent_layout)
    LinearLayout tvcast_parent_layout;
    @Bind(R.id.tv_top_bg)
    ImageView tv_top_bg;
    @Bind(R.id.btn_yesterday2)
    RadioButton btn_yesterday2;
    @Bind(R.id.btn_yesterday)
    RadioButton btn_yesterday;
    @Bind(R.id.btn_today)
    RadioButton btn_today;
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @Bind(R.id.tv_top_layout)
    RelativeLayout tv_top_layout;
    @Bind(R.id.date_check_group)
    RadioGroup date_check_group;
    @Bind(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @Bind(R.id.date_layout)
    LinearLayout date_layout;
    @Bind(R.id.date_bottom_splite)
    View date_bottom_splite;
    @Bind(R.id.viewpager)
    ViewPagerSlide viewpager;
    @Bind(R.id.player_layout)
    RelativeLayout player_layout;
    /**
     * Set to null after teardown in updatePlayerVisibility; onResume and
     * updatePlayerVisibility(false) rebuild it through initPlayer when it is null.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Filled from the "currentViewpagerIndex" argument and compared with
     * NewsViewPagerFragment.getCurrentPosition() to tell whether this page is the one on screen.
     */
    private int viewpagerIndex=-1; //当前栏目在新闻viewpager中的位置
    /**
     * Overwritten by each setupVideoSource call; onError reads it to keep tv_top_layout hidden for
     * live streams.
     */
    private boolean isLiving=true; //默认是在云直播，不是在点播，这里有个值主要是判断播放失败以后显示直播背景还是点播背景
    private String liveAddress="";
    /**
     * Captured once in initViews from HomeActivity.currentIndex and stays -1 under any other host
     * activity.
     */
    private int tabIndex=-1;//云收看所处的tab
    /**
     * Filled by setupDateTabs. An entry whose date matches no programme keeps its earlier value,
     * and each page receives its entry as "index". Example: programmes dated [today, yesterday]
     * give {0, 1, -1}.
     */
    private int[] dayIndexes={-1,-1,-1};//今天、昨天、前天在节目列表中的下标
    /**
     * Resolved in initViews and used for the progress bar, the player, the selected tab text and
     * selectedBackground.
     */
    int  themeColor;
    /**
     * True when the column style is not "电视". It is passed to the player, and onPrepared does not
     * reveal the player surface when it is set.
     */
    private boolean notTvStyle;

    private TvcastProgrammePresenter presenter;
    private ColumnClassifyResponse.ColumnBean column;
    /**
     * The three TvcastSavListFragment pages built by setupDateTabs, in the order today, yesterday,
     * the day before, which matches the pager positions used by onViewClicked.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * setupDateTabs reads the day-before match from this field rather than from its parameter, so
     * showAllColumns assigns it before calling setupDateTabs.
     */
    private ArrayList<TvcastProgrammeBean> programmes;
    private VolumeObserver volumeObserver;
    /**
     * Measured once in initViews; the height includes the status bar, and both feed the
     * full-screen ratio in setFullScreen.
     */
    private int screenWidth,screenHeight;
    /**
     * One rounded drawable in the theme color shared by the three date tabs; only one tab shows it
     * at a time because resetTabStyles clears all three first.
     */
    private GradientDrawable selectedBackground;

    /**
     * Hiding the fragment destroys the player through updatePlayerVisibility(true); showing it
     * again does not rebuild the player here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            updatePlayerVisibility(true);
        }
    }

    /**
     * When a pager moves this page off screen the player is torn down in the same way as when the
     * fragment is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser ){
            updatePlayerVisibility(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_details_layout;
    }


    @Override
    protected void initViews() {
        measureScreen();
        int themeGray = themeData.themeGray;
        // A themeGray of 1 gives the grey color, 0 parses themeData.themeColor, and any other
        // value falls back to R.color.theme_color.
        if (themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        selectedBackground = CornerDrawableFactory.createRoundedDrawable(8, themeColor, false, 2);
        avloadingprogressbar.setIndicatorColor(themeColor);
        // tabIndex stays -1 when the host is not HomeActivity, which makes the tab comparisons in
        // onPrepared and onResume fail for that host.
        if (getActivity() instanceof HomeActivity){
            tabIndex=( (HomeActivity) getActivity()).currentIndex;
        }

        checkColumnStyle();
        liveAddress = column.getLiveAddress();
        initPlayer();
        initVolumeControl();

        selectToday();
        initPresenter();
    }

    /**
     * The hardware volume keys adjust the music stream. The observer sets the player's mute icon
     * whenever the volume changes, so a volume of 0 shows as muted and any other value shows as
     * unmuted. It is registered here and unregistered in onDestroy.
     */
    private void initVolumeControl() {
        // 音量键控制媒体音量
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        volumeObserver = new VolumeObserver(context);
        volumeObserver.register();

        volumeObserver.setOnVolumeChangedListener(new VolumeObserver.OnVolumeChangedListener() {
            @Override
            public void onVolumeChanged(int volume) {
                Logger.warn("tvcast","volume change : " + volume);
                if (playerView != null && playerView.getmControlView() != null) {
                    playerView.getmControlView().setMuteStatus(volume == 0);
                }
            }
        });

    }

    /**
     * Display.getSize leaves out the system bars, so the status bar height is added back to get
     * the height used for full screen. Example: a 1080×2160 area with a 72 px status bar gives
     * screenHeight 2232.
     */
    private void measureScreen() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y + ScreenHelper.getStatusBarHeight(context);
    }

    public AliyunVodPlayerView getVodPlayerView(){
        return playerView;
    }
    /**
     * Creates a fresh player view and replaces whatever player_layout held. It then configures
     * caching, scaling, autoplay and the listeners, and finally loads the column's live address
     * through setupVideoSource. Callers are initViews, onResume and updatePlayerVisibility(false),
     * the last two only when playerView is null.
     */
    public void initPlayer() {
        playerView = new AliyunVodPlayerView(context,activity, themeColor ,themeData.themeGray == 1);
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView == null) {
            return;
        }
        //设置生成宽度
       playerView.setNotTvStyle(notTvStyle);
        playerView.setKeepScreenOn(true);
        //缓存配置
        String path = StorageUtils.getStoragePath(
                ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        //先设置开启播放器缓存功能
        playerView.setPlayingCache(true, path, 60 * 60, 300L);
        playerView.setVideoScalingMode( IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        //准备好的监听
        getParentFragment();
        // With autoplay on, playback begins as soon as the source is prepared; onPrepared then
        // either keeps it running or tears the player down.
        playerView.setAutoPlay(true);
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.warn("tvcast","===onPrepared==");
                // The visibility check guards the style check, so the surface is made visible only
                // when it is currently not visible and the column is TV style.
                if (playerView.getPlayerView() != null && !(playerView.getPlayerView().getVisibility() == View.VISIBLE))
                if (!notTvStyle) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                // isHide depends on where the fragment sits. Directly inside a
                // NewsViewPagerFragment it is hidden when that pager shows another page. Inside a
                // TvCastParentFragment nested in a NewsViewPagerFragment it is hidden when another
                // home tab or another page is current. Inside a TvCastParentFragment with no such
                // pager it is hidden when the home tab differs. Example: tabIndex 2 with
                // currentIndex 0 gives true.
                boolean isHide=false;
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    int currentPosition= ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                    isHide=currentPosition != viewpagerIndex ? true : false;
                }
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment){
                    if (getParentFragment().getParentFragment() != null&& getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if (tabIndex == ((HomeActivity) getActivity()).currentIndex){
                            int curIndex=((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition();
                            isHide=curIndex != viewpagerIndex ? true : false;
                        }else {
                            isHide=true;
                        }
                    }else if (getActivity() instanceof HomeActivity){
                        int currentIndex=((HomeActivity) getActivity()).currentIndex;
                        isHide= tabIndex != currentIndex ? true : false;
                    }

                }
                // A visible page starts playback if it is not already running; otherwise the
                // freshly prepared player is destroyed.
                if (getUserVisibleHint() && !isHide){
                    Logger.warn("tvcast","===onPrepared==开始播放，但是页面可见 当前电视在viewpagerfragment的index："+viewpagerIndex+";当前电视在根栏目的index:"+tabIndex);
                    playIfVisible();
                }else {
                    updatePlayerVisibility(true);
                    Logger.warn("tvcast","===onPrepared==开始播放，但是页面不可见 当前电视在viewpagerfragment的index："+viewpagerIndex+";当前电视在根栏目的index:"+tabIndex);
                }
            }
        });

        // The first rendered frame removes the poster overlay. The same visibility test is
        // repeated because the user may have left the page between prepare and the first frame,
        // and only the hidden case acts.
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }
                boolean isHide=false;
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    int currentPosition= ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                    isHide=currentPosition != viewpagerIndex ? true : false;
                }
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment){
                    if (getParentFragment().getParentFragment() != null&& getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if (tabIndex == ((HomeActivity) getActivity()).currentIndex){
                            int curIndex=((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition();
                            isHide=curIndex != viewpagerIndex ? true : false;
                        }else {
                            isHide=true;
                        }
                    }else if (getActivity() instanceof HomeActivity){
                        int currentIndex=((HomeActivity) getActivity()).currentIndex;
                        isHide= tabIndex != currentIndex ? true : false;
                    }

                }
                //如果fragment可见，则继续播放
                if (getUserVisibleHint() && !isHide){
                    Logger.warn("tvcast","===onFirstFrameStart==开始播放，页面可见"+viewpagerIndex);
                }else {
                    updatePlayerVisibility(true);
                    Logger.warn("tvcast","===onFirstFrameStart==开始播放，但是页面不可见"+viewpagerIndex);
                }
            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //播放完成
                playerView.handleCompletion();
            }
        });

        //播放出错
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The net effect is that the poster overlay ends up visible only for on-demand
                // sources and stays hidden for live ones.
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    if (isLiving){
                        tv_top_layout.setVisibility(View.GONE);
                    }
                }
                Logger.warn("tvcast",tv_top_layout.getVisibility()+"==="+errorInfo.getMsg()+"----code:"+errorInfo.getCode());
            }
        });

        //屏幕亮度
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            // The brightness is applied to the activity window and also passed back to the player
            // so its own gesture UI stays in step.
            @Override
            public void onScreenBrightness(int brightness) {
                setScreenBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(float volumeProgress) {
                // The progress is divided by 100 before being handed to the player, so 50 becomes
                // 0.5.
                playerView.setCurrentVolume(volumeProgress / 100f);
            }
        });
        //网络
       playerView.setShowOrHideNetAlertListener((new AliyunVodPlayerView.OnNetAlertListener() {
           @Override
           public void onNetAlert() {
               if (tv_top_layout!=null){
                   tv_top_layout.setVisibility(View.GONE);
               }
           }
       }));
        // The column's live stream loads first, with its poster, live background and name, in live
        // mode.
        setupVideoSource(liveAddress, column.getHomePoster(), column.getLiveBackground(),column.getColumnName(), true);

    }

    /**
     * A brightness of 0 is ignored. Other values are scaled from 0–255 to the window's 0–1 range:
     * 255 gives 1.0 and 128 gives about 0.502.
     */
    private void setScreenBrightness(int brightness) {
        if (brightness == 0) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * Compares the column style with "電视"-free exact text "电视" ignoring case. tv_top_layout is
     * shown up front; setupVideoSource hides it again for non-TV columns, and the first rendered
     * frame hides it for TV ones.
     */
    private void checkColumnStyle(){
        if (!column.getColumnStyle().equalsIgnoreCase("电视")) {
            notTvStyle = true;
        }
        tv_top_layout.setVisibility(View.VISIBLE);
    }
    /**
     * 设置加载资源。
     * @param livingAddress
     * @param homeBackgroundImg
     * @param liveBg
     * @param title
     * @param isLiving
     */
    public void setupVideoSource(String livingAddress, String homeBackgroundImg, String liveBg,
                                 String title, boolean isLiving) {

        // Hides the current surface and controls while a new source loads; onPrepared shows the
        // surface again only for TV-style columns.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        this.liveAddress=livingAddress;
        // A placeholder image is shown until Glide delivers the requested background.
        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.new_list_nomal_item_image_big));
        if (column.getColumnStyle().equalsIgnoreCase("电视")) {


            tv_top_layout.setVisibility(View.VISIBLE);
            // A live source shows liveBg; an on-demand source shows homeBackgroundImg.
            Glide.with(context).load(isLiving?liveBg:homeBackgroundImg)
                    .priority(Priority.IMMEDIATE).centerCrop().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable r, Transition<? super Drawable> transition) {
                    tv_top_bg.setImageDrawable(r);
                }


            });

            if(themeData.themeGray == 1) {
                ImageUtils.toGrayscale(tv_top_bg);
            }

        } else {

            // Non-TV columns keep the overlay hidden and use the player's own cover instead; an
            // empty or missing liveBg is passed as "".
            tv_top_layout.setVisibility(View.GONE);
            if (playerView!=null){
                playerView.setCoverUri(StringUtils.isEmpty(liveBg)?"":liveBg );
            }

        }

        UrlSource urlSource = new UrlSource();

        urlSource.setUri(liveAddress);
        // isLiving is stored before setLocalSource so that an error raised for this source reads
        // the right mode.
        this.isLiving=isLiving;
        if (playerView != null){
            // The config is read back, adjusted and reapplied before the source is set, so the
            // timeout and the single retry apply to this load.
            PlayerConfig playerConfig=playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 5000;//设置超时时间
            playerConfig.mNetworkRetryCount = 1;//设置重试次数
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle(title);
            // When playerView is null, nothing is loaded; only the address and mode are stored for
            // the next player.
            playerView.setLocalSource(urlSource,isLiving);

        }
    }


    /**
     * 把当前播放位置同步给各日期的节目列表
     */
    public void refreshFragmentAdapters(int pos) {
        for (int i = 0; i < fragments.size(); i++) {
            if(fragments.get(i)!=null && fragments.get(i) instanceof TvcastSavListFragment){
                ProgrammeListAdapter adapter = ((TvcastSavListFragment)fragments.get(i)).getAdapter();
                if (adapter!=null){
                    adapter.onItemSelected(pos,i == viewpager.getCurrentItem());
                }
            }

        }
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (getArguments().containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) getArguments().getSerializable("column");
        }
        if (getArguments().containsKey("currentIndex")) {
            getArguments().getInt("currentIndex");
        }
        if (getArguments().containsKey("currentViewpagerIndex")) {
            viewpagerIndex = getArguments().getInt("currentViewpagerIndex");
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * Shows the message, then still builds the three date pages, with a null list, so the pager is
     * not left empty; dayIndexes keeps whatever it held before.
     */
    @Override
    public void showError(String errorMsg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        view_error_tv.setText(errorMsg);
        setupDateTabs(null);
    }

    @Override
    public void showProgrammes(List<TvcastProgrammeBean.SvaListBean> datas) {


    }

    @Override
    public void showEmpty() {

    }

    /**
     * The field is assigned before setupDateTabs because that method reads this.programmes while
     * scanning.
     */
    @Override
    public void showAllColumns(ArrayList<TvcastProgrammeBean> programmes) {
        layout_error.setVisibility(View.GONE);
        this.programmes=programmes;
        setupDateTabs(programmes);
    }

    /**
     * Today, yesterday and the day before are built by stepping one Calendar back a day twice and
     * formatting each as yyyy-MM-dd. Each programme's svaTime is compared with the three strings,
     * and when a date appears twice the later index wins. Every call then builds three new pages
     * and a new adapter.
     */
    private void setupDateTabs(ArrayList<TvcastProgrammeBean> programmes) {
        String today_time = DateUtils2.currentDate();
        Calendar todayCalendar = Calendar.getInstance();

        todayCalendar.add(Calendar.DATE, -1);

        String yesterday_time = DateUtils2.formatDate(todayCalendar.getTime(), "yyyy-MM-dd");
        todayCalendar.add(Calendar.DATE, -1);
        Date lastDayTime = todayCalendar.getTime();
        String yesterday2_time = DateUtils2.formatDate(lastDayTime, "yyyy-MM-dd");
        Logger.warn("tvcast","当前时间："+today_time+"-昨天："+yesterday_time+"-前天："+yesterday2_time);
        if(programmes!=null && programmes.size()>0){

            for (int i=0;i<programmes.size();i++){
                // Programmes with an empty svaTime are skipped and never match a date.
                if (!StringUtils.isEmpty(programmes.get(i).getSvaTime())){
                    if (programmes.get(i).getSvaTime().equalsIgnoreCase(today_time)){
                        dayIndexes[0]=i;
                    }
                    if (programmes.get(i).getSvaTime().equalsIgnoreCase(yesterday_time)){
                        dayIndexes[1]=i;
                    }
                    if (this.programmes.get(i).getSvaTime().equalsIgnoreCase(yesterday2_time)){
                        dayIndexes[2]=i;
                    }
                }
            }
        }
        // Swiping is turned off, so pages change only through the date tabs.
        viewpager.setSlide(false);
        fragments =new ArrayList<>();
        fragmentManager = getChildFragmentManager();
        for (int i = 0; i < 3; i++) {
            TvcastSavListFragment fragment = new TvcastSavListFragment();
            Bundle bundle = new Bundle();
            // This holds for every i, because both the loop and dayIndexes have three entries.
            if (i<dayIndexes.length){
                bundle.putInt("index",dayIndexes[i]);
            }

            // isToday is true only when today's programme is the first in the list, and every page
            // gets the same value.
            bundle.putBoolean("isToday",dayIndexes[0] == 0 ? true : false);
            bundle.putString("column_style",column.getColumnStyle());
            bundle.putString("parent_homeposter_bg",column.getHomePoster());
            bundle.putString("parent_homg_bg",column.getLiveBackground());
            bundle.putString("TodayParentLivingUrl",liveAddress);
            // Every page receives the whole list, which is null when the call comes from
            // showError.
            bundle.putParcelableArrayList("column",programmes);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        FragmentListPagerAdapter fragmentAdapter = new FragmentListPagerAdapter(fragmentManager,fragments);
        viewpager.setAdapter(fragmentAdapter);
        // The limit equals the page count, so all three pages stay alive while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(0);
    }

    /**
     * The presenter is created once and reused, while start runs on every call; onDestroy detaches
     * it.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new TvcastProgrammePresenter(context, this, column.getColumnID(),application);
        }
        presenter.start();
    }


    /**
     * Landscape switches to full screen; portrait or an undefined orientation switches back to the
     * small layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int rotation = newConfig.orientation;
        setFullScreen(rotation == Configuration.ORIENTATION_LANDSCAPE ? true : false);
    }

    /**
     * Does nothing while playerView is null. Full screen hides the home tab bar, the date bar, the
     * divider and the pager, and turns the background black; leaving full screen reverses each of
     * these.
     */
    private void setFullScreen(boolean isFull) {

        if (playerView != null) {
            if (getActivity() != null && (getActivity() instanceof HomeActivity)){
                ((HomeActivity)getActivity()).setTabViewVisible(!isFull);
            }
            date_layout.setVisibility(isFull ? View.GONE : View.VISIBLE);
            date_bottom_splite.setVisibility(isFull?View.GONE:View.VISIBLE);
            viewpager.setVisibility(isFull ? View.GONE : View.VISIBLE);
            tvcast_parent_layout.setBackgroundColor(isFull ? Color.BLACK : Color.WHITE);
            // 1.778 is 16/9 rounded and is the height ratio used in the small layout.
            float ratio = 1.778f;
            if (isFull) {
                // Full screen uses the size measured in initViews, for example 2232 / 1080 ≈ 2.07,
                // and passes the height in dp.
                ratio = screenHeight * 1f / screenWidth;
                ratio_framelayout.setRatioCusCode(ratio, DensityUtil2.pxToDp(getActivity(),screenHeight));
                //隐藏状态栏
                StatusBarUtil.hideStatusBar(activity.getWindow().getDecorView());
                // The window goes full screen and the current news pager stops sliding; both are
                // undone in the small branch.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (activity instanceof HomeActivity) {
                    if(((HomeActivity)activity).getCurrentNewsViewPagerFragment()!=null){
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                    }

                }
            } else {
                ratio_framelayout.setRatioCusCode(ratio, DensityUtil2.pxToDp(getActivity(),screenWidth));
                //显示状态栏
                StatusBarUtil.showStatusBar(activity.getWindow().getDecorView());
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // The player is told to return to small mode only on the way back from full
                // screen.
                playerView.changeScreenMode(AliyunScreenMode.Small,false);

                if (activity instanceof HomeActivity) {
                    if(((HomeActivity)activity).getCurrentNewsViewPagerFragment()!=null){
                        ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                    }
                }
            }

            // refreshLayout runs after every layout change above so the player resizes to the new
            // frame.
            playerView.refreshLayout();
        }
    }

    @OnClick({R.id.layout_error, R.id.btn_yesterday2,R.id.btn_yesterday,R.id.btn_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today://今天
                resetTabStyles();
                btn_today.setBackgroundDrawable(selectedBackground);
                btn_today.setTextColor(themeColor);
                viewpager.setCurrentItem(0);
                break;
            case R.id.btn_yesterday://昨天
                resetTabStyles();
                btn_yesterday.setBackgroundDrawable(selectedBackground);
                btn_yesterday.setTextColor(themeColor);
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_yesterday2://前天
                resetTabStyles();
                btn_yesterday2.setBackgroundDrawable(selectedBackground);
                btn_yesterday2.setTextColor(themeColor);
                viewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Only the tab styling is set here; the pager already starts on page 0 because setupDateTabs
     * sets it.
     */
    private void selectToday() {
        resetTabStyles();
        btn_today.setChecked(true);
        btn_today.setBackgroundDrawable(selectedBackground);
        btn_today.setTextColor(themeColor);
    }

    /**
     * Clears the highlight and sets dark grey text on all three tabs before one tab is highlighted
     * again.
     */
    private void resetTabStyles() {
        btn_yesterday2.setBackgroundDrawable(null);
        btn_yesterday.setBackgroundDrawable(null);
        btn_today.setBackgroundDrawable(null);

        btn_yesterday2.setTextColor(Color.parseColor("#333333"));
        btn_yesterday.setTextColor(Color.parseColor("#333333"));
        btn_today.setTextColor(Color.parseColor("#333333"));
    }
    /**
     * A public no-argument constructor is needed so the framework can recreate the fragment from
     * saved state.
     */
    public TvCastDetailsFragment() {
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null){
            if (getActivity() instanceof HomeActivity){
                if (getParentFragment() instanceof TvCastParentFragment) {
                    //如果父类的父类是viewpagerfragment
                    if (getParentFragment().getParentFragment() != null&& getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        //如果是新闻tab，且点击了电视tab，则更新电视状态
                        if (tabIndex == ((HomeActivity) getActivity()).currentIndex){
                            int curIndex=((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition();
                            if (curIndex==this.viewpagerIndex){
                                playerView.start();
                            }else {
                                playerView.pause();
                            }
                        }
                    }else {
                        //页面也是是tab根栏目，则只有主界面和当前电视所属的tab一致才能显示
                        if (tabIndex == ((HomeActivity) getActivity()).currentIndex) {
                            // In this root-tab case, start is called only while the player surface
                            // is not visible.
                            if (playerView.getPlayerView().getVisibility() != View.VISIBLE){
                                playerView.start();
                            }
                        }
                    }
                }
                else if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (tabIndex == ((HomeActivity) getActivity()).currentIndex) {
                        int curIndex=((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                        if (curIndex==this.viewpagerIndex){
                            playerView.start();
                        }else {
                            playerView.pause();
                        }
                    }
                } else {//如果父类是activity
                    //回到应用还需要判断当前主界面所在tab,仍然使用tabindex,父类是activity表示父类是tab
                    int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                    if (tabIndex == currentIndex) {
                        playerView.start();
                    }
                }
            }else if (getActivity() instanceof TvCastDetailsActivity){
                playerView.start();
            }
        }else {
            initPlayer();
        }
    }
    /**
     * isGone true destroys the player and clears the layout. isGone false either starts or pauses
     * an existing player by comparing the news pager position or home tab, or builds a new player
     * when there is none.
     */
    public void updatePlayerVisibility(boolean isGone) {
        if (playerView != null) {
            if (isGone) {
                playerView.onDestroy();
                player_layout.removeAllViewsInLayout();
                playerView=null;

            } else {
                if(getActivity() instanceof HomeActivity){
                    Fragment fragment=( (HomeActivity) getActivity()).getCurrentNewsViewPagerFragment();
                    if (fragment !=null && fragment instanceof NewsViewPagerFragment) {
                        //当前新闻页是viewpagerfragment
                        int curIndex=((NewsViewPagerFragment) fragment).getCurrentPosition();
                        if (curIndex==this.viewpagerIndex){
                            playerView.start();
                        }else {
                            playerView.pause();
                        }
                    } else {//如果父类是activity
                        //回到应用还需要判断当前主界面所在tab,仍然使用tabindex,父类是activity表示父类是tab
                        int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                        if (tabIndex == currentIndex) {
                            playerView.start();
                        }
                    }
                }else if (getActivity() instanceof TvCastDetailsActivity){
                    playerView.start();
                }
            }

            Logger.warn("tvcast","状态："+(this.playerView != null ?playerView.getPlayerState():"已销毁"));
            // This check also runs after the start or pause path, so a player in either of these
            // states is destroyed even when isGone is false; the next call with false or onResume
            // rebuilds it.
            if ( playerView != null && (playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1)){
                //准备和初始状态，只能销毁
                Logger.warn("tvcast","暂停的时候，正在初始化，只能销毁");
                playerView.onDestroy();
                player_layout.removeAllViewsInLayout();
                playerView=null;
            }
        } else {
            if (!isGone) {
                initPlayer();
            }
        }
    }

    /**
     * Playback starts only when a player exists and is not already playing, so repeated calls do
     * not restart it.
     */
    public void playIfVisible() {
            if (playerView != null){
                if (!playerView.isPlaying() ){
                    playerView.start();
                }
            }

    }

    @Override
    public void onDestroyView() {
        // The player is released before the view hierarchy is torn down.
        if (playerView != null) {
            playerView.onDestroy();
        }
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The volume observer and the presenter outlive the view, so they are released here rather
        // than in onDestroyView.
        if (volumeObserver != null) {
            volumeObserver.unregister();
        }

        if (presenter != null) {
            presenter.detach();
        }
    }
}
