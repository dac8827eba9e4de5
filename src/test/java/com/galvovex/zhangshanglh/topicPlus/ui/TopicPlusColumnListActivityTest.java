/*
 * Drives the topic list screen against the stub server with user 1 signed in. It waits for three
 * seeded topics, then follows and unfollows one of them. Each step is checked twice: on the
 * server's topicfollows rows and on the row's button text and follower count. Last, a tap on
 * another row must start the topic detail screen with that topic's ID. open builds the launch
 * intent, follows scans the stored follow rows, and button finds a topic's follow button again on
 * each call.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic list (TopicPlusColumnListActivity with TopicPlusColumnListFragment, getTopicList): follow and unfollow (topicFollow). */
public class TopicPlusColumnListActivityTest extends AppTestBase {

    /**
     * Runs after every test, so activities left open by one test cannot answer the lookups of the
     * next.
     */
    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerFollowsAndUnfollowsATopicAndOpensOne() {
        // User 1 must be signed in, because follows(1, ...) looks for a follow row with that uid.
        Screens.signIn(server, 1);
        TopicPlusColumnListActivity activity = open();
        // The list loads asynchronously, so all three titles are polled for up to 15 seconds
        // before any row is touched.
        assertTrue("the topics", waitFor(() -> Screens.shows(activity, "我为老街改造出点子") && Screens.shows(activity, "晒晒你家门口的绿道")
                && Screens.shows(activity, "冬季供暖体验反馈"), 15000));
        // Before any follow the count reads 18; a follow should raise it to 19 and an unfollow
        // bring it back to 18.
        assertTrue(Screens.shows(activity, "18关注"));

        TextView follow = button(activity, "晒晒你家门口的绿道");
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The server store is polled first, so the request reaching the server is checked apart
        // from the button's redraw.
        assertTrue("followed on the server", waitFor(() -> follows(1, 2), 15000));
        // The button is looked up again inside the lambda because rows may be rebound after the
        // follow, and the earlier TextView may no longer belong to this topic.
        assertTrue(waitFor(() -> "已关注".contentEquals(button(activity, "晒晒你家门口的绿道").getText()) && Screens.shows(activity, "19关注"), 5000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The same button, now reading 已关注, is clicked to undo the follow.
        button(activity, "晒晒你家门口的绿道").performClick();
        assertTrue("unfollowed on the server", waitFor(() -> !follows(1, 2), 15000));
        assertTrue(waitFor(() -> "关注".contentEquals(button(activity, "晒晒你家门口的绿道").getText()) && Screens.shows(activity, "18关注"), 5000));

        // rowOf goes from the title up to its row, so the click reaches the row's own handler and
        // not the follow button.
        Screens.rowOf(Screens.find(activity, "冬季供暖体验反馈")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("news_id", 0));
    }

    /**
     * Column 30 with style "话题+" is passed as a serializable extra, and isAddTopImage is set to
     * false.
     */
    private static TopicPlusColumnListActivity open() {
        NewColumn column = new NewColumn();
        column.columnID = 30;
        column.columnName = "话题";
        column.columnStyle = "话题+";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPlusColumnListActivity.class).putExtra("column", column)
                .putExtra("isAddTopImage", false);
        return Screens.open(server, TopicPlusColumnListActivity.class, intent);
    }

    /**
     * String.valueOf on both sides matches the uid whether the store holds it as a number or a
     * string, while topicID must be a Number or the cast throws.
     */
    private static boolean follows(int uid, int topicID) {
        for (Map<String, Object> f : server.store.list("topicfollows")) {
            if (String.valueOf(uid).equals(String.valueOf(f.get("uid"))) && topicID == ((Number) f.get("topicID")).intValue()) return true;
        }
        return false;
    }


    /**
     * The activity is laid out first so that freshly bound rows can be found, and the assertion
     * message names the topic that is missing.
     */
    private static TextView button(TopicPlusColumnListActivity activity, String topic) {
        Screens.layout(activity);
        View title = Screens.find(activity, topic);
        assertNotNull(topic, title);
        return (TextView) Screens.near(title, R.id.topic_item_btn_gz);
    }
}
