/*
 * Shows a news item's comments, with hot comments pinned above normal ones, pull-to-refresh,
 * bottom paging and, on video pages, a header with title, stats, praise, share buttons, related
 * items and an ad carousel. loadData creates the presenter and sends a hot request and a normal
 * request together. The presenter answers through getHotCommentsData, getNomalCommentsData and
 * setHasMoretData, and the two loaded flags delay any rebuild until both answers are in, when
 * mergeComments builds the row list and showComments sets a new adapter. The refreshing,
 * loadingBottom and firstLoad flags decide whether answers replace or extend the stored lists.
 * Video details come from an EventBus event or setVideoDetailsData and must be set before the
 * header is first built.
 */
package com.galvovex.zhangshanglh.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.CommentBaseFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.AdvBean;
import com.galvovex.zhangshanglh.comment.adapter.CommentAdapter;
import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.comment.presenter.CommentListPresenter;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.comment.view.CommentListView;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.zhangshanglh.newsdetail.model.LivingResponseEvent;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.HtmlUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.zhangshanglh.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.zhangshanglh.view.NonScrollListView;
import com.galvovex.zhangshanglh.widget.FooterView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表页面
 */
public class CommentListFragment extends CommentBaseFragment implements
        ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener,
        CommentListView, CommentAdapter.OnCommentItemClickListener, View.OnClickListener {


    /**
     * Article details stored from the detail event or setVideoDetailsData and read when building
     * the header, sharing and reporting a like; columnFullName is also passed to the share
     * statistics in initViews.
     */
    private String columnFullName;
    private String pic1;
    private String countClick;
    private String publishTime;
    private String countPraise;
    /**
     * Related items and ads from the article detail; the header shows the ad block only when
     * adList is non-empty.
     */
    private List<VideoDetailResponse.RelatedEntity> relatedList;
    private List<AdvBean> adList;
    private RelatedAdapter relatedAdapter;
    private ShareHelper shareHelper;
    private Account account2;
    /**
     * Paging cursor for normal comments. It is reset to "0" on reload, replaced by the value the
     * presenter passes to setHasMoretData, and sent as lastFileID with the next request.
     */
    private String lastFileId = "0";
    /** 评论列表视图 */
    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    /** 数据处理类 */
    private CommentListPresenter commentListPresenter = null;
    /** 数据适配器 */
    private CommentAdapter commentAdapter;
    /**
     * Rows the adapter shows: up to hotShowCount hot comments followed by every stored normal
     * comment. mergeComments returns a new list each time, so an adapter holds the instance that
     * was current when showComments created it.
     */
    private ArrayList<NewsComment.ListEntity> mergedComments = new ArrayList<>();
    /**
     * Raw answers of each request type. A non-empty answer clears them on refresh or first load
     * and otherwise appends to them.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    /**
     * Grows with each bottom page, and its size becomes rowOffset for the next page request.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();

    /** 进度条 */
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /** 无数据提示 */
    @Bind(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    /**
     * Empty-state views used instead of tvNoData and ivNoData when the page is a living page; they
     * sit inside living_no_data_layout.
     */
    @Bind(R.id.tv_no_data_living)
    TypefaceTextView tv_no_data_living;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    @Bind(R.id.iv_no_data_living)
    ImageView iv_no_data_living;
    @Bind(R.id.living_no_data_layout)
    LinearLayout living_no_data_layout;
    /**
     * Strip above the list that the touch listener slides up by at most its own height while the
     * user drags.
     */
    @Bind(R.id.listview_top)
    TextView listview_top;

    /** 获取bundle数据 */
    private int newsId;
    /**
     * Raw abstract from the arguments or the article detail. The header converts it to
     * abstractHtml, and that HTML copy is the text used when sharing.
     */
    private String abstractText;
    private String abstractHtml;
    private String topic;
    private String editor;
    /**
     * Sent as sourceType with both comment requests.
     */
    private int sourceType;
    private String keyWords;

    /** 控制变量什么时候是热门评论、普通评论从网络获取结束 */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /** 是否有更多评论，用于解析评论列表数据 */
    private boolean hasMore = false;
    /** 下拉刷新 */
    private boolean refreshing = false;
    /** 上拉刷新 */
    private boolean loadingBottom = false;
    /** 第一次加载数据 */
    private boolean firstLoad = false;
    /**
     * Created in initViews. showLoading and updateFooter call it without a null check, so they
     * rely on initViews having run first.
     */
    private FooterView footerView = null;

    /**
     * Upper limit on pinned hot comments, starting at 3. mergeComments lowers it to the number
     * actually shown (2 hot results make it 2, none makes it 0), so it can only decrease, and it
     * is passed to the adapter to mark the hot rows.
     */
    private int hotShowCount = 3;
    /**
     * Row offset sent as rowNumber: 0 for the first page and for reloads, otherwise the count of
     * stored normal comments (20 stored comments request from row 20).
     */
    private int rowOffset = 0;
    /** 是否视频详情页、是否直播页 */
    private boolean isVideo, isLiving;
    // 延迟刷新标志，用于在列表未滚到顶部时暂存下拉刷新意图
    private boolean pullRefreshPending = false;
    /**
     * Touch tracking for the list: downY and lastTouchY hold pointer y positions, and
     * lastMoveDeltaY keeps the last move step, whose sign decides on release whether the living
     * event is posted.
     */
    private float downY = 0f;
    private float lastTouchY = 0;
    /**
     * Theme color computed in initViews and again in showLoading, then used to tint the loading
     * indicators.
     */
    private int themeColorValue;
    private float lastMoveDeltaY;

    /**
     * The application context cast to ThemeData. themeGray 1 selects the grey color, 0 parses the
     * themeColor string, and any other value uses the default theme color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public CommentListFragment() {
        new ArrayList<>();
    }

    /**
     * Tints the progress bar and footer with the theme color, picked the same way as in initViews.
     * The full-page spinner is shown only during the first load, and the footer switches to the
     * loading text only while more pages exist.
     */
    @Override
    public void showLoading() {

        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(
                    R.color.one_key_grey);
        }else if(themeData.themeGray == 0){
            themeColorValue = Color.parseColor(themeData.themeColor);
        }else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
        footerView.setGrayColor(themeColorValue);
        if (firstLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(final String errorMsg) {

    }

    /**
     * 获取从页面传过来的数据
     */
    @Override
    protected void onParseArguments(Bundle args) {
        newsId = args.getInt("newsid");
        topic = args.getString("topic");
        editor = args.getString("editor");
        abstractText = args.getString("abstractX");
        boolean show = args.getBoolean("canReply", true);
        sourceType = args.getInt("sourceType");
        boolean canshow = args.getBoolean("isInput", false);
        if (args.containsKey("livingaid")) {
            String livingaid = args.getString("livingaid");
        }
        if (args.containsKey("isLivingPage")) {
            isLiving = args.getBoolean("isLivingPage");
        }
        isVideo = args.getBoolean("isVideoDeatils");
        if (isVideo) {
            countClick = args.getString("countClick");
            publishTime = args.getString("publishTime");
            countPraise = args.getString("countPraise");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

    /**
     * The presenter must exist before any request, since both request helpers call it. firstLoad
     * is set before the requests so the first answers replace rather than append, and the list
     * stays hidden until mergeComments reveals it. rowOffset is set between the calls because only
     * the normal request uses it.
     */
    @Override
    protected void loadData() {
        //初始化的时候请求第一页
        commentListPresenter = new CommentListPresenter(this);
        commentListPresenter.start();
        firstLoad = true;
        lvCommentList.setVisibility(View.GONE);
        requestHotComments();
        rowOffset = 0;
        requestComments();
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * Registers with EventBus first so article detail and scroll events can arrive. It then sets
     * up sharing and the footer, installs the refresh and bottom listeners, and adds the scroll
     * and touch listeners. The CommitCommentPresenter is stored in the inherited presenter field.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        //初始化分享
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace()
                .getApplicationContext());
        shareHelper.setStatInfo(columnFullName, "" + newsId, "0", "3");
        account2 = getAccountInfo();
        if (account2 != null) {
            String uid = "" + account2.getUid();
        }
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(
                    R.color.one_key_grey);
        }else if(themeData.themeGray == 0){
            themeColorValue = Color.parseColor(themeData.themeColor);
        }else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        lvCommentList.setLoadingColor(themeColorValue);
        footerView.setGrayColor(themeColorValue);

        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);
        presenter = new CommitCommentPresenter(this);
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {

                // Only the idle state is checked, so a deferred refresh waits until a drag or
                // fling has fully ended.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = lvCommentList.getFirstVisiblePosition();
                    // 当列表滚动到顶部且存在延迟下拉刷新时执行刷新并清除标志
                    if (firstVisibleItem == 0 && pullRefreshPending) {
                        lvCommentList.showRefreshing();
                        onRefresh();
                        pullRefreshPending = false;
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        // Moves listview_top along with the finger and returns false, so the list still handles
        // the event and scrolls normally. On release after an upward last step (negative delta),
        // it posts a sticky LivingResponseEvent with flag 1, at most once until onRefresh clears
        // DetailLivingFragment.livingEventSent.
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y2 = event.getY();
                float listTranY1 = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = y2;
                        lastTouchY = downY;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastMoveDeltaY < 0 && !DetailLivingFragment.livingEventSent) {
                            DetailLivingFragment.livingEventSent = true;
                            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
                            livingResponseEvent.flag = 1;
                            EventBus.getDefault().postSticky(livingResponseEvent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: with a 100-pixel strip at translation -30, an upward move of 20
                        // gives -50, which lies within [-100, 0] and is applied. A step that would
                        // cross either bound is skipped rather than clamped, but lastTouchY still
                        // advances.
                        float deltaY = y2 - lastTouchY;
                        float listTranY = listTranY1 + deltaY;
                        if (listTranY <= 0 && listTranY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(listTranY);
                        }
                        lastTouchY = y2;
                        lastMoveDeltaY = deltaY;
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Stores hot comments. A non-empty answer replaces the list on refresh or first load and
     * appends to it otherwise, while an empty answer clears only on refresh. It then marks hot as
     * loaded and, if the normal answer is already in, merges and shows both.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            if (refreshing || firstLoad) {
                //dealRefresh  第一次加载
                hotComments.clear();
                mergedComments.clear();
            }
            hotComments.addAll(listBeans);
        } else {
            if (refreshing) {
                hotComments.clear();
                mergedComments.clear();
            }
        }
        hotLoaded = true;
        if (normalLoaded && hotLoaded) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "AAA-getHotCommentsData-0-" + mergedComments.size());
            mergedComments = mergeComments(hotComments, normalComments);
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "AAA-getHotCommentsData-1-" + mergedComments.size());
            showComments(mergedComments);
        }
    }

    /**
     * Applies the same replace-or-append rule to normal comments. For a bottom page, the new rows
     * are also added straight onto the merged list the adapter already shows and the adapter is
     * notified. Paging sends no hot request, so hotLoaded stays false and the merge below is
     * skipped. An empty answer still ends the refresh animation.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            if (refreshing || firstLoad) {
                //dealRefresh  第一次加载
                normalComments.clear();
                mergedComments.clear();
            }
            normalComments.addAll(listBeans);
            if (loadingBottom) {
                Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "AAA-getNomalCommentsData-isGetBottom-" + loadingBottom);
                loadingBottom = false;
                //dealGetBottom
                mergedComments.addAll( listBeans);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                lvCommentList.finishRefresh();
            }
        } else {
            if (refreshing) {
                normalComments.clear();
                mergedComments.clear();
            }
            lvCommentList.finishRefresh();
        }
        normalLoaded = true;

        if (normalLoaded && hotLoaded) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "AAA-getNomalCommentsData-0-" + mergedComments.size());
            mergedComments = mergeComments(hotComments, normalComments);
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "AAA-getNomalCommentsData-1-" + mergedComments.size());
            showComments(mergedComments);
        }

    }

    /**
     * Builds a new list from the first min(hotShowCount, hot size) hot comments, each flagged as
     * hot, followed by all normal comments. For example, hotShowCount 3 with 5 hot and 10 normal
     * gives 13 rows, and rows 0 to 2 are hot. It also clears both loaded flags, reveals the list
     * and hides the spinner on first load, and stops the refresh animation.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "AAA-getCommentData-0-" + mergedComments.size());
        normalLoaded = false;
        hotLoaded = false;
        if (firstLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            firstLoad = false;
        }
        if (refreshing) {
            lvCommentList.finishRefresh();
        }
        ArrayList<NewsComment.ListEntity>  data = new ArrayList<>();
        if (hotCommentData != null && hotCommentData.size() > 0) {
            int showHotCountTemp = 0;
            if (hotShowCount <= hotCommentData.size()) {
                showHotCountTemp = hotShowCount;
            } else {
                showHotCountTemp = hotCommentData.size();
            }

            // Stores the count actually shown, so the adapter receives the real number of hot
            // rows.
            hotShowCount = showHotCountTemp;
            for (int i = 0; i < showHotCountTemp; i++) {
                hotCommentData.get(i).setIsHotComment(true);
                data.add(hotCommentData.get(i));
            }
        } else {
            hotShowCount = 0;
        }
        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            data.addAll(nomalCommentData);
        }
        return data;
    }

    /**
     * 设置是否还有更多评论及最后一条评论的ID
     */
    @Override
    public void setHasMoretData(boolean hasMore1, String s) {
        // Called by the presenter. The cursor stored here is used by the next requestComments, and
        // the footer is added or removed to match hasMore.
        hasMore = hasMore1;
        lastFileId = s;
        updateFooter(hasMore);

    }

    /**
     * 显示评论列表数据
     *
     * @param mCommentData
     */
    private void showComments(ArrayList<NewsComment.ListEntity> mCommentData) {
        normalLoaded = false;
        hotLoaded = false;
        refreshing = false;
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + ":mCommentData:" + mCommentData.size());
        if (mCommentData.size() > 0) {
            if (!headerAdded && isVideo) {
                lvCommentList.addHeaderView(createVideoHeader());
                headerAdded = true;
                commentAdapter = new CommentAdapter(context, mCommentData, hotShowCount, this, true);
            } else if (isVideo) {
                commentAdapter = new CommentAdapter(context, mCommentData, hotShowCount, this, true);
            } else {
                commentAdapter = new CommentAdapter(context, mCommentData, hotShowCount, this);
            }
            lvCommentList.setAdapter(commentAdapter); //设置列表adapter

            tvNoData.setVisibility(View.GONE);
            tv_no_data_living.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        } else {
            if (isVideo) {
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            } else {
                tvNoData.setText(getResources().getString(R.string.no_comment_data));
                tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            }
            // Living pages use their own empty-state views. Other pages use tvNoData and ivNoData
            // and hide the living layout.
            if (isLiving) {
                tv_no_data_living.setVisibility(View.VISIBLE);
                iv_no_data_living.setVisibility(View.VISIBLE);
                living_no_data_layout.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                ivNoData.setVisibility(View.VISIBLE);
                living_no_data_layout.setVisibility(View.GONE);
            }

            // The grey theme desaturates the empty-state image with a zero-saturation color
            // matrix.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0f);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                ivNoData.setColorFilter(filter);
            }
        }
    }

    /**
     * Header state. praised mirrors PraiseManager for this newsId, and scrollIdle is kept up to
     * date by the listener installed in ScrollListToLineY. The icon and count views are captured
     * when the header is built and used for later praise updates.
     */
    private boolean headerAdded = false;
    private boolean praised = false;
    private boolean scrollIdle = true;
    private TypefaceTextView likeCountView;
    private ImageView cancelGreatIcon, greatNormalIcon;

    /**
     * Inflates the video header and fills it from the fields set by onParseArguments and by the
     * article detail. Editor, keywords, view count, abstract, related list and ad block are each
     * shown only when their data is present. The share and praise buttons route their clicks to
     * this fragment's onClick.
     */
    private View createVideoHeader() {

        View VideoHeaderView = LayoutInflater.from(context).inflate(R.layout.video_top_layout, null);
        TypefaceTextView titleTv = (TypefaceTextView) VideoHeaderView.findViewById(R.id.videoplayer_title);
        TypefaceTextView videoplayer_editor = (TypefaceTextView) VideoHeaderView.findViewById(R.id.videoplayer_editor);
        TypefaceTextView video_item_flag = (TypefaceTextView) VideoHeaderView.findViewById(R.id.video_item_flag);
        TypefaceTextView see_count = (TypefaceTextView) VideoHeaderView.findViewById(R.id.see_count);
        ImageView videoplayer_eye = (ImageView) VideoHeaderView.findViewById(R.id.videoplayer_eye);
        TypefaceTextView video_create_time = (TypefaceTextView) VideoHeaderView.findViewById(R.id.video_create_time);
        cancelGreatIcon = (ImageView) VideoHeaderView.findViewById(R.id.img_cancel_great);
        greatNormalIcon = (ImageView) VideoHeaderView.findViewById(R.id.img_great_nor);
        likeCountView = (TypefaceTextView) VideoHeaderView.findViewById(R.id.like_count);
        VideoHeaderView.findViewById(R.id.splite_line);
        View splite_line_big1 = VideoHeaderView.findViewById(R.id.splite_line_big1);
        TypefaceTextView header_details_content = (TypefaceTextView) VideoHeaderView.findViewById(R.id.details_content);
        Button btn_share_wechatmoments = (Button) VideoHeaderView.findViewById(R.id.btn_share_wechatmoments);
        Button btn_share_wechat = (Button) VideoHeaderView.findViewById(R.id.btn_share_wechat);
        Button btn_share_qq = (Button) VideoHeaderView.findViewById(R.id.btn_share_qq);
        Button btn_share_sina = (Button) VideoHeaderView.findViewById(R.id.btn_share_sina);
        adTitleView = (TypefaceTextViewInCircle) VideoHeaderView.findViewById(R.id.tv_news_item_title);
        adImageView = (ImageView) VideoHeaderView.findViewById(R.id.img_news_item_image);
        LinearLayout news_list_ad_par_lay = (LinearLayout) VideoHeaderView.findViewById(R.id.news_list_ad_par_lay);
        FrameLayout related_framelayout = (FrameLayout) VideoHeaderView.findViewById(R.id.related_framelayout);
        TypefaceTextView related_tv = (TypefaceTextView) VideoHeaderView.findViewById(R.id.related_tv);
        NonScrollListView listview_related = (NonScrollListView) VideoHeaderView.findViewById(R.id.listview_related);
        View splite_line_big = VideoHeaderView.findViewById(R.id.splite_line_big);
        titleTv.setText(topic);

        if (!StringUtils.isEmpty(editor)) {
            videoplayer_editor.setText(editor);
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(keyWords)) {
            video_item_flag.setText(keyWords);
            video_item_flag.setVisibility(View.VISIBLE);
        } else {
            video_item_flag.setVisibility(View.GONE);
        }
        // Examples: countClick "1500" shows "999+", "42" shows "42", and "0" hides both the count
        // and the eye icon.
        if (Integer.valueOf(countClick) == 0) {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        } else {
            see_count.setText(Integer.valueOf(countClick) > 999 ? "999+" : countClick);
            see_count.setVisibility(View.VISIBLE);
            videoplayer_eye.setVisibility(View.VISIBLE);
        }

        video_create_time.setText(publishTime);
        likeCountView.setText(countPraise);

        refreshPraiseState();

        // abstractHtml is also the share text in onClick, so sharing uses what was computed here.
        abstractHtml = HtmlUtil.toHtml(abstractText);
        if (StringUtils.isBlank(abstractHtml)) {
            header_details_content.setVisibility(View.GONE);
        } else {
            header_details_content.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                header_details_content.setText(Html.fromHtml((abstractHtml), 0x3f));
            } else {
                header_details_content.setText(Html.fromHtml(abstractHtml));
            }
        }

        if (relatedList != null && relatedList.size() <= 0) {
            related_framelayout.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
        } else {
            related_framelayout.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
            splite_line_big.setVisibility(View.VISIBLE);
            bindRelatedList(listview_related);
        }

        // A single ad is shown once, while two or more start the timer-driven carousel that cycles
        // through them.
        if (adList != null && adList.size() != 0) {
            if (adList.size() == 1) {
                showAd(0);
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            } else {
                startAdCarousel();
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            }
        } else {
            news_list_ad_par_lay.setVisibility(View.GONE);
            splite_line_big1.setVisibility(View.GONE);
        }
        news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps, so one burst of taps opens the ad page only once.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                openAdDetail();
            }
        });
        btn_share_wechatmoments.setOnClickListener(this);//朋友圈
        btn_share_wechat.setOnClickListener(this);//微信
        btn_share_qq.setOnClickListener(this);//qq
        btn_share_sina.setOnClickListener(this);//新浪微博
        cancelGreatIcon.setOnClickListener(this);
        greatNormalIcon.setOnClickListener(this);

        return VideoHeaderView;
    }

    /**
     * Opens the ad currently on screen. adIndex stays -1 until the carousel first ticks, so a
     * single ad, or a carousel that has not started, opens index 0.
     */
    private void openAdDetail() {
        Intent intentLink = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", topic);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", newsId);
        int index;
        if (adList.size() == 0 || adIndex == -1) {
            index = 0;
        } else {
            index = adIndex;
        }
        bundle.putString("leftImageUrl", adList.get(index).imgUrl);
        bundle.putInt("discussClosed", 0);//初始化评论开关默认打开
        intentLink.putExtras(bundle);
        intentLink.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intentLink);
    }

    /**
     * Carousel state: adIndex is the ad on screen (-1 before the first tick), adHandler applies
     * the switches, and adTimer is cancelled in onDestroy.
     */
    private int adSwitchMessage = 1;
    private int adIndex = -1;
    private Handler adHandler;
    private TypefaceTextViewInCircle adTitleView;
    private ImageView adImageView;
    private Timer adTimer = null;


    /**
     * The Timer fires at once and then every 3000 ms. Its background thread only sends a message,
     * and the Handler callback advances adIndex with wrap-around (with 3 ads: -1, 0, 1, 2, 0) and
     * shows that ad, so the view changes happen on the Handler's thread and not the timer's.
     */
    private void startAdCarousel() {
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //更新广告
                if (msg.what == adSwitchMessage) {
                    adIndex++;
                    if (adIndex > (adList.size() - 1)) {
                        adIndex = 0;
                    }
                    showAd(adIndex);

                }
                return false;
            }
        });
        adTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = adSwitchMessage;
                adHandler.sendMessage(message);
            }
        };
        adTimer.schedule(timerTask, 0, 3000);
    }

    /**
     * Sets the title and loads the image with a resize query appended to its URL. URLs ending in
     * .gif keep their format, while all others also request webp. The disk cache keeps the
     * transformed resource, and the grey theme then turns the image view to grayscale.
     */
    private void showAd(int num) {
        AdvBean adlists = adList.get(num);
        adTitleView.setText(adlists.title);
        if (context != null) {
            com.bumptech.glide.RequestManager glideManager = Glide.with(context);
            String adImgUrl = adlists.imgUrl;
            // gif 图片不转换为 webp 格式
            String urlTail = adImgUrl != null && (adImgUrl.endsWith(".gif") || adImgUrl.endsWith(".GIF"))
                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
            glideManager.load(adlists.imgUrl + urlTail)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.new_list_nomal_item_image_ad)
                    .into(adImageView);
        }
        if (themeData.themeGray == 1) {
            ImageUtils.toGrayscale(adImageView);
        }
    }


    /**
     * A tapped related item opens the video details page only when its article type is 2 and the
     * isUseNewOriginalVideDetails flag is on, and opens the news detail page otherwise. Title, id
     * and column id are passed in both cases.
     */
    private void bindRelatedList(NonScrollListView listview_related) {
        relatedAdapter = new RelatedAdapter(context, relatedList);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnRelatedClickListener(new RelatedAdapter.OnRelatedClickListener() {
            @Override
            public void onRelatedClick(int pos, VideoDetailResponse.RelatedEntity itemBean) {

                Intent intentLink = new Intent();
                Bundle bundle = new Bundle();
                //相关新闻
                bundle.putString("news_title", itemBean.getTitle());
                bundle.putInt("news_id", itemBean.getRelId());
                bundle.putInt("column_id", itemBean.getColumnID());
                if (itemBean.getArticleType() == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    //跳转到原创视频详情页
                    bundle.putString("article_type", String.valueOf(2));
                    intentLink.setClass(context, VideoDetailsActivity.class);
                } else {
                    //跳转到新闻详情页
                    intentLink.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intentLink.putExtras(bundle);
                startActivity(intentLink);
            }
        });

    }

    /**
     * Reads the praised state recorded in PraiseManager for this article, so the icons match a
     * praise made earlier.
     */
    private void refreshPraiseState() {
        praised = PraiseManager.getInstance().isPraised(newsId + "");
        updatePraiseIcons(praised);
    }

    /**
     * Exactly one of the two icons is visible: the cancel icon when praised, the normal icon
     * otherwise.
     */
    public void updatePraiseIcons(boolean show) {
        greatNormalIcon.setVisibility(show ? View.GONE : View.VISIBLE);
        cancelGreatIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivers the same article fields as setVideoDetailsData on the main thread and ignores a
     * null event. Values that arrive after the header is built do not change it, because
     * createVideoHeader runs only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(CommonMessages.ArticleDetail articleDetail) {
        if (articleDetail != null) {
            columnFullName = articleDetail.columnFullName;
            keyWords = articleDetail.keyWords;
            pic1 = articleDetail.pic1;
            relatedList = articleDetail.related;
            adList = articleDetail.advList;
            countClick = articleDetail.countClick;
            abstractText = articleDetail.content;
        }
    }

    /**
     * 获取视频详情页的数据
     *
     * @param articleDetail
     */
    public void setVideoDetailsData(CommonMessages.ArticleDetail articleDetail) {
        // Unlike the subscriber, there is no null check here, so articleDetail must be non-null.
        columnFullName = articleDetail.columnFullName;
        keyWords = articleDetail.keyWords;
        pic1 = articleDetail.pic1;
        relatedList = articleDetail.related;
        adList = articleDetail.advList;
        countClick = articleDetail.countClick;
        abstractText = articleDetail.content;
    }

    /**
     * 滑动评论区
     *
     * @param
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(CommonMessages event) {
        if (event != null) {
            if (event.message.equals("滑动")) {
                lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == 0) {
                            scrollIdle = true;
                        } else {
                            scrollIdle = false;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                if (scrollIdle) {
                    //列表静止时定位到评论开始处
                    lvCommentList.post(new Runnable() {
                        @Override
                        public void run() {
                            int headerCount = lvCommentList.getHeaderViewsCount();
                            // Selecting position equal to the header count lands on the first
                            // adapter row; with one video header, that is position 1.
                            lvCommentList.setSelection(headerCount);
                        }
                    });
                }

            }
        }

    }

    /**
     * Share buttons send the HTML abstract, topic, image and built share URL to the chosen
     * ShareSDK platform. The praised icon reports "already praised" through praise(false), and the
     * normal icon praises only when not yet praised.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_wechatmoments://朋友圈
                shareHelper.shareToPlatform(abstractHtml, topic, "", pic1,
                        shareHelper.buildShareUrl(newsId, context), ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.btn_share_wechat://微信
                shareHelper.shareToPlatform(abstractHtml, topic, "", pic1,
                        shareHelper.buildShareUrl(newsId, context), ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_sina://新浪微博
                shareHelper.shareToPlatform(abstractHtml, topic, "", pic1,
                        shareHelper.buildShareUrl(newsId, context), ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.btn_share_qq://qq
                shareHelper.shareToPlatform(abstractHtml, topic, "", pic1,
                        shareHelper.buildShareUrl(newsId, context), ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.img_cancel_great://用户点过赞
                praise(false);
                break;
            case R.id.img_great_nor:
                if (!praised) {
                    praise(true);
                }
                break;
            case R.id.like_count:
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "like_count");
                break;
        }
    }

    /**
     * 点赞
     */
    public void praise(boolean isPrises) {

        if (isPrises) {
            RequestManager.getInstance().requestMapRaw(getPraiseUrl(), buildPraiseParams(newsId + ""), new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    Logger.info("AAA", "prise-onSuccess:" + response);
                    //更新缓存
                    praised = PraiseManager.getInstance().savePraise(newsId + "");
                    updatePraiseIcons(praised);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    if (response != null && !response.equals("")) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int countPraise1 = object.getInt("countPraise");
                            likeCountView.setText("" + countPraise1);
                            DataAnalysisService.getInstance().onArticleLike(columnFullName, newsId + "");
                        } catch (JSONException e) {
                            likeCountView.setText(countPraise + "1");
                        }
                    } else {
                        likeCountView.setText(countPraise + "1");
                    }

                }

                @Override
                public void onFailure(String errorMsg) {
                    Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-dealPrise-onFail:" + errorMsg);
                    //更新缓存
                    praised = PraiseManager.getInstance().savePraise(newsId + "");
                    updatePraiseIcons(praised);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    likeCountView.setText(countPraise + "1");
                }
            });
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }

    }

    /**
     * Form fields for the praise event: the sid string resource, the article id, type "0" and
     * eventType "2".
     */
    private static HashMap buildPraiseParams(String id) {
        HashMap<String, String> params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", id);
        params.put("type", "0");
        params.put("eventType", "2");
        return params;
    }

    private static String getPraiseUrl() {
        return "https://h5.readerapp.example/api/event";
    }

    /**
     * 评论提交成功后，重新请求评论列表数据
     */
    @Override
    protected void onCommentCommitted(boolean isReply) {
        reloadComments();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing the flag lets the touch listener post the living event again after a refresh.
        DetailLivingFragment.livingEventSent = false;
        reloadComments();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onGetBottom() {
        refreshing = false;
        loadingBottom = true;
        if (hasMore) {
            rowOffset = normalComments.size();
            requestComments();
        }
    }

    /**
     * Resets paging and both loaded flags and sets refreshing, so the two answers replace the
     * stored lists. It then requests hot and normal comments from the start. Video pages also post
     * a refresh message with code 2001 on EventBus.
     */
    public void reloadComments() {
        refreshing = true;
        loadingBottom = false;
        hotLoaded = false;
        normalLoaded = false;
        lastFileId = "0";
        rowOffset = 0;
        requestHotComments();
        requestComments();
        if (isVideo) {
            EventBus.getDefault().post(new CommonMessages(2001, "刷新"));
        }
    }

    /**
     * 根据参数更新footer
     */

    private void updateFooter(boolean hasMore) {

        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    /**
     * 请求热门评论列表
     */
    private void requestHotComments() {

        commentListPresenter.loadHotComments(getHotCommentsUrl(newsId, sourceType));
    }

    /**
     * 请求正常评论列表
     */
    private void requestComments() {
        commentListPresenter.loadNormalComments(getCommentsUrl(newsId, sourceType, lastFileId, rowOffset));
    }

    /********** 拼装请求路径，以后参数有调整在此处调整 **********/
    public String getHotCommentsUrl(int rootID, int sourceType) {
        return "https://h5.readerapp.example/api/getHotComments?&"
                + getResources().getString(R.string.sid)
                + "&rootID=" + rootID + "&sourceType=" + sourceType;
    }

    public String getCommentsUrl(int rootID, int sourceType, String lastFileID, int rowNumber) {
        return "https://h5.readerapp.example/api/getComments?&"
                + getResources().getString(R.string.sid)
                + "&rootID=" + rootID + "&sourceType=" + sourceType + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;
    }

    @Override
    public void onItemClick(Object item) {
        Intent intent = new Intent();
        if (application.isLogins) {
            if (getAccountInfo() != null &&
                    getAccountInfo().getuType() > 0 &&
                    StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                NewsComment.ListEntity reply = (NewsComment.ListEntity) item;
                String mobile = reply.getUserName();
                String inputHint = getResources().getString(R.string.base_replay) + CommonUtil.maskMobileNumber(mobile);
                setCommentTarget(reply.getCommentID(), newsId, topic, inputHint);
                showCommentDialog(true);
                bottomSheet.show();
            }
        } else {
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this point commentListPresenter is null, so requestHotComments and requestComments must not
        // run.
        commentListPresenter.detachView();
        commentListPresenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scrolls the list back to the top and marks a refresh as pending. If the first item is
     * already visible, the refresh runs at once. Otherwise the idle listener from initViews runs
     * it when scrolling stops at the top.
     */
    public void handleTopRefresh() {
        lvCommentList.resetToTop();
        pullRefreshPending = true;
        if (lvCommentList.getFirstVisiblePosition() == 0) {
            lvCommentList.showRefreshing();
            onRefresh();
        } else {
            // 列表未完全回到顶部时先标记，等滚动停止后再刷新
            lvCommentList.resetToTop();
        }

    }
}
