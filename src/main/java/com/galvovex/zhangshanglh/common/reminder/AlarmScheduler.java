/*
 * Arms and cancels exact wake-up alarms that deliver a ReminderBean to AlarmReceiver. Each alarm
 * is a broadcast PendingIntent keyed by the bean's file id, so one alarm exists per file id.
 * isScheduled and cancel can find it without the bean's extras.
 */
package com.galvovex.zhangshanglh.common.reminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

public class AlarmScheduler {
    public static final String INTENT_ALARM = "intent_alarm";

    public static void schedule(Context context, ReminderBean reminderBean) {
        // An alarm time of zero or less means no reminder, so nothing is scheduled.
        if (reminderBean.getAlarm() > 0) {
            scheduleAt(context, reminderBean, reminderBean.getAlarm());
        }
    }

    @SuppressLint("NewApi")
    public static void scheduleAt(Context context, ReminderBean reminderBean, long reminder) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        Bundle bundle = new Bundle();
        // The bean travels as a JSON string, which AlarmReceiver parses back.
        bundle.putString(INTENT_ALARM, JSON.toJSONString(reminderBean));
        intent.putExtras(bundle);
        PendingIntent sender = PendingIntent.getBroadcast(context, reminderBean.getFileID(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Doze on M and later defers ordinary alarms, so the variant allowed while idle is used;
        // from KitKat, plain set is inexact, hence setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminder, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminder, sender);
        }
    }

    public static boolean isScheduled(Context context, int fileID
         ) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, and matching ignores
        // extras, so a bare intent with the same id finds it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, fileID, intent,
                PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    public static void cancel(Context context, ReminderBean reminderBean) {
        // Cancel alarms
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT gives back the matching PendingIntent so both the alarm and the
        // PendingIntent itself get cancelled; the second cancel is what makes isScheduled return
        // false.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, reminderBean.getFileID(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);
        alarmIntent.cancel();
    }
}
