package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing my rejected discussion (TopicDiscussDetailChangeActivity, modifyDiscuss): the changed text goes back to review with
 * its picture kept; emptied text is refused when there is no picture.
 */
public class TopicDiscussDetailChangeActivityTest extends AppTestBase {

    @Before
    public void onWifi() {
        // Set before each test so that sending a picture does not first ask the reader to confirm.
        Screens.onWifi();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theChangedTextGoesBackToReviewWithItsPicture() {
        // The picture lives on the test server, so the change must send back its address without
        // uploading it again.
        String pic = server.address() + "/img/lamp.jpg";
        Map<String, Object> mine = Screens.discussion(server, 1, 3, "老街口晚上太暗了。", 2, "请写明具体路段", pic);
        Screens.signIn(server, 1);
        TopicDiscussDetailChangeActivity activity = open(mine);
        EditText content = activity.findViewById(R.id.detail_content_tv);
        // The edit field starts with the stored text of the discussion.
        assertEquals("老街口晚上太暗了。", content.getText().toString());

        content.setText("老街口东段到石桥一段晚上太暗了。");
        activity.findViewById(R.id.detail_sure_tv).performClick();
        assertTrue("stored by the server", waitFor(() -> "老街口东段到石桥一段晚上太暗了。".equals(stored(mine).get("content")), 15000));
        // Resubmitting moves the discussion from the seeded status 2 to status 0, and the reason
        // is cleared to an empty string.
        assertEquals("in review again (the topic is audited)", 0L, ((Number) stored(mine).get("discussStatus")).longValue());
        assertEquals("", stored(mine).get("reason"));
        assertEquals("the picture kept", pic, pics(mine).get(0).get("url"));
        assertEquals(1, pics(mine).size());

        // Both the toast and the finishing state are polled, since the success handling runs after
        // the server answers.
        assertTrue(waitFor(() -> "您的话题修改内容已经提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing(), 5000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTopicPlusActivity.class.getName(), next.getComponent().getClassName());
        // Masking the flags checks only the clear-top bit, so any other flags on the intent do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void thePicturesGoBackInTheOrderShown() {
        // Three pictures already under the upload root, listed in a set order that the stored list
        // must match.
        String root = "https://news-tipoff.oss.example/tipoff/";
        Map<String, Object> mine = Screens.discussion(server, 1, 3, "桥头的路灯不亮。", 2, "请按顺序配图",
                root + "bridge.jpg", root + "lamp.jpg", root + "road.jpg");
        Screens.signIn(server, 1);
        TopicDiscussDetailChangeActivity activity = open(mine);
        ((EditText) activity.findViewById(R.id.detail_content_tv)).setText("桥头的路灯不亮，路面也坏了。");
        activity.findViewById(R.id.detail_sure_tv).performClick();
        assertTrue("stored by the server", waitFor(() -> "桥头的路灯不亮，路面也坏了。".equals(stored(mine).get("content")), 15000));
        List<Object> urls = new ArrayList<>();
        for (Map<String, Object> pic : pics(mine)) urls.add(pic.get("url"));
        assertEquals(Arrays.asList(root + "bridge.jpg", root + "lamp.jpg", root + "road.jpg"), urls);
    }

    @Test
    public void emptiedTextWithoutAPictureIsRefused() {
        Map<String, Object> mine = Screens.discussion(server, 1, 3, "路灯不亮。", 2, "内容过短");
        Screens.signIn(server, 1);
        TopicDiscussDetailChangeActivity activity = open(mine);
        ((EditText) activity.findViewById(R.id.detail_content_tv)).setText("  ");
        activity.findViewById(R.id.detail_sure_tv).performClick();
        // Checked at once, so the refusal happens before any request is made.
        assertEquals("请输入讨论内容", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 800);
        assertEquals("nothing changed", "路灯不亮。", stored(mine).get("content"));
        // After a pause, both the text and the status 2 on the server are unchanged, and the
        // screen is still open.
        assertEquals(2L, ((Number) stored(mine).get("discussStatus")).longValue());
        assertFalse(activity.isFinishing());
    }

    private static TopicDiscussDetailChangeActivity open(Map<String, Object> discussion) {
        Gson gson = new Gson();
        // Converts the seeded map to the screen's bean type through JSON, so the fields match the
        // server's field names.
        TopicDetailDiscussListResponse.ListEntity bean = gson.fromJson(gson.toJson(discussion), TopicDetailDiscussListResponse.ListEntity.class);
        return Screens.open(server, TopicDiscussDetailChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDiscussDetailChangeActivity.class).putExtra("discussBean", bean));
    }

    private static Map<String, Object> stored(Map<String, Object> discussion) {
        return server.store.find("discussions", "discussID", discussion.get("discussID"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> pics(Map<String, Object> discussion) {
        // The pictures sit under "attUrls" as a list of maps, each with a "url" entry.
        return (List<Map<String, Object>>) ((Map<String, Object>) stored(discussion).get("attUrls")).get("pics");
    }
}
