/*
 * Checks the single-discussion screen against the stub server. It loads the discussion, its author
 * and its comments; a praise is counted once and a second is refused; a comment is stored on this
 * discussion under the signed-in reader; and sharing copies the topic's page link. Every test
 * opens the screen through `intent`, which passes the discussion id as an int and the topic id as
 * a string. Praise counts are read straight from the server store.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One discussion (TopicDiscussDetailActivity: getTopicDiscussContent, its comments): praise through discussPraise, once; a comment (submitComment); share. */
public class TopicDiscussDetailActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerReadsADiscussionWithItsCommentsAndPraisesItOnce() {
        // Seeds a comment on discussion 2 (`rootID`) from reader 1, so the screen has a comment to
        // list beside the discussion.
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

        // No reader is signed in here, so the praise below goes through without a login.
        TopicDiscussDetailActivity activity = Screens.open(server, TopicDiscussDetailActivity.class, intent(2, "2", "晒晒你家门口的绿道"));
        assertTrue("the discussion, its author and its comment", waitFor(() -> Screens.shows(activity, "滨河那段早上跑步很舒服。")
                && Screens.shows(activity, "李娜") && Screens.shows(activity, "同感，早上空气好"), 15000));

        View content = Screens.find(activity, "滨河那段早上跑步很舒服。");
        View great = Screens.near(content, R.id.ll_topic_discuss_great);
        TextView count = (TextView) Screens.near(content, R.id.tv_topic_discuss_great_count);
        // The count starts at 3 and has to read 4 once the server has taken the praise.
        assertEquals("3", count.getText().toString());
        great.performClick();
        assertTrue("counted by the server", waitFor(() -> praiseCount(2) == 4, 15000));
        assertTrue(waitFor(() -> "4".contentEquals(count.getText()), 5000));

        // The second click is refused on the device with a toast, and after a one-second pause the
        // server count is still 4.
        great.performClick();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 1000);
        assertEquals("a second praise is refused", 4, praiseCount(2));
    }

    @Test
    public void readerCommentsOnADiscussionAndSharesItsTopic() {
        Screens.signIn(server, 1);
        TopicDiscussDetailActivity activity = Screens.open(server, TopicDiscussDetailActivity.class, intent(3, "3", "我为老街改造出点子"));
        assertTrue(waitFor(() -> Screens.shows(activity, "街口缺一个自行车停放点。"), 15000));

        Screens.tap(activity.findViewById(R.id.edt_topic_discuss_input_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("赞同，停车点最好带雨棚");
        View send = sheet.findViewById(R.id.comment_btn_right);
        // Taps whichever send button the sheet shows: `comment_btn_right` when it is visible,
        // otherwise `right_bottom_submit`.
        Screens.tap(send.getVisibility() == View.VISIBLE ? send : sheet.findViewById(R.id.right_bottom_submit));
        assertTrue("stored by the server", waitFor(() -> server.store.find("comments", "content", "赞同，停车点最好带雨棚") != null, 15000));
        Map<String, Object> stored = server.store.find("comments", "content", "赞同，停车点最好带雨棚");
        // The stored ids may come back as floating numbers such as 3.0, so the ".0" is stripped
        // before comparing with "3".
        assertEquals("on this discussion", "3", String.valueOf(stored.get("rootID")).replace(".0", ""));
        assertEquals("1", String.valueOf(stored.get("userID")).replace(".0", ""));

        Screens.tap(activity.findViewById(R.id.img_btn_detail_share));
        // The shared text is the topic title, a newline, then the base URL with the topic column
        // path ending in topic id 3.
        assertEquals("the topic's page link", "我为老街改造出点子\n" + BaseUrlProvider.getInstance().getBaseUrl() + "/topicColumn/xky/3",
                Screens.copyLinkFromSharePanel());
    }

    private static Intent intent(int discussID, String topicID, String topic) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicDiscussDetailActivity.class).putExtra("discussID", discussID)
                .putExtra("topicID", topicID).putExtra("topicTitle", topic).putExtra("newsTitle", topic).putExtra("columnFullName", "话题");
    }

    private static long praiseCount(int discussID) {
        return ((Number) server.store.find("discussions", "discussID", discussID).get("praiseCount")).longValue();
    }

}
