/*
 * Shares an article to one of seven social or messaging platforms through ShareSDK, or copies its
 * text and link to the clipboard, and turns the SDK's asynchronous results into toasts, behavior
 * reports and a JavaScript callback in the hosting WebView. A caller takes the shared instance
 * from getInstance and calls share, which normalizes the inputs, prepares a local fallback image,
 * stores the pending URL and title in fields and hands off to shareToPlatform to build the
 * ShareParams and start the share. The SDK then calls onComplete, onError or onCancel, which post
 * a Message through UIHandler back to handleMessage on this same object. setShareChannel fills the
 * channel codes that handleMessage reads, so on the success and cancel paths it runs before the
 * message is posted. Static helpers separately show a confirm dialog before opening a WeChat mini
 * program or another installed app.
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
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc 分享管理类，负责分享到各平台并处理分享结果回调
 */

public class ShareManager implements PlatformActionListener, Handler.Callback {
    /**
     * Context from the first getInstance call; because the singleton is built once, every later
     * caller works with this same context, and share and handleMessage stop early when it is null.
     */
    private Context context;
    /**
     * WebView passed to the latest share call; handleMessage sends the share outcome to it, and a
     * null value means there is no page to notify.
     */
    private WebView webView;
    /**
     * Code passed to the page in xkyShareNotify, set by setShareChannel; for most platforms it
     * differs from shareChannelCode, e.g. WeChat gives channel "1" but report code "2".
     */
    private String shareReportCode;
    /**
     * Public ids that callers set before sharing; they are sent with every reportEvent call for
     * copy and success events.
     */
    public String columnId;
    public String newsId;
    public String articleId;
    /**
     * Channel code reported to UserBehaviorManager when a share succeeds; setShareChannel writes
     * it from the platform name.
     */
    public String shareChannelCode;

    /**
     * volatile keeps the double-checked locking in getInstance from handing another thread a
     * partly constructed instance.
     */
    private static volatile ShareManager instance;

    private ShareManager() {
    }

    private ShareManager(Context context) {
        this.context = context;
        initSdk();
    }

