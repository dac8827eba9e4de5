/*
 * Shows ShareSDK share panels and direct platform shares for articles and web pages, through a
 * single process-wide instance. Each share method builds per-platform content (title, text, link,
 * image). When no image is given, it writes the bundled app icon as a PNG under the app directory
 * and uses that instead. It registers this object as the SDK listener. onComplete, onError and
 * onCancel turn SDK results into Messages posted through UIHandler. handleMessage then shows
 * toasts or status-bar notifications, reports statistics and calls the page script in the stored
 * WebView. Fields such as shareUrl, shareText, shareCode and the statistics identifiers are shared
 * across calls, so setStatInfo and the share call must come before the result that reads them.
 */
package com.galvovex.zhangshanglh.share;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.util.ClientCheckUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * One object is both the ShareSDK result listener and the Handler.Callback for the messages it
 * posts. SDK results and UI work therefore pass through the same fields.
 */
public class ShareHelper implements PlatformActionListener, Handler.Callback {

    /**
     * Double-checked singleton. volatile makes a fully built instance visible to other threads
     * once it is assigned.
     */
    private static volatile ShareHelper instance;

    /**
     * Statistics identifiers set by setStatInfo and read by the copy-link click and by
     * handleMessage on success. They keep the last values set until setStatInfo is called again.
     */
    public String columnName;
    public String articleId;
    public String contentType;
    public String eventType;

    /**
     * Set only by the two panel methods and never cleared. A later shareToPlatform result is
     * therefore reported to whichever WebView was stored last.
     */
    private WebView webView;
    /**
     * URL that handleMessage passes back to the page. It is set by each share method and set to
     * null after every what-1 message.
     */
    private String shareUrl;
    /**
     * Body text for QQ, QZone and WechatMoments. shareWebPage and shareToPlatform replace it with
     * a default phrase when the caller's text is blank.
     */
    private String shareText;
    /**
     * Second code sent to the page by handleMessage. recordShareCode sets it together with
     * shareCode.
     */
    private String shareAltCode;
    /**
     * Code passed to reportEvent when a share succeeds. recordShareCode sets it from the platform
     * name, for example 1 for Wechat and 2 for WechatMoments.
     */
    public String shareCode;

    /**
     * Context from the first getInstance call. Later calls ignore their argument, so this context
     * is held for the life of the instance.
     */
    private Context context;


    /**
     * Only the first call builds the helper and initialises ShareSDK. The second null check, made
     * under the class lock, stops two threads that both saw null from each creating one.
     */
    public static ShareHelper getInstance(Context context) {

        if (instance == null) {

            synchronized (ShareHelper.class) {
                if (instance == null) {

                    instance = new ShareHelper(context);
                }
            }

        }
        return instance;
    }

    /**
     * Call this before opening a share. Its values are read later, when copy-link is tapped or
     * when handleMessage sees a successful share.
     */
    public void setStatInfo(String columnFullName, String id, String type, String eventType) {
        columnName = columnFullName;
        articleId = id;
        contentType = type;
        this.eventType = eventType;
    }


    private ShareHelper() {

    }

    /**
     * Reached only through getInstance, so SDK initialisation runs once per instance.
     */
    private ShareHelper(Context context) {
        this.context = context;
        initShareSdk();
    }

