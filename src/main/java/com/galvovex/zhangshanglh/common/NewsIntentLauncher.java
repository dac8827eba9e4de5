/*
 * Static launchers that turn a news list item, given as a string map, into an Intent for the
 * matching screen. Each method copies selected map entries through MapUtils into a Bundle under
 * the keys the target screen reads, picks the Activity class and starts it on the given context.
 * openArticle also routes links containing "duiba" to CreditActivity and, alongside opening that
 * page, installs a static credits listener through setCreditsListener. That listener on
 * CreditActivity is the only state kept between calls.
 */
package com.galvovex.zhangshanglh.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.comment.ui.CommentActivity;
import com.galvovex.zhangshanglh.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.zhangshanglh.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.jifenMall.MallUrlPresenter;
import com.galvovex.zhangshanglh.jifenMall.MallView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.newsdetail.ImageViewActivity;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.LivingListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.newsdetail.NewsSpecialActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * 启动不同（模板）类型的文章
 */
public class NewsIntentLauncher {

    /**
     * Map key of the activity start time; openNewsDetail and openNewsItem add isactive 1 only when
     * this entry holds a real value.
     */
    private static String startTimeKey = "活动开始时间";

    /**
     * 启动 图文detail
     *
     * @param mContext
     * @param thisMap
     * @param columnID
     */
    public static void openNewsDetail(Context mContext, HashMap<String, String> thisMap, int columnID) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        // The map's countDiscuss value is handed to the detail screen under the name countComment.
        bundle.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        Logger.warn("dealItemClick", "" + MapUtils.getInt(thisMap, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        // Falls back to imgUrl when pic1 is missing, empty, or the literal text "null" in any
        // letter case; e.g. pic1 "NULL" uses imgUrl.
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl)
                || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));
        bundle.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
        // The column id comes from the caller here, not from the map as in openNewsItem.
        bundle.putInt("column_id", columnID);
        bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
        bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
        bundle.putString("logourl", MapUtils.getString(thisMap, "logourl"));
        String startTime = MapUtils.getString(thisMap, startTimeKey);
        // isactive is added only for a non-empty start time other than "null"; otherwise the key
        // is left out of the bundle rather than set to 0.
        if (startTime != null && !"null".equalsIgnoreCase(startTime)
                && startTime.length() > 0) {
            bundle.putInt("isactive", 1);
        }
        intent.putExtras(bundle);
        intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 启动组图（图片浏览）
     *
     * @param mContext
     * @param thisMap
     * @param columnID
     */
    public static void openImageView(Context mContext, HashMap<String, String> thisMap, int columnID) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Carries the same ids and counters as the text detail screen but no image, content URL or
        // version.
        bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        bundle.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
        bundle.putInt("column_id", columnID);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        intent.putExtras(bundle);
        intent.setClass(mContext,
                ImageViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 启动链接类文章；积分商城链接跳转积分商城
     *
     * @param mContext
     * @param thisMap
     * @param articleType 文章类型，为4时传fileID及链接，否则传advID
     */
    public static void openArticle(Context mContext, HashMap<String, String> thisMap, String articleType) {
        // Copied to a final local so the MallView callback below can still start activities after
        // the asynchronous mall URL fetch.
        final Context finalContext = mContext;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putString("article_type", articleType);
        bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        // Integer.parseInt throws NumberFormatException for a null or non-numeric articleType
        // before anything starts; for "4" the id is fileID plus contentUrl as newsLink, otherwise
        // the id comes from advID.
        if (4 == Integer.parseInt(articleType)) {// 类型4：传fileID及链接
            bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
            bundle.putString("newsLink", MapUtils.getString(thisMap, "contentUrl"));
        } else {
            bundle.putInt("news_id", MapUtils.getInt(thisMap, "advID"));
        }
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl)
                || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
        // column_id is added only when the map has a columnID key.
        if (thisMap.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
        }
        // Extras are attached here so every branch below that starts this intent carries them; the
        // mall detail branch builds its own Intent holding only the fetched url.
        intent.putExtras(bundle);


        String url = MapUtils.getString(thisMap, "contentUrl");
        // Mall links are recognised by "duiba" with a case-sensitive test, while "detail" below is
        // tested on the lowercased URL.
        if (url != null && url.toLowerCase() != null && url.contains("duiba")) {//如果是积分商城
            Account account = ReaderApplication.getInstace().getAccountInfo();


            if (url.toLowerCase().contains("detail")) {
                // For mall detail pages the real address is fetched through MallUrlPresenter; the
                // page opens only in this callback, and only when the returned URL is non-empty.
                MallView creditView = new MallView() {

                    @Override
                    public void getHomeMallUrl(String homeMallUrl) {
                        if (!StringUtils.isEmpty(homeMallUrl)) {
                            Intent intent = new Intent();
                            intent.setClass(finalContext, CreditActivity.class);
                            intent.putExtra("url", homeMallUrl);
                            finalContext.startActivity(intent);
                            // CreditsListener
                            setCreditsListener(finalContext);
                        }
                    }
                };
                MallUrlPresenter creditPresenterIml = new MallUrlPresenter(creditView);
                // The uid is sent only when the app is logged in and an account exists; otherwise
                // an empty uid is passed with the same url.
                if (ReaderApplication.getInstace().isLogins && account != null)
                    creditPresenterIml.fetchHomeMallUrl(account.getUid() + "", url);
                else {
                    creditPresenterIml.fetchHomeMallUrl("", url);
                }

            } else {
                // Other mall links get the uid appended as a query parameter, e.g. a URL ending
                // "?a=1" becomes "?a=1&uid=42"; without an account the URL is used unchanged.
                if (account != null) {
                    url = url + "&uid=" + account.getUid();
                }
                intent.putExtra("url", url);
                Logger.warn("duiba url", url);
                intent.setClass(mContext, CreditActivity.class);
                // CreditsListener
                setCreditsListener(mContext);
                mContext.startActivity(intent);
            }

        } else if (url != null && !url.equals("")) {
            // Non-mall links open the link detail screen with the bundle only; the URL itself
            // travels as newsLink just for type 4.
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);

        } else {
            // With no URL, an address is built from the base with its "api/" segment removed, the
            // raw fileID map value and the deviceID request header; a missing fileID is
            // concatenated as the text "null".
            String url2 = "https://h5.readerapp.example/api/".replace("api/", "") + "link_detail?newsid=" + thisMap.get("fileID") + "_xkycs&xky_deviceid=" + ApiRequestHelper.getRequestHeaders().get("deviceID");
            intent.putExtra("url", url2);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * CreditsListener
     *
     * @param mContext
     */
    public static void setCreditsListener(Context mContext) {
        final Context context = mContext;
        CreditActivity.CreditListener creditsListener = new CreditActivity.CreditListener() {

            // Copy-code and credits-refresh events are accepted and ignored.
            @Override
            public void onCopyCode(WebView mWebView, String code) {

            }

            @Override
            public void onLoginRequired(WebView mWebView, String recirectUrl) {
                // Only when not logged in: opens the login screen flagged isMallCredit with the
                // redirect URL, then shows the please-login toast; when logged in nothing happens.
                if (!ReaderApplication.getInstace().isLogins) {
                    Intent intent = new Intent(context,
                            NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    //标识从积分商城跳登录
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", recirectUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    return;
                }
            }

            @Override
            public void onCreditsRefresh(WebView mWebView, String credits) {
            }


            @Override
            public void onShare(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                // The description is the jfmall_share_desc string formatted with the app name; the
                // subtitle is not used, and an empty string and a null WebView are passed to
                // shareWebPage.
                String desc = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                desc = String.format(desc, ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(context).shareWebPage(
                        desc, shareTitle, "", shareThumbnail, shareUrl, (WebView) null);
            }
        };
        // Stored in a static field, so each call replaces the previously installed listener, and
        // the stored listener keeps this context reachable.
        CreditActivity.creditsListener = creditsListener;
    }

    /**
     * 启动 专题
     *
     * @param mContext
     * @param thisMap
     */
    public static void openSpecial(Context mContext, HashMap<String, String> thisMap) {
        // Values are passed on as read, without the "null" checks used elsewhere, and pic1 has no
        // imgUrl fallback here.
        String title = MapUtils.getString(thisMap, "title");
        String abstractStr = MapUtils.getString(thisMap, "abstract");
        String linkID = MapUtils.getString(thisMap, "linkID");
        String fileID = MapUtils.getString(thisMap, "fileID");
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        // Stays 0 when the map has no columnID key.
        int columnID = 0;
        if (thisMap.containsKey("columnID")) {
            columnID = MapUtils.getInt(thisMap, "columnID");
        }
        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abstractStr);
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        bundle.putInt("column_id", columnID);
        bundle.putString("titleImageUrl", imageUrl);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 启动 直播
     *
     * @param mContext
     * @param thisMap
     */
    public static void openLiving(Context mContext, HashMap<String, String> thisMap) {
        // Ids and title travel together as one serializable SeeLiving object under "seeLiving".
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = MapUtils.getString(thisMap, "fileID");
        seeLiving.linkID = MapUtils.getString(thisMap, "linkID");
        seeLiving.title = MapUtils.getString(thisMap, "title");

        Intent intent;
        // The string resource isLivingShowVideo picks the screen: exactly "0" (any case) selects
        // the picture version, any other value the video version.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {//显示图片版的直插界面
            intent = new Intent(mContext, LivingPicListItemDetailActivity.class);
        } else {
            intent = new Intent(mContext, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        // column_id and discussClosed are added only when their keys exist, so the target screen
        // finds them absent rather than defaulted.
        if (thisMap.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
        }
        if (thisMap.containsKey("discussClosed")) {
            bundle.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
        }
        // Start time, end time and click count are stored as serializable strings taken straight
        // from the map.
        bundle.putSerializable("liveStartTime", MapUtils.getString(thisMap, "直播开始时间"));
        bundle.putSerializable("liveEndTime", MapUtils.getString(thisMap, "直播结束时间"));
        bundle.putSerializable("liveJoinCount", MapUtils.getString(thisMap, "countClick"));
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 启动问吧文章界面
     *
     * @param mContext
     * @param thisMap
     */
    public static void openAsk(Context mContext, HashMap<String, String> thisMap) {
        Logger.info("dealAdItemClick", "dealAdItemClick-问吧");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Ask items reuse the web view screen: the column name comes from the my_ask_1 resource,
        // article_type is fixed at "4", and isAsk 1 marks this mode.
        bundle.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("article_type", "4");
        bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
        bundle.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
        bundle.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
        bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
        // Same pic1-to-imgUrl fallback rule as openNewsDetail.
        String imageUrl = MapUtils.getString(thisMap, "pic1");
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl)
                || "".equalsIgnoreCase(imageUrl)) {
            imageUrl = MapUtils.getString(thisMap, "imgUrl");
        }
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putInt("isAsk", 1);
        intent.putExtras(bundle);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);
        mContext.startActivity(intent);
    }

    public static void openEpaper(Context mContext, HashMap<String, String> thisMap) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
        // Uses the fixed column id 999999999 and an empty abstract instead of map values.
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
        bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));
        bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
        bundle.putString("news_abstract", "");
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        intent.putExtras(bundle);
        intent.setClass(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    public static void openNewsItem(Context mContext, HashMap<String, String> thisMap) {
        // The boolean resource isUseNewOriginalVideDetails decides: true opens
        // VideoDetailsActivity, false the text detail screen filled as in openNewsDetail.
        if (mContext.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            Intent intent = new Intent();
            Bundle mbundle = new Bundle();
            mbundle.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
            mbundle.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
            mbundle.putInt("countPraise", MapUtils.getInt(thisMap, "linkID"));
            // The column id is read from the map's columnID entry rather than passed in by the
            // caller.
            mbundle.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
            mbundle.putString("article_type", MapUtils.getString(thisMap, "articleType"));
            mbundle.putString("news_title", MapUtils.getString(thisMap, "title"));
            mbundle.putString("liveVidoUrl", MapUtils.getString(thisMap, "videoUrl"));

            mbundle.putString("countClick", MapUtils.getString(thisMap, "countClick"));
            mbundle.putString("publishTime", MapUtils.getString(thisMap, "publishTime"));
            mbundle.putString("countPraise", MapUtils.getString(thisMap, "countPraise"));
            mbundle.putString("pic1", MapUtils.getString(thisMap, "pic1"));
            mbundle.putString("currentPos", MapUtils.getString(thisMap, "currentPos"));//当前位置

            intent.putExtras(mbundle);
            intent.setClass(mContext, VideoDetailsActivity.class);
            mContext.startActivity(intent);
        } else {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", MapUtils.getInt(thisMap, "countPraise"));
            bundle.putInt("countComment", MapUtils.getInt(thisMap, "countDiscuss"));
            Logger.warn("dealItemClick", "" + MapUtils.getInt(thisMap, "countDiscuss"));
            bundle.putInt("news_id", MapUtils.getInt(thisMap, "fileID"));
            bundle.putString("news_title", MapUtils.getString(thisMap, "title"));
            bundle.putString("news_abstract", MapUtils.getString(thisMap, "abstract"));
            bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
            String imageUrl = MapUtils.getString(thisMap, "pic1");
            if (imageUrl == null || "null".equalsIgnoreCase(imageUrl)
                    || "".equalsIgnoreCase(imageUrl)) {
                imageUrl = MapUtils.getString(thisMap, "imgUrl");
            }
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("column_url", MapUtils.getString(thisMap, "contentUrl"));
            bundle.putInt("discussClosed", MapUtils.getInt(thisMap, "discussClosed"));
            // Unlike openNewsDetail, column_id here comes from the map's columnID entry.
            bundle.putInt("column_id", MapUtils.getInt(thisMap, "columnID"));
            bundle.putString("article_version", MapUtils.getString(thisMap, "version"));
            bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
            bundle.putString("logourl", MapUtils.getString(thisMap, "logourl"));
            String startTime = MapUtils.getString(thisMap, NewsIntentLauncher.startTimeKey);
            if (startTime != null && !"null".equalsIgnoreCase(startTime)
                    && startTime.length() > 0) {
                bundle.putInt("isactive", 1);
            }
            intent.putExtras(bundle);
            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

    /** Opens the comment list of the article in thisMap (fileID, title, columnFullColumn). */
    public static void openComments(Context mContext, HashMap<String, String> thisMap) {
        // Opens the list in reading mode (isInput false) with sourceType and articleType both 0;
        // fileID goes under newsid and the title under topic.
        Intent intent = new Intent(mContext, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", false);
        bundle.putInt("newsid", MapUtils.getInt(thisMap, "fileID"));
        bundle.putString("topic", MapUtils.getString(thisMap, "title"));
        bundle.putInt("sourceType", 0);
        bundle.putInt("articleType", 0);
        bundle.putString("columnFullName", MapUtils.getString(thisMap, "columnFullColumn"));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static void openTvCast(Context mContext, ColumnClassifyResponse.ColumnBean bean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole column bean is passed serialized under "column" instead of being split into
        // separate extras.
        bundle.putSerializable("column", bean);
        intent.putExtras(bundle);
        intent.setClass(mContext, TvCastDetailsActivity.class);
        mContext.startActivity(intent);
    }
}