    /**
     * Double-checked locking: only the first call builds the instance and runs initSdk, so the
     * context argument of every later call is ignored.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * MobSDK is initialized with the stored context before any platform lookup; the Weibo SSO
     * setting is changed only when getPlatform returns a platform.
     */
    private void initSdk() {
        MobSDK.init(context);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo != null) {
            weibo.SSOSetting(false);
        }
    }

    /**
     * 说明：分享到 platType 指定的平台，platType 为 8 时复制链接。
     */
    public void share(String text, String title, String imagePath, String imageUrl, String url, int platType, WebView webView) {
        // Stored before any early return, so even a call rejected below replaces the WebView that
        // later results are reported to.
        this.webView = webView;

        if (context == null) {
            return;
        }
        // Null image arguments become empty strings so the isEmpty and contains checks below
        // cannot throw.
        if (imagePath == null) {
            imagePath = "";
        }
        if (imageUrl == null) {
            imageUrl = "";
        }
        Logger.warn("showShare-->text", "" + text);
        Logger.warn("showShare-->title", "" + title);
        Logger.info("imageUrl", "imagePath--:imagePath:" + imagePath);
        Logger.info("imageUrl", "imageUrl--:imageUrl:" + imageUrl);

        if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains("?")) {
            imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"));
        }
        // newaircloud 的图片改用 https 分享
        if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains("http:") &&
                imageUrl.contains("newaircloud")) {
            Logger.info("imageUrl", "imageUrl-444-:imageUrl:" + imageUrl);
            // String.replace rewrites every "http:" in the string, not only the scheme at the
            // start.
            imageUrl = imageUrl.replace("http:", "https:");
            Logger.info("imageUrl", "imageUrl-555-:imageUrl:" + imageUrl);
        }
        if (url == null) {
            url = "";
        }
        // Recorded before the title check, so a rejected call still overwrites it; handleMessage
        // clears it after it reports a result to the page.
        pendingShareUrl = url;
        // A title that is the literal text "null" in any letter case is rejected the same as an
        // empty one, with a toast and no share.
        if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
            ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }
        // Kept in a field because shareToPlatform applies it as the final title for every
        // platform.
        shareTitle = title;

        OnekeyShare oks = new OnekeyShare();

        // 没有图片或配置为只用应用图标时，把应用图标写到本地作为分享图片
        if ((TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl)) || ReaderApplication.getInstace().getResources().getString(R.string.isShareImageOnlyAppIcon).toUpperCase().equals("YES")) {
            // The icon file is deleted and rewritten on each such share; with a storage dir of
            // "/sdcard/app" the file is "/sdcard/app/share_image/share_icon_invite.png".
            String path = AppPaths.storageDir + "/share_image/";
            shareImagePath = path + "share_icon_invite.png";
            File dirFile = new File(path);
            // The mkdirs result is not checked; if the folder is missing, createNewFile throws an
            // IOException that is caught below, and shareToPlatform later checks that the file
            // exists before using it.
            dirFile.mkdirs();
            File icon = new File(shareImagePath);
            if (icon.exists()) {
                icon.delete();
            }
            try {
                icon.createNewFile();


                Bitmap pic = null;
                pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                // The boolean resource swaps the default app icon for the alternative share icon.
                if (context.getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                    pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                }
                FileOutputStream fos = new FileOutputStream(icon);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger.info("imageUrl", "imagePath--:iconPath:" + shareImagePath);
            // shareImagePath is only refreshed in this branch; otherwise the field keeps the value
            // from an earlier call on this singleton, or null.
            oks.setImagePath(shareImagePath);
        }

        // Logo and label for the extra copy-link button added to the OnekeyShare panel below.
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_copylink);
        String label = context.getResources().getString(R.string.logo_share_copylink);

        final String finalUrl = text + "\n" + url;
        View.OnClickListener listener = new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Copies text plus link, shows the copied toast, then reports event code "8" for
                // the copy.
                String displayStr = finalUrl;
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), displayStr);
                cmb.setPrimaryClip(clip);

                ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                //上报复制链接
                try {
                    // Reporting errors are swallowed so a failed report does not stop the copy or
                    // the toast.
                    UserBehaviorManager.getInstance().reportEvent(columnId, newsId, articleId, "8");
                } catch (Exception e) {
                }


            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);
        // Final copy of url so the anonymous callback below can capture it.
        final String finalUrl2=url;

        /*分享内容编辑：按分享到的平台调整分享参数后再分享
         */
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            // Sets per-platform parameters the same way shareToPlatform does, then for platType 1
            // to 7 starts the share on the matching platform with this object as listener, and for
            // 8 copies text plus link.
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                String platFormName = platform.getName();
                Logger.warn("text", text);
                Logger.warn("finalUrl2", finalUrl2);
                Logger.warn("text", text);
                // For mail, SMS, QZone and Moments the title field carries the share text.
                if (Email.NAME.equals(platFormName) || ShortMessage.NAME.equals(platFormName) || QZone.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {
                    paramsToShare.setTitle(text);
                }
                // Uses the local icon file path, which may be null or from an earlier call when no
                // icon was written this time.
                paramsToShare.setImagePath(shareImagePath);
                if (QZone.NAME.equals(platFormName)) {
                    paramsToShare.setTitleUrl(finalUrl2 + "&sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    paramsToShare.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());
                }
                if (QQ.NAME.equals(platFormName)) {
                    paramsToShare.setTitleUrl(finalUrl2);
                }

                paramsToShare.setText(text);

                if (SinaWeibo.NAME.equals(platFormName)) {
                    paramsToShare.setText(text + " " + finalUrl2);
                }
                if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {
                    paramsToShare.setUrl(finalUrl2);
                }

                if (ShortMessage.NAME.equals(platform.getName())) {
                    paramsToShare.setImageUrl(null);
                } else if (Email.NAME.equals(platform.getName())) {
                    paramsToShare.setImageUrl(null);
                }

                if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }



                // platType map: 1 Moments, 2 WeChat, 3 Weibo, 4 QZone, 5 QQ, 6 Email, 7 SMS, 8
                // copy; any other value does nothing here.
                switch (platType) {
                    case 1:
                        Platform wechatMom = ShareSDK.getPlatform(WechatMoments.NAME);
                        wechatMom.setPlatformActionListener(ShareManager.this); // 设置分享事件回调
                        wechatMom.share(paramsToShare);
                        break;
                    case 2:
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        wechat.setPlatformActionListener(ShareManager.this); // 设置分享事件回调
                        wechat.share(paramsToShare);
                        break;
                    case 3:
                        Platform sinaweibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        sinaweibo.setPlatformActionListener(ShareManager.this); // 设置分享事件回调
                        sinaweibo.share(paramsToShare);
                        break;
                    case 4:
                        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                        qzone.setPlatformActionListener(ShareManager.this); // 设置分享事件回调
                        qzone.share(paramsToShare);
                        break;
                    case 5:
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        qq.setPlatformActionListener(ShareManager.this); // 设置分享事件回调
                        qq.share(paramsToShare);
                        break;
                    case 6:
                        Platform email = ShareSDK.getPlatform(Email.NAME);
                        email.setPlatformActionListener(ShareManager.this); // 设置分享事件回调
                        email.share(paramsToShare);
                        break;
                    case 7:
                        Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
                        shortMessage.setPlatformActionListener(ShareManager.this); // 设置分享事件回调
                        shortMessage.share(paramsToShare);
                        break;
                    case 8:
                        String displayStr = finalUrl;
                        //得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), displayStr);
                        cmb.setPrimaryClip(clip);

                        ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                        //上报复制链接
                        try {
                            UserBehaviorManager.getInstance().reportEvent(columnId, newsId, articleId, "8");
                        } catch (Exception e) {
                        }
                        break;
                }


            }
        });

        oks.setSilent(false);
        // Routes panel results to the same onComplete, onError and onCancel methods as direct
        // shares.
        oks.setCallback(this);
        // Passes url alone as the link, so for platType 8 only the url is copied, while the
        // panel's copy button copies text plus url.
        shareToPlatform(platType, url, text, imageUrl);
    }

    private String pendingShareUrl;
    String shareTitle;//分享标题
    String shareImagePath = null;//本地分享图片的路径

    /**
     * First chooses the ShareParams and platform for platType 1 to 7 and registers this object as
     * listener; 8 copies finalUrl and shows a toast without reporting an event. The shared block
     * below then fills the parameters and starts the share.
     */
    public void shareToPlatform(int platType, final String finalUrl, String text, String imageUrl) {

        Platform platform = null;
        Platform.ShareParams paramsToShare = null;
        switch (platType) {
            case 1:
                paramsToShare = new Platform.ShareParams(WechatMoments.NAME);
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                platform.setPlatformActionListener(this); // 设置分享事件回调
                break;
            case 2:
                paramsToShare = new Platform.ShareParams(Wechat.NAME);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(this); // 设置分享事件回调
                break;
            case 3:
                paramsToShare = new Platform.ShareParams(SinaWeibo.NAME);
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.setPlatformActionListener(this); // 设置分享事件回调
                break;
            case 4:
                paramsToShare = new Platform.ShareParams(QZone.NAME);
                platform = ShareSDK.getPlatform(QZone.NAME);
                platform.setPlatformActionListener(this); // 设置分享事件回调
                break;
            case 5:
                paramsToShare = new Platform.ShareParams(QQ.NAME);
                platform = ShareSDK.getPlatform(QQ.NAME);
                platform.setPlatformActionListener(this); // 设置分享事件回调
                break;
            case 6:
                paramsToShare = new Platform.ShareParams(Email.NAME);
                platform = ShareSDK.getPlatform(Email.NAME);
                platform.setPlatformActionListener(this); // 设置分享事件回调
                break;
            case 7:
                paramsToShare = new Platform.ShareParams(ShortMessage.NAME);
                platform = ShareSDK.getPlatform(ShortMessage.NAME);
                platform.setPlatformActionListener(this); // 设置分享事件回调
                break;
            case 8:
                String displayStr = finalUrl;
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), displayStr);
                cmb.setPrimaryClip(clip);

                ToastUtils.showShort(context, ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                break;
            default:
                break;
        }


        // The block relies on platType being 1 to 7, the only values for which the switch above
        // assigns platform and paramsToShare.
        if (platType != 8) {
            String platFormName = platform.getName();
            if (Email.NAME.equals(platFormName) || ShortMessage.NAME.equals(platFormName) || QZone.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {
                paramsToShare.setTitle(text);
            }

            if (QZone.NAME.equals(platFormName)) {
                // Same "&sc=" suffix as the panel callback, so finalUrl is expected to already
                // carry a query string.
                paramsToShare.setTitleUrl(finalUrl + "&sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));  // 标题的超链接
                paramsToShare.setSite(ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                paramsToShare.setSiteUrl(BaseUrlProvider.getInstance().getBaseUrl());
            }
            if (QQ.NAME.equals(platFormName)) {
                paramsToShare.setTitleUrl(finalUrl);
            }

            if (StringUtils.isEmpty(text)) {
                // Empty text is replaced by the share_left_text resource, the app name and the
                // share_right_text resource joined in that order.
                text = context.getResources().getString(R.string.share_left_text) + context.getResources().getString(R.string.app_name) + context.getResources().getString(R.string.share_right_text);
            }

            paramsToShare.setText(text);

            if (SinaWeibo.NAME.equals(platFormName)) {
                paramsToShare.setText(text + " " + finalUrl);
            }
            if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)) {
                paramsToShare.setUrl(finalUrl);
            }

            // Cleared for SMS and mail here, but the image step below sets it again when imageUrl
            // is an http or https address.
            if (ShortMessage.NAME.equals(platform.getName())) {
                paramsToShare.setImageUrl(null);
            } else if (Email.NAME.equals(platform.getName())) {
                paramsToShare.setImageUrl(null);
            }

            if (platType != 9 && (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName))) {
                // WeChat and Moments share as a web page card, which opens the URL set by setUrl
                // above.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            }

            // 优先使用网络图片，否则使用本地分享图片
            if (!StringUtils.isEmpty(imageUrl) && URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl)) {
                paramsToShare.setImageUrl(imageUrl);
            } else if (!StringUtils.isEmpty(shareImagePath) && new File(shareImagePath).exists()){
                paramsToShare.setImagePath(shareImagePath);
            }

            // Overwrites any title set above, so every platform ends up with shareTitle from
            // share.
            paramsToShare.setTitle(shareTitle);
            // share returns at once; the outcome arrives later in onComplete, onError or onCancel.
            platform.share(paramsToShare);
        }
    }

    /**
     * 提示即将离开应用，确认后打开微信小程序
     */
    public static void showMiniProgramDialog(final Context context, String columnName, final String wxUserName, final String wxPath) {
        // The WeChat client check runs before the dialog is built; its result is copied into
        // finalHasWX so the click listener can read it.
        boolean hasWX = true;
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat != null) {
            boolean clientValid = wechat.isClientValid();
            if (!clientValid) {
                hasWX = false;
            }
        } else {
            hasWX = false;
        }
        final boolean finalHasWX = hasWX;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.goto_mini_appview, false);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.cancelable(false);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog gotoMiniAppDialog = builder.build();
        View view = gotoMiniAppDialog.getCustomView();
        // If the custom layout gives no view, no listeners are set and the dialog is never shown.
        if (view != null) {
            TextView title = (TextView) ButterKnife.findById(view, R.id.mini_app_view_title);
            title.setText("\u6e29\u99a8\u63d0\u793a");
            title.getPaint().setFakeBoldText(true);
            TextView message = (TextView) ButterKnife.findById(view, R.id.mini_app_view_message);
            message.setText("\u5373\u5c06\u79bb\u5f00" + context.getResources().getString(R.string.app_name) + "\n\u6253\u5f00" + columnName);
            TextView positiveButton = (TextView) ButterKnife.findById(view, R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHasWX) {
                        // Opens the mini program named by wxUserName at wxPath through the WeChat
                        // API created with the wxAppID resource.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getResources().getString(R.string.wxAppID));
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = wxUserName;
                        req.path = wxPath;
                        req.miniprogramType = 0; // 正式版小程序
                        api.sendReq(req);
                    } else {
                        ToastUtils.showShort(context, "\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef\uff0c\u8bf7\u5148\u5b89\u88c5");
                    }
                    // Dismissed in both branches, whether or not the mini program was launched.
                    gotoMiniAppDialog.dismiss();
                }
            });
            TextView negativeButton = (TextView) ButterKnife.findById(view, R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMiniAppDialog.cancel();
                }
            });
            gotoMiniAppDialog.show();
        }
    }

    /**
     * 提示即将离开应用，确认后打开指定包名的应用
     */
    public static void showOpenAppDialog(final Context ctx, final String targetPackageName, final String columnName) {
        // Same layout and buttons as showMiniProgramDialog; the positive button opens
        // targetPackageName instead of a mini program.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);
        builder.customView(R.layout.goto_mini_appview, false);
        builder.cancelable(false);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog gotoMiniAppDialog = builder.build();
        View view = gotoMiniAppDialog.getCustomView();
        if (view != null) {
            TextView title = (TextView) ButterKnife.findById(view, R.id.mini_app_view_title);
            title.setText("\u6e29\u99a8\u63d0\u793a");
            title.getPaint().setFakeBoldText(true);
            TextView message = (TextView) ButterKnife.findById(view, R.id.mini_app_view_message);
            message.setText("\u5373\u5c06\u79bb\u5f00" + ctx.getResources().getString(R.string.app_name) + "\n\u6253\u5f00" + columnName);
            TextView positiveButton = (TextView) ButterKnife.findById(view, R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isAppInstalled(targetPackageName, ctx)) {
                        ToastUtils.showShort(ctx, "\u672a\u5b89\u88c5" + columnName + "\u5ba2\u6237\u7aef\uff0c\u8bf7\u5148\u5b89\u88c5");
                    } else {
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // activity, which shows the same not-installed toast.
                        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(targetPackageName);
                        if (intent != null) {
                            ctx.startActivity(intent);
                        } else {
                            ToastUtils.showShort(ctx, "\u672a\u5b89\u88c5" + columnName + "\u5ba2\u6237\u7aef\uff0c\u8bf7\u5148\u5b89\u88c5");
                        }
                    }
                    gotoMiniAppDialog.dismiss();
                }
            });
            TextView negativeButton = (TextView) ButterKnife.findById(view, R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMiniAppDialog.cancel();
                }
            });
            gotoMiniAppDialog.show();
        }
    }

    /**
     * Scans every installed package and compares names ignoring case; a null packageName matches
     * nothing, so the result is false.
     */
    public static boolean isAppInstalled(String packageName, Context mContext) {
        List<PackageInfo> pinfo = mContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * what: 1 分享/授权结果提示，2 授权回调（arg1: 1 成功，2 失败，3 取消），3 取消通知
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Runs for messages posted through UIHandler by the listener methods and showNotification;
        // it returns false at once if there is no context.
        Context appContext = context;
        if (appContext == null) {
            return false;
        }
        switch (msg.what) {
            case 1: {
                // Case 1 works out the outcome by comparing the posted text with the success,
                // error and cancel strings, so it depends on the exact strings onComplete, onError
                // and onCancel put in msg.obj.
                String text = String.valueOf(msg.obj);
                ToastUtils.showShort(context, text);
                if (context.getString(R.string.share_success).equals(text)) {
                    try {
                        // Only a success triggers a report, using the channel code that
                        // setShareChannel set before the message was posted.
                        UserBehaviorManager.getInstance().reportEvent(columnId, newsId, articleId, shareChannelCode);
                    } catch (Exception e) {
                    }
                }
                // 通知网页分享结果：1 成功，0 失败，-1 取消
                if (webView != null) {
                    if (context.getString(R.string.share_success).equals(text)) {
                        // The page's xkyShareNotify gets 1 for success, 0 for error and -1 for
                        // cancel, with headers built for the page's current URL; an authorization
                        // text matches none of these, so nothing is sent.
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyParams(1, pendingShareUrl, shareReportCode) + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_error).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyParams(0, pendingShareUrl, shareReportCode) + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
                    } else if (context.getString(R.string.share_cancel).equals(text)) {
                        webView.loadUrl("javascript: xkyShareNotify('" + StringUtils.buildShareNotifyParams(-1, pendingShareUrl, shareReportCode) + "')", WebHeaderUtils.getHeaders(webView.getUrl()));
                    }
                }
                // Cleared after every case 1 message, authorization results included.
                pendingShareUrl = null;
                break;
            }
            case 2:
                // arg1 holds the authorization outcome; each branch shows a notification that is
                // removed after 2000 ms.
                switch (msg.arg1) {
                    case 1:
                        showNotification(2000L, appContext.getString(R.string.auth_success));
                        break;
                    case 2: {
                        // msg.obj is the Throwable from onError here; the branch matches its
                        // simple class name as a string.
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName)) {
                            showNotification(2000L, "WechatClientNotExistException or WechatTimelineNotSupportedException");
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            showNotification(2000L, "GooglePlusClientNotExistException");
                        } else if ("QQClientNotExistException".equals(expName)) {
                            showNotification(2000L, "QQClientNotExistException");
                        } else {
                            showNotification(2000L, context.getString(R.string.auth_error));
                        }
                        break;
                    }
                    case 3:
                        showNotification(2000L, appContext.getString(R.string.auth_cancle));
                        break;
                    default:
                        break;
                }
                break;
            case 3: {
                // Posted by showNotification after its delay; arg1 holds the notification id to
                // cancel.
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
                break;
            }
            default:
                break;
        }
        // Returning false tells the Handler the message was not fully consumed, so its own
        // handleMessage may also run.
        return false;
    }

    /**
     * 根据平台设置上报用的分享渠道编码和通知网页用的编码
     */
    public void setShareChannel(Platform platform) {
        // Sets both codes from the platform name, e.g. Email gives channel "7" and report code
        // "6"; a null or unlisted platform leaves the previous values in place.
        if (platform != null) {
            if (ShortMessage.NAME.equals(platform.getName())) {
                shareChannelCode = "6";
                shareReportCode = "7";
            } else if (Email.NAME.equals(platform.getName())) {
                shareChannelCode = "7";
                shareReportCode = "6";
            } else if (Wechat.NAME.equals(platform.getName())) {
                shareChannelCode = "1";
                shareReportCode = "2";
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                shareChannelCode = "2";
                shareReportCode = "1";
            } else if (QQ.NAME.equals(platform.getName())) {
                shareChannelCode = "3";
                shareReportCode = "5";
            } else if (QZone.NAME.equals(platform.getName())) {
                shareChannelCode = "4";
                shareReportCode = "4";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                shareChannelCode = "5";
                shareReportCode = "3";
            }
        }
    }

    // action: 1 授权，9 分享
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Authorization and share results become case 1 toast messages; other actions go to case 2
        // with arg1 1.
        Message msg = new Message();
        if (action == Platform.ACTION_AUTHORIZING) {
            msg.what = 1;
            msg.obj = context.getString(R.string.auth_success);
        } else if (action == Platform.ACTION_SHARE) {
            setShareChannel(platform);
            int size = res.size();
            // A Weibo share whose result map is empty returns here, so no toast, report or page
            // notification follows.
            if ("SinaWeibo".equals(platform.getName()) && size == 0) {
                return;
            }
            msg.what = 1;
            msg.obj = context.getString(R.string.share_success);
            // A logged-in user with a cached account gets score behavior "4" committed and user
            // info refreshed; getAccountInfo reads and parses the cache on each of its three
            // calls.
            if (ReaderApplication.getInstace().isLogins && getAccountInfo() != null) {
                UserScoreManager.getInstance().commitScoreBehavior("4", "" + getAccountInfo().getUid());
                UserScoreManager.getInstance().requestUserInfo("" + getAccountInfo().getUid());
            }
        } else {
            msg.what = 2;
            msg.arg1 = 1;
            msg.arg2 = action;
            msg.obj = platform;
        }
        // Posts the message to handleMessage on this object.
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Parses the account cached under "login"; returns null when the entry is missing or only
     * whitespace.
     */
    public Account getAccountInfo() {
        Account account = null;
        String accountStr = CacheManager.getInstance(ReaderApplication.applicationContext).getAsString("login");
        Logger.info("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + (accountStr != null));
        if (accountStr != null && !accountStr.trim().equals("")) {
            account = Account.objectFromData(accountStr);
        }
        return account;
    }

    /**
     * Authorization and share errors become case 1 toasts; any other action goes to case 2 with
     * arg1 2 and the throwable as msg.obj.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Logger.info("onError", "onError:" + action + "\uff0cthrowable\uff1a" + throwable.getMessage());
        Message msg = new Message();
        if (action == Platform.ACTION_AUTHORIZING) {
            msg.what = 1;
            msg.obj = context.getString(R.string.auth_error);
        } else if (action == Platform.ACTION_SHARE) {
            msg.what = 1;
            msg.obj = context.getString(R.string.share_error);
        } else {
            msg.what = 2;
            msg.arg1 = 2;
            msg.arg2 = action;
            msg.obj = throwable;
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * A share cancel sets the channel codes and posts the cancel text; a cancelled authorization
     * posts a message with what 0, which handleMessage ignores.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Logger.info("onCancel", "onCancel:" + action);
        Message msg = new Message();
        if (action != Platform.ACTION_AUTHORIZING) {
            if (action == Platform.ACTION_SHARE) {
                setShareChannel(platform);
                msg.what = 1;
                msg.obj = context.getString(R.string.share_cancel);
            } else {
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
            }
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * 在通知栏显示提示，cancelTime 毫秒后自动取消
     */
    private void showNotification(long cancelTime, String text) {
        // Replaces any earlier notification under the same fixed id, then schedules a case 3
        // message that cancels it after cancelTime ms, e.g. 2000 removes it two seconds later;
        // zero or less leaves it shown.
        try {
            Context app = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(165191050);
            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.icon, text, when);
            PendingIntent.getActivity(app, 0, new Intent(), 0);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(165191050, notification);
            if (cancelTime > 0L) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = nm;
                msg.arg1 = 165191050;
                UIHandler.sendMessageDelayed(msg, cancelTime, this);
            }
        } catch (Exception e) {
            // Exceptions while building or posting the notification are only printed, so callers
            // are never interrupted.
            e.printStackTrace();
        }
    }

}
