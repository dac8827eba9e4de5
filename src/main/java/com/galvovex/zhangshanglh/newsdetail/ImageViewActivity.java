/*
 * Shows a news photo gallery as a pager of image pages, with a caption, a page counter and a
 * bottom bar for commenting, praising, sharing, collecting and downloading. Gallery data arrives
 * by two routes. A sticky NewsDetailParam event, delivered when initView registers with EventBus,
 * supplies the news id, start page, source flag and an image array. The ArticlePresenter's
 * callbacks getImageViewData and getArticleStatCount supply the server response. Either route ends
 * in a pager setup that binds ImagePagerAdapter to imageList, so imageList must be non-null before
 * the adapter is set. onPageSelected then keeps the captions and currentImageUrl, which share,
 * collect and download read, in step with the page on screen.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglh.bean.AdvBean;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.fragments.ImageViewerFragment;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailParam;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.newsdetail.presenter2.ArticlePresenter;
import com.galvovex.zhangshanglh.newsdetail.view.ImageDetailView;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.FileUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ImageViewPager;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 图集详情
 */
public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImageDetailView {

    /**
     * Error panel. Tapping it reruns initData, which repeats the requests and the local state
     * refreshes.
     */
    @Bind(R.id.layout_error)
    View layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.image_viewpager)
    ImageViewPager imageViewpager;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @Bind(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @Bind(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;
    @Bind(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;
    @Bind(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;
    @Bind(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    @Bind(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;
    @Bind(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @Bind(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @Bind(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    /**
     * True while the header, caption and bottom bars are shown. setButtonBarInvisible flips it on
     * each tap that does not land on an ad page.
     */
    private boolean barsVisible = true;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;

    /**
     * Passed to the comment screens, share statistics and analytics. handleIntentExtras overwrites
     * the empty default with Bundle.getString, which gives null when the key is missing.
     */
    public String columnFullName = "";

    /**
     * Set from the extras, may be replaced by a magic_window_id extra, and is replaced again by
     * the sticky event. The praise, collect, read and comment features all key on it.
     */
    private int newsId;
    @Bind(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @Bind(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;
    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @Bind(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @Bind(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @Bind(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    @Bind(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    /**
     * Image URL of the page on screen. The pager setups and onPageSelected set it; share uses it
     * as the thumbnail, download as the source and collect as the stored image.
     */
    private String currentImageUrl;
    @Bind(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;


    /**
     * These four translate animations are rebuilt by initAnimations on every bar toggle rather
     * than once.
     */
    private Animation topInAnim;
    private Animation topOutAnim;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;

    /**
     * One handler serves all ten bound buttons, dispatching on the view id.
     */
    @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle,
            R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_photo_download_news
    })
    public void onClick(View view) {
        // Beyond the binder's debouncing, a click that ViewUtil.isFastClick reports as too soon is
        // dropped, whichever button it came from.
        if (ViewUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_error:
                initData();
                break;
            case R.id.lldetail_back:
                finish();
                break;
            case R.id.img_btn_comment_publish:
                //发表评论
                Intent commentIntent = new Intent();
                // Publishing a comment has three outcomes. A logged-in user without a bound phone
                // goes to phone binding, any other logged-in user goes to comment input, and
                // everyone else goes to login. All three only set the target class on the shared
                // intent, and a single startActivity follows.
                if (readApp.isLogins) {//已登录
                    // Phone binding is forced only when all four checks hold: there is an account,
                    // its uType is above 0, its mobile is blank, and the isMustBingPhone resource
                    // is "1". Example: uType 2, no mobile and the flag "1" opens
                    // NewRegisterActivity2 in bind mode, with isChangePhone false.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        //无手机号，显示绑定手机界面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        commentIntent.putExtras(bundle);
                        commentIntent.setClass(activityContext, NewRegisterActivity2.class);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // isInput true opens the comment screen ready to type. newsid, topic and
                        // columnFullName identify the article, and sourceType 0 and articleType 1
                        // are sent as fixed values.
                        commentIntent.setClass(activityContext, CommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isInput", true);
                        bundle.putInt("newsid", newsId);
                        bundle.putString("topic", newsTitle);
                        bundle.putInt("sourceType", 0);
                        bundle.putInt("articleType", 1);
                        bundle.putString("columnFullName", columnFullName);
                        commentIntent.putExtras(bundle);
                    }
                } else {
                    // The isdetail and isRedirectLogin flags are handed to the login screen along
                    // with a please-login toast.
                    commentIntent.setClass(activityContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    commentIntent.putExtras(bundle);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                }
                startActivity(commentIntent);
                break;
            case R.id.img_btn_commont_viewer:
                //查看评论
                if (getAccountInfo() != null) {
                    Intent commentIntentViewer = new Intent(activityContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", false);
                    bundleVier.putInt("newsid", newsId);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putInt("articleType", 1);
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                    startActivity(commentIntentViewer);
                } else {
                    Intent intent2 = new Intent(activityContext, NewLoginActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isdetail", true);
                    bundle2.putBoolean("isRedirectLogin", true);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                }
                break;
            // Both praise buttons call dealPrise, which itself refuses a second praise and shows
            // an already-praised toast instead.
            case R.id.img_detail_praise:
                dealPrise();//点赞
                break;
            case R.id.img_detail_praise_cancle:
                dealPrise();//点赞
                break;
            case R.id.img_btn_detail_share:
                shareShow();//分享
                break;
            case R.id.img_btn_detail_collect:
                // true saves the gallery to the collection and false removes it, matching which of
                // the two collect buttons is visible.
                toggleCollect(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                toggleCollect(false);
                break;
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();//下载
                break;
        }
    }


    /**
     * The pager's backing list, read by ImagePagerAdapter.getCount/getItem, onPageSelected and
     * setButtonBarInvisible. At most one valid ad entry, with imageType 1, may be appended after
     * the images.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> imageList;
    /**
     * Image array delivered by the sticky event. initData converts it into imageList when the
     * source flag is not "from_event", and toggleCollect reads the current page's URL from it when
     * no server title is available.
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArticleList;
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Last server response that contained images; null until one arrives. Its title is preferred
     * over eventNewsTitle for captions, and shareShow does nothing while it is null.
     */
    private ImageViewDetailResponse imageDetail;
    /**
     * Cast of the application context. themeGray and themeColor choose the tint used for icons,
     * text and the progress bar.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Computed once in initView, then reused whenever a pressed-state praise or collect icon is
     * tinted.
     */
    private int themeColorValue;
    private int columnId;
    private String newsAbstract;
    /**
     * Count from the extras. While the article is locally praised, the display shows it plus one;
     * a praise request either replaces it with the server count or increments it.
     */
    private int praiseCount;
    private String eventNewsTitle;
    private boolean praised = false;
    /**
     * Defaults to "from_activity" and is replaced by the event's flag. Only the value "from_event"
     * skips the immediate pager built from imageArticleList in initData.
     */
    private String fromSource = "from_activity";
    private Call detailCall;
    private ArticlePresenter detailPresenter;
    private int discussClosed = 0;
    /**
     * Page to open first, taken from the event. Pager setups fall back to page 0 when it is not
     * below the list size.
     */
    private int startPosition = 0;
    private int commentCount = 0;
    /**
     * Last position reported by onPageScrolled. For a ViewPager this is the leftmost visible page,
     * so mid-swipe it can still be the previous page.
     */
    private int currentPage = 0;
    private String newsTitle;
    /**
     * Counts onPageScrolled callbacks that arrive while the last page is showing. It is reset to 0
     * by handleIntentExtras, getImageViewData and both pager setups, and drives the jump to
     * comments.
     */
    private int advViewCount;


    @Override
    protected void handleIntentExtras(Bundle intent) {
        if (intent != null) {
            columnId = intent.getInt("column_id");
            newsId = intent.getInt("news_id");
            newsTitle = intent.getString("news_title");
            newsAbstract = intent.getString("news_abstract");
            intent.getString("fullNodeName");
            intent.getInt("theParentColumnId");
            praiseCount = intent.getInt("countPraise");
            intent.getString("contentUrl");
            discussClosed = intent.getInt("discussClosed");
            commentCount = intent.getInt("countComment");
            columnFullName = intent.getString("columnFullName");
        }
        // The magic_window_id extra wins over news_id when it is non-null, is not the text "null"
        // in any case, and is not empty. Example: "123" sets newsId to 123. "abc" makes parseInt
        // throw, the exception is caught and printed, and newsId keeps its earlier value.
        advViewCount = 0;
        Intent data = getIntent();
        // 判断是否是外链跳进页面还是内部跳出
        try {
            String magicParamsID = data.getStringExtra("magic_window_id");
            if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                //设置参数
                newsId = Integer.parseInt(magicParamsID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_activity;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.tuji);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        detailPresenter = new ArticlePresenter(this);
        int themeGray = themeData.themeGray;

        // themeGray 1 gives the grey resource and 0 parses the themeColor string, which throws on
        // a malformed colour. Any other value gives the default theme colour resource.
        if (themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        commentNumTV.setTextColor(themeColorValue);

        tvDetailPraiseNum.setTextColor(themeColorValue);

        // Each of the four bar buttons gets a state drawable: the plain icon goes in the first
        // slot and a copy tinted with themeColorValue fills the other three. The same steps repeat
        // for comment, praise, share and collect.
        Bitmap plabit1 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        plabit1 = BitmapUtils.tintBitmap(plabit1, themeColorValue);
        Drawable drawable1 = new BitmapDrawable(plabit1);
        imgBtnCommentPublish.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable1, drawable1, drawable1));

        Bitmap plabit2 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
        plabit2 = BitmapUtils.tintBitmap(plabit2, themeColorValue);
        Drawable drawable2 = new BitmapDrawable(plabit2);
        imgDetailPraise.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawable2, drawable2, drawable2));

        Bitmap plabit3 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        plabit3 = BitmapUtils.tintBitmap(plabit3, themeColorValue);
        Drawable drawable3 = new BitmapDrawable(plabit3);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable3, drawable3, drawable3));

        Bitmap plabit4 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
        plabit4 = BitmapUtils.tintBitmap(plabit4, themeColorValue);
        Drawable drawable4 = new BitmapDrawable(plabit4);
        imgBtnDetailCollect.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), drawable4, drawable4, drawable4));

        // The ad label shares the theme tint so it stands out from the plain title beside it.
        tvImgDetailTitleAd.setTextColor(themeColorValue);
    }

    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);

        if (discussClosed == 1) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);
        }
    }

    @Override
    protected void initData() {
        detailPresenter.loadImageViewDetail(detailPresenter.buildArticleUrl(newsId, columnId));
        detailPresenter.loadArticleStatCount(String.valueOf(newsId));
        if (fromSource.equals("from_activity")) {
            detailPresenter.loadImageViewDetail(detailPresenter.buildArticleUrl(newsId, columnId));
            detailPresenter.loadArticleStatCount(String.valueOf(newsId));
        }
        if (fromSource.equals("from_event")) {
            detailPresenter.loadImageViewDetail(detailPresenter.buildArticleUrl(newsId, columnId));
        } else {
            setProgressVisible(View.GONE);
            // One entry is added per array item even when its URL is empty, and a summary is
            // copied only alongside a URL. Example: three items whose second has an empty imageUrl
            // give three entries, the second with neither URL nor summary.
            imageList = new ArrayList<>();
            if (imageArticleList != null && imageArticleList.size() > 0) {
                for (int i = 0; i < imageArticleList.size(); i++) {
                    ImageViewDetailResponse.ImagesEntity imgentity = new ImageViewDetailResponse.ImagesEntity();
                    NewsDetailResponse.ImagesBean.ImagearrayBean imageArray = imageArticleList.get(i);
                    String imgUrl = imageArticleList.get(i).imageUrl;
                    String imgContent = imageArticleList.get(i).summary;
                    if (imgUrl != null && !imgUrl.equals("")) {
                        imgentity.setImageUrl(imgUrl);
                        if (imgContent != null && !imgContent.equals("")) {
                            imgentity.setSummary(imgContent);
                        }
                    }
                    imageList.add(imgentity);
                }
            }
            setupTextPager(startPosition);
        }

        // These steps read and report by newsId, so they run after any event or magic_window_id
        // override has settled it.
        refreshCollectState();
        refreshPraiseState();
        commitJifenUserBehavior(newsId);
        reportReadState();
        UserBehaviorManager.getInstance().reportEvent(newsId + "", "0", "0", "0");
        // A count of 0 leaves the layout's own text in place. getArticleStatCount later overwrites
        // the text with the server count.
        if (commentCount > 0) {
            commentNumTV.setText("" + commentCount);
        }
    }

    private void reportReadState() {
        // 记录用户点击过
        if (ReadStatusHelper.isReadMarkEnabled(activityContext)) {
            ReadStatusHelper.markNewsRead(activityContext, newsId);
            boolean isRead = ReadStatusHelper.isNewsRead(activityContext, newsId);
            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "--isRead--" + isRead);
        }
    }

    @Override
    public void getImageViewData(ImageViewDetailResponse imageViewDetailResponse) {
        advViewCount = 0;
        if (imageViewDetailResponse != null && imageViewDetailResponse.getImages() != null && imageViewDetailResponse.getImages().size() > 0) {
            imageDetail = imageViewDetailResponse;
            // The cast assumes the response holds its images in an ArrayList; any other List type
            // would throw ClassCastException here.
            imageList = (ArrayList<ImageViewDetailResponse.ImagesEntity>) imageViewDetailResponse.getImages();
            List<AdvBean> adv = imageViewDetailResponse.adv;
            if (adv != null && adv.size() > 0) {
                for (AdvBean advBean : imageViewDetailResponse.adv) {
                    // Expired ads are skipped, and the break after the first valid one means at
                    // most one ad page is appended. Example: ads [expired, valid, valid] adds only
                    // the second.
                    if (!ColumnHelper.isAdvValid(advBean.endTime)) {
                        continue;
                    }
                    ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                    imagesEntity.setImageUrl(advBean.imgUrl);
                    imagesEntity.advTitle = advBean.title;
                    imagesEntity.advID = advBean.advID;
                    imagesEntity.contentUrl = advBean.contentUrl;
                    imagesEntity.type = advBean.type + "";
                    // imageType 1 marks the entry as an ad. Captions then show advTitle with the
                    // ad label, and a tap on that page opens the ad instead of toggling the bars.
                    imagesEntity.imageType = 1;
                    imageList.add(imagesEntity);
                    break;
                }
            }

            // Both branches open startPosition when it is below the list size and page 0
            // otherwise. Example: 5 images plus one ad give 6 entries, so startPosition 2 opens
            // the third page while startPosition 9 opens the first.
            if (startPosition != 0 && startPosition < imageList.size()) {
                currentImageUrl = imageList.get(startPosition).getImageUrl();
                setupImagePager(startPosition);
            } else {
                if (imageList.size() > startPosition) {
                    currentImageUrl = imageList.get(startPosition).getImageUrl();
                    setupImagePager(startPosition);
                } else {
                    currentImageUrl = imageList.get(0).getImageUrl();
                    setupImagePager(0);
                }
            }
            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else if (imageViewDetailResponse != null) {
            // Without images, the ad is appended to the imageList that initData built from the
            // event's image array.
            List<AdvBean> adv = imageViewDetailResponse.adv;
            if (adv != null && adv.size() > 0) {
                for (AdvBean advBean : imageViewDetailResponse.adv) {
                    if (!ColumnHelper.isAdvValid(advBean.endTime)) {
                        continue;
                    }
                    ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                    imagesEntity.setImageUrl(advBean.imgUrl);
                    imagesEntity.advTitle = advBean.title;
                    imagesEntity.advID = advBean.advID;
                    imagesEntity.contentUrl = advBean.contentUrl;
                    imagesEntity.type = advBean.type + "";
                    imagesEntity.imageType = 1;
                    imageList.add(imagesEntity);
                    break;
                }

                if (startPosition != 0 && startPosition < imageList.size()) {
                    currentImageUrl = imageList.get(startPosition).getImageUrl();
                    setupImagePager(startPosition);
                } else {
                    if (imageList.size() > startPosition) {
                        currentImageUrl = imageList.get(startPosition).getImageUrl();
                        setupImagePager(startPosition);
                    } else {
                        currentImageUrl = imageList.get(0).getImageUrl();
                        setupImagePager(0);
                    }
                }
                setProgressVisible(View.GONE);
                layoutError.setVisibility(View.GONE);
                contentBotom.setVisibility(View.VISIBLE);
                llDetailBottom.setVisibility(View.VISIBLE);
                layoutDetailDownloadImage.setVisibility(View.GONE);
            } else {
                // Only the error panel is hidden here; the progress bar and bottom bars keep
                // whatever state they already had.
                layoutError.setVisibility(View.GONE);
            }
        } else {
            layoutError.setVisibility(View.GONE);
        }

        commitDataShowAnalysis(columnFullName, newsId + "");
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
        if (articalStatCountBean != null)
            commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(NewsDetailParam messageEvent) {
        //将newsId传给详情接口，请求真实数据
        newsId = messageEvent.getNewsId();
        fromSource = messageEvent.getNewDetailFlag();
        eventNewsTitle = messageEvent.getNewDetailTitle();
        startPosition = messageEvent.getCurrentPosition();
        imageArticleList = messageEvent.getImageArray();
        columnId = messageEvent.columnId;
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }

    /**
     * A new adapter is built on every call, and the offscreen limit equals the list size so every
     * page's fragment stays alive. The caption is first set from item 0 and then, for a nonzero
     * position, overwritten from that page.
     */
    private void setupImagePager(int position) {
        imagePagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(imagePagerAdapter);
        if (imageList.size() > 0) {
            imageViewpager.setOffscreenPageLimit(imageList.size());//设置ViewPager缓存页面数量
        }

        imageViewpager.addOnPageChangeListener(this);
        if (position < imageList.size()) {
            imageViewpager.setCurrentItem(position);
        }
        if (imageList != null && imageList.size() > 0) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = imageList.get(0);
            String imageBrief = imagesEntity.getSummary();
            tvImgDetailContent.setText(imageBrief);
        }
        // The counter is the position plus one followed by a slash. Example: position 2 of 6
        // entries gives "3/6" in tvPageHeade, "3/" in the single counter and "6" as the total.
        String pageHeader = null;
        if (position == 0) {
            pageHeader = 1 + "/";
            if (imageList != null && imageList.size() > 0) {
                ImageViewDetailResponse.ImagesEntity imagesEntity = imageList.get(0);
                String imageBrief = imagesEntity.getSummary();
                tvImgDetailContent.setText(imageBrief);
                if (imagesEntity.imageType == 1 && StringUtils.isNotBlank(imagesEntity.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitle.setText(imagesEntity.advTitle);
                } else {
                    tvImgDetailTitle.setText(imageDetail != null ? imageDetail.getTitle() : eventNewsTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                }
            }
        } else {
            pageHeader = position + 1 + "/";
            if (imageList != null && position < imageList.size()) {
                ImageViewDetailResponse.ImagesEntity imagesEntity = imageList.get(position);
                if (imagesEntity != null) {
                    String imageBrief = imagesEntity.getSummary();
                    tvImgDetailContent.setText(imageBrief);
                    if (imagesEntity.imageType == 1 && StringUtils.isNotBlank(imagesEntity.advTitle)) {
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitle.setText(imagesEntity.advTitle);
                    } else {
                        tvImgDetailTitle.setText(imageDetail != null ? imageDetail.getTitle() : eventNewsTitle);
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }
        }

        tvPageHeade.setText(pageHeader + imageList.size());
        tvPageHeaderSingle.setText(pageHeader + "");
        tvPageHeaderSum.setText(imageList.size() + "");
        advViewCount = 0;
    }


    /**
     * Used for the event's image array before any server response arrives. The offscreen limit
     * comes from imageArticleList's size, which matches imageList's size because initData adds one
     * entry per array item. scrollTo(1, 1) returns the caption to its top.
     */
    private void setupTextPager(int position) {
        imagePagerAdapter = new ImagePagerAdapter();
        imageViewpager.setAdapter(imagePagerAdapter);
        if (imageArticleList != null && imageArticleList.size() > 0) {
            imageViewpager.setOffscreenPageLimit(imageArticleList.size());//设置ViewPager缓存页面数量
        }

        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(position);
        textImageScrollview.scrollTo(1, 1);
        if (imageList != null && imageList.size() > 0) {
            // The caption comes from the requested position when it is in range and from entry 0
            // otherwise.
            ImageViewDetailResponse.ImagesEntity imagesEntity = imageList.get(position >= 0 && position < imageList.size() ? position : 0);
            String imageBrief = imagesEntity.getSummary();
            tvImgDetailContent.setText(imageBrief);
            if (imagesEntity.imageType == 1 && StringUtils.isNotBlank(imagesEntity.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            } else {
                tvImgDetailTitle.setText(imageDetail != null ? imageDetail.getTitle() : eventNewsTitle);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            // The header uses startPosition rather than the position argument. Example:
            // startPosition 2 with 5 entries gives "3/5".
            tvPageHeade.setText((startPosition + 1) + "/" + imageList.size());
        }
        tvPageHeaderSingle.setText(startPosition + "");
        advViewCount = 0;
    }

    public void setProgressVisible(int visible) {
        // Without a theme colour, the progress bar's visibility is never changed. The gray theme
        // tints it grey; themeGray 0 uses the parsed theme colour, which throws on an invalid
        // colour string, and other values the default theme colour.
        if (themeData != null && themeData.themeColor != null) {
            String themeColor = themeData.themeColor;
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
            contentInitProgressbar.setVisibility(visible);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.warn("onPageScrollStateChanged", state + " :  : ");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.warn("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);
        if (imageList != null && position == (imageList.size() - 1)) {
            if (advViewCount >= 3 && discussClosed != 1) {
                Intent commentIntent = new Intent(activityContext, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", false);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 1);
                commentIntent.putExtras(bundle);
                startActivity(commentIntent);
                advViewCount = 0;
            }
            advViewCount++;
        }
        currentPage = position;
    }

    public void shareShow() {
        // The share link combines the base URL, newsId and the post_sid resource. Nothing is
        // shared until a server response with images has set imageDetail.
        String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        if (imageDetail != null) {
            // 设置分享渠道统计数据
            ShareHelper.getInstance(this).setStatInfo(columnFullName, newsId + "", "0", "3");
            // An empty abstract is replaced by share_left_text, the app name and share_right_text
            // joined together, and the replacement is stored in newsAbstract for later shares.
            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
            }
            ShareHelper.getInstance(this).shareWebPage(newsAbstract, imageDetail.getTitle(), "", currentImageUrl, shareUrl, null);
        }
    }

    @Override
    public void onPageSelected(int position) {
        tvPageHeade.setText((position + 1) + "/" + imageList.size());
        tvPageHeaderSingle.setText((position + 1) + "/");
        ImageViewDetailResponse.ImagesEntity imagesEntity = imageList.get(position);
        String imageBrief = imagesEntity.getSummary();
        tvImgDetailContent.setText(imageBrief);
        if (imagesEntity.imageType == 1 && StringUtils.isNotBlank(imagesEntity.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitle.setText(imagesEntity.advTitle);
        } else {
            tvImgDetailTitle.setText(imageDetail != null ? imageDetail.getTitle() : eventNewsTitle);
            tvImgDetailTitleAd.setVisibility(View.GONE);
        }
        currentImageUrl = imageList.get(position).getImageUrl();
        textImageScrollview.scrollTo(1, 1);
    }

    /**
     * A tap on an ad page (imageType 1 with a non-blank advTitle) opens the ad. A tap on any other
     * page toggles the header, caption and bottom bars with slide animations.
     */
    public void setButtonBarInvisible() {
        Logger.verbose("imageType:", currentPage + "");
        if (imageList.size() > currentPage && imageList.get(currentPage).imageType == 1 && StringUtils.isNotBlank(imageList.get(currentPage).advTitle)) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = imageList.get(currentPage);
            Logger.verbose("imageType:", imagesEntity.advTitle);
            //跳转到广告页
            if (ViewUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", imagesEntity.advTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", imagesEntity.advID);
            String imageUrl = imagesEntity.getImageUrl();
            bundle.putString("leftImageUrl", imageUrl);
            intent.putExtras(bundle);
            String url = imagesEntity.contentUrl;

            // URLs containing the literal marker checked here get the logged-in account's uid
            // appended and open CreditActivity. Any other non-empty URL opens the link detail
            // screen, and an empty or null URL does nothing.
            if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
                Account account = ReaderApplication.getInstace().getAccountInfo();
                if (account != null) {
                    url += "&uid=" + account.getUid();
                }
                intent.putExtra("url", url);
                Logger.warn("duiba url", url);
                intent.setClass(activityContext, CreditActivity.class);
                // Installs the static credit listener before CreditActivity starts, so its share
                // and login callbacks are ready for that screen.
                initCreditActivity(activityContext);
                activityContext.startActivity(intent);
            } else if (url != null && !url.equals("")) {
                intent.setClass(activityContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                activityContext.startActivity(intent);
            }
        } else {
            // Fresh animations are built and the views' current ones cleared, so a second tap
            // during a slide starts from a clean state.
            initAnimations();
            tvPageHeade.clearAnimation();
            contentBotom.clearAnimation();
            layoutDetailDownloadImage.clearAnimation();
            textImageScrollview.clearAnimation();
            // Hiding sets the caption to INVISIBLE, which keeps its layout space, while the header
            // and bars become GONE and the download bar appears.
            if (barsVisible) {
                tvPageHeade.setVisibility(View.GONE);
                textImageScrollview.setVisibility(View.INVISIBLE);
                contentBotom.setVisibility(View.GONE);
                llDetailBottom.setVisibility(View.GONE);
                layoutDetailDownloadImage.setVisibility(View.VISIBLE);
                barsVisible = false;

                contentBotom.setAnimation(bottomOutAnim);
                layoutDetailDownloadImage.setAnimation(bottomInAnim);
                textImageScrollview.setAnimation(bottomOutAnim);
                tvPageHeade.setAnimation(topOutAnim);
            } else {
                tvPageHeade.setVisibility(View.VISIBLE);
                textImageScrollview.setVisibility(View.VISIBLE);
                contentBotom.setVisibility(View.VISIBLE);
                llDetailBottom.setVisibility(View.VISIBLE);
                layoutDetailDownloadImage.setVisibility(View.GONE);
                barsVisible = true;

                contentBotom.setAnimation(bottomInAnim);
                layoutDetailDownloadImage.setAnimation(bottomOutAnim);
                textImageScrollview.setAnimation(bottomInAnim);
                tvPageHeade.setAnimation(topInAnim);
            }
        }
    }

    public static void initCreditActivity(Context mContext) {
        // Replaces CreditActivity's static listener each time, capturing mContext for the share
        // helper and the login intent. onShare formats jfmall_share_desc with the app name;
        // onLoginRequired opens login with the page URL as redirect, but only when no user is
        // logged in. The other two callbacks do nothing.
        CreditActivity.creditsListener = new CreditActivity.CreditListener() {
            @Override
            public void onShare(WebView mWebview, String url, String imageUrl, String title, String description) {
                //分享
                String shareDesc = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                shareDesc = String.format(shareDesc, ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                String thumbUrl = imageUrl;
                String shareUrl = url;
                ShareHelper.getInstance(mContext).shareWebPage(shareDesc, title, "", thumbUrl, shareUrl, null);
            }

            @Override
            public void onLoginRequired(WebView mWebview, String url) {
                //登录
                if (!ReaderApplication.getInstace().isLogins) {
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
            }

            @Override
            public void onCreditsRefresh(WebView mWebview, String newCredits) {

            }

            @Override
            public void onCopyCode(WebView mWebview, String expectCode) {

            }

        };
    }

    /**
     * The extras count is treated as not yet including the local praise. Example: countPraise 10
     * shows "11" if the article is already praised locally and "10" otherwise.
     */
    private void refreshPraiseState() {
        praised = PraiseManager.getInstance().isPraised(newsId + "");
        showPriseBtn(praised);
        if (praised) {
            tvDetailPraiseNum.setText((praiseCount + 1) + "");
        } else
            tvDetailPraiseNum.setText(praiseCount + "");
    }

    /**
     * Reads the locally stored collect flag for newsId and shows the matching one of the two
     * collect buttons.
     */
    private void refreshCollectState() {
        boolean isCollect = CollectManager.getInstance().isCollected(newsId + "");

        showCollectBtn(isCollect);
    }

    /**
     * true shows the pressed praise button and hides the plain one. The pressed icon is re-tinted
     * with themeColorValue on every call.
     */
    public void showPriseBtn(boolean isShow) {
        imgDetailPraise.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);

        Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        plabit = BitmapUtils.tintBitmap(plabit, themeColorValue);
        Drawable drawable = new BitmapDrawable(plabit);
        imgDetailPraiseCancle.setBackgroundDrawable(drawable);
    }

    /**
     * Same swap as for praise: true shows the pressed collect button, whose icon is re-tinted on
     * each call.
     */
    public void showCollectBtn(boolean isShow) {
        imgBtnDetailCollect.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);

        Bitmap plabit = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        plabit = BitmapUtils.tintBitmap(plabit, themeColorValue);
        Drawable drawable = new BitmapDrawable(plabit);
        imgBtnDetailCollectCancle.setBackgroundDrawable(drawable);
    }


    /**
     * Runs only while not praised. A successful request and a failed one both record the praise
     * locally, swap the buttons and show the success toast. On success the server's countPraise is
     * shown when the result parses as JSON; otherwise the local count is incremented. Example:
     * praiseCount 10 with an empty result shows "11".
     */
    private void dealPrise() {
        if (!praised) {
            RequestManager.getInstance().requestMapRaw(getPraiseUrl(), getPraiseParams(newsId + ""), new ResultCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    Logger.info("AAA", "prise-onSuccess:" + result);

                    // savePraise's return value becomes the new praised flag and decides which
                    // praise button is shown.
                    praised = PraiseManager.getInstance().savePraise(newsId + "");
                    showPriseBtn(praised);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    if (result != null && !result.equals("")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int jsonObjectInt = jsonObject.getInt("countPraise");
                            tvDetailPraiseNum.setText(jsonObjectInt + "");
                            // The like analytics event is sent only when the result parses and
                            // carries countPraise.
                            DataAnalysisService.getInstance().onArticleLike(columnFullName, newsId + "");
                        } catch (JSONException e) {
                            tvDetailPraiseNum.setText(++praiseCount + "");
                        }
                    } else {
                        tvDetailPraiseNum.setText(++praiseCount + "");
                    }
                }

                @Override
                public void onFailure(String result) {
                    Logger.info(simpleClassName, simpleClassName + "-dealPrise-onFail:" + result);
                    praised = PraiseManager.getInstance().savePraise(newsId + "");
                    showPriseBtn(praised);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    tvDetailPraiseNum.setText((++praiseCount) + "");
                }
            });
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    private void toggleCollect(boolean isCollect) {
        // isDestroyed exists from API 17. A destroyed activity skips both collect and uncollect,
        // so no toast or view update follows teardown.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && this.isDestroyed()) {
            return;
        }
        if (isCollect) {
            // With no current URL, the first image of the server response is used as the stored
            // image.
            if (currentImageUrl == null || currentImageUrl.length() <= 0) {
                if (imageDetail != null && imageDetail.getImages() != null && imageDetail.getImages().size() > 0) {
                    if (imageDetail != null && imageDetail.getImages() != null && imageDetail.getImages().size() > 0) {
                        currentImageUrl = imageDetail.getImages().get(0).getImageUrl();
                    }
                }
            }
            // With a server title, the collection is keyed by the response's fileID. Otherwise the
            // event title and newsId are used, which requires a positive newsId and
            // imageArticleList from the event, indexed by the pager's current item.
            if (imageDetail != null && imageDetail.getTitle() != null) {
                boolean isSuccess = CollectManager.getInstance().saveCollect(imageDetail.getTitle(), currentImageUrl, imageDetail.getFileID() + "", "1");
                showCollectBtn(isSuccess);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? getResources().getString(R.string.base_save_success) : getResources().getString(R.string.base_save_fail));

                DataAnalysisService.getInstance().onArticleCollected(columnFullName, newsId + "");
            } else {
                if (!StringUtils.isBlank(eventNewsTitle) && newsId > 0) {
                    String imgUrl = imageArticleList.get(imageViewpager.getCurrentItem()).imageUrl;
                    boolean isSuccess = CollectManager.getInstance().saveCollect(eventNewsTitle, imgUrl, newsId + "", "1");
                    showCollectBtn(isSuccess);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? getResources().getString(R.string.base_save_success) : getResources().getString(R.string.base_save_fail));
                    DataAnalysisService.getInstance().onArticleCollected(columnFullName, newsId + "");
                }
            }
        } else {
            // Removal is keyed by newsId. A successful removal shows the plain collect button
            // again; a failed one keeps the pressed button. The cancel toast shows either way.
            boolean isSuccess = CollectManager.getInstance().removeCollect(newsId + "");
            showCollectBtn(!isSuccess);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_save_cancle));
        }
    }

    private void downloadImage() {
        // The file name is the last path segment of the URL. Example: ".../pics/a.jpg" saves as
        // "a.jpg", and ".../a.jpg?w=1" as "a.jpg?w=1". An empty or null URL skips the download and
        // its toast.
        Logger.info(simpleClassName, simpleClassName + "-downloadImage-imageUrl:" + currentImageUrl);
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));
            final String[] strs = currentImageUrl.split("/");
            final String imgName = strs[strs.length - 1];
            RequestManager.getInstance().downloadFileIfOnline(currentImageUrl, imgName,
                    new ResultCallback<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final String result) {
                            Logger.info(simpleClassName, simpleClassName + "-downloadImage-result:" + result);
                            if (result != null && !result.equals("")) {
                                // The gallery notification and toasts are posted with
                                // runOnUiThread; an empty success result produces no toast at all.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileUtils2.notifyGallery(activityContext, result);
                                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                                }
                            });
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (detailCall != null) {
            detailCall.cancel();
            detailCall = null;
        }
        commitDataBackAnalysis(columnFullName, newsId + "");
        if (detailPresenter != null) {
            detailPresenter.cancelRequest();
        }
    }

    private String getPraiseUrl() {
        // Fixed endpoint that dealPrise posts its praise parameters to.
        return "https://h5.service.example/api/event";
    }

    /**
     * Static, so it reads post_sid through the application instance rather than this activity. The
     * map's type and eventType are fixed values sent with every praise.
     */
    private static HashMap getPraiseParams(String newsId) {
        HashMap priseMap = new HashMap();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", "2");
        return priseMap;
    }

    /**
     * Backs the pager with fragments built from imageList. Each setup creates a new instance of
     * it.
     */
    private class ImagePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {


        public ImagePagerAdapter() {
            // Uses the activity's support fragment manager. FragmentPagerAdapter finds existing
            // fragments by pager id and position, so getItem only runs for positions that have no
            // fragment yet.
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // The count follows imageList's live size, so imageList must be non-null whenever the
            // pager queries it.
            return imageList.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
            Bundle bundle = new Bundle();
            // Each page receives its entry as a Serializable argument.
            bundle.putSerializable("imgEntity", imageList.get(position));
            imageViewerFragment.setArguments(bundle);

            return imageViewerFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Attached pages report POSITION_NONE, so a data-set change makes the pager drop them
            // instead of keeping them at their old positions.
            Fragment f = (Fragment) object;
            if (f.isAdded()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * Offsets are fractions of each view's own height. In-animations start one height away (above
     * for the top, below for the bottom) and slide to 0, and out-animations slide from 0 to one
     * height away. Each lasts 300 ms.
     */
    private void initAnimations() {
        topInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);

        topInAnim.setDuration(300);

        topOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);

        topOutAnim.setDuration(300);

        bottomInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);

        bottomInAnim.setDuration(300);

        bottomOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);

        bottomOutAnim.setDuration(300);
    }
}