    /**
     * Initialises MobSDK with the application context, not the stored context. It then asks for
     * the platform list on a new thread and passes false to the Weibo platform's SSOSetting.
     */
    private void initShareSdk() {
        MobSDK.init(context.getApplicationContext());
        // 在子线程中加载平台列表
        final Platform[][] platformList = {null};
        // The one-element array lets the anonymous thread write its result to a variable that is
        // final in this scope.
        if (platformList[0] == null || platformList[0].length == 0) {
            new Thread() {
                @Override
                public void run() {
                    platformList[0] = ShareSDK.getPlatformList();
                }
            }.start();
        }

        // getPlatform can return null, for example when Weibo is not configured, hence the check.
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo != null) {
            weibo.SSOSetting(false);
        }
    }

    /**
     * Opens the one-key share panel for a web page. webView, text and url are stored before the
     * early returns. A missing context, or a title that is empty or the word null in any letter
     * case, still leaves them changed; the title case shows a toast and nothing else.
     */
    public void shareWebPage(final String text, final String title, String filePath, final String imageUrl, final String url, WebView webView) {
        this.webView = webView;
        shareText = text;
        shareUrl = url;

        if (context == null) {
            return;
        }

        // Turned into an empty string so the TextUtils checks below treat a missing path and an
        // empty one alike.
        if (filePath == null) {
            filePath = "";
        }

        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }

        OnekeyShare oks = new OnekeyShare();

        // Only http or https image URLs are passed as URLs. Otherwise a given local path is used.
        // For example, imageUrl "pic.jpg" with filePath "/a.png" sets the image path /a.png.
        if (!TextUtils.isEmpty(imageUrl) && (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl))) {
            oks.setImageUrl(imageUrl);
        } else if (!TextUtils.isEmpty(filePath)) {
            oks.setImagePath(filePath);
        }

        // The icon fallback runs when both image inputs are empty, or when the
        // isShareImageOnlyAppIcon string equals YES in any letter case. In the second case the
        // icon path is set after, and so over, any path set above.
        if ((TextUtils.isEmpty(filePath) && TextUtils.isEmpty(imageUrl)) || ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
            // Every fallback share writes to the same file, share_icon.png in the share_image
            // folder.
            String dirPath = AppPaths.APP_DIR + "/share_image/";
            String iconName = "share_icon.png";
            String iconPath = dirPath + iconName;
            //通过路径创建
            File dirFile = new File(dirPath);
            // mkdirs is harmless when the folder already exists, so it runs on every share.
            dirFile.mkdirs();
            File file = new File(iconPath);//新建一个File文件
            // Both branches end by writing a fresh PNG. An existing file is deleted and rewritten,
            // so a change to isShareImageUseNewShareIcon takes effect on the next share.
            if (!file.exists()) {//如果文件不存在
                try {
                    file.createNewFile();//新建文件

                    // new_share_icon replaces the default icon when the
                    // isShareImageUseNewShareIcon boolean resource is true.
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }

                    FileOutputStream fos = new FileOutputStream(file);

                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();

                    fos.close();

                } catch (IOException e) {
                    // An IOException is only printed. The icon path is still set below even if the
                    // file was not fully written.
                    e.printStackTrace();
                }

            } else {
                try {
                    file.delete();
                    file.createNewFile();//新建文件
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }

                    FileOutputStream fos = new FileOutputStream(file);

                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();

                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            oks.setImagePath(iconPath);//确保SDcard下面存在此张图片
        }

        // Adds a custom copy-link entry to the panel, with its own logo and label taken from
        // resources.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
        String label = context.getResources().getString(R.string.logo_share_copylink);

        final String finalUrl = title + "\n" + url;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // The clip label is the app name and its content is the title-plus-URL string
                // built above.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), finalUrl);
                cmb.setPrimaryClip(clip);
                ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy)
                );

                // Any exception from reportEvent is swallowed, so the copy and the analytics call
                // below still complete.
                try {
                    UserBehaviorManager.getInstance().reportEvent(articleId, contentType, eventType, "8");
                } catch (Exception e) {

                }
                // Copy-link is counted as an article share using the identifiers from setStatInfo.
                DataAnalysisService.getInstance().onArticleShare(columnName, articleId);
            }
        };
        oks.setCustomerLogo(logo, label, listener);


        final String finalUrl2 = url;
        // Runs when the user picks a platform, before the SDK sends anything, and rewrites that
        // platform's ShareParams. The checks are separate if statements, so Email and SMS get the
        // title rule first and the body rule further down.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                String platFormName = platform.getName();
                Logger.warn("title", "" + title);
                Logger.warn("text", "" + shareText);
                Logger.warn("finalUrl2", "" + finalUrl2);

                if ((Email.NAME).equals(platFormName) || (ShortMessage.NAME).equals(platFormName)) {
                    shareParams.setTitle(title);
                }

                // A blank caller text replaces the shared field with a phrase built from three
                // string resources. QQ and WechatMoments then send that phrase. The QZone and
                // Wechat branches still test the caller's own text.
                if (StringUtils.isBlank(text)) {
                    shareText = context.getResources().getString(R.string.share_left_text)
                            + context.getResources().getString(R.string.app_name)
                            + context.getResources().getString(R.string.share_right_text);
                }

                // With blank caller text, the title becomes the body and no title is set;
                // otherwise both are set. The title link, site name and site base URL are added in
                // both cases.
                if (QZone.NAME.equals(platFormName)) {
                    if (StringUtils.isBlank(text)) {
                        shareParams.setText(title);
                    } else {
                        shareParams.setTitle(title);
                        shareParams.setText(shareText);
                    }

                    shareParams.setTitleUrl(finalUrl2);
                    shareParams.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    shareParams.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());

                    // Only a non-empty imageUrl is set here, even one that is not http or https.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                if (QQ.NAME.equals(platFormName)) {
                    shareParams.setTitle(title);
                    shareParams.setText(shareText);

                    // QQ's title link uses the url argument directly, which is the same value as
                    // finalUrl2.
                    shareParams.setTitleUrl(url);

                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                // Weibo gets a single text made of the title, a space and the URL.
                if (SinaWeibo.NAME.equals(platFormName)) {
                    shareParams.setText(title + " " + finalUrl2);
                }

                if (Wechat.NAME.equals(platFormName)) {
                    shareParams.setTitle(title);

                    // Wechat text is set only when the caller's text is not blank. It never
                    // receives the default phrase.
                    if (!StringUtils.isBlank(text)) {
                        shareParams.setText(text);
                    }

                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                if (WechatMoments.NAME.equals(platFormName)) {
                    shareParams.setTitle(title);
                    shareParams.setText(shareText);

                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                // Both WeChat targets are sent as web-page shares that link to the page URL.
                if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {

                    shareParams.setUrl(finalUrl2);

                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }


                // SMS and Email send the title, a newline and the URL as the body, and clear any
                // image URL.
                if (ShortMessage.NAME.equals(platform.getName())) {
                    shareParams.setText(finalUrl);
                    shareParams.setImageUrl(null);
                }
                if (Email.NAME.equals(platform.getName())) {
                    shareParams.setText(finalUrl);
                    shareParams.setImageUrl(null);
                }

                if (Facebook.NAME.equals(platform.getName())) {
                    shareParams.setText(title + " " + finalUrl2);
                    // The link is read from the shareUrl field when the user picks Facebook, not
                    // from the url captured by this callback.
                    shareParams.setUrl(shareUrl);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }

            }
        });

        // Facebook is shown in the panel only when the isShowFacebook string is exactly "1". Any
        // other value, including an empty string, hides it.
        String isShowFacebook = ReaderApplication.getInstace().getResources().getString(R.string.isShowFacebook);
        boolean isHideFacebook = "1".equals(isShowFacebook) ? false : true;

        if (isHideFacebook) {
            oks.addHiddenPlatform(Facebook.NAME);
        }

        oks.setSilent(false);
        // Panel results come back to this object's onComplete, onError and onCancel.
        oks.setCallback(this);
        oks.show(context);

    }

    /**
     * Shares straight to one given platform without a panel. ShareParams are built by nearly the
     * same rules as the panel callback, then platform.share is called. It never sets webView. The
     * blank-text default is applied before the title check, so a rejected title still leaves
     * shareText changed.
     */
    public void shareToPlatform(final String text, final String title, String filePath, final String imageUrl, final String url, Platform platform) {
        shareText = text;
        shareUrl = url;

        if (context == null) {
            return;
        }

        if (filePath == null) {
            filePath = "";
        }

        if (StringUtils.isBlank(text)) {
            shareText = context.getResources().getString(R.string.share_left_text)
                    + context.getResources().getString(R.string.app_name)
                    + context.getResources().getString(R.string.share_right_text);
        }

        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }

        // Starts as a web-page share. Only the WeChat branch sets the type again.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);

        // filePath is used only in this test. The fallback icon is the only local image this
        // method ever sets.
        if ((TextUtils.isEmpty(filePath) && TextUtils.isEmpty(imageUrl)) || ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
            String dirPath = AppPaths.APP_DIR + "/share_image/";
            String iconName = "share_icon.png";
            String iconPath = dirPath + iconName;
            //通过路径创建
            File dirFile = new File(dirPath);
            dirFile.mkdirs();
            File file = new File(iconPath);//新建一个File文件
            if (!file.exists()) {//如果文件不存在
                try {
                    file.createNewFile();//新建文件

                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }

                    FileOutputStream fos = new FileOutputStream(file);

                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();

                    fos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    file.delete();
                    file.createNewFile();//新建文件
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }

                    FileOutputStream fos = new FileOutputStream(file);

                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();

                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            sp.setImagePath(iconPath);//确保SDcard下面存在此张图片
        }

        final String finalUrl2 = url;

        // Same QZone rules as in the panel: blank caller text makes the title the body, otherwise
        // both title and text are set.
        if (QZone.NAME.equals(platform.getName())) {
            if (StringUtils.isBlank(text)) {
                sp.setText(title);
            } else {
                sp.setTitle(title);
                sp.setText(shareText);
            }

            sp.setTitleUrl(finalUrl2);
            sp.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
            sp.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());

            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        if (QQ.NAME.equals(platform.getName())) {
            sp.setTitle(title);

            sp.setText(shareText);

            sp.setTitleUrl(url);

            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        if (SinaWeibo.NAME.equals(platform.getName())) {
            sp.setText(title + " " + finalUrl2);
        }

        // Unlike the panel, Email and SMS here send only the URL as the body, with no title
        // prefix. SMS also sets the title.
        if (Email.NAME.equals(platform.getName())) {
            sp.setText(finalUrl2);
            sp.setImageUrl(null);
        }

        if (ShortMessage.NAME.equals(platform.getName())) {
            sp.setTitle(title);
            sp.setText(finalUrl2);
            sp.setImageUrl(null);

        }

        if (Wechat.NAME.equals(platform.getName())) {
            sp.setTitle(title);

            if (!StringUtils.isBlank(text)) {
                sp.setText(text);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        if (WechatMoments.NAME.equals(platform.getName())) {
            sp.setTitle(title);
            sp.setText(shareText);

            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        // Both WeChat targets are sent as web-page shares linking to the URL.
        if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {

            sp.setUrl(finalUrl2);

            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        // The listener is set before share so the result reaches onComplete, onError or onCancel.
        platform.setPlatformActionListener(this);
        platform.share(sp);

    }

    /**
     * Opens the same panel as shareWebPage, with three differences. It never touches shareText, so
     * platforms get the caller's text as given and may get a blank one. The icon fallback does not
     * read isShareImageOnlyAppIcon. Its Facebook entry rebuilds the link from query parameters.
     */
    public void shareWebPageWithFacebook(final String text, final String title, String filePath, final String imageUrl, final String url, WebView webView) {
        this.webView = webView;
        shareUrl = url;

        if (context == null) {
            return;
        }

        if (filePath == null) {
            filePath = "";
        }

        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }

        OnekeyShare oks = new OnekeyShare();

        if (!TextUtils.isEmpty(imageUrl) && (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl))) {
            oks.setImageUrl(imageUrl);
        } else if (!TextUtils.isEmpty(filePath)) {
            oks.setImagePath(filePath);
        }

        // The fallback here runs only when both image inputs are empty. A given image is never
        // replaced by the icon.
        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(imageUrl)) {
            String dirPath = AppPaths.APP_DIR + "/share_image/";
            String iconName = "share_icon.png";
            String iconPath = dirPath + iconName;
            //通过路径创建
            File dirFile = new File(dirPath);
            dirFile.mkdirs();
            File file = new File(iconPath);//新建一个File文件
            if (!file.exists()) {//如果文件不存在
                try {
                    file.createNewFile();//新建文件

                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }

                    FileOutputStream fos = new FileOutputStream(file);

                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();

                    fos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    file.delete();
                    file.createNewFile();//新建文件
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                        pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }

                    FileOutputStream fos = new FileOutputStream(file);

                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    fos.flush();

                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            oks.setImagePath(iconPath);//确保SDcard下面存在此张图片
        }

        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
        String label = context.getResources().getString(R.string.logo_share_copylink);

        final String finalUrl = title + "\n" + url;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), finalUrl);
                cmb.setPrimaryClip(clip);
                ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                // Exceptions from reporting are swallowed so the analytics call below still runs.
                try {
                    // 8 表示 复制链接
                    UserBehaviorManager.getInstance().reportEvent(articleId, contentType, eventType, "8");
                } catch (Exception e) {

                }
                DataAnalysisService.getInstance().onArticleShare(columnName, articleId);

            }
        };
        oks.setCustomerLogo(logo, label, listener);


        final String finalUrl2 = url;

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                String platFormName = platform.getName();
                Logger.warn("title", "" + title);
                Logger.warn("text", "" + text);
                Logger.warn("finalUrl2", "" + finalUrl2);

                if ((Email.NAME).equals(platFormName) || (ShortMessage.NAME).equals(platFormName)) {
                    shareParams.setTitle(title);
                }

                // QZone follows the same title and text rule as shareWebPage, but its body is the
                // caller's raw text.
                if (QZone.NAME.equals(platFormName)) {
                    if (StringUtils.isBlank(text)) {
                        shareParams.setText(title);
                    } else {
                        shareParams.setTitle(title);
                        shareParams.setText(text);
                    }

                    shareParams.setTitleUrl(finalUrl2);
                    shareParams.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    shareParams.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());

                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                // QQ and WechatMoments receive the caller's text directly, which may be null or
                // blank.
                if (QQ.NAME.equals(platFormName)) {
                    shareParams.setTitle(title);
                    shareParams.setText(text);

                    shareParams.setTitleUrl(url);

                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                if (SinaWeibo.NAME.equals(platFormName)) {
                    shareParams.setText(title + " " + finalUrl2);
                }

                if (Wechat.NAME.equals(platFormName)) {
                    shareParams.setTitle(title);

                    if (!StringUtils.isBlank(text)) {
                        shareParams.setText(text);
                    }

                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                if (WechatMoments.NAME.equals(platFormName)) {
                    shareParams.setTitle(title);
                    shareParams.setText(text);

                    if (!TextUtils.isEmpty(imageUrl)) {
                        shareParams.setImageUrl(imageUrl);
                    }
                }

                if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {
                    shareParams.setUrl(finalUrl2);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }

                if (ShortMessage.NAME.equals(platform.getName())) {
                    shareParams.setText(finalUrl);
                    shareParams.setImageUrl(null);
                }
                if (Email.NAME.equals(platform.getName())) {
                    shareParams.setText(finalUrl);
                    shareParams.setImageUrl(null);
                }

                if (Facebook.NAME.equals(platform.getName())) {
                    String tempUrl = finalUrl2;
                    HashMap<String, String> paramsMap = StringUtils.parseUrlParams(tempUrl);
                    String params = "newsid=" + paramsMap.get("aid") + "_" + paramsMap.get("sc") + "&app=1";
                    String shareUrl = "";
                    String[] urlsTemp = tempUrl.split("[?]");
                    // split can return an empty array, for instance for a URL that is only "?". In
                    // that case shareUrl stays empty.
                    if (urlsTemp != null && urlsTemp.length > 0) {
                        shareUrl = urlsTemp[0] + "?" + params;
                    }
                    Logger.warn("AAAAAAA:", "BBBB:" + shareUrl);
                    // Here the image URL is set even when it is empty or null, unlike the other
                    // platforms.
                    shareParams.setImageUrl(imageUrl);
                    shareParams.setText(title + "\n" + shareUrl);
                    shareParams.setUrl(shareUrl);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });

        String isShowFacebook = ReaderApplication.getInstace().getResources().getString(R.string.isShowFacebook);
        boolean isHideFacebook = "1".equals(isShowFacebook) ? false : true;

        if (isHideFacebook) {
            oks.addHiddenPlatform(Facebook.NAME);
        }

        oks.setSilent(false);
        oks.setCallback(this);
        oks.show(context);


    }

    /**
     * Runs on the thread UIHandler delivers to. what 1 carries a result string in obj, which is
     * toasted. what 2 carries an authorisation outcome in arg1: 1 success, 2 error, 3 cancel. what
     * 3 cancels the notification whose id is in arg1. Any other what, such as the empty message
     * from onCancel, is ignored. It returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (context == null) {
            return false;
        }
        switch (msg.what) {
            case 1: {// 成功
                // String.valueOf turns a null obj into the text null rather than throwing.
                String text = String.valueOf(msg.obj);
                ToastUtils.showShort(context, text);

                // Success is detected by comparing the text with the share_success string. Any
                // change in how result messages are built must keep that exact string.
                if (context.getString(R.string.share_success).equals(text)) {
                    try {
                        // A failed report is swallowed so the analytics call still runs.
                        UserBehaviorManager.getInstance().reportEvent(articleId, contentType, eventType, shareCode);
                    } catch (Exception e) {

                    }
                    DataAnalysisService.getInstance().onArticleShare(columnName, articleId);
                }

                // The page is told the outcome by calling its xkyShareNotify function with 1 for
                // success, 0 for error and -1 for cancel. The argument is built from shareUrl and
                // shareAltCode. Other texts, such as auth results or not-installed errors, send
                // nothing to the page.
                if (null != webView) {
                    if (context.getString(R.string.share_success).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyParams(1, shareUrl, shareAltCode) + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_error).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyParams(0, shareUrl, shareAltCode) + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_cancel).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyParams(-1, shareUrl, shareAltCode) + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
                    }
                }
                // Cleared after every what-1 message, including authorisation results, so the next
                // share must set it again.
                shareUrl = null;

            }
            break;
            case 2: {
                switch (msg.arg1) {
                    case 1:
                        showNotification(2000, context.getString(R.string.auth_success));
                        break;
                    case 2:
                        // Errors are told apart by the simple class name of the Throwable in obj.
                        // Missing-client errors get their own notification text; all others show
                        // auth_error.
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)) {
                            showNotification(2000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            showNotification(2000, "GooglePlusClientNotExistException");
                        } else if ("QQClientNotExistException".equals(expName)) {
                            showNotification(2000, "QQClientNotExistException");
                        } else {
                            showNotification(2000, context.getString(R.string.auth_error));
                        }

                        break;
                    case 3:
                        showNotification(2000, context.getString(R.string.auth_cancle));
                        break;
                }
            }
            break;
            case 3: {
                // This is the delayed message scheduled by showNotification, and it removes the
                // notification after the delay.
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;
        }
        return false;
    }

    // 记录平台对应的统计编号及回传网页的编号
    public void recordShareCode(Platform platform) {
        // Maps the platform name to its statistics code and page code. For example, QQ gives
        // shareCode 3 and shareAltCode 5, while QZone gives 4 for both. Facebook sets only
        // shareCode, leaving shareAltCode as it was. A null or unlisted platform changes neither
        // field.
        if (null != platform) {
            if (ShortMessage.NAME.equals(platform.getName())) {
                shareCode = "6";
                shareAltCode = "7";
            } else if (Email.NAME.equals(platform.getName())) {
                shareCode = "7";
                shareAltCode = "6";
            } else if (Wechat.NAME.equals(platform.getName())) {
                shareCode = "1";
                shareAltCode = "2";
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                shareCode = "2";
                shareAltCode = "1";
            } else if (QQ.NAME.equals(platform.getName())) {
                shareCode = "3";
                shareAltCode = "5";
            } else if (QZone.NAME.equals(platform.getName())) {
                shareCode = "4";
                shareAltCode = "4";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                shareCode = "5";
                shareAltCode = "3";
            } else if (Facebook.NAME.equals(platform.getName())) {
                shareCode = "9";
            }
        }

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The SDK result is turned into a Message and handed to UIHandler, so toasts and WebView
        // calls happen in handleMessage.
        Logger.info("onCancel", "onComplete:" + action);
        Message msg = new Message();
        switch (action) {
            case Platform.ACTION_AUTHORIZING: {// 授权
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_success);
            }
            break;
            case Platform.ACTION_SHARE: {// 分享
                // Codes are recorded before posting, so handleMessage reports and notifies with
                // this platform's values.
                recordShareCode(platform);
                int size = res.size();
                // A Weibo completion with an empty result map returns without posting. No toast,
                // report or page call follows.
                if ("SinaWeibo".equals(platform.getName()) && size == 0) {
                    return;
                }
                msg.what = 1;
                msg.obj = context.getString(R.string.share_success);

                // A logged-in user whose account parses from the cache earns score behavior 4.
                // getLoginAccount reads and parses the cache twice here.
                if (ReaderApplication.getInstace().isLogins && (getLoginAccount() != null)) {
                    UserScoreManager.getInstance().commitScoreBehavior("4", "" + getLoginAccount().getUid());
                }
            }
            break;
            // Any other action becomes what 2 with arg1 1, which handleMessage shows as the
            // auth_success notification.
            default: {
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
            }
            break;
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Parses the account stored under the cache key login. It returns null when nothing, or only
     * whitespace, is stored.
     */
    public Account getLoginAccount() {
        Account account = null;
        String account_str = CacheManager.getInstance(ReaderApplication.applicationContext).getString("login");
        Logger.info("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + account_str);

        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Builds a detail link from the base URL, the news id and the post_sid resource. For example,
     * id 42 gives <base>/news_detail?newsid=42_<post_sid>.
     */
    public String buildShareUrl(int newsID, Context mContext) {
        String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsID + "_"
                + mContext.getResources().getString(R.string.post_sid);

        return shareUrl;
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Errors go the same route as completions: a Message handed to UIHandler for
        // handleMessage.
        Logger.info("onCancel", "onError:" + action);
        Message msg = new Message();
        switch (action) {
            case Platform.ACTION_AUTHORIZING: {// 授权
                msg.what = 1;
                msg.obj = context.getString(R.string.auth_error);
            }
            break;
            // Share errors are toasted. WeChat, QQ and Weibo get a not-installed text when their
            // client check fails, and share_error otherwise. Any other platform leaves obj null,
            // so the toast reads null.
            case Platform.ACTION_SHARE: {// 分享
                msg.what = 1;
                if (platform.getName().equals(Wechat.NAME)
                        || platform.getName().equals(WechatMoments.NAME)) {
                    if (!ClientCheckUtils.isWechatInstalled(context)) {
                        msg.obj = context.getString(R.string.share_error_not_install_wechat);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }
                } else if (platform.getName().equals(QQ.NAME)) {
                    if (!ClientCheckUtils.isQQInstalled(context)) {
                        msg.obj = context.getString(R.string.share_error_not_install_qq);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    if (!ClientCheckUtils.isQQInstalled(context)) {
                        msg.obj = context.getString(R.string.share_error_not_install_sina);
                    } else {
                        msg.obj = context.getString(R.string.share_error);
                    }
                }
            }
            break;
            // Other actions pass the Throwable itself as obj, so handleMessage can name the error
            // type.
            default: {
                msg.what = 2;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = t;
            }
            break;
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logger.info("onCancel", "onCancel:" + action);

        // An authorisation cancel leaves this Message empty, with what 0. handleMessage has no
        // case for 0 and does nothing with it.
        Message msg = new Message();
        switch (action) {
            case Platform.ACTION_AUTHORIZING: {// 授权

            }
            break;
            case Platform.ACTION_SHARE: {// 分享
                // Codes are recorded so the cancel notice to the page carries this platform's
                // shareAltCode.
                recordShareCode(platform);
                msg.what = 1;
                msg.obj = context.getString(R.string.share_cancel);
            }
            break;
            // Other actions become what 2 with arg1 3, shown as the auth_cancle notification.
            default: {
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
            }
            break;
        }
        UIHandler.sendMessage(msg, this);
    }

    // 在状态栏提示分享操作
    private void showNotification(long cancelTime, String text) {
        try {
            Context app = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id means each new notification replaces the last one. Cancelling first
            // clears any earlier one still showing.
            final int id = 165191050;
            nm.cancel(id);
            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.icon, text, when);
            PendingIntent.getActivity(app, 0, new Intent(), 0);

            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);

            // A positive delay schedules a what-3 message that cancels this id. handleMessage
            // always passes 2000 milliseconds, so each notice lasts about two seconds.
            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = nm;
                msg.arg1 = id;
                UIHandler.sendMessageDelayed(msg, cancelTime, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
