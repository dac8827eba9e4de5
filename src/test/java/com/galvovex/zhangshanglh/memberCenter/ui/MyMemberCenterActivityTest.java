/*
 * Checks the member centre screen in two modes picked by the `mctype` extra: 1 lists the signed-in
 * reader's comments from the server and 4 lists favourites held in the local CollectProvider.
 * Helpers seed comments in `server.store` and favourites through the ContentResolver. The
 * favourites test lays the ListView out by hand so its rows exist, deletes one by a long press and
 * a dialog choice, and then opens the one left.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.provider.CollectColumns;
import com.galvovex.zhangshanglh.provider.CollectProvider;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyMemberCenterActivity: my comments (getMyComment) and my favourites (CollectProvider), one deleted by a long press. */
public class MyMemberCenterActivityTest extends AccountTestBase {

    /**
     * Seeds one comment for a user; `topic` is the article's title, which the list shows as the
     * original text.
     */
    private static void comment(int uid, String content, String topic) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userID", uid);
        c.put("userName", "张明");
        c.put("content", content);
        c.put("topic", topic);
        c.put("rootID", 1101);
        c.put("articleType", 0);
        c.put("sourceType", 0);
        c.put("createTime", "2026-11-03 10:00:00");
        server.store.add("comments", "id", c);
    }

    @Test
    public void myCommentsAreListedAndAReaderWithoutAnySeesSo() {
        comment(1, "检查来得及时", "节前食品安全专项检查启动");
        comment(2, "别人的评论", "消费投诉热线服务时间调整");
        signIn(1);
        MyMemberCenterActivity a = open(MyMemberCenterActivity.class, intent(MyMemberCenterActivity.class).putExtra("mctype", 1));
        assertTrue(waitFor(() -> shownText(a.getWindow().getDecorView()).contains("检查来得及时"), 8000));
        String shown = shownText(a.getWindow().getDecorView());
        // The topic is shown after a fixed prefix, so the match includes that prefix.
        assertTrue(shown, shown.contains(a.getString(R.string.my_comment)) && shown.contains("原文：节前食品安全专项检查启动"));
        // The other user's comment is not in the list.
        assertTrue(shown, !shown.contains("别人的评论"));

        signIn(2);
        // Removes the second user's only comment, so that reader has none and the empty message
        // must show.
        server.store.remove("comments", "userID", 2);
        MyMemberCenterActivity none = open(MyMemberCenterActivity.class, intent(MyMemberCenterActivity.class).putExtra("mctype", 1));
        assertTrue(waitFor(() -> shownText(none.getWindow().getDecorView()).contains(none.getString(R.string.no_mycomment_data)), 8000));
    }

    @Test
    public void aReaderWithoutAnAccountPullsMyCommentsToRefresh() {
        MyMemberCenterActivity a = open(MyMemberCenterActivity.class, intent(MyMemberCenterActivity.class).putExtra("mctype", 1));
        ((ListViewOfNews) a.findViewById(R.id.lv_member_center_mycomment)).triggerRefresh();
        assertTrue(waitFor(() -> shownText(a.getWindow().getDecorView()).contains(a.getString(R.string.my_comment)), 2000));
    }

    private static void favourite(String title, int newsId, String time) {
        ContentValues v = new ContentValues();
        v.put("COLLECT_TITLE", title);
        v.put("COLLECT_NEWSID", newsId);
        v.put("COLLECT_TIME", time);
        v.put("COLLECT_ATTID", 0);
        v.put("columnId", "1");
        v.put("COLLECT_DATATYPE", "0");
        // Inserts through the app's ContentResolver, so the provider registered by the test
        // receives the row.
        RuntimeEnvironment.getApplication().getContentResolver().insert(CollectProvider.contentUri, v);
    }

    /**
     * Measures and lays out the list at 480×800 by hand so its child rows exist for `shownText`
     * and clicks; it must be called again after data changes.
     */
    private static ListView laidOut(MyMemberCenterActivity a) {
        ListView list = a.findViewById(R.id.lv_my_collect);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void aFavouriteDeletedByALongPressLeavesTheOtherToOpen() {
        // Registers the provider under its authority before any insert, otherwise the inserts have
        // no provider to reach.
        Robolectric.setupContentProvider(CollectProvider.class, "com.galvovex.zhangshanglh.provider.collectprovider");
        favourite("早间新闻", 1101, "2026-11-01 08:00:00");
        favourite("晚间新闻", 1102, "2026-11-02 20:00:00");
        signIn(1);
        MyMemberCenterActivity a = open(MyMemberCenterActivity.class, intent(MyMemberCenterActivity.class).putExtra("mctype", 4));
        ListView list = laidOut(a);
        // The evening item, with the later time, is listed above the morning one.
        assertEquals("newest first", "晚间新闻 | 早间新闻", shownText(list));
        assertEquals("the screen's own intent as launched", null, a.getIntent().getData());

        // A long press on the first row, which is the newest item, 1102.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // Picks the dialog's first choice, the delete action.
        pick(0);
        assertEquals(a.getString(R.string.setting_collect_remove), toast());
        Cursor c = a.getContentResolver().query(CollectProvider.contentUri, CollectColumns.projection, null, null, null);
        // Only one favourite remains in the provider.
        assertEquals(1, c.getCount());
        c.close();
        list = laidOut(a);
        assertEquals("早间新闻", shownText(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The remaining row opens the detail screen with `news_id` 1101, the older favourite.
        assertEquals("the one left, not the one deleted", 1101, opened.getIntExtra("news_id", 0));
    }
}
