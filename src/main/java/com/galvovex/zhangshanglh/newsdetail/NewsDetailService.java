/*
 * Renders one news article in an X5 WebView loaded from a locally stored HTML template, and turns
 * the page's custom link schemes into native actions such as image viewing, video, login,
 * downloads, tipping, comments and opening other articles. NewsDetailActivity asks
 * NewsDetailPresenter for the article. refreshView stores the response, builds the template URL
 * with its query flags and loads it; onPageFinished then restores the font size, prepares
 * text-to-speech and re-attaches any audio already playing in AudioService. Speech runs sentence
 * by sentence: a page script sends the article text back through TtsJsBridge, which fills
 * ttsSpeakList, ttsContentBeans and ttsSegments, and playNextSentence, the synthesizer listener
 * and highlightTtsText walk those lists through shared index fields. Audio playback state is
 * exchanged with AudioService only through sticky EventBus events and that service's static
 * fields, while the outer Service does no work of its own.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.VideoAliPlayerViewActivity;
import com.galvovex.zhangshanglh.analytics.NewsAnalyticsManager;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.jifenMall.MallUrlPresenter;
import com.galvovex.zhangshanglh.jifenMall.MallView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.zhangshanglh.newsdetail.bean.TtsContentBean;
import com.galvovex.zhangshanglh.newsdetail.model.AudioDurationEvent;
import com.galvovex.zhangshanglh.newsdetail.model.AudioMessageEvent;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailInfoEvent;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailParam;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.zhangshanglh.newsdetail.service.AudioService;
import com.galvovex.zhangshanglh.newsdetail.base.BaseDetailView;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.pay.ui.UserListPopWindow;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.util.BackButtonAnimator;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglh.wxapi.PayUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.galvovex.zhangshanglhMultipay.PaymentChannelPopup;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Started by NewsDetailActivity.initView and stopped in its onDestroy. Apart from logging each
 * start it keeps no state, and onBind returns null, so it cannot be bound.
 */
