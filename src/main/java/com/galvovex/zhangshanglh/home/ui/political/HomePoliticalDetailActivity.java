/*
 * Shows the detail page of one column: a header with the column's name, description and head
 * image, and two tabs that switch between a paged news list and an HTML description. The column
 * arrives in the intent extras. setContentView derives the theme color, initView paints the header
 * and tab backgrounds with it, and initData builds the adapter and requests the first page. The
 * first row of the first or refreshed page becomes topArticle; its abstract fills the header and
 * its contentUrl is what the description tab fetches on first use. Rotation moves the adapter's
 * video player between its list row and the full-screen video_layout.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.NewsListBaseActivity;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.ui.adapter.NewsAdapter;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.JustifyTextView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;

public class HomePoliticalDetailActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListViewOperationInterface {
    /**
     * Application-wide theme state. It is read for colors and placeholder settings and is also
     * written in setContentView, so that change outlives this activity.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.ll_political_view)
    LinearLayout llPoliticalView;
    @Bind(R.id.img_home_political_item_head)
    ImageView imgHomePoliticalItemHead;
    @Bind(R.id.tv_political_detail_name)
    TextView tvPoliticalDetailName;
    @Bind(R.id.tv_political_detail_des_top)
    JustifyTextView tvPoliticalDetailDesTop;
    @Bind(R.id.tv_political_detail_jop)
    TextView tvPoliticalDetailJop;
    @Bind(R.id.tv_show_political_about_newslit)
    TextView tvShowPoliticalAboutNewslit;
    @Bind(R.id.tv_show_political_detail_des)
    TextView tvShowPoliticalDetailDes;
    @Bind(R.id.lv_home_political_detail_newlist)
    ListViewOfNews lvHomePoliticalDetailNewlist;
    @Bind(R.id.webview_political_detail_des_bottom)
    WebView webviewPoliticalDetailDesBottom;
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.img_special_share)
    ImageView imgSpecialShare;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.v_political_content)
    View vPoliticalContent;
    //视频播放使用字段
    private AliyunVodPlayerView videoPlayer;
    @Bind(R.id.video_layout)
    RelativeLayout video_layout;
    @Bind(R.id.frame_layout)
    FrameLayout frame_layout;
    @Bind(R.id.relative_layout)
    RelativeLayout relative_layout;
    //列表所需字段
    private NewColumn column;
    /**
     * Paging cursor sent with each list request: lastFileId is the fileID of the last row received
     * and listOffset is the count of rows received so far. onMyRefresh resets both to 0.
     */
    private int lastFileId = 0;
    private int listOffset = 0;
    /**
     * True once the description HTML has been loaded into the WebView, so later taps on the
     * description tab do not fetch again. A failed fetch or parse leaves it false, so the next tap
     * retries.
     */
    private boolean contentLoaded;
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private NewsAdapter newsAdapter;
    /**
     * First row of the first or refreshed page. It is kept out of newsList and supplies the header
     * abstract and the description's contentUrl.
     */
    private HashMap<String, String> topArticle = new HashMap<>();
    /**
     * Shared by both tab buttons: the selected tab gets selectedBackground and the other gets
     * unselectedBackground, and onClick swaps them. Their colors are set in initView.
     */
    GradientDrawable selectedBackground = new GradientDrawable();
    GradientDrawable unselectedBackground = new GradientDrawable();

    private Drawable headPlaceholder;
    /**
     * Resolved in setContentView and read by initView, initData and the request callbacks for the
     * tab fill, list loading color and progress tint. It stays 0 until setContentView has run.
     */
    private int themeColorValue;//主题色值

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void handleIntentExtras(Bundle intentExtras) {
        // The extra must be present, because initView, initData and loadNewsList dereference
        // column without a null check.
        column = (NewColumn) intentExtras.getSerializable("political_column");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.enableTransparentStatusBar(this);
        StatusBarUtil.applyStatusBarStyle(this);

        // getIdentifier returns 0 when the platform has no such dimension, so the top offset is
        // applied only for a positive id.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            DensityUtil2.adjustTopOffset(vPoliticalContent, getResources().getDimensionPixelSize(resourceId));
        }

        //每次进来都判断颜色主题值
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {//灰色
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {//非灰色
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {//默认值
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_detail_activity;
    }


    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void initView() {
        // The header and tabs stay hidden until a list response succeeds; onSuccess makes them
        // visible.
        llPoliticalView.setVisibility(View.GONE);
        tvPoliticalDetailName.setText(column.columnName);
        tvPoliticalDetailJop.setText(column.description);
        String imgUrl = column.imgUrl;
        if (StringUtils.isEmpty(imgUrl)) {
            imgHomePoliticalItemHead.setVisibility(View.GONE);
        } else {
            imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
            // A cached bitmap in the storage directory is used as the placeholder when the theme
            // names a placeholder image and that file exists; otherwise the bundled head drawable
            // is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir
                    + "/bitmap_md34.png").exists()) {
                headPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/" + "bitmap_md34.png"));
            } else {
                headPlaceholder = activityContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(activityContext).load(column.imgUrl).centerCrop())
                    .placeholder(headPlaceholder))
                    .into(imgHomePoliticalItemHead);
            // In the gray theme the image view is made grayscale after the load request has been
            // queued.
            if (themeData.themeGray == 1) {
                //改变图文的图片主题色
                ImageUtils.toGrayscale(imgHomePoliticalItemHead);
            }
        }
        // The selected style is filled and outlined in the theme color; the unselected style is
        // white with a selector_press outline. Corner radius 15 and stroke width 1 are in pixels,
        // as GradientDrawable takes them.
        selectedBackground.setColor(themeColorValue);
        selectedBackground.setCornerRadius(15);
        selectedBackground.setStroke(1, themeColorValue);

        unselectedBackground.setColor(getResources().getColor(R.color.white));
        unselectedBackground.setCornerRadius(15);
        unselectedBackground.setStroke(1, getResources().getColor(R.color.selector_press));

        tvShowPoliticalAboutNewslit.setBackgroundDrawable(selectedBackground);
        tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.white));
        tvShowPoliticalDetailDes.setBackgroundDrawable(unselectedBackground);
        tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));
        tvShowPoliticalAboutNewslit.setSelected(true);
        tvShowPoliticalDetailDes.setSelected(false);
    }

    @Override
    protected void initData() {
        // Registers the list, with this activity as its ListViewOperationInterface, with the base
        // class.
        setListView(lvHomePoliticalDetailNewlist, this);
        lvHomePoliticalDetailNewlist.setLoadingColor(themeColorValue);
        // The adapter is given newsList itself, so rows later added to that list appear after
        // notifyDataSetChanged.
        newsAdapter = new NewsAdapter(activityContext, newsList, 0, ExchangeColumnBean.exchangeNewColumn(column));
        lvHomePoliticalDetailNewlist.setAdapter(newsAdapter);
        lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
        // isFirst is set before the first request so that its response replaces the list and
        // extracts topArticle instead of appending.
        isFirst = true;
        loadNewsList();
        //设置 webviw不可长按
        webviewPoliticalDetailDesBottom.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //设置webview不可跳转链接
        webviewPoliticalDetailDesBottom.setWebViewClient(new BaseWebViewClient(activityContext) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause, playback is released only when a video is actually playing; onDestroy releases
        // it unconditionally.
        if (newsAdapter != null) {
            if (newsAdapter.isVideoPlaying()) {
                newsAdapter.releaseVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsAdapter != null) {
            newsAdapter.releaseVideo();
        }
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
            videoPlayer = null;
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Resetting both cursor values makes the next request start again from the top of the
        // column.
        lastFileId = 0;
        listOffset = 0;
        loadNewsList();
    }

    @Override
    public void onMyGetBootom() {
        loadNewsList();
    }

    /**
     * Requests one page for the column with the current cursor. onSuccess wraps the response's
     * list string in the map shape ColumnHelper reads and builds rows from it. It then replaces or
     * appends rows, advances the cursor and hides the progress bar.
     */
    private void loadNewsList() {
        RequestManager.getInstance().getPagedList(String.valueOf(column.columnID),
                lastFileId, listOffset, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
                        contentInitProgressbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(String result) {
                        HashMap<String, Object> map = new HashMap<>();
                        try {
                            // A response without a list key, or one that fails to parse, leaves
                            // map empty. The error is only logged, and the code below still runs
                            // with whatever rows ColumnHelper builds from that map.
                            if (!StringUtils.isEmpty(result) && result.contains("list")) {
                                JSONObject jsonObj = new JSONObject(result);
                                String articles = jsonObj.getString("list");
                                if (!StringUtils.isEmpty(articles)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", articles);
                                }
                            }
                        } catch (Exception e) {
                            Logger.info(simpleClassName,
                                    simpleClassName + "-loadNewsListData-e-" + e.toString());
                        }
                        ArrayList<HashMap<String, String>> dataListsTemp = ColumnHelper
                                .buildColumnArticleList(map, 0);

                        if (dataListsTemp.size() > 0) {
                            // On a first load or refresh, row 0 becomes topArticle and rows 1
                            // onward replace newsList; later pages append every row. For example,
                            // a first page of 10 rows leaves 9 rows in newsList.
                            if (isRefresh || isFirst) {
                                newsList.clear();
                                topArticle = dataListsTemp.get(0);
                                for (int i = 1; i < dataListsTemp.size(); i++) {
                                    newsList.add(dataListsTemp.get(i));
                                }
                                newsAdapter.setDataList(newsList);
                                newsAdapter.notifyDataSetChanged();
                                tvPoliticalDetailDesTop.setText(topArticle.get("abstract"));
                            } else {
                                newsList.addAll(dataListsTemp);
                                newsAdapter.notifyDataSetChanged();
                            }
                            // listOffset counts the rows received, including topArticle. A first
                            // page of 10 gives 9 + 1 = 10, and a next page of 10 gives 19 + 1 =
                            // 20.
                            listOffset = newsList.size() + 1;
                            // lastFileId comes from the last row of this page. A row without
                            // fileID keeps the previous value, and a non-numeric fileID makes
                            // parseInt throw NumberFormatException.
                            HashMap<String, String> lastFileinfo = dataListsTemp.get(dataListsTemp.size() - 1);

                            if (lastFileinfo != null) {
                                if (lastFileinfo.containsKey("fileID")) {
                                    lastFileId = Integer.parseInt(lastFileinfo.get("fileID"));
                                }
                            }
                        } else if (isRefresh) {
                            newsList.clear();
                            newsAdapter.notifyDataSetChanged();
                        }
                        // 10 is the threshold used here: a page of 10 or more rows passes true to
                        // addFootViewForListView, and a shorter page passes false.
                        if (dataListsTemp.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }
                        lvHomePoliticalDetailNewlist.finishRefresh();
                        // Revealed on any successful response, even one that yields no rows.
                        llPoliticalView.setVisibility(View.VISIBLE);
                        contentInitProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        lvHomePoliticalDetailNewlist.finishRefresh();
                    }
                });
    }

    /**
     * Fetches the page behind topArticle's contentUrl and takes everything after the marker var
     * gArticleJson = up to the end of the body. That text is parsed as JSON, and its content field
     * is loaded as HTML into the WebView. Nothing is requested while topArticle is empty, which it
     * is until a list page has arrived.
     */
    private void loadDetailContent() {
        if (topArticle != null && topArticle.size() > 0) {
            RequestManager.getInstance().getSimple(topArticle.get("contentUrl"), new ResultCallback<String>() {
                @Override
                public void onStart() {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String result) {
                    // An empty body leaves contentLoaded false and the WebView as it was, so the
                    // next tap fetches again.
                    if (!StringUtils.isEmpty(result)) {
                        webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                        String match = "var gArticleJson = ";
                        String realResult = result.substring((result.indexOf(match) + match.length()), result.length());
                        Logger.info(simpleClassName,
                                simpleClassName + "showPoliticalDetailDes:real-result:" + realResult);
                        try {
                            JSONObject jsonObject = new JSONObject(realResult);
                            String htmlcontent = jsonObject.getString("content");
                            Logger.info(simpleClassName,
                                    simpleClassName + "showPoliticalDetailDes:htmlcontent:" + htmlcontent);
                            // The charset travels in the MIME type string, so the HTML is decoded
                            // as UTF-8.
                            webviewPoliticalDetailDesBottom.loadData(htmlcontent, "text/html; charset=UTF-8", null);
                            contentLoaded = true;
                        } catch (Exception e) {
                            contentLoaded = false;
                        }
                    }
                    contentInitProgressbar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String errorMsg) {
                    contentLoaded = false;
                    contentInitProgressbar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        applyOrientation(isPortrait);
    }

    /**
     * Acts only while the adapter holds a player. In landscape it detaches that player from its
     * list row, keeps it in videoPlayer and shows it alone in video_layout in full mode with
     * gestures on. In portrait it empties video_layout, returns videoPlayer to the adapter and
     * restores the list containers in small mode with gestures off.
     */
    private void applyOrientation(boolean portrait) {
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (portrait) {
                // The child-count check skips the swap when the player was never moved out, for
                // example when rotation events arrive while already in portrait.
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(videoPlayer);
                }
            } else {
                AliyunVodPlayerView aliPlayer = newsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) aliPlayer.getParent();
                // removeAllViews on the parent drops every child of that row, not only the player.
                parent.removeAllViews();
                videoPlayer = aliPlayer;
                video_layout.removeAllViews();
                video_layout.addView(aliPlayer);
            }
            frame_layout.setVisibility(portrait ? View.VISIBLE : View.GONE);
            relative_layout.setVisibility(portrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(portrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode((portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full));
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshLayout();
            newsAdapter.getPlayerView().setOpenGesture(!portrait);
        }
        // These steps run a second time. In landscape the player's parent is now video_layout, so
        // the player is removed and added back there. In portrait video_layout is already empty,
        // so only the visibility and mode calls repeat.
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (portrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    newsAdapter.setPlayerView(videoPlayer);
                }
            } else {
                AliyunVodPlayerView aliPlayer = newsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) aliPlayer.getParent();
                parent.removeAllViews();
                videoPlayer = aliPlayer;
                video_layout.removeAllViews();
                video_layout.addView(aliPlayer);
            }
            frame_layout.setVisibility(portrait ? View.VISIBLE : View.GONE);
            relative_layout.setVisibility(portrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(portrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode((portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full));
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshLayout();
            newsAdapter.getPlayerView().setOpenGesture(!portrait);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape the back key only requests portrait and is consumed, so the page can be
            // left with back only from portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //强制为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                // 是竖屏的话直接退出
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击事件
    @OnClick({R.id.img_special_back, R.id.tv_show_political_about_newslit, R.id.tv_show_political_detail_des})
    public void onClick(View view) {
        // The list tab shows the list, hides the WebView and any progress bar a description fetch
        // may have shown, and swaps the tab styles. The description tab does the reverse and
        // fetches the description until one fetch has succeeded.
        switch (view.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            case R.id.tv_show_political_about_newslit:
                lvHomePoliticalDetailNewlist.setVisibility(View.VISIBLE);
                webviewPoliticalDetailDesBottom.setVisibility(View.GONE);
                tvShowPoliticalAboutNewslit.setSelected(true);
                tvShowPoliticalDetailDes.setSelected(false);
                contentInitProgressbar.setVisibility(View.GONE);
                tvShowPoliticalAboutNewslit.setBackgroundDrawable(selectedBackground);
                tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.white));
                tvShowPoliticalDetailDes.setBackgroundDrawable(unselectedBackground);
                tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));
                break;
            case R.id.tv_show_political_detail_des:
                tvShowPoliticalAboutNewslit.setSelected(false);
                tvShowPoliticalDetailDes.setSelected(true);
                lvHomePoliticalDetailNewlist.setVisibility(View.GONE);
                webviewPoliticalDetailDesBottom.setVisibility(View.VISIBLE);
                tvShowPoliticalDetailDes.setBackgroundDrawable(selectedBackground);
                tvShowPoliticalDetailDes.setTextColor(getResources().getColor(R.color.white));
                tvShowPoliticalAboutNewslit.setBackgroundDrawable(unselectedBackground);
                tvShowPoliticalAboutNewslit.setTextColor(getResources().getColor(R.color.selector_home_political_btn_textcolor));
                // With no topArticle yet, the WebView is shown empty and nothing is requested.
                if (!contentLoaded)
                    loadDetailContent();
                break;
        }
    }
}
