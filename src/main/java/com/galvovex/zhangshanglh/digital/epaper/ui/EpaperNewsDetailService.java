/*
 * Shows one e-paper article: the outer Service only logs and returns defaults, and exists so the
 * nested activity can start it in initView and stop it in onDestroy. The activity gets the article
 * through ArticleDetailPresenter, which reports back through the BaseDetailView callbacks.
 * refreshView then loads a local HTML template into the X5 WebView, and shouldOverrideUrlLoading
 * turns the page's links into gallery, video, voice, login, ad and link screens. Once a page
 * finishes, a JavaScript bridge sends the paragraph text back; it is split into sentences, which
 * the iFlytek synthesizer reads one at a time while injected script highlights and scrolls to each
 * one. A bottom bar tinted with the theme colour handles comment, praise, collect and share, and a
 * two-finger pinch moves the font through four sizes kept in mCache.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.VideoAliPlayerViewActivity;
import com.galvovex.zhangshanglh.analytics.NewsAnalyticsManager;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.common.BaseWebViewClient;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.FileChooserChromeClient;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.history.presenter.ArticleDetailPresenter;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.ImageViewActivity;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.LinkWebViewActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.bean.TtsContentBean;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailParam;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.newsdetail.base.BaseDetailView;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子报详情服务
 */
public class EpaperNewsDetailService extends Service {

    /**
     * Logs the start id and intent. START_NOT_STICKY tells the system not to recreate this service
     * on its own after killing the process, so it runs only while the activity's startService call
     * is in effect.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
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
     * Returning null means no client can bind. The service is only ever started and stopped by
     * EpapaerNewsDetailActivity.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Endpoint that priseOperator posts praise events to, together with buildPraiseParams.
     */
    private static String getPraiseUrl() {
        return "https://h5.epaper.example/api/event";
    }

    /**
     * Builds the raw form map for a praise request: sid from the post_sid resource, id from the
     * news id passed as text, and fixed type "0" and eventType "2". No other fields are added.
     */
    private static HashMap buildPraiseParams(String newsId) {
        HashMap priseMap = new HashMap();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", "2");
        return priseMap;
    }

    /**
     * Implements BaseDetailView so ArticleDetailPresenter can drive it through setLoading,
     * showError, showContentLayout, refreshView, getArticleStatCount and showToast. It is
     * registered as the WebView's touch listener, but onTouch returns false, so the page still
     * gets every touch; pinch-to-zoom is done in dispatchTouchEvent instead.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements BaseDetailView, View.OnTouchListener {
        /**
         * Type codes compared with articleType in refreshView. Only FoodArticleType and
         * ScoreArticleType pick their own template. CommonArticleType is the type string saved
         * with a collected article.
         */
        public static final String CommonVideoType = "71"; //视频稿件
        public static final String CommonArticleType = "99"; //普通文章
        public static final String ActivityArticleType = "64"; //活动文章
        public static final String FoodArticleType = "65"; //菜谱文章
        public static final String VoteArticleType = "69"; //投票文章
        public static final String ScoreArticleType = "70"; //积分礼品文章
        /**
         * Read by refreshView to choose the template; when it is null the general news_detail
         * template is used.
         */
        public String articleType;
        /**
         * Theme tint chosen in initView and used for the counters, the bottom-bar icons, the
         * collect and praise "pressed" icons and the loading indicator. It stays 0 until initView
         * assigns it.
         */
        public int dialogColor;

