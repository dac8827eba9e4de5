/*
 * Runs the detail screen of one live broadcast: a top video area that plays a live or replay
 * stream in a PLVideoTextureView, over a ViewPager with a DetailLivingFragment and, unless
 * discussion is closed, a CommentListFragment. setupWithExtras must run before initData, which
 * reads seeLiving and extrasBundle and parses fileId and linkID as integers. Sticky
 * LivingResponseEvent objects reach setHeaderInfo on the main thread, which picks the error,
 * not-started, disabled-stream, non-Wi-Fi or playing layout and starts playback. Flags
 * isStreamLoaded, streamDisabled, manualRefresh and playStatus are shared by setHeaderInfo, the
 * click handlers and lifecycle methods; mainHandler retries the stream and progressHandler drives
 * the replay seek bar.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ScreenHelper;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.CommentBaseActivity;
import com.galvovex.zhangshanglh.comment.ui.CommentListFragment;
import com.galvovex.zhangshanglh.comment.ui.UserListPopWindow;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.common.reminder.AlarmScheduler;
import com.galvovex.zhangshanglh.common.reminder.ReminderBean;
import com.galvovex.zhangshanglh.common.reminder.ReminderDbHelper;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.zhangshanglh.newsdetail.model.LivingResponseEvent;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.pay.PayCommentBean;
import com.galvovex.zhangshanglh.pay.callback.ArticlePayView;
import com.galvovex.zhangshanglh.pay.presenter.ArticalPayUserListPresenter;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.NetworkUtils;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.widget.MessageToast;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.galvovex.zhangshanglhMultipay.PaymentChannelPopup;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Subscription;
import rx.functions.Func1;

/**
 * Serves three roles. It handles clicks for every ButterKnife-bound header and tab view, it
 * listens to its own ViewPager's page changes, and it is the ArticlePayView that receives, from
 * payPresenter, the list of users who tipped this broadcast.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView {

    @Bind(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @Bind(R.id.v_living_content)
    View vLivingContent;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;

    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @Bind(R.id.tv_live_order)
    TextView tvLiveOrder;
    @Bind(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @Bind(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;

    @Bind(R.id.img_live_desc_show)
    ImageView img_live_desc_show;

    @Bind(R.id.tv_start_time)
    TextView tv_start_time;

    @Bind(R.id.tv_join_count)
    TextView tv_join_count;

    @Bind(R.id.layout_des)
    LinearLayout layout_des;

    @Bind(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;

    @Bind(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @Bind(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;


    @Bind(R.id.iv_header_top0)
    ImageView ivHeaderTop0;

    @Bind(R.id.iv_header_top)
    ImageView ivHeaderTop;

    @Bind(R.id.fl_full_screen)
    FrameLayout fl_full_screen;

    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;

    @Bind(R.id.layout_live_video)
    FrameLayout layout_live_video;

    @Bind(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;

    @Bind(R.id.btn_startAlert)
    TextView btn_startAlert;

    @Bind(R.id.tv_live_startTime)
    TextView tv_live_startTime;

    @Bind(R.id.tv_live_totalTime)
    TextView tv_live_totalTime;

    @Bind(R.id.iv_live_play)
    ImageView iv_live_play;

    @Bind(R.id.media_controller)
    RelativeLayout media_controller;

    /**
     * Placeholder for the header images. When the theme names a placeholder image and the file
     * exists, it is the cached bitmap_md31.png from storage; otherwise it is the
     * new_list_nomal_item_image_ad drawable. It is chosen once, in initView.
     */
    private Drawable placeholderDrawable;
    @Bind(R.id.layout_live_title)
    RelativeLayout layout_live_title;
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;

    @Bind(R.id.tv_live_joinnum)
    TextView tv_live_joinnum;
    @Bind(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;

    @Bind(R.id.fl_live_play)
    FrameLayout fl_live_play;

    @Bind(R.id.layout_live_time)
    LinearLayout layout_live_time;

    @Bind(R.id.rf_top_living)
    RatioFrameLayout rf_top_living;

    @Bind(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;

    @Bind(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;

    @Bind(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;

    @Bind(R.id.layout_error)
    public LinearLayout layoutError;

    @Bind(R.id.error_iv)
    ImageView errorIv;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.plVideoTextureView)
    PLVideoTextureView plVideoTextureView;

    @Bind(R.id.mediacontroller_progress)
    SeekBar mediacontroller_progress;

    @Bind(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;

    @Bind(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;

    @Bind(R.id.btn_refresh_start)
    TextView btnRefreshStart;

    @Bind(R.id.img_refresh_bg)
    ImageView imgRefreshBg;

    @Bind(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;

    @Bind(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;

    /**
     * Current auto-hide countdown. isAutoHidePushMenu unsubscribes it before starting another, so
     * at most one countdown runs.
     */
    private Subscription autoHideSubscription;
    /**
     * True between onPause and onResume while a started stream is active; mainHandler does not
     * reconnect while it is set.
     */
    private boolean isActivityPaused = false;

    /**
     * Whether the header is in full-screen mode; the fl_full_screen click toggles it and the back
     * key resets it.
     */
    private boolean isFullScreen = false;

    /**
     * Set once the player reports info code 3. Full-screen toggling and the back-key exit from
     * full screen are ignored until then.
     */
    private boolean isRenderingStarted = false;
    /**
     * Whether the controller and title overlay count as hidden. The touch listener branches on it,
     * and the auto-hide countdown sets it to true when it completes.
     */
    private boolean isControllerHidden = false;

    /**
     * Set once setVideoPath and start have run for the current stream, so later header events do
     * not restart playback. The refresh and error-layout clicks clear it before asking the
     * fragment to reload.
     */
    private boolean isStreamLoaded = false;
    /**
     * Pages for LivingPagerAdapter in tab order: index 0 is the live fragment, index 1 the comment
     * fragment when it exists.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Accent colour for tabs, buttons and dialog text. It is grey when themeGray is 1, the parsed
     * themeData.themeColor when themeGray is 0, and the theme_color resource otherwise.
     */
    private int themeColor;
    /**
     * The application context cast to ThemeData; the cast only succeeds if the application object
     * is a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Extras handed to setupWithExtras. initFragment adds keys to this same bundle and gives it to
     * the comment fragment as its arguments.
     */
    private Bundle extrasBundle;
    private DetailLivingFragment livingFragment;
    private CommentListFragment commentFragment;
    private LivingPagerAdapter pagerAdapter;
    /**
     * True while the live tab is current; a second tap on the tab that is already current triggers
     * that tab's refresh.
     */
    private boolean livingTabSelected = true;
    private SeeLiving seeLiving;
    /**
     * Set when the user taps the refresh overlay, which lets setHeaderInfo start the stream
     * without Wi-Fi.
     */
    private boolean manualRefresh = false;
    /**
     * Tab backgrounds built in configurePlayer. The selected one is a themed strip under a white
     * fill; the other uses a light grey strip. onPageSelected swaps them between the two tabs.
     */
    private LayerDrawable selectedTabBackground;
    private LayerDrawable unselectedTabBackground;

    private LiveReminderClickListener reminderClickListener;

    private String headerImageUrl;
    /**
     * Set when the server marks the stream disabled. The refresh overlay then only reloads data
     * instead of also reconnecting the player.
     */
    private boolean streamDisabled;


    /**
     * Live title from the last header event; the description toggle puts this text back when it
     * fades the description in.
     */
    private String descriptionText;
    private String startTimeText;
    private String endTimeText;
    private String joinCountText;

    /**
     * Stream state copied from liveStream.playStatus. 0 and 1 show the not-started layout, 2 plays
     * rtmpUrl and 3 plays playbackUrl with a seek bar. Pause, resume and the overlay tap all skip
     * states 0 and 1.
     */
    private int playStatus;

    /**
     * Keeps the 200 ms progress loop in progressHandler going; every assignment in this class sets
     * it to true.
     */
    private boolean wasPlaying;
    private long duration;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    /**
     * Static, so the user's last show or hide choice for the description carries over to later
     * instances of this activity. setHeaderInfo fades the description out only while it is true.
     */
    public static boolean isClickShowLiveDes = true;
    /**
     * Equals 1 when discussion is closed. The comment tab, the comment button and the comment
     * fragment are then left out.
     */
    private int discussClosed;

    /**
     * Set by the video-size listener when the video's width is at most 0.6 of its height. It
     * chooses the full-screen orientation and the aspect mode.
     */
    private boolean isPortrait = false;

    /**
     * Tip amount as text. It starts at 0.66, is replaced by articleInfo.praiseAmount when tipping
     * is on, and takes the dialog's input when the user confirms.
     */
    private String payAmount = "0.66";
    /**
     * Sent as the string "0" with every pay-user list request.
     */
    private int payType = 0;
    /**
     * Stream address. It starts from the liveVidoUrl extra, is replaced by rtmpUrl or playbackUrl
     * in setHeaderInfo, and is what mainHandler reloads on each retry.
     */
    private String liveUrl;

    private ArticalPayUserListPresenter payPresenter = null;
    LivingResponse.MainEntity.LiveStream liveStream;

    public String columnFullName;
    private View loadingView;
    private MaterialProgressBar progressBar;
    private String faceUrl;
    Pattern numberPattern;

    /**
     * faceUrl starts empty and isDesc at 0, so the first order tap sends 0 to the live fragment.
     */
    public LivingListItemDetailActivity() {
        new ArrayList<>();
        faceUrl = "";
        isDesc = 0;
    }


    /**
     * Reads the launch extras. initData, initFragment and the reminder listener depend on the
     * seeLiving, extrasBundle, columnFullName and discussClosed values set here, so this must run
     * first.
     */
    @Override
    protected void setupWithExtras(Bundle extras) {
        extrasBundle = extras;
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        // A missing seeLiving becomes an empty SeeLiving. The later Integer.valueOf calls on its
        // fileId and linkID still need numeric strings.
        if (seeLiving == null) seeLiving = new SeeLiving();
        Intent msgIntent=getIntent();
        try{
            String magicWindowFileId =  msgIntent.getStringExtra("magic_window_id");
            // A magic_window_id extra replaces both linkID and fileId. It is ignored when it is
            // null, empty, or the text "null" in any letter case.
            if( magicWindowFileId!=null &&
                    !magicWindowFileId.equalsIgnoreCase("null") &&
                    magicWindowFileId.length()>0  ){
                seeLiving.linkID = magicWindowFileId;
                seeLiving.fileId = magicWindowFileId;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        boolean isFromNotice = extras.getBoolean("isMyComment");
        boolean isPushGeTui = extras.getBoolean("isFromGeTui");
        columnFullName = extras.getString("columnFullName");
        // Initial stream address; setHeaderInfo later overwrites it with the stream's own URL.
        liveUrl = extras.getString("liveVidoUrl");
        // Defaults to 0, so comments stay open when the extra is absent.
        discussClosed = extras.getInt("discussClosed", 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.special_living);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right move closes the screen; the left move handler does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    /**
     * Applies the status-bar styling right after the layout is set, so the bound views it adjusts
     * already exist.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.setStatusBarTransparent(this);
        StatusBarUtil.setTranslucentStatusBar(this);
        // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when
        // no such resource exists, and the margin is then left unchanged.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Pushes the live content below the transparent status bar by that height in pixels;
            // for example, a 72 px bar gives a 72 px top margin.
            DensityUtil2.setTopMargin(vLivingContent, getResources().getDimensionPixelSize(resourceId));
        }
    }


    /**
     * Sets up the theme colour, EventBus, the player's buffering view, the overlay tap handling
     * and the discussion visibility. The header views stay hidden until setHeaderInfo shows them.
     */
    @Override
    protected void initView() {

        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }

        // Registering lets this activity receive sticky LivingResponseEvent posts in
        // setHeaderInfo; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        commitCommentPresenterIml = new CommitCommentPresenter(this);
        loadingView = findViewById(R.id.LoadingView);
        progressBar = (MaterialProgressBar) findViewById(R.id.see_detail_living_header_pb);

        // Tints the header progress bar with the theme colour.
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));

        // The player shows loadingView itself while buffering, in addition to the explicit
        // visibility changes elsewhere.
        plVideoTextureView.setBufferingIndicator(loadingView);
        // Both the video frame and the header bar stay hidden until the first header event
        // arrives.
        rf_top_living.setVisibility(View.GONE);
        seeListItemDetailHeader.setVisibility(View.GONE);
        // Tapping the video area toggles the controller and title overlay. Showing them starts a
        // five-second auto-hide countdown; hiding them cancels it.
        rf_top_living.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isControllerHidden) {
                    // While the stream has not started (playStatus 0 or 1), a tap leaves the
                    // overlay hidden and the flag unchanged.
                    if (playStatus != 0 && playStatus != 1) {
                        media_controller.setVisibility(View.VISIBLE);
                        layout_live_title.setVisibility(View.VISIBLE);
                        isControllerHidden = false;
                        isAutoHidePushMenu(true, 5);
                    }
                } else {
                    media_controller.setVisibility(View.GONE);
                    layout_live_title.setVisibility(View.GONE);
                    isAutoHidePushMenu(false, 0);
                    isControllerHidden = true;
                }
                // Returning false lets the touch reach child views such as the play and
                // full-screen buttons.
                return false;
            }
        });

        mediacontroller_progress.setOnSeekBarChangeListener(seekBarListener);

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists())
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        else
            placeholderDrawable = activityContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);

        // With discussion closed, the discuss tab is removed from the layout, while the comment
        // icon only becomes invisible and keeps its space.
        seeListItemDetailBtnDiscussing.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * Builds the fade animations, configures the player, creates the pages and adapter, records
     * the view for analytics, sets up the reminder button and requests the pay-user list.
     */
    @Override
    protected void initData() {

        // Half-second fades for the description. The fade-out ends by hiding the text and
        // deselecting its toggle, so the view disappears only after the animation finishes.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override

            public void onAnimationStart(Animation animation) {

            }

            @Override

            public void onAnimationRepeat(Animation animation) {

            }

            @Override

            public void onAnimationEnd(Animation animation) {
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);

            }

        });

        // configurePlayer also builds selectedTabBackground and unselectedTabBackground, which
        // onPageSelected applies on every page change.
        configurePlayer();

        seeListItemDetailBtnLiving.setSelected(true);
        initFragment();

        // A limit of 1 keeps the neighbouring page alive; with at most two pages, both fragments
        // stay created.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        // Integer.valueOf needs fileId to be a decimal integer string; any other text throws
        // NumberFormatException here.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));

        recordLiveView();

        // Reports a view event for this broadcast, with the id passed as a string.
        UserBehaviorManager.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0");
        commitDataShowAnalysis(columnFullName, seeLiving.fileId);
        SeeLiving liveInfo = seeLiving;

        // startTimeText may still be null here. setHeaderInfo later gives this listener the real
        // start time through setStartTime, as long as the listener's startTime is still null.
        reminderClickListener = new LiveReminderClickListener(btn_startAlert, startTimeText, liveInfo.fileId, liveInfo.linkID, liveInfo.title);
        btn_startAlert.setOnClickListener(reminderClickListener);

        // The label shows whether an alarm already exists for this fileId, which matches what the
        // next tap will do.
        if (!AlarmScheduler.isScheduled(activityContext, Integer.valueOf(seeLiving.fileId))) {
            btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
        } else {
            btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
        }

        // The result arrives in getArticalPayUserListView.
        payPresenter = new ArticalPayUserListPresenter(this);
        payPresenter.loadArticalPayUserList(seeLiving.fileId, payType + "");


    }

    /**
     * The ArticlePayView loading and error callbacks below are empty, so a failed pay-user request
     * leaves the screen unchanged.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String string) {

    }

    public void showException(String string) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Toggles a start reminder for one broadcast. One tap schedules an alarm and stores a
     * ReminderBean; the next tap deletes the bean and cancels the alarm. The label and a toast
     * follow each change.
     */
    public class LiveReminderClickListener implements View.OnClickListener {

        TextView alertView;
        String fileId;

        public Date startTime;

        String linkId;

        String title;

        /**
         * Parses the start text with the pattern yyyy-MM-dd HH:mm. fileId and linkId stay strings
         * and are converted to integers on each click.
         */
        public LiveReminderClickListener(TextView tvNewsLivingReminder, String livingKeyStartData, String fileId, String linkId, String title) {
            this.alertView = tvNewsLivingReminder;
            this.startTime = DateUtils2.parseDate(livingKeyStartData, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        /**
         * Lets setHeaderInfo supply the start time once it is known.
         */
        public void setStartTime(String startTime) {
            this.startTime = DateUtils2.parseDate(startTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            // Both ids must be numeric strings, or Integer.valueOf throws when the button is
            // tapped.
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);
            // Without a parsed start time no alarm can be set, so the user only gets the
            // no-start-time toast.
            if (startTime != null) {
                reminderBean.setAlarm(startTime.getTime());
                // Whether to schedule or cancel is decided by AlarmScheduler.isScheduled, not by
                // the button's current label.
                if (!AlarmScheduler.isScheduled(activityContext, Integer.valueOf(fileId))) {
                    try {
                        // remind two minutes before the live starts
                        AlarmScheduler.scheduleAt(activityContext, reminderBean, startTime.getTime() - 2 * 60 * 1000);

                    } catch (Exception e) {

                    }
                    // The bean is stored and the label switched even when scheduling threw,
                    // because that exception is caught and dropped. For a 20:00 start, the alarm
                    // time passed above is 19:58.
                    ReminderDbHelper.getDefault().insert(reminderBean);
                    alertView.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));
                } else {
                    // The cancel path removes the stored bean and the alarm, then restores the
                    // set-reminder label.
                    ReminderDbHelper.getDefault().delete(reminderBean);
                    AlarmScheduler.cancel(activityContext, reminderBean);
                    alertView.setText(getResources().getString(R.string.live_start_alert));

                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));
                }
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
            }
        }
    }

    /**
     * Fills fragmentList with the live fragment always, and the comment fragment only when
     * discussClosed is not 1. The adapter reads the list by index, so this order is the tab order.
     */
    private void initFragment() {
        livingFragment = new DetailLivingFragment();
        // The live fragment gets its own bundle, carrying seeLiving and the id under the key aid,
        // not the launch extras.
        Bundle livingBundle = new Bundle();
        livingBundle.putSerializable("seeLiving", seeLiving);
        livingBundle.putString("aid", seeLiving.fileId);
        // These keys go into the launch extras bundle, which later becomes the comment fragment's
        // arguments. linkID must be numeric for Integer.valueOf.
        extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extrasBundle.putInt("sourceType", 1);
        extrasBundle.putInt("articleType", 6);
        extrasBundle.putString("topic", seeLiving.title);
        livingFragment.setArguments(livingBundle);
        fragmentList.add(livingFragment);

        if (discussClosed != 1) {
            commentFragment = new CommentListFragment();
            // Comment-list options for the living page: show the submit frame, mark it as a living
            // page, disallow replies, and pass the ids, article type 6, the topic and the column
            // name.
            extrasBundle.putBoolean("showSubmitFrame", true);
            extrasBundle.putBoolean("isLivingPage", true);
            extrasBundle.putBoolean("canReply", false);
            extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
            extrasBundle.putString("livingaid", seeLiving.fileId);
            extrasBundle.putInt("sourceType", 1);
            extrasBundle.putInt("articleType", 6);
            extrasBundle.putString("topic", seeLiving.title);
            extrasBundle.putString("columnFullName", columnFullName);
            commentFragment.setArguments(extrasBundle);
            fragmentList.add(commentFragment);
        }
    }

    /**
     * Routes every ButterKnife-bound click by view id; the same method also serves as the
     * View.OnClickListener.
     */
    @Override
    @OnClick({R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing, R.id.ll_live_order, R.id.see_list_item_detail_tv_pay, R.id.see_list_item_detail_lay_user, R.id.see_list_item_detail_back, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share,
            R.id.img_live_desc_show, R.id.iv_back, R.id.layout_error, R.id.fl_live_play, R.id.fl_full_screen, R.id.layout_live_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_full_screen:
                Logger.warn("iv_full_screen", "AAAAAAAAA: " + isFullScreen + "，isPortrait：" + isPortrait);
                // Full screen is refused until the player has reported that rendering started.
                if (!isRenderingStarted) return;
                if (!isFullScreen) {
                    rlLiveTopInfo.setVisibility(View.GONE);
                    isFullScreen = true;
                    // The target ratio for the video frame uses the window size plus the status
                    // bar height. A vertical video uses width over height, e.g. 1080 / (2160 + 80)
                    // ≈ 0.48. A horizontal one uses height over width, e.g. (2160 + 80) / 1080 ≈
                    // 2.07.
                    DisplayMetrics dm = getWindowMetric();
                    float screenPercent;
                    if(isPortrait){
                        screenPercent = (float) dm.widthPixels / (dm.heightPixels + ScreenHelper.getStatusBarHeight(activityContext));
                    }else{
                        screenPercent = (float) (dm.heightPixels + ScreenHelper.getStatusBarHeight(activityContext)) / dm.widthPixels;
                    }
                    iv_full_screen.setBackgroundResource(R.drawable.icon_live_nofull_screen);
                    // Aspect mode 2 is used only in full screen. Leaving it restores mode 1 for a
                    // vertical video and mode 3 for a horizontal one.
                    plVideoTextureView.setDisplayAspectRatio(2);
                    Logger.warn("isFullScreen ", screenPercent + " " + (dm.heightPixels + ScreenHelper.getStatusBarHeight(activityContext)) + " " + dm.widthPixels);
                    // The frame height in dp is the window height plus the status bar.
                    rf_top_living.setRatioCusCode(screenPercent, DensityUtil2.pxToDp(this, (dm.heightPixels + ScreenHelper.getStatusBarHeight(activityContext))));
                    // A vertical video keeps the screen in portrait; any other video turns it to
                    // landscape.
                    setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // The fullscreen window flag and enterFullscreen hide the system bars, and the
                    // live content and divider view are hidden so the frame fills the window.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    StatusBarUtil.enterFullscreen(getWindow().getDecorView());
                    vLivingContent.setVisibility(View.GONE);
                    findViewById(R.id.view_1).setVisibility(View.GONE);
                } else {
                    // Leaving full screen brings back the top info bar and resizes the frame from
                    // the window width.
                    rlLiveTopInfo.setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                    DisplayMetrics dm = getWindowMetric();
                    // 1.778 is the frame's width-to-height ratio, close to 16:9.
                    float screenPercent = 1.778f;
                    Logger.warn("isFullScreen ", screenPercent + " " + dm.heightPixels + " " + dm.widthPixels);
                    rf_top_living.setRatioCusCode(screenPercent, DensityUtil2.pxToDp(this, dm.widthPixels));
                    // For a vertical video, the display orientation goes back to 0 and the view
                    // gets a black background.
                    if(isPortrait) {
                        plVideoTextureView.setDisplayOrientation(0);
                        plVideoTextureView.setBackgroundColor(activityContext.getResources().getColor(R.color.black));
                    }
                    // The screen always returns to portrait on exit, whatever the video's shape.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    StatusBarUtil.exitFullscreen(getWindow().getDecorView());
                    // The translucent status bar set in setContentView is applied again after
                    // exitFullscreen.
                    StatusBarUtil.setTranslucentStatusBar(this);
                    findViewById(R.id.view_1).setVisibility(View.VISIBLE);
                    vLivingContent.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.img_live_desc_show:
                // Description toggle. A visible description fades out and a gone one fades in. The
                // static flags record the user's choice so later header events respect it.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Nothing is animated once the activity is destroyed, on API levels that
                        // provide isDestroyed.
                        if (isDestroyed()) return;
                        if (fadeOutAnimation == null) return;
                    } else {
                        if (fadeOutAnimation == null) return;
                    }
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);
                    tvLiveDescription.setText(descriptionText);
                    img_live_desc_show.setSelected(false);
                    // livingEventSent is a static field on DetailLivingFragment. setHeaderInfo
                    // checks it before showing the description again when no start time is known.
                    DetailLivingFragment.livingEventSent = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.livingEventSent = false;
                    isClickShowLiveDes = true;
                    // The fade-in is posted through runOnUiThread. The text is set before the
                    // animation starts, so it fades in together with its content.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLiveDescription.setText(descriptionText);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    img_live_desc_show.setSelected(true);
                }

                break;

            case R.id.iv_back:
                finish();

                break;

            case R.id.fl_live_play:
                togglePlayPause();
                break;
            // Error layout tap: hides the error, clears isStreamLoaded so the next header event
            // may start playback again, and asks the live fragment to reload.
            case R.id.layout_error:
                Logger.info(simpleClassName, simpleClassName + ",live_refresh:000000");
                layoutError.setVisibility(View.GONE);
                if (livingFragment != null) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    isStreamLoaded = false;
                    livingFragment.onRefresh();
                }
                break;
            case R.id.layout_live_refresh:
                Logger.info(simpleClassName, simpleClassName + ",live_refresh:111111");
                // manualRefresh makes the next header event skip the Wi-Fi check, so this tap also
                // starts playback on mobile data.
                manualRefresh = true;
                loadingView.setVisibility(View.VISIBLE);
                // For a disabled stream, only the data is reloaded. Otherwise the data is reloaded
                // and mainHandler retries the current liveUrl after 500 ms.
                if (streamDisabled) {
                    if (livingFragment != null) {
                        layoutLiveRefresh.setVisibility(View.GONE);
                        isStreamLoaded = false;
                        livingFragment.onRefresh();
                    }
                } else {
                    livingFragment.onRefresh();
                    layoutLiveRefresh.setVisibility(View.GONE);
                    scheduleReconnect();
                }



                break;
            case R.id.see_list_item_detail_back:
                finish();
                break;
            // switchTab sets the resource backgrounds first. setCurrentItem then fires
            // onPageSelected when the page actually changes, and that applies the LayerDrawable
            // backgrounds.
            case R.id.see_list_item_detail_btn_living:
                switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                // Tapping the live tab while it is already selected scrolls the feed to the top
                // and refreshes it.
                if (livingTabSelected) {
                    livingFragment.scrollToTopAndRefresh();
                }
                livingTabSelected = true;
                break;
            case R.id.see_list_item_detail_btn_discussing:
                switchTab(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                // A repeat tap on the discuss tab refreshes the comments. The discussClosed check
                // keeps commentFragment from being used when it was never created.
                if (!livingTabSelected && discussClosed != 1) commentFragment.handleTopRefresh();
                livingTabSelected = false;
                break;
            case R.id.ll_live_order:
                // The live fragment switches the feed order using the last value stored through
                // updateLiveOrderInfo.
                livingFragment.changeOrder(isDesc);
                break;
            case R.id.see_list_item_detail_comment:
                Intent commentIntent = new Intent();
                // Commenting needs login. A logged-in user with type above 0 and no mobile number
                // is sent to bind a phone when the isMustBingPhone string is "1"; anyone else gets
                // the comment sheet.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        commentIntent.putExtras(bundle);
                        commentIntent.setClass(this, NewRegisterActivity2.class);
                        startActivity(commentIntent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));


                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    commentIntent.setClass(this, NewLoginActivity.class);
                    startActivity(commentIntent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                }
                break;

            case R.id.see_list_item_detail_share:
                shareShow();
                break;

            case R.id.see_list_item_detail_tv_pay:
                // Tipping needs login. Users who are not logged in are sent to the login screen
                // with isdetail and isRedirectLogin set.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activityContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));


                    }
                    showPayDialog();
                } else {
                    Intent intent = new Intent(activityContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);

                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                }
                break;

            // Opens the pop-up list of users who tipped this broadcast.
            case R.id.see_list_item_detail_lay_user:
                showUserPayList();

                break;


        }
    }

    /**
     * Toggles the player. Pausing swaps in the play icon and refreshes the time labels. Resuming
     * swaps in the pause icon and restarts the five-second auto-hide countdown.
     */
    private void togglePlayPause() {
        if (plVideoTextureView.isPlaying()) {
            plVideoTextureView.pause();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_play);
            wasPlaying = true;
            updateProgress();
            // Sending MSG_UPDATE_PROGRESS restarts the 200 ms progress loop, which continues while
            // wasPlaying is true and no seek is in progress.
            progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        } else {
            isAutoHidePushMenu(true, 5);
            plVideoTextureView.start();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
            wasPlaying = true;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * position is the page being scrolled from, so the order button stays visible during a swipe
     * off page 0 and hides once the comments page fills the view.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        llLiveOrder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives the selected tab the theme text colour and strip background, and the other tab the
     * grey ones; positions other than 0 and 1 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemDetailBtnLiving.setBackgroundDrawable(selectedTabBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedTabBackground);
            seeListItemDetailBtnLiving.setTextColor(themeColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemDetailBtnLiving.setBackgroundDrawable(unselectedTabBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(selectedTabBackground);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(themeColor);
        }
    }


    /**
     * Marks this broadcast read only when the read-mark setting is on; fileId must be numeric.
     */
    private void recordLiveView() {

        if (ReadStatusHelper.isReadMarkEnabled(activityContext)) {
            ReadStatusHelper.markNewsRead(activityContext, Integer.valueOf(seeLiving.fileId));
        }
    }


    /**
     * Tab styling with drawable resources instead of the LayerDrawables. pos 0 selects the left
     * tab, 1 the right one, and any other value does nothing.
     */
    private void switchTab(TextView tvLeft, TextView tvRight, int pos) {
        switch (pos) {
            case 0:
                tvLeft.setSelected(true);
                tvRight.setSelected(false);
                tvLeft.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                tvRight.setBackgroundResource(R.drawable.md_transparent);
                tvLeft.setTextColor(themeColor);
                tvRight.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            case 1:
                tvLeft.setSelected(false);
                tvRight.setSelected(true);
                tvRight.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                tvLeft.setBackgroundResource(R.drawable.md_transparent);
                tvRight.setTextColor(themeColor);
                tvLeft.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                break;
            default:
                break;
        }
    }


    /**
     * Shares the broadcast as a web page. It uses the live fragment's content and top image, or
     * empty strings when those are empty.
     */
    public void shareShow() {

        String shareAbstract = "";
        String baseUrl = BaseUrlProvider.getInstance().getBaseUrl();
        // The link is the base URL, then /live_detail?newsid=, the fileId, an underscore and the
        // post_sid string; e.g. fileId 123 and post_sid 7 give .../live_detail?newsid=123_7.
        String shareUrl = baseUrl + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
        // Records share statistics for the column and file before the share opens.
        ShareHelper.getInstance(this).setStatInfo(columnFullName, seeLiving.fileId + "", "0", "3");
        ShareHelper.getInstance(this).shareWebPage(StringUtils.isEmpty(livingFragment.getContent()) ? "" : livingFragment.getContent(),
                seeLiving.title, shareAbstract,
                StringUtils.isEmpty(livingFragment.getTopImageUrl()) ? "" : livingFragment.getTopImageUrl(), shareUrl, (WebView) null);
    }


    /**
     * Shows the tipper area with the first user's face when the response succeeded and lists at
     * least one user. Otherwise it hides the area, including for a null response.
     */
    @Override
    public void getArticalPayUserListView(PayCommentBean payCommentBean) {
        if (payCommentBean != null) {
            if (payCommentBean.getList() != null && payCommentBean.getList().size() > 0 && payCommentBean.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                // Glide loads the face centre-cropped, with the head icon as placeholder, and
                // caches all versions on disk.
                faceUrl = ((PayCommentBean.ListBean) payCommentBean.getList().get(0)).getFaceUrl();
                (((Glide.with(activityContext).load(faceUrl).centerCrop()).placeholder(R.drawable.me_icon_head)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(seeListItemDetailIvUser);
                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(imgRefreshBg);
                }
            } else {
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        } else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }


    }

    /**
     * Acts only on the first back press (repeat count 0). In full screen after rendering started,
     * it leaves full screen with the same steps as the full-screen button and returns false
     * without calling super; otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFullScreen && isRenderingStarted) {
                vLivingContent.setVisibility(View.VISIBLE);
                rlLiveTopInfo.setVisibility(View.VISIBLE);
                findViewById(R.id.view_1).setVisibility(View.VISIBLE);
                isFullScreen = false;
                iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                DisplayMetrics dm = getWindowMetric();
                float screenPercent = 1.778f;
                Logger.warn("isFullScreen ", screenPercent + " " + dm.heightPixels + " " + dm.widthPixels);
                rf_top_living.setRatioCusCode(screenPercent, DensityUtil2.pxToDp(this, dm.widthPixels));
                if(isPortrait) {
                    plVideoTextureView.setDisplayOrientation(0);
                    plVideoTextureView.setBackgroundColor(activityContext.getResources().getColor(R.color.black));
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtil.exitFullscreen(getWindow().getDecorView());
                StatusBarUtil.setTranslucentStatusBar(this);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Stops progress messages, unregisters from EventBus, reports the leave event, stops the
     * player and resets isPortrait.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, "" + seeLiving.fileId);
        plVideoTextureView.stopPlayback();
        isPortrait = false;
    }

    /**
     * Sticky main-thread subscriber that lays out the header from each LivingResponseEvent. flag
     * -1 shows the error layout, flag 1 only fades the description out, and liveType 0 shows the
     * not-submitted text. Otherwise the article info fills in times and tipping, and the stream
     * decides between the header image and the player.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(LivingResponseEvent livingResponseEvent) {
        // These run before the flag check, so the header becomes visible even for an error event.
        rf_top_living.setVisibility(View.VISIBLE);
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        Logger.warn("setHeaderInfo", isClickShowLiveDes + " : " + livingResponseEvent.toString());
        if (livingResponseEvent != null && livingResponseEvent.flag != -1) {
            layoutError.setVisibility(View.GONE);
            layoutLivingContent.setVisibility(View.VISIBLE);
            // This return and the other early returns below skip removeStickyEvent; only the full
            // path clears the sticky event.
            if (livingResponseEvent != null && livingResponseEvent.flag == 1) {
                if (isClickShowLiveDes) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (isDestroyed()) return;
                                if (fadeOutAnimation == null) return;
                            } else {
                                if (fadeOutAnimation == null) return;
                            }
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                    });
                }
                return;
            }


            // liveType 0 shows the header images with the live_no_submit text and returns.
            if (livingResponseEvent != null && livingResponseEvent.liveType == 0) {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.GONE);
                ivHeaderTop0.setVisibility(View.GONE);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.VISIBLE);
                tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
                return;
            } else if (livingResponseEvent != null) {
                // liveStream and headerImageUrl are kept in fields for the refresh and error
                // overlays.
                liveStream = livingResponseEvent.liveStream;
                headerImageUrl = livingResponseEvent.headerImgUrl;

                if (livingResponseEvent.articleInfo != null) {
                    // praiseStatus 1 turns on the tip button and the tipper area, and takes
                    // praiseAmount as the default tip.
                    if (livingResponseEvent.articleInfo.praiseStatus == 1) {
                        seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                        seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                        payAmount = livingResponseEvent.articleInfo.praiseAmount + "";
                    } else {
                        seeListItemDetailTvPay.setVisibility(View.GONE);
                        seeListItemDetailLayUser.setVisibility(View.GONE);
                    }
                    // The join count and the start and end texts come from articleInfo. Below,
                    // null, empty or the text "null" counts as missing.
                    joinCountText = livingResponseEvent.articleInfo.countClick + "";

                    startTimeText = livingResponseEvent.articleInfo.直播开始时间;
                    // The reminder listener gets the start time only if it had none.
                    if (reminderClickListener != null && reminderClickListener.startTime == null) {
                        reminderClickListener.setStartTime(startTimeText);
                    }
                    endTimeText = livingResponseEvent.articleInfo.直播结束时间;
                    // The join count is shown through the live_join_count format, with the count
                    // as its argument.
                    if (tv_join_count != null && joinCountText != null && joinCountText.length() > 0 && !joinCountText.equalsIgnoreCase("null")) {
                        tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), joinCountText));
                    }
                    Date startTime = null;
                    String strStartTime = null;
                    // Start and end are parsed with yyyy-MM-dd HH:mm and shortened by
                    // compressDataTime for display.
                    if (startTimeText != null && !startTimeText.equalsIgnoreCase("null")) {
                        startTime = DateUtils2.parseDate(startTimeText, "yyyy-MM-dd HH:mm");
                        if (startTime != null) {
                            strStartTime = compressDataTime(startTime);
                        }
                    }
                    // The current time is parsed with the same pattern, so the comparisons below
                    // work to the minute.
                    Date currentTime = DateUtils2.parseDate(DateUtils2.getCurrentTimeString(), "yyyy-MM-dd HH:mm");
                    Date endTime = null;
                    String strEndTime = null;
                    if (endTimeText != null && !endTimeText.equalsIgnoreCase("null")) {
                        endTime = DateUtils2.parseDate(endTimeText, "yyyy-MM-dd HH:mm");
                        if (endTime != null) {
                            strEndTime = compressDataTime(endTime);
                        }
                    }
                    rlLiveTopInfo.setVisibility(View.VISIBLE);

                    // The status label is set only when both times parsed and end is after start.
                    // Before start gives live_prepare, strictly between gives live_going, and
                    // after end gives live_gone. A current time equal to start or end falls
                    // through to special_living.
                    if (startTime != null && endTime != null && endTime.after(startTime)) {
                        if (currentTime.before(startTime)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                        } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                        } else if (currentTime.after(endTime)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        }

                        // The grey theme only recolours the status text.
                        if (themeData.themeGray == 1) {
                            tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color.one_key_grey));
                        }
                    }
                    // Events marked isLoading request the pay-user list again.
                    if (livingResponseEvent.isLoading) {
                        payPresenter.loadArticalPayUserList(seeLiving.fileId, payType + "");
                    }
                    // The time line uses the live_alert_time format with the short start, plus " ~
                    // " and the short end when there is one.
                    if (tv_start_time != null && strStartTime != null && strStartTime.length() > 0 && !strStartTime.equalsIgnoreCase("null")) {
                        String timeStr = String.format(getResources().getString(R.string.live_alert_time), strStartTime);
                        if (strEndTime != null && !strEndTime.equalsIgnoreCase("null")) {
                            timeStr = timeStr + " ~ " + strEndTime;
                        }
                        tv_start_time.setText(timeStr);
                    }
                    if (tv_live_title != null) {
                        tv_live_title.setText(livingResponseEvent.articleInfo.title);
                        String strTitle = livingResponseEvent.articleInfo.title;

                    }
                }
                // Without a stream, the frame uses ratio 3.0 and shows header images instead of
                // the player.
                if (liveStream == null) {
                    if (rf_top_living != null) {
                        rf_top_living.setRatioCusCode(3.0f);
                    }
                    // listDes is the description already on screen; it is compared below so the
                    // same text is not faded in again.
                    String listDes = "";
                    if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                        listDes = tvLiveDescription.getText().toString();
                    }
                    String headerImgUrl = livingResponseEvent.headerImgUrl;
                    // Each header image URL gets a processing query that fills 480 by 160; a webp
                    // conversion is added unless the URL ends in .gif or .GIF.
                    if (headerImgUrl != null && !headerImgUrl.equalsIgnoreCase("null")) {
                        if (activityContext == null) activityContext = this;
                        Logger.info(simpleClassName, simpleClassName + "-headerImgUrl-" + livingResponseEvent.headerImgUrl);
                        // gif headers are loaded without the webp conversion
                        if (themeData.themeGray == 1) {
                            ((Glide.with(activityContext).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" + "/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).placeholder(placeholderDrawable)).into(ivLiveHeader);
                            ImageUtils.toGrayscale(ivLiveHeader);
                            ((Glide.with(activityContext).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" + "/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).placeholder(placeholderDrawable)).into(ivLiveHeader0);
                        } else {
                            ((Glide.with(activityContext).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" + "/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).placeholder(placeholderDrawable)).into(ivLiveHeader);
                            ((Glide.with(activityContext).load(headerImgUrl + ((headerImgUrl != null && (headerImgUrl.endsWith(".gif") || headerImgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" + "/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).placeholder(placeholderDrawable)).into(ivLiveHeader0);
                        }
                    }
                    Date currentTime = DateUtils2.parseDate(DateUtils2.getCurrentTimeString(), "yyyy-MM-dd HH:mm");
                    Date startTime = null;
                    if (startTimeText != null && startTimeText.length() > 0) {
                        startTime = DateUtils2.parseDate(startTimeText, "yyyy-MM-dd HH:mm");
                    }
                    // A start time still in the future shows the not-started layout and the
                    // reminder button, and fades in the title as the description.
                    if (startTime != null && currentTime.before(startTime)) {
                        layout_live_notstart.setVisibility(View.VISIBLE);
                        btn_startAlert.setVisibility(View.VISIBLE);
                        plVideoTextureView.setVisibility(View.GONE);
                        descriptionText = livingResponseEvent.liveTitle;
                        if (descriptionText != null && !descriptionText.equalsIgnoreCase("null") && tvLiveDescription != null && descriptionText.length() > 0) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(descriptionText);
                        }
                        layout_live_video.setVisibility(View.VISIBLE);
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                        ivHeaderTop.setVisibility(View.VISIBLE);
                        ivHeaderTop0.setVisibility(View.GONE);
                    } else {
                        // Started or unknown start: the player stays hidden, and what is shown
                        // depends on whether a start time exists and on flag.
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                        plVideoTextureView.setVisibility(View.GONE);
                        layout_live_notstart.setVisibility(View.GONE);
                        descriptionText = livingResponseEvent.liveTitle;
                        // With no start time, the description is shown only if the live fragment
                        // has not sent its event and nothing is on screen yet.
                        if (startTime == null) {
                            if (!DetailLivingFragment.livingEventSent && (listDes == null || listDes.length() <= 0)) {
                                layout_live_video.setVisibility(View.GONE);
                                if (descriptionText != null && !descriptionText.equalsIgnoreCase("null") && tvLiveDescription != null && descriptionText.length() > 0) {
                                    tvLiveDescription.startAnimation(fadeInAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.VISIBLE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(descriptionText);
                                }
                                ivLiveHeader.setVisibility(View.VISIBLE);
                                ivLiveHeader0.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                            plVideoTextureView.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.GONE);
                            // flag 0 hides the video layout, shows a description that differs from
                            // the one on screen, and fades out an empty one.
                            switch (livingResponseEvent.flag) {
                                case 0:
                                    layout_live_video.setVisibility(View.GONE);
                                    if (descriptionText != null && !listDes.equals(descriptionText) && !descriptionText.equalsIgnoreCase("null")) {
                                        tvLiveDescription.startAnimation(fadeInAnimation);
                                        tvLiveDescription.setVisibility(View.VISIBLE);
                                        layout_des.setVisibility(View.VISIBLE);
                                        img_live_desc_show.setSelected(true);
                                        tvLiveDescription.setText(descriptionText);
                                    }
                                    // An empty title fades the description out only while
                                    // isClickShowLiveDes allows it.
                                    if ((descriptionText == null || descriptionText.length() <= 0) && isClickShowLiveDes) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            if (isDestroyed()) return;
                                            if (fadeOutAnimation == null) return;
                                        } else {
                                            if (fadeOutAnimation == null) return;
                                        }
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                    ivLiveHeader.setVisibility(View.VISIBLE);
                                    ivLiveHeader0.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    if (isClickShowLiveDes) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            if (isDestroyed()) return;
                                            if (fadeOutAnimation == null) return;
                                        } else {
                                            if (fadeOutAnimation == null) return;
                                        }
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    // With a stream, the player view is shown in a 16:9 frame. The title replaces
                    // the description when it differs, ignoring case, from the text on screen.
                    if (plVideoTextureView != null) {
                        plVideoTextureView.setVisibility(View.VISIBLE);
                    }
                    rf_top_living.setRatioCusCode(1.778f);
                    descriptionText = livingResponseEvent.liveTitle;
                    if (descriptionText != null && !descriptionText.equalsIgnoreCase("null") && tvLiveDescription != null
                            && descriptionText.length() > 0 && tvLiveDescription.getText() != null && !(descriptionText.equalsIgnoreCase(tvLiveDescription.getText().toString()))) {
                        tvLiveDescription.startAnimation(fadeInAnimation);
                        tvLiveDescription.setVisibility(View.VISIBLE);
                        layout_des.setVisibility(View.VISIBLE);
                        tvLiveDescription.setText(descriptionText);
                    }
                    // Playback setup runs once per loaded stream; isStreamLoaded blocks later
                    // events until a refresh clears it.
                    if (!isStreamLoaded && liveStream != null) {
                        // A disabled stream shows the pause notice and a refresh button over a
                        // half-transparent 480 by 270 header image, sets streamDisabled and stops
                        // here.
                        if (liveStream.disabled) {
                            loadingView.setVisibility(View.GONE);
                            btnRefreshStart.setVisibility(View.VISIBLE);
                            tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                            btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                            layoutLiveRefresh.setVisibility(View.VISIBLE);
                            (Glide.with(activityContext).load(headerImageUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" + "/format,webp").centerCrop()).into(imgRefreshBg);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(imgRefreshBg);
                            }
                            imgRefreshBg.setAlpha(0.5f);
                            streamDisabled = true;
                            return;
                        }
                        // Off Wi-Fi, playback waits for the user unless the refresh overlay has
                        // set manualRefresh.
                        if (!NetworkUtil.isWifiConnected(this) && !manualRefresh) {
                            loadingView.setVisibility(View.GONE);
                            btnRefreshStart.setVisibility(View.VISIBLE);
                            tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                            layoutLiveRefresh.setVisibility(View.VISIBLE);
                            (Glide.with(activityContext).load(headerImageUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" + "/format,webp").centerCrop()).into(imgRefreshBg);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(imgRefreshBg);
                            }
                            imgRefreshBg.setAlpha(0.5f);
                            return;
                        }
                        layout_live_video.setVisibility(View.VISIBLE);

                        // The play status picks the layout: 0 and 1 not started, 2 live, 3 replay.
                        playStatus = liveStream.playStatus;
                        switch (playStatus) {
                            case 0:
                            case 1:
                                layout_live_time.setVisibility(View.GONE);
                                media_controller.setVisibility(View.GONE);
                                layout_live_title.setVisibility(View.GONE);
                                layout_live_notstart.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                                break;
                            // Live: the seek bar is hidden, the join count is shown, and when the
                            // URL is non-empty the bar is disabled and playback starts.
                            case 2:
                                loadingView.setVisibility(View.VISIBLE);
                                img_live_desc_show.setSelected(false);
                                tvLiveDescription.setVisibility(View.GONE);
                                mediacontroller_progress.setVisibility(View.GONE);
                                liveUrl = liveStream.rtmpUrl;
                                tv_live_joinnum.setVisibility(View.VISIBLE);
                                if (tv_live_joinnum != null && joinCountText != null && joinCountText.length() > 0 && !joinCountText.equalsIgnoreCase("null")) {
                                    tv_live_joinnum.setText(String.format(getResources().getString(R.string.live_join_count), joinCountText));
                                }
                                layout_live_time.setVisibility(View.GONE);
                                layout_live_notstart.setVisibility(View.GONE);
                                media_controller.setVisibility(View.VISIBLE);
                                layout_live_title.setVisibility(View.VISIBLE);
                                if (liveUrl != null && liveUrl.length() > 0) {
                                    iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                                    mediacontroller_progress.setEnabled(false);
                                    plVideoTextureView.setVideoPath(liveUrl);
                                    plVideoTextureView.start();
                                    isStreamLoaded = true;
                                }
                                // The overlay hides after the five-second countdown whether or not
                                // a URL was found.
                                isAutoHidePushMenu(true, 5);
                                break;
                            // Replay: plays playbackUrl, shows the elapsed and total time, and
                            // starts the progress loop.
                            case 3:
                                loadingView.setVisibility(View.VISIBLE);
                                img_live_desc_show.setSelected(false);
                                tvLiveDescription.setVisibility(View.GONE);
                                liveUrl = liveStream.playbackUrl;
                                layout_live_time.setVisibility(View.VISIBLE);
                                layout_live_notstart.setVisibility(View.GONE);
                                media_controller.setVisibility(View.VISIBLE);
                                layout_live_title.setVisibility(View.VISIBLE);

                                if (liveUrl != null && liveUrl.length() > 0) {
                                    iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                                    plVideoTextureView.setVideoPath(liveUrl);
                                    plVideoTextureView.start();
                                    isStreamLoaded = true;
                                    wasPlaying = true;
                                    progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                                    updateProgress();
                                }


                                isAutoHidePushMenu(true, 5);
                                break;
                            default:
                                break;
                        }

                        Logger.warn("liveVideoUrl", liveUrl);

                    }

                }


            }

            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(livingResponseEvent);
        } else {
            // Error event: the error layout replaces the live content, and its image is
            // desaturated in the grey theme.
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }

            layoutLivingContent.setVisibility(View.GONE);
        }
    }


    public void autoHideMediaController(int autoHideController) {
        Runnable mLayoutChange = new Runnable() {
            public void run() {

            }
        };
        mainHandler.postDelayed(mLayoutChange, autoHideController);
    }

    // counts down and hides the controller and title once the countdown completes
    public void isAutoHidePushMenu(boolean isHide, int autoHideController) {
        // The previous countdown is cancelled first, so each show gets a full countdown and a hide
        // (isHide false) leaves none running.
        if (autoHideSubscription != null) {
            autoHideSubscription.unsubscribe();
        }
        if (isHide) {
            // interval starts at 0, and take(n + 1) emits n, n-1 … 0. With 5 that is six ticks at
            // 0 to 5 seconds, so completion comes about five seconds after the call.
            autoHideSubscription = rx.Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
                @Override
                public Integer call(Long increaseTime) {
                    return autoHideController - increaseTime.intValue();
                }
            }).take(autoHideController + 1).subscribe(new rx.Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    // The overlay is hidden only if the player is still playing, but the flag is
                    // set either way. On a paused stream, the next tap therefore goes through the
                    // show branch and restarts the countdown.
                    if (plVideoTextureView.isPlaying()) {
                        media_controller.setVisibility(View.GONE);
                        layout_live_title.setVisibility(View.GONE);
                    }
                    isControllerHidden = true;
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer increaseTime) {

                }
            });
        }

    }

    /**
     * Pauses the player only when playStatus is neither 0 nor 1, and marks the activity paused so
     * mainHandler stops retrying.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playStatus != 0 && playStatus != 1) {
            plVideoTextureView.pause();
            isActivityPaused = true;
            Logger.warn("mIsActivityPaused onPause", "" + isActivityPaused);
        }
    }

    /**
     * For the same states, restarts the player and shows the pause icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playStatus != 0 && playStatus != 1) {
            isActivityPaused = false;
            plVideoTextureView.start();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
        }
    }


    /**
     * Configures the player once: a 90000 ms timeout, hardware or software decoding, aspect mode 3
     * and the listeners below. It then recomputes the theme colour and builds the tab and
     * reminder-button drawables.
     */
    private void configurePlayer() {
        AVOptions mAVOptions = new AVOptions();

        try {
            getIntent().getIntExtra("liveStreaming", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAVOptions.setInteger("timeout", 90 * 1000);
        try {
            // An explicit mediaCodec extra wins. Otherwise the value is 1 when getPhoneMediaDecode
            // finds a hardware decoder and 0 when it does not.
            int codec = getIntent().getIntExtra("mediaCodec", getPhoneMediaDecode() ? 1 : 0);
            mAVOptions.setInteger("mediacodec", codec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        plVideoTextureView.setAVOptions(mAVOptions);
        plVideoTextureView.setDisplayAspectRatio(3);
        plVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        plVideoTextureView.setOnInfoListener(mOnInfoListener);
        plVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        plVideoTextureView.setOnErrorListener(mOnErrorListener);
        plVideoTextureView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        plVideoTextureView.setOnSeekCompleteListener(mOnSeekCompleteListener);
        // The screen stays on while the video plays.
        plVideoTextureView.setScreenOnWhilePlaying(true);
        plVideoTextureView.setKeepScreenOn(true);

        // Same three-way theme rule as initView; the grey theme also loads the app icon and
        // desaturates it.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
            (Glide.with(activityContext).load(Integer.valueOf(R.drawable.icon)).centerCrop()).into(ivLiveTopIcon);
            ImageUtils.toGrayscale(ivLiveTopIcon);
        } else {
            if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        tvLiveTopAppName.setTextColor(themeColor);
        seeListItemDetailBtnLiving.setTextColor(themeColor);
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        // The order text is grey in its first colour state and uses the theme colour in the other
        // three.
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), themeColor, themeColor, themeColor));


        // Three solid fills (theme colour, light grey text_color_ddd and white) that are combined
        // below into the two tab backgrounds.
        ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
        shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg0.getPaint().setColor(themeColor);

        ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
        shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
        shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg1.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] layers1 = new Drawable[2];
        layers1[0] = shapeDrawableBg0;
        layers1[1] = shapeDrawableBg1;

        Drawable[] layers2 = new Drawable[2];
        layers2[0] = shapeDrawableBg2;
        layers2[1] = shapeDrawableBg1;

        // the white layer leaves a 2px colored strip at the bottom as tab indicator
        selectedTabBackground = new LayerDrawable(layers1);
        selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
        selectedTabBackground.setLayerInset(1, 0, 0, 0, 2);
        unselectedTabBackground = new LayerDrawable(layers2);
        selectedTabBackground.setLayerInset(0, 0, 0, 0, 0);
        unselectedTabBackground.setLayerInset(1, 0, 0, 0, 2);

        seeListItemDetailBtnLiving.setBackgroundDrawable(selectedTabBackground);
        seeListItemDetailBtnDiscussing.setBackgroundDrawable(unselectedTabBackground);

        // Reminder button: a theme-coloured shape with 36 px corners for the first state and the
        // grey alert shape for the other three.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(themeColor);
        gd.setCornerRadius(36);


        btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, gd, getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)
        ));

    }


    // true when the device lists a non-Google OMX codec, i.e. hardware decoding is available
    public boolean getPhoneMediaDecode() {
        // Reads the system codec list; when the file cannot be opened, the method returns false.
        File file = new File("/system/etc/media_codecs.xml");
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (Exception e) {
        }
        if (inputStream == null) return false;
        boolean isHardcode = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = xmlPullParser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if ("MediaCodec".equals(name)) {
                        // Only the first attribute of each MediaCodec tag is read, and it is taken
                        // as the codec name.
                        String codeName = xmlPullParser.getAttributeValue(0);
                        Logger.info("xp", codeName);
                        // A name starting with OMX.google. does not count. Any other OMX. name
                        // sets the result to true, and names without the OMX. prefix are ignored.
                        if (codeName.startsWith("OMX.")) {
                            if (!codeName.startsWith("OMX.google.")) isHardcode = true;
                        }
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
        }
        // A parse error ends the scan early, and the result found so far is returned.
        return isHardcode;
    }


    /**
     * MSG_CHECK_URL drives stream retries on mainHandler; MSG_UPDATE_PROGRESS drives the seek bar
     * loop on progressHandler.
     */
    private static final int MSG_CHECK_URL = 1;
    private final int MSG_UPDATE_PROGRESS = 2;

    /**
     * Retries the stream: shows a reconnect toast and the loading view, drops every pending
     * message and callback on mainHandler so only one check is queued, and checks again after 500
     * ms.
     */
    private void scheduleReconnect() {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_repeat_connection));
        loadingView.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_CHECK_URL), 500);
    }


    /**
     * Bound to the main looper. A retry goes ahead only while the activity is not paused and a
     * network is connected; otherwise it does nothing.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logger.warn("mIsActivityPaused", liveUrl + " : " + isActivityPaused + " : " + !NetworkUtils.isNetworkConnected() + " : " + !NetworkUtils.isNetworkReachable(LivingListItemDetailActivity.this));
            switch (msg.what) {
                case MSG_CHECK_URL:
                    if (!isActivityPaused && NetworkUtils.isNetworkConnected()) {
                        // A connected but unreachable network queues another retry. This repeats
                        // every 500 ms, with a toast each time, until the network becomes
                        // reachable or the activity pauses.
                        if (!NetworkUtils.isNetworkReachable(LivingListItemDetailActivity.this)) {
                            scheduleReconnect();
                            return;
                        }
                        // Reloads the current liveUrl and starts it again.
                        plVideoTextureView.setVideoPath(liveUrl);
                        plVideoTextureView.start();
                    }
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Classifies the video by width over height. 720 by 1280 gives 0.5625, which is at most 0.6,
     * so it is vertical with aspect mode 1; 1280 by 720 gives 1.78 and mode 3. Zero sizes are
     * ignored.
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (width > 0 && height > 0) {
                float radio = (float) width / height;
                Logger.info(simpleClassName, simpleClassName + "-mOnVideoSizeChangedListener,width:" + width + ",height:" + height + ",radio:" + radio);
                if (radio <= 0.6) {
                    plVideoTextureView.setDisplayAspectRatio(1);
                    isPortrait = true;
                }else{
                    plVideoTextureView.setDisplayAspectRatio(3);
                    isPortrait = false;
                }
            }
        }
    };

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Logger.info(simpleClassName, simpleClassName + "-mOnInfoListener,what:" + what + ",extra:" + extra);
            // The code treats info code 3 as rendering start, as its log text names it, and only
            // then allows full screen.
            if (what == 3) {
                isRenderingStarted = true;
                Logger.info(simpleClassName, simpleClassName + "MEDIA_INFO_VIDEO_RENDERING_START: " + extra);
            }
        }
    };

    /**
     * End of playback stops the progress loop.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            if (progressHandler != null)
                progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
    };





    /**
     * A player error changes the screen only when no network is available. The reload notice then
     * appears without a refresh button, over a half-transparent background.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Logger.info(simpleClassName, simpleClassName + ",live_refresh:" + "222222，errorCode:" + errorCode + "，mp,isPlaying：" + plVideoTextureView.isPlaying()
                    + ",isLooping:" + plVideoTextureView.isLooping());
            if (!NetworkUtil.isNetworkAvailable(activityContext.getApplicationContext())) {
                loadingView.setVisibility(View.GONE);
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_reload));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                boolean isWifi = true;
                // With the Wi-Fi setting on and no Wi-Fi, the background is a local placeholder;
                // otherwise it is the header image at 480 by 270.
                if (themeData != null && themeData.isWiFi) {
                    isWifi = NetworkUtil.isWifiConnected(activityContext);
                }
                if (!isWifi) {
                    (Glide.with(getBaseApplication().getApplicationContext()).load(Integer.valueOf(R.drawable.new_list_nomal_item_image_big)).centerCrop()).into(imgRefreshBg);
                } else {
                    (Glide.with(getBaseApplication().getApplicationContext()).load(headerImageUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0" + "/format,webp").centerCrop()).into(imgRefreshBg);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(imgRefreshBg);
                    }
                }

                imgRefreshBg.setAlpha(0.5f);
            }
            return true;
        }
    };




    private PLOnSeekCompleteListener mOnSeekCompleteListener = new PLOnSeekCompleteListener() {

        @Override
        public void onSeekComplete() {
        }
    };
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Logger.info(simpleClassName, simpleClassName + ",Buffering-percent:" + percent);
        }
    };


    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity. MSG_UPDATE_PROGRESS refreshes the bar and reposts itself every 200 ms while no
     * seek is running and wasPlaying is set.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    long pos = updateProgress();
                    if (!isSeeking && wasPlaying) {
                        msg = obtainMessage(MSG_UPDATE_PROGRESS);
                        sendMessageDelayed(msg, 200);
                    }
                    break;
                case MSG_CHECK_URL:
                    break;
            }
        }
    };
    /**
     * True while the user drags the seek bar; it stops updateProgress and the progress loop.
     */
    private boolean isSeeking;

    /**
     * Copies the player's position, duration and buffer level into the seek bar and the two time
     * labels; while seeking, it returns 0 without changing anything.
     */
    private long updateProgress() {
        if (plVideoTextureView == null || isSeeking) return 0;
        long position = plVideoTextureView.getCurrentPosition();
        long duration = plVideoTextureView.getDuration();
        if (mediacontroller_progress != null) {
            // Max is the duration in ms, so progress is the position in ms. A zero or negative
            // duration leaves the primary progress unchanged.
            if (duration > 0) {
                long pos = position / duration;
                Logger.warn("setProgress", pos + " : " + position + " : " + duration);
                mediacontroller_progress.setMax((int) duration);
                mediacontroller_progress.setProgress((int) position);
            }
            // The buffer percentage is multiplied by 10 and set as secondary progress; for
            // example, 40 becomes 400 on a bar whose max is the duration in ms.
            int percent = plVideoTextureView.getBufferPercentage();
            mediacontroller_progress.setSecondaryProgress(percent * 10);
        }

        // The time labels are updated even when the duration is not positive.
        this.duration = duration;
        if (tv_live_totalTime != null) tv_live_totalTime.setText(formatDuration(this.duration));
        if (tv_live_startTime != null) tv_live_startTime.setText(formatDuration(position));
        return position;
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached: 65000 gives 01:05 and
     * 3725000 gives 01:02:05.
     */
    private static String formatDuration(long position) {
        int seconds = (int) (position / 1000 % 60);
        int minutes = (int) (position / 1000 / 60 % 60);
        int hours = (int) (position / 1000 / 3600);
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }


    // formats a time as "today HH:mm", "tomorrow HH:mm" or "M月d日"
    public static String compressDataTime(Date dateStartEnd) {
        // Compares only day-of-month numbers from Date.getDate, so today and tomorrow are detected
        // without looking at the month or year.
        String strDate = "";
        Date currentTime = DateUtils2.parseDate(DateUtils2.getCurrentTimeString(), "yyyy-MM-dd HH:mm");
        int dayNow = currentTime.getDate();
        int day = dateStartEnd.getDate();
        if (dayNow != 0 || day != 0) {
            int cmDate = day - dayNow;
            // Minutes below 10 get a leading zero and hours get none; e.g. 9:05 on the same day
            // gives 今天9:05 and 20:30 gives 今天20:30.
            if (cmDate == 0) {
                if (dateStartEnd.getMinutes() < 10) {
                    strDate = "今天" + dateStartEnd.getHours() + ":" + "0" + dateStartEnd.getMinutes();
                } else {
                    strDate = "今天" + dateStartEnd.getHours() + ":" + dateStartEnd.getMinutes();
                }
            } else if (cmDate == 1) {
                if (dateStartEnd.getMinutes() < 10) {
                    strDate = "明天" + dateStartEnd.getHours() + ":" + "0" + dateStartEnd.getMinutes();
                } else {
                    strDate = "明天" + dateStartEnd.getHours() + ":" + dateStartEnd.getMinutes();
                }
            } else {
                // Any other difference, including a negative one across a month end, prints the
                // month index plus one before 月 and the day before 日, with no time.
                strDate = (dateStartEnd.getMonth() + 1) + "月" + dateStartEnd.getDate() + "日";
            }
        }
        return strDate;
    }

    /**
     * Size of the default display in pixels; the full-screen code adds the status bar height to
     * its height.
     */
    public DisplayMetrics getWindowMetric() {
        DisplayMetrics metric = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metric);

        return metric;
    }


    /**
     * Stores the order value that the next order tap passes to the live fragment, and labels the
     * button: 0 shows 倒序 and any other value 正序.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText(isDesc == 0 ? "倒序" : "正序");
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), themeColor, themeColor, themeColor));
    }


    /**
     * Public order value, 0 by default, set by updateLiveOrderInfo and passed to the live
     * fragment's changeOrder.
     */
    public int isDesc;


    /**
     * Seek bar in milliseconds. A drag stops the progress loop, each user change schedules a seek
     * and updates the elapsed label, and releasing the thumb restarts the loop.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            isSeeking = true;
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Changes made by updateProgress itself are ignored, so only drags cause seeks.
            if (!fromuser)
                return;

            // The progress value is already in milliseconds, because the bar's max is the
            // duration.
            final long newposition = progress;
            String position = formatDuration(newposition);
            // seek only after the thumb has rested for 200ms
            progressHandler.removeCallbacks(seekRunnable);
            seekRunnable = new Runnable() {
                @Override
                public void run() {
                    plVideoTextureView.seekTo(newposition);
                }
            };
            progressHandler.postDelayed(seekRunnable, 200);

            if (tv_live_startTime != null) tv_live_startTime.setText(position);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            isSeeking = false;
            // Progress updates resume one second after the thumb is released.
            progressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
        }
    };
    Runnable seekRunnable;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    /**
     * Shows the tip dialog. The amount field is prefilled from payAmount and limited by an input
     * filter; confirming checks the amount and opens the payment channels or the login screen.
     */
    public void showPayDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activityContext);
        builder.customView(R.layout.home_pay_view2, false);
        // The dialog cannot be cancelled from outside; the close and cancel buttons dismiss it.
        builder.cancelable(false);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog materialDialog = builder.show();
        if (materialDialog.getWindow() != null)
            materialDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        View dialogView = materialDialog.getCustomView();
        if (dialogView != null) {
            ImageView amountIv = (ImageView) ButterKnife.findById(dialogView, R.id.pay_view_iv);

            final EditText amountEt2 = (EditText) ButterKnife.findById(dialogView, R.id.pay_view_amount_tv2);
            final EditText amountEt = (EditText) ButterKnife.findById(dialogView, R.id.pay_view_amount_tv);
            // payAmount is rounded half-up to two places for display; e.g. 0.66 shows as 0.66 and
            // 5 as 5.00.
            Double myd = Double.parseDouble(payAmount);
            BigDecimal bd = new BigDecimal(myd);
            amountEt.setText(bd.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            // limits input to an amount of at most 10000 with two decimals
            amountEt.setFilters(new InputFilter[]{new InputFilter() {
                // Input filter that returns the text to insert. An empty result rejects the typed
                // characters, and dest.subSequence(dstart, dend) keeps the replaced range as it
                // was.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String source_ = source.toString();
                    String dest_ = dest.toString();
                    // Deletions arrive with an empty source; returning empty lets them go through.
                    if (TextUtils.isEmpty(source_)) {
                        return "";
                    }
                    numberPattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher m = numberPattern.matcher(source);
                    // When the field already has a dot, only digits and dots are accepted, a lone
                    // dot is refused, and the value with the input appended must not exceed 10000.
                    if (dest_.contains(".")) {
                        if (!m.matches()) {
                            return "";
                        } else {
                            if (".".equals(source))
                                return "";
                            double sumText = Double.parseDouble(dest_ + source_);
                            if (sumText > 10000) {
                                return dest.subSequence(dstart, dend);
                            }
                            int index = dest_.indexOf(".");
                            int length = dend - index;
                            if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                String[] amoArr = dest.toString().split("\\.");
                                int indexPoint = dest.toString().indexOf(".");
                                // Typing before the dot splices the input into the integer part
                                // and refuses a result above 10000.
                                if (dstart <= indexPoint) {
                                    if (dend > 0) {
                                        String temp = amoArr[0].substring(0, dend - 1) + source_ + amoArr[0].substring(dend - 1, amoArr[0].length());
                                        if(Double.parseDouble(temp)>10000){

                                            return "";
                                        }
                                    }
                                } else {
                                    // Typing after the dot refuses a third decimal; with 12.34 in
                                    // the field, a further digit is dropped.
                                    if (amoArr.length > 1) {
                                        if (amoArr[amoArr.length - 1].length() >= 2) {
                                            return "";
                                        }
                                    }
                                }

                            }

                            // length is dend minus the dot index; a position more than 10
                            // characters past the dot is refused.
                            if (length > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                        }
                    } else {
                        // Without a dot, a dot typed into an empty field becomes 0., so the value
                        // never starts with a dot.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // A current value already above 10000 refuses any further input.
                        if (dest.toString() != null && dest.toString().length() > 0) {
                            if (Double.parseDouble(dest.toString()) > 10000) {
                                return "";
                            }
                        }
                        String[] amoArr = dest.toString().split("\\.");
                        int indexPoint = dest.toString().indexOf(".");
                        if (dstart <= indexPoint) {
                            if (dest.toString() != null && dest.toString().length() > 0) {
                                if (Double.parseDouble(dest.toString()) > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                            }
                        } else {
                            if (amoArr.length > 1) {
                                if (amoArr[amoArr.length - 1].length() >= 2) {
                                    return "";
                                }
                            }
                            // A dot with more than two characters after it is refused; e.g. a dot
                            // at index 2 of 12345 would leave three decimals.
                            if (source.equals(".") && dest.toString().length() - dstart > 2) {
                                return "";
                            }
                        }
                    }
                    // Shared checks: the text plus input may be at most 10 characters and its
                    // value at most 10000; e.g. 9999 plus 9 reads as 99999 and is refused.
                    if ((dest_ + source_).length() > 10) {
                        return dest.subSequence(dstart, dend);
                    }
                    double sumText = Double.parseDouble(dest_ + source_);
                    if (sumText > 10000) {
                        return dest.subSequence(dstart, dend);
                    }

                    // For a plain insertion dstart equals dend, so this returns just the typed
                    // characters.
                    return dest.subSequence(dstart, dend) + source_;

                }
            }});

            ImageView imgClose = (ImageView) ButterKnife.findById(dialogView, R.id.pay_view_close_iv);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    materialDialog.dismiss();
                }
            });
            TextView tvPaySure = (TextView) ButterKnife.findById(dialogView, R.id.pay_view_sure_tv);
            tvPaySure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Commas are removed by splitting on them and joining the parts; e.g. 1,000.5
                    // becomes 1000.5.
                    payAmount = amountEt.getText().toString().trim();
                    if (!StringUtils.isEmpty(payAmount)) {
                        if (payAmount.contains(",")) {
                            payAmount.replaceAll("\\,", "");
                            String[] amoArr = payAmount.split("\\,");
                            String tempAmoStr = "";
                            for (String amoPart : amoArr) {
                                tempAmoStr += amoPart;
                            }
                            payAmount = tempAmoStr;
                        }
                        // Zero or negative amounts show the no-amount tip. Amounts from above 0 up
                        // to 9999.99 dismiss the dialog and open the channels when an account
                        // exists, or the login screen when not. Larger values leave the dialog
                        // open with no message.
                        double moneyNum = Double.valueOf(payAmount);
                        if (moneyNum <= 0) {
                            MessageToast.show(activityContext, activityContext.getResources().getString(R.string.pay_no_amount_tip));

                        } else if (moneyNum > 0 && moneyNum <= 9999.99) {
                            materialDialog.dismiss();
                            if (getAccountInfo() != null) {
                                openPayChannels();
                            } else {
                                Intent intent = new Intent(activityContext, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                            }
                        }
                    } else {
                        MessageToast.show(activityContext, activityContext.getResources().getString(R.string.pay_no_amount_tip));

                    }
                }
            });

            TextView tvPayCancel = (TextView) ButterKnife.findById(dialogView, R.id.pay_view_cancel_tv);
            tvPayCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    materialDialog.dismiss();
                }
            });


            // The grey theme desaturates the dialog icon and greys all text; otherwise the two
            // buttons use the theme colour.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                amountIv.setColorFilter(filter);
                amountEt.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));
                amountEt2.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));
                tvPayCancel.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));
                tvPaySure.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));
            } else {
                tvPayCancel.setTextColor(themeColor);
                tvPaySure.setTextColor(themeColor);
            }
        }
        // The key listener returns false for every key, so the dialog's default key handling runs.
        materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        return false;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

    }


    /**
     * Converts the tip to hundredths, reads the allowed payment channels from the config, and
     * shows the channel popup, or a toast when none are configured.
     */
    private void openPayChannels() {
        // The double goes through BigDecimal, is multiplied by 100 and truncated by intValue; e.g.
        // 0.66 gives 66, which is logged.
        Double myd = Double.parseDouble(payAmount);
        BigDecimal b1 = new BigDecimal(myd);
        BigDecimal b2 = new BigDecimal("100");
        BigDecimal b3 = b1.multiply(b2);
        int amountInt = b3.intValue();
        Logger.warn("=====", "amountInt==" + amountInt);
        String paycannel = null;
        // The config is themeData.configResponse when present, otherwise it is parsed from the
        // cached cache_config string. A missing, empty or "null" cache leaves no channel.
        String CONFIGDATA = mCache.getAsString("cache_config");
        if (CONFIGDATA != null && !"null".equalsIgnoreCase(CONFIGDATA) && CONFIGDATA.length() > 0) {
            ConfigResponse configResponse = null;
            if (themeData.configResponse != null) {
                configResponse = themeData.configResponse;
            } else {
                configResponse = ConfigResponse.objectFromData(CONFIGDATA);
            }
            if (configResponse != null) {
                paycannel = configResponse.getPayChannel();

            }
        }
        Logger.warn("=====", "paycannel==" + paycannel);
        if (!StringUtils.isEmpty(paycannel)) {
            // payChannel is a comma-separated list; e.g. wx,alipay gives two entries, which go
            // into the popup's static paymentChannels before it is shown.
            String[] payArr = paycannel.split(",");
            String[] wayList = new String[payArr.length];
            for (int i = 0; i < payArr.length; i++)
                wayList[i] = payArr[i];
            Logger.warn("==支付方式==", "paycannel==" + paycannel);

            PaymentChannelPopup.paymentChannels = wayList;

            // Callbacks are keyed by the channel names wx and alipay and handed to the popup
            // together with the channel list.
            HashMap<String, PaymentChannelPopup.PaymentCallback> selectPayChannelHashMap = new HashMap<>();
            selectPayChannelHashMap.put("wx", new PaymentChannelPopup.PaymentCallback() {
                @Override
                public void onChannelSelected() {
                }
            });
            selectPayChannelHashMap.put("alipay", new PaymentChannelPopup.PaymentCallback() {
                @Override
                public void onChannelSelected() {

                }

            });




            // The popup is anchored to the newsdetail_rl view of this layout.
            PaymentChannelPopup.show(activityContext, findViewById(R.id.newsdetail_rl), selectPayChannelHashMap);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有支付渠道，请联系运营人员");
        }

    }

    /**
     * Opens the tipper list as a window half the display height (e.g. 1100 px on a 2200 px
     * display) that closes on an outside touch.
     */
    private void showUserPayList() {
        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        UserListPopWindow.Builder userPayListSheetDialogK = new UserListPopWindow.Builder(this, seeLiving.fileId, height / 2);
        userPayListSheetDialogK.setCanceledOnTouchOutside(true);
        userPayListSheetDialogK.show();

    }

    /**
     * Serves fragmentList by position, so the page count is 1 or 2 depending on discussClosed.
     */
    private class LivingPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
