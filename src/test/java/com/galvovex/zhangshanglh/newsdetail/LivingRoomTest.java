/*
 * Robolectric tests drive the text live room and the picture live room against the shared
 * in-process server, whose store is seeded by seedRoom with one room of numbered posts. Each test
 * seeds the store first, then builds the activity from an intent, then polls row counts with
 * waitFor, because posts and comments arrive asynchronously. Paging is triggered by calling
 * onGetBottom on the list fragment taken from the fragment manager, not by scrolling. The reminder
 * test taps the start button twice and checks that the button text, AlarmScheduler, the alarm
 * manager and the reminder database agree after each tap.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.reminder.AlarmScheduler;
import com.galvovex.zhangshanglh.common.reminder.ReminderDbHelper;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.zhangshanglh.newsdetail.fragments.DetailLivingPicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live rooms (LivingListItemDetailActivity, LivingPicListItemDetailActivity): posts paged 20 at a time, the start reminder, the comments tab. */
public class LivingRoomTest extends ArtTestBase {
    /**
     * The seeded room's fileID, the intent's fileId and linkID, and the comments' rootID all use
     * this value, so they must agree for the room to find its posts and comments.
     */
    private static final int ROOM = 501;

    @Test
    public void postsComeTwentyAPageUntilTheEnd() {
        // 45 posts come as pages of 20, 20 and 5, so the third onGetBottom adds only 5 rows and a
        // fourth adds none.
        seedRoom(45, "2030-01-01 10:00");
        LivingListItemDetailActivity room = open();
        ListView list = room.findViewById(R.id.see_detail_living_list);
        assertTrue("first page", waitFor(() -> Rows.count(list) == 20, 10000));
        // Posts are stored newest first, so row 0 is post 45 and row 44 is post 1.
        assertTrue(Rows.text(list, 0).contains("第45条直播"));
        DetailLivingFragment live = livingFragment(room);
        live.onGetBottom();
        assertTrue("second page", waitFor(() -> Rows.count(list) == 40, 10000));
        live.onGetBottom();
        assertTrue("last page", waitFor(() -> Rows.count(list) == 45, 10000));
        assertTrue(Rows.text(list, 44).contains("第1条直播"));
        // A request past the last page must add nothing: waitFor on a condition that is never true
        // simply waits 500 ms, so a late answer would have landed before the count is checked.
        live.onGetBottom();
        waitFor(() -> false, 500);
        assertEquals(45, Rows.count(list));
    }