public class NewsDetailService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY means the system does not recreate the service after killing it; only a
        // new startService call from an activity instance starts it again.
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds the GET URL whose JSON reply tells shouldOverrideUrlLoading which article type a
     * linked id has. The sid resource string is appended unchanged right after '?', followed by
     * '&aid=' and the id, so for id 1024 the URL ends in '&aid=1024'.
     */
    public static String buildArticleUrl(int innerNewsID) {

        String columnFileUrl = "https://h5.articles.example/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);

        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl);
        urlSB.append("&aid=");
        urlSB.append(innerNewsID);

        return urlSB.toString();
    }

    /**
     * Endpoint that priseOperator posts a praise event to, with the body from buildEventParams.
     */
    private static String eventUrl() {
        return "https://h5.articles.example/api/event";
    }

    /**
     * Body of the praise event: the post_sid resource as sid, the article id as id, and the fixed
     * type and eventType codes. Each call builds a new map, so the caller owns it.
     */
    private static HashMap buildEventParams(String newsId) {

        HashMap<String, String> priseMap = new HashMap<>();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", "2");

        return priseMap;

    }

    /**
     * Article screen. It implements BaseDetailView so NewsDetailPresenter can push loading, error
     * and content state into it, PayCallback so PayUtils can report tipping results, and
     * View.OnTouchListener for the WebView (onTouch returns false, so touches still reach the
     * page). State is shared between the WebView clients, EventBus subscribers, click handlers and
     * the speech listener, so changing one flag usually affects several of these paths.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements BaseDetailView, View.OnTouchListener, PayCallback {

        /**
         * Article type codes are compared as strings. collectOperator passes the same literal as
         * CommonArticleType, and refreshView tests the literals of FoodArticleType and
         * ScoreArticleType when it picks a template.
         */
        public static final String CommonArticleType = "63";
        public static final String ActivityArticleType = "64";
        public static final String FoodArticleType = "65";
        public static final String ScoreArticleType = "70";
        //投票
        public static final String VoteArticleType = "69";
        //视频文章
        public static final String CommonVideoType = "71";
        /**
         * Static, so the last template URL built by any instance stays here; refreshView always
         * rebuilds it before loading, so a stale value is never loaded.
         */
        private static String templateUrl = "";
        public static int fontSizeZoomRange = 5;
        /**
         * Created in initView instead of coming from the layout, then added to
         * flNewsDetailWebViewContaner; onDestroy removes it from the container before blanking and
         * clearing it.
         */
        public WebView mWebView;
        public int columnID;
        public String articleType;

        /**
         * Theme tint chosen in initView and used for the counters, the bottom bar icons, the
         * loading indicator and the tipping dialog buttons.
         */
        public int dialogColor;
        public String columnFullName;
        private String columnUrl;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.content_init_progressbar)
        AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.error_iv)
        ImageView errorIv;
        @Bind(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @Bind(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        //视频音频
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @Bind(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        /**
         * Read again from iconVoice each time it is started or stopped, so it always refers to the
         * drawable the view currently holds.
         */
        AnimationDrawable voiceAnimation;
        private String newsTitle;
        private String newsAbstract;
        private String imageUrl;
        private String logTag;
        /**
         * True once PraiseManager has recorded a praise for newsId; initData and priseOperator
         * keep the buttons and the count in step with it.
         */
        private boolean praised = false;
        /**
         * Count taken from the countPraise extra. The displayed value adds one when the article is
         * already praised locally, and priseOperator increments it.
         */
        private int praiseCount = 0;
        private int commentCount = 0;
        /**
         * 1 hides the comment button and count and turns off the comment swipe. It is set first
         * from the extras and then from the server response in refreshView.
         */
        private int discussClosed = 0;
        /**
         * Created lazily in loadData, reused for retries and detached in onDestroy.
         */
        private NewsDetailPresenter articleLoader;
        private NewsDetailResponse newsDetail;
        /**
         * Starting voice, replaced in initView by the tts_voice_name resource and then, in
         * configureSpeech, by any stored voice_name_preference.
         */
        private String ttsVoiceName = "vixm";

        /**
         * The application object used as ThemeData. initView writes themeGray back into it, so
         * that change is seen everywhere the object is read.
         */
        private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // 语音合成对象
        private SpeechSynthesizer speechSynthesizer;
        // 缓冲进度
        private int bufferPercent;
        // 播放进度
        private int speakPercent;
        /**
         * Preferences file tts_setting holding the voice, speed, pitch, volume and stream choices.
         * It must be assigned before configureSpeech reads it.
         */
        private SharedPreferences ttsPrefs;
        /**
         * 初始化监听。
         */
        private InitListener initListener = new InitListener() {

            // A non-zero code means the synthesizer failed to start up, and the code is appended
            // to the error toast. The synthesizer reference is left in place, so later calls still
            // go to it.
            @Override
            public void onInit(int code) {
                Logger.verbose(BaseAppCompatActivity.simpleClassName, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.live_init_error)
                                    + code);

                }
            }
        };
        /**
         * Drives playback one sentence at a time: each sentence is its own startSpeaking call, and
         * onCompleted advances ttsIndex and starts the next. ttsPaused is set true while speech
         * runs and false after a pause; ttsPlayController, onPause and onResume all read it that
         * way.
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--tts - start - play" + "-mTtsListener");
                // Speech is now running. ttsPaused true here means the toggle will pause next, so
                // the label switches to the pause text.
                ttsActive = true;
                ttsPaused = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }


            @Override
            public void onSpeakPaused() {
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--tts - start - pause" + "-mTtsListener");
                // After a pause the toggle offers to continue, so ttsPaused goes false and the
                // label changes to match.
                ttsPaused = false;
                setPlayPauseText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--tts - start - resume" + "-mTtsListener");
                ttsPaused = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                bufferPercent = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                speakPercent = percent;
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--tts -" + "onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                // On success the finished sentence's highlight is stripped before the index moves
                // on, so the next highlightTtsText starts from clean HTML. With three sentences,
                // the completions at ttsIndex 0 and 1 play sentences 1 and 2. The completion after
                // sentence 2 makes ttsIndex 3, past the end, which resets the search cursors,
                // hides the voice bar and stops.
                if (error == null) {
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",onCompleted-currentIndexP:" + ttsIndex + " ,sum: " + (ttsContentList.size() - 1));
                    clearTtsHighlight();
                    ttsIndex++;
                    if (ttsIndex <= ttsSpeakList.size() - 1) {
                        playNextSentence();
                    } else {
                        ttsActive = false;
                        ttsHighlightListIndex = 0;
                        ttsHighlightBeanIndex = 0;
                        setPlayPauseText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    // An error only shows the synthesizer's description. Because ttsActive ends up
                    // false below, the next toggle goes through ttsPlayController's start path and
                    // begins again at the first sentence.
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // Runs after either branch, so between sentences ttsActive stays false until the
                // next sentence's onSpeakBegin sets it again.
                ttsActive = false;
            }

            @Override
            public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {

            }


        };
        /**
         * Created while the activity is constructed on the main thread, so positionUpdater runs
         * there and can touch views.
         */
        Handler positionHandler = new Handler();
        /**
         * Polls AudioService.player every 100 ms and copies its position into audioProgressBar. It
         * posts itself again only while a current URL and a player exist and audioPlaying is true,
         * so the loop ends on its own at the first tick after any of these goes away.
         * releaseAudioUi also removes it.
         */
        Runnable positionUpdater = new Runnable() {

            @Override
            public void run() {
                if (AudioService.currentUrl != null && AudioService.player != null && audioPlaying) {
                    try {
                        // Player errors here are logged and do not stop the loop; the next tick is
                        // still scheduled below.
                        audioPosition = AudioService.player.getCurrentPosition();

                        audioProgressBar.setProgress(audioPosition);
                    } catch (Exception e) {
                        Logger.warn("updateThread", "updateThread");
                    }
                    try {
                        positionHandler.postDelayed(positionUpdater, 100);
                    } catch (Exception e) {
                        Logger.warn("seekBar1", "error");
                    }

                }
            }
        };
        /**
         * Last position read by positionUpdater, in the player's own units, and also the progress
         * bar value.
         */
        int audioPosition;
        /**
         * From the article_version extra; it is handed to the presenter when the presenter is
         * created.
         */
        private String articleVersion = "";
        /**
         * Distances between two fingers, in pixels, taken when the second finger lands and when
         * one of the two lifts. dispatchTouchEvent compares them to change the font size.
         */
        private double pinchStartDistance = 0.00;
        private double pinchEndDistance = 0.00;
        /**
         * Index-aligned pairs: fontSizeCodes[i] is passed to the page's zoomFont and
         * fontSizeLabels[i] is shown in the toast. The chosen i is cached as a string under
         * detailFontSize, with 1 as the default.
         */
        private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};
        private String[] fontSizeCodes = new String[]{"sm", "md", "lg", "hg"};
        /**
         * Set when the WebView reports an error code other than -1; nothing in this class clears
         * it.
         */
        private boolean loadFailed;
        /**
         * Article id from the news_id extra, or from magic_window_id when that parses as an
         * integer. The adv_detail link handling swaps it out for a moment and then restores it.
         */
        private int newsId;
        private String logoUrl = "";
        /**
         * From the isactive extra; sent to the template as the isactive query value.
         */
        private int isActive = 0;
        /**
         * Id parsed from an in-page article link; used for the type lookup and for the screen that
         * is then opened.
         */
        private int innerNewsId;
        /**
         * Used only to hide the first-use tips two seconds after the page finishes loading.
         */
        private Handler uiHandler = new Handler();
        /**
         * Set only after the first-use ViewStub is inflated in initView; stays null when the tips
         * were already dismissed.
         */
        public RelativeLayout layout_firsttips;
        /**
         * True while a sentence is being spoken. onSpeakBegin sets it; completion, stopTts and the
         * clientplayvoice link clear it.
         */
        private boolean ttsActive;
        /**
         * From the isShowSpeechTSS resource. When it is false, no synthesizer is created and
         * prepareTtsContent extracts no text.
         */
        private boolean ttsEnabled = false;
        /**
         * Guard read by ttsPlayController; false only while prepareTtsContent is running.
         */
        private boolean ttsReady;
        /**
         * True while speech runs, false after a pause or a stop; see synthesizerListener.
         */
        private boolean ttsPaused = false;
        /**
         * Fixed to cloud. Nothing in this class changes it, so configureSpeech always takes the
         * cloud branch.
         */
        private String ttsEngine = "cloud";
        /**
         * Paragraph texts searched by highlightTtsText: the plain text of newsDetail.content set
         * in prepareTtsContent, plus each non-blank segment that TtsJsBridge receives.
         */
        private List<String> ttsContentList = new ArrayList<String>();
        /**
         * Sentences in speaking order, built by TtsJsBridge; ttsIndex points into this list.
         */
        private List<String> ttsSpeakList = new ArrayList<String>();
        /**
         * Filled in step with ttsSpeakList, so both lists always have the same size, which lets
         * highlightTtsText loop over ttsSpeakList while reading beans. Each bean keeps a sentence
         * and the index of its paragraph in ttsSegments.
         */
        private List<TtsContentBean> ttsContentBeans = new ArrayList<TtsContentBean>();
        /**
         * Sentence being spoken, set by playNextSentence and matched by highlightTtsText.
         */
        private String currentTtsText = null;
        /**
         * Page text split at former tag boundaries. Its indices are the paragraph indices stored
         * in TtsContentBean and in ttsSentenceIndex.
         */
        private String[] ttsSegments;
        /**
         * Position in ttsSpeakList of the sentence being spoken; it is reset to 0 by stopTts and
         * at each fresh start.
         */
        private int ttsIndex = 0;
        /**
         * Index in ttsSegments of the paragraph that highlightTtsText wraps.
         */
        private int ttsSentenceIndex = 0;
        /**
         * Search cursors for highlightTtsText: each lookup starts from the previous match, so a
         * sentence that also appears earlier in the article is not matched there again. stopTts
         * and the end of playback reset both cursors to 0.
         */
        private int ttsHighlightListIndex = 0;
        private int ttsHighlightBeanIndex = 0;
        /**
         * Rebuilt on every call to the amount filter in showPayDialog; it accepts only digits and
         * dots.
         */
        Pattern amountPattern;
        /**
         * Tip amount in yuan as text. It is taken from the article, then replaced by what the user
         * confirms in the dialog; submitPayment parses it.
         */
        private String praiseAmount = "0.66";
        /**
         * Keeps a second payer-list popup from opening while one is shown; the popup's dismiss
         * listener sets it back to true.
         */
        private boolean canShowPayList = true;
        /**
         * Flipped by each clientplayaudio link when this article's audio is already loaded in
         * AudioService; true means the last flip paused it.
         */
        private boolean audioPausedByUser = false;
        /**
         * When true, onDestroy posts a sticky AudioMessageEvent describing the audio state left by
         * this screen. Audio actions set it; a stop or a completion clears it.
         */
        private boolean audioNotifyPending = false;
        /**
         * True when the voice bar controls AudioService audio rather than speech; the click
         * handlers branch on it.
         */
        private boolean audioPlaying;
        /**
         * Play state of AudioService audio as last requested from this screen: true after a
         * resume, false after a pause or stop. onDestroy reports it.
         */
        private boolean ttsPlaying = true;
        /**
         * Audio URL from the article_audiourl extra. It is compared with AudioService.currentUrl
         * to tell whether the loaded audio belongs to this article.
         */
        private String audioUrl;
        Runnable hideTipsTask;
        /**
         * Data map of the article whose audio AudioService holds. It comes from AudioDurationEvent
         * or is built from AudioService.currentNewsDetail, and tapping the voice bar title opens
         * that article.
         */
        private HashMap<String, String> ttsInfoMap;
        /**
         * Title of the article that AudioService reports in AudioDurationEvent; it is compared
         * with newsTitle to tell whether the audio belongs to this page.
         */
        String nextNewsTitle;
        /**
         * Map key whose non-empty value makes onClickArticleTitle open a type '4' item with
         * openAsk.
         */
        private String askTimeKey = "提问开始时间";

        public NewsDetailActivity() {
            new ArrayList<>();
        }

        /**
         * Speaks ttsSpeakList[ttsIndex] and skips blank entries by recursion, so for the list ["",
         * " ", "A。"] starting at 0 it speaks "A。" with ttsIndex 2. Reaching the end with nothing
         * to speak hides the voice bar, stops speech and shows the nothing-to-play toast.
         */
        private void playNextSentence() {
            if (ttsIndex <= ttsSpeakList.size() - 1) {
                currentTtsText = ttsSpeakList.get(ttsIndex);
                if (currentTtsText != null && StringUtils.isBlank(currentTtsText.trim())) {
                    ttsIndex++;
                    playNextSentence();
                } else {
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-TTS-Play-Text:" + currentTtsText);
                    speakText(currentTtsText);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * 开始合成并朗读一段文本
         *
         * @param content
         */
        private void speakText(String content) {
            // Html.fromHtml strips any markup, so the synthesizer gets plain text. Only a zero
            // return from startSpeaking leads to highlighting; any other code leaves the page as
            // it was.
            if (speechSynthesizer != null) {
                int code = speechSynthesizer.startSpeaking(Html.fromHtml(content).toString(), synthesizerListener);
                if (code == 0) {
                    highlightTtsText();
                }
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        /**
         * Resets every playback and highlight index and strips the highlight even when there is no
         * synthesizer, so the next start begins at the first sentence on clean HTML. The label and
         * ttsPaused change only when a synthesizer exists.
         */
        private void stopTts() {
            ttsActive = false;
            ttsIndex = 0;
            ttsSentenceIndex = 0;
            ttsHighlightListIndex = 0;
            ttsHighlightBeanIndex = 0;
            clearTtsHighlight();
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                ttsPaused = false;
                setPlayPauseText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * Pauses the current sentence. ttsPaused false marks the paused state that
         * ttsPlayController and onResume check.
         */
        private void pauseTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                ttsPaused = false;
                setPlayPauseText(getResources().getString(R.string.detail_going));
            }
        }

        /**
         * Continues the paused sentence, and ttsPaused true marks speech as running again.
         */
        private void resumeTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                ttsPaused = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }
        }


        /**
         * Posts the label change to the UI thread, because the synthesizer listener calls this
         * too; runOnUiThread runs it at once when already on that thread.
         */
        private void setPlayPauseText(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        /**
         * Clears earlier parameters by setting params to null. It then applies either the cloud
         * settings from ttsPrefs, with '50' as the default speed, pitch and volume, or the local
         * engine with an empty voice name. The stream type defaults to '3' from the same file,
         * audio focus is requested, and the synthesized audio is saved as WAV to msc/tts.wav on
         * external storage. It must run after createSynthesizer and after ttsPrefs is assigned.
         */
        private void configureSpeech() {
            if (speechSynthesizer != null) {
                speechSynthesizer.setParameter("params", null);
                //设置使用云端合成
                if (ttsEngine.equals("cloud")) {
                    speechSynthesizer.setParameter("engine_type", "cloud");
                    ttsVoiceName = ttsPrefs.getString("voice_name_preference", ttsVoiceName);
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-voicer:" + ttsVoiceName);
                    speechSynthesizer.setParameter("voice_name", ttsVoiceName);
                    //设置合成语速
                    speechSynthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                    //设置合成音调
                    speechSynthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                    //设置合成音量
                    speechSynthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
                } else {
                    speechSynthesizer.setParameter("engine_type", "local");
                    speechSynthesizer.setParameter("voice_name", "");
                }
                //设置播放器音频流类型
                speechSynthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
                // 设置播放合成音频打断音乐播放
                speechSynthesizer.setParameter("request_audio_focus", "true");
                //设置音频保存类型
                speechSynthesizer.setParameter("audio_format", "wav");
                //设置音频保存路径
                speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }

        @Override
        protected boolean needsBackButton() {
            return false;
        }

        @Override
        protected String getTitleText() {
            return null;
        }

        /**
         * Swipe callback from the base activity: it opens the comment list unless discussion is
         * closed, in which case the gesture does nothing.
         */
        @Override
        public void leftMoveEvent() {
            //事件处理
            if (discussClosed == 1) {
            } else {
                gotoCommentActivity(false);
            }
        }

        /**
         * The opposite swipe closes the screen.
         */
        @Override
        public void rightMoveEvent() {
            //事件处理;
            finish();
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
         * The theme must be set before super.setContentView inflates the layout. Because the
         * status bar is made transparent, vNewsDetailContent is given the status bar's height so
         * content starts below it. getIdentifier returns 0 when the platform dimension is missing,
         * and the spacer then keeps its layout height.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setDefaultStatusBar(this);
            // 给沉浸式标题栏预留出高度
            int resourceId =
                    getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Only a positive resource id is read, so devices without the status_bar_height
            // dimension skip the resize.
            if (resourceId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                DensityUtil2.setViewHeight(vNewsDetailContent, statusBarHeight);
            }
        }

        /**
         * Builds and configures the WebView, its Chrome and view clients, and the JavaScript
         * bridge, then sets up the first-use tips, the speech engine and the theme tint of the
         * bottom bar. The two WebView clients created here hold most of the screen's behaviour:
         * onPageFinished continues the load flow, and shouldOverrideUrlLoading turns page links
         * into native actions.
         */
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        @Override
        protected void initView() {

            // Started here and stopped in onDestroy; see NewsDetailService.
            startService(new Intent(this, NewsDetailService.class));

            // Same visibility rule as in refreshView, applied here with the discussClosed value
            // from the intent extras; refreshView applies it again with the server's value.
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

            // Speech is enabled only when the resource is exactly '1'; a blank value or any other
            // value turns it off.
            String isShowSpeechTSSStr = activityContext.getString(R.string.isShowSpeechTSS);
            if (StringUtils.isBlank(isShowSpeechTSSStr) || !isShowSpeechTSSStr.equals("1")) {
                ttsEnabled = false;
            } else {
                ttsEnabled = true;
            }
            layoutVoice.setVisibility(View.GONE);
            // Registering also delivers sticky events posted earlier, right now and before
            // mWebView exists, which is why loadAudioTime checks for a null WebView.
            EventBus.getDefault().register(this);

            mWebView = new WebView(NewsDetailActivity.this);
            mWebView.setScrollbarFadingEnabled(false);//webView滚动条一直显示
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            // getX5WebViewExtension can return null, so the scrollbar setting is applied to it
            // only when it is present.
            if (mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }

            mWebView.setOnTouchListener(this);
            // Maps screen density to the default zoom: low density gives CLOSE, medium gives
            // MEDIUM and high gives FAR. Any other density, for example 320 dpi, keeps MEDIUM.
            int mDensity = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;


            switch (mDensity) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }
            WebSettings webSettings = mWebView.getSettings();

            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            // A cached copy is used whenever one exists, even when expired, and the network is
            // used only otherwise.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setDatabaseEnabled(true);
            // Database and application caches share the webcache folder under the app's files
            // directory.
            String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.info("cachePath", cacheDirPath);
            //设置数据库缓存路径
            mWebView.getSettings().setDatabasePath(cacheDirPath);
            //设置  Application Caches 缓存目录
            mWebView.getSettings().setAppCachePath(cacheDirPath);
            mWebView.getSettings().setAppCacheEnabled(true);

            mWebView.getSettings().getUserAgentString();
            // The app's own user agent replaces the default one. WebHeaderUtils also supplies the
            // headers for every loadUrl in this class.
            mWebView.getSettings().setUserAgentString(WebHeaderUtils.getUserAgent());
            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger.info("databasepath", mWebView.getSettings().getDatabasePath());


            mWebView.setScrollbarFadingEnabled(false);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, https pages may load some http content, following the
                // platform's compatibility mode.
                mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            mWebView.getSettings().setSavePassword(false);
            //移除系统默认注入的接口
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);
            //支持下载
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                    // Downloads are handed to whichever app handles ACTION_VIEW for the URL;
                    // nothing is saved here.
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // FileChooserChromeClient handles file inputs; this subclass adds restoring the font
            // size once loading reaches 100.
            mWebView.setWebChromeClient(new FileChooserChromeClient(this) {
                //支持进度
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // At 100 percent, network images are unblocked and the cached font size is
                    // applied through the page's zoomFont. A cached index past the end is clamped,
                    // so '7' becomes 3, that is 'hg'. A missing or non-numeric value applies 'md'
                    // and stores '1'.
                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "onProgressChanged-");
                        String currentFontIndex = mCache.getAsString("detailFontSize");
                        Logger.warn("init data ", "" + currentFontIndex);
                        if (StringUtils.isNumeric(currentFontIndex)) {
                            int index = Integer.parseInt(currentFontIndex);
                            if (index >= fontSizeCodes.length) {
                                index = fontSizeCodes.length - 1;
                            }
                            zoomWebFont(fontSizeCodes[index]);
                        } else {
                            zoomWebFont(fontSizeCodes[1]);
                            mCache.put("detailFontSize", "1");
                        }
                    }
                }
            });
            mWebView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "onReceivedError-errorCode:" + errorCode);
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "onReceivedError-description:" + description);
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "onReceivedError-failingUrl:" + failingUrl);
                    // Any code other than -1 replaces the page with the error layout,
                    // grey-filtered when themeGray is 1. Code -1 is left to the base client.
                    if (errorCode != -1) {
                        loadFailed = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            ColorMatrix matrixpic = new ColorMatrix();
                            matrixpic.setSaturation(0); //饱和度为0即灰度
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                            errorIv.setColorFilter(filter);
                        }
                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);
                    } else {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                // Completes the load flow started in refreshView. It shows the bottom bar and the
                // content, hides loading, reports the page view, prepares the speech text,
                // schedules the tips to hide, and re-attaches the voice bar when AudioService
                // already holds audio.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);

                    layoutError.setVisibility(View.GONE);
                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "onPageFinished-url-" + url);
                    commitDataShowAnalysis(columnFullName, "" + columnID);
                    // Must run after the page has loaded, because the extraction script reads
                    // doc-content-div from the rendered document.
                    prepareTtsContent();
                    // Key '1' holds '1' once the first-use tips were dismissed; until then they
                    // hide by themselves 2000 ms after each page load.
                    final String firstShow = mCache.getAsString("1");
                    if (!"1".equals(firstShow)) {
                        hideTipsTask = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        uiHandler.postDelayed(hideTipsTask, 2000);
                    }
                    // The audio may belong to another article. isCurPlaying and the real duration
                    // go to the page only when AudioService.currentTitle equals this article's
                    // title, ignoring case; otherwise the duration sent is '0'.
                    if (AudioService.currentUrl != null && !"".equalsIgnoreCase(AudioService.currentUrl)) {
                        Logger.warn("layoutVoice visible", "onPageFinished" + AudioService.currentUrl + "A");
                        audioPlaying = true;
                        layoutVoice.setVisibility(View.VISIBLE);
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        //更新音频消息
                        AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                        audioDurationEvent.flag = 1;
                        if (newsTitle != null && newsTitle.equalsIgnoreCase(AudioService.currentTitle)) {
                            audioDurationEvent.isCurPlaying = true;
                            audioDurationEvent.duration = AudioService.currentDuration;
                        } else {
                            audioDurationEvent.isCurPlaying = false;
                            audioDurationEvent.duration = "0";
                        }
                        loadAudioTime(audioDurationEvent);
                        // The voice bar shows the playing article's 音频标题 when present, otherwise
                        // the service's current title.
                        if (AudioService.currentNewsDetail != null) {
                            if (!StringUtils.isBlank(AudioService.currentNewsDetail.音频标题)) {
                                voiceArticleTitle.setText(AudioService.currentNewsDetail.音频标题);
                            } else {
                                voiceArticleTitle.setText(AudioService.currentTitle);
                            }
                        } else {
                            voiceArticleTitle.setText(AudioService.currentTitle);
                        }
                        // The progress bar's maximum is the player's duration, so the positions
                        // from positionUpdater fit it. The polling loop starts only when a player
                        // exists.
                        if (AudioService.player != null) {
                            try {
                                audioPlaying = true;
                                int audioMaxDuration = AudioService.player.getDuration();
                                Logger.warn("audioMaxDuration", "" + audioMaxDuration);
                                audioProgressBar.setMax(audioMaxDuration);
                                positionHandler.post(positionUpdater);
                            } catch (Exception e) {
                                Logger.warn("onPageFinished: ", "error");
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Handles every link the page opens. The checks are substring tests tried in order
                // and the first match wins, so a URL containing 'image' and 'index' is treated as
                // an image even if it also contains 'video'. The base client is called first but
                // its result is ignored, and every path returns true, so the WebView never follows
                // a link by itself; pages meant to load in place go through mWebView.loadUrl.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);

                    Logger.warn(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "shouldOverrideUrlLoading-url-" + url.toString());
                    // The text after the first '=' is the picture index, so '...?index=3' opens
                    // ImageViewActivity at picture 3. It must be a plain integer because
                    // Integer.parseInt reads it. The parameters are posted as a sticky
                    // NewsDetailParam before the activity starts.
                    if (url.contains("image") && url.contains("index")) {
                        // ViewUtil.isFastClick drops repeated taps that come too quickly; most
                        // branches check it before starting another screen.
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }
                        String[] strs = url.split("=");
                        if (strs == null || strs.length < 2) {
                            return true;
                        }
                        String curIndex = strs[1];
                        Intent intent = new Intent();
                        EventBus.getDefault().postSticky(
                                new NewsDetailParam(newsId, columnID, "from_event", newsTitle, Integer.parseInt(curIndex), null));
                        intent.setClass(activityContext, ImageViewActivity.class);
                        activityContext.startActivity(intent);
                    } else if (url.contains("video") && url.contains("url=")) {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }

                        String[] strs = url.split("=");
                        if (strs == null || strs.length < 2) {
                            return true;
                        }
                        url = strs[1];
                        Logger.warn("video", url);
                        Logger.warn("video", url.substring(url.indexOf("http")));
                        Intent intent = new Intent();
                        intent.setClass(activityContext, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);

                        startActivity(intent);
                    } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                        // checkUserLogin link: logged-out users are sent to login. Logged-in users
                        // with a uType above 0 and no mobile number are sent to bind a phone when
                        // isMustBingPhone is '1'. On every path the user is then pushed to the
                        // page, and syncUserInfoToWeb does nothing when there is no account.
                        if (!readApp.isLogins) {
                            Intent intent = new Intent(activityContext, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    activityContext.getResources().getString(R.string.please_login));
                        } else {
                            if (null != getAccountInfo() && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(activityContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_bing_phone_msg));
                            }
                        }
                        syncUserInfoToWeb();
                    } else if (url.contains("downfile")) {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }

                        String[] url2 = url.split("http:");
                        if (url2 != null && url2.length >= 2) {
                            Logger.warn("downfile", "downfile：" + url2[1]);
                            try {
                                Uri uri = Uri.parse("http:" + url2[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else {
                            String[] url3 = url.split("https:");
                            if (url3 != null && url3.length >= 2) {
                                Logger.warn("downfile", "downfile：" + url3[1]);
                                try {
                                    Uri uri = Uri.parse("https:" + url3[1]);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } catch (Exception e) {

                                }
                            }
                        }

                        return true;
                    } else if (url.contains("clientplayvoice")) {
                        // clientplayvoice link starts article speech. The bar is switched to
                        // speech mode (audioPlaying false, empty progress) before the fast-click
                        // check. When speech is not running (ttsPaused false), AudioService audio
                        // is stopped with a sticky stop event and speech restarts at the first
                        // sentence, because ttsPlayController starts over when ttsActive is false.
                        // While speech is running, the link does nothing more.
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceArticleTitle.setText(newsTitle);
                        audioPlaying = false;
                        Logger.warn("clientplayvoice", "clientplayvoice");
                        try {
                            audioProgressBar.setMax(0);
                        } catch (Exception e) {

                        }
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVoice.setVisibility(View.VISIBLE);
                            }
                        });
                        if (!ttsPaused) {
                            if (AudioService.isServiceRunning(activityContext)) {
                                NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                                audioServiceMessageEvent.isStop = true;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);
                            }
                            ttsActive = false;
                            ttsPlayController();
                        }
                    } else if (url.contains("clientplayaudio")) {
                        // clientplayaudio link plays the article's audio through AudioService. If
                        // this article's extra audio URL is already loaded in the service, the
                        // link only toggles pause and resume and returns.
                        if (audioUrl != null && audioUrl.equals(AudioService.currentUrl)) {
                            // Each link flips the state: the first pauses, the next resumes, and
                            // so on. On a pause the page gets isCurPlaying false; on a resume it
                            // gets true only when the service's title matches this article.
                            audioPausedByUser = !audioPausedByUser;
                            if (audioPausedByUser) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                ttsPlaying = false;

                                NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                                audioServiceMessageEvent.isPause = true;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);
                                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                                audioDurationEvent.flag = 1;
                                audioDurationEvent.isCurPlaying = false;
                                if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.currentTitle)) {
                                    audioDurationEvent.duration = "0";
                                } else {
                                    audioDurationEvent.duration = AudioService.currentDuration;
                                }
                                loadAudioTime(audioDurationEvent);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                ttsPlaying = true;
                                NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                                audioServiceMessageEvent.isResume = true;
                                EventBus.getDefault().postSticky(audioServiceMessageEvent);
                                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                                audioDurationEvent.flag = 1;
                                if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.currentTitle)) {
                                    audioDurationEvent.isCurPlaying = false;
                                    audioDurationEvent.duration = "0";
                                } else {
                                    audioDurationEvent.isCurPlaying = true;
                                    audioDurationEvent.duration = AudioService.currentDuration;
                                }
                                loadAudioTime(audioDurationEvent);
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                            audioNotifyPending = true;
                            Logger.warn("====isSameVideo2=====", audioPausedByUser + "");
                            return true;
                        } else {
                            // Audio not loaded yet: the bar goes into audio mode with zero
                            // progress and shows the article's 音频标题, or its title when that is
                            // blank.
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            audioPlaying = true;
                            layoutVoice.setVisibility(View.VISIBLE);
                            audioProgressBar.setProgress(0);
                            if (newsDetail != null) {
                                if (!StringUtils.isBlank(newsDetail.音频标题)) {
                                    voiceArticleTitle.setText(newsDetail.音频标题);
                                } else {
                                    voiceArticleTitle.setText(newsTitle);
                                }
                            } else {
                                voiceArticleTitle.setText(newsTitle);
                            }

                        }
                        audioNotifyPending = true;
                        // Speech is stopped before the audio starts, so the two never play at the
                        // same time.
                        stopTts();
                        //更新音频消息
                        String audioUrl = newsDetail.音频文件;
                        Logger.warn("imgTran", "load start:" + audioUrl);
                        // The local audioUrl here is the article's 音频文件 from the server response,
                        // and it shadows the field compared above. The page is first told that
                        // playback starts at '0'.
                        if (audioUrl != null) {
                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;
                            audioDurationEvent.isCurPlaying = true;
                            audioDurationEvent.duration = "0";
                            loadAudioTime(audioDurationEvent);
                        }
                        Logger.warn("imgTran", "load start");
                        if (ViewUtil.isFastClick()) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.quick_click_tips));
                            return true;
                        }
                        // A usable URL is non-empty and is not the text 'null'. It becomes
                        // AudioService.currentUrl at once, the service is started if it is not
                        // running, and a sticky NewsDetailInfoEvent carries the URL and the
                        // article, so it stays available to subscribers that register later.
                        if (null != audioUrl && audioUrl.length() > 0 && !"null".equalsIgnoreCase(audioUrl)) {
                            AudioService.currentUrl = audioUrl;

                            Intent intent = new Intent();
                            intent.setClass(activityContext, AudioService.class);
                            if (!AudioService.isServiceRunning(activityContext)) {
                                startService(intent);
                            }

                            //参数：音频地址，文章内容
                            NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                            audioServiceMessageEvent.audioUrl = audioUrl;
                            audioServiceMessageEvent.isPlayNewsDetail = true;
                            audioServiceMessageEvent.newsDetailResponse = newsDetail;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);
                        }
                        // Starts position polling; the loop stops by itself once audioPlaying is
                        // false or the player is missing.
                        positionHandler.post(positionUpdater);
                    } else if (url.contains("goappreciate://")) {
                        // goappreciate link: handed to PayUtils with this activity as PayCallback,
                        // so the outcome comes back through payCallback.
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }

                        //支付
                        PayUtils payUtils = new PayUtils(NewsDetailActivity.this, findViewById(R.id.newsdetail_rl),
                                NewsDetailActivity.this);
                        payUtils.handlePayUrl(url);
                    } else if (url.contains("apppayment://")) {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }

                        // apppayment link: logged-in users get the amount dialog, even when the
                        // phone-binding screen is opened as well. Logged-out users go to login
                        // with isRedirectLogin set.
                        if (readApp.isLogins) {

                            if (null != getAccountInfo() && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(activityContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_bing_phone_msg));
                            }
                            showPayDialog();
                        } else {
                            Intent intent = new Intent(activityContext, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    activityContext.getResources().getString(R.string.please_login));
                        }
                    } else if (url.contains("apparticalpaylist://")) {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }

                        // canShowPayList keeps a second popup from opening until the first one is
                        // dismissed.
                        if (canShowPayList) {
                            showPayListPopup();
                        }
                    } else if (url.contains("showCommentPage")) {
                        gotoCommentActivity(false);
                    } else if (url.contains("openSubColumnDetail".toLowerCase())) {
                        // 订阅
                        Intent intent = null;
                        // The subscription check lowercases its needle to 'opensubcolumndetail'
                        // but not url, so only an all-lowercase occurrence matches.
                        // Subscribe_style 0 picks SubDetailActivityK and any other value
                        // NewSubDetailActivityK; the column comes from the server response.
                        if (activityContext.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            intent = new Intent(activityContext, SubDetailActivityK.class);
                        } else {
                            intent = new Intent(activityContext, NewSubDetailActivityK.class);
                        }

                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", newsDetail.columnID + "");
                        intent.putExtra("logourl", logoUrl);
                        startActivity(intent);

                    } else if (ViewUtil.isFastClick()) {
                        return true;
                    } else {
                        // All remaining links share the fast-click guard just above.
                        // parseUrlParams turns the query into the map that the article, ad and
                        // mall branches below read.
                        HashMap<String, String> paramsMap = StringUtils.parseUrlParams(url);

                        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "0000000-");
                        // Article links carry either aid or newsid. For newsid only the part
                        // before the first '_' is used, so '1024_77' gives 1024, and a non-number
                        // there gives 0. A link whose id is 0 is ignored.
                        if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail")
                                || url.contains("link_detail")) {
                            if (!StringUtils.isBlank(paramsMap.get("aid"))) {
                                innerNewsId = MapUtils.getInt(paramsMap, "aid");
                            } else if (!StringUtils.isBlank(paramsMap.get("newsid"))) {
                                try {
                                    String[] newsIDSid = MapUtils.getString(paramsMap, "newsid").split("_");
                                    innerNewsId = Integer.valueOf(newsIDSid[0]);
                                } catch (Exception e) {
                                    innerNewsId = 0;
                                }
                            }
                            if (innerNewsId == 0) {
                                return true;
                            }
                            final String finalUrl = url;
                            // The id alone does not say which screen to open, so the article
                            // record is fetched first and its articleType picks the launcher. On
                            // failure, or when the reply has no articleType, nothing opens.
                            RequestManager.getInstance().getSimple(NewsDetailService.buildArticleUrl(innerNewsId), new ResultCallback<String>() {
                                @Override
                                public void onStart() {
                                    Logger.info("articleTypeLog", "获取文章类型Start");
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Logger.info("articleTypeLog", "-" + "newsID" + "-" + newsId);
                                    HashMap<String, String> data = JSON.parseObject(result, HashMap.class);

                                    if (data == null || !data.containsKey("articleType")) {
                                        return;
                                    }
                                    String headerType = MapUtils.getString(data, "articleType");

                                    // For news_detail links, type '2' uses openNewsItem and '1'
                                    // uses openImageView. Any other type opens a new
                                    // NewsDetailActivity for the linked id in this column, and it
                                    // also rewrites the contentUrl and newsId of the presenter
                                    // this screen reuses in loadData.
                                    if (finalUrl.contains("news_detail")) {
                                        if (headerType.equalsIgnoreCase("2")) {
                                            NewsIntentLauncher.openNewsItem(activityContext, data);
                                        } else if (headerType.equalsIgnoreCase("1")) {
                                            NewsIntentLauncher.openImageView(activityContext, data, 0);
                                        } else {//普通稿件
                                            articleLoader.contentUrl = "";
                                            articleLoader.newsId = innerNewsId;
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                            bundle.putInt("news_id", innerNewsId);
                                            bundle.putInt("column_id", columnID);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else if (finalUrl.contains("special_detail")) {
                                        NewsIntentLauncher.openSpecial(activityContext, data);
                                    } else if (finalUrl.contains("link_detail")) {
                                        NewsIntentLauncher.openArticle(activityContext, data, headerType);
                                    } else if (finalUrl.contains("live_detail")) {
                                        NewsIntentLauncher.openLiving(activityContext, data);
                                    }

                                }

                                @Override
                                public void onFailure(String result) {
                                    Logger.info("articleTypeLog", "获取文章类型onFail");
                                }
                            });
                        } else if (url.contains("adv_detail")) {
                            // openAdvDetail reads newsId, imageUrl and newsTitle from fields. They
                            // are swapped to the ad's aid, imgUrl and title just for that call and
                            // restored right after, so this order must be kept.
                            int curNewsId = newsId;
                            String curImageUrl = imageUrl;
                            String curNewsTitle = newsTitle;
                            newsId = MapUtils.getInt(paramsMap, "aid");
                            imageUrl = MapUtils.getString(paramsMap, "imgUrl");
                            newsTitle = MapUtils.getString(paramsMap, "title");
                            openAdvDetail();
                            newsId = curNewsId;
                            imageUrl = curImageUrl;
                            newsTitle = curNewsTitle;
                        } else if (url.contains("duiba")) {
                            // Mall links. Detail links are resolved through MallUrlPresenter, with
                            // the user id when logged in and an empty id otherwise, and
                            // CreditActivity opens only with a non-blank result. Other mall links
                            // open directly, with '&uid=' and the id appended when an account
                            // exists; for example '...?a=1' becomes '...?a=1&uid=42'. Both paths
                            // install the static listener through initCreditActivity.
                            Account account = ReaderApplication.getInstace().getAccountInfo();

                            if (url.toLowerCase().contains("detail")) {
                                final Context finalContext = activityContext;
                                MallView creditView = new MallView() {

                                    @Override
                                    public void getHomeMallUrl(String data) {
                                        if (!StringUtils.isBlank(data)) {
                                            Intent intent = new Intent();
                                            intent.setClass(finalContext, CreditActivity.class);
                                            intent.putExtra("url", data);
                                            finalContext.startActivity(intent);

                                            initCreditActivity(finalContext);
                                        }
                                    }
                                };
                                MallUrlPresenter creditPresenterIml = new MallUrlPresenter(creditView);
                                if (ReaderApplication.getInstace().isLogins && account != null) {
                                    creditPresenterIml.fetchHomeMallUrl(account.getUid() + "", url);
                                } else {
                                    creditPresenterIml.fetchHomeMallUrl("", url);
                                }
                            } else {
                                if (account != null) {
                                    String url2 = url + "&uid=" + account.getUid();

                                    url = url2;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("url", url);
                                Logger.warn("duiba url", url);
                                intent.setClass(activityContext, CreditActivity.class);
                                initCreditActivity(activityContext);

                                activityContext.startActivity(intent);
                            }
                        } else if (!url.contains("xkyapp://appShare?")) {
                            // appShare links and any scheme other than http or https end here
                            // without action. An http(s) link containing xky_newpage=0 replaces
                            // the current page; any other one opens in LinkWebViewActivity with
                            // this article's share data.
                            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "2222222-");
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                //带此参数的链接在当前页面内打开
                                if (url.contains("xky_newpage=0")) {
                                    mWebView.loadUrl(url, WebHeaderUtils.getHeaders(mWebView.getUrl()));
                                } else {
                                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "3333333-");
                                    //其他情况，新页面打开
                                    Intent intent = new Intent(NewsDetailActivity.this, LinkWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("title", newsTitle);
                                    bundle.putInt("fileId", newsId);
                                    bundle.putBoolean("isShowShare", true);
                                    bundle.putString("imageUrl", imageUrl);
                                    bundle.putString("newsAbstract", newsAbstract);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                            }
                        }
                    }
                    return true;
                }
            });

            // The first-use ViewStub is inflated only until key '1' is stored; tapping the tips or
            // hideFirstTips stores that flag.
            final String firstShow = mCache.getAsString("1");
            if (!"1".equals(firstShow)) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);

                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            // ttsPrefs must be set before configureSpeech, which reads the voice, speed, pitch,
            // volume and stream from it.
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            ttsVoiceName = getResources().getString(R.string.tts_voice_name);

            // createSynthesizer reports through initListener, and configureSpeech runs right after
            // it. Without ttsEnabled, speechSynthesizer stays null and every speech method skips
            // the engine.
            if (ttsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                // 初始化合成对象
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(activityContext, initListener);
                // 设置参数
                configureSpeech();
            }

            // The name 'tts_text' must match the object the script in extractTtsText calls.
            mWebView.addJavascriptInterface(new TtsJsBridge(), "tts_text");
            flNewsDetailWebViewContaner.addView(mWebView);

            // themeGray 0 means a custom colour. Without a colour it is rewritten to 2 on the
            // shared ThemeData, so later code can rely on themeGray 0 implying a non-blank
            // themeColor. Then 1 gives the grey colour, 0 parses themeColor such as '#1E88E5', and
            // anything else uses the theme_color resource.
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                themeData.themeGray = 2;  //默认色
            }
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);  //默认色
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);

            // Each bottom icon gets a state drawable built from the plain icon plus a
            // dialogColor-tinted copy; the tinted bitmap fills the last three arguments.
            Bitmap plabit1 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            plabit1 = BitmapUtils.tintBitmap(plabit1, dialogColor);
            Drawable drawable1 = new BitmapDrawable(plabit1);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    drawable1, drawable1, drawable1));

            Bitmap plabit2 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
            plabit2 = BitmapUtils.tintBitmap(plabit2, dialogColor);
            Drawable drawable2 = new BitmapDrawable(plabit2);
            praiseBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                    drawable2, drawable2, drawable2));

            Bitmap plabit3 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit3 = BitmapUtils.tintBitmap(plabit3, dialogColor);
            Drawable drawable3 = new BitmapDrawable(plabit3);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    drawable3, drawable3, drawable3));


            Bitmap plabit4 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
            plabit4 = BitmapUtils.tintBitmap(plabit4, dialogColor);
            Drawable drawable4 = new BitmapDrawable(plabit4);
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),
                    drawable4, drawable4, drawable4));
        }

        /**
         * Asks the page for its article text. The script takes the innerHTML of doc-content-div,
         * replaces every tag with '&&' and passes the result to tts_text.getTTSText. For
         * '<p>A。B</p><p>C</p>' it sends '&&A。B&&&&C&&', which TtsJsBridge splits into paragraphs.
         * The text arrives later through the bridge, not as a return value. evaluateJavascript is
         * used on API 19 and above, a javascript: URL before that.
         */
        private void extractTtsText() {
            String js = "function doGetTTSText(){\n" +
                    "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "var innerhtml = doc_content_div_element.innerHTML;\n" +
                    "var wer = innerhtml.replace(/<.*?>/g, '&&');\n" +
                    "tts_text.getTTSText(wer)}\n" +
                    "doGetTTSText();";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js, null);
            } else {
                mWebView.loadUrl("javascript:" + js, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Shows the non-cancelable tipping dialog, preset with the article's praiseAmount, and
         * wires up its amount filter and buttons. newsDetail must already be loaded and its
         * praiseAmount must be numeric text, because Double.parseDouble reads it.
         */
        public void showPayDialog() {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activityContext);
            builder.customView(R.layout.home_pay_view2, false);
            builder.cancelable(false);
            builder.typeface(ReaderApplication.getInstace().getTypeface(),
                    ReaderApplication.getInstace().getTypeface());
            final MaterialDialog materialDialog = builder.show();
            praiseAmount = newsDetail.praiseAmount;
            if (materialDialog.getWindow() != null) {
                materialDialog.getWindow().setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.md_transparent));
            }
            View view2 = materialDialog.getCustomView();
            if (view2 != null) {
                ImageView amountIv = ButterKnife.findById(view2, R.id.pay_view_iv);
                final EditText amountEt2 = ButterKnife.findById(view2, R.id.pay_view_amount_tv2);

                final EditText amountEt = ButterKnife.findById(view2, R.id.pay_view_amount_tv);

                double amountDouble = Double.parseDouble(praiseAmount);
                BigDecimal bignum = new BigDecimal(amountDouble);

                // Shown with two decimals, rounded half up, so '0.666' becomes '0.67' and '5'
                // becomes '5.00'.
                amountEt.setText("" + bignum.setScale(2, BigDecimal.ROUND_HALF_UP));
                // Limits the amount to digits with one point, at most two decimals, at most ten
                // characters and a value no higher than 10000. Returning '' drops the typed text.
                // Returning dest.subSequence(dstart, dend) puts back the text being replaced, so a
                // replacing edit is undone and a plain insertion (dstart == dend) inserts nothing.
                amountEt.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        //小数点后面位数为2
                        String sourceText = source.toString();
                        String destText = dest.toString();
                        //验证删除等按键
                        if (TextUtils.isEmpty(sourceText)) {
                            // An empty source is a deletion, and returning '' lets the deletion go
                            // through.
                            return "";
                        }
                        //验证非数字或者小数点的情况
                        amountPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = amountPattern.matcher(source);

                        // When a point is already present, non-digit input and a second point are
                        // refused. So is any result above 10000, measured as dest followed by
                        // source.
                        if (destText.contains(".")) {//已经存在一个小数点的情况下
                            if (!matcher.matches()) {
                                return "";
                            } else {
                                if (".".equals(source)) {
                                    return "";
                                }
                                double sumText = Double.parseDouble(destText + sourceText);
                                if (sumText > 10000) { //数字不能超过一万
                                    return dest.subSequence(dstart, dend);
                                }
                                int index = destText.indexOf(".");

                                int length = dend - index;
                                if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                    String[] amoArr = dest.toString().split("\\.");

                                    int indexPoint = dest.toString().indexOf(".");

                                    // Inserting left of the point: the integer part, with the new
                                    // text spliced in before its dend-th character, must not
                                    // exceed 10000. For example, integer part '999' with source
                                    // '9' at dend 3 gives '9999', which is accepted.
                                    if(dstart <= indexPoint){ //前面小数点前的情况

                                        if(dend >0) {
                                            String temp = amoArr[0].substring(0, dend-1 ) + sourceText + amoArr[0].substring(dend -1, amoArr[0].length() );

                                            if(Double.parseDouble(temp) > 10000){
                                                return "";
                                            }
                                        }

                                    } else {//后面小数点后的情况
                                        // Inserting right of the point is refused once there are
                                        // two decimals, so '12.34' takes no more digits.
                                        if(amoArr.length >1){

                                            if(amoArr[amoArr.length -1].length() >= 2){

                                                return "";
                                            }
                                        }
                                    }
                                }


                                // length is the distance from the point to the end of the edit;
                                // more than 10 is refused.
                                if (length > 10) {
                                    return dest.subSequence(dstart, dend);
                                }
                            }
                        } else {//不存在小数点的情况下

                            // Without a point, a '.' typed into an empty field becomes '0.'.
                            if (source.equals(".") && ((dest.toString()).length() == 0)) {
                                return "0" + ".";
                            }
                            // A current value already above 10000 takes no further input.
                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                return "";
                            }

                            // With no point in dest, indexPoint is -1, so the after-point branch
                            // runs. It refuses a '.' that would leave more than two digits after
                            // it, for example '.' at position 1 of '12345'.
                            String[] amoArr = dest.toString().split("\\.");
                            int indexPoint = dest.toString().indexOf(".");

                            if(dstart <= indexPoint){ //前面小数点前的情况
                                if(dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000){
                                    return dest.subSequence(dstart, dend);
                                }
                            } else {//后面小数点后的情况
                                if(amoArr.length >1 && amoArr[amoArr.length -1].length() >= 2){
                                    return "";
                                }
                                if(source.equals(".") && (dest.toString().length() -dstart)>2){
                                    return "";
                                }
                            }

                        }
                        // Final limits for every case that gets this far: dest followed by source
                        // may have at most 10 characters and a value no higher than 10000,
                        // whatever the cursor position.
                        if((destText+sourceText).length() >10){
                            return dest.subSequence(dstart, dend);
                        }
                        if(Double.parseDouble(destText+sourceText) > 10000) {
                            return dest.subSequence(dstart, dend);
                        }

                        // Accepts the input. For a plain insertion, dest.subSequence(dstart, dend)
                        // is empty, so this is just the typed text.
                        return dest.subSequence(dstart, dend) + sourceText;
                    }
                }});

                ImageView imgClose = ButterKnife.findById(view2, R.id.pay_view_close_iv);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                TextView tvPaySure = ButterKnife.findById(view2, R.id.pay_view_sure_tv);
                tvPaySure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Commas are removed by splitting and rejoining, so '1,234.5' becomes
                        // '1234.5'. Zero or less shows the no-amount toast. A value up to 9999.99
                        // closes the dialog and pays, or goes to login when there is no account. A
                        // larger value does nothing and the dialog stays open.
                        praiseAmount = amountEt.getText().toString().trim();

                        if (!StringUtils.isBlank(praiseAmount)) {

                            if (praiseAmount.contains(",")) {
                                praiseAmount.replaceAll("\\,", "");
                                String amoArr[] = praiseAmount.split("\\,");
                                String tempAmoStr = "";
                                for (String i : amoArr) {
                                    tempAmoStr += i;
                                }
                                praiseAmount = tempAmoStr;

                            }
                            double tempAmo = Double.valueOf(praiseAmount);

                            if (tempAmo <= 0) {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        activityContext.getResources().getString(R.string.pay_no_amount_tip));
                            } else if (tempAmo > 0 && tempAmo <= 9999.99) {

                                materialDialog.dismiss();
                                if (null != getAccountInfo()) {
                                    submitPayment();
                                } else {
                                    Intent intent = new Intent(activityContext, NewLoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    bundle.putBoolean("isRedirectLogin", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                            activityContext.getResources().getString(R.string.please_login));
                                }


                            }
                        } else {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    activityContext.getResources().getString(R.string.pay_no_amount_tip));
                        }
                    }
                });
                TextView tvPayCancel = ButterKnife.findById(view2, R.id.pay_view_cancel_tv);
                tvPayCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                // In the grey theme the icon is desaturated and both amount fields use the grey
                // colour.
                if (themeData.themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0); //饱和度为0即灰度
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    amountIv.setColorFilter(filter);

                    amountEt.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));
                    amountEt2.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));
                }

                tvPayCancel.setTextColor(dialogColor);
                tvPaySure.setTextColor(dialogColor);
            }
            // Returns false, so key events keep their default handling; with cancelable(false) the
            // back key still does not close the dialog.
            materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });

        }

        /**
         * Reads the allowed payment channels from the configuration and publishes them to
         * PaymentChannelPopup. The in-memory ThemeData.configResponse is preferred, and the cached
         * JSON under cache_config is parsed only when that is null. Neither is read when the
         * cached text is missing, empty or 'null'. A list like 'a,b' becomes the array {'a','b'};
         * a blank list shows a toast instead.
         */
        private void submitPayment() {
            double amountDouble = Double.parseDouble(praiseAmount);
            BigDecimal bignum1 = new BigDecimal(amountDouble);
            BigDecimal bignum2 = new BigDecimal("100");
            BigDecimal bignum3 = bignum1.multiply(bignum2);//元转分
            bignum3.intValue();
            String paycannel = null;
            String appConfig = mCache.getAsString("cache_config");
            if (appConfig != null && !"null".equalsIgnoreCase(appConfig) && appConfig.length() > 0) {
                ConfigResponse configResponse = null;
                if (themeData.configResponse != null) {
                    configResponse = themeData.configResponse;
                } else {
                    configResponse = ConfigResponse.objectFromData(appConfig);
                }
                if (configResponse != null) {
                    paycannel = configResponse.getPayChannel();
                }
            }
            Logger.warn("=====", "paycannel==" + paycannel);
            if (!StringUtils.isBlank(paycannel)) {
                String[] payArr = paycannel.split(",");
                String[] payArr2 = new String[payArr.length];
                for (int i = 0; i < payArr.length; i++) {
                    payArr2[i] = payArr[i];
                }
                Logger.warn("==支付方式==", "paycannel==" + paycannel);
                PaymentChannelPopup.paymentChannels = payArr2;
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "没有支付渠道，请联系运营人员");
            }
        }

        /**
         * Opens UserListPopWindow for this article at the bottom of the screen, sized with the
         * display height. canShowPayList stays false until the popup is dismissed.
         */
        private void showPayListPopup() {
            canShowPayList = false;
            WindowManager wm = getWindowManager();
            int height = wm.getDefaultDisplay().getHeight();

            UserListPopWindow userListPopWindowK = new UserListPopWindow(NewsDetailActivity.this, height, "" + newsId);
            userListPopWindowK.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            userListPopWindowK.setOnDismissListener(new PopupWindow.OnDismissListener() {//popWindow消失监听方法
                @Override
                public void onDismiss() {
                    canShowPayList = true;
                }
            });
        }

        /**
         * Starts text extraction when speech is enabled and sets ttsContentList to the plain text
         * of newsDetail.content. The bridge fills the sentence lists later, so ttsReady is already
         * true before they are ready; a play request in that window takes ttsPlayController's
         * nothing-to-play path. llDetailTTS is hidden in both branches.
         */
        private void prepareTtsContent() {
            ttsReady = false;
            if (speechSynthesizer != null && ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                extractTtsText();
                if (newsDetail != null && newsDetail.content != null && !newsDetail.content.equalsIgnoreCase("null")) {
                    ttsContentList = StringUtils.splitToList(Html.fromHtml(newsDetail.content).toString(), null);
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }

            ttsReady = true;
        }

        /**
         * Removes every opening and closing speaker tag in doc-content-div. This undoes the
         * wrapper that highlightTtsText inserts and keeps the text inside it.
         */
        private void clearTtsHighlight() {
            String jsClearColor = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                    "doClearTTSText()";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsClearColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsClearColor, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Finds the paragraph of the sentence being spoken, wraps that whole paragraph in a
         * coloured speaker element with id speakingSpan, and scrolls to it. The bean search starts
         * at ttsHighlightBeanIndex and the paragraph search at ttsHighlightListIndex; both cursors
         * move to the match, so each lookup continues from the previous sentence.
         */
        private void highlightTtsText() {
            int start = 0;
            int end = 0;
            int isBreak = 0;

            for (int i = ttsHighlightBeanIndex; i < ttsSpeakList.size(); i++) {
                String currentPStr = null;
                TtsContentBean currentPStrMap = ttsContentBeans.get(i);
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsText);
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + currentPStrMap.getIndex() + ",content:" + currentPStrMap.getContent());

                String indexPStr = null;
                // A bean matches only when its sentence equals the spoken text; its index names
                // the paragraph in ttsSegments.
                if (currentTtsText != null && currentPStrMap != null) {
                    if (currentPStrMap.getContent().equals(currentTtsText.trim())) {
                        indexPStr = currentPStrMap.getIndex();
                    } else {
                        indexPStr = "";
                    }
                }
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-indexPStr:" + indexPStr);
                if (!(StringUtils.isBlank(indexPStr)) && ttsContentList != null) {
                    for (int j = ttsHighlightListIndex; j < ttsContentList.size(); j++) {
                        if (ttsContentList.get(j) != null) {
                            currentPStr = ttsContentList.get(j).trim();
                        }
                        // Example: segments ['', 'A。B', '', 'C'] give beans ('1','A。'), ('1','B')
                        // and ('3','C'). Speaking 'B' sets ttsSentenceIndex to 1 and highlights
                        // 'A。B'. start and end are only logged, and without a match
                        // ttsSentenceIndex keeps its previous value.
                        if (!StringUtils.isBlank(currentPStr) && currentPStr.indexOf(currentTtsText) != -1) {
                            if (isBreak == 0) {
                                ttsSentenceIndex = Integer.valueOf(indexPStr);
                                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-currentIndexPTemp-after:" + ttsSentenceIndex + ",currentIndexP:" + ttsIndex);
                                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsText);
                                start = currentPStr.indexOf(currentTtsText);
                                if (currentTtsText != null) {
                                    end = start + currentTtsText.length();
                                }
                                ttsHighlightListIndex = j;
                                ttsHighlightBeanIndex = i;
                                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                isBreak = 1;
                                break;
                            }
                        }

                    }


                }
                if(isBreak == 1){
                    break;
                }
            }
            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor-start:" + start + ",end:" + end);

            // The paragraph text is escaped for a single-quoted JS literal. The script replaces
            // its first occurrence between '>' and '<', so it must appear in the HTML as one whole
            // text node between tags.
            String jsColor = "function doChangeTTSText(){\n" +
                    "var element = document.getElementById('doc-content-div');\n" +
                    "var befText = '" + escapeJsString(ttsSegments[ttsSentenceIndex]) + "';\n" +
                    "var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "element.innerHTML = element.innerHTML.replace('>'+ befText + '<', '>' + aftText + '<');}\n" +
                    "doChangeTTSText()";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsColor, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }

            autoScrollToSpeaking();
        }

        /**
         * Escapes a value for a single- or double-quoted JavaScript string: backslash, both quote
         * marks, CR, LF, and the U+2028 and U+2029 separators, which older JavaScript treats as
         * line ends. String.valueOf turns null into 'null'. For example, it's becomes it\'s.
         */
        private static String escapeJsString(String value) {
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length() + 16);
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '\\':
                        sb.append("\\\\");
                        break;
                    case '\'':
                        sb.append("\\'");
                        break;
                    case '"':
                        sb.append("\\\"");
                        break;
                    case '\n':
                        sb.append("\\n");
                        break;
                    case '\r':
                        sb.append("\\r");
                        break;
                    case '\u2028':
                        sb.append("\\u2028");
                        break;
                    case '\u2029':
                        sb.append("\\u2029");
                        break;
                    default:
                        sb.append(c);
                        break;
                }
            }
            return sb.toString();
        }

        /**
         * Animates the page for 1000 ms until #speakingSpan sits 30 px below the top. It relies on
         * the page providing jQuery as $.
         */
        private void autoScrollToSpeaking() {
            String jsAutoScroll = "function webviewAutoScroll(){\n" +
                    "                    $('html, body').animate({\n" +
                    "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                    "                     },1000);\n" +
                    "                     }\n" +
                    "                     webviewAutoScroll()";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsAutoScroll, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",webViewAutoScroll:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsAutoScroll, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Called by the delayed task from onPageFinished, which is only scheduled when the tips
         * were inflated, so layout_firsttips is set. It stores the seen flag and drops any pending
         * call.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            uiHandler.removeCallbacks(hideTipsTask);
        }

        /**
         * Shows loading, restores the local collect and praise state, records the read and starts
         * loading; the article itself arrives later in refreshView.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            boolean isCollect = CollectManager.getInstance().isCollected("" + newsId);
            showCollectBtn(isCollect);
            praised = PraiseManager.getInstance().isPraised("" + newsId);
            showPriseBtn(praised);
            // A locally praised article shows one more than the extra count, so 10 becomes 11.
            // getArticleStatCount later replaces this text with the server's figure.
            praiseNumTV.setText(praised ? "" + (praiseCount + 1) : "" + praiseCount);
            // A zero count leaves the comment text as laid out.
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
            commitJifenUserBehavior(newsId);
            markNewsRead();
            loadData();
        }

        /**
         * Resumes paused speech when the screen comes back; ttsActive with ttsPaused false is the
         * paused state.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (ttsActive && !ttsPaused) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
        }

        /**
         * ttsActive with ttsPaused true means speech is running, so it is paused while the screen
         * is hidden and the icon shows play.
         */
        @Override
        protected void onPause() {
            super.onPause();
            if (ttsActive && ttsPaused) {
                pauseTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_newdetail;
        }

        /**
         * Reads the article context from the launching intent; missing int extras read as 0. A
         * magic_window_id extra that parses as an integer replaces news_id; if parsing fails, the
         * exception is logged and news_id stays.
         */
        @Override
        protected void handleIntentExtras(Bundle extras) {

            if (extras != null) {
                columnID = extras.getInt("column_id");
                columnUrl = extras.getString("column_url");
                newsId = extras.getInt("news_id");
                newsTitle = extras.getString("news_title");
                newsAbstract = extras.getString("news_abstract");
                imageUrl = extras.getString("leftImageUrl");
                praiseCount = extras.getInt("countPraise");
                commentCount = extras.getInt("countComment");
                discussClosed = extras.getInt("discussClosed");
                articleVersion = extras.getString("article_version");
                isActive = extras.getInt("isactive");
                audioUrl = extras.getString("article_audiourl");
                columnFullName = extras.getString("columnFullName");
                logoUrl = extras.getString("logourl");
            }
            try {
                String magicParamsID = getIntent().getStringExtra("magic_window_id");
                if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                    newsId = Integer.parseInt(magicParamsID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        /**
         * Calls the page's zoomFont with one of fontSizeCodes; does nothing before the WebView
         * exists.
         */
        private void zoomWebFont(String i) {
            String baseJS = "javascript:zoomFont('" + i + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }

        }

        /**
         * Bottom bar and voice bar taps, bound by ButterKnife. Every case first drops taps that
         * ViewUtil.isFastClick reports as too quick.
         */
        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise_cancle,
                R.id.img_detail_praise, R.id.img_btn_detail_share, R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_detail_collect, R.id.tv_detail_tts_play_pause_resume, R.id.icon_iv_voice,
                R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lldetail_back: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                }

                case R.id.img_btn_commont_viewer: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                }

                case R.id.img_btn_comment_publish: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                }

                case R.id.img_detail_praise: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    // Only an unpraised article can be praised; the cancel button below only
                    // reports that it is already praised.
                    if (!praised) {
                        priseOperator(true);
                    }
                    break;
                }

                case R.id.img_detail_praise_cancle: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                }

                case R.id.img_btn_detail_share: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    shareShow();
                    break;
                }

                case R.id.img_btn_detail_collect_cancle: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                }

                case R.id.img_btn_detail_collect: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(true);
                    break;
                }
                // Retry: hides the error, shows loading and runs loadData again with the existing
                // presenter.
                case R.id.layout_error_parent: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    setLoading(true);
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                }

                case R.id.tv_detail_tts_play_pause_resume: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }

                    // Toggles speech and shows the voice bar through BackButtonAnimator.
                    ttsPlayController();
                    BackButtonAnimator.showBackButton(layoutVoice);
                    break;
                }
                case R.id.icon_iv_voice: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }

                    // The voice icon controls whichever source the bar is in. With audioPlaying it
                    // pauses or resumes AudioService through sticky events and tells the page the
                    // matching state; otherwise it toggles speech.
                    if (audioPlaying) {

                        if (ttsPlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            ttsPlaying = false;
                            NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                            audioServiceMessageEvent.isPause = true;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);
                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;
                            audioDurationEvent.isCurPlaying = false;
                            if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.currentTitle)) {
                                audioDurationEvent.duration = "0";
                            } else {
                                audioDurationEvent.duration = AudioService.currentDuration;
                            }
                            loadAudioTime(audioDurationEvent);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            ttsPlaying = true;
                            NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                            audioServiceMessageEvent.isResume = true;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);
                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;
                            if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.currentTitle)) {
                                audioDurationEvent.isCurPlaying = false;
                                audioDurationEvent.duration = "0";
                            } else {
                                audioDurationEvent.isCurPlaying = true;
                                audioDurationEvent.duration = AudioService.currentDuration;
                            }
                            loadAudioTime(audioDurationEvent);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    } else {
                        // The icon is set for the state speech is about to enter: running speech
                        // (ttsPaused true) is about to be paused, so the play icon is shown.
                        if (newsDetail != null && ttsReady && ttsActive) {
                            if (ttsPaused) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                }

                case R.id.voice_tv_acticletitle: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }

                    // Tapping the title does nothing when the audio in the bar belongs to this
                    // article.
                    if (newsTitle != null && (newsTitle.equalsIgnoreCase(nextNewsTitle) || newsTitle.equalsIgnoreCase(AudioService.currentTitle))) {
                        return;
                    }
                    Logger.warn("voiceArticleClick ", newsTitle + " : " + nextNewsTitle + " : " + AudioService.currentTitle);
                    // Without data from an AudioDurationEvent, the map is built from
                    // AudioService.currentNewsDetail, and articleType '0' is added only when that
                    // article has related items.
                    if (ttsInfoMap == null && AudioService.currentNewsDetail != null) {
                        ttsInfoMap = new HashMap<>();
                        ttsInfoMap.put("countPraise", "" + AudioService.currentNewsDetail.countPraise);
                        ttsInfoMap.put("fileID", "" + AudioService.currentNewsDetail.fileId);
                        ttsInfoMap.put("title", "" + AudioService.currentNewsDetail.title);
                        ttsInfoMap.put("abstract", "" + AudioService.currentNewsDetail.attAbstract);
                        ttsInfoMap.put("version", "" + AudioService.currentNewsDetail.version);
                        ttsInfoMap.put("countPraise", "" + AudioService.currentNewsDetail.countPraise);
                        ttsInfoMap.put("countPraise", "" + AudioService.currentNewsDetail.countPraise);
                        ttsInfoMap.put("音频文件", "" + AudioService.currentNewsDetail.音频文件);
                        ttsInfoMap.put("voiceTitle", "" + AudioService.currentNewsDetail.音频标题);
                        if (AudioService.currentNewsDetail.getRelated() != null) {
                            ttsInfoMap.put("articleType", "0");
                        }
                    }
                    onClickArticleTitle(ttsInfoMap);
                    break;
                }
                case R.id.voice_layout_controller_play_pause: {//播放和停止
                    if (ViewUtil.isFastClick()) {
                        return;
                    }

                    // Same toggle as the voice icon, and it also sets audioNotifyPending so
                    // onDestroy reports the state.
                    if (audioPlaying) {
                        if (ttsPlaying) {

                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            ttsPlaying = false;
                            NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                            audioServiceMessageEvent.isPause = true;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);
                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;
                            audioDurationEvent.isCurPlaying = false;
                            if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.currentTitle)) {
                                audioDurationEvent.duration = "0";
                            } else {
                                audioDurationEvent.duration = AudioService.currentDuration;
                            }
                            loadAudioTime(audioDurationEvent);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            ttsPlaying = true;
                            NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                            audioServiceMessageEvent.isResume = true;
                            EventBus.getDefault().postSticky(audioServiceMessageEvent);
                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            audioDurationEvent.flag = 1;
                            if (newsTitle != null && !newsTitle.equalsIgnoreCase(AudioService.currentTitle)) {
                                audioDurationEvent.isCurPlaying = false;
                                audioDurationEvent.duration = "0";
                            } else {
                                audioDurationEvent.isCurPlaying = true;
                                audioDurationEvent.duration = AudioService.currentDuration;
                            }
                            loadAudioTime(audioDurationEvent);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                        audioNotifyPending = true;
                    } else {
                        if (newsDetail != null && ttsReady && ttsActive) {
                            if (ttsPaused) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                }
                case R.id.voice_layout_controller: {//取消悬浮标语，停止播放
                    if (ViewUtil.isFastClick()) {
                        return;
                    }

                    // In audio mode, AudioService and the polling are stopped; in speech mode the
                    // bar is hidden and speech is reset.
                    if (audioPlaying) {
                        releaseAudioUi();
                        audioPlaying = false;
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }

                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Opens an article from a data map according to its articleType. The ask check comes
         * first, so type '4' with a non-empty ask time other than 'null' goes to openAsk, and type
         * '4' without one goes to openArticle. Types '0' and '7' open a news detail under this
         * column, '8' opens openArticle, and other types do nothing.
         */
        public void onClickArticleTitle(HashMap<String, String> data) {

            String headerType = MapUtils.getString(data, "articleType");

            if (data == null) {
                return;
            }

            int thisParentColumnId = columnID;

            String askTime = data.get(askTimeKey);

            if (headerType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                NewsIntentLauncher.openAsk(activityContext, data);
            } else if (headerType.equalsIgnoreCase("0")) {
                NewsIntentLauncher.openNewsDetail(activityContext, data, thisParentColumnId);
            } else if (headerType.equalsIgnoreCase("2")) {
                NewsIntentLauncher.openNewsItem(activityContext, data);
            } else if (headerType.equalsIgnoreCase("1")) {
                NewsIntentLauncher.openImageView(activityContext, data, thisParentColumnId);
            } else if (headerType.equalsIgnoreCase("3")) {
                NewsIntentLauncher.openSpecial(activityContext, data);
            } else if (headerType.equalsIgnoreCase("4")) {
                NewsIntentLauncher.openArticle(activityContext, data, headerType);
            } else if (headerType.equalsIgnoreCase("6")) {
                NewsIntentLauncher.openLiving(activityContext, data);
            } else if (headerType.equals("7")) {
                NewsIntentLauncher.openNewsDetail(activityContext, data, thisParentColumnId);
            } else if (headerType.equals("8")) {
                NewsIntentLauncher.openArticle(activityContext, data, headerType);
            }
        }

        /**
         * Hides the voice bar and always stops position polling. The stop event is posted, and
         * audioNotifyPending and ttsPlaying cleared, only while AudioService is running.
         */
        private void releaseAudioUi() {
            layoutVoice.setVisibility(View.GONE);
            if (AudioService.isServiceRunning(activityContext)) {
                NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                audioServiceMessageEvent.isStop = true;
                EventBus.getDefault().postSticky(audioServiceMessageEvent);
                audioNotifyPending = false;
                ttsPlaying = false;
            }
            positionHandler.removeCallbacks(positionUpdater);
        }

        /**
         * Consumes touches on the voice bar so they are not passed to the views underneath it.
         */
        @OnTouch(R.id.voice_layout_item)
        public boolean onTouchEvent(View v) {
            return true;
        }

        /**
         * Single entry point for toggling speech; it needs the article and ttsReady. While speech
         * is active, it pauses when running and resumes when paused. Otherwise it restarts from
         * sentence 0, or hides the bar with a toast when ttsSpeakList is empty. With ttsIndex just
         * set to 0, the condition comes down to the list being non-empty.
         */
        public void ttsPlayController() {
            if (newsDetail == null || !ttsReady) {
                return;
            }
            if (ttsActive) {
                if (ttsPaused) {
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--tts - pause");
                    pauseTts();
                } else {
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--tts - resume");
                    resumeTts();
                }
            } else {
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--tts - start paly");

                ttsIndex = 0;
                if (ttsIndex <= ttsSpeakList.size() && ttsSpeakList.size() > 0) {
                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + ",currentTTSContent:" + currentTtsText);
                    playNextSentence();
                } else {
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.detail_nothave_playcontent));
                }

            }
        }


        /**
         * Creates the presenter once, with the ids from the intent, and binds this view to it;
         * every run, retries included, issues both requests again.
         */
        public void loadData() {
            if (articleLoader == null) {
                articleLoader = new NewsDetailPresenter(columnID, newsId, columnUrl, articleVersion);
                articleLoader.setView(this);
            }
            articleLoader.prepareTemplate();
            articleLoader.loadArticleStat(String.valueOf(newsId));
        }

        /**
         * BaseDetailView callback, also called from onPageFinished. When loading ends, the status
         * bar turns white. The indicator is tinted with dialogColor and shown or hidden on the UI
         * thread.
         */
        @Override
        public void setLoading(final boolean isLoading) {
            // 沉浸式状态栏
            if (!isLoading) {
                StatusBarUtil.setStatusBarColor(NewsDetailActivity.this, R.color.white);
            } else {
                StatusBarUtil.setDefaultStatusBar(NewsDetailActivity.this);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            });
        }

        /**
         * Shows or hides the error layout on the UI thread, grey-filtered in the grey theme; the
         * throwable is not used.
         */
        @Override
        public void showError(final boolean isShow, Throwable t) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    if (isShow) {
                        if (themeData.themeGray == 1) {
                            ColorMatrix matrixpic = new ColorMatrix();
                            matrixpic.setSaturation(0); //饱和度为0即灰度
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                            errorIv.setColorFilter(filter);
                        }
                    }
                }
            });
        }

        @Override
        public void showContentLayout(final boolean isShow) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            });
        }

        /**
         * Receives the loaded article and starts rendering it. It stores the response, applies the
         * server's discussClosed, fills in the title, abstract and comment count when the intent
         * gave no abstract, picks the template and loads it; onPageFinished continues from there.
         */
        @Override
        public void refreshView(Object object) {
            if (object != null) {

                newsDetail = (NewsDetailResponse) object;

                praiseAmount = newsDetail.praiseAmount;
                String sPraise = newsDetail.praiseDescription;
                discussClosed = newsDetail.discussClosed;

                Logger.warn("========refreshView====", "" + discussClosed);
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
            }

            // The server's abstract is used only when the intent had none, and a default share
            // text built from app_name is used when it is empty too. Only in this case is the
            // title replaced by the server's.
            if (StringUtils.isBlank(newsAbstract) && newsDetail != null) {
                newsAbstract = newsDetail.attAbstract;
                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
                }
                newsTitle = newsDetail.title;
                String countDiscuss = newsDetail.countDiscuss;
                // The comment count text changes only for a real, non-zero count.
                if (countDiscuss != null && !"null".equals(countDiscuss) && !"0".equals(newsDetail.countDiscuss)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            commentNumTV.setText("" + newsDetail.countDiscuss);
                        }
                    });
                }
                Logger.warn("refreshView 1 newsTitle ", newsTitle);
            }
            String tmplate = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            // articleType '65' uses the food template and '70' the gift template, both with no
            // query; every other article uses news_detail.html with the query built below.
            if (!StringUtils.isBlank(articleType) && articleType.equals("65")) {
                //美食
                templateUrl = tmplate + "food_template" + ".html";
            } else if (!StringUtils.isBlank(articleType) && articleType.equals("70")) {
                templateUrl = tmplate + "content_template_gift.html";
            } else {
                Account account = getAccountInfo();
                String isLoginInfo = "";
                if (account != null) {
                    isLoginInfo = "&uid=" + account.getUid() + "&uname=" + (StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName());
                }
                // Any connection other than WiFi, mobile data included, is reported as 'no'.
                String netStatus = "WIFI";
                if (NetworkUtil.isWifiConnected(activityContext)) {
                    netStatus = "WIFI";
                } else {
                    netStatus = "no";
                }

                // themeColor is sent without its leading '#', so '#1E88E5' gives '1E88E5';
                // initView ensures it is non-blank whenever themeGray is 0.
                String theme_color = "";
                if (themeData != null) {
                    if (themeData.themeGray == 0) {
                        theme_color = themeData.themeColor.substring(1, themeData.themeColor.length());
                    }
                }
                // thirdType is '1,1' when the Wechat client is installed and valid, and '0,1' when
                // it is not or when the platform is unavailable.
                String thirdType = "1,1";
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat != null) {
                    boolean clientValid = wechat.isClientValid();
                    if (!clientValid) {
                        thirdType = "0,1";
                    }
                } else {
                    thirdType = "0,1";
                }

                // The query carries the sid, the column, isactive, the speech switch, network
                // state, the user id and name when logged in, the push client id, the theme
                // values, the voice placement, an optional font name and thirdType.
                templateUrl = tmplate + "news_detail" + ".html?"
                        + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + columnID + "&isactive=" + isActive
                        + "&showvoice=" + activityContext.getString(R.string.isShowSpeechTSS)
                        + "&netStatus=" + netStatus + isLoginInfo + "&deviceID="
                        + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())
                        + "&themeColor=" + theme_color + "&themeGray=" + themeData.themeGray
                        + "&placeVoice=" + themeData.placeVoice
                        + (StringUtils.isBlank(getResources().getString(R.string.font_name)) ? "" : ("&fontName=" + getResources().getString(R.string.font_name)))
                        + "&thirdType=" + thirdType;
            }
            Logger.warn("TEMPLATE_URL", "" + templateUrl);
            mWebView.loadUrl(templateUrl, WebHeaderUtils.getHeaders(mWebView.getUrl()));
        }

        /**
         * Overwrites both counters with the server's figures, replacing the locally adjusted
         * praise text set in initData.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {

            if (articalStatCountBean != null) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }

        public void onItemClick(View view) {

        }

        @Override
        public void showToast(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
                }
            });
        }

        /**
         * Always starts one screen: login when logged out, phone binding for an account with a
         * uType above 0 and no mobile when binding is required, and otherwise CommentActivity for
         * this article, in input mode when isInput is true.
         */
        public void gotoCommentActivity(boolean isInput) {

            Intent commentIntentViewer = new Intent();
            if (readApp.isLogins) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    commentIntentViewer.putExtras(bundle);
                    commentIntentViewer.setClass(activityContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    commentIntentViewer.setClass(activityContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    bundleVier.putInt("newsid", newsId);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putInt("articleType", 0);
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                }
            } else {
                commentIntentViewer.setClass(activityContext, NewLoginActivity.class);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        activityContext.getResources().getString(R.string.please_login));
            }
            startActivity(commentIntentViewer);
        }

        /**
         * Saves or removes the local favourite under the common article type '63'. On removal, the
         * collect button returns only if the removal succeeded, while the cancel toast shows
         * either way.
         */
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                boolean isSuccess = CollectManager.getInstance().saveCollect(newsTitle, imageUrl, "" + newsId, "63");
                showCollectBtn(isSuccess);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(isSuccess ? R.string.collect_success : R.string.collect_fail));
                DataAnalysisService.getInstance().onArticleCollected(columnFullName, "" + newsId);
            } else {
                boolean isSuccess = CollectManager.getInstance().removeCollect("" + newsId);
                showCollectBtn(!isSuccess);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.collect_cancle));
            }
        }

        /**
         * Shows exactly one of the two collect buttons and gives the collected one its pressed
         * icon tinted with dialogColor.
         */
        public void showCollectBtn(boolean isShow) {
            collectBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Praising records the praise locally, raises the count on screen, and sends it to
         * DataAnalysisService and to the event endpoint, and to NewsAnalyticsManager when
         * use_news_analytics is set. Passing false only shows the already-praised toast, and
         * nothing is undone.
         */
        public void priseOperator(boolean isPrises) {

            if (isPrises) {
                praised = PraiseManager.getInstance().savePraise("" + newsId);
                showPriseBtn(praised);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.prise_sucess));
                ++praiseCount;
                praiseNumTV.setText("" + praiseCount);
                DataAnalysisService.getInstance().onArticleLike(columnFullName, "" + newsId);
                RequestManager.getInstance().requestMapRaw(NewsDetailService.eventUrl(), NewsDetailService.buildEventParams("" + newsId), null);

                // 上报
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    String userid = "";
                    Account account = getAccountInfo();
                    if (readApp.isLogins && account != null) {
                        userid = String.valueOf(account.getUid());
                    }

                    // Report URL: the base URL plus '/news_detail?newsid=' and the id joined to
                    // post_sid with '_'; for id 1024 the parameter reads '1024_' followed by
                    // post_sid.
                    String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                            + getResources().getString(R.string.post_sid);

                    NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                    newsAnalyticsUtils.setUserInfo(userid, "", "", "", String.valueOf(newsId), StringUtils.isBlank(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                    newsAnalyticsUtils.reportPraise();
                }
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.had_prise));
            }
        }

        public void showPriseBtn(boolean isShow) {
            praiseBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            praiseCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Shares the article's web page, whose URL is built like the report URL, with the
         * abstract, title and image; without a title nothing is shared. With use_news_analytics
         * the share is also reported as a forward.
         */
        public void shareShow() {
            String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                    + getResources().getString(R.string.post_sid);
            Logger.warn("NewsDetailShareShow", newsTitle + logTag);
            if (newsTitle == null || newsTitle.equals("") || shareUrl == null || shareUrl.equals("")) {
                return;
            }

            ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).setStatInfo(columnFullName, "" + newsId, "0", "3");//新闻分享
            ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).
                    shareWebPage(newsAbstract, newsTitle, "", imageUrl, shareUrl, mWebView);

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String userid = "";
                Account account = getAccountInfo();
                if (readApp.isLogins && account != null) {
                    userid = String.valueOf(account.getUid());
                }

                String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                        + getResources().getString(R.string.post_sid);

                NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                newsAnalyticsUtils.setUserInfo(userid, "", "", "", String.valueOf(newsId), StringUtils.isBlank(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.reportForward();
            }
        }

        /**
         * Records the article as read only when read marking is enabled; the value read back is
         * only logged.
         */
        private void markNewsRead() {
            if (ReadStatusHelper.isReadMarkEnabled(activityContext)) {
                ReadStatusHelper.markNewsRead(activityContext, newsId);
                boolean isRead = ReadStatusHelper.isNewsRead(activityContext, newsId);
                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--isRead--" + isRead);
            }
        }

        /**
         * Not sticky, so only events posted while this screen is registered arrive. isNewDetail
         * events push the user to the page. Any other event asks an account with a uType above 0
         * and no mobile to bind a phone when binding is required.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailParam detailMessageEvent) {
            if (detailMessageEvent != null && detailMessageEvent.isNewDetail) {
                syncUserInfoToWeb();
            } else {
                Account account = getAccountInfo();
                if (account != null && account.getuType() > 0) {
                    new Intent();
                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && StringUtils.isBlank(account.getMobile())) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activityContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_bing_phone_msg));
                    }

                }
            }
        }

        /**
         * Sticky: the last duration event is delivered when initView registers, before mWebView
         * exists, and loadAudioTime tolerates that. It sets the progress maximum and passes
         * non-empty durations to the page. When the event carries article data, it shows the bar
         * with that article's title and, if the article is another one, tells the page
         * isCurPlaying false.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void getAudioDuration(AudioDurationEvent audioDurationEvent) {
            audioProgressBar.setMax(audioDurationEvent.durationInt);
            if (audioDurationEvent != null && audioDurationEvent.duration.length() > 0) {
                loadAudioTime(audioDurationEvent);
            }
            if (audioDurationEvent.curNewsDetailInfo != null) {
                nextNewsTitle = audioDurationEvent.curNewsDetailInfo.get("title");
                Logger.warn("refreshView 2 nextNewsTitle ", nextNewsTitle);
                ttsInfoMap = audioDurationEvent.curNewsDetailInfo;

                if (newsDetail != null && !StringUtils.isBlank(newsDetail.音频标题)) {
                    voiceArticleTitle.setText(newsDetail.音频标题);
                } else {
                    voiceArticleTitle.setText(nextNewsTitle);
                }
                layoutVoice.setVisibility(View.VISIBLE);
                Logger.warn("layoutVoice visible", "getAudioDuration");
                if (newsTitle != null && !newsTitle.equalsIgnoreCase(nextNewsTitle)) {
                    AudioDurationEvent audioDurationEvent1 = new AudioDurationEvent();
                    audioDurationEvent1.flag = 1;
                    audioDurationEvent1.isCurPlaying = false;
                    audioDurationEvent1.duration = audioDurationEvent.duration;
                    loadAudioTime(audioDurationEvent1);
                }

            }
        }

        /**
         * When the audio loaded in AudioService completes, the page's timer is reset to '0' and
         * the bar is hidden; completion of any audio clears audioNotifyPending.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void closeCurPageAudioController(AudioMessageEvent audioMessageEvent) {
            if (audioMessageEvent != null && audioMessageEvent.isAudioCompletion) {
                if (audioMessageEvent.audioUrl != null && audioMessageEvent.audioUrl.equalsIgnoreCase(AudioService.currentUrl)) {
                    AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                    audioDurationEvent.duration = "0";
                    audioDurationEvent.flag = 1;
                    audioDurationEvent.isCurPlaying = false;
                    loadAudioTime(audioDurationEvent);
                    layoutVoice.setVisibility(View.GONE);
                }
                audioNotifyPending = false;
            }

        }

        /**
         * Mirrors AudioService commands, including the ones this screen posts itself: next resets
         * progress, stop tears the bar down, and resume and pause switch the icon and animation.
         * Because it is sticky, the last such event is replayed on registration.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void closeCurPageAudioController(NewsDetailInfoEvent audioServiceMessageEvent) {
            if (audioServiceMessageEvent != null && audioServiceMessageEvent.isNext) {
                audioProgressBar.setProgress(0);
            }
            if (audioServiceMessageEvent != null && audioServiceMessageEvent.isStop) {
                layoutVoice.setVisibility(View.GONE);
                releaseAudioUi();
                audioPlaying = false;
            }
            if (audioServiceMessageEvent != null && audioServiceMessageEvent.isResume) {
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else if (audioServiceMessageEvent != null && audioServiceMessageEvent.isPause) {
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        /**
         * A true EnabledFlag makes the page run its subChangeTog function.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(CommonMessages.EnabledFlag event) {
            if (event.state) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript: subChangeTog()", WebHeaderUtils.getHeaders(mWebView.getUrl()));
                }
            }
        }

        /**
         * Replaces the title, image, ids and praise count from a short article record. The count
         * is set through praiseNumTV.post, so it changes on the UI thread after the current
         * message.
         */
        public void setNewsSimpleDetail(final NewsSimpleDetail newsSimpleDetail) {
            if (newsSimpleDetail != null) {
                newsTitle = newsSimpleDetail.title;
                imageUrl = newsSimpleDetail.pic1;
                newsId = newsSimpleDetail.fileID;
                columnID = newsSimpleDetail.columnID;
                if (praiseNumTV != null) {
                    praiseNumTV.post(new Runnable() {
                        @Override
                        public void run() {
                            praiseNumTV.setText("" + newsSimpleDetail.countPraise);
                            praiseCount = newsSimpleDetail.countPraise;
                        }
                    });
                }
            }
        }

        /**
         * After the base setup, reports entering the article to NewsAnalyticsManager when
         * use_news_analytics is set, with the user id only when logged in.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String userid = "";
                Account account = getAccountInfo();
                if (readApp.isLogins && account != null) {
                    userid = String.valueOf(account.getUid());
                }

                String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                        + getResources().getString(R.string.post_sid);

                NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                newsAnalyticsUtils.setUserInfo(userid, "", "", "", String.valueOf(newsId), StringUtils.isBlank(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.reportComeIn();
            }
        }

        /**
         * Tears down in this order: leave report, audio hand-off, presenter detach, WebView
         * removal and clearing, synthesizer release, back analytics, EventBus unregistration, and
         * stopping NewsDetailService.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String userid = "";
                Account account = getAccountInfo();
                if (readApp.isLogins && account != null) {
                    userid = String.valueOf(account.getUid());
                }

                String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                        + getResources().getString(R.string.post_sid);

                NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                newsAnalyticsUtils.setUserInfo(userid, "", "", "", String.valueOf(newsId), StringUtils.isBlank(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.reportLeave();
            }

            Logger.warn("newsDetailService", "newsDetailService:" + audioNotifyPending);
            // The sticky AudioMessageEvent carries the play state, the article, and columnID in
            // its audioPosition field, for whichever subscriber registers next.
            if (audioNotifyPending) {
                AudioMessageEvent audioMessageEvent = new AudioMessageEvent();
                audioMessageEvent.isNewDetail = true;
                audioMessageEvent.isPlaying = ttsPlaying;
                audioMessageEvent.newsDetailResponse = newsDetail;
                audioMessageEvent.audioPosition = columnID;
                EventBus.getDefault().postSticky(audioMessageEvent);
                Logger.warn("newsDetailService", "newsDetailService postSticky");
            }
            if (articleLoader != null) {
                articleLoader.detach();
            }
            // The WebView is detached from its container before it is blanked and cleared.
            if (flNewsDetailWebViewContaner != null) {
                flNewsDetailWebViewContaner.removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.loadUrl("about:blank", WebHeaderUtils.getHeaders(mWebView.getUrl()));
                mWebView.removeAllViews();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.clearSslPreferences();
                mWebView.clearDisappearingChildren();
                mWebView.clearHistory();
                mWebView.clearAnimation();
                mWebView.freeMemory();
                mWebView.clearMatches();
            }
            // Speech is stopped before the synthesizer is destroyed; failures during the release
            // are ignored.
            if (speechSynthesizer != null) {
                try {
                    speechSynthesizer.stopSpeaking();
                    // 退出时释放连接
                    speechSynthesizer.destroy();
                } catch (Exception e) {
                }
            }
            commitDataBackAnalysis(columnFullName, "" + columnID);
            EventBus.getDefault().unregister(this);

            stopService(new Intent(this, NewsDetailService.class));
        }

        /**
         * After the base back handling, deletes article.js from the template folder. A missing
         * file only makes delete return false, and finish is then called directly.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
            Logger.warn("folderName: ", folderName + "/article.js");
            try {
                File dir = new File(folderName + "/article.js");
                boolean deleted = dir.delete();
                Logger.warn("delete", "" + deleted);
            } catch (Exception e) {

            }
            NewsDetailActivity.this.finish();
        }

        /**
         * Opens LinkNewsDetailActivity for the current newsId, title and image with article_type
         * '8' and discussion open; shouldOverrideUrlLoading swaps in the ad's values before
         * calling it.
         */
        private void openAdvDetail() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(activityContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activityContext.startActivity(intent);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }

        /**
         * Turns a two-finger pinch into a font size step without consuming the event, which always
         * goes on to super. A change of more than 100 px moves the cached index one step; for
         * example 200 px to 350 px moves 1 to 2, that is 'lg'. Indexes 0 and 3 are the limits,
         * where only a toast is shown.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        pinchStartDistance = pinchDistance(event);
                    }
                    break;
                // At ACTION_POINTER_UP the lifting finger is still counted, so a count of two
                // means the pinch has just ended.
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() == 2) {

                        pinchEndDistance = pinchDistance(event);

                        Logger.warn("ACTION_POINTER_UP", pinchStartDistance + " : " + pinchEndDistance + " :" + (pinchEndDistance - pinchStartDistance));

                        String currentFontIndex = mCache.getAsString("detailFontSize");
                        if (!StringUtils.isNumeric(currentFontIndex)) {
                            currentFontIndex = "1";
                        }
                        int index = Integer.parseInt(currentFontIndex);

                        if (pinchEndDistance - pinchStartDistance > 100) {
                            if (index < 3) {
                                zoomWebFont(fontSizeCodes[++index]);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[index]);
                                mCache.put("detailFontSize", index + "");
                            } else if (index == 3) {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                        } else if (pinchEndDistance - pinchStartDistance < (-100)) {
                            if (index > 0) {
                                zoomWebFont(fontSizeCodes[--index]);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[index]);
                                mCache.put("detailFontSize", index + "");
                            } else if (index == 0) {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                        }
                    }
                // The pointer-up case falls through into default, which only breaks.
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }

        /**
         * Straight-line distance in pixels between the first two pointers of the event.
         */
        private double pinchDistance(MotionEvent mVelocityEvent) {

            float x = mVelocityEvent.getX(0) - mVelocityEvent.getX(1);
            float y = mVelocityEvent.getY(0) - mVelocityEvent.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Pushes the logged-in user to the page, only when an account exists and the WebView shows
         * a local template. It calls the page's clientCallHtml with name, phone and user id, then
         * runs the user-info script built from the account and the stored password value, which is
         * '0' when none is stored.
         */
        private void syncUserInfoToWeb() {
            final Account account = getAccountInfo();
            String templatePrefix = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            if (account != null && mWebView != null && mWebView.getUrl() != null && mWebView.getUrl().startsWith(templatePrefix)) {
                final String fullName = StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName();
                final int userID = account.getUid();
                final String userPhone = account.getMobile();
                // 用户名放入 JS 单引号字符串前先转义
                final String jsFullName = fullName.replace("\\", "\\\\").replace("'", "\\'");
                // Both loads are posted to the UI thread so callers on any thread can use this
                // method; they run in the order posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.warn("newsdetail runOnUiThread:", fullName + " : " + userPhone + " : " + userID);
                        mWebView.loadUrl("javascript: clientCallHtml(" +
                                "'" + jsFullName + "','" + userPhone + "','" + userID + "')", WebHeaderUtils.getHeaders(mWebView.getUrl()));
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                        String passwordMD5 = sharedPreferences.getString("password", "0");
                        mWebView.loadUrl(WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, passwordMD5)), WebHeaderUtils.getHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * Sends an audio state to the page's audioContrl as a single-quoted string from
         * AudioDurationEvent.objectToString. It does nothing while the WebView is missing or has
         * no URL, and from API 17 also after the activity is destroyed; earlier versions lack
         * isDestroyed, so that check is skipped there.
         */
        private void loadAudioTime(final AudioDurationEvent audioDurationEvent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.warn("loadHtmlAudioTime", "load start");
                    if (mWebView == null || mWebView.getUrl() == null) return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isDestroyed()) {
                            mWebView.loadUrl("javascript: audioContrl('" +
                                    AudioDurationEvent.objectToString(audioDurationEvent) + "')", WebHeaderUtils.getHeaders(mWebView.getUrl()));
                            Logger.warn("loadHtmlAudioTime", "load end");
                        }
                    } else {
                        mWebView.loadUrl("javascript: audioContrl('" +
                                AudioDurationEvent.objectToString(audioDurationEvent) + "')", WebHeaderUtils.getHeaders(mWebView.getUrl()));
                        Logger.warn("loadHtmlAudioTime", "load end");
                    }
                }
            });
        }
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            }
        }
        /**
         * Installs a static CreditActivity.CreditListener; it replaces any earlier one and keeps
         * the given context for its share and login actions.
         */
        public static void initCreditActivity(final Context mContext) {
            CreditActivity.creditsListener = new CreditActivity.CreditListener() {

                @Override
                public void onShare(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                    // The share text is jfmall_share_desc formatted with the app name, and no
                    // WebView is passed.
                    String desc = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                    desc = String.format(desc, ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    ShareHelper.getInstance(mContext).shareWebPage(
                            desc, shareTitle, "", shareThumbnail, shareUrl, (WebView) null);
                }

                @Override
                public void onLoginRequired(WebView view, String currentUrl) {
                    // Only logged-out users are sent to login, with the mall page URL as the
                    // redirect.
                    if (!ReaderApplication.getInstace().isLogins) {
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMallCredit", true);
                        bundle.putString("redirect", currentUrl);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                        return;
                    }
                }

                @Override
                public void onCopyCode(WebView mWebView, String code) {

                }

                @Override
                public void onCreditsRefresh(WebView mWebView, String credits) {

                }

            };
        }
        /**
         * PayUtils result: on success the result text is passed to the page's appreciateResult;
         * failures are only logged.
         */
        @Override
        public void payCallback(boolean success, String result) {
            Logger.warn(BaseAppCompatActivity.simpleClassName, "payCallback:" + result);
            if (mWebView != null && success) {
                mWebView.loadUrl("javascript: appreciateResult('" + result + "')", WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }
        /**
         * 供网页回传正文文本，按段落与句末标点切分为朗读片段
         */
        public class TtsJsBridge {

            /**
             * Called from page script, possibly off the UI thread, so the parsing is posted to the
             * UI thread where the speech code reads these lists. It splits the text at '&&' into
             * ttsSegments, splits each segment after ';', '。', '？', '！', '?' and '!', and
             * re-attaches each mark, so 'A。B！C' gives 'A。', 'B！', 'C'. Each non-blank sentence
             * goes into ttsSpeakList and ttsContentBeans with its segment index, and each
             * non-blank segment into ttsContentList.
             */
            @JavascriptInterface
            public void getTTSText(final String ttsText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-" + "get Js TTS Text-" + ttsText);
                        String regEx = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEx);
                        ttsSegments = ttsText.split("&&");
                        for (int i = 0; i < ttsSegments.length; i++) {
                            String strtts = ttsSegments[i];

                            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-str---------tts:" + strtts);
                            Matcher m = p.matcher(strtts);
                            String[] strTTSArraySingle = p.split(strtts);
                            if (strTTSArraySingle.length > 0) {
                                for (int count = 0; count < strTTSArraySingle.length; count++) {
                                    if (m.find()) {
                                        strTTSArraySingle[count] = strTTSArraySingle[count] + m.group();
                                    }
                                }
                            }
                            for (int j = 0; j < strTTSArraySingle.length; j++) {
                                String strttsSingle = null;
                                if (strTTSArraySingle[j] != null) {
                                    strttsSingle = strTTSArraySingle[j].trim();
                                }
                                if (strttsSingle != null && !StringUtils.isBlank(strttsSingle.trim())) {
                                    Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-strttsSingle------:" + strttsSingle);
                                    TtsContentBean ttsContentBean = new TtsContentBean(i + "", strttsSingle);
                                    ttsSpeakList.add(strttsSingle);
                                    ttsContentBeans.add(ttsContentBean);
                                }

                            }
                            if (!StringUtils.isBlank(strtts)) {
                                Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-strtts:" + strtts);
                                ttsContentList.add(strtts);
                            }
                        }
                        for(String str : ttsContentList){
                            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-tts-content:" + str);
                        }
                    }
                });
            }
        }
    }
}
