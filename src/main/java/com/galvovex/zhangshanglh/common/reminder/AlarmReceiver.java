/*
 * Turns a fired reminder alarm into a system notification. The alarm set by AlarmScheduler carries
 * the reminder as a JSON string. onReceive parses it back into a ReminderBean, posts a
 * notification that opens a detail activity for that item, then cancels the alarm's PendingIntent
 * so AlarmScheduler.isScheduled no longer finds it. The file id serves as both the PendingIntent
 * request code and the notification id, so a later reminder for the same id replaces the earlier
 * one.
 */
package com.galvovex.zhangshanglh.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.newsdetail.LivingListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Any failure, such as missing extras or unparsable JSON, is logged and dropped so the
        // broadcast does not crash the app.
        try {
            String reminderJson = intent.getExtras().getString(AlarmScheduler.INTENT_ALARM);
            ReminderBean reminderBean = JSON.parseObject(reminderJson, ReminderBean.class);
            if (reminderBean != null) {
                showReminderNotification(mContext, reminderBean);
                // Cancelling after showing frees the PendingIntent matched by file id, so the same
                // item can be scheduled again later.
                AlarmScheduler.cancel(mContext, reminderBean);
            }
        } catch (Exception e) {
            Logger.verboseWithThrowable("AlarmReceiver", "Error on receiving reminder", e);
        }
    }

    private void showReminderNotification(
            Context context,
            ReminderBean reminderBean) {

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent;
        // A resource flag picks the target screen: the string "0" opens
        // LivingPicListItemDetailActivity, and any other value opens LivingListItemDetailActivity.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources()
                .getString(R.string.isLivingShowVideo))) {
            notificationIntent = new Intent(context, LivingPicListItemDetailActivity.class);
        } else {
            notificationIntent = new Intent(context, LivingListItemDetailActivity.class);
        }
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = "" + reminderBean.getFileID();
        seeLiving.linkID = "" + reminderBean.getLinkID();
        seeLiving.title = reminderBean.getTitle();
        // The reminder goes along as a Serializable SeeLiving under the key "seeLiving", with its
        // numeric ids turned into text; for example, file id 42 becomes "42".
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        notificationIntent.putExtras(bundle);
        // NEW_TASK is needed because the start comes from a receiver context, not from an
        // activity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with this file id, so the new
        // extras are used instead of stale ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, reminderBean.getFileID(), notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder;
        // From Android O a channel is mandatory; it is registered on every call, and registering
        // the same channel id again does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getResources().getString(R.string.app_name_en);
            NotificationChannel chan = new NotificationChannel(channelId,
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mNotificationManager.createNotificationChannel(chan);
            mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.drawable.ic_notifi);
        }
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi));
        mBuilder.setContentTitle(context.getString(R.string.live_alarm_start));
        mBuilder.setContentText(reminderBean.getTitle());
        mBuilder.setTicker(context.getResources().getString(R.string.app_name));
        // The timestamp shown is the scheduled reminder time, not the moment the broadcast
        // arrived.
        mBuilder.setWhen(reminderBean.getAlarm());
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(context.getResources().getString(R.string.app_name));
        style.bigText(reminderBean.getTitle());
        mBuilder.setStyle(style);
        style.setBuilder(mBuilder);
        // Max priority with a vibrate pattern lets releases before O show the notification as a
        // heads-up banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        mNotificationManager.notify(reminderBean.getFileID(), mBuilder.build());
    }
}
