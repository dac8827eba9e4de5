package com.galvovex.zhangshanglh.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.WebViewBaseActivity;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.comment.view.CommentCommitView;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.jifenMall.MallUrlPresenter;
import com.galvovex.zhangshanglh.jifenMall.MallView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailParam;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.share.ShareManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.SoftKeyboard;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带获取邀请码的h5
 */
public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements MallView, CommentCommitView {
    @Bind(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;//关闭
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;//网页容器
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;//加载进度条
    // 点赞相关控件
    @Bind(R.id.img_detail_praise)
    public ImageButton praiseBtn;//点赞按钮
    @Bind(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;//取消点赞按钮
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;

    // 分享相关控件
    @Bind(R.id.img_btn_detail_share)
    public ImageButton shareBtn;//分享按钮

    // 收藏相关控件
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;//收藏按钮
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;//取消收藏按钮

    @Bind(R.id.ll_loading_view_error)
    LinearLayout layoutError;//加载失败


    @Bind(R.id.img_error)
    ImageView errorIv;//错误图
    @Bind(R.id.content_botom)
    LinearLayout content_botom;


    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @Bind(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    /**
     * Local praise state. initData reads it from PraiseManager, and a praise request sets it again
     * after success or failure; the praise click does nothing while it is true.
     */
    private boolean isPraised = false;
    /**
     * Starts from the "countPraise" extra. initData shows it plus one when this device has already
     * praised, and a praise response without a usable count increments it.
     */
    private int praiseCount = 0;
    /**
     * Set by the first onPageFinished that comes with no earlier error, and cleared again only by
     * the retry click.
     */
    private boolean isPageLoaded = false;
    /**
     * Set by onReceivedError so that the next onPageFinished does not mark the page as loaded; the
     * retry click clears it.
     */
    private boolean isLoadError = false;
    private String columnName;
    private String webUrl;
    /**
     * Created only when the "isMall" extra is true; getMalllUrlInfo returns early while it is
     * null.
     */
    private MallUrlPresenter mallUrlPresenter;
    private boolean isMall = false;
    /**
     * inviteCode is filled from the account in sendUserInfoToWeb, with null or "null" turned into
     * an empty string before it goes to the page script.
     */
    String inviteCode, newsTitle;
    int newsId;
    String articleType;
    private String linkUrl;
    private String newsAbstract;
    private String leftImageUrl;
    /**
     * readArguments overwrites this with the "isInviteCode" extra, which may be null; a null value
     * fails the "1" test in initView, so the bottom bar is shown.
     */
    private String isInviteCode = "0";
    /**
     * A value of 1 makes initView hide the comment button and the comment count.
     */
    private int discussClosed = 0;
    private int countComment = 0;


    /**
     * Each flag is read from an int extra and defaults to 0; isAsk is checked first, so it wins
     * when both are 1.
     */
    private int isAsk, isAskPlus;
    /**
     * 0 means no question; commitAskPlusComment refuses to post unless this is above 0.
     */
    private int questionId;


    @Bind(R.id.ll_detail_bottom)
    View llDetailBottom;
    @Bind(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    @Bind(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    @Bind(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    @Bind(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @Bind(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;
    /**
     * 主题
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public String columnFullName;
    /**
     * Created only in the ask-plus branch of initView.
     */
    private SoftKeyboard commentInputHelper;
    /**
     * 评论Presenter
     */
    public CommitCommentPresenter commitCommentPresenterIml;
    /**
     * Assigned only inside the SDK-version check in initView; when that check fails it stays 0 and
     * every tint that uses it gets 0.
     */
    int themeColorValue;
    /**
     * Colour for the toolbar back and close icons; it follows the theme only when the
     * toolbar_icon_bg resource equals theme_color, and it is white in grey mode.
     */
    private int toolbarIconColor;
    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A themeGray of 0 means the theme colour comes from themeColor. With no colour set,
            // the mode is switched to 2 so that Color.parseColor is never given an empty string.
            // Example: themeGray 0 and themeColor "" become 2, and the theme_color resource is
            // used.
            if(themeData.themeGray==0&&StringUtils.isEmpty(themeData.themeColor)){
                themeData.themeGray= 2;
            }
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else {
                if(themeData.themeGray == 0){
                    themeColorValue = Color.parseColor(themeData.themeColor);
                }else {
                    themeColorValue = getResources().getColor(R.color.theme_color);
                }

            }
            // Compares resolved colour ints, not resource ids. If the app leaves toolbar_icon_bg
            // equal to theme_color, the icons take the runtime theme colour; otherwise they keep
            // their own resource colour.
            if(getResources().getColor(R.color.toolbar_icon_bg)==
                    getResources().getColor(R.color.theme_color)){
                toolbarIconColor=themeColorValue;
            }else{
                toolbarIconColor=getResources().getColor(R.color.toolbar_icon_bg);
            }
            if (themeData.themeGray == 1) {
                toolbarIconColor = getResources().getColor(R.color.white);
            }

            updateStatusBar();

        }
        // Invite-code pages show only the top toolbar; all other pages show the content bottom bar
        // and hide that toolbar.
        if ("1".equalsIgnoreCase(isInviteCode)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            // The comment count is visible only when the isShowDiscussCount string resource is
            // exactly "1"; any other value hides it with GONE.
            String isShowCommentCount = getResources().getString(R.string.isShowDiscussCount);
            if ("1".equals(isShowCommentCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        imgRightSubmit.setVisibility(View.VISIBLE);
        Drawable tintDrawable = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close),
                ColorStateList.valueOf(toolbarIconColor));
        imgRightSubmit.setImageDrawable(tintDrawable);
        // Three bottom-bar modes. isAsk and the default mode both show the normal detail bar.
        // Ask-plus shows its own bar, starting with the share icon and with the comment box
        // hidden; onPageFinished swaps these once the WebView has history.
        if (isAsk == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        } else if (isAskPlus == 1) {//异场景底部工具栏
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }
            if (editAskPlusDetailComment != null) {
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }
            // The comment presenter and the keyboard helper exist only in ask-plus mode, which is
            // the only mode whose bar holds the commit-comment button.
            commitCommentPresenterIml = new CommitCommentPresenter(this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            commentInputHelper = SoftKeyboard.forView(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }


        /***
         * 注册eventbus
         *
         */
        EventBus.getDefault().register(this);
        // Every navigation is routed through this client. Each shouldOverrideUrlLoading path
        // returns true, so the WebView never follows a link by itself; links are either turned
        // into native actions or loaded again with headers.
        webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // themeGray 2 leaves the progress tint unchanged, because only grey mode and
                // custom-colour mode set a tint here.
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));

                } else if (themeData.themeGray == 0) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));

                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }




            /**
             * 拦截H5加载信息
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The super result is not used; this override makes its own decision for every
                // URL.
                super.shouldOverrideUrlLoading(view, url);
                Logger.warn("shouldOverrideUrlLoading11111111111",url);
                int askPlusFlag = isAskPlus;
                // Keyword tests use contains on the whole URL, so branch order matters: a URL
                // holding both "userShare" and "sendCode" is handled only as a share.
                if (url.contains("userShare")) {

                    // The query parameters are parsed into a map. The code is stored on the saved
                    // account before any check on the share type, so the code is kept even when
                    // nothing is shared.
                    HashMap<String,String> paramsMap = StringUtils.parseUrlParams(url);

                    String type = MapUtils.getString(paramsMap, "type");
                    String code = MapUtils.getString(paramsMap, "code");
                    String imgUrl = MapUtils.getString(paramsMap, "imgUrl");
                    final Account account = getAccountInfo();
                    if (account != null) {
                        account.inviteCode = code;
                        String json = new Gson().toJson(account);
                        updateAccountInfo(json);
                    }
                    Logger.warn("contains-inviteImgUrl", imgUrl);
                    Logger.warn("contains", url + type);

                    // Sharing is skipped when type is null, empty or the text "null". Any other
                    // value must be numeric, because Integer.parseInt below throws on anything
                    // else.
                    if (null != type && !"".equals(type) && !type.equalsIgnoreCase("null")) {
                        String title = ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc);
                        String tittleNew = getResources().getString(R.string.app_name);
                        // share_code_desc is a format string that takes the app name and then the
                        // invite code, in that order.
                        title = String.format(title, tittleNew, code);

                        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        String url1 = "";
                        // The post_sid resource is sent twice, as "sid" in the path query and
                        // again as "sc", followed by app=1.
                        url1 = BaseUrlProvider.getInstance().getBaseUrl() + "/invitecode_share?code=" + code + "&sid=" + sid;
                        url1 =url1 + "&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
                        ShareManager.getInstance(HomeInviteCodeWebViewActivity.this)
                                .share("", title, "", imgUrl, url1, Integer.parseInt(type), webView);
                    }
                    return true;
                } else if (url.contains("checkUserLogin") || url.contains("checkuserlogin")) {
                    // Requires both the login flag and a saved account. With either missing, it
                    // opens login marked as coming from a detail page; otherwise it pushes the
                    // user id and invite code into the page.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        Intent intent = new Intent();
                        intent.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                activityContext.getResources().getString(R.string.please_login));
                    } else {
                        sendUserInfoToWeb();
                    }
                    return true;


                } else if (url.contains("webjifen")) {//该页面可为积分商城页
                    // Does not return here, so control falls through to the final return true and
                    // the URL itself is never loaded. The mall URL arrives later through
                    // getHomeMallUrl, and only when the mall presenter exists.
                    getMalllUrlInfo();
                } else if (url.contains("jifenrule")) {//该页面可为积分规则页
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The rule page is built from the base URL and post_sid and opened in
                    // HomeServiceWebViewActivity. The URL that the page asked for is not loaded.
                    bundle.putString("url", BaseUrlProvider.getInstance().getBaseUrl()
                            + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                    intent.putExtras(bundle);
                    intent.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("sendCode")) {
                    // The code is stored only when it is non-empty, so an empty "code" parameter
                    // leaves the account unchanged.
                    HashMap<String,String> paramsMap = StringUtils.parseUrlParams(url);
                    String code = MapUtils.getString(paramsMap, "code");
                    if (code != null && code.length() > 0) {
                        final Account account = getAccountInfo();
                        if (account != null) {
                            account.inviteCode = code;
                            String json = new Gson().toJson(account);
                            updateAccountInfo(json);
                        }
                    }
                    return true;
                } else if (url.contains("activateInvite")) {
                    // Asks UserScoreManager to refresh the user's data once the page reports an
                    // activated invite; nothing happens when there is no saved account.
                    final Account account = getAccountInfo();
                    if (account != null) {
                        UserScoreManager.getInstance().requestUserInfo("" + account.getUid());
                    }

                    return true;
                } else {
                    // Any other URL is loaded in this same WebView, with headers built from the
                    // URL that is currently shown.
                    webView.loadUrl(url,WebHeaderUtils.getHeaders(webView.getUrl()));
                }

                return true;
            }

            /**
             * 加载失败
             * @param webView
             * @param webResourceRequest
             * @param webResourceError
             */
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // The error view is shown at once. The flag then stops the following
                // onPageFinished from treating the page as loaded, unless a load had already
                // succeeded before.
                Logger.info(simpleClassName,simpleClassName +"-onReceivedError-");
                showError(true);
                isLoadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.warn("onPageFinished11111111111",url);
                //异场景 WebView前进/后退
                if (isAskPlus == 1) {//异场景底部工具栏
                    // A WebView with back history counts as being on an inner page, so the reply
                    // input and commit button are shown in place of share. At the root page,
                    // questionId is reset to 0, so replies are refused.
                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);

                        // 从问答详情页地址中取出qid
                        if (!StringUtils.isEmpty(url) && url.contains("askPlusColumnInfo?")) {
                            // Everything after "qid=" up to the end of the URL is taken as the id.
                            // Example: "...askPlusColumnInfo?qid=57" gives 57, while "qid=57&x=1"
                            // fails to parse and sets questionId to 0.
                            int i = url.indexOf("qid=");
                            String qid = url.substring(i + "qid=".length(), url.length());
                            if (!StringUtils.isEmpty(qid)) {
                                try {
                                    questionId = Integer.valueOf(qid);
                                } catch (Exception e) {
                                    questionId = 0;
                                }
                            }
                        } else {
                            questionId = 0;
                        }
                    } else {
                        questionId = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }

                    // Only ask-plus mode keeps currentUrl up to date, so a successful reply
                    // reloads the page that is open now.
                    currentUrl = url;
                    Logger.info(simpleClassName,simpleClassName +"-qid:" + questionId);
                }

                // The first clean finish latches isPageLoaded. After that, each finish hides the
                // error view, even one that comes after onReceivedError.
                if (!isPageLoaded && !isLoadError) {
                    isPageLoaded = true;
                }
                if (isPageLoaded) {
                    showError(false);
                } else {
                    showError(true);
                }
            }
        });

        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebviewActivity.addView(webView);
        // Tinted with the same icon colour as the close button. It goes back through the WebView
        // history and finishes the activity only when there is no history left.
        ImageView imgLeftNavagationBack=(ImageView) ButterKnife.findById(this, R.id.title_imgbtn_back);
        Drawable tintDrawablebak = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(toolbarIconColor));
        imgLeftNavagationBack.setImageDrawable(tintDrawablebak);
        imgLeftNavagationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        //底部设置评论、点赞、分享、收藏颜色
        commentNumTV.setTextColor(themeColorValue);
        praiseNumTV.setTextColor(themeColorValue);


        // Each button gets a state drawable made from the untinted icon and three copies of the
        // themed bitmap; the order of the states is set by BitmapUtils.createStateDrawable.
        Bitmap commentBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        commentBitmap = BitmapUtils.tintBitmap(commentBitmap, themeColorValue);
        Drawable commentPressIconDrawable = new BitmapDrawable(commentBitmap);
        // 选中状态图片
        commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(
                activityContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                commentPressIconDrawable,
                commentPressIconDrawable,
                commentPressIconDrawable
        ));

        Bitmap priseBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
        priseBitmap = BitmapUtils.tintBitmap(priseBitmap, themeColorValue);
        Drawable priseDrawable = new BitmapDrawable(priseBitmap);
        praiseBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(
                activityContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                priseDrawable,
                priseDrawable,
                priseDrawable
        ));

        Bitmap shareBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        shareBitmap = BitmapUtils.tintBitmap(shareBitmap, themeColorValue);
        Drawable shareDrawable = new BitmapDrawable(shareBitmap);
        shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(
                activityContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                shareDrawable,
                shareDrawable,
                shareDrawable
        ));

        Bitmap collectBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
        collectBitmap = BitmapUtils.tintBitmap(collectBitmap, themeColorValue);
        Drawable collectDrawable = new BitmapDrawable(collectBitmap);
        collectBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(
                activityContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),
                collectDrawable,
                collectDrawable,
                collectDrawable
        ));


    }
    /***
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.ll_loading_view_error, R.id.img_right_submit,
            R.id.lldetail_back, R.id.img_detail_praise,
            R.id.img_detail_praise_cancle, R.id.img_btn_comment_publish,
            R.id.img_btn_commont_viewer,
            // 转发相关
            R.id.img_btn_detail_share,
            R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle,
            R.id.img_askplus_detail_share,
            R.id.img_askplus_detail_commit_comment,
            R.id.img_askplus_detail_back,})
    public void onClick(View v) {
        // Most cases return early on a fast repeat click via ViewUtil.isFastClick; the close
        // button and the ask-plus commit button have no such guard.
        switch (v.getId()) {
            case R.id.img_btn_detail_collect://点击收藏
                if (ViewUtil.isFastClick()) {//快速点击
                    break;
                }
                //收藏文章|新闻，操作方法collectOperator，true表示要收藏
                collectOperator(true);

                break;
            case R.id.img_askplus_detail_share:
                //停止快速点击，则出发分享
                if (ViewUtil.isFastClick()) {
                    break;
                }
                shareShowAskPlus();
                break;
            case R.id.img_askplus_detail_commit_comment:
                commitAskPlusComment();
                break;
            case R.id.img_askplus_detail_back:
                if (ViewUtil.isFastClick()) {
                    break;
                }
                finish();
                break;
            case R.id.img_btn_detail_collect_cancle://触发取消收藏
                if (ViewUtil.isFastClick()) {
                    break;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share://触发分享
                if (ViewUtil.isFastClick()) {
                    break;
                }
                shareShow();
                break;
            case R.id.img_detail_praise://点赞
                // 点赞按钮：未点赞状态下，点击执行点赞操作
                if (ViewUtil.isFastClick()) {//快速点击
                    break;
                }
                // A second praise is blocked while isPraised is true, so a repeat request is not
                // sent from this button.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle://已点赞
                if (ViewUtil.isFastClick()) {
                    break;
                }
                // priseOperator(false) only shows a toast; nothing here removes a praise.
                priseOperator(false);
                break;
            case R.id.ll_loading_view_error:
                if (ViewUtil.isFastClick()) {//快速点击
                    break;
                }
                // Both flags are reset before the reload so that the next onPageFinished can mark
                // the page as loaded again; the error view is hidden at once instead of waiting
                // for the page.
                isPageLoaded=false;
                isLoadError=false;
                initData();
                showError(false);
                break;
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.lldetail_back:
                if (ViewUtil.isFastClick()) {//快速点击
                    break;
                }

                //        web页面返回键
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // Finishes the activity only when the WebView has no page to go back to.
                    if (!webView.canGoBack()) {
                        finish();
                    }
                }
                break;
            case R.id.img_btn_comment_publish:
                if (ViewUtil.isFastClick()) {//快速点击
                    break;
                }
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer:
                if (ViewUtil.isFastClick()) {//快速点击
                    break;
                }
                //查看评论，跳转
                gotoCommentActivity(false);
                break;
        }
    }

    /**
     * 进入评论详情
     */
    public void gotoCommentActivity(boolean isInput) {
        // Goes to one of three places: login when logged out, phone binding for a member with no
        // mobile number when binding is required, and otherwise CommentActivity. isInput tells
        // CommentActivity whether to open in input mode.
        Intent commentIntentViewer = new Intent();
        if (readApp.isLogins) { //登录状态
            //如果设置uType>0为会员，并且手机号或为空，则提示手机会员要"绑定手机号码"
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(getAccountInfo().getMobile()) &&
                    getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle b = new Bundle();
                b.putBoolean("isBingPhone", true);
                b.putBoolean("isChangePhone", false);
                commentIntentViewer.putExtras(b);
                commentIntentViewer.setClass(activityContext, NewRegisterActivity2.class);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.please_bing_phone_msg));
            } else {
                commentIntentViewer.setClass(activityContext, CommentActivity.class);
                Bundle b2 = new Bundle();
                b2.putBoolean("isInput", isInput);
                b2.putInt("newsid", newsId);
                b2.putString("topic", newsTitle);//评论使用的是topic这个字段
                b2.putInt("sourceType", 0);
                // If articleType is null or not numeric, the exception is swallowed and the
                // "articleType" extra is simply left out.
                try {
                    b2.putInt("articleType", Integer.parseInt(articleType));
                } catch (Exception ex) {
                }

                commentIntentViewer.putExtras(b2);
            }

        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
            commentIntentViewer.setClass(activityContext, NewLoginActivity.class);
        }
        startActivity(commentIntentViewer);

    }

    //收藏
    public void collectOperator(boolean isCollect) {
        if (isCollect) {// 收藏
            // The toast and button state follow the local save result, but the analytics event is
            // sent whether or not the save worked.
            boolean isSucess = CollectManager.getInstance().saveCollect(newsTitle, leftImageUrl, newsId + "", articleType);

            showCollectBtn(isSucess);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(isSucess ? R.string.collect_success : R.string.collect_fail));
            DataAnalysisService.getInstance().onArticleCollected(columnFullName, newsId + "");
        } else {
            boolean isSucess = CollectManager.getInstance().removeCollect(newsId + "");
            // A successful removal passes false, which shows the collect button again; a failed
            // removal leaves the cancel button showing.
            showCollectBtn(!isSucess);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }

    /***
     * 显示或隐藏收藏按钮
     *
     * @param isShow
     */
    public void showCollectBtn(boolean isShow) {
        // isShow true means the item is collected: the cancel button is shown, with the pressed
        // icon tinted to the theme, and the collect button is hidden.
        collectBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Bitmap selectedBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        selectedBitmap = BitmapUtils.tintBitmap(selectedBitmap, themeColorValue);
        Drawable selectedDrawable = new BitmapDrawable(selectedBitmap);
        collectCancleBtn.setBackgroundDrawable(selectedDrawable);
    }

    //分享
    public void shareShow() {
        Logger.warn("LinkAdnAdvShareShow",newsTitle + linkUrl);
        String sharenewsUrl = "";

        // The share link is built from newsId and post_sid, not from the URL of the loaded page.
        sharenewsUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

        final String share_left_text = getResources().getString(R.string.share_left_text);
        final String share_right_text = getResources().getString(R.string.share_right_text);
        String appName = getResources().getString(R.string.app_name);
        // Falls back to the live page title when there is no usable title, and to a default
        // summary made of the two share texts around the app name.
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null"))
            newsTitle = webView.getTitle();
        if (newsAbstract == null || newsAbstract.toString().equals(""))
            newsAbstract = share_left_text + appName + share_right_text;
        // If the page has no title either, the share is dropped without any message.
        if (newsTitle == null || newsTitle.equals("") || StringUtils.isEmpty(sharenewsUrl)) return;
        ShareHelper.getInstance(HomeInviteCodeWebViewActivity.this).setStatInfo(columnFullName, "" + newsId, "0", "3");
        // sc and app=1 are added after the stats are registered, so only the shared link carries
        // them.
        sharenewsUrl = sharenewsUrl+"&sc=" + getResources().getString(R.string.post_sid) + "&app=1";
        ShareHelper.getInstance(HomeInviteCodeWebViewActivity.this).shareWebPage(newsAbstract, newsTitle, "", leftImageUrl,
                sharenewsUrl, webView);
    }

    //分享
    public void shareShowAskPlus() {
        Logger.warn("LinkAdnAdvShareShow",newsTitle + linkUrl);
        String sharenewsUrl = "";
        // Unlike shareShow, there is no fallback title or summary and no sc/app suffix; an empty
        // newsTitle cancels the share without any message.
        sharenewsUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(sharenewsUrl)) return;
        ShareHelper.getInstance(HomeInviteCodeWebViewActivity.this).setStatInfo(columnFullName, "" + newsId, "0", "3");
        ShareHelper.getInstance(HomeInviteCodeWebViewActivity.this).shareWebPage(newsAbstract, newsTitle, "", leftImageUrl,
                sharenewsUrl, webView);
    }

    //显示或隐藏点赞按钮
    public void showPriseBtn(boolean isShow) {

        // Same rule as showCollectBtn: isShow true means already praised, so the themed cancel
        // button replaces the praise button.
        praiseBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Bitmap selectedBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        selectedBitmap = BitmapUtils.tintBitmap(selectedBitmap, themeColorValue);
        Drawable selectedDrawable = new BitmapDrawable(selectedBitmap);
        praiseCancleBtn.setBackgroundDrawable(selectedDrawable);
    }

    //点赞或者提示已点过赞
    public void priseOperator(final boolean isPrises) {
        if (isPrises) { // 点赞
            // The praise is sent to the event endpoint through RequestManager.requestMapRaw. The
            // success and failure callbacks both save the praise locally, swap the buttons and
            // show the success toast, so the UI looks the same either way.
            RequestManager.getInstance().requestMapRaw(getEventUrl(),
                    buildPraiseParams(newsId + ""), new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String response) {
                            Logger.info("AAA","prise-onSuccess:" + response);
                            isPraised = PraiseManager.getInstance().savePraise(newsId + "");
                            showPriseBtn(isPraised);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                            // The displayed count comes from "countPraise" in a JSON response.
                            // When the response is empty or not JSON, the local count goes up by
                            // one. Example: praiseCount 5 with an empty response shows 6 and
                            // stores 6.
                            if (null == response || response.equals("")) { //成功，获取到response为空时，直接数量加1显示在UI上即可
                                praiseNumTV.setText((++praiseCount) + "");
                            } else {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    int countPraise = json.getInt("countPraise");
                                    praiseNumTV.setText(countPraise + "");
                                    // The analytics like event is sent only when the server
                                    // returned a count that could be parsed.
                                    DataAnalysisService.getInstance().onArticleLike(columnFullName, newsId + "");
                                } catch (JSONException e) {
                                    praiseNumTV.setText((++praiseCount) + "");
                                }
                            }

                        }

                        @Override
                        public void onFailure(String response) {
                            Logger.info(simpleClassName,simpleClassName +"-dealPrise-onFail:" + response);

                            //与onsuccess的操作相同
                            isPraised = PraiseManager.getInstance().savePraise(newsId + "");
                            showPriseBtn(isPraised);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            // On failure the count is always raised locally, and no analytics
                            // event is sent.
                            praiseNumTV.setText((++praiseCount) + "");
                        }
                    });

        } else { // 已点过赞
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    public boolean isOpenCache() {
        return false;
    }

    /***
     * 读取页面传值
     *
     * @param extras
     */
    @Override
    protected void readArguments(Bundle extras) {
        // Reads all intent extras. Missing int extras read as 0 and missing strings as null, and
        // the later URL and layout choices depend on this.
        columnName = extras.getString("columnName");
        webUrl = extras.getString("url");
        linkUrl = webUrl;
        isMall = extras.getBoolean("isMall");
        // The mall presenter is created and started here, before the page loads.
        if (isMall) {
            mallUrlPresenter = new MallUrlPresenter(this);
            mallUrlPresenter.start();
        }
        newsTitle = extras.getString("news_title");
        newsId = extras.getInt("news_id");
        articleType = extras.getString("article_type");

        isAsk = extras.getInt("isAsk");
        isAskPlus = extras.getInt("isAskPlus");
        String magicParamsID = extras.getString("magic_window_id");
        // A "magic_window_id" extra that is present and not "null" replaces newsId;
        // Integer.parseInt throws if it is not numeric.
        if (null != magicParamsID && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
            newsId = Integer.parseInt(magicParamsID);
        }

        // The page root is the API base with its "api/" segment removed, and the page paths below
        // are appended to that root.
        String replace = "https://h5.portal.example/api/";
        replace = replace.replace("api/", "");
        // URL choice: isAsk loads link_detail for newsId; isAskPlus loads askPlusColumn plus
        // "&uid=" when an account exists; otherwise the "url" extra is used, or link_detail when
        // that extra is empty. Example: newsId 42 with no url extra gives link_detail?newsid=42_
        // followed by post_sid.
        if (isAsk == 1) {
            //活动
            webUrl = replace + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            linkUrl = webUrl;
        } else if (isAskPlus == 1) {
            //异场景回复评论
            webUrl = replace + "askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            webUrl += getAccountInfo() != null ? "&uid=" + getAccountInfo().getUid() : "";
            linkUrl = webUrl;
        } else {
            if (null == linkUrl || linkUrl.equals("")) {
                linkUrl = replace + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                webUrl = linkUrl;
            } else {
                webUrl = linkUrl;
            }
        }
        // Seeds currentUrl so that a reply reload has a target even before the first
        // onPageFinished.
        currentUrl = webUrl;
        Logger.warn("HomeInviteCodeWebViewActivity ",""+linkUrl);
        Logger.warn("HomeInviteCodeWebViewActivity ","m_url:" + webUrl);

        newsAbstract = extras.getString("news_abstract");
        leftImageUrl = extras.getString("leftImageUrl");
        // May be null; see the isInviteCode field for how initView treats that.
        isInviteCode = extras.getString("isInviteCode");

        discussClosed = extras.getInt("discussClosed");

        countComment = extras.getInt("countComment");

        praiseCount = extras.getInt("countPraise");

        columnFullName = extras.getString("columnFullName");
    }


    /**
     * The loading, exception and error hooks from the implemented views do nothing here; page
     * errors are shown through showError(boolean).
     */
    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invite_code;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        // When columnName is empty, ProgressChromeClient sets the title from the page instead.
        return columnName;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * The right swipe event closes the screen; the left swipe event is ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        // The praise state is local to this device. The shown count adds one when already praised,
        // because the server count in praiseCount is taken to leave out this praise. Example:
        // countPraise 10 and praised shows 11.
        isPraised = PraiseManager.getInstance().isPraised(newsId + "");
        showPriseBtn(isPraised);
        praiseNumTV.setText((isPraised ? (praiseCount + 1) : praiseCount) + "");
        // A count of 0 leaves the comment label's text unchanged.
        if (countComment > 0) {
            commentNumTV.setText(countComment + "");
        }
        // Uses webUrl chosen in readArguments; the retry click calls this method again to reload.
        webView.loadUrl(webUrl,WebHeaderUtils.getHeaders(webView.getUrl()));
    }

    /***
     * 积分商城url数据获取
     */
    public void getMalllUrlInfo() {
        // Works only on screens opened with isMall; other screens ignore mall links.
        if (mallUrlPresenter == null) {
            return;
        }
        Account account = getAccountInfo();
        if (readApp.isLogins && null != account) {
            // Logged-in users send their uid so the mall URL is built for them; everyone else
            // sends an empty uid.
            mallUrlPresenter.fetchHomeMallUrl(account.getUid() + "", "");
        } else {
            mallUrlPresenter.fetchHomeMallUrl("", "");
        }


    }

    @Override
    public void getHomeMallUrl(String url) {
        // Empty URLs are ignored. The credits listener is installed after startActivity, while
        // still on the same call, so it is in place for the new mall screen.
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            setCreditsListener();
        }
    }

    /**
     * 初始化积分商城监听器
     */
    private void setCreditsListener() {
        // The listener is kept in a static field of CreditActivity, replacing any earlier one, and
        // it refers to this activity's members such as activityContext, readApp and
        // themeColorValue.
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {
            @Override
            public void onShare(WebView mWebView, String url, String logoUrl, String title, String content) {
                // jfmall_share_desc is a format string that takes the app name; the result becomes
                // the share summary for the mall page.
                final String share_left_text = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                final String share_right_text;
                String appName = ReaderApplication.getInstace().getResources().getString(R.string.app_name);
                share_right_text = String.format(share_left_text, appName);

                ShareHelper.getInstance(activityContext).shareWebPage(share_right_text,
                        title, "", logoUrl, url, mWebView);

            }

            @Override
            public void onLoginRequired(WebView mWebView, String currentUrl) {
                Logger.info("initCreditsListener","-initCreditsListener-" + currentUrl);
                // Logged-out users go to login with a redirect back to the mall page. Logged-in
                // users are sent to phone binding only under the same member-without-mobile rule
                // used for comments.
                if (!readApp.isLogins) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            activityContext.getResources().getString(R.string.please_login));
                    Intent intent = new Intent(activityContext, NewLoginActivity.class);
                    Bundle b = new Bundle();
                    b.putBoolean("isMallCredit", true);
                    b.putString("redirect", currentUrl);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    //如果设置uType>0为会员，并且手机号或为空，则提示手机会员要"绑定手机号码"
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                            && StringUtils.isEmpty(getAccountInfo().getMobile()) &&
                            getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        intent.putExtras(b);
                        intent.setClass(activityContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    }
                }
            }

            //复制兑换码
            @Override
            public void onCopyCode(WebView webView1, String code) {
                // The code is copied before the dialog opens. Both dialog buttons have no
                // callbacks and only close it.
                copy(code, activityContext);

                MaterialDialog.Builder builder = new MaterialDialog.Builder(activityContext);
                builder.title(getString(R.string.home_quan_title));
                builder.content(getString(R.string.home_quan_already_title) + code);
                builder.positiveText(getString(R.string.base_yes));
                builder.positiveColor(themeColorValue);
                builder.negativeText(getString(R.string.base_no));
                builder.negativeColor(themeColorValue);
                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                builder.show();
            }

            @Override
            public void onCreditsRefresh(WebView mWebView, String credits) {
                // Shows the new credit total and refreshes the user's score data when an account
                // exists.
                ToastUtils.showShort(activityContext,
                        getString(R.string.home_jifen_total_title) + credits);
                final Account account = getAccountInfo();
                if (account != null) {
                    UserScoreManager.getInstance().requestUserInfo("" + account.getUid());
                }
            }
        };
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the setText of android.content.ClipboardManager; a null content would throw on
        // trim.
        cmb.setText(content.trim());
    }

    /**
     * 显示或隐藏错误页面
     *
     * @param isShowError
     */
    public void showError(boolean isShowError) {
        // In grey mode the error image is fully desaturated with a zero-saturation colour matrix;
        // the web container is hidden while the error view is shown.
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    //监听webView返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView history first. At the root it finishes the activity but
        // still returns false, and other keys also return false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {    //表示按返回键
            webView.goBack();   //后退
            return true;    //已处理
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    /**
     * Forwards file-chooser support through FileChooserChromeClient and drives the top progress
     * bar.
     */
    private class ProgressChromeClient extends FileChooserChromeClient {
        private ProgressChromeClient() {
            super(HomeInviteCodeWebViewActivity.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (StringUtils.isEmpty(columnName)) {//没有传递栏目的名称
                setTitle(title);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The tint is set again on every progress step with the same theme rule as
            // onPageStarted.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));

            } else if(themeData.themeGray ==0){
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));

            }

            // The bar stays visible for every value below 100 and hides only when progress reaches
            // 100.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives NewsDetailParam events on the main thread for as long as the registration made in
     * initView lasts. isNewDetail pushes user data into the page; any other event, or a null one,
     * only runs the phone-binding check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getData(NewsDetailParam detailMessageEvent) {
        if (detailMessageEvent != null && detailMessageEvent.isNewDetail) {
            sendUserInfoToWeb();

        } else {
            //如果设置uType>0为会员，并且手机号或为空，则提示手机会员要"绑定手机号码"
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(getAccountInfo().getMobile()) &&
                    getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putBoolean("isBingPhone", true);
                b.putBoolean("isChangePhone", false);
                intent.putExtras(b);
                intent.setClass(activityContext, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.please_bing_phone_msg));
            }
        }

    }

    private void sendUserInfoToWeb() {
        final Account account = getAccountInfo();
        if (account != null) {
            // userID is filled as a string copy of the uid before the account is turned into the
            // post data below.
            account.userID = "" + account.getUid();
        }
        Logger.warn("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        if (account != null) {
            Logger.warn("newsdetail loadHtmlActiveAlertDialog:", account.toString());
            final int userID = account.getUid();
            inviteCode = account.inviteCode;
            // The page receives an empty string instead of a missing or "null" invite code.
            if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
                inviteCode = "";
            }

            // Computed now, so the second runnable checks the URL as it was when this method was
            // called, not when the runnable runs.
            final boolean openedHostPage = isOpenedHostPage();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.warn("newsdetail runOnUiThread:", inviteCode + " : " + userID);
                    // Calls the page's userCodeFromClient function with the uid and the invite
                    // code, each inside single quotes.
                    webView.loadUrl("javascript: userCodeFromClient('" + userID + "','" + inviteCode + "')",WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.warn("newsdetail runOnUiThread:", inviteCode + " : " + userID);
                    if (!openedHostPage) {
                        return;
                    }
                    // The stored password defaults to "0" when none is saved. The full user-info
                    // script is sent only when isOpenedHostPage returned true.
                    String sharedPsw = getSharedPreferences("user_info", MODE_PRIVATE)
                            .getString("password", "0");
                    webView.loadUrl(WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, sharedPsw)),WebHeaderUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }


    private boolean isOpenedHostPage() {
        String pageUrl = webView != null ? webView.getUrl() : null;
        // With no current page, or no target URL, the page never counts as the opened site.
        if (StringUtils.isEmpty(pageUrl) || StringUtils.isEmpty(webUrl)) {
            return false;
        }
        // a page of the opened site, and not over plain http when that site is https
        return WebHeaderUtils.isPageOfSite(pageUrl, webUrl);
    }

    @Override
    protected void onDestroy() {
        // Sends the analytics for the leaving article and unregisters from EventBus. The WebView
        // is detached from its container before it is destroyed, and it is set to null afterwards.
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, newsId + "");
        EventBus.getDefault().unregister(this);
        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(webView);
        }


        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    private static String getEventUrl() {
        return "https://h5.portal.example/api/event";
    }

    /**
     * The request map carries the app's sid, the article id and the fixed "type" and "eventType"
     * values sent with a praise.
     */
    private static HashMap buildPraiseParams(String newsid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("id", newsid);
        map.put("type", 0 + "");
        map.put("eventType", "2");
        return map;
    }

    /**
     * Set by readArguments and by ask-plus onPageFinished, and reloaded after a successful reply.
     */
    private String currentUrl = null;

    //异场景回复文章评论
    private void commitAskPlusComment() {
        String replyComment = editAskPlusDetailComment.getText().toString().trim();
        // Blank or whitespace-only input is refused with a toast before any request is made.
        if (StringUtils.isEmpty(replyComment)) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.no_comment));
            return;
        }

        // Without a question id taken from an inner page, nothing is sent and the ask-plus error
        // toast is shown.
        if (questionId > 0) {
            // Without an account the reply is sent with uid "-1" and the generic mobile-user name.
            String userIdStr = "-1";
            String userNameStr = getString(R.string.base_mobile_user);
            Account account = getAccountInfo();
            if (account != null) {
                userIdStr = "" + getAccountInfo().getUid();
                userNameStr = getAccountInfo().getNickName();
            }

            commentInputHelper.hideKeyboard();
            //评论
            HashMap map = getCommintCommentMap(questionId, newsTitle, replyComment,
                    4, Integer.valueOf(articleType), userIdStr, userNameStr);
            commitCommentPresenterIml.commitComment(map);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.askplus_error));
            return;
        }
    }

    /**
     * 评论所需的参数
     *
     * @param newsid
     * @return
     */
    public HashMap getCommintCommentMap(int newsid, String newsTitle, String commentMsg, int sourceType,
                                        int articleType, String userId, String userName) {
        // The id passed in becomes "rootID"; for ask-plus replies that is the question id, not the
        // article id.
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", newsid + "");
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");
        map.put("topic", newsTitle);
        map.put("content", commentMsg);

        map.put("userID", userId);
        map.put("userName", userName);
        return map;
    }

    @Override
    public void isCommitCommentSucess(boolean isSuccess, int isAudit) {
        //如果提交成功
        if (isSuccess) {
            // isAudit 1 picks the no-audit success message and any other value the plain one.
            // After that the current page is reloaded and the input is cleared; a failed commit
            // does nothing here.
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    isAudit != -1 && isAudit == 1 ? getResources().getString(R.string.commit_success_noAudit)
                            : getResources().getString(R.string.commit_success));
            webView.loadUrl(currentUrl,WebHeaderUtils.getHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }
}
