/*
 * Builds a horizontal row of share targets from ShareRouteBean entries, labelling each with its
 * title and loading its icon through Glide from a resource id. Tapping an entry first requires a
 * non-empty article title and video url, then records statistics on ShareHelper and dispatches on
 * the entry's title. Platform entries call shareToPlatform with the share text, the article title,
 * the bean's picture and a link built from the numeric news id, then post a CommonMessages event
 * on EventBus. The "复制链接" entry copies the share text and the bean's url to the clipboard instead.
 * Only the six-argument constructor stores its inputs and builds the row.
 */
package com.galvovex.zhangshanglh.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.ShareRouteBean;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.DensityUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ShareRouteHorizotalList extends LinearLayout {

    private LinearLayout contentLayout;

    private Context context;
    private ShareHelper shareHelper;
    /**
     * shareTitle and videoUrl act as preconditions for every click; videoUrl is only checked for
     * being non-empty and no share call receives it.
     */
    private String shareTitle, videoUrl, shareText;
    private String newsId;
    /**
     * Only a value other than 1 adds a 4dp bottom padding in initViews.
     */
    private int layoutType = 1;
    private LinearLayout homeLayout;

    private List<ShareRouteBean> shareRoutes;
    private CacheManager cache;


    public ShareRouteHorizotalList(Context context) {
        super(context);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Stores the inputs, composes shareText and builds the row at once, so all values must be
     * known at construction; the other constructors leave context null and add no children.
     */
    public ShareRouteHorizotalList(Activity activity, Context context, List<ShareRouteBean> shareRouteBeans, String shareTitle, String videoUrl, String mNewsID) {
        super(context);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.shareRoutes = shareRouteBeans;
        this.shareTitle = shareTitle;
        this.videoUrl = videoUrl;
        this.newsId = mNewsID;
        // Share text is the left text, the app name and the right text joined without separators.
        this.shareText = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        initViews();
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    private void initViews() {

        View convertView = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        // The helper is obtained with the application context rather than the view's context.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        homeLayout = (LinearLayout) convertView.findViewById(R.id.video_share_item_home_lay);
        contentLayout = (LinearLayout) convertView.findViewById(R.id.video_share_context_lay);

        if (layoutType != 1) {
            homeLayout.setPadding(0, 0, 0, DensityUtil.dip2px(context, 4.0f));
        }
        this.addView(convertView);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        if (shareRoutes != null && shareRoutes.size() > 0) {
            for (int i = 0; i < shareRoutes.size(); i++) {
                int position = i;
                View shareView = View.inflate(context, R.layout.video_list_share_col_item, null);
                contentLayout.addView(shareView);
                CircleImageView itemIv = (CircleImageView) shareView.findViewById(R.id.share_col_item_iv);
                TextView itemNameTv = (TextView) shareView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) shareView.findViewById(R.id.share_col_item_lay);
                View itemHomeLay = shareView.findViewById(R.id.shape_col_item_home_lay);

                // A null or empty title is shown as an empty label.
                itemNameTv.setText(StringUtils.isEmpty(shareRoutes.get(i).getShareRouteTitle()) ? "" : shareRoutes.get(i).getShareRouteTitle());

                // Integer.valueOf yields an Integer so Glide loads the value as a drawable
                // resource id; RESOURCE keeps the decoded result in the disk cache.
                Glide.with(context)
                        .load(Integer.valueOf(shareRoutes.get(i).getShareRouteImg()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(itemIv);

                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareRouteBean currentShareRouteBean = shareRoutes.get(position);
                        Logger.info("itemLay", "点击了谁：" + currentShareRouteBean.getShareRouteTitle());
                        // These early returns stop every entry, including the copy case, before
                        // any statistics are recorded.
                        if (shareTitle == null || shareTitle.equals("")) {
                            return;
                        }
                        if (videoUrl == null || videoUrl.equals("")) {
                            return;
                        }
                        // Statistics are set before the switch, so titles not matched below still
                        // record them; newsId + "" becomes "null" when newsId is missing.
                        shareHelper.setStatInfo(shareTitle, newsId+"", "0", "3");

                        // This local shadows the field, which is why the platform calls read
                        // ShareRouteHorizotalList.this.shareTitle to get the article title.
                        String shareTitle;
                        switch (currentShareRouteBean.getShareRouteTitle()) {
                            case "微信好友":
                                // Integer.valueOf requires newsId to be numeric: "1024" becomes
                                // 1024, while null or non-numeric text throws
                                // NumberFormatException before anything is shared.
                                shareHelper.shareToPlatform(shareText, ShareRouteHorizotalList.this.shareTitle, "", currentShareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(Wechat.NAME));
                                // Each platform case posts this event after handing off the share;
                                // the copy case posts nothing.
                                EventBus.getDefault().post(new CommonMessages(640,"分享"));
                                break;
                            case "微信朋友圈":
                                shareHelper.shareToPlatform(shareText, ShareRouteHorizotalList.this.shareTitle, "", currentShareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(WechatMoments.NAME));
                                EventBus.getDefault().post(new CommonMessages(640,"分享"));
                                break;
                            case "QQ":
                                shareHelper.shareToPlatform(shareText, ShareRouteHorizotalList.this.shareTitle, "", currentShareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(QQ.NAME));
                                EventBus.getDefault().post(new CommonMessages(640,"分享"));
                                break;
                            case "QQ空间":
                                shareHelper.shareToPlatform(shareText, ShareRouteHorizotalList.this.shareTitle, "", currentShareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(QZone.NAME));
                                EventBus.getDefault().post(new CommonMessages(640,"分享"));

                                break;
                            case "复制链接":
                                // The copied text uses the bean's own url, not the link built by
                                // buildShareUrl; for a url u it reads shareText, a newline, then
                                // u.
                                shareTitle = shareText + "\n" + currentShareRouteBean.getUrl();
                                String displayStr = shareTitle;
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip is labelled with the app name; only the text body is
                                // what users paste.
                                ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), displayStr);
                                cmb.setPrimaryClip(clip);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                break;
                            case "新浪微博":
                                shareHelper.shareToPlatform(shareText, ShareRouteHorizotalList.this.shareTitle, "", currentShareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(SinaWeibo.NAME));
                                EventBus.getDefault().post(new CommonMessages(640,"分享"));
                                break;
                            case "信息":
                                shareHelper.shareToPlatform(shareText, ShareRouteHorizotalList.this.shareTitle, "", currentShareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(ShortMessage.NAME));
                                EventBus.getDefault().post(new CommonMessages(640,"分享"));
                                break;
                            case "邮件":
                                shareHelper.shareToPlatform(shareText, ShareRouteHorizotalList.this.shareTitle, "", currentShareRouteBean.getPic1(), shareHelper.buildShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(Email.NAME));
                                EventBus.getDefault().post(new CommonMessages(640,"分享"));
                                break;
                        }

                    }
                });


            }
        }
    }

    /**
     * 获取账号信息
     */
    public Account getAccountInfo() {
        Account mAccount = null;
        // Returns null when no "login" entry is cached or it is blank; otherwise parses the stored
        // text with Account.objectFromData.
        String account_str = cache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            mAccount = Account.objectFromData(account_str);
        }
        return mAccount;
    }

}
