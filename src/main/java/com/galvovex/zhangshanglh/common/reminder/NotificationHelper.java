/*
 * Drives an ongoing progress notification from one shared instance and can mirror progress into a
 * dialog through a Handler. Callers take an id from generateId and pass it to show, then call
 * updateProgress and complete. Those two act on the id last generated, not on one passed in.
 * complete removes the notification, clears notified and generates the next id. The dialog and
 * handler fields are set from outside, and the dialog methods post messages only while that dialog
 * is showing.
 */
package com.galvovex.zhangshanglh.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.DeviceIdGenerator;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.HashMap;

public class NotificationHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NotificationHelper instance;
    private Context context;
    /**
     * Current id used by updateProgress and complete; each generateId replaces it.
     */
    private int notificationId;
    private NotificationManager notificationManager;
    private HashMap<Integer, NotificationCompat.Builder> builders;
    public Handler handler;
    public MaterialDialog dialog;
    private boolean notified = false;

    private NotificationHelper() {
        // The application context is held so the singleton does not keep an activity alive.
        this.context = ReaderApplication.getInstace().getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.builders = new HashMap<>();
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }

        return instance;
    }

    public int generateId() {
        this.notificationId = DeviceIdGenerator.nextId();
        return notificationId;
    }

    public boolean isNotified() {
        return notified;
    }

    public void show(int notificationId, String title, String content) {
        // Builders stay in the map after complete, so show with an id already used returns without
        // notifying.
        if (builders.containsKey(notificationId)) {
            return;
        }
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getResources().getString(R.string.app_name_en);
            NotificationChannel chan = new NotificationChannel(channelId,
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(chan);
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
        mBuilder.setContentTitle(title);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }
        mBuilder.setContentText(content);
        // Progress 0 of 0 with indeterminate set shows a moving bar until updateProgress sets real
        // values; ongoing keeps the user from swiping it away, and only-alert-once keeps later
        // updates silent.
        mBuilder.setProgress(0, 0, true);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setOngoing(true);
        builders.put(notificationId, mBuilder);
        notificationManager.notify(notificationId, mBuilder.build());
        notified = true;
    }

    public void showDialogMessage(String desc) {
        if (this.dialog != null && dialog.isShowing()) {
            Message message = new Message();
            // The handler tells messages apart by arg1: 4 here carries text in obj, while
            // showDialogProgress uses 5.
            message.arg1 = 4;
            message.obj = desc;
            NotificationHelper.getInstance().handler.sendMessage(message);
        }
    }

    public void updateProgress(String title, float percent) {
        if (builders.containsKey(this.notificationId)) {
            NotificationCompat.Builder mBuilder = builders.get(this.notificationId);
            // percent is a fraction from 0 to 1: 0.4567 gives a bar value of 45, truncated, and
            // the label "45.67%".
            int count = (int) (100 * percent);
            String percentStr = String.format("%.2f%%", percent * 100);
            mBuilder.setProgress(100, count, false);
            mBuilder.setContentText(title + " " + percentStr);
            notificationManager.notify(this.notificationId, mBuilder.build());
        }
    }

    public void showDialogProgress(String name, float percent) {
        if (this.dialog != null && dialog.isShowing()) {
            Message message = new Message();
            message.arg1 = 5;
            // The percentage is sent as a truncated whole number, so 0.999 arrives as 99.
            message.arg2 = (int) (percent * 100);
            message.obj = name;
            NotificationHelper.getInstance().handler.sendMessage(message);
        }

    }

    public void complete(String title) {
        if (builders.containsKey(this.notificationId)) {
            NotificationCompat.Builder mBuilder = builders.get(this.notificationId);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(title);
            notificationManager.notify(this.notificationId, mBuilder.build());
            // The final update is posted and then cancelled at once, so the notification
            // disappears instead of staying as a finished entry.
            notificationManager.cancel(this.notificationId);
            ToastUtils.showShort(context, context.getResources().getString(R.string.ask_submint_success));
            notified = false;
            // A fresh id keeps the next show from hitting the builder kept for this one.
            generateId();
        }
        // The handler is cleared whether or not a notification was active, so a new one must be
        // assigned before the dialog methods are used again.
        this.handler = null;
    }
}
