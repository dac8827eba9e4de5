/*
 * Routes a tapped push message to a screen. When the app is in the background, the raw extras go
 * to the splash screen. Otherwise the JSON string under "getuiData" is parsed, and its "ty" code
 * picks the detail activity and the extras that activity gets. onStartCommand asks
 * ReaderApplication for the foreground state and calls buildTargetIntent only in the foreground
 * case. buildTargetIntent stores the raw payload in the pushData field and falls back to the
 * splash screen when no target was chosen.
 */
package com.galvovex.zhangshanglh.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.zhangshanglh.base.ActivityCollector;
import com.galvovex.zhangshanglh.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.zhangshanglh.newsdetail.ImageViewActivity;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.LivingListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.newsdetail.NewsSpecialActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDetailActivity;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.zhangshanglh.welcome.ui.SplashActivity;
import com.galvovex.zhangshanglhCommon.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGeTuiData extends Service {
    private static final String TAG = ReceiveGeTuiData.class.getSimpleName();
    /**
     * Set and used only within a single onStartCommand call. No other method reads it.
     */
    private Intent launchIntent;
    private String pushData;//推送信息
    private ReaderApplication application;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The logged number is the count of open activities kept by ActivityCollector, not the
        // result of isAppOnForeground.
        Logger.info(TAG, "onStartCommand-isAppOnForeground: " + ActivityCollector.getInstance().getActivityCount());
        // A null intent skips navigation entirely, but the service still stops itself below.
        if (intent != null) {
            application = (ReaderApplication) getApplicationContext();
            if (!application.isAppOnForeground(this)) { //返回false说明APP已退到后台
                launchIntent = new Intent(this,SplashActivity.class);
                // Every push extra, including "getuiData" and "isFromGeTui", is copied unchanged.
                // The payload is not parsed on this path.
                launchIntent.putExtras(intent.getExtras());
                // Starting an activity from a Service context needs a new task, or Android refuses
                // the start with an exception.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
                Logger.info(TAG, TAG + "-onStartCommand-" + "启动应用");

            } else {
                startActivity(buildTargetIntent(intent));
                Logger.info(TAG, TAG + "-onStartCommand-" + "跳转到相应的页面");

            }
        }
        // Reached on both branches and for a null intent, so each delivery is a one-shot run of
        // this service.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Targets by "ty": 4 is the link page, 1 the image gallery, and 2 the video or plain news
     * detail, chosen by a boolean resource. 3 is the special topic page, 6 the live page, 101 the
     * invite code web view, 102 the ask bar and 103 the topic page. Any other value opens news
     * detail.
     */
    private Intent buildTargetIntent(Intent intent) {
        Intent tuiIntent = null;
        JSONObject getuiDataJs = null;
        pushData = intent.getExtras().getString("getuiData");
        Bundle bundle = new Bundle();
        // The flag is put into the extras of every target, including the splash fallback. A
        // missing flag reads as false.
        bundle.putBoolean("isFromGeTui",intent.getExtras().getBoolean("isFromGeTui"));
        try {
            // A null payload becomes an empty string, which JSONObject rejects with a
            // JSONException. The catch then leaves tuiIntent null.
            getuiDataJs = new JSONObject(pushData == null ? "" : pushData);
            // optInt gives 0 when "ty" is missing or not numeric, so such payloads reach the news
            // detail branch.
            int type = getuiDataJs.optInt("ty");
            if (type == 4) {
                //链接
                tuiIntent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                // getInt throws if "id" is absent. Because tuiIntent is already set, the link page
                // still opens, carrying only "isFromGeTui".
                bundle.putInt("news_id", getuiDataJs.getInt("id"));
                bundle.putString("news_title", getuiDataJs.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
            }else {
                if (type == 1) {
                    tuiIntent = new Intent(this, ImageViewActivity.class);
                    bundle.putInt("news_id", getuiDataJs.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putInt("countPraise", 0);

                } else if (type == 2) {

                    if (getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                        //视频
                        tuiIntent = new Intent(this, VideoDetailsActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", getuiDataJs.getInt("id"));
                        bundle.putInt("column_id", 0);
                        bundle.putString("article_type", String.valueOf(2));

                    } else {
                        tuiIntent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", getuiDataJs.getInt("id"));
                        bundle.putInt("column_id", 0);

                    }


                } else if (type == 3) {
                    //专题
                    tuiIntent = new Intent(this, NewsSpecialActivity.class);
                    bundle.putString("specialTitle", getuiDataJs.getString("ti"));
                    // Numeric ids are turned into strings here, so an "id" of 57 becomes "57". A
                    // missing "aid" throws after the title and link id were put.
                    bundle.putString("linkID", "" + getuiDataJs.getInt("id"));
                    bundle.putString("fileID", "" + getuiDataJs.getInt("aid"));

                } else if (type == 6) {
                    //直播 -- 推送两个参数 id  aid
                    // 0图文  1视频

                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        tuiIntent = new Intent(this, LivingPicListItemDetailActivity.class);
                    }else {
                        tuiIntent = new Intent(this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving bean = new SeeLiving();
                    String aid = getuiDataJs.getString("aid");
                    // fileId prefers "aid" and falls back to "id". For {"id":12,"aid":""}, fileId
                    // is "12", while the "aid" extra below is still the empty string.
                    if (!StringUtils.isEmpty(aid)){
                        bean.fileId = aid;
                    }else{
                        bean.fileId = getuiDataJs.getString("id");
                    }
                    bean.linkID = getuiDataJs.getString("id");
                    bean.title = getuiDataJs.getString("ti");
                    bundle.putSerializable("seeLiving",bean);
                    bundle.putString("aid",aid);

                } else if (type == 101) {
                    //邀请码领取
                    tuiIntent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                    bundle.putString("news_title", getuiDataJs.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    // optInt gives 0 for a missing "aid", so branches 101 to 103 do not fail on an
                    // absent id the way the getInt calls do.
                    bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(101));

                } else if (type == 102) {
                    //问吧
                    tuiIntent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", getuiDataJs.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(101));

                } else if (type == 103) {
                    //话题
                    tuiIntent = new Intent(this, TopicDetailActivity.class);
                    bundle.putString("news_title", getuiDataJs.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(102));

                } else {
                    //新闻详情
                    tuiIntent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", getuiDataJs.getInt("id"));
                    bundle.putInt("column_id", 0);

                }
            }
        } catch (JSONException e) {
            // The exception is only printed. Any target and extras set before it are kept and
            // used.
            e.printStackTrace();
        }
        if (tuiIntent == null) {
            // Payload could not be read, so open the splash screen instead.
            tuiIntent = new Intent(this, SplashActivity.class);
        }
        // Even on the fallback, the bundle carries at least "isFromGeTui".
        tuiIntent.putExtras(bundle);
        tuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return tuiIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused. The service is only ever started.
        return null;
    }

}
