/*
 * Shows one topic: a collapsing header with title, description, follower count and remaining time,
 * a follow button, and a paged list of discussions. initView sets up the theme colour, list and
 * listeners, and initData starts the first load. The presenter then calls back
 * setTopicDetailBaseInfo and setTopicDetailDiscussListData, and these fill the header and append
 * pages. Paging is coordinated through the shared flags isRefreshing, isLoadingMore and pageIndex.
 * Follow and praise results arrive through followResult and priaseResult. Sticky EventBus events
 * from other screens patch per-discussion counts or trigger a full reload, and onOffsetChanged
 * cross-fades the header and toolbar as the app bar collapses.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.base.PermissionActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.OssUploader;
import com.galvovex.zhangshanglh.common.PraiseCallback;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicDetailPresenter;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicFollowPresenter;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDetailView;
import com.galvovex.zhangshanglh.topicPlus.view.TopicFollowResultView;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.topicPlus.adapter.DetailTopicRVListAdapter;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情 页面
 */

public class TopicDetailActivity extends BaseActivity implements TopicDetailView,
        TopicFollowResultView, PraiseCallback, AppBarLayout.OnOffsetChangedListener,
        ShowCommitDiscussDialogView.PermissionCheckListener, ShowCommitDiscussDialogView.CommitTopicDiscussSuccessListener {
    @Bind(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @Bind(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @Bind(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @Bind(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    @Bind(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    @Bind(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    @Bind(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @Bind(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;

    @Bind(R.id.tv_topic_follow_count2)
    TypefaceTextViewInCircle tvTopicFollowCount2;
    @Bind(R.id.tv_topic_start_end_time2)
    TypefaceTextViewInCircle tvTopicStartEndTime2;

    @Bind(R.id.img_topic_detail_toobar_top_img)
    ImageView imgTopicDetailToobarTopImg;
    @Bind(R.id.tv_topic_toolbar_title)
    TextView tvTopicToolbarTitle;
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;

    @Bind(R.id.swipe_target)
    XRecyclerView lvTopicDiscussList;

    @Bind(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;

    @Bind(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;

    @Bind(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;

    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * Set by pull-to-refresh and by updateMyFollow. When set, the next list callback clears the
     * old items first and then ends the refresh animation.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onLoadMore and used as its guard. A non-empty page resets it, while an empty page
     * leaves it true, so later load-more gestures send no request until a refresh clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Zero-based index of the next page to request. It advances only after a non-empty page
     * arrives, so an empty response does not move it.
     */
    private int pageIndex = 0;
    /**
     * Resolved once in initView from the app theme and reused for the loading colour, share icon
     * tint and follow button outline.
     */
    private int themeColorValue;
    /**
     * True only when the topic's end time is still in the future; it controls whether the
     * discussion input is shown.
     */
    private boolean isTopicActive = false;
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private DetailTopicRVListAdapter discussAdapter;
    private TopicDetailPresenter topicDetailPresenter;
    /**
     * Decides the direction of the next follow request: 0 (unfollow) when true, 1 (follow) when
     * false.
     */
    private boolean isFollowed = false;
    private String newsTitle, topImageUrl, columnFullName;
    private String userId;
    private boolean isFollowRequesting = false;
    private TopicFollowPresenter followPresenter;
    private String newsId;
    /**
     * Null until the first detail response arrives. The follow click and the input click check it,
     * and the item click and followResult read it directly.
     */
    private TopicDetailMainInfoResponse topicDetailInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Created each time the discussion input is clicked. checkPemission and onActivityResult use
     * it to pass permission results and chosen photos back to the dialog.
     */
    private ShowCommitDiscussDialogView.ShowCommitDiscussDialogWrapper commitDialog;
    /**
     * Starts as null, so the first callback with offset 0 still enters the EXPANDED branch and
     * sets the full header alphas.
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * The application context is cast to ThemeData to read the app-wide themeGray mode and
     * themeColor string.
     */
    private ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return true;
    }

    /**
     * 获取intent 传递的数据
     *
     * @param bundle
     */
    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // The id arrives as an int and is kept as a string for the presenters and the share URL; a
        // missing extra becomes "0".
        newsId = "" + bundle.getInt("news_id", 0);
        newsTitle = bundle.getString("news_title");
        columnFullName = bundle.getString("columnFullName");
        topImageUrl = bundle.getString("imageTopPathUrl");
    }

    /**
     * 设置界面的布局文件
     */
    @Override
    public void setContentView(int layoutResID) {
        // On API 21 and above the window paints its own system bar backgrounds and the status bar
        // is made transparent. Older versions keep the default status bar. The flags are set
        // before the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色为透明
        }
        super.setContentView(layoutResID);
    }

    /**
     * 获取界面的布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    /**
     * 初始化的View的方法
     */
    @Override
    protected void initView() {
        // Registering here delivers any pending sticky events straight away. The sticky handlers
        // check discussAdapter for null because it is only created further down.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        // themeGray 0 means a custom colour. With no colour string it falls back to mode 2, which
        // uses the default theme_color resource, so parseColor is never handed an empty string.
        if (appTheme.themeGray == 0 && StringUtils.isEmpty(appTheme.themeColor)) {
            appTheme.themeGray = 2;//色值为空时
        }
        if (appTheme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (appTheme.themeGray == 0) {
            themeColorValue = Color.parseColor(appTheme.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        // The adapter holds a reference to discussList itself, so the later addAll and clear calls
        // followed by notifyDataSetChanged are what update the screen.
        discussAdapter = new DetailTopicRVListAdapter(this, activityContext, this, discussList);
        lvTopicDiscussList.setAdapter(discussAdapter);
        lvTopicDiscussList.setRefreshProgressStyle(22);  //设置下拉刷新的样式
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);  //设置底部加载的样式
        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        appbarLayoutTopic.addOnOffsetChangedListener(this);
        lvTopicDiscussList.setLoadingColor(themeColorValue);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 初始化的Data数据
     */
    @Override
    protected void initData() {
        initUploadService();
        topicDetailPresenter = new TopicDetailPresenter(this);
        followPresenter = new TopicFollowPresenter(this);
        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "CCCCCCCCCc-0");
        // The first page (index 0) is requested with the logged-in user's uid, or an empty uid
        // when no account is present.
        topicDetailPresenter.loadTopicDetail(newsId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
        lvTopicDiscussList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex = 0;
                topicDetailPresenter.loadTopicDetail(newsId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
            }

            @Override
            public void onLoadMore() {
                if (!isLoadingMore) {
                    isRefreshing = false;
                    isLoadingMore = true;
                    topicDetailPresenter.loadDiscussList(newsId, userId, "" + pageIndex);
                }
            }
        });

        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicDetailInfo != null) {
                    // Taps are dropped while the detail has not loaded, when they come too
                    // quickly, or while a follow request is marked in flight.
                    if (ViewUtil.isFastClick()) return;
                    if (!isFollowRequesting) {
                        if (ReaderApplication.getInstace().isLogins) {
                            // An account with uType above 0 and no mobile number is sent to the
                            // phone-binding screen when the isMustBingPhone resource is "1". The
                            // follow request is not sent.
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(activityContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            } else {
                                userId = "" + getAccountInfo().getUid();
                                if (followPresenter != null) {//关注与取消关注
                                    // Sends 0 to unfollow when already followed and 1 to follow
                                    // otherwise. followResult receives the same value and updates
                                    // the state.
                                    followPresenter.followTopic(userId, "" + newsId, isFollowed ? 0 : 1);
                                }
                            }
                        } else {//如未登录，需先登录
                            Intent intent = new Intent(activityContext, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAskBarLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    activityContext.getResources().getString(R.string.please_login));
                        }
                    }
                }
            }
        });

        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the toolbar scrolls the list back to the top and re-expands the app bar
                // with animation, which brings the full header back.
                lvTopicDiscussList.smoothScrollToPosition(0);
                appbarLayoutTopic.setExpanded(true, true);
            }
        });
        edtTopicInputTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Follows the same login and phone-binding checks as the follow button. This login
                // path does not add the isAskBarLogin extra.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        //如未绑定手机号，需前往绑定
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        if (topicDetailInfo != null) {
                            userId = "" + getAccountInfo().getUid();
                            commitDialog = new ShowCommitDiscussDialogView.ShowCommitDiscussDialogWrapper(activityContext,
                                    TopicDetailActivity.this, TopicDetailActivity.this);
                            // The dialog receives the topic title, its id and the topic's
                            // talkAbout prompt text. The dialog keeps this activity as both its
                            // permission and its commit-success listener.
                            commitDialog.show(newsTitle, "" + newsId, topicDetailInfo.getConfig().getTalkAbout());
                            commitDialog.hideCommentDialog();
                        }
                    }
                } else {//如未登录，需先登录
                    intent.setClass(TopicDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            activityContext.getResources().getString(R.string.please_login));
                }
            }
        });

        // The untinted share icon is passed along with three copies tinted grey in mode 1, or
        // tinted with the theme colour otherwise.
        if (this.appTheme.themeGray == 1) {//如是黑白模式
            Bitmap plabit1 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit1 = BitmapUtils.tintBitmap(plabit1, getResources().getColor(R.color.one_key_grey));
            Drawable drawable1 = new BitmapDrawable(plabit1);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    drawable1, drawable1, drawable1));
        } else {
            Bitmap plabit1 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit1 = BitmapUtils.tintBitmap(plabit1, themeColorValue);
            Drawable drawable1 = new BitmapDrawable(plabit1);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    drawable1, drawable1, drawable1));
        }

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
        // The toolbar starts fully transparent and only fades in through onOffsetChanged once the
        // header has scrolled past half its range.
        topicToolbar.setAlpha(0.0f);
        discussAdapter.setOnItemClickListener(new DetailTopicRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--position---" + position);
                // Adapter positions are shifted down by one to index discussList: position 3 reads
                // discussList[2]. Position 0 is first turned into 1, so it also reads
                // discussList[0].
                position = position - 1 < 0 ? 1 : position;
                // Passes the topic title and id, the discussion id and the whole entity to the
                // discussion detail screen.
                final TopicDetailDiscussListResponse.ListEntity listEntity = discussList.get(position - 1);
                Intent intent = new Intent(activityContext, TopicDiscussDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicTitle", topicDetailInfo.getTitle());
                bundle.putString("topicID", "" + topicDetailInfo.getTopicID());
                bundle.putInt("discussID", listEntity.getDiscussID());
                bundle.putString("newsTitle", newsTitle);
                bundle.putString("columnFullName", columnFullName);
                bundle.putSerializable("topicEntity", listEntity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initUploadService() {
        // Upload parameters are requested as the screen loads; the result is only logged and does
        // not block the rest of the screen.
        OssUploader.getInstance().loadUploadParams(new ResultCallback<Boolean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG +
                        "-UploadOSSService-initialized-onSuccess-" + result);
            }

            @Override
            public void onFailure(Boolean result) {
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG +
                        "-UploadOSSService-initialized-onFail-" + result);
            }
        });

    }

    @Override
    public void checkPemission() {
        // Requests storage and camera together. The outcome goes to the comment dialog's openAlbum
        // as true or false, so commitDialog must already exist when the dialog calls this.
        checkPermissions(new PermissionActivity.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                commitDialog.openAlbum(true);
            }

            @Override
            public void onPermissionDenied() {
                commitDialog.openAlbum(false);
            }
        }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA});
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Uses half of the app bar's scroll range as the fade start. With a range of 400 px,
        // fading begins at an offset of 200.
        int totalScrollRange = appBarLayout.getTotalScrollRange() / 2;
        int absOffset = Math.abs(verticalOffset);
        if (absOffset>= totalScrollRange) {//滑动到一半
            // Maps the second half of the scroll onto 0..1. At offset -300 the value is
            // (300-200)/200 = 0.5, so the header parts and the toolbar are both half opaque; at
            // -400 the header is invisible and the toolbar fully shown.
            float percentage = (float) (absOffset - totalScrollRange) / (float) totalScrollRange;
            llTopicDiscussTopInfo.setAlpha(1f - percentage);
            tvTopicIsFollow.setAlpha(1f - percentage);
            rlyTopicBottom.setAlpha(1f - percentage);
            topicToolbar.setAlpha(percentage);
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onOffsetChanged--percentage-" + 1 + "--percentage," + (1f - percentage));
        }

        // A fully expanded bar restores the header to opaque and hides the toolbar again, once per
        // entry into EXPANDED.
        if (verticalOffset == 0) {
            if (this.collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                this.collapseState = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1f);
                tvTopicIsFollow.setAlpha(1f);
                rlyTopicBottom.setAlpha(1f);
                topicToolbar.setAlpha(0f);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtil2.dip2px(activityContext, 20.0f)) {
            if (this.collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                this.collapseState = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {
            if (this.collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Returning from COLLAPSED to the middle band resets the info block and follow
                // button to opaque, since the fade above only runs past the halfway point.
                if (this.collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1f);
                    tvTopicIsFollow.setAlpha(1f);
                }
                this.collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * A VISIBLE target fades 0 to 1 and any other value fades 1 to 0. fillAfter keeps the final
     * alpha after the animation ends.
     */
    public static void startAlphaAnimation(final View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes userId on every resume so load-more and other requests use the currently
        // logged-in account.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The comment dialog is closed when the screen leaves the foreground.
        if (commitDialog != null && commitDialog.isCommentDialogShowing()) {
            commitDialog.dismissCommentDialog();
        }
        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--AAAA--onPause-");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--AAAA--onStop-");
    }

    @Override
    public void followResult(String response, int isFollow) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a "success": true response changes state. A false flag, malformed JSON or any
            // other exception shows the matching failure toast instead.
            if (jsonObject.getBoolean("success")) {
                tvTopicIsFollow.setText(isFollow == 1 ? getResources().getString(R.string.topic_followed)
                        : getResources().getString(R.string.topic_follow));
                if (this.appTheme.themeGray == 1) {
                    GradientDrawable myGrad = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGrad.setStroke(1, activityContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable myGrad = (GradientDrawable) tvTopicIsFollow.getBackground();
                    myGrad.setStroke(1, themeColorValue);
                }
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources()
                        .getString(R.string.topic_follow_success, topicDetailInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicDetailInfo.getConfig().getAttention()));

                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--AAAA--followResult-follows-0-" + topicDetailInfo.getInterestCount());
                // The local count is adjusted by one instead of reloading the detail: 120 becomes
                // 121 after following, or 119 after unfollowing.
                topicDetailInfo.setInterestCount(isFollow == 1
                        ? topicDetailInfo.getInterestCount() + 1
                        : topicDetailInfo.getInterestCount() - 1);

                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--AAAA--followResult-follows-1-" + topicDetailInfo.getInterestCount());
                tvTopicFollowCount.setText(topicDetailInfo.getInterestCount() + topicDetailInfo.getConfig().getAttention());
                tvTopicFollowCount2.setText(topicDetailInfo.getInterestCount() + topicDetailInfo.getConfig().getAttention());
                isFollowed = isFollow == 1 ? true : false;
                // The cache flag and the TopicEvent let other screens know the followed topics
                // list changed. This activity's own UpdateMyDiscuss subscriber also receives the
                // event and reloads the detail when the event's isUpdate flag is set.
                mCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().post(new CommonMessages.TopicEvent(true, newsId, isFollow));
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources()
                        .getString(R.string.topic_follow_fail, topicDetailInfo.getConfig().getAttention())
                        : getResources().getString(R.string.topic_un_follow_fail, topicDetailInfo.getConfig().getAttention()));

            }
        } catch (Exception e) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources()
                    .getString(R.string.topic_follow_fail, topicDetailInfo.getConfig().getAttention())
                    : getResources().getString(R.string.topic_un_follow_fail, topicDetailInfo.getConfig().getAttention()));

        }
        // The in-flight flag is cleared on every path, including failures, so the follow button
        // accepts taps again.
        isFollowRequesting = false;
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailInfo) {
        if (topicDetailInfo != null) {
            this.topicDetailInfo = topicDetailInfo;
            tvTopicDetailTitle.setText(topicDetailInfo.getTitle());
            tvTopicToolbarTitle.setText(topicDetailInfo.getTitle());
            tvTopicDetailTitleDes.setText(topicDetailInfo.getDescription());
            // The button label comes from the server config: hasAttention when already followed,
            // attention otherwise.
            tvTopicIsFollow.setText(topicDetailInfo.getIsFollow() == 1 ? topicDetailInfo.getConfig().getHasAttention()
                    : topicDetailInfo.getConfig().getAttention());
            if (appTheme.themeGray == 1) {
                GradientDrawable myGrad = (GradientDrawable) tvTopicIsFollow.getBackground();
                myGrad.setStroke(1, getResources().getColor(R.color.one_key_grey));
                myGrad.setColor(getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable myGrad = (GradientDrawable) tvTopicIsFollow.getBackground();
                myGrad.setStroke(1, themeColorValue);
                myGrad.setColor(themeColorValue);
            }

            // Counts above 9999 are capped in the text. 12000 followers show as "9999+" followed
            // by the attention label, or by the topic_follow string when that label is null or
            // empty.
            if (topicDetailInfo.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (topicDetailInfo.getConfig() != null
                        && topicDetailInfo.getConfig().getAttention() != null
                        && !topicDetailInfo.getConfig().getAttention().equals("")
                        ? topicDetailInfo.getConfig().getAttention()
                        : activityContext.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCount2.setText("9999+" + (topicDetailInfo.getConfig() != null
                        && topicDetailInfo.getConfig().getAttention() != null
                        && !topicDetailInfo.getConfig().getAttention().equals("")
                        ? topicDetailInfo.getConfig().getAttention()
                        : activityContext.getResources().getString(R.string.topic_follow)) + "");
            } else {
                tvTopicFollowCount.setText(topicDetailInfo.getInterestCount() + (topicDetailInfo.getConfig() != null
                        && topicDetailInfo.getConfig().getAttention() != null
                        && !topicDetailInfo.getConfig().getAttention().equals("")
                        ? topicDetailInfo.getConfig().getAttention()
                        : activityContext.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCount2.setText(topicDetailInfo.getInterestCount() + (topicDetailInfo.getConfig() != null
                        && topicDetailInfo.getConfig().getAttention() != null
                        && !topicDetailInfo.getConfig().getAttention().equals("")
                        ? topicDetailInfo.getConfig().getAttention()
                        : activityContext.getResources().getString(R.string.topic_follow)) + "");
            }

            edtTopicInputTopic.setText(topicDetailInfo.getConfig().getTalkAbout());

            // The current time is formatted and then parsed again with the same pattern as the end
            // time, so both dates compare at second precision.
            Date currentTime = DateUtils2.parseDate(DateUtils2.getCurrentTimeString(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtils2.parseDate(topicDetailInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // A missing or unparseable end time leaves isTopicActive unchanged (false on first
            // load), which hides the input. An end time equal to now also takes neither branch.
            if (endTime != null) {
                if (currentTime.before(endTime)) {
                    // An empty remaining-time string leaves the time labels as they were, but the
                    // topic is still marked active.
                    String time = DateUtils2.getRemainingTime(currentTime, endTime);
                    if (!StringUtils.isEmpty(time)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, time));
                        tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_end_time, time));
                    }
                    isTopicActive = true;
                } else if (currentTime.after(endTime)) {
                    DateUtils2.getTimeDifference(currentTime, endTime);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_info_close));
                    isTopicActive = false;
                }
            }

            // The comment input is always hidden on this screen. The topic input appears only
            // while the topic is active.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isTopicActive ? View.VISIBLE : View.GONE);
            isFollowed = topicDetailInfo.getIsFollow() == 1 ? true : false;

        }
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResponse.getList();
        // The size before this page is merged, used afterwards to scroll to the last previously
        // shown item.
        int currentListNum = discussList.size();

        // The header image from the intent is reloaded on each page callback. In mode 1 it is also
        // turned to grayscale.
        if (!StringUtils.isEmpty(topImageUrl)) {
            Glide.with(activityContext).load(topImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgTopicDetailTopImg);
            if (appTheme.themeGray == 1) {
                ImageUtils.toGrayscale(imgTopicDetailTopImg);//灰色模式
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // A non-empty page advances pageIndex. On refresh it replaces the list, otherwise it is
        // appended, and any load-more spinner is closed.
        if (listEntityList != null && listEntityList.size() > 0) {
            pageIndex += 1;
            if (isRefreshing) {
                discussList.clear();
            }
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-isLoadMore-0-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.loadMoreComplete();
            }
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-getAskBarPlusQuestionListData-0-");
            discussList.addAll(listEntityList);
            isLoadingMore = false;
        } else {
            if (isRefreshing) {
                discussList.clear();
            }
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-isLoadMore-1-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.setNoMore(true);
            }
            isLoadingMore = true;
        }
        if (isRefreshing) {
            lvTopicDiscussList.refreshComplete();
        }
        discussAdapter.notifyDataSetChanged();
        // After a load-more the list scrolls to the last old item. With 10 items before the page
        // arrived, it moves to position 9 so the newly appended rows come into view below.
        if (currentListNum > 0 && !isRefreshing) {
            lvTopicDiscussList.smoothScrollToPosition(currentListNum - 1);
        }
        isRefreshing = false;
    }

    @Override
    public void isUpdateTopicList(boolean bool) {
        // The boolean argument is not read; every call starts the list's refresh.
        lvTopicDiscussList.refresh();
    }

    public void shareShowTopicPlus() {
        // Builds the share link from the base URL, the post_sid resource and the topic id. The
        // link is never empty after concatenation, so sharing depends only on newsTitle being
        // present.
        String sharenewsUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + newsId;
        String shareFrom = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(sharenewsUrl)) {
            ShareHelper.getInstance(activityContext).setStatInfo(columnFullName, "" + newsId, "0", "3");
            ShareHelper.getInstance(activityContext).shareWebPage(shareFrom, newsTitle, "", "",
                    sharenewsUrl, (WebView) null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with result data is handled; the dataList extra is expected to
        // hold the chosen photo paths for the comment dialog.
        if (requestCode == 200 && data != null) {
            ArrayList<String> photos = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",photos:" + photos.toString());
            commitDialog.hideCommentDialog();
            commitDialog.setDiscussImages(photos);
        }
    }

    /**
     * Sticky and delivered on the main thread. An event with an id above 0 copies its praise and
     * comment counts onto the matching discussion. The sticky event is then removed so a later
     * registration does not apply it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(CommonMessages.CountsEvent topicDataMessageEvent) {

        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-updateTopicData-1");

        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                if (listEntity.getDiscussID() == topicDataMessageEvent.id) {
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }

    /**
     * No thread mode is given, so it runs on the posting thread; followResult posts from the UI
     * callback. A non-null event passes its isUpdate flag to updateMyFollow.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(CommonMessages.TopicEvent myTopicFollowsDataMessageEvent) {
        if (myTopicFollowsDataMessageEvent != null) {
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "CCCCCCCCCc-2");
            updateMyFollow(myTopicFollowsDataMessageEvent.isUpdate);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(CommonMessages.PraiseEvent newsPraises) {
        if (newsPraises != null) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                // Discussion ids are compared as strings because the event carries the id in
                // string form. Only the first match is updated.
                if (("" + listEntity.getDiscussID()).equals(newsPraises.discussId)) {
                    listEntity.setPraiseCount(newsPraises.praiseCount);
                    break;
                }
            }
        } else {
            return;
        }
        if (discussAdapter != null) {
            discussAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().removeStickyEvent(newsPraises);
    }

    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate) {
            // Restarts from page 0 and reloads the whole detail. The list callback then replaces
            // the items because isRefreshing is set.
            isRefreshing = true;
            pageIndex = 0;
            topicDetailPresenter.loadTopicDetail(newsId, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
        }
    }

    @Override
    public void priaseResult(String response) {
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonobj = new JSONObject(response);
                // The response must carry both praiseCount and discussID. A malformed response is
                // caught and leaves the list unchanged.
                int countPraise = jsonobj.getInt("praiseCount");
                int discussID = jsonobj.getInt("discussID");
                Logger.info("prise-onSuccess", "prise-onSuccess:" + countPraise);
                for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(countPraise);
                        break;
                    }
                }
                discussAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the follow presenter is detached here. Unregistering stops further EventBus
        // deliveries to this destroyed activity.
        followPresenter.detach();
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and above Glide requests are paused only when the activity is finishing
            // and isDestroyed still reports false. Older versions lack isDestroyed and check
            // isFinishing alone.
            if (this.isFinishing() && !this.isDestroyed()) {//判断activity是否存活
                Glide.with(activityContext).pauseRequests();
            }
        } else {
            if (this.isFinishing()) {
                Glide.with(activityContext).pauseRequests();
            }
        }
    }
}
