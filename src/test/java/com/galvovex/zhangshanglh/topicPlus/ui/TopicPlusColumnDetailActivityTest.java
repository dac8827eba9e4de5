/*
 * Checks a topic column screen built from a column whose keyword JSON names topic 1. Only that
 * topic's discussions are listed, and a row opens the discussion with its id and the topic's title
 * from the server. Once the publish button shows, it starts the publish screen for topic 1. The
 * test signs in first, and the `@After` hook closes all screens.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.view.View;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic column (TopicPlusColumnDetailActivity with TopicPlusColumnDetailFragment): the discussions of the topic the column names, one opened, the way to publish. */
public class TopicPlusColumnDetailActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerSeesTheColumnsTopicAndItsDiscussionsAndGoesToPublish() {
        Screens.signIn(server, 1);
        NewColumn column = new NewColumn();
        column.columnID = 31;
        column.columnName = "供暖";
        column.columnStyle = "话题详情";
        // The keyword is a JSON string whose `topicDetailID` of "1" picks the topic, not
        // `columnID` 31.
        column.keyword = "{\"topicDetailID\":\"1\"}";
        TopicPlusColumnDetailActivity activity = Screens.open(server, TopicPlusColumnDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicPlusColumnDetailActivity.class).putExtra("column", column));
        assertTrue("the topic's discussion", waitFor(() -> Screens.shows(activity, "我家室温二十度，挺好。"), 15000));
        assertTrue("not another topic's", !Screens.shows(activity, "街口缺一个自行车停放点。"));

        Screens.rowOf(Screens.find(activity, "我家室温二十度，挺好。")).performClick();
        Intent discussion = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDiscussDetailActivity.class.getName(), discussion.getComponent().getClassName());
        assertEquals(1, discussion.getIntExtra("discussID", 0));
        // The title comes from topic 1 on the server, not from the column name "供暖".
        assertEquals("the topic the column names", "冬季供暖体验反馈", discussion.getStringExtra("topicTitle"));

        View take = activity.findViewById(R.id.tv_topic_detail_i_take);
        // The publish button shows only after loading, so the test waits for it rather than
        // clicking at once.
        assertTrue(waitFor(() -> take.getVisibility() == View.VISIBLE, 5000));
        take.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TopicPublishActivityK.class.getName(), next.getComponent().getClassName());
        // The publish screen gets the topic id as the string "1" under the lower-case key
        // `topicid`.
        assertEquals("1", next.getStringExtra("topicid"));
    }

}
