package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publishing a discussion to a topic (TopicPublishActivityK, insertDiscuss); an empty one is refused. */
public class TopicPublishActivityKTest extends AppTestBase {

    @Before
    public void onWifi() {
        Screens.onWifi();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void anEmptyDiscussionIsRefusedAndAWrittenOneIsPublished() {
        Screens.signIn(server, 1);
        int before = server.store.list("discussions").size();
        TopicPublishActivityK activity = Screens.open(server, TopicPublishActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "2"));

        activity.findViewById(R.id.img_right_galley).performClick();
        assertEquals("请输入讨论内容", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 800);
        assertEquals("nothing sent", before, server.store.list("discussions").size());

        ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("绿道边上新种了一排银杏");
        activity.findViewById(R.id.img_right_galley).performClick();
        assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 15000));
        List<Map<String, Object>> all = server.store.list("discussions");
        Map<String, Object> mine = all.get(0);
        assertEquals("绿道边上新种了一排银杏", mine.get("content"));
        assertEquals(1L, ((Number) mine.get("uid")).longValue());
        assertEquals(2L, ((Number) mine.get("topicID")).longValue());
        assertTrue(waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing(), 5000));
    }
}
