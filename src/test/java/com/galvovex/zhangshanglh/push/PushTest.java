/*
 * Follows a push from arrival to the screen it opens. receive hands a payload to
 * GeTuiIntentService.onReceiveMessageData and fetches the notification posted under the given id.
 * tap takes the Intent saved in that notification's PendingIntent, starts ReceiveGeTuiData with
 * it, and returns the next activity the app started. appInFront fakes a running task with
 * HomeActivity on top; an empty task list makes the app look not running.
 */
package com.galvovex.zhangshanglh.push;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDetailActivity;
import com.galvovex.zhangshanglh.welcome.ui.SplashActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: GeTuiIntentService turns a payload into a notification; tapping it, ReceiveGeTuiData opens the screen its type names. */
public class PushTest extends AppTestBase {

    @Test
    public void aTopicPushBecomesANotificationThatOpensTheTopic() {
        Application app = RuntimeEnvironment.getApplication();
        appInFront(app);
        // The payload's id 31 becomes the notification id, while its aid 3 becomes the topic
        // screen's news_id: one payload, two different ids.
        Notification n = receive("{\"ty\":103,\"id\":31,\"aid\":3,\"ti\":\"我为老街改造出点子\"}", 31);
        assertEquals("我为老街改造出点子", shadowOf(n).getContentText().toString());

        Intent opened = tap(n);
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("news_id", 0));
        assertEquals("我为老街改造出点子", opened.getStringExtra("news_title"));
        // The topic screen is told it was opened from a push.
        assertTrue(opened.getBooleanExtra("isFromGeTui", false));
    }

    @Test
    public void aNewsPushOpensTheArticleAndInTheBackgroundGoesThroughTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        appInFront(app);
        // A ty 0 payload opens the article whose id is the payload's id, here 1101.
        Intent opened = tap(receive("{\"ty\":0,\"id\":1101,\"ti\":\"节前食品安全专项检查启动\"}", 1101));
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1101, opened.getIntExtra("news_id", 0));

        // Clearing the task list makes the app look not running, so the same kind of push now
        // opens SplashActivity.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        Intent viaSplash = tap(receive("{\"ty\":0,\"id\":1102,\"ti\":\"消费投诉热线服务时间调整\"}", 1102));
        assertEquals(SplashActivity.class.getName(), viaSplash.getComponent().getClassName());
        // The whole payload travels as the getuiData string extra, so the splash can still reach
        // article 1102.
        assertTrue("the payload goes along", viaSplash.getStringExtra("getuiData").contains("1102"));
    }

    private static void appInFront(Application app) {
        // Only topActivity is filled in; the package and class make the app's HomeActivity the
        // foreground screen.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app.getPackageName(), HomeActivity.class.getName());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    /** A transmitted message as the Getui service hands it over; the notification it leaves. */
    private static Notification receive(String payload, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh service is created for each message and only created, never started;
        // onReceiveMessageData is called directly.
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        service.onReceiveMessageData(app, new GTTransmitMessage("stub", "t1", "m1", app.getPackageName(), "cid", payload.getBytes()));
        // The lookup uses the id argument, so it must equal the payload's id or the assertion
        // below fails.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertNotNull("notification " + id, n);
        return n;
    }

    /** The reader taps the notification: its service runs and starts the screen. */
    private static Intent tap(Notification n) {
        Application app = RuntimeEnvironment.getApplication();
        // getSavedIntent returns the Intent the PendingIntent was built from, without sending it.
        Intent toService = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ReceiveGeTuiData.class.getName(), toService.getComponent().getClassName());
        // Start flags 0 and start id 1, as for a first start of the service.
        Robolectric.buildService(ReceiveGeTuiData.class, toService).create().startCommand(0, 1);
        // getNextStartedActivity removes the start from the queue, so each tap reads only its own
        // start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }
}
