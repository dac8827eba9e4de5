/*
 * Shows the detail page of one ask-bar column: a header image, the author's info, a follow button,
 * an ask entry and a paged list of questions. initData creates the presenter and calls loadDetail.
 * Results come back through the view callbacks getAskBarPlusBaseInfo,
 * getAskBarPlusQuestionListData and followResult, which fill the views and update the shared
 * paging state pageIndex, isRefreshing and hasMoreData. onOffsetChanged cross-fades the header and
 * the toolbar as the app bar collapses. EventBus handlers, registered in initView and unregistered
 * in onDestroy, deliver the blurred header bitmap, reload requests and praise counts. initView and
 * initData read the id and URLs stored by setupWithExtras, so the extras must be applied first.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbar.presenter.AskBarPlusDetailPresenter;
import com.galvovex.zhangshanglh.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.base.AskBarBaseActivity;
import com.galvovex.zhangshanglh.common.BlurUtil;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.PraiseCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.view.AskBarDetailView;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.SelfadaptionImageView;
import com.galvovex.zhangshanglh.widget.ExpandableTextView;
import com.galvovex.zhangshanglh.widget.RippleView;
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
 * Acts as the presenter's view through AskBarDetailView and receives praise results through
 * PraiseCallback. It also listens to the app bar offset to drive the collapsing header.
 */