        /**
         * Single handler for every bottom-bar and voice-panel view. Most cases first call
         * ViewUtil.isFastClick and return early, so a quick second tap is dropped. The TTS
         * play/pause cases skip that check.
         */
        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.tv_detail_tts_play_pause_resume, R.id.img_btn_detail_share, R.id.icon_iv_voice})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_error: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    loadData();
                    break;
                }
                case R.id.lldetail_back: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    finish();
                    break;
                }
                case R.id.img_btn_comment_publish: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                }
                case R.id.img_btn_commont_viewer: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                }
                case R.id.img_detail_praise_cancle: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
                    break;
                }
                // Praise is sent only while not yet praised. The praised-state button routes to
                // priseOperator(false), which just shows a message, because a praise cannot be
                // withdrawn here.
                case R.id.img_detail_praise: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    if (!praised)
                        priseOperator(true);
                    break;
                }
                case R.id.img_btn_detail_share: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    shareShow();
                    break;
                }
                case R.id.img_btn_detail_collect: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(true);
                    break;
                }
                case R.id.img_btn_detail_collect_cancle: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    collectOperator(false);
                    break;
                }
                // Same logic as ttsPlayController. If a session is active, it pauses or resumes
                // depending on ttsSpeaking. Otherwise it starts again from sentence 0, or hides
                // the voice panel and shows a toast when the page produced no sentences.
                case R.id.tv_detail_tts_play_pause_resume: {
                    if (newsDetail != null && ttsReady) {
                        if (ttsActive) {
                            if (ttsSpeaking) {
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - pause");
                                pauseTts();
                            } else {
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - resume");
                                resumeTts();
                            }
                        } else {
                            Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - start paly");
                            currentSentenceIndex = 0;
                            // The size() > 0 part is what guarantees index 0 exists before
                            // speakCurrentSentence reads it.
                            if (currentSentenceIndex <= ttsSentences.size() && ttsSentences.size() > 0) {
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",currentTTSContent:" + currentSentence);
                                speakCurrentSentence();
                            } else {
                                layoutVoice.setVisibility(View.GONE);
                                stopTts();
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                            }
                        }
                    }
                    break;
                }
                // Sets the animation and the play/pause icon to the state the tap is about to
                // switch to, then ttsPlayController performs the switch. For example, while
                // speaking, the animation stops and the play icon shows, then playback pauses.
                // When no session is active, the icons are left alone here and playback starts
                // from the first sentence.
                case R.id.voice_layout_controller_play_pause: {
                    if (newsDetail != null && ttsReady) {
                        if (ttsActive) {
                            if (ttsSpeaking) {
                                //暂停
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;
                }
                // The animated voice icon acts as a second play/pause control, with the same icon
                // handling and the same call to ttsPlayController.
                case R.id.icon_iv_voice: {
                    if (newsDetail != null && ttsReady) {
                        if (ttsActive) {
                            if (ttsSpeaking) {
                                //暂停
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                    }
                    ttsPlayController();
                    break;
                }
                // Closing the panel stops speech through stopTts, which also resets every sentence
                // and paragraph index, so the next play starts from the top.
                case R.id.voice_layout_controller: {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    break;
                }
                default:
                    break;
            }
        }

        public class TtsJsBridge {
            @JavascriptInterface
            public void getTTSText(final String ttsText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-get Js TTS Text-" + ttsText);
                        // Only the two sentence lists are rebuilt from scratch. The paragraphs
                        // received here are appended to ttsParagraphs, which refreshTtsParagraphs
                        // may already have filled from the article content.
                        ttsSentences.clear();
                        ttsSentenceBeans.clear();
                        // Sentence ends are ASCII semicolon, question and exclamation marks, plus
                        // the full-width period, question mark and exclamation mark.
                        String regEx = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEx);
                        // The "&&" separator matches the one requestTtsText's script uses in join,
                        // so each piece is one <p> of the page.
                        String[] strTTSArray = ttsText.split("&&");
                        if (strTTSArray != null && strTTSArray.length > 0) {
                            for (int i = 0; i < strTTSArray.length; i++) {
                                String strtts = strTTSArray[i];

                                // Pattern.split returns the text between delimiters, and the
                                // matcher finds those delimiters in the same order, so appending
                                // each m.group() puts the punctuation back. Example: "A;B?C"
                                // splits to ["A","B","C"] and becomes ["A;","B?","C"], since the
                                // third find fails. Split drops trailing empty strings, so "A;B;"
                                // gives "A;" and "B;".
                                Matcher m = p.matcher(strtts);
                                String[] strTTSArraySingle = p.split(strtts);
                                if (strTTSArraySingle.length > 0) {
                                    for (int count = 0; count < strTTSArraySingle.length; count++) {
                                        if (m.find()) {
                                            strTTSArraySingle[count] = strTTSArraySingle[count] + m.group();
                                        }
                                    }
                                }

                                // Blank pieces are skipped. Each kept sentence goes into
                                // ttsSentences as text, and into ttsSentenceBeans tagged with its
                                // paragraph number i as a string; highlightCurrentSentence later
                                // uses that tag as the index of the <p> to mark.
                                if (strTTSArraySingle.length > 0) {
                                    for (int j = 0; j < strTTSArraySingle.length; j++) {
                                        String strttsSingle = null;
                                        if (strTTSArraySingle[j] != null)
                                            strttsSingle = strTTSArraySingle[j].trim();
                                        if (strttsSingle != null && !StringUtils.isEmpty(strttsSingle.trim())) {
                                            Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-strttsSingle:" + strttsSingle);
                                            TtsContentBean ttsContentBean = new TtsContentBean("" + i, strttsSingle);
                                            ttsSentences.add(strttsSingle);
                                            ttsSentenceBeans.add(ttsContentBean);
                                        }
                                    }
                                }
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-strtts:" + strtts);
                                // The untrimmed paragraph is kept so highlightCurrentSentence can
                                // find a sentence's character offsets inside it.
                                ttsParagraphs.add(strtts);
                            }
                        }
                    }
                });
            }
        }

        // 图文详情数据加载器
        ArticleDetailPresenter detailLoader;

        /**
         * Required by loadData: when it is empty, the error layout shows and nothing is requested.
         */
        private String columnUrl;       //栏目地址

        private int newsId;
        private String newsTitle;
        private String leftImageUrl;
        private int columnId;
        private NewsDetailResponse newsDetail;
        /**
         * Set when the page asks for a login check, and cleared again by postUserInfoToWeb once
         * user info is sent to the page.
         */
        public boolean isLoginReturn = false;
        /**
         * Local praise state. initData shows praiseCount + 1 when this article is already marked
         * praised, so an extras count of 7 shows as "8".
         */
        private boolean praised = false;
        private int praiseCount = 0;
        private String articleVersion = "";
        /**
         * Built in initData as base URL + "/epaper_detail?newsid=<id>_<post_sid>". The login-check
         * branch appends "&uid=..." to it and reloads it, and isArticlePage compares page URLs
         * against it.
         */
        private String pageUrl;
        /**
         * Finger spacing in pixels at the second finger's down and at a finger's up; their
         * difference decides the font step in dispatchTouchEvent.
         */
        private double pinchStartDistance = 0, pinchCurrentDistance = 0;
        /**
         * Parallel arrays indexed 0 to 3: fontSizeLabels go into toasts, and fontSizeCodes go to
         * the page's zoomFont function. The chosen index is stored as text under "detailFontSize"
         * in mCache.
         */
        private String[] fontSizeLabels = {"小", "中", "大","超大"};
        private String[] fontSizeCodes = new String[]{"sm", "md", "lg","hg"};
        public static int fontSizeZoomRange = 5;
        /**
         * Set in refreshView and read later by the Runnable posted to the WebView, which is why it
         * is a field and not a local.
         */
        private static String templateUrl = "";
        /**
         * Created with the activity on the main thread. It delays hiding the first-run gesture
         * tips by 2000 ms after a page finishes.
         */
        private Handler handler = new Handler();
        Runnable hideTipsTask;
        @Bind(R.id.webview_detail)
        public WebView mWebView;
        private String shareAbstract = "";
        private String columnFullName = "";
        @Bind(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;

        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;
        @Bind(R.id.error_iv)
        ImageView errorIv;
        AnimationDrawable voiceAnimation;
        /**
         * Shared theme state held on the application object. themeGray 1 means grey, 0 means the
         * custom themeColor, and any other value means the theme_color resource.
         */
        private ThemeData theme3 = (ThemeData) ReaderApplication.applicationContext;

        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.av_loading)
        public AVLoadingIndicatorView nfProgressBar;
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        /**
         * Inflated from the ViewStub only while the "1" cache key isn't "1". onPageFinished
         * schedules hideFirstTips under the same check, which keeps it from touching a null view.
         */
        public RelativeLayout layout_firsttips;//第一次显示的手势提示布局

        //语音播放相关变量：
        private boolean ttsEnabled = false;
        /**
         * Stays null when TTS is disabled. speakText, pauseTts, resumeTts, stopTts and
         * configureSynthesizer all check for null before using it.
         */
        private SpeechSynthesizer speechSynthesizer;
        /**
         * Default voice, replaced in initView by the tts_voice_name resource and then by the saved
         * "voice_name_preference" in configureSynthesizer.
         */
        private String voiceName = "vixm";
        /**
         * "cloud" selects the cloud branch of configureSynthesizer; any other value selects the
         * local engine with an empty voice name.
         */
        private String ttsEngineType = "cloud";
        /**
         * ttsActive means a reading session has begun (set in onSpeakBegin); ttsSpeaking means
         * audio is playing right now (false while paused). Together they choose the action: active
         * and speaking pauses, active and not speaking resumes, and not active starts from
         * sentence 0.
         */
        private boolean ttsSpeaking = false;


        private boolean ttsActive;
        /**
         * ttsSentences and ttsSentenceBeans stay index-aligned because both are filled in the same
         * loop in TtsJsBridge.
         */
        private List<String> ttsParagraphs = new ArrayList<>();
        private List<String> ttsSentences = new ArrayList<>();
        private List<TtsContentBean> ttsSentenceBeans = new ArrayList<>();
        /**
         * The sentence last handed to the synthesizer; highlightCurrentSentence matches it against
         * the bean contents and the paragraph texts.
         */
        private String currentSentence = null;
        private int currentSentenceIndex = 0;
        /**
         * Index of the <p> inside #doc-content-div that the highlight script wraps.
         */
        private int highlightTagIndex = 0;
        /**
         * Search start points kept between sentences so the highlight search continues from the
         * last match: resumeParagraphIndex indexes ttsSentenceBeans, and resumeSentenceIndex
         * indexes ttsParagraphs. stopTts and the end of reading reset both to 0.
         */
        private int resumeSentenceIndex = 0;
        private int resumeParagraphIndex = 0;
        /**
         * Play actions are accepted only when this is true and newsDetail is loaded.
         * refreshTtsParagraphs clears it and sets it again within the same call.
         */
        private boolean ttsReady;
        private SharedPreferences ttsPrefs;

        private int bufferPercent;
        private int speakPercent;
        /**
         * Copied from the loaded article in refreshView; 1 hides the comment button and its count.
         */
        private int discussClosed = 0;    //--评论是否关闭（0打开，1关闭）

        /**
         * Returning false lets the WebView keep handling scrolling and taps.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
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
         * The left-move gesture opens the comment list without the input box; rightMoveEvent
         * closes the screen.
         */
        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }

        @Override
        public void rightMoveEvent() {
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
         * The theme is set before super.setContentView so the layout inflates with it. After that,
         * the status bar is made translucent, and the spacer view is sized to the system
         * status_bar_height dimension; getIdentifier returns 0 when that dimension is missing, and
         * the spacer is then left as laid out.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtil.setTranslucent(this);
            StatusBarUtil.resetStatusBar(this);
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0)
                DensityUtil2.setViewHeight(vDigitalNewsDetailContent, getResources().getDimensionPixelSize(statusBarHeightId));
        }

        @Override
        protected void initView() {
            // Starts the outer service, which onDestroy stops again; the service does no work of
            // its own.
            Intent epaperDetailServiceIntent = new Intent(this,EpaperNewsDetailService.class);
            startService(epaperDetailServiceIntent);

            //注册事件
            EventBus.getDefault().register(this);
            mWebView.setOnTouchListener(this);
            mWebView.setHorizontalScrollBarEnabled(false);
            //屏幕密度
            int densityDpi = this.getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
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
            // JavaScript must be on for the tts_text bridge, zoomFont and the highlight and scroll
            // scripts.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            //允许访问本地
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            //处理缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setDatabaseEnabled(true);
            // The database and app-cache storage both go to "webcache" under the app's private
            // files folder.
            String cachePath = getFilesDir().getAbsolutePath() + "/webcache";
            Logger.info("cachePath", cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);
            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);

            mWebView.getSettings().setUserAgentString(WebHeaderUtils.getUserAgent());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.getSettings().setSavePassword(false);
            // Removes these three names from the page's JavaScript interfaces, so page script
            // cannot call objects under them.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            Logger.info("databasepath", mWebView.getSettings().getDatabasePath());

            mWebView.setScrollbarFadingEnabled(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);
            // Each time a load reaches 100%, restoreFontSize applies the saved size through the
            // page's zoomFont function. Reloads such as the one after a login check therefore keep
            // the chosen size.
            mWebView.setWebChromeClient(new FileChooserChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // 总进度100%
                    if (newProgress == 100) {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-onProgressChanged-");
                        restoreFontSize();
                    }
                }
            });
            mWebView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-onPageFinished-");
                    refreshTtsParagraphs();
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    String first = mCache.getAsString("1");

                    if (!"1".equals(first)) {
                        hideTipsTask = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsTask, 2000);
                    }

                }

                // Returns true on every path, so the WebView never navigates by itself. URLs are
                // matched in order: "image"+"index" opens the gallery, "video"+"url=" opens a
                // player, "clientplayvoice" starts reading, "checkuserlogin" (any case) checks
                // login, and anything else is handled as an ad or a web link. An earlier match
                // wins.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.warn(BaseAppCompatActivity.simpleClassName, simpleClassName + "-shouldOverrideUrlLoading-url-" + url);
                    if ((url.contains("image") && url.contains("index"))) {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }
                        String[] strs = url.split("=");
                        if (strs != null && strs.length >= 2) {
                            String curIndex = strs[1];
                            Intent intent = new Intent();
                            // Each non-null image of the loaded article is copied. The "" +
                            // concatenation turns a null field into the text "null".
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray = new ArrayList<>();
                            detailImgBeanArray.clear();
                            if (newsDetail != null && newsDetail.images != null && newsDetail.images.size() > 0) {
                                for (int i = 0; i < newsDetail.images.size(); i++) {
                                    if (newsDetail.images.get(i) != null) {
                                        NewsDetailResponse.ImagesBean.ImagearrayBean itemBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                        itemBean.imageUrl = "" + newsDetail.images.get(i).imageUrl;
                                        itemBean.ref = "" + newsDetail.images.get(i).ref;
                                        itemBean.summary = "" + newsDetail.images.get(i).summary;
                                        detailImgBeanArray.add(itemBean);
                                    }
                                }
                            }

                            // The image list goes out as a sticky-free NewsDetailParam event
                            // instead of in the intent; only columnFullName travels as an extra.
                            // This activity's own getData subscriber does nothing with it.
                            EventBus.getDefault().post(new NewsDetailParam(newsId, 0, "from_epaper", newsTitle, Integer.parseInt(curIndex), detailImgBeanArray));
                            intent.putExtra("columnFullName", columnFullName);
                            intent.setClass(activityContext, ImageViewActivity.class);
                            activityContext.startActivity(intent);
                        }

                    } else if ((url.contains("video") && url.contains("url=")))
                    {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }
                        String[] strs = url.split("=");
                        if (strs != null && strs.length >= 2) {
                            String url1 = null;
                            url1 = strs[1];
                            Logger.warn("video", url1);

                            try {
                                if (TbsVideo.canUseTbsPlayer(activityContext)) {
                                    TbsVideo.openVideo(activityContext, url1);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(activityContext, VideoAliPlayerViewActivity.class);
                                    intent.putExtra("url", url1);
                                    startActivity(intent);
                                }
                            }catch (Exception e){
                                Intent intent = new Intent();
                                intent.setClass(activityContext, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", url1);
                                startActivity(intent);
                            }
                        }
                    } else if (url.contains("clientplayvoice")) {
                        // The title and the animation are set before the fast-click check, so a
                        // repeated tap still updates them. A new session is started only when
                        // nothing is speaking: resetting ttsActive makes ttsPlayController take
                        // its start-from-sentence-0 branch.
                        voiceArticleTitle.setText(newsTitle);
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();

                        if (ViewUtil.isFastClick()) {
                            return true;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVoice.setVisibility(View.VISIBLE);
                            }
                        });

                        if (!ttsSpeaking) {
                            ttsActive = false;
                            ttsPlayController();
                        }
                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        Account account = getAccountInfo();
                        if (account == null) {
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(EpapaerNewsDetailActivity.this, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                            return true;
                        } else {
                            isLoginReturn = true;
                            boolean articlePage = isArticlePage(mWebView.getUrl());
                            Account loginAccount = getAccountInfo();
                            pageUrl = pageUrl + "&uid=" + loginAccount.getUid();
                            mWebView.loadUrl(pageUrl, WebHeaderUtils.getHeaders(mWebView.getUrl()));
                            if (articlePage) {
                                postUserInfoToWeb();
                            }
                        }
                    } else {
                        if (ViewUtil.isFastClick()) {
                            return true;
                        }
                        // Ad links ("adv_detail") overwrite this screen's newsId, leftImageUrl and
                        // newsTitle with the aid, imgUrl and title parameters before opening the
                        // link detail screen. Later praise, collect or share actions here
                        // therefore use those values.
                        HashMap<String, String> paramsMap = StringUtils.parseUrlParams(url);
                        if (url.contains("adv_detail")) {//广告
                            newsId = MapUtils.getInt(paramsMap, "aid");
                            leftImageUrl = MapUtils.getString(paramsMap, "imgUrl");
                            newsTitle = MapUtils.getString(paramsMap, "title");
                            openLinkNewsDetail();
                        } else if (!url.contains("xkyapp://appShare?") && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                            if (url.contains("xky_newpage=0")) {
                                mWebView.loadUrl(url, WebHeaderUtils.getHeaders(mWebView.getUrl()));
                                return true;
                            }
                            Intent intent = new Intent(EpapaerNewsDetailActivity.this, LinkWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", newsTitle);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });

            // The "1" cache key holds "1" once the gesture tips have been seen. The first time,
            // the ViewStub is inflated, and tapping the tips hides them and records that they were
            // seen.
            String first = mCache.getAsString("1");

            if (!"1".equals(first)) {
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

            String isShowSpeechTSSStr = activityContext.getString(R.string.isShowSpeechTSS);
            if (StringUtils.isEmpty(isShowSpeechTSSStr) || !isShowSpeechTSSStr.equals("1")) {
                ttsEnabled = false;
            } else {
                ttsEnabled = true;
            }

            // The "tts_setting" preferences must exist before configureSynthesizer runs, because
            // it reads voice, speed, pitch, volume and stream type from them.
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            if (ttsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                // Creation is asynchronous: initListener reports the result, and a non-zero code
                // only shows a toast. configureSynthesizer runs right after to set the parameters.
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(activityContext, initListener);
                configureSynthesizer();
            }


            // The name "tts_text" must match the object that requestTtsText's script calls.
            mWebView.addJavascriptInterface(new TtsJsBridge(), "tts_text");

            //show color
            if (theme3.themeGray == 0) {
                if (StringUtils.isEmpty(theme3.themeColor)) {
                    theme3.themeGray = 2;
                }
            }

            if (theme3.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme3.themeGray == 0) {
                dialogColor = Color.parseColor(theme3.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            //评论
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable colorDrawable = new BitmapDrawable(plabit);
            commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), colorDrawable,
                    colorDrawable, colorDrawable));

            //点赞
            plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            colorDrawable = new BitmapDrawable(plabit);
            praiseBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), colorDrawable,
                    colorDrawable, colorDrawable));

            //分享
            plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            colorDrawable = new BitmapDrawable(plabit);
            shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), colorDrawable,
                    colorDrawable, colorDrawable));

            //收藏
            plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            colorDrawable = new BitmapDrawable(plabit);
            collectBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), colorDrawable,
                    colorDrawable, colorDrawable));

        }

        /**
         * Does nothing without an account. Otherwise it clears isLoginReturn and reads "password"
         * from the "user_info" preferences (default "0"). It then loads the script that
         * WebHeaderUtils.postUserInfoScript builds from the account, so the page receives the
         * user's details.
         */
        private void postUserInfoToWeb() {
            final Account account = getAccountInfo();
            if (account != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        String password = sp.getString("password", "0");
                        mWebView.loadUrl(WebHeaderUtils.postUserInfoScript(Account.getPostUserInfo(account, password)), WebHeaderUtils.getHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        /** The article's own page, which alone gets the reader: the local template, or its web page (pageUrl's site, not over plain http when that is https). */
        private boolean isArticlePage(String url) {
            return String.valueOf(url).startsWith("file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/")
                    || WebHeaderUtils.isPageOfSite(url, pageUrl);
        }


        /**
         * Code 0 means the synthesizer is ready; any other code is shown to the user in a toast.
         */
        private InitListener initListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger.verbose(BaseAppCompatActivity.simpleClassName, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "初始化失败,错误码：" + code);
                }
            }
        };


        /**
         * Keeps ttsActive and ttsSpeaking in step with the engine and updates the play/pause label
         * through showTtsStatus. onSpeakBegin is where a session becomes active.
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - start - play-mTtsListener");
                ttsActive = true;
                ttsSpeaking = true;
                showTtsStatus(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - start - pause-mTtsListener");
                ttsSpeaking = false;
                showTtsStatus(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - start - resume-mTtsListener");
                ttsSpeaking = true;
                showTtsStatus(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int i, int i1, String s) {
                bufferPercent = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                speakPercent = percent;
                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",onCompleted-currentIndexP:" + currentSentenceIndex + " ,sum: " + (ttsParagraphs.size() - 1));

                    clearTtsHighlight();

                    currentSentenceIndex++;
                    if (currentSentenceIndex <= ttsSentences.size() - 1) {
                        speakCurrentSentence();
                    } else {
                        ttsActive = false;
                        resumeSentenceIndex = 0;
                        resumeParagraphIndex = 0;
                        showTtsStatus(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                ttsActive = false;
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };

        /**
         * 播放控制，播放或等待
         */
        public void ttsPlayController() {
            if (newsDetail != null && ttsReady) {
                if (ttsActive) {
                    if (ttsSpeaking) {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "--tts - start paly");
                    currentSentenceIndex = 0;
                    if (currentSentenceIndex <= ttsSentences.size() && ttsSentences.size() > 0) {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",currentTTSContent:" + currentSentence);
                        speakCurrentSentence();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        /**
         * 开始请求获取页面的tts文字断句
         */
        private void requestTtsText() {
            //java script执行
            String js = "function doGetTTSText(){\n" +
                    "var pTextArr = new Array();\n" +
                    "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "var paras = doc_content_div_element.getElementsByTagName('p');" +
                    "for (var i=0;i< paras.length;i++){" +
                    "var pText = paras[i].innerText;" +
                    "if(pText != null){"
                    + "pTextArr.push(pText);"
                    + "}"
                    + "}\n" +
                    "var wer = pTextArr.join('&&');\n" +
                    "tts_text.getTTSText(wer)\n" +
                    "}" +
                    "doGetTTSText()";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js, null);
            } else {
                mWebView.loadUrl("javascript:" + js, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }


        /**
         * Asks the page for its text and, when the article has content other than "null", replaces
         * ttsParagraphs with that content stripped of HTML and split by StringUtils. The bridge
         * later appends the page paragraphs to this list. Both branches keep the llDetailTTS bar
         * hidden.
         */
        private void refreshTtsParagraphs() {
            ttsReady = false;
            if (speechSynthesizer != null && ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                requestTtsText();
                if (newsDetail != null) {
                    if (newsDetail.content != null && !newsDetail.content.equalsIgnoreCase("null")) {
                        ttsParagraphs = StringUtils.splitToList(Html.fromHtml(newsDetail.content).toString(), null);
                    }
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            ttsReady = true;
        }

        /**
         * 清除当前播放语句的标识
         */
        private void clearTtsHighlight() {
            String jsClearColor = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')" +
                    "};\n" +
                    "doClearTTSText()";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsClearColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsClearColor, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * 高亮显示当前语句
         */
        private void highlightCurrentSentence() {
            int start = 0;
            int end = 0;
            boolean isBreak = false;
            if (ttsSentences != null && ttsSentences.size() > 0) {
                for (int i = resumeParagraphIndex; i < ttsSentences.size(); i++) {
                    String currentPStr = null;
                    TtsContentBean currentPStrMap = null;
                    currentPStrMap = ttsSentenceBeans.get(i);
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentSentence);
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + currentPStrMap.getIndex() + ",content:" + currentPStrMap.getContent());
                    String indexPStr = null;
                    if (currentSentence != null) {
                        if (currentPStrMap != null) {
                            if (currentPStrMap.getContent().equals(currentSentence.trim())) {
                                indexPStr = currentPStrMap.getIndex();
                            } else {
                                indexPStr = "";
                            }
                        }
                    }
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-indexPStr:" + indexPStr);

                    if (!StringUtils.isEmpty(indexPStr) && ttsParagraphs != null) {
                        for (int j = resumeSentenceIndex; j < ttsParagraphs.size(); j++) {
                            if (ttsParagraphs.get(j) != null)
                                currentPStr = ttsParagraphs.get(j).trim();
                            if (!StringUtils.isEmpty(currentPStr)
                                    && currentPStr.indexOf(currentSentence) != -1
                                    && !isBreak) {
                                highlightTagIndex = Integer.valueOf(indexPStr);
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-currentIndexPTemp-after:" + highlightTagIndex + ",currentIndexP:" + currentSentenceIndex);
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentSentence);
                                start = 0;
                                end = 0;
                                start = currentPStr.indexOf(currentSentence);
                                end = start + currentSentence.length();
                                resumeSentenceIndex = j;
                                resumeParagraphIndex = i;
                                Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                isBreak = true;
                                break;
                            }
                        }
                    }
                    if (isBreak)
                        break;
                }
            }

            Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor-start:" + start + ",end:" + end);

            // The script takes that paragraph's innerText, cuts [start, end), and replaces the
            // first occurrence with the same text wrapped in <speaker id="speakingSpan">.
            // clearTtsHighlight removes the wrapper and autoScrollToHighlight scrolls to it.
            String jsColor = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + highlightTagIndex + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsColor, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsColor, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
            autoScrollToHighlight();
        }

        /**
         * 高亮显示后自动滚动
         */
        private void autoScrollToHighlight() {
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
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + ",webViewAutoScroll:" + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:" + jsAutoScroll, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Also cancels the pending 2000 ms task, so calling it early does not leave a second run
         * queued.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsTask);
        }

        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);

            //设置书签状态
            boolean collected = CollectManager.getInstance().isCollected(newsId + "");
            showCollectBtn(collected);
            praised = PraiseManager.getInstance().isPraised(newsId + "");
            showPriseBtn(praised);
            praiseNumTV.setText(praised ? praiseCount + 1 + "" : praiseCount + "");
            recordRead();
            //用户行为统计
            UserBehaviorManager.getInstance().reportEvent(newsId + "", "3", "0", "0");
            pageUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            Logger.warn("newsUrl", "epaperNewsDetailService: " + pageUrl);
            loadData();
        }

        /**
         * Pairs with onPause: an active session that is not speaking is resumed, and the animation
         * and pause icon come back.
         */
        @Override
        protected void onResume() {
            super.onResume();
            //前后台切换控制
            if (ttsActive && !ttsSpeaking) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
        }

        /**
         * An active session that is speaking is paused while the screen is in the background, and
         * its animation stops.
         */
        @Override
        protected void onPause() {
            super.onPause();
            //前后台切换控制
            if (ttsActive && ttsSpeaking) {
                pauseTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_digital_newdetail;
        }

        /**
         * Reads the article fields from the extras. A "magic_window_id" extra that is non-empty
         * and not "null" replaces news_id. If it fails to parse, the exception is caught and the
         * extras' news_id is kept.
         */
        @Override
        protected void handleIntentExtras(Bundle extras) {
            if (extras != null) {
                newsTitle = extras.getString("news_title");
                columnId = extras.getInt("column_id");
                newsId = extras.getInt("news_id");
                leftImageUrl = extras.getString("leftImageUrl");
                shareAbstract = extras.getString("news_abstract");
                praiseCount = extras.getInt("countPraise");
                columnUrl = extras.getString("column_url");
                articleVersion = extras.getString("article_version");
                if (extras.containsKey("columnFullName")) {
                    columnFullName = extras.getString("columnFullName");
                }
            }
            Intent intent = getIntent();
            try {
                String magicParamsID = intent.getStringExtra("magic_window_id");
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
         * A missing or non-numeric saved value falls back to index 1 ("md") and is saved as "1". A
         * value of 4 or more is clamped to 3.
         */
        private void restoreFontSize() {
            Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-onProgressChanged-");
            String currentFontIndex = mCache.getAsString("detailFontSize");
            Logger.warn("init data ", currentFontIndex + "");
            if (!StringUtils.isNumeric(currentFontIndex)) {
                zoomWebFont(fontSizeCodes[1]);
                mCache.put("detailFontSize", 1 + "");
            } else {
                int index = Integer.parseInt(currentFontIndex);
                if (index >= fontSizeCodes.length) {
                    index = fontSizeCodes.length - 1;
                }
                zoomWebFont(fontSizeCodes[index]);
            }
        }

        /**
         * Calls the page's zoomFont with a size code such as "lg". Nothing happens after onDestroy
         * has set mWebView to null.
         */
        private void zoomWebFont(String i) {
            String baseJS = "javascript:zoomFont('" + i + "')";
            if (mWebView != null) {
                mWebView.loadUrl(baseJS, WebHeaderUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Each call re-requests both the article template and the comment and praise counts. The
         * presenter answers through refreshView and getArticleStatCount.
         */
        public void loadData() {
            if (StringUtils.isEmpty(columnUrl)) {
                showError(true, null);
                return;
            }
            if (detailLoader == null) {
                detailLoader = new ArticleDetailPresenter(columnId, newsId, columnUrl, articleVersion);
                detailLoader.attachView(this);
            }
            detailLoader.loadArticleTemplate();
            detailLoader.loadStatCount(String.valueOf(newsId));
        }

        /**
         * When loading ends, the status bar turns white; while loading, it is reset. The indicator
         * is tinted with dialogColor either way.
         */
        @Override
        public void setLoading(boolean isLoading) {
            if (!isLoading) {
                StatusBarUtil.setStatusBarColor(EpapaerNewsDetailActivity.this, R.color.white);
            } else
                StatusBarUtil.resetStatusBar(EpapaerNewsDetailActivity.this);
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        /**
         * With the grey theme, the error image gets saturation 0, which renders it in greyscale.
         */
        @Override
        public void showError(boolean isShow, Throwable t) {
            layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow && theme3.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Applies the comment rules from the loaded article, then builds the template URL; a null
         * article still gets a template. Example query tail:
         * "&netStatus=WIFI&uid=5&uname=Ann&themeColor=FF0000&themeGray=0&placeVoice=…&thirdType=1,1".
         * "netStatus" is "no" whenever Wi-Fi is not connected.
         */
        @Override
        public void refreshView(Object object) {
            newsDetail = (NewsDetailResponse) object;
            if (newsDetail != null) {
                this.discussClosed = newsDetail.discussClosed;
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commontBtn.setVisibility(View.VISIBLE);
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                        commentNumTV.setVisibility(View.VISIBLE);
                        if (newsDetail.countDiscuss != null && !"null".equals(newsDetail.countDiscuss) && !"0".equals(newsDetail.countDiscuss)) {
                            commentNumTV.setText(newsDetail.countDiscuss + "");
                        }
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }

            String tmplate = "file://" + getApplicationContext().getFilesDir() + "/FounderReader" + "/localClientTemplate/";
            if (articleType != null && articleType.equals(FoodArticleType)) //菜谱类型
            {
                templateUrl = tmplate + "food_template.html";
            } else if (articleType != null && articleType.equals(ScoreArticleType)) //积分礼品类型
            {
                templateUrl = tmplate + "content_template_gift.html";
            } else {
                String isLoginInfo = "";
                Account account = getAccountInfo();
                if (account != null) {
                    isLoginInfo = "&uid=" + account.getUid() + "&uname=" + account.getNickName();
                }
                String netStatus;
                if (NetworkUtil.isWifiConnected(activityContext)) {
                    netStatus = "WIFI";
                } else {
                    netStatus = "no";
                }

                String theme_color = "";
                if (theme3 != null) {
                    if (theme3.themeGray == 0) {
                        // Drops the first character of the colour, so "#FF0000" becomes "FF0000";
                        // initView has already ensured the colour is non-empty when themeGray is
                        // 0.
                        theme_color = theme3.themeColor.substring(1, theme3.themeColor.length());
                    }
                }
                // "1,1" when the WeChat client is installed and valid, otherwise "0,1"; the
                // template reads it as-is.
                String thirdType = "1,1";
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                if (wx != null) {
                    boolean is = wx.isClientValid();
                    if (!is) {
                        thirdType = "0,1";
                    }
                } else {
                    thirdType = "0,1";
                }
                templateUrl = tmplate +
                        "news_detail.html?type=" + "1&" +
                        ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                        "&showvoice=" + activityContext.getString(R.string.isShowSpeechTSS) +
                        "&netStatus=" + netStatus +
                        isLoginInfo + "&themeColor="
                        + theme_color + "&themeGray=" + theme3.themeGray + "&placeVoice=" + theme3.placeVoice
                        + (StringUtils.isEmpty(getResources().getString(R.string.font_name)) ? "" : ("&fontName=" + getResources().getString(R.string.font_name))) + "&thirdType=" + thirdType;
            }

            Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-TEMPLATE_URL-" + templateUrl);
            // The load is posted to the WebView's queue. It is skipped if, on API 17 and up, the
            // activity has already been destroyed.
            if (mWebView != null && !StringUtils.isEmpty(templateUrl)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                    return;
                }
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(templateUrl, WebHeaderUtils.getHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * The server's counts replace whatever initData or a praise displayed.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean != null) {
                commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            }
        }

        public void onItemClick(View v) {

        }

        @Override
        public void showToast(String hint) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), hint);
        }

        /**
         * 跳转评论
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (readApp.isLogins) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(activityContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    intent.setClass(activityContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    bundleVier.putInt("newsid", newsId);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 3);
                    bundleVier.putInt("articleType", 0);
                    intent.putExtras(bundleVier);
                }
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                intent.setClass(activityContext, NewLoginActivity.class);
            }
            startActivity(intent);
        }

        /**
         * 收藏和取消收藏
         */
        public void collectOperator(boolean collect) {
            if (collect) {
                boolean succeed = CollectManager.getInstance().saveCollectWithColumn(newsTitle, columnId, leftImageUrl, "" + newsId, CommonArticleType, columnUrl);
                showCollectBtn(succeed);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(succeed ? R.string.base_save_success : R.string.base_save_fail));
            } else {
                boolean succeed = CollectManager.getInstance().removeCollect(newsId + "");
                showCollectBtn(!succeed);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_save_cancle));
            }
        }

        /**
         * 收藏按钮显示状态
         */
        public void showCollectBtn(boolean show) {
            collectBtn.setVisibility(show ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable colorDrawable =
                    new BitmapDrawable(plabit);
            collectCancleBtn.setBackgroundDrawable(colorDrawable);
        }


        /**
         * 点赞，已点赞时只提示
         *
         * @param prise prise or cancle
         */
        public void priseOperator(final boolean prise) {
            if (prise) {
                RequestManager.getInstance().requestMapRaw(getPraiseUrl(), buildPraiseParams(newsId + ""), new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        Logger.info("AAA", "prise-onSuccess:" + data);
                        praised = PraiseManager.getInstance().refreshPraised(newsId + "");
                        showPriseBtn(praised);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        if (data == null || data.equals("")) {
                            praiseNumTV.setText("" + (++praiseCount));
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int praiseNum = jsonObject.getInt("countPraise");
                                praiseNumTV.setText("" + praiseNum);

                                DataAnalysisService.getInstance().onArticleLike(columnFullName, newsId + "");
                                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                                    String userid = "";
                                    Account account = getAccountInfo();
                                    if (readApp.isLogins && account != null) {
                                        userid = String.valueOf(account.getUid());
                                    }
                                    String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                                    NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                                    newsAnalyticsUtils.setUserInfo(userid, "", "", "",
                                            String.valueOf(newsId), StringUtils.isEmpty(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                                    newsAnalyticsUtils.reportPraise();
                                }
                            } catch (JSONException e) {
                                //没有数时
                                praiseNumTV.setText("" + (++praiseCount));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-dealPrise-onFail:" + msg);
                        praised = PraiseManager.getInstance().refreshPraised(newsId + "");
                        showPriseBtn(praised);
                        praiseNumTV.setText("" + (++praiseCount));
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    }
                });

            } else {
                //不能再取消
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_dianzan_des));
            }
        }

        /**
         * 点赞按钮显示状态
         */
        public void showPriseBtn(boolean show) {
            praiseBtn.setVisibility(show ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            plabit = BitmapUtils.tintBitmap(plabit, dialogColor);
            Drawable colorDrawable = new BitmapDrawable(plabit);
            praiseCancleBtn.setBackgroundDrawable(colorDrawable);
        }

        /**
         * 分享
         */
        public void shareShow() {
            Logger.warn("EpaperDetailShareShow", newsTitle + pageUrl);
            String pageUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" +
                    getResources().getString(R.string.post_sid);
            if (shareAbstract == null || shareAbstract.toString().equals("")) {
                String left_text = getResources().getString(R.string.share_left_text);
                String app_name = getResources().getString(R.string.app_name);
                String right_text = getResources().getString(R.string.share_right_text);
                shareAbstract = left_text + app_name + right_text;
            }
            ShareHelper.getInstance(this).setStatInfo("", "" + newsId, "0", "3");
            ShareHelper.getInstance(this).shareWebPage(shareAbstract, newsTitle,
                    "", leftImageUrl, pageUrl, mWebView);
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String userid = "";
                Account account = getAccountInfo();
                if (readApp.isLogins && account != null) {
                    userid = String.valueOf(account.getUid());
                }
                String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                newsAnalyticsUtils.setUserInfo(userid, "", "", "",
                        String.valueOf(newsId), StringUtils.isEmpty(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.reportForward();
            }
        }

        /**
         * 记录阅读
         */
        private void recordRead() {
            if (ReadStatusHelper.isReadMarkEnabled(activityContext)) {
                ReadStatusHelper.markNewsRead(activityContext, newsId);
            }
        }

        /**
         * Empty on purpose: its presence is what lets initView register this activity with
         * EventBus.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(NewsDetailParam detailMessageEvent) {
        }

        /**
         * Opens the link detail screen with article type "8" and comments closed (discussClosed
         * 1), using the fields the ad branch just set.
         */
        private void openLinkNewsDetail() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 1);
            intent.putExtras(bundle);
            intent.setClass(activityContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activityContext.startActivity(intent);
        }

        /**
         * Reports leaving, detaches the presenter, destroys the WebView and nulls it, so
         * zoomWebFont does nothing from then on. It then stops and destroys the synthesizer,
         * unregisters from EventBus and stops the outer service.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            //计数
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String userid = "";
                Account account = getAccountInfo();
                if (readApp.isLogins && account != null) {
                    userid = String.valueOf(account.getUid());
                }
                String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                newsAnalyticsUtils.setUserInfo(userid, "", "", "",
                        String.valueOf(newsId), StringUtils.isEmpty(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.reportLeave();
            }
            if (detailLoader != null) {
                detailLoader.detachView();
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
            }
            mWebView = null;
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                speechSynthesizer.destroy();
            }
            EventBus.getDefault().unregister(this);
            Intent epaperDetailServiceIntent = new Intent(this,EpaperNewsDetailService.class);
            stopService(epaperDetailServiceIntent);
        }

        /**
         * Reports entering the screen once super.onCreate has run, when the news-analytics flag is
         * on.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            //计数
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String userid = "";
                Account account = getAccountInfo();
                if (readApp.isLogins && account != null) {
                    userid = String.valueOf(account.getUid());
                }
                String url = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalyticsManager newsAnalyticsUtils = NewsAnalyticsManager.getInstance(activityContext);
                newsAnalyticsUtils.setUserInfo(userid, "", "", "",
                        String.valueOf(newsId), StringUtils.isEmpty(url) ? "" : url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.reportComeIn();
            }
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }


        /**
         * Clears all earlier parameters with ("params", null) first. For the cloud engine it
         * applies voice, speed, pitch and volume from preferences, each defaulting to "50" except
         * the voice. It then sets the stream type (default "3"), requests audio focus, and saves
         * the audio as a wav file under external storage.
         */
        private void configureSynthesizer() {
            if (speechSynthesizer != null) {
                speechSynthesizer.setParameter("params", null);
                //设置合成
                if (ttsEngineType.equals("cloud")) {
                    //设置使用云端引擎
                    speechSynthesizer.setParameter("engine_type", "cloud");
                    voiceName = ttsPrefs.getString("voice_name_preference", voiceName);
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-voicer:" + voiceName);
                    //设置发音人
                    speechSynthesizer.setParameter("voice_name", voiceName);
                    //设置合成语速
                    speechSynthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                    //设置合成音调
                    speechSynthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                    //设置合成音量
                    speechSynthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
                } else {
                    //设置使用本地引擎
                    speechSynthesizer.setParameter("engine_type", "local");
                    //设置发音人
                    speechSynthesizer.setParameter("voice_name", "");
                }
                //设置播放器音频流类型
                speechSynthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));

                // 设置播放合成音频打断音乐播放
                speechSynthesizer.setParameter("request_audio_focus", "true");

                // 设置音频保存格式和路径
                speechSynthesizer.setParameter("audio_format", "wav");
                speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }


        /**
         * 朗读当前语句，跳过空白语句
         */
        private void speakCurrentSentence() {
            if (currentSentenceIndex <= ttsSentences.size() - 1) {
                currentSentence = ttsSentences.get(currentSentenceIndex);
                if (currentSentence != null && StringUtils.isEmpty(currentSentence.trim())) {
                    currentSentenceIndex++;
                    speakCurrentSentence();
                } else {
                    Logger.info(BaseAppCompatActivity.simpleClassName, simpleClassName + "-TTS-Play-Text:" + currentSentence);
                    speakText(currentSentence);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * HTML is stripped before speaking. The highlight is applied only when startSpeaking
         * returns 0, and a null synthesizer produces a toast instead.
         */
        private void speakText(String text) {
            if (speechSynthesizer != null) {
                int code = speechSynthesizer.startSpeaking(Html.fromHtml(text).toString(), synthesizerListener);
                if (code == 0) {
                    highlightCurrentSentence();
                }
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        /**
         * Resets every index and removes the highlight even when the synthesizer is null. The
         * speaking flag and the label change only when one exists.
         */
        private void stopTts() {
            ttsActive = false;
            currentSentenceIndex = 0;
            highlightTagIndex = 0;
            resumeSentenceIndex = 0;
            resumeParagraphIndex = 0;
            clearTtsHighlight();
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                ttsSpeaking = false;
                showTtsStatus(getResources().getString(R.string.detail_playing));
            }
        }

        private void pauseTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                ttsSpeaking = false;
                showTtsStatus(getResources().getString(R.string.detail_playing));
            }
        }

        private void resumeTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                ttsSpeaking = true;
                showTtsStatus(getResources().getString(R.string.detail_pause));
            }
        }

        /**
         * Goes through runOnUiThread so it can be called from listener callbacks as well as from
         * UI code.
         */
        private void showTtsStatus(final String status) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(status);
                }
            });
        }

        /**
         * Straight-line distance between the first two pointers, for example 3 px apart
         * horizontally and 4 px vertically gives 5.
         */
        private double pinchDistance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * A pinch is measured between the second finger going down and a finger lifting. A gap
         * more than 100 px wider moves one size up; more than 100 px narrower moves one down, with
         * a toast at either end. Example: index 1 with a spread from 200 to 350 gives +150, so
         * "lg" is applied, "大" is shown and "2" is saved. The event always continues to super.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        pinchStartDistance = pinchDistance(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (ev.getPointerCount() == 2) {
                        pinchCurrentDistance = pinchDistance(ev);
                        Logger.warn("ACTION_POINTER_UP", pinchStartDistance + " : " + pinchCurrentDistance + " :" + (pinchCurrentDistance - pinchStartDistance));

                        String currentFontIndex = mCache.getAsString("detailFontSize");
                        if (!StringUtils.isNumeric(currentFontIndex)) {
                            currentFontIndex = "1";
                        }
                        int index = Integer.parseInt(currentFontIndex);
                        if ((pinchCurrentDistance - pinchStartDistance) > 100) {
                            if (index < 3) {
                                zoomWebFont(fontSizeCodes[index + 1]);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[index + 1]);
                                mCache.put("detailFontSize", "" + (index + 1));
                            } else if (index == 3) {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_big));
                            }
                        } else if ((pinchCurrentDistance - pinchStartDistance) < -100) {
                            if (index > 0) {
                                zoomWebFont(fontSizeCodes[index - 1]);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[index - 1]);
                                mCache.put("detailFontSize", "" + (index - 1));
                            } else if (index == 0) {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_small));
                            }
                        }
                    }
                    break;

            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
