package com.galvovex.zhangshanglh.newsdetail;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.base.BaseDetailView;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailParam;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.wxapi.PayUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by LinkNewsDetailActivity.initView and stopped in its onDestroy, so it lives exactly as
 * long as the detail page; it holds no state of its own.
 */
public class LinkAndAdvDetailService extends Service{

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START_NOT_STICKY keeps the system from recreating the service after killing it, since only
     * the activity's own start call should bring it up.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        Logger.info("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Endpoint that priseOperator posts praise events to.
     */
    private static String getEventUrl(){
        return "https://h5.mediahub.example/api/event";
    }

    /**
     * Builds the body of a praise request: sid comes from the post_sid string resource, id is the
     * article id, and type and eventType are fixed at "0" and "2".
     */
    private static HashMap buildPriseParams(String newsID){
        HashMap priseMap = new HashMap<String,String>();
        priseMap.put("sid",ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id",newsID);
        priseMap.put("type","0");
        priseMap.put("eventType","2");
        return priseMap;
    }

    /**
     * Article detail page for link articles (type 4) and adverts (type 8); it implements
     * BaseDetailView so NewsDetailPresenter can push counts and errors back, and PayCallback so
     * payments started from the page can report their result.
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements BaseDetailView, View.OnTouchListener, PayCallback {

        @Bind(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.nf_progress_bar)
        AVLoadingIndicatorView nfProgressBar;

        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.iv_error)
        ImageView errorIv;


        @Bind(R.id.layout_praise)
        public LinearLayout layoutPraise;

        private ArrayList<Object> singletons = new ArrayList<Object>();
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;


        /**
         * Local praise state; set from PraiseManager in initData and after a praise request, and
         * it blocks the praise click once true.
         */
        private boolean isPraised = false;
        private String leftImageUrl;
        /**
         * Counts passed in by the caller, shown until getArticleStatCount replaces them with
         * server values.
         */
        private int praiseCount = 0;
        private int commentCount = 0;
        /**
         * 1 hides the comment button and comment count in initView; any other value shows them.
         */
        private int discussClosed = 0;
        private boolean isFirstLoadUrl = true; // 第一次加载URL

        private String newsId = "0";
        private String newsUrl;
        private String newsTitle;
        private String newsAbstract;

        /**
         * isLoadSuccess is set on the first onPageFinished unless isLoadFailed was set before it,
         * and both are reset only by the retry click on the error layout.
         */
        private boolean isLoadSuccess = false;  //加载是否成功
        private boolean isLoadFailed = false;  //加载是否失败

        private ThemeData themeData;

        /**
         * Column name sent with every analytics and share call for this article.
         */
        public String columnFullName;
        public String articleType;
        /**
         * Theme colour chosen in initView and used to tint counts, icons and the loading
         * indicator.
         */
        public int dialogColor;
        public boolean isLoginReturn = false; //是否授权返回

        @Bind(R.id.v_link_and_adv_detail_content )
        public View vLinkAndAdvDetailContent;

        public static final String CommonArticleType = "63";
        public static final String ActivityArticleType = "64";
        public static final String FoodArticleType = "65";
        public static final String VoteArticleType = "69";   //投票
        public static final String ScoreArticleType = "70";   //评分

        private NewsDetailPresenter detailPresenter;

        public static int fontSizeZoomRange = 5;

        /**
         * The application context is cast to ThemeData, so themeData is the one app-wide theme
         * object, and any change made to it here is seen by the whole app.
         */
        public LinkNewsDetailActivity() {
            themeData = (ThemeData) ReaderApplication.applicationContext;;
        }
        protected boolean isStatusBarTranslucent() {
            return true;
        }

        /**
         * The theme must be set before super inflates the layout, or the views would be built with
         * the previous theme.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);

            StatusBarUtil.setTransparentStatusBar(this);
            StatusBarUtil.setStatusBarDefault(this);

            // The content view is padded down by the system status bar height so it does not sit
            // under the transparent status bar; if the platform has no such dimension the
            // identifier is 0 and no padding is added.
            int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(statusBarHeightResId > 0) {
                DensityUtil2.setTopPadding(vLinkAndAdvDetailContent,getResources().getDimensionPixelSize(statusBarHeightResId));
            }
        }

        /**
         * Sets up the bottom bar visibility, the WebView clients and the tinted icons; the click
         * handlers and showError rely on the views and on dialogColor set here.
         */
        @Override
        protected void initView() {
            super.initView();
            setSwipeBackEnable(false);
            startService(new Intent(this, LinkAndAdvDetailService.class));
            // Comment controls: a closed discussion hides both, otherwise the count is shown only
            // when the isShowDiscussCount resource is "1".
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // Adverts (article type "8") get no praise or comment controls, overriding the choice
            // just made above.
            if ("8".equalsIgnoreCase(articleType)) {
                layoutPraise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                layoutPraise.setVisibility(View.VISIBLE);
            }


            // Registered here and unregistered in onDestroy, so getData receives NewsDetailParam
            // events only while the page exists.
            EventBus.getDefault().register(this);
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebChromeClient(new FileChooserChromeClient(this) {

                // The int overload only switches the status bar colour; the indicator is hidden at
                // 100 percent and shown at every lower value.
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);

                    setLoading(i);
                    if(i==100){
                        setLoading(false);
                    }else{
                        setLoading(true);
                    }
                }


            });
            webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {


                // Every error shows the error layout, but only codes -6, -8 and -2 set
                // isLoadFailed; for any other code the following onPageFinished still marks the
                // load a success and shows the content again.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showError();
                    if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                        isLoadFailed = true;
                    }
                    Logger.warn("onReceivedError1 ", errorCode+" : "+failingUrl);
                }


                // The first finish without a recorded failure sets isLoadSuccess, and from then on
                // every later finish shows the content and bottom bar; after a failure each finish
                // shows the error layout. The display analytics are sent on every finish, whatever
                // the outcome.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if(!isLoadSuccess&&!isLoadFailed){
                        isLoadSuccess = true;
                    }
                    try {
                        if (isLoadSuccess) {
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        } else {
                            showError();
                        }

                    } catch (Exception e) {
                        ;
                    }
                    commitDataShowAnalysis(columnFullName, "" + newsId);
                }


                // Consumes every URL (returns true) except anchors of hit types other than anchor,
                // image anchor and unknown, which fall back to the WebView. File links open in an
                // outside viewer, http(s) links are routed by isFirstLoadUrl, and two special
                // schemes start login and payment flows.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    super.shouldOverrideUrlLoading(view, s);
                    Logger.warn("shouldOverrideUrlLoading", "LinkAndAd : " +   s);
                    if (StringUtils.isBlank(s)) {
                        return true;
                    }
                    // A URL whose extension is a common file type is handed to the system with
                    // ACTION_VIEW; if no app can open it the exception is only printed and nothing
                    // loads.
                    if (!StringUtils.isBlank(s) && CommonUtil.isCommonFileSuffix(CommonUtil.getFileExtension(s))) {
                        Uri uri = Uri.parse(s);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else if (!StringUtils.isBlank(s) && (s.startsWith("http") || s.startsWith("https"))) {//加载webview
                        {
                            // After a user touch (see onTouch), a link carrying xky_newpage=0
                            // replaces the current page, and other links are routed by what was
                            // tapped.
                            if (!isFirstLoadUrl) {
                                isLoginReturn = false;
                                if (s.contains("xky_newpage=0")) {
                                    webView.loadUrl(s, WebHeaderUtils.getHeaders(webView.getUrl()));
                                } else {
                                    WebView.HitTestResult hit = view.getHitTestResult();
                                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName
                                            + "-BaseFragment-hit-" + hit);
                                    if (hit != null) {
                                        int hitType = hit.getType();
                                        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName
                                                + "-BaseFragment-hitType-" + hitType);
                                        // A tapped link or linked image opens in a new
                                        // LinkWebViewActivity with the article title, instead of
                                        // replacing the article page.
                                        if ((hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                                                hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                                            if (!StringUtils.isBlank(s) && (s.startsWith("http://") || s.startsWith("https://"))) {
                                                Intent intent = new Intent(LinkNewsDetailActivity.this, LinkWebViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", s);
                                                bundle.putString("title", newsTitle);
                                                intent.putExtras(bundle);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }

                                            return true;

                                        } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                            view.loadUrl(s, WebHeaderUtils.getHeaders(view.getUrl()));
                                            return true;
                                        }
                                        return false;
                                    } else {
                                        view.loadUrl(s, WebHeaderUtils.getHeaders(view.getUrl()));
                                        return true;
                                    }
                                }
                            } else {
                                Account account = getAccountInfo();
                                if (account != null) {
                                    if (!s.contains("?")) {
                                        s += "?";
                                    }
                                    s += "&uid=" + account.getUid();
                                }
                                webView.loadUrl(s, WebHeaderUtils.getHeaders(webView.getUrl()));
                            }
                        }
                    }else if (s.toLowerCase().startsWith("checkuserlogin"))  {
                        if (getAccountInfo() == null) {
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(activityContext, NewLoginActivity.class);
                            Bundle mbundle = new Bundle();
                            mbundle.putBoolean("isdetail", true);
                            intent.putExtras(mbundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                        }else {
                            // A logged-in account with uType above 0 and no mobile number is sent
                            // to phone binding when the isMustBingPhone resource is "1", but the
                            // account is still synced to the page afterwards.
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle mbundle = new Bundle();
                                mbundle.putBoolean("isBingPhone", true);
                                mbundle.putBoolean("isChangePhone", false);
                                intent.putExtras(mbundle);
                                intent.setClass(activityContext,
                                        NewRegisterActivity2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            }
                            isFirstLoadUrl = true;
                            isLoginReturn = true;
                            syncUserInfoToWeb();
                        }
                        Logger.warn("shouldOverrideUrlLoading", "LinkAndAd -1-: " +   s);

                    } else if(s.contains("goappreciate://")) {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }
                        PayUtils payUtils = new PayUtils(LinkNewsDetailActivity.this,findViewById(R.id.linkandadvdetail_ll) , LinkNewsDetailActivity.this);
                        payUtils.handlePayUrl(s);
                    }
                    return true;
                }

            });
            mLayoutNewDetal.addView(webView);

            // With grey mode 0 and no custom colour, the shared theme is switched to 2, so it
            // takes the default theme colour branch below.
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            // Mode 1 gives grey, mode 0 parses themeColor (for example "#FF0000"), and every other
            // value gives the theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }

            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            // Each of the four bar buttons gets a state drawable made from its plain icon and a
            // copy tinted with dialogColor, and the tinted copy is passed for the remaining three
            // states.
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            Drawable colorDrawable = BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable, drawable, drawable);
            commontBtn.setBackgroundDrawable(colorDrawable);
            Bitmap plabit1 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
            plabit1 = BitmapUtils.tintBitmap(plabit1, dialogColor);
            drawable = new BitmapDrawable(plabit1);
            Drawable colorDrawable1 = BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawable, drawable, drawable);
            praiseBtn.setBackgroundDrawable(colorDrawable1);
            Bitmap plabit2 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit2 = BitmapUtils.tintBitmap(plabit2, dialogColor);
            drawable = new BitmapDrawable(plabit2);
            Drawable colorDrawable2 = BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable);
            shareBtn.setBackgroundDrawable(colorDrawable2);
            Bitmap plabit3 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
            plabit3 = BitmapUtils.tintBitmap(plabit3, dialogColor);
            drawable = new BitmapDrawable(plabit3);
            Drawable colorDrawable3 = BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), drawable, drawable, drawable);
            collectBtn.setBackgroundDrawable(colorDrawable3);
        }

        /**
         * Hides the WebView and its container and shows the retry layout; in grey theme mode the
         * error image is drawn with saturation 0, which makes it greyscale.
         */
        public void showError(){
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray==1){
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);  //设置饱和度
                ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(cmcf);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }
        @Override
        protected String getTitleText() {
            return null;
        }

        @Override
        protected boolean hasToolbar() {
            return true;
        }

        /**
         * If a login or phone-binding screen was opened from the page, the account is pushed to
         * the page once on return and the flag is cleared.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (isLoginReturn) {
                syncUserInfoToWeb();
                isLoginReturn = false;
            }

            webView.onResume();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Restores the favourite and praise buttons from the local managers before loading. For
         * example, countPraise 5 with a stored praise shows "6", because the passed count is taken
         * not to include this user's praise yet.
         */
        @Override
        protected void initData() {
            setLoading(true);
            boolean isCollect = CollectManager.getInstance().isCollected(newsId + "");
            showCollectBtn(isCollect);
            isPraised = PraiseManager.getInstance().isPraised(newsId + "");
            showPriseBtn(isPraised);
            praiseNumTV.setText(isPraised ? (praiseCount + 1) + "" : praiseCount + "");
            // The reward behaviour is sent only when newsId is an integer; a magic window id that
            // is not numeric fails parsing and is skipped.
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    commitJifenUserBehavior(Integer.parseInt(newsId));
                } catch (Exception e) {
                }
            }

            recordReadHistory();  //记录点击的阅读标记
            loadData();
            // A comment count of 0 leaves the layout's default text in place.
            if (this.commentCount > 0) {
                commentNumTV.setText(commentCount + "");
            }
        }

        /**
         * Called by the presenter with server counts, which overwrite the counts from the
         * arguments and the local +1.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean != null) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_ad;
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        /**
         * Copies the article fields from the launch bundle and builds newsUrl. Only types 8 and 4
         * get a URL, and articleType must parse as an integer here; a missing value, an empty
         * value or the text "null" becomes 4 first.
         */
        @Override
        protected void readArguments(Bundle arguments) {
            if (arguments != null) {
                this.praiseCount = arguments.getInt("countPraise");
                this.commentCount = arguments.getInt("countComment");
                this.newsTitle = arguments.getString("news_title");
                this.newsAbstract = arguments.getString("news_abstract");
                this.newsId = arguments.getInt("news_id") + "";
                this.leftImageUrl = arguments.getString("leftImageUrl");
                this.discussClosed = arguments.getInt("discussClosed");
                this.articleType = arguments.getString("article_type");
                this.columnFullName = arguments.getString("columnFullName");
                if (articleType == null || "".equals(articleType) || articleType.equalsIgnoreCase("null")) {
                    this.articleType = String.valueOf(4);
                }
                // A non-empty magic window id replaces the numeric news id, both in the URL and in
                // all later calls.
                String clickID = arguments.getString("magic_window_id");
                if (clickID != null && !clickID.equalsIgnoreCase("null") && clickID.length() > 0) {
                    this.newsId = clickID;
                }
                if(8 == Integer.parseInt(articleType)){//如果是广告
                    newsUrl = "https://h5.mediahub.example/api/".replace("api/","") + "adv_detail?newsid=" + newsId + "_" + this.getResources().getString(R.string.post_sid);
                }else if(4 == Integer.parseInt(articleType)) {//如果是链接
                    // The link URL also carries the device id and uid taken from the request
                    // headers, so it is built once from whatever those headers hold at this
                    // moment.
                    if (newsUrl == null || newsUrl.equals("")) {
                        HashMap<String, String> deviceIdUid = ApiRequestHelper.getRequestHeaders();
                        newsUrl = "https://h5.mediahub.example/api/".replace("api/","") + "link_detail?newsid=" + newsId + "_" + this.getResources().getString(R.string.post_sid)
                                + "&xky_deviceid=" + deviceIdUid.get("deviceID") + "&uid=" + deviceIdUid.get("uid");
                    }
                }
                isFirstLoadUrl = true;
                Logger.warn("newsUrl","" + newsUrl);
            }
        }

        @Override
        protected boolean isFullScreen() {
            return false;
        }

        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void rightMoveEvent() {

        }

        /**
         * Every button is debounced by ViewUtil.isFastClick, so a second tap in quick succession
         * does nothing.
         */
        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lldetail_back: //返回
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                case R.id.img_btn_detail_collect: //收藏

                    if (ViewUtil.isFastClick()) {
                        return;
                    }

                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:  //取消收藏
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise: //赞
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    // Praise is sent only while not praised; the separate praised button calls
                    // priseOperator(false), which only shows a message.
                    if (!isPraised)
                        priseOperator(true);
                    break;
                case R.id.img_detail_praise_cancle: //取消赞
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_btn_comment_publish: //评论
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer: //评论
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_detail_share: //分享
                    if (ViewUtil.isFastClick()) {
                        return;
                    }

                    shareShow();
                    break;
                // Retry clears both load flags so that the next onPageFinished can mark success
                // again, then reloads.
                case R.id.layout_error: //点击加载
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    isLoadFailed = false;
                    isLoadSuccess = false;
                    setLoading(true);
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
            }
        }


        /**
         * The presenter is created on the first call only, so article counts are requested once
         * while retries just reload the page; newsUrl is null for article types other than 4 and
         * 8.
         */
        public void loadData() {
            if (detailPresenter == null) {
                detailPresenter = new NewsDetailPresenter();
                detailPresenter.setView(this);
                //文章点赞和评论数
                detailPresenter.loadArticleStat(newsId);

            }
            webView.loadUrl(newsUrl,WebHeaderUtils.getHeaders(webView.getUrl()));

        }

        /**
         * The indicator is recoloured on every call, so it follows dialogColor from whenever it
         * was last set.
         */
        @Override
        public void setLoading(boolean isLoading) {
            nfProgressBar.setIndicatorColor(dialogColor);

            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        /**
         * From 10 percent progress the status bar turns white, and below that it returns to the
         * default.
         */
        public void setLoading(int newProgress) {
            if(newProgress>=10) {
                StatusBarUtil.setStatusBarColor(this,R.color.white);
            }else{
                StatusBarUtil.setStatusBarDefault(this);
            }
        }

        /**
         * Presenter error callback: toggles only the retry layout and leaves the WebView as it is.
         */
        @Override
        public void showError(boolean isPopShow, Throwable throwable) {
            layoutError.setVisibility(isPopShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean isShowContent) {
            mLayoutNewDetal.setVisibility(isShowContent ? View.VISIBLE : View.GONE);
        }

        @Override
        public void refreshView(Object object) {
        }

        public void onItemClick(View view) {

        }


        @Override
        public void showToast(String message) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), message);
        }

        /**
         * Sends a guest to login (checked through readApp.isLogins), an account that must bind a
         * phone to phone binding, and everyone else to CommentActivity with isInput choosing
         * compose or view. Numeric fields that fail to parse are simply left out of the bundle.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent commentIntentViewer = new Intent();
            Bundle bundleVier = new Bundle();

            if (!this.readApp.isLogins) {
                commentIntentViewer.setClass(activityContext, NewLoginActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putBoolean("isdetail", true);
                mbundle.putBoolean("isRedirectLogin", true);
                commentIntentViewer.putExtras(mbundle);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
            } else {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle mbundle = new Bundle();
                    mbundle.putBoolean("isBingPhone", true);
                    mbundle.putBoolean("isChangePhone", false);
                    commentIntentViewer.putExtras(mbundle);
                    commentIntentViewer.setClass(activityContext,
                            NewRegisterActivity2.class);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    commentIntentViewer.setClass(activityContext, CommentActivity.class);
                    bundleVier.putBoolean("isInput", isInput);
                    if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                        try {
                            bundleVier.putInt("newsid", Integer.parseInt(newsId));
                        } catch (Exception e) {
                        }
                    }
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putString("columnFullName", columnFullName);
                    try {
                        bundleVier.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e) {
                    }
                    commentIntentViewer.putExtras(bundleVier);
                }
            }
            commentIntentViewer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(commentIntentViewer);
        }

        /**
         * The favourite analytics event is sent even when saving fails. A failed removal keeps the
         * button in the favourite state, because showCollectBtn receives the negated result.
         */
        public void collectOperator(boolean isCollect) {

            if (isCollect) {
                boolean isSuccess = CollectManager.getInstance().saveCollect(newsTitle, leftImageUrl, newsId + "", articleType);
                showCollectBtn(isSuccess);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_cancle));

                DataAnalysisService.getInstance()
                        .onArticleCollected(columnFullName, newsId + "");

            } else {
                boolean isSuccess = CollectManager.getInstance().removeCollect(newsId + "");
                showCollectBtn(!isSuccess);

                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));

            }
        }

        /**
         * Swaps the two favourite buttons and tints the favourite-state icon with the current
         * dialogColor.
         */
        public void showCollectBtn(boolean isCollected) {
            collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Praises through the event endpoint. On success the count is read from countPraise in the
         * reply, and an empty or unparsable reply increments the local count instead; only a
         * parsed reply also sends the like analytics.
         */
        public void priseOperator(boolean isPrise) {

            if (isPrise) {

                RequestManager.getInstance()
                        .requestMapRaw(getEventUrl(), buildPriseParams(newsId + ""),
                                new ResultCallback<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        Logger.info("AAA", "prise-onSuccess:" + result);

                                        isPraised = PraiseManager.getInstance().savePraise(
                                                newsId + "");
                                        showPriseBtn(isPraised);
                                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                                getResources().getString(R.string.prise_sucess));
                                        if (result == null || result.equals("")) {
                                            praiseNumTV.setText(++praiseCount + "");
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObj = new JSONObject(result);
                                            int countP = jsonObj.getInt("countPraise");
                                            praiseNumTV.setText(countP + "");

                                            DataAnalysisService.getInstance()
                                                    .onArticleLike(columnFullName, newsId + "");

                                        } catch (JSONException e) {
                                            praiseNumTV.setText(++praiseCount
                                                    + "");
                                        }

                                    }

                                    // A failed request stores the praise locally and shows the
                                    // same success message and +1 count as an empty reply.
                                    @Override
                                    public void onFailure(String result) {
                                        Logger.info(
                                                BaseAppCompatActivity.simpleClassName,
                                                BaseAppCompatActivity.simpleClassName
                                                        + "-dealPrise-onFail:"
                                                        + result);

                                        isPraised = PraiseManager.getInstance().savePraise(
                                                newsId + "");
                                        showPriseBtn(isPraised);
                                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                                getResources().getString(R.string.prise_sucess));
                                        praiseNumTV.setText(++praiseCount
                                                + "");

                                    }
                                });

            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
            }
        }

        /**
         * Same swap as showCollectBtn, for the praise pair; the parameter holds the praised state.
         */
        public void showPriseBtn(boolean isCollect) {
            praiseBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            praiseCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Shares only article types 8 and 4, since any other type leaves shareUrl empty and
         * nothing is shared. Sharing also needs a title, which falls back to the loaded page's
         * title.
         */
        public void shareShow() {
            String shareUrl = "";
            if(8 == Integer.parseInt(articleType)){//如果是广告
                shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/adv_detail?newsid=" + newsId + "_" + this.getResources().getString(R.string.post_sid);
            }else if(4 == Integer.parseInt(articleType)) {//如果是链接
                shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" + this.getResources().getString(R.string.post_sid);
            }

            if(null == newsTitle || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")){
                newsTitle = webView.getTitle();
            }
            if(!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(shareUrl)){
                ShareHelper.getInstance(this).setStatInfo(columnFullName, newsId + "", "0", "3");
                // With no abstract, the share text is built from the share_left_text, app_name and
                // share_right_text strings and kept for later shares.
                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
                }
                ShareHelper.getInstance(this).shareWebPage(newsAbstract, newsTitle, "", leftImageUrl, shareUrl, webView);
            }
        }

        /**
         * 记录阅读标记
         *
         */
        private void recordReadHistory() {
            // Skipped when read marks are turned off or when newsId is missing or not numeric.
            if (!ReadStatusHelper.isReadMarkEnabled(this.activityContext)) {
                return;
            }

            if (newsId == null || newsId.equalsIgnoreCase("null") || "".equals(newsId)) {
                return;
            }

            try {
                ReadStatusHelper.markNewsRead(this.activityContext, Integer.parseInt(newsId));
            } catch (Exception ignored) {
            }
        }


        /**
         * On each NewsDetailParam event, runs only the phone-binding check; the event's contents
         * are not read.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailParam detailMessageEvent) {

            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle mbundle = new Bundle();
                mbundle.putBoolean("isBingPhone", true);
                mbundle.putBoolean("isChangePhone", false);
                intent.putExtras(mbundle);
                intent.setClass(activityContext,
                        NewRegisterActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }
        }
        /**
         * Sets userID to the uid as text, then on the UI thread posts the account and the stored
         * password to the page script. It does nothing when no one is logged in, when the WebView
         * is gone, or when the current page fails isNewsHost.
         */
        private void syncUserInfoToWeb() {
            Account account = getAccountInfo();
            if (account != null) {
                account.userID = "" + account.getUid();
            }
            if (account != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared here as well as in onResume, so a sync started from the
                        // checkuserlogin URL does not run again when the activity resumes.
                        isLoginReturn = false;
                        if (webView == null || !isNewsHost(webView.getUrl())) {
                            return;
                        }
                        String uid_pwd = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "0");
                        Logger.info("newsdetail runOnUiThread:", "javascript: postUserInfo(...)");
                        webView.loadUrl(WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, uid_pwd)), WebHeaderUtils.getHeaders(webView.getUrl()));
                    }
                });
            }
        }
        /**
         * Blank URLs on either side never match, so no account data is posted before newsUrl
         * exists.
         */
        private boolean isNewsHost(String url) {
            if (StringUtils.isBlank(url) || StringUtils.isBlank(newsUrl)) {
                return false;
            }
            // a page of the article's site, and not over plain http when that site is https
            return WebHeaderUtils.isPageOfSite(url, newsUrl);
        }
        //注销分发器绑定
        @Override
        protected void onDestroy() {
            // The WebView is detached from its container before destroy, and the field is nulled
            // so the later null checks in onTouch, payCallback and syncUserInfoToWeb skip it.
            super.onDestroy();
            if (mLayoutNewDetal != null) {
                mLayoutNewDetal.removeView(webView);
            }
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            commitDataBackAnalysis(columnFullName, newsId + "");
            EventBus.getDefault().unregister(this);
            // Ends the service started in initView.
            stopService(new Intent(this, LinkAndAdvDetailService.class));

        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        /**
         * The first touch-down marks later navigations as user-driven for
         * shouldOverrideUrlLoading. Returning false lets the WebView still handle the touch.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (webView != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isFirstLoadUrl = false; //手动点击屏幕时 isFirstLoadUrl 改为 false
                    Logger.warn("onTouch","isFirstLoadUrl: "+isFirstLoadUrl);

                }
            }
            return false;
        }

        /**
         * 点赞支付回调
         */
        @Override
        public void payCallback(boolean paySuccess,String result) {
            Logger.warn("newsdetail onWxPayResult:",result);
            // Only successful payments are reported to the page, with the result placed inside a
            // single-quoted JavaScript string passed to appreciateResult.
            if (webView != null && paySuccess) {
                webView.loadUrl("javascript: appreciateResult('" + result + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
            }
        }
    }
}
