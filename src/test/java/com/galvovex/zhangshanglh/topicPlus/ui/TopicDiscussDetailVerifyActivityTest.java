/*
 * Checks the review-status screen opened from the reader's own discussion list. A rejected
 * discussion shows its reason and submit time, opens its picture in the viewer, and leads to the
 * change screen with its bean. A discussion still in review hides both the reason and the change
 * button. `verify` clicks a row, takes the intent the list started, opens that activity, and
 * confirms it shows the same text.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review state of my discussions (TopicDiscussDetailVerifyActivity, opened from my discussions in MyTopicPlusActivity):
 * a rejected one says why and leads to the change screen, its picture to the viewer; one in review can't be changed.
 */
public class TopicDiscussDetailVerifyActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aRejectedDiscussionSaysWhyAndCanBeChangedAPendingOneCannot() {
        String pic = server.address() + "/img/lamp.jpg";
        // The rejected discussion has status 2 and a reason, is on topic 3, and carries one
        // picture; its id is kept to compare with the bean handed on.
        long rejected = ((Number) Screens.discussion(server, 1, 3, "老街口晚上太暗了。", 2, "请写明具体路段", pic).get("discussID")).longValue();
        // The second discussion has status 0 and no reason, which is the pending case.
        Screens.discussion(server, 1, 1, "暖气片不够热。", 0, "");
        Screens.signIn(server, 1);
        MyTopicPlusActivity mine = Screens.open(server, MyTopicPlusActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class)
                .putExtra("columnName", "话题").putExtra("myTopicTitle", "我的话题"));
        assertTrue(waitFor(() -> Screens.shows(mine, "老街口晚上太暗了。") && Screens.shows(mine, "暖气片不够热。"), 15000));

        // Status 0 hides both the reason line and the change button.
        TopicDiscussDetailVerifyActivity pending = verify(mine, "暖气片不够热。");
        assertEquals(View.GONE, pending.findViewById(R.id.topic_discuss_detail_change_tv).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.topic_discuss_detail_reason_tv).getVisibility());

        TopicDiscussDetailVerifyActivity activity = verify(mine, "老街口晚上太暗了。");
        // The reason is shown after a fixed prefix, exactly as it was seeded.
        assertEquals("未通过原因：请写明具体路段", text(activity, R.id.topic_discuss_detail_reason_tv));
        assertEquals("提交时间：2026-12-13 09:00:00", text(activity, R.id.topic_discuss_detail_time_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topic_discuss_detail_url_iv).getVisibility());

        activity.findViewById(R.id.topic_discuss_detail_url_iv).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDiscussImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives a one-item list holding the seeded picture URL.
        assertEquals(Collections.singletonList(pic), viewer.getStringArrayListExtra("topic_discuss_images_list"));

        TextView change = activity.findViewById(R.id.topic_discuss_detail_change_tv);
        assertEquals(View.VISIBLE, change.getVisibility());
        Screens.tap(change); // after ButterKnife's guard against a double tap
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDiscussDetailChangeActivity.class.getName(), next.getComponent().getClassName());
        // The change screen gets the whole discussion bean; its id must be the rejected one, not
        // the pending one.
        assertEquals(rejected, ((TopicDetailDiscussListResponse.ListEntity) next.getSerializableExtra("discussBean")).getDiscussID());
    }

    /** Taps my discussion's row and opens the screen that the row starts. */
    private static TopicDiscussDetailVerifyActivity verify(MyTopicPlusActivity mine, String content) {
        Screens.rowOf(Screens.find(mine, content)).performClick();
        // Robolectric does not start the activity itself, so the intent the row sent is taken here
        // and opened by hand.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(TopicDiscussDetailVerifyActivity.class.getName(), intent.getComponent().getClassName());
        TopicDiscussDetailVerifyActivity activity = Screens.open(server, TopicDiscussDetailVerifyActivity.class, intent);
        assertEquals(content, text(activity, R.id.topic_discuss_detail_content_tv));
        return activity;
    }

    private static String text(TopicDiscussDetailVerifyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
