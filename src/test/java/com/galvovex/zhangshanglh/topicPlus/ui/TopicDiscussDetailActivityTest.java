package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One discussion (TopicDiscussDetailActivity: getTopicDiscussContent, its comments): praise through discussPraise, once. */
public class TopicDiscussDetailActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerReadsADiscussionWithItsCommentsAndPraisesItOnce() {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("rootID", 2);
        comment.put("sourceType", "3");
        comment.put("content", "同感，早上空气好");
        comment.put("userID", "1");
        comment.put("userName", "张明");
        comment.put("faceUrl", "");
        comment.put("countPraise", 3); // praised, so among the hot comments
        comment.put("parentID", 0);
        comment.put("createTime", "2026-12-13 07:30:00");
        server.store.add("comments", "commentID", comment);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussDetailActivity.class).putExtra("discussID", 2)
                .putExtra("topicID", "2").putExtra("topicTitle", "晒晒你家门口的绿道").putExtra("newsTitle", "晒晒你家门口的绿道")
                .putExtra("columnFullName", "话题");
        TopicDiscussDetailActivity activity = Screens.open(server, TopicDiscussDetailActivity.class, intent);
        assertTrue("the discussion, its author and its comment", waitFor(() -> Screens.shows(activity, "滨河那段早上跑步很舒服。")
                && Screens.shows(activity, "李娜") && Screens.shows(activity, "同感，早上空气好"), 15000));

        View content = Screens.find(activity, "滨河那段早上跑步很舒服。");
        View great = Screens.near(content, R.id.ll_topic_discuss_great);
        TextView count = (TextView) Screens.near(content, R.id.tv_topic_discuss_great_count);
        assertEquals("3", count.getText().toString());
        great.performClick();
        assertTrue("counted by the server", waitFor(() -> praiseCount(2) == 4, 15000));
        assertTrue(waitFor(() -> "4".contentEquals(count.getText()), 5000));

        great.performClick();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 1000);
        assertEquals("a second praise is refused", 4, praiseCount(2));
    }

    private static long praiseCount(int discussID) {
        return ((Number) server.store.find("discussions", "discussID", discussID).get("praiseCount")).longValue();
    }

}