    @Test
    public void startReminderIsSetAndTakenBackAndTheCommentsTabShowsComments() {
        seedRoom(1, "2030-01-01 10:00");
        NewsDetailActivityTest.addComment(ROOM, "期待今晚的节目");
        LivingListItemDetailActivity room = open();
        TextView alert = room.findViewById(R.id.btn_startAlert);
        assertEquals(room.getString(R.string.live_start_alert), alert.getText().toString());
        // Waiting for the single seeded post means the room's data has loaded before the reminder
        // is tapped.
        assertTrue("header in", waitFor(() -> Rows.count(room.findViewById(R.id.see_detail_living_list)) == 1, 10000));

        tap(alert);
        assertEquals(room.getString(R.string.live_started_alert), alert.getText().toString());
        assertTrue(AlarmScheduler.isScheduled(room, ROOM));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) room.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.peekNextScheduledAlarm());
        // The seeded start is parsed in the default time zone; 10:00 minus 2 × 60 × 1000 = 120000
        // ms gives a trigger at 09:58 on the same day.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-01 10:00", new java.text.ParsePosition(0)).getTime();
        assertEquals("two minutes before the start", at - 2 * 60 * 1000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // A set reminder also leaves exactly one row in the default reminder database.
        assertEquals(1, ReminderDbHelper.getDefault().queryAll().size());

        // The second tap undoes all of it: the button text returns, the scheduler reports nothing,
        // no alarm is pending and the database is empty.
        tap(alert);
        assertEquals(room.getString(R.string.live_start_alert), alert.getText().toString());
        assertFalse(AlarmScheduler.isScheduled(room, ROOM));
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(ReminderDbHelper.getDefault().queryAll().isEmpty());

        // the comments tab shows the room's comments
        tap(room.findViewById(R.id.see_list_item_detail_btn_discussing));
        // Page index 1 of the ViewPager is the comments page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) room.findViewById(R.id.viewpager_detail_fragment_content)).getCurrentItem());
        ListView comments = room.findViewById(R.id.comment_list);
        assertTrue("comments", waitFor(() -> SpecialAndAgentPagesTest.shownList(comments).contains("期待今晚的节目"), 10000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pictureRoomOpenedFromAListPagesItsPostsAndShowsItsComments() {
        // 21 posts give a full first page of 20 and a second page of one.
        seedRoom(21, "2030-01-01 10:00");
        // the newest post has one picture: its size is asked for (image info) before the posts show
        Map<String, Object> onePicture = new LinkedHashMap<>();
        onePicture.put("pics", java.util.Arrays.asList(server.address() + "/img/stage.jpg"));
        ((List<Map<String, Object>>) server.store.find("lives", "fileID", ROOM).get("posts")).get(0).put("attachments", onePicture);
        NewsDetailActivityTest.addComment(ROOM, "图文直播很清楚");
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "" + ROOM);
        row.put("linkID", "" + ROOM);
        row.put("title", "跨年晚会直播");
        row.put("columnID", "1");
        // startedBy captures the intent that openLiving builds from a list row map, so the
        // activity gets the same extras a list would send.
        Intent intent = startedBy(list -> NewsIntentLauncher.openLiving(list, row));
        LivingPicListItemDetailActivity room = Robolectric.buildActivity(LivingPicListItemDetailActivity.class, intent).setup().visible().get();
        ListView posts = room.findViewById(R.id.see_detail_living_list);
        assertTrue("first page", waitFor(() -> Rows.count(posts) == 20, 10000));
        // Every DetailLivingPicFragment found is asked for the next page; the loop is the picture
        // room's counterpart of livingFragment.
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailLivingPicFragment) ((DetailLivingPicFragment) f).onGetBottom();
        }
        assertTrue("last page", waitFor(() -> Rows.count(posts) == 21, 10000));
        // With 21 rows, index 20 is the oldest post.
        assertTrue(Rows.text(posts, 20).contains("第1条直播"));

        tap(room.findViewById(R.id.see_list_item_detail_btn_discussing));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) room.findViewById(R.id.viewpager_detail_fragment_content)).getCurrentItem());
        ListView comments = room.findViewById(R.id.comment_list);
        assertTrue("comments", waitFor(() -> SpecialAndAgentPagesTest.shownList(comments).contains("图文直播很清楚"), 10000));
    }

    /**
     * Builds the intent by hand with a SeeLiving extra and column_id 1, instead of going through a
     * list row.
     */
    private static LivingListItemDetailActivity open() {
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = "" + ROOM;
        seeLiving.linkID = "" + ROOM;
        seeLiving.title = "跨年晚会直播";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingListItemDetailActivity.class);
        intent.putExtra("seeLiving", seeLiving);
        intent.putExtra("column_id", 1);
        return Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup().visible().get();
    }

    private static DetailLivingFragment livingFragment(LivingListItemDetailActivity room) {
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailLivingFragment) return (DetailLivingFragment) f;
        }
        // Fails the test with a clear message when no live list fragment is attached.
        throw new AssertionError("no live list");
    }

    /** A live room not yet started, with posts 第1条直播 (oldest) .. 第n条直播 (newest first). */
    private static void seedRoom(int posts, String start) {
        // The server is shared, so any room left with this fileID is removed before seeding.
        server.store.remove("lives", "fileID", ROOM);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("fileID", ROOM);
        room.put("content", "跨年晚会今晚直播");
        room.put("liveStatus", 0);
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("disabled", false);
        stream.put("playStatus", 0);
        stream.put("rtmpUrl", "");
        stream.put("playbackUrl", "");
        room.put("liveStream", stream);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", "跨年晚会直播");
        info.put("countClick", 12);
        info.put("praiseStatus", 0);
        // This start time is what the reminder's trigger is computed from in the reminder test.
        info.put("直播开始时间", start);
        info.put("直播结束时间", "2030-01-01 12:00");
        room.put("articleInfo", info);
        List<Map<String, Object>> list = new ArrayList<>();
        // Counting down stores the newest first: for posts = 3 the contents run 3, 2, 1 with
        // fileIDs 9003, 9002, 9001.
        for (int i = posts; i >= 1; i--) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("fileID", 9000 + i);
            p.put("content", "第" + i + "条直播");
            // Every post carries the current time as its publish time.
            p.put("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            p.put("userName", "主持人");
            p.put("userType", 1);
            p.put("faceUrl", "");
            list.add(p);
        }
        room.put("posts", list);
        server.store.add("lives", "id", room);
    }

    /** Rows of a list, headers and footers left out. */
    static final class Rows {
        static int count(ListView list) {
            // A missing adapter counts as 0 so waitFor can poll before the list is set up; an
            // adapter of 21 items with one header and no footer gives 20.
            return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        }

        static String text(ListView list, int row) {
            // Shifts past the header views so row 0 is the first post; getView with a null
            // convertView builds a fresh row view for shownText to read.
            int i = row + list.getHeaderViewsCount();
            return shownText(list.getAdapter().getView(i, null, list));
        }
    }
}
