/*
 * Receives push SDK callbacks and turns transparent messages into local notifications.
 * onReceiveMessageData decodes the payload as JSON with keys ti, id and img and packs them into a
 * Bundle. It then either downloads the image through RequestManager, whose success callback calls
 * showNotification, or calls showNotification at once. The notification's tap starts the
 * ReceiveGeTuiData service with that Bundle, and sound and vibration are dropped when isQuietHours
 * is true and the quiet-push cache flag is set. Parsed values live in instance fields, so they
 * carry over between messages on one instance.
 */
package com.galvovex.zhangshanglh.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收推送消息
 */
public class GeTuiIntentService extends GTIntentService{
    /**
     * Set to true for the first non-empty payload and never reset; it goes into the Bundle as
     * isFromGeTui.
     */
    private boolean fromGeTui = false;//是否来源于个推
    String title=null;
    int messageId=-1;
    String imageUrl=null;
    String payload =null;


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Logger.verbose("GeTuiIntentService","onNotificationMessageClicked -> " +
                "appid = " + gtNotificationMessage.getAppid() +
                "\ntaskid = " + gtNotificationMessage.getTaskId() +
                "\nmessageid = " + gtNotificationMessage.getMessageId() +
                "\npkg = " + gtNotificationMessage.getPkgName() +
                "\ncid = " + gtNotificationMessage.getClientId() + "\ntitle = " + gtNotificationMessage.getTitle() + "\ncontent = " + gtNotificationMessage.getContent());
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.info("GeTuiIntentService","GeTuiIntentService--pid-->"+pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {


        //处理消息
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();

        if (payload != null) {
            // The bytes are decoded with the platform default charset.
            this.payload = new String(payload);
            Logger.info("GeTuiIntentService", "有消息推送===" + this.payload);

            Logger.verbose("GexinSdkDemo", "Got Payload:" + this.payload);
            if (StringUtils.isEmpty(this.payload))
                return;
            fromGeTui=true;

            try {
                JSONObject getuiJS= new JSONObject(this.payload);
                title=getuiJS.optString("ti");
                // optInt gives 0 and optString gives an empty string when a key is missing; if
                // parsing throws, the fields keep their values from an earlier message or their
                // initial ones.
                messageId=getuiJS.optInt("id");
                imageUrl = getuiJS.optString("img");
                Logger.warn("====GeTui====",imageUrl+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A blank or missing ti falls back to the app name, since it becomes the notification
            // text.
            if(title==null||title.trim().equals("")){
                title = context.getResources().getString(R.string.app_name);
            }

            Bundle tuibundle =new Bundle();
            tuibundle.putBoolean("isFromGeTui",fromGeTui);
            tuibundle.putInt("id", messageId);
            tuibundle.putString("ti", title);
            tuibundle.putString("getuiData", this.payload);

            // Because a missing id parses as 0, this stops only when the payload holds -1 or when
            // parsing failed while the field still held -1.
            if(messageId == -1){
                return;
            }

            if(!StringUtils.isEmpty(imageUrl)){
                // A file left under the same name by an earlier message with this id is removed
                // before the new download.
                if(new File(AppPaths.storageDir+"/getui_img_"+messageId+".png").exists())
                    new File(AppPaths.storageDir+"/getui_img_"+messageId+".png").delete();
                downloadImage(imageUrl,"/getui_img_"+messageId+".png",tuibundle);

            }else{
                showNotification("",tuibundle);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.warn("GeTuiIntentService", "GeTuiIntentService-onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.verbose("GeTuiIntentService","GeTuiIntentService-onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
          Logger.verbose("GeTuiIntentService" ,"onNotificationMessageArrived -> " +"appid = " + gtNotificationMessage.getAppid()
                      +"\ntaskid = " + gtNotificationMessage.getTaskId()
                      + "\nmessageid = " + gtNotificationMessage.getMessageId()
                      + "\npkg = " + gtNotificationMessage.getPkgName()
                      + "\ncid = " + gtNotificationMessage.getClientId()
                      + "\ntitle = " + gtNotificationMessage.getTitle()
                      + "\ncontent = " + gtNotificationMessage.getContent());
    }


    /**
     * 判断当前系统时间是否在指定的推送消息免打扰时间段内
     */
    public static boolean isQuietHours(){
        // Any exception from formatting or parsing ends in false, so the notification keeps its
        // sound.
        try {
            //获取当前系统时间
            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
            String nowTime=  sdf.format(new Date());
            System.out.println("当前时间为："+nowTime);

            //将字符串分别转换为int型数字
            int strDateH =Integer.parseInt(nowTime.substring(0, 2)) ;
            int strDateM =Integer.parseInt(nowTime.substring(3, 5));
            int strDateBeginH=0;
            int strDateBeginM =0 ;
            int strDateEndH=6;
            int strDateEndM=0;

            // The quiet window runs from 00:00 to 06:00 inclusive. For example, 03:15 has hour 3
            // strictly between 0 and 6 and returns true. 06:00 passes the hour-6 branch with
            // minute 0 and returns true. 06:30 fails that branch and returns false, and 07:00
            // fails the outer range.
            if(strDateH>=strDateBeginH&&strDateH<=strDateEndH){
                if((strDateH>strDateBeginH&&strDateH<strDateEndH))
                    return true;
                else if(strDateH==strDateBeginH&&strDateM >= strDateBeginM&&(strDateH<strDateEndH||strDateM <= strDateEndM))
                    return true;
                else if (strDateH==strDateBeginH&&strDateM ==strDateBeginM) {
                    return true;
                }else if(strDateH>=strDateBeginH&&strDateH==strDateEndH&&strDateM <= strDateEndM)
                    return true;
                else if(strDateH>=strDateBeginH&&strDateH==strDateEndH&&strDateM ==strDateEndM)
                    return true;
                else
                    return false;
            }else{
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 下载图片，完成后显示通知
     */
    private void downloadImage(String imageURL, String imgName, final Bundle tuibundle){

        if(!StringUtils.isEmpty(imageURL)){

            // Nothing is shown when the download fails; on success, a path missing on disk gives
            // an empty imgPath and so the default icon.
            RequestManager.getInstance().downloadFileIfOnline(imageURL, imgName, new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {

                    Logger.info("GeTuiIntentService", "GeTuiIntentService-downLoadBitmap-onSuccess:" + result);

                    String imgPath="";
                    File img =new File(result);
                    if (img.exists()) {
                        imgPath=result;
                    }
                    showNotification(imgPath,tuibundle);
                }

                @Override
                public void onFailure(String result) {
                    Logger.info("GeTuiIntentService","GeTuiIntentService-downLoadBitmap-onFail:"+result);
                }
            });

        }
    }

    private void showNotification(String imgPath,Bundle tuibundle) {

        // The message id serves as both the PendingIntent request code and the notification id. A
        // later message with the same id therefore replaces the earlier notification and, through
        // FLAG_CANCEL_CURRENT, its pending intent.
        int aid = tuibundle.getInt("id");
        String pushTitle = tuibundle.getString("ti");


        NotificationManager mNotificationManager = (NotificationManager) GeTuiIntentService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same channel id is passed to the channel and to the builder, so the two must stay
        // equal for the notification to land in that channel.
        String channelId=getResources().getString(R.string.app_name_en);
        // Notification 的 Channel 在 Android 8.0 以后是必须要设置的
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            String channelName=getResources().getString(R.string.app_name);

            int importance= NotificationManager.IMPORTANCE_HIGH;
            // On 8.0 and later a notification needs a registered channel; registering an existing
            // id again does not reset its importance.
            NotificationChannel channel=new NotificationChannel(channelId,channelName,importance);
            mNotificationManager.createNotificationChannel(channel);
        }
        Intent tuiIntent=new Intent(getApplicationContext(), ReceiveGeTuiData.class);
        tuiIntent.putExtras(tuibundle);
        tuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tap starts the ReceiveGeTuiData service rather than an activity, carrying the whole
        // Bundle including the raw payload under getuiData.
        PendingIntent contentIntent=PendingIntent.getService(getApplicationContext(),aid,tuiIntent,PendingIntent.FLAG_CANCEL_CURRENT);

        // The title is the app name; the pushed ti text is the body and, through the BigTextStyle
        // below, the expanded text.
        NotificationCompat.Builder    mBuilder = new NotificationCompat.Builder(getApplicationContext(),channelId)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(pushTitle);
        if(!StringUtils.isEmpty(imgPath)){
            mBuilder.setLargeIcon(BitmapUtils.decodeFile(imgPath));
            // The downloaded image is deleted right after it is decoded into the large icon, so
            // each file serves one notification.
            File img =new File(imgPath);
            if (img.exists()) {
                img.delete();
            }
        }else{
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.ic_notifi));
        }

        //Android 5.0以上设置主题色
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            mBuilder.setSmallIcon(R.drawable.ic_notification);//设置小图标
            mBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        }else{
            mBuilder.setSmallIcon(R.drawable.ic_notifi);//设置小图标
        }
        mBuilder.setTicker(getResources().getString(R.string.app_name));
        mBuilder.setWhen(System.currentTimeMillis());//发送时间
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);//设置通知点击后的动作

        NotificationCompat.BigTextStyle bigStyle=new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(getResources().getString(R.string.app_name));
        bigStyle.bigText(pushTitle);
        mBuilder.setStyle(bigStyle);
        bigStyle.setBuilder(mBuilder);

        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }

        // Only the exact cached string "true" turns quiet mode on; null or any other value leaves
        // it off.
        String isQuitePush= CacheManager.get(ReaderApplication.getInstace()).getAsString("quitepush_cache_");

        // Inside the quiet window with quiet mode on, only lights are used; otherwise sound,
        // vibration and lights all play by default.
        if(isQuietHours()&& "true".equals(isQuitePush)){
            mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        }else{
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
        }

        mNotificationManager.notify(aid,mBuilder.build());
    }

}
