/*
 * Adds a column of style 订阅 to the server's columns, subscribes reader 1 to 201 and 202, and signs
 * in before each test, so the home screen opens on the subscription tab and its feed. One test
 * checks that only each subscription's newest article shows. The other adds an article with start
 * and end fields to column 202 and taps its reminder, then checks the toast, the scheduled alarm
 * and the stored reminder. It taps again and checks that all three are cleared.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.reminder.ReminderDbHelper;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The subscription home as a tab of the home screen (a column of style "订阅": SubListFragment in NewsViewPagerFragment): my feed
 * (getMySubscribe with isShowAr=1) shows each subscription's latest article only, and a live broadcast not yet begun takes a
 * start reminder (an alarm two minutes before, kept in ReminderDbHelper) that a second tap takes back.
 */
public class SubListFragmentTest extends AppTestBase {

    @Before
    public void subscriptionTabAndSubscriptions() {
        // A LinkedHashMap keeps the fields in insertion order; the columnID is assigned by the
        // store when the tab is added.
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("parentID", 0);
        tab.put("columnName", "订阅");
        tab.put("columnStyle", "订阅");
        tab.put("hasSubColumn", 0);
        tab.put("topCount", 0);
        tab.put("isHide", 0);
        tab.put("version", "1");
        tab.put("defaultShow", 1);
        server.store.add("columns", "columnID", tab);
        Screens.subscribe(server, 1, 201);
        Screens.subscribe(server, 1, 202);
        Screens.signIn(server, 1);
    }

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void theHomeTabShowsTheLatestArticleOfEachSubscription() {
        HomeActivity home = openHome();
        assertTrue("the latest of each", waitFor(() -> Screens.shows(home, "节前食品安全专项检查启动") && Screens.shows(home, "春运期间交通管制措施公布"), 15000));
        // The older articles of both subscribed columns must not show, so each column contributes
        // only its newest article.
        assertFalse("not the older ones", Screens.shows(home, "消费投诉热线服务时间调整") || Screens.shows(home, "电动自行车上牌服务点增至20个"));
        assertFalse("not an unsubscribed column's", Screens.shows(home, "晚报评论：让老街留住烟火气"));
    }

    @Test
    public void aLiveBroadcastNotYetBegunTakesAStartReminder() {
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("columnID", 202);
        live.put("linkID", 88);
        live.put("title", "直播：春运出行服务答问");
        live.put("articleType", 6);
        live.put("publishTime", "2026-12-14 08:00:00");
        live.put("bigPic", 0);
        live.put("pic1", "");
        live.put("version", "1");
        live.put("直播开始时间", "2030-01-02 20:00");
        live.put("直播结束时间", "2030-01-02 21:30");
        // The store assigns the new article's fileID, which is read back as a Number so either an
        // integer or a floating value works; it is later matched against the stored reminder.
        int fileID = ((Number) server.store.add("articles", "fileID", live).get("fileID")).intValue();
        HomeActivity home = openHome();
        assertTrue("the broadcast heads its column", waitFor(() -> Screens.shows(home, "直播：春运出行服务答问"), 15000));
        // The new article replaces 202's previous newest article in the feed.
        assertFalse(Screens.shows(home, "春运期间交通管制措施公布"));

        TextView remind = (TextView) Screens.near(Screens.find(home, "直播：春运出行服务答问"), R.id.tv_news_living_reminder);
        assertEquals(android.view.View.VISIBLE, remind.getVisibility());
        remind.performClick();
        assertEquals("已设置开播提醒", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // The start is parsed in the default time zone with the same pattern as the article's
        // start field, so the expected trigger is the start minus 120000 ms.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-02 20:00", new ParsePosition(0)).getTime();
        assertEquals("two minutes before the start", start - 2 * 60 * 1000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // The first stored reminder row must carry the new article's fileID.
        assertEquals(fileID, ReminderDbHelper.getDefault().queryAll().get(0).getFileID());

        remind.performClick();
        assertEquals("已取消提醒", ShadowToast.getTextOfLatestToast());
        assertNull(alarms.peekNextScheduledAlarm());
        // After the second tap, both the scheduled alarm and the stored row are gone.
        assertTrue(ReminderDbHelper.getDefault().queryAll().isEmpty());
    }

    private static HomeActivity openHome() {
        Screens.startedApp(server);
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        // Waits until the current page of the home pager is a SubListFragment, so the subscription
        // feed is the visible tab before any checks run.
        assertTrue("the subscription tab first", waitFor(() -> home.getCurrentNewsViewPagerFragment() != null
                && home.getCurrentNewsViewPagerFragment().getCurrentFragment() instanceof SubListFragment, 15000));
        return home;
    }
}