public class AskBarPlusDetailActivity extends AskBarBaseActivity
        implements AppBarLayout.OnOffsetChangedListener, AskBarDetailView,PraiseCallback {

    @Bind(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @Bind(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @Bind(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @Bind(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @Bind(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @Bind(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;
    @Bind(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @Bind(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;

    @Bind(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;

    @Bind(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @Bind(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;
    @Bind(R.id.rv_askbar_plus_is_follow)
    RippleView rvAskbarPlusIsFollow;
    @Bind(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;
    @Bind(R.id.lldetail_back)
    View llDetailBack;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * Inflated in initView and added to the list as a header row, so the author and
     * question-status views below scroll together with the questions.
     */
    private View authorInfoView;
    TextView tvAskbarPlusAuthorName;
    TextView tvAskbarPlusAuthorJob;
    ExpandableTextView tvAskbarPlusAuthorDes;
    TextView tvAskbarPlusQuestionNum;
    TextView tvAskbarPlusQuestionStatus;

    /**
     * Stays 0 until getAskBarPlusBaseInfo picks a colour from the theme data. Anything tinted
     * before the first detail response gets colour 0.
     */
    private int themeColor;
    /**
     * True while a result is expected to replace the list rather than extend it.
     * getAskBarPlusQuestionListData clears the list and ends the refresh animation when it is set,
     * then resets it.
     */
    private boolean isRefreshing = false;
    /**
     * True after a non-empty page arrived. onLoadMore only requests the next page while it is
     * true, and an empty page after it marks the list as having no more items.
     */
    private boolean hasMoreData = false;
    /**
     * Together with offsetChangeCount, this makes the first two app bar offset callbacks be
     * ignored, so the layout pass at start-up does not change any alpha.
     */
    private boolean isAppBarInitialized = true;
    private int offsetChangeCount = 0;
    private boolean isFollowed = false;
    /**
     * Page number sent with the next request. It is reset to 0 on refresh and raised by one for
     * every non-empty page received.
     */
    private int pageIndex = 0;
    private String newsId2, newsTitle2,columnFullName;
    /**
     * When set, followResult shows no toast. It is used for the automatic follow after a question
     * is submitted, and followResult resets it.
     */
    private boolean isFollowToastSilent = false;
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;
    private AskBarPlusMainInfoResponse mainInfoResponse;
    private boolean isQuestionOpen = false;
    /**
     * Gates the follow button's click handler. followResult clears it after every response,
     * including failures.
     */
    private boolean isFollowRequesting = false;
    private String userId;
    private String authorId;
    private String askbarTime;
    private String imageTopPathUrl;
    private String imageAuthorPathUrl;
    /**
     * Last state seen by onOffsetChanged. It starts null, so the first processed offset always
     * counts as a change of state.
     */
    private CollapsingToolbarLayoutState collapsingState;
    private ThemeData themeData = ((ThemeData) (ReaderApplication.applicationContext));
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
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
     * Header states derived from the app bar offset: fully open, past the collapse threshold, or
     * in between.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    @Override
    protected void setupWithExtras(Bundle bundle) {
        // The id extra is an int, defaulting to 0, and is kept as a string because every presenter
        // call and share URL takes it that way. A missing extra gives "0".
        newsId2 = "" + bundle.getInt("news_id", 0);
        newsTitle2 = bundle.getString("news_title");
        columnFullName=bundle.getString("columnFullName");
        askbarTime = bundle.getString("askbar_time");
        imageTopPathUrl = bundle.getString("imageTopPathUrl");
        imageAuthorPathUrl = bundle.getString("imageAuthorPathUrl");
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
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    /**
     * On API 21 and above the window draws the system bar background with a transparent colour
     * before the layout is inflated, so the header image can extend under the status bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //获取window对象
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //添加Flag，表示将显示系统状态栏背景
            window.setStatusBarColor(Color.TRANSPARENT);
            //调用setStatusBarColor（int ）方法，颜色传入颜色是透明色，这样做就可以让状态栏透明。
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId is refreshed on every resume, so a login done in another screen is picked up when
        // returning here.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        // The registration must happen before any sticky event can be delivered. It is balanced by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        // The header row is inflated without a parent and its child views are looked up directly,
        // because the activity's view binder does not cover this layout.
        authorInfoView = LayoutInflater.from(activityContext).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        tvAskbarPlusAuthorName = ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_name);
        tvAskbarPlusAuthorJob = ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_job);
        tvAskbarPlusAuthorDes = ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_des);
        tvAskbarPlusQuestionNum = ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_question_num);
        tvAskbarPlusQuestionStatus = ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_question_status);
        // The header must be added before the adapter is set. Together with the list's own refresh
        // row it places questions from adapter position 2 onward, which onItemClick relies on.
        lvAskbarPlus1uestionList.addHeaderView(authorInfoView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(activityContext,this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId2);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(this));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        // The toolbar starts invisible. onOffsetChanged fades it in once the header has scrolled
        // past half of its range.
        askbarPlusToolbar.setAlpha(0);
        lvAskbarPlus1uestionList.setLoadingColor(themeColor);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of leaving through the base class's back handling.
        finish();
    }

    @Override
    protected void initData() {
        Logger.info(simpleClassName, simpleClassName + ",imageTopPath:" + imageTopPathUrl);
        // The header image and the avatar are loaded only when a URL was passed. In grey theme
        // mode each one is passed to the grayscale helper right after the load is started.
        if (!StringUtils.isEmpty(imageTopPathUrl)) {
            Glide.with(activityContext)
                    .load(imageTopPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgAskbarPlusDetailTopImg);
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(imgAskbarPlusDetailTopImg);
            }
        }

        if (!StringUtils.isEmpty(imageAuthorPathUrl)) {
            Glide.with(activityContext)
                    .load(imageAuthorPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(roungImgAskbarPlusPhoto);
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(roungImgAskbarPlusPhoto);
            }
        }

        // Creates the presenter and starts the first load of detail and first page. The user id is
        // sent as an empty string when nobody is logged in, and the page is "0" at this point.
        detailAskBarPlusPresenterIml = new AskBarPlusDetailPresenter(this);
        detailAskBarPlusPresenterIml.loadDetail(newsId2,
                getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);

        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rvAskbarPlusIsFollow.setRippleColor(themeColor, 0);
        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps within the fast-click window are dropped, and a tap is ignored
                // while isFollowRequesting is set.
                if (ViewUtil.isFastClick()) return;
                if (!isFollowRequesting) {
                    if (ReaderApplication.getInstace().isLogins) {
                        userId = "" + getAccountInfo().getUid();
                        isFollowToastSilent = false;
                        if (detailAskBarPlusPresenterIml != null) {
                            // Sends 1 to follow when not yet followed and 0 to unfollow. The
                            // button's text and the follow count change only after followResult
                            // confirms the request.
                            detailAskBarPlusPresenterIml.followAskBar(userId, "" + newsId2, "" + authorId, isFollowed ? 0 : 1);
                        }
                    } else {
                        // A logged-out user is sent to login with the isAskBarLogin flag, and
                        // nothing is requested here.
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
        });

        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                if (readApp.isLogins) {
                    // A logged-in account with uType above 0 and no mobile number is sent to phone
                    // binding first, but only when the isMustBingPhone resource is "1". Otherwise
                    // the ask dialog opens.
                    if ((getAccountInfo() != null && getAccountInfo().getuType() > 0) && (StringUtils.isEmpty(getAccountInfo().getMobile()))
                            && (getResources().getString(R.string.isMustBingPhone).equals("1"))) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        i.putExtras(bundle);
                        i.setClass(AskBarPlusDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(i);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The ask dialog needs the title, publish status and aid from the detail
                        // response, so taps before the first detail response do nothing.
                        if (mainInfoResponse != null) {
                            userId = "" + getAccountInfo().getUid();
                            showAskBarQuestionCommit(
                                    mainInfoResponse.getModel().getTitle(), "" + mainInfoResponse.getModel().getPublishStatus(),
                                    "" + mainInfoResponse.getModel().getAid(), userId, AskBarPlusDetailActivity.this);
                            mAskBarMyBottomSheetDialog.show();
                        }
                    }
                } else {
                    i.setClass(activityContext, NewLoginActivity.class);
                    startActivity(i);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            activityContext.getResources().getString(R.string.please_login));
                }
            }
        });

        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0 with the detail call, so the header info
                // and the first page are both reloaded. isRefreshing makes the incoming page
                // replace the list.
                isRefreshing = true;
                hasMoreData = false;
                pageIndex = 0;
                detailAskBarPlusPresenterIml.loadDetail(newsId2, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Loading more requests only the question list for the current pageIndex. Nothing
                // is requested once an empty page has set hasMoreData to false.
                if (hasMoreData) {
                    isRefreshing = false;
                    hasMoreData = true;

                    detailAskBarPlusPresenterIml.loadQuestionList(newsId2, userId, "" + pageIndex);
                }
            }
        });
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.info(simpleClassName,simpleClassName+"-listEntity-0-position:" +position);
                // Adapter positions include two rows ahead of the first question, so position 2
                // maps to questionList index 0. Only questions that already have an answer open
                // the question detail screen, and it relies on mainInfoResponse being loaded.
                AskBarPlusQuestListResponse.ListEntity listEntity=questionList.get(position-2);
                Logger.info(simpleClassName,simpleClassName+"-listEntity-1-position:" +listEntity.getContent());
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", newsId2);
                    bundle.putSerializable("askbar_question", listEntity);
                    bundle.putInt("askbar_author_id", mainInfoResponse.getModel().getAuthorID());
                    bundle.putString("askbar_top_img", mainInfoResponse.getModel().getImgUrl());
                    bundle.putString("askbar_title", mainInfoResponse.getModel().getTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    intent.setClass(activityContext, AskBarPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AskBarPlusDetailActivity.this.shareShowAskPlus();
            }
        });

        // Tapping the collapsed toolbar scrolls the list to the top and expands the app bar with
        // animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true,true);
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        // The counter stops at 3, so it cannot overflow however many callbacks arrive.
        if (offsetChangeCount < 3) offsetChangeCount++;
        // 前两次回调只计数，不处理透明度
        if (isAppBarInitialized) {
            // On the second callback the flag flips. That call still does nothing, and processing
            // starts with the third callback.
            if (offsetChangeCount == 2) isAppBarInitialized = !isAppBarInitialized;
        } else {
            // The fade uses the lower half of the scroll range. With a range of 400, fromZero is
            // 200, and offset -300 gives (300-200)/200 = 0.5: the toolbar alpha is 0.5 and the top
            // info alpha is 0.5.
            final int fromZero = appBarLayout.getTotalScrollRange() / 2;
            float percentage;
            int offInt = Math.abs(offset);
            if (offInt >= fromZero) {
                percentage = Float.valueOf((float) (offInt - fromZero) / fromZero);
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1-percentage);
                Logger.info(simpleClassName, simpleClassName + "-onOffsetChanged--percentage-1--percentage," +(1-percentage));
            } else {
                // In the upper half only the title fades. Offset -100 with fromZero 200 gives
                // (200-100)/200 = 0.5 title alpha, and the value reaches 1 at offset 0.
                percentage = Float.valueOf((float) (fromZero - offInt) / fromZero);
                tvAskBarPlusTitle.setAlpha(percentage);
            }

            // Alpha values are reset only when a state is entered, not on every callback, so the
            // fades above are not overwritten while the state stays the same.
            if (offset == 0) {
                if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapsingState = CollapsingToolbarLayoutState.EXPANDED;// 修改状态标记为展开

                    rlAskBarPlusTopInfo.setAlpha(1);
                    tvAskBarPlusTitle.setAlpha(1);
                    askbarPlusToolbar.setAlpha(0);
                }
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtil2.dp2px(activityContext, 20)) {
                // COLLAPSED starts 20dp before half the range. With a range of 400 and 20dp equal
                // to 40px, any offset of magnitude 160 or more counts as collapsed.
                if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;// 修改状态标记为折叠
                }
            } else {
                if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    // When coming back from COLLAPSED into the middle band, the top info is made
                    // fully visible and the title is hidden until the title fade above raises its
                    // alpha again.
                    if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1);
                        tvAskBarPlusTitle.setAlpha(0);

                    }
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                }
            }
            // 只有完全展开时才允许下拉刷新
            if (offset < 0) {
                // Any negative offset means the header is partly collapsed, so pull-to-refresh is
                // disabled to keep the pull gesture from competing with the app bar scroll.
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);

            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String ss) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showNetError() {

    }

    public void shareShowAskPlus() {

      String shareImageUrl="";
     if(!StringUtils.isEmpty(imageTopPathUrl)){
          shareImageUrl=imageTopPathUrl;
      }else if(!StringUtils.isEmpty(imageTopPathUrl)){
         shareImageUrl=imageTopPathUrl;
      }

        // The share link is built from the base URL, the column id and the post_sid resource,
        // joined with an underscore.
        String sharenewsUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId2 + "_" +
                getResources().getString(R.string.post_sid);
        String shareFrom = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);

        // Sharing only happens when a title was passed in the extras. The share image falls back
        // to an empty string when no header URL exists.
        if (!StringUtils.isEmpty(newsTitle2) && !StringUtils.isEmpty(sharenewsUrl)) {

            ShareHelper.getInstance(activityContext).setStatInfo(columnFullName, "" + newsId2, "0", "3");
            ShareHelper.getInstance(activityContext).shareWebPage(
                    shareFrom, newsTitle2, "", shareImageUrl, sharenewsUrl, (WebView) null);

        }
    }

    @Override

    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse response) {
        // A null response or model is ignored, which leaves the views as they were.
        if (response != null && response.getModel() != null) {
            this.mainInfoResponse = response;
            tvAskBarPlusTitle.setText(response.getModel().getTitle());
            tvAskbarPlusToolbarTitle.setText( response.getModel().getTitle());
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(response.getModel().getInterestCount())));
            // The theme colour comes from the grey resource when themeGray is 1, from the
            // themeColor string when it is 0, and from the default resource for any other value.
            // Every tint below uses it.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            tvAskbarPlusFollowNum.setTextColor(themeColor);

            // The first drawable is an outlined 4px rounded frame and the second is filled with
            // the theme colour. The outlined one is given as the first state and the filled one
            // for the other three, and the text colours are paired the same way.
            GradientDrawable rgd = new GradientDrawable();
            rgd.setCornerRadius(4);// 设置 4px 的圆角半径
            rgd.setStroke(1, themeColor);

            GradientDrawable lgd = new GradientDrawable();
            lgd.setColor(themeColor);
            lgd.setCornerRadius(4);// 设置 4px 的圆角半径
            lgd.setStroke(1, themeColor);
            tvAskbarPlusIsFollow.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, rgd, lgd, lgd, lgd));

            tvAskbarPlusIsFollow.setTextColor(BitmapUtils.createColorStateList(themeColor, getResources().getColor(R.color.white)
                    , getResources().getColor(R.color.white), getResources().getColor(R.color.white)));

            collapsingAskbarPlus.setContentScrimColor(themeColor);
            collapsingAskbarPlus.setStatusBarScrimColor(themeColor);

            // The share icon is tinted with the theme colour for the non-default states, while the
            // untinted icon is kept for the first state.
            Bitmap plabit1=BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit1=BitmapUtils.tintBitmap(plabit1,themeColor);
            Drawable drawable1 = new BitmapDrawable(plabit1);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)
                    , drawable1, drawable1, drawable1));

            // Each author field is hidden when it is empty rather than showing blank space. The
            // views are never made visible again on a later response.
            if (!StringUtils.isEmpty(response.getModel().getAuthorName())) {
                tvAskbarPlusAuthorName.setText(response.getModel().getAuthorName());
            } else {
                tvAskbarPlusAuthorName.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(response.getModel().getAuthorTitle())) {
                tvAskbarPlusAuthorJob.setText(response.getModel().getAuthorTitle());
            } else {
                tvAskbarPlusAuthorJob.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(response.getModel().getAuthorDesc())) {
                tvAskbarPlusAuthorDes.setText(response.getModel().getAuthorDesc());
            } else {
                tvAskbarPlusAuthorDes.setVisibility(View.GONE);
            }
            Logger.info(simpleClassName, simpleClassName + "-getAskCount:"+response.getModel().getAskCount()+"个提问");
            tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count,
                    Integer.valueOf(response.getModel().getAskCount())));
            tvAskbarPlusIsFollow.setText(response.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed)
                    : getResources().getString(R.string.askbar_follow));

            // Publish status 3 always means ended: asking is closed and the input is hidden,
            // whatever the dates say.
            if (response.getModel().getPublishStatus() == 3) {// 3 表示已结束
                tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                isQuestionOpen = false;
                edtAskbarPlusInputAsk.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);
            } else {
                // The status follows from the current time against the begin and end times. With
                // begin 10:00, end 12:00 and now 11:00, the second branch sets "started" and shows
                // the input. At 09:00 it is "not started", and at 13:00 it is "ended".
                Date now = DateUtils2.parseDate((DateUtils2.currentDateTime()), "yyyy-MM-dd HH:mm:ss");
                Date newsBeginDate = DateUtils2.parseDate(response.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date newsEndDate = DateUtils2.parseDate(response.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");

                // When either date fails to parse, the status text and input visibility keep their
                // previous values.
                if (newsBeginDate != null && newsEndDate != null) {
                    if (newsEndDate.after(newsBeginDate)) {
                        if (now.before(newsBeginDate)) {
                            DateUtils2.compressDate(now, newsBeginDate);
                            tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_no_start) + " , " + askbarTime);
                            isQuestionOpen = false;
                        } else if (now.after(newsBeginDate) && now.before(newsEndDate)) {
                            DateUtils2.compressDate(now, newsEndDate);
                            tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_staring) + " , " + askbarTime);
                            isQuestionOpen = true;
                        } else if (now.after(newsEndDate)) {
                            DateUtils2.compressDate(now, newsEndDate);
                            tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                            isQuestionOpen = false;
                        }
                    }
                    edtAskbarPlusInputAsk.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);
                }
            }
            // isFollowed and authorId are stored last. The follow click and commitAnswerSucess
            // read them to choose follow or unfollow and to address the request.
            isFollowed = response.getModel().getIsFollow() == 1;
            this.authorId = response.getModel().getAuthorID() + "";
        }
    }

    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse response) {

        // The list in the response is appended to questionList, which the adapter shares.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> listData = response.getList();
        // A non-empty page advances pageIndex and marks more data as possible. A first page of 10
        // items on page 0 leaves pageIndex 1 and hasMoreData true.
        if (listData != null && listData.size() > 0) {
            pageIndex++;
            if (isRefreshing) {
                questionList.clear();
            }
            // loadMoreComplete is called only when this page followed an earlier non-empty one,
            // which is the load-more case.
            if (hasMoreData) {
                lvAskbarPlus1uestionList.loadMoreComplete();
            }
            Logger.info(simpleClassName, simpleClassName + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(listData);
            hasMoreData = true;
        } else {
            // An empty refresh still clears the old items, so the list shows nothing rather than
            // stale questions.
            if (isRefreshing) {
                questionList.clear();
            }
            // setNoMore is signalled only after an earlier non-empty page, so an empty first load
            // does not show the end-of-list footer.
            if (hasMoreData) {
                lvAskbarPlus1uestionList.setNoMore(true);
            }
            hasMoreData = false;
            Logger.info(simpleClassName, simpleClassName + "-getAskBarPlusQuestionListData-1-");
        }
        // The refresh indicator is stopped only for refresh loads. isRefreshing is then cleared,
        // so a later page is appended.
        if (isRefreshing) {
            lvAskbarPlus1uestionList.refreshComplete();
        }
        questionAdapter.notifyDataSetChanged();
        isRefreshing = false;

    }

    /**
     * 关注结果
     */
    @Override
    public void followResult(String response5, final int ispraise) {
        try {
            // Expects a JSON object with a boolean success, an optional interestCount and an
            // optional msg. A parse error or a missing success key ends in the catch branch.
            JSONObject jsonObject = new JSONObject(response5);
            if (jsonObject.getBoolean("success")) {
                tvAskbarPlusIsFollow.setText(ispraise == 1 ? getResources().getString(R.string.askbar_followed)
                        : getResources().getString(R.string.askbar_follow));
                if (!isFollowToastSilent) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            ispraise == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                }

                // The count shown comes from the server's interestCount. optInt gives 0 when the
                // key is absent.
                if (mainInfoResponse != null) {
                    tvAskbarPlusFollowNum.setText(
                            getResources().getString(R.string.askbar_follow_flag, String.valueOf(jsonObject.optInt("interestCount"))));
                }

                isFollowed = ispraise == 1;
                // The cache flag and the sticky event tell other screens that this column's follow
                // state changed. Being sticky, the event also reaches subscribers that register
                // later.
                mCache.put("is_update_my_askbar_follows_list", "1");

                EventBus.getDefault().postSticky(new CommonMessages.ArticleEvent(true, newsId2, ispraise));
            } else {
                // On failure or exception the button text and isFollowed stay unchanged, and only
                // a toast reports the error.
                if (!isFollowToastSilent) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            ispraise == 1 ? this.getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            if (!isFollowToastSilent) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        ispraise == 1 ? this.getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
            }
        }

        // Both flags are reset on every path, so the next tap can send a new request and later
        // results toast normally again.
        isFollowToastSilent = false;
        isFollowRequesting = false;

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final CommonMessages.BlurImage fastBlurMessageEvent) {

        // ASYNC 模式在子线程执行，更新界面需要 runOnUiThread
        final int blurRadius = 3;
        // This handler runs on a background thread under ThreadMode.ASYNC. The sharp bitmap is
        // posted to the main thread first, so both header images show at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
            }
        });

        // The blur runs on this background thread with radius 3. The result is cached per column
        // id and then replaces the sharp image on the main thread.
        final Bitmap overlay = BlurUtil.blur(fastBlurMessageEvent.blurBitmap, blurRadius, true);
        mCache.putBitmap("askbar_top_img_bitmap"+newsId2,overlay);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(overlay);//原图片 变成 模糊图片
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(overlay);
            }
        });

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(CommonMessages.UpdateNotify askBarDataMessageEvent) {
        // updateNotify only redraws the current items. updateNewData reloads the detail and first
        // page and replaces the list.
        if (askBarDataMessageEvent.updateNotify) {
            questionAdapter.notifyDataSetChanged();
        }
        if (askBarDataMessageEvent.updateNewData) {
            isRefreshing = true;
            pageIndex = 0;
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.loadDetail(newsId2, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
            }
        }
    }

    //接收点赞信息-更新提问列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(CommonMessages.PraiseEvent praiseEvent) {
        if (praiseEvent != null) {
            // The question ids are compared as strings with the event's discussId. Only the first
            // match is updated.
            for (AskBarPlusQuestListResponse.ListEntity tempListEntity : this.questionList) {
                if(("" + tempListEntity.getQid()).equals(praiseEvent.discussId)) {
                    tempListEntity.setPraiseCount(praiseEvent.praiseCount);
                    break;
                }
            }

            if (this.questionAdapter != null) {
                this.questionAdapter.notifyDataSetChanged();
            }

            // The event is removed after handling, so a later registration does not apply the same
            // praise count again.
            EventBus.getDefault().removeStickyEvent(praiseEvent);
        }
    }

    @Override
    public void commitAnswerSucess() {
        // After a question is submitted, the next page is loaded as a refresh from page 0, and the
        // follow toast is suppressed for the automatic follow.
        isRefreshing = true;
        pageIndex = 0;
        isFollowToastSilent = true;

        // Only a user who is not yet following is followed automatically. The expression then
        // always sends 1.
        if(!isFollowed){// 提交成功后自动关注
            userId = "" + getAccountInfo().getUid();
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.followAskBar(userId, "" + newsId2, "" + authorId, isFollowed ? 0 : 1);
            }
        }

        // The reload goes out right after any follow request, without waiting for followResult.
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.loadDetail(newsId2, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", "" + pageIndex);
        }
    }

    @Override
    public void priaseResult( String result) {
        if (!StringUtils.isEmpty(result)) {
            try {
                // Reads praiseCount and qid and updates the first question with that qid. Invalid
                // JSON leaves the list unchanged, and an empty result is ignored.
                JSONObject jsonObject = new JSONObject(result);

                int countPraise = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");

                Logger.info("prise-onSuccess", "prise-onSuccess:" + countPraise);
                for (AskBarPlusQuestListResponse.ListEntity tempQuestEntity : questionList) {
                    if (tempQuestEntity.getQid() == qid) {
                        tempQuestEntity.setPraiseCount(countPraise);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending presenter requests are cancelled and the reference is cleared, so no callback
        // later reaches this finished activity through it.
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.cancelRequests();
            detailAskBarPlusPresenterIml = null;
        }
        // Balances the registration in initView, so the bus no longer delivers events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
