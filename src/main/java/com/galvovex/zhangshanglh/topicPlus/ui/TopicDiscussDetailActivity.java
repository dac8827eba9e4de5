/*
 * Shows one topic discussion: an author header with text, pictures and a praise button, followed
 * by a merged list of hot and normal comments, with pull-to-refresh, paging, sharing and replying.
 * loadData sends three requests at once, for the discussion content, the hot comments and the
 * first page of normal comments. Their presenters call back into setTopicDiscussContent,
 * getHotCommentsData, getNomalCommentsData and setHasMoretData. The hotLoaded and normalLoaded
 * flags make sure the merged list is built only once both comment callbacks of a round have
 * arrived. Praising updates the local TopicDiscussDao and posts to the server, and onDestroy
 * broadcasts the new counts over EventBus.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.base.CommentBaseActivity;
import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.comment.view.CommentListView;
import com.galvovex.zhangshanglh.comment.presenter.CommentListPresenter;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoPresenter;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicDetailPresenter;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDiscussContentView;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.provider.TopicDiscussDao;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.galvovex.zhangshanglh.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.DividerItemDecoration;
import com.galvovex.zhangshanglh.widget.FooterView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.MyRecycelView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题评论详情页
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity implements TopicDiscussContentView, DetailTopicDiscussCommentListAdapter.OnItemClickListener, CommentListView, OssImageInfoView {
    //话题详情标题栏；
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    //顶部布局；
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    //顶部背景图；
    @Bind(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    //顶部背景底图
    @Bind(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    // 标题栏
    @Bind(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    // 评论列表
    @Bind(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    // 加载框
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    //返回按钮
    @Bind(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;

    //添加话题
    @Bind(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    // 文本输入栏
    @Bind(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;

    //分享按钮
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    //加载数据；
    private TopicDetailPresenter topicDiscussPresenter;
    /**
     * Created again in initPraiseView each time the content arrives. A stored praise count above
     * zero for the discussion id means this device has already praised it.
     */
    private TopicDiscussDao praiseDbHelper;

    /**
     * This and the header fields below are looked up by hand in initHeaderView from the inflated
     * header, not bound by ButterKnife. They stay null until initHeaderView has run.
     */
    TypefaceTextView tvNoData;

    CircleImageView imgTopicDiscussFace;

    TextView tvTopicDiscussName;

    TextView tvTopicDiscussDate;

    TypefaceTextViewInCircle tvTopicDiscussContent;

    ImageView imgTopicDiscussOnePic;

    MyRecycelView rvTopicDiscussImage;

    TypefaceTextViewInCircle tvTopicDiscussGreatCount;

    TypefaceTextViewInCircle tvTopicDiscussDianzan;

    ImageView imgTopicDiscussGreatImage;

    ImageView imgTopicDiscussCancelImage;

    LinearLayout llTopicDiscussGreat;

    private View headerView;

    /**
     * Set first from the content response. A successful praise request then overwrites it with the
     * server's count, and onDestroy sends it in the CountsEvent.
     */
    private int praiseCount;

    /**
     * Taken only from the content response and passed on unchanged in the onDestroy event.
     */
    private int commentCount;
    /**
     * The last non-null content response, which the praise logic and loadOnePicImageInfo read. Its
     * praise count is raised locally on each praise click.
     */
    private TopicDiscussContentResponse topicContent;

    private DetailTopicImagesDiscussRVAdapter imagesAdapter;

    private DetailTopicDiscussCommentListAdapter commentAdapter;

    /**
     * The list shown by the adapter. A merge replaces it with a new list, while load-more appends
     * to it in place.
     */
    private ArrayList<NewsComment.ListEntity> allComments = new ArrayList<>();

    /**
     * Raw hot comments from the latest response. The merge shows only the first showHotCount of
     * them.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    /**
     * Every normal comment page loaded so far. Its size becomes rowNumber for the next page
     * request.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    // 热评数据是否加载完成
    private boolean hotLoaded = false;
    // 普通评论数据是否加载完成
    private boolean normalLoaded = false;
    // 是否还有更多数据
    private boolean hasMore = false;
    // 加载更多时需要的数据
    private String lastFileId = "0";
    // 是否刷新
    private boolean isRefreshing = false;
    // 是否加载更多
    private boolean isLoadingBottom = false;
    /**
     * Stays true until the first merge. While it is true, a non-empty first page clears the cached
     * lists even when no pull-to-refresh is in progress.
     */
    private boolean isFirstLoad = true;
    // 热评显示条数：默认3条
    private int showHotCount = 3;
    // 列表加载起始位置，默认：0
    private int rowNumber = 0;
    // 评论来源类型
    private int sourceType = 5;
    /**
     * Read from the "discussID" extra, and 0 if that key is absent because Bundle.getInt defaults
     * to 0. It is the root id for the content, comment and praise requests.
     */
    private int discussId;
    private String topicTitle;
    /**
     * Image URL from the content response, loaded into the top image only when the page was not
     * opened from a topic detail page.
     */
    private String topicImgUrl;
    /**
     * A single footer instance that addFootViewForListView adds to or removes from the list.
     */
    private FooterView footerView;

    /**
     * Topic id from the extras, used in the share address and the share statistics.
     */
    private String topicId;
    private String shareTitle;
    private String columnFullName;
    /**
     * When true, the header shows a solid theme-coloured toolbar titled "详情". When false, it shows
     * the topic title over the topic image.
     */
    private boolean isFromTopicDetail = false;
    private CommentListPresenter hotCommentPresenter = null;
    /**
     * Pixel height of the system status bar, read in setContentView. It stays 0 if that resource
     * is not found.
     */
    private int statusBarHeight;
    /**
     * Set only on Lollipop and later. On older versions it stays 0, so the top images get a
     * transparent background.
     */
    private int headerColor;
    private int screenWidth;
    private int screenHeight;
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;

    /**
     * Becomes true only after the server confirms a praise with a count above zero. It gates the
     * CountsEvent in onDestroy.
     */
    private boolean hasPraised = false;
    /**
     * Shared application theme state. themeGray 1 selects grey, 0 selects the parsed themeColor
     * string, and any other value selects the theme_color resource.
     */
    private ThemeData themeData;

    /**
     * The theme is read from the static application context when the activity object is created.
     * That context must already be set at this point, or the cast yields null.
     */
    public TopicDiscussDetailActivity() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected void setupWithExtras(Bundle savedInstanceState) {
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Keeps the extras as the comment bundle used when a comment is submitted, and adds the
        // source type, article type 102, the discussion id and the topic title to it.
        commitBundle = extras;
        topicTitle = extras.getString("topicTitle");
        discussId = extras.getInt("discussID");
        commitBundle.putInt("sourceType", sourceType);
        commitBundle.putInt("articleType", 102);
        commitBundle.putInt("newsid", discussId);
        commitBundle.putString("topic", topicTitle);

        topicId = extras.getString("topicID");// 话题id
        // The share title falls back to the topic title when no "newsTitle" extra is given.
        shareTitle = extras.getString("newsTitle") == null ? topicTitle : extras.getString("newsTitle");
        columnFullName = extras.getString("columnFullName");// 栏目名称

        isFromTopicDetail = extras.getBoolean("isFromTopicDetail");
    }

    /**
     * These view callbacks do nothing. The loading indicator is hidden only in
     * setTopicDiscussContent, once content arrives.
     */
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
    public void setContentView(int layoutResID) {
        // On Lollipop and later, the window is made to draw a transparent status bar and lays
        // content out behind it. This lets the top image extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View rootLayout = window.getDecorView();
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID);
        // The height is looked up by its system resource name. If the lookup returns 0,
        // statusBarHeight keeps its default of 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
    }

    @Override
    protected void initView() {
        // The header bar and the list stay hidden and the spinner stays visible until
        // setTopicDiscussContent shows the content.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);

        // The header must exist before setTopicDiscussContent fills its views. Otherwise those
        // fields would still be null.
        initHeaderView();

        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);

        // Creates the footer up front so that later add and remove calls always work on the same
        // instance.
        initFooterView();
    }

    @Override
    protected void initData() {
        // The presenters are created before loadData, because every load method calls one of them.
        commitCommentPresenterIml = new CommitCommentPresenter(this);
        hotCommentPresenter = new CommentListPresenter(this);
        topicDiscussPresenter = new TopicDetailPresenter(this);

        loadData();
        //返回按钮
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 执行输入评论操作
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Users who are not logged in are sent to the login screen instead of the comment
                // sheet.
                if (readApp.isLogins) {
                    // A logged-in user whose account type is above 0 and who has no mobile number
                    // is sent to phone binding. This happens only when the isMustBingPhone
                    // resource is "1".
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDiscussDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);

                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // Comment id 0 marks a new top-level comment, whereas onItemClick passes a
                        // comment's id to post a reply.
                        setCommitData(0, discussId, topicTitle, "评论一下");
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(TopicDiscussDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                }
            }
        });

        // 点击顶部后列表回到顶部
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header bar or the top image scrolls the list back to its first row.
                lvTopicDiscussContent.resetToTop();
            }
        });
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvTopicDiscussContent.resetToTop();
            }
        });

        // 刷新及加载更多的操作；
        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the paging and loading flags. loadData then fetches the content
                // and both comment lists again from the first page.
                isRefreshing = true;
                isLoadingBottom = false;
                // 将所有评论信息数据更新状态设置为false；
                normalLoaded = false;
                hotLoaded = false;
                loadData();

            }
        });
        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                // Load-more fetches only the next normal page, so hotLoaded stays false. The merge
                // in getNomalCommentsData is then skipped and the page is appended instead.
                isRefreshing = false;
                isLoadingBottom = true;
                normalLoaded = false;
                hotLoaded = false;
                if (hasMore) {
                    // The number of normal comments already held becomes the start row. For
                    // example, after 20 loaded comments, the next request asks from row 20,
                    // together with the lastFileId stored by setHasMoretData.
                    rowNumber = normalComments.size();
                    loadNormalComments();
                }
            }
        });
        // The adapter is given the hot count so that it can set the first rows apart as hot
        // comments. replaceComments later supplies the count that the merge actually used.
        commentAdapter = new DetailTopicDiscussCommentListAdapter(activityContext, allComments, showHotCount, this);
        lvTopicDiscussContent.setAdapter(commentAdapter);
        // 设置底部分享按钮
        Bitmap plabit1;
        Drawable drawable1;
        // The share icon is tinted with the theme colour for its pressed and other states, and
        // keeps the untinted drawable in the normal state. The list's loading indicator gets the
        // same colour.
        if (themeData.themeGray == 1) {
            plabit1 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit1 = BitmapUtils.tintBitmap(plabit1, getResources().getColor(R.color.one_key_grey));
            drawable1 = new BitmapDrawable(plabit1);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable1, drawable1, drawable1));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            int themeColorValue = themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
            plabit1 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit1 = BitmapUtils.tintBitmap(plabit1, themeColorValue);
            drawable1 = new BitmapDrawable(plabit1);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable1, drawable1, drawable1));
            lvTopicDiscussContent.setLoadingColor(themeColorValue);
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShowTopicPlus();
            }
        });
    }

    /**
     * @function: 底部分享；
     */
    public void shareShowTopicPlus() {
        // The share link is the base URL, then "/topicColumn/", the post_sid resource and the
        // topic id.
        String sharenewsUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + topicId;
        String shareFrom = getResources().getString(R.string.share_left_text)
                + getResources().getString(R.string.app_name)
                + getResources().getString(R.string.share_right_text);
        // Nothing is shared when the share title is empty.
        if (StringUtils.isEmpty(shareTitle) || StringUtils.isEmpty(sharenewsUrl)) {
        } else {
            // The statistics record uses the column name and topic id with the fixed values "0"
            // and "3".
            ShareHelper.getInstance(activityContext).setStatInfo(columnFullName, topicId + "", "0", "3");
            ShareHelper.getInstance(activityContext).shareWebPage(shareFrom, shareTitle, "", "", sharenewsUrl, (WebView) null);
        }
    }

    private void initHeaderView() {
        // Inflated with the list as parent but not attached, so the list's layout params apply.
        // addHeaderView then attaches it.
        headerView = LayoutInflater.from(activityContext).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        tvNoData = (TypefaceTextView) ButterKnife.findById(headerView, R.id.tv_no_data);
        imgTopicDiscussFace = (CircleImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_face);
        tvTopicDiscussName = (TextView) ButterKnife.findById(headerView, R.id.tv_topic_discuss_name);
        tvTopicDiscussDate = (TextView) ButterKnife.findById(headerView, R.id.tv_topic_discuss_date);
        LinearLayout llGoWeb = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_topic_discuss_item);
        tvTopicDiscussContent = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_content);
        imgTopicDiscussOnePic = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_one_pic);
        rvTopicDiscussImage = (MyRecycelView) ButterKnife.findById(headerView, R.id.rv_topic_discuss_image);
        tvTopicDiscussGreatCount = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_great_count);
        tvTopicDiscussDianzan = (TypefaceTextViewInCircle) ButterKnife.findById(headerView, R.id.tv_topic_discuss_dianzan_1);
        imgTopicDiscussGreatImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_great_image);
        imgTopicDiscussCancelImage = (ImageView) ButterKnife.findById(headerView, R.id.img_topic_discuss_cancel_image);
        llTopicDiscussGreat = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_topic_discuss_great);
        lvTopicDiscussContent.addHeaderView(headerView);
    }

    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse topicDiscussContentResponse) {
        // A null response is ignored, which leaves the spinner showing and the list hidden.
        if (topicDiscussContentResponse != null) {
            topicContent = topicDiscussContentResponse;
            praiseCount = topicDiscussContentResponse.getPraiseCount();
            commentCount = topicDiscussContentResponse.getCommentCount();
            // 获取单张图片的尺寸信息
            loadOnePicImageInfo();
            // Runs on every content response, so a refresh re-reads the local praise state and
            // sets the click listener again.
            initPraiseView();
            topicTitle = topicDiscussContentResponse.getTitle();
            topicImgUrl = topicDiscussContentResponse.getImgUrl();
            // Passes the response's config to the comment adapter.
            commentAdapter.setConfig(topicDiscussContentResponse.getConfig());
            // The topic-detail style shows a solid toolbar instead of the topic image.
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (themeData.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else if (themeData.themeGray == 0) {
                    topicToolbar.setBackgroundColor(Color.parseColor(themeData.themeColor));
                }
                tvTopicDicussDetailTitle.setText("详情");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // A theme set to use a custom colour but holding an empty colour string is
                    // switched to the resource colour. Color.parseColor is then never given an
                    // empty string, and this change to the shared theme lasts beyond this screen.
                    if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                        themeData.themeGray = 2;
                    }
                    if (themeData.themeGray == 1) {
                        headerColor = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        headerColor = Color.parseColor(themeData.themeColor);
                    } else {
                        headerColor = getResources().getColor(R.color.theme_color);
                    }
                }
                // Both top image layers are filled with the header colour, which serves as the
                // coloured bar behind the toolbar.
                imgTopicDiscussDetailTopImg.setBackgroundColor(headerColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(headerColor);
                // The status bar is updated only when the toolbar_status_color resource differs
                // from white.
                if (getResources().getColor(R.color.toolbar_status_color) != getResources().getColor(R.color.white)) {
                    updateStatusBar();
                }
                // The toolbar is sized to 32dp converted to pixels plus statusBarHeight, because
                // the layout draws under the status bar.
                DensityUtil2.setViewHeight(topicToolbar, DensityUtil2.dip2px(this, 32.0F) + statusBarHeight);
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                // The topic image is requested resized to fit a width of 480 and is centre-cropped
                // into the top view. With the grey theme, the view is also converted to grayscale.
                if (!StringUtils.isEmpty(topicImgUrl)) {
                    String imgUrl = topicImgUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                    Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",topImageHeight:" + topImageHeight);
                    Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",topImageHeightPx:" + topImageHeightPx);
                    Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",imgUrl:" + imgUrl);
                    Glide.with(activityContext).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(imgTopicDiscussDetailTopImg);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(imgTopicDiscussDetailTopImg);
                    }
                }
            }
            // The author's face is loaded only when the response has a face URL. Otherwise the
            // default head icon is shown.
            if (!StringUtils.isEmpty(topicDiscussContentResponse.getFaceUrl())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Glide refuses to start a load for a destroyed activity. The rest of the
                    // method is therefore skipped if the activity is destroyed or the context is
                    // gone, so the name, text and pictures are not filled in either.
                    if (isDestroyed() || activityContext == null) {
                        return;
                    }
                } else {
                    if (activityContext == null) {
                        return;
                    }
                }
                // Requests a 160 by 160 fill crop. GIF URLs keep their format, while any other
                // image is also asked to convert to webp.
                Glide.with(activityContext).load(topicDiscussContentResponse.getFaceUrl() + (((topicDiscussContentResponse.getFaceUrl() != null) && (topicDiscussContentResponse.getFaceUrl().endsWith(".gif") || topicDiscussContentResponse.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.me_icon_head)
                        .into(imgTopicDiscussFace);
                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(imgTopicDiscussFace);
                }
            } else {
                imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            tvTopicDiscussName.setText(topicDiscussContentResponse.getNickName());
            if (themeData.themeGray == 1) {
                tvTopicDiscussName.setTextColor(getResources().getColor(R.color.one_key_grey));
                tvTopicDiscussDianzan.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                int themeColorValue = themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
                tvTopicDiscussName.setTextColor(themeColorValue);
                tvTopicDiscussDianzan.setTextColor(themeColorValue);
            }
            // The publish time is set only when the response has one. Otherwise the date view
            // keeps its previous text.
            if (!StringUtils.isEmpty(topicDiscussContentResponse.getCreateTime())) {
                tvTopicDiscussDate.setText(DateUtils2.formatPublishTime(topicDiscussContentResponse.getCreateTime()));
            }
            tvTopicDiscussContent.setText(topicDiscussContentResponse.getContent());
            // With no picture list, both picture views are hidden.
            if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {
                // With one picture, it goes into the single image view, sized by
                // setOnePicLayoutParams. With two or more, the pictures go into a three-column
                // grid.
                if (topicDiscussContentResponse.getAttUrls().getPics().size() == 0) {
                    imgTopicDiscussOnePic.setVisibility(View.GONE);
                    rvTopicDiscussImage.setVisibility(View.GONE);
                } else if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1) {
                    //单张图片加载；
                    Glide.with(activityContext).load(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() + (((!(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() == null)) && (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp"))
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(imgTopicDiscussOnePic);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(imgTopicDiscussOnePic);
                    }
                    imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    rvTopicDiscussImage.setVisibility(View.GONE);
                    imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the image viewer with this one URL at position 0.
                            ArrayList<String> imageShowArrayList = new ArrayList<>();
                            imageShowArrayList.add(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl());
                            Intent intent = new Intent(activityContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            activityContext.startActivity(intent);
                        }
                    });
                } else {
                    imgTopicDiscussOnePic.setVisibility(View.GONE);
                    rvTopicDiscussImage.setVisibility(View.VISIBLE);
                    ArrayList<String> discussImagesArrayList = new ArrayList<>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                        discussImagesArrayList.add(picsEntity.getUrl());
                    }
                    imagesAdapter = new DetailTopicImagesDiscussRVAdapter(activityContext, discussImagesArrayList);
                    rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(activityContext, 3));
                    // The divider is added only when the grid has none yet. Repeated content loads
                    // reuse the same grid and would otherwise stack dividers.
                    if (rvTopicDiscussImage.getItemDecorationCount() == 0) {
                        rvTopicDiscussImage.addItemDecoration(new DividerItemDecoration(activityContext, getResources().getDrawable(R.drawable.white_solid_8_grey_boder_bg)));
                    }
                    rvTopicDiscussImage.setAdapter(imagesAdapter);
                    Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-rvTopicDiscussImage.getWidth():" + rvTopicDiscussImage.getWidth());
                    imagesAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The viewer gets every picture URL, starting at the tapped position.
                            ArrayList<String> imageShowArrayList = new ArrayList<>();
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                                imageShowArrayList.add(picsEntity.getUrl());
                            }
                            Intent intent = new Intent(activityContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            activityContext.startActivity(intent);
                        }
                    });
                }
            } else {
                imgTopicDiscussOnePic.setVisibility(View.GONE);
                rvTopicDiscussImage.setVisibility(View.GONE);
            }
            // The header, spinner and list are switched here only after the header has been
            // filled.
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for the image-info request from loadOnePicImageInfo. A null result falls back to
     * the default size, because "0" fails the positive-size check.
     */
    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getImageInfoSuccess) {
        if (ossImageInfoBean != null) {
            setOnePicLayoutParams(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
        } else {
            setOnePicLayoutParams("0", "0");
        }
    }

    /**
     * 获取单张图片的尺寸信息
     */
    private void loadOnePicImageInfo() {
        // Image info is requested only when there is exactly one picture and its URL is not empty.
        // The grid case needs no size.
        if (topicContent.getAttUrls() != null && topicContent.getAttUrls().getPics() != null && !topicContent.getAttUrls().getPics().isEmpty()) {
            String topicDiscussOneImageUrl = topicContent.getAttUrls().getPics().get(0).getUrl();
            if ((topicContent.getAttUrls().getPics().size() == 1) && (!StringUtils.isEmpty(topicDiscussOneImageUrl))) {
                OssImageInfoPresenter ossImageInfoPresenterIml = new OssImageInfoPresenter(this);
                ossImageInfoPresenterIml.loadImageInfo(topicDiscussOneImageUrl);
            }
        }
    }

    /**
     * 根据图片宽高设置单张图片的显示尺寸
     */
    private void setOnePicLayoutParams(String imgRealWith, String imgRealHeight) {
        // The display size is fetched each time, but only the screen height drives the result. In
        // every branch, width and height come from fractions of it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // 处理数据-比例.根据图片大小做分配
        int listThreeImageWithPx = screenWidth;
        int listThreeImageHeightPx = screenHeight;
        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-listThreeImageWithPx-" + listThreeImageWithPx);
        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-listThreeImageHeightPx-" + listThreeImageHeightPx);
        double imgShowWithInt = 0;
        double imgShowHeightInt = 0;
        int imgRealWithInt;
        int imgRealHeightInt;
        try {
            imgRealWithInt = Integer.valueOf(imgRealWith);
            imgRealHeightInt = Integer.valueOf(imgRealHeight);
        } catch (Exception e) {
            imgRealWithInt = 0;
            imgRealHeightInt = 0;
        }
        // With the real size known, the width-to-height ratio chooses the branch. On a screen 1920
        // high, a ratio of 0.75 gives a width of 1920/4 = 480 and a height of 480/0.75 = 640. A
        // ratio of 1.5 gives a height of 1920/3.5 ≈ 548 and a width of 548.57 × 1.5 ≈ 822.
        if ((imgRealWithInt > 0) && (imgRealHeightInt > 0)) {
            float radio = (float) imgRealWithInt / imgRealHeightInt;
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-CCC-0,radio:" + radio);
            // Pictures narrower than 0.56 are capped at a shape 1.78 times as tall as wide. For
            // example, 480 becomes 480 by 854.
            if ((radio > 0) && (radio < 0.56)) {
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt * 1.78;
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-CCC-0,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if ((radio >= 0.56) && (radio < 1)) {
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt / radio;
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-CCC-1,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio == 1) {
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt;
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-CCC-2,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if ((radio > 1) && (radio <= 1.78)) {
                // 从高度进行换算
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * radio;
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-CCC-3,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio > 1.78) {
                // 从高度进行换算
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * 1.78;
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-CCC-4,imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            }
        } else {
            // An unknown or unparsable size uses the tall default of a quarter of the screen
            // height in width and 1.78 times that in height.
            imgShowWithInt = listThreeImageHeightPx / 4;
            imgShowHeightInt = imgShowWithInt * 1.78;
        }
        // The doubles are truncated to whole pixels, and the layout params replace the view's
        // previous params.
        LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams((int) imgShowWithInt, (int) imgShowHeightInt);
        imgTopicDiscussOnePic.setLayoutParams(layoutParamsThree1);
    }

    /**
     * 加载详情及评论数据
     */
    public void loadData() {
        // Resets the paging cursor to "0" and row 0, then sends all three requests without waiting
        // for any of them. The order of their answers is left to the callbacks.
        isRefreshing = true;
        isLoadingBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        loadDiscussContent();
        loadHotComments();
        loadNormalComments();
    }

    private void loadDiscussContent() {
        // The content answer arrives in setTopicDiscussContent.
        topicDiscussPresenter.loadDiscussContent(String.valueOf(discussId));
    }

    private void loadHotComments() {
        // The hot comment answer arrives in getHotCommentsData.
        hotCommentPresenter.loadHotComments(getHotCommentDataUrl(String.valueOf(discussId), sourceType));
    }

    private void loadNormalComments() {
        // The normal page answer arrives in getNomalCommentsData. The paging state for the next
        // page arrives in setHasMoretData.
        hotCommentPresenter.loadNormalComments(getGeneralCommentDataUrl(String.valueOf(discussId), sourceType, lastFileId, rowNumber));
    }

    private void initPraiseView() {
        praiseDbHelper = new TopicDiscussDao(activityContext);
        // Any count above zero stored on this device for the discussion shows the praised icon.
        int listEntityPriase = praiseDbHelper.getPraiseCount(topicContent.getDiscussID());
        Bitmap plabit;
        Drawable drawable;
        Bitmap plabit2;
        Drawable drawable2;
        if (themeData.themeGray == 1) {
            // Both the normal and the pressed praise icons are tinted with the same theme colour.
            // Only their visibility tells them apart.
            plabit = BitmapUtils.drawableToBitmap(activityContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            plabit = BitmapUtils.tintBitmap(plabit, activityContext.getResources().getColor(R.color.one_key_grey));
            drawable = new BitmapDrawable(plabit);
            imgTopicDiscussGreatImage.setImageDrawable(drawable);

            plabit2 = BitmapUtils.drawableToBitmap(activityContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            plabit2 = BitmapUtils.tintBitmap(plabit2, activityContext.getResources().getColor(R.color.one_key_grey));
            drawable2 = new BitmapDrawable(plabit2);
            imgTopicDiscussCancelImage.setImageDrawable(drawable2);
        } else {
            int themeColorValue = themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : activityContext.getResources().getColor(R.color.theme_color);
            plabit = BitmapUtils.drawableToBitmap(activityContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            plabit = BitmapUtils.tintBitmap(plabit, themeColorValue);
            drawable = new BitmapDrawable(plabit);
            imgTopicDiscussGreatImage.setImageDrawable(drawable);

            plabit2 = BitmapUtils.drawableToBitmap(activityContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            plabit2 = BitmapUtils.tintBitmap(plabit2, themeColorValue);
            drawable2 = new BitmapDrawable(plabit2);
            imgTopicDiscussCancelImage.setImageDrawable(drawable2);
        }
        if (listEntityPriase > 0) {
            imgTopicDiscussGreatImage.setVisibility(View.GONE);
            imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
        } else {
            imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
            imgTopicDiscussCancelImage.setVisibility(View.GONE);
        }
        // Shows the count from the content response, not the locally stored one.
        tvTopicDiscussGreatCount.setText(String.valueOf(topicContent.getPraiseCount()));
        tvTopicDiscussDianzan.setVisibility(View.GONE);
        llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second praise is blocked by checking which icon is visible, so no further
                // request is sent.
                if (imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) { //已点赞则只提示
                    ToastUtils.showShort(activityContext, activityContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                // Swaps to the praised icon and plays the animation on the praise label. The count
                // shown when the animation starts already includes the increment made below, since
                // the animation starts after this click handler returns.
                if (tvTopicDiscussGreatCount != null) {
                    imgTopicDiscussGreatImage.setVisibility(View.GONE);
                    imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

                    Animation animation = AnimationUtils.loadAnimation(activityContext, R.anim.dianzan);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tvTopicDiscussGreatCount.setText(String.valueOf(topicContent.getPraiseCount()));//直接把增加后的点赞数量显示在点赞数上
                            tvTopicDiscussDianzan.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tvTopicDiscussDianzan.setVisibility(View.GONE);
                            tvTopicDiscussDianzan.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    tvTopicDiscussDianzan.startAnimation(animation);
                }
                //点赞公共部分；
                //点赞数量+1；
                topicContent.setPraiseCount(topicContent.getPraiseCount() + 1);
                // The raised count is stored locally before the server request, so the praised
                // state survives even if that request fails.
                praiseDbHelper.insert(topicContent.getDiscussID(), topicContent.getPraiseCount());
                //点赞信息上传到服务器；
                RequestManager.getInstance().requestMap(getPraiseUrl(), buildPraiseParams("" + topicContent.getDiscussID()),
                        new ResultCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Only a JSON body with a praiseCount above zero is accepted. The
                                // server count then replaces praiseCount and marks hasPraised for
                                // the onDestroy event.
                                Logger.info("AAA", "prise-onSuccess:" + result);
                                if (!StringUtils.isEmpty(result)) {
                                    try {
                                        // A body that is not JSON, or that lacks praiseCount,
                                        // throws JSONException. That is logged, and the local
                                        // state is left as it is.
                                        int countPraiseTemp = new JSONObject(result).getInt("praiseCount");
                                        if (countPraiseTemp > 0) {
                                            praiseCount = countPraiseTemp;
                                            hasPraised = true;
                                            Logger.info("prise-onSuccess", "prise-onSuccess:" + countPraiseTemp);
                                        }
                                    } catch (JSONException e) {//无法将接口返回的值转成JSONObject
                                        Logger.info("prise-onFail", "prise-onFail:" + e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String result) {
                                // A failure shows a toast only. The local increment and the stored
                                // record stay in place.
                                Logger.info("AAA", "prise-onFail-0:" + result);
                                ToastUtils.showShort(activityContext, activityContext.getString(R.string.base_operator_fail));
                            }
                        });
            }
        });
    }

    private String getPraiseUrl() {
        // Removes "api/" from the base address and appends the discussion praise path.
        String mNewsDetailName = "https://portal.example/api/".replace("api/", "");
        return mNewsDetailName + "topicApi/discussPraise";
    }

    /**
     * The signature is computed over the post_sid resource followed by the discussion id. If
     * anything in building the map throws, the method returns null instead of a map.
     */
    private HashMap buildPraiseParams(String discussID) {
        try {
            HashMap<String, String> priseMap = new HashMap<String, String>();
            String secret = "YOUR_SIGN_SECRET";
            String sign = SignUtil.sign(secret, activityContext.getResources().getString(R.string.post_sid) + discussID);
            priseMap.put("sid", activityContext.getResources().getString(R.string.post_sid));
            priseMap.put("discussID", discussID);
            priseMap.put("sign", sign);
            return priseMap;

        } catch (Exception e1) {
            return null;
        }
    }

    /**
     * @function: 评论；item点击
     */
    @Override
    public void onItemClick(Object baseBean) {
        // Sets up a reply to the tapped comment, with the hint showing the commenter's name after
        // it has passed through maskMobileNumber.
        NewsComment.ListEntity entity = (NewsComment.ListEntity) baseBean;
        String hintText = getResources().getString(R.string.base_replay) + CommonUtil.maskMobileNumber(entity.getUserName());
        setCommitData(entity.getCommentID(), discussId, topicTitle, hintText);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotCommentsData) {
        // 更新标识-热评加载完成
        hotLoaded = true;
        // Each comment callback sets its own flag, and whichever of the pair arrives second
        // performs the merge. A non-empty answer on the first load or during a refresh clears the
        // hot list and the shown list before the new items are added.
        if ((hotCommentsData != null) && (hotCommentsData.size() > 0)) {
            if (isRefreshing || isFirstLoad) {
                hotComments.clear();
                allComments.clear(); //清空评论缓存数据
            }
            hotComments.addAll(hotCommentsData);
        } else {
            // An empty answer clears the old hot comments only during a refresh.
            if (isRefreshing) {
                hotComments.clear();
                allComments.clear();//清空评论缓存数据
            }
        }
        // Only if the normal page has also arrived does this callback merge and redraw. Otherwise
        // getNomalCommentsData does it later.
        if (normalLoaded) { //普通数据更新完毕
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "AAA-getHotCommentsData-0-" + allComments.size());
            allComments = mergeCommentData(hotComments, normalComments);
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "AAA-getHotCommentsData-1-" + allComments.size());
            refreshCommentList();
        }
    }


    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> nomalCommentsData) {
        // 更新标识-普通数据加载完成
        normalLoaded = true;
        // A first load or refresh replaces the cached normal comments. During load-more the page
        // is added to the ones already held.
        if ((nomalCommentsData != null) && (nomalCommentsData.size() > 0)) {
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                allComments.clear(); //清空评论缓存数据
            }
            normalComments.addAll(nomalCommentsData);
            //加载更多时，把新数据追加到adapter
            if (isLoadingBottom) {
                Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                // On load-more, the new page is appended to both the shown list and the adapter,
                // without a merge. hotLoaded was reset in onGetBottom, so the merge below is
                // skipped.
                isLoadingBottom = false;
                allComments.addAll(nomalCommentsData);
                commentAdapter.appendComments(nomalCommentsData);
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                allComments.clear();//清空评论缓存数据
            }
        }
        //下拉刷新完成；
        if (isRefreshing) {
            // Ends the pull-to-refresh animation as soon as the normal page arrives, even if the
            // hot comments are still loading.
            lvTopicDiscussContent.finishRefresh();
        }
        // Merges only once the hot comments of this round have arrived.
        if (hotLoaded) {//热评数据更新完毕
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "AAA-getNomalCommentsData-0-" + allComments.size());
            allComments = mergeCommentData(hotComments, normalComments);
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "AAA-getNomalCommentsData-1-" + allComments.size());
            refreshCommentList();
        }

    }

    @Override
    public void setHasMoretData(boolean hasMoreComment, String lastCommentIDPrame) {
        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "AAA-setHasMoretData-hasMore-" + hasMoreComment + "，lastFileId：" + lastFileId);
        // The server's last comment id becomes the cursor for the next page. The footer is shown
        // only while more pages exist.
        hasMore = hasMoreComment;
        lastFileId = lastCommentIDPrame;
        addFootViewForListView(hasMoreComment);
    }

    /**
     * @function:合并热评与普通评论数据
     */
    private ArrayList<NewsComment.ListEntity> mergeCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "AAA-getCommentData-0-" + allComments.size());
        // 评论数据更新处理完成
        normalLoaded = false;
        // Resets both flags so that the next round waits for two fresh callbacks again.
        hotLoaded = false;
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        // Builds a new list: first up to showHotCount hot comments marked as hot, then every
        // normal comment. A hot comment can therefore also appear again among the normal ones.
        ArrayList<NewsComment.ListEntity> data = new ArrayList<NewsComment.ListEntity>();
        if ((hotCommentData != null) && (hotCommentData.size() > 0)) {
            // showHotCount only shrinks here. For example, with 2 hot comments it drops from 3 to
            // 2, and with none it drops to 0, and later merges start from that lowered value.
            if (showHotCount > hotCommentData.size()) {
                showHotCount = hotCommentData.size();
            }
            for (int i = 0; i < showHotCount; i++) {
                hotCommentData.get(i).setIsHotComment(true);//显示热评
                data.add(hotCommentData.get(i));
            }
        } else {
            showHotCount = 0;//没有热评-不显示
        }
        if ((nomalCommentData != null) && (nomalCommentData.size() > 0)) {
            data.addAll(nomalCommentData);
        }
        return data;
    }

    /**
     * 刷新列表
     */
    private void refreshCommentList() {
        // 评论数据更新处理完成
        normalLoaded = false;
        hotLoaded = false;

        // Ends the refresh state, so later callbacks no longer clear the cached lists.
        isRefreshing = false;
        if (allComments.size() > 0) {
            Logger.info(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ":mCommentData:" + allComments.size());
            tvNoData.setVisibility(View.GONE);
            // Ten or more comments add the "loading more" footer, whether or not setHasMoretData
            // reported more pages.
            if (allComments.size() >= 10) {
                addFootViewForListView(true);
            }
            commentAdapter.replaceComments(allComments, showHotCount);
        } else {
            // With no comments at all, the adapter is cleared, the footer is removed and the
            // header's no-data text is shown.
            commentAdapter.clearComments();
            addFootViewForListView(false);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    public void initFooterView() {
        // The footer is created once, with its loading text and centred content.
        footerView = new FooterView(activityContext);
        footerView.setTextView(activityContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    public void addFootViewForListView(boolean isAdd) {
        if (isAdd) {
            footerView.setTextView(activityContext.getString(R.string.newslist_more_loading_text));
            // The footer is added only when the list does not already have exactly one footer, so
            // it is not attached twice.
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            // Removing is requested even when the footer is not attached.
            lvTopicDiscussContent.removeFooterView(footerView);
        }
    }

    /**
     * @function: 获取热评论数据；
     */
    public String getHotCommentDataUrl(String rootID, int sourceType) {
        // The sid resource string is appended right after "?&" as a raw query fragment, followed
        // by the root id and the source type.
        String mGetHotCommnetDataUrl = "https://portal.example/api/"
                + "getHotComments?&"
                + getResources().getString(R.string.sid)
                + "&rootID="
                + rootID
                + "&sourceType="
                + sourceType;
        return mGetHotCommnetDataUrl;
    }

    /**
     * @function: 获取普通评论数据；
     */
    public String getGeneralCommentDataUrl(String rootID, int sourceType, String lastFileID, int rowNumer) {
        // Same as the hot comment address, plus the lastFileID cursor and the start row for
        // paging.
        String mGetGeneralCommnetDataUrl = "https://portal.example/api/"
                + "getComments?&"
                + getResources().getString(R.string.sid)
                + "&rootID="
                + rootID
                + "&sourceType="
                + sourceType
                + "&lastFileID="
                + lastFileID
                + "&rowNumber="
                + rowNumer;
        return mGetGeneralCommnetDataUrl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The counts are broadcast only if a praise was confirmed by the server during this visit
        // and content had loaded. Leaving without praising posts nothing.
        if (hasPraised && topicContent != null) {
            EventBus.getDefault().post(new CommonMessages.CountsEvent(discussId, praiseCount, commentCount));
        }
    }
}
