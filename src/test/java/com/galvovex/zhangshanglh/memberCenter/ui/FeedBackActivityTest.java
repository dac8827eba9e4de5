/*
 * Signs in, opens the feedback screen from the settings, and taps send with an empty text, which
 * must only give the input toast. It then types a text, checks the character counter, and sends
 * it. The screen must close with the success toast, and the server must have stored the text
 * together with the post_sid value.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.content.Intent;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FeedBackActivity, opened from the settings: an empty text is refused, a text is posted (feedBack) and kept by the server. */
public class FeedBackActivityTest extends AccountTestBase {

    @Test
    public void anEmptyTextIsRefusedAndATextIsSent() {
        // The feedback is sent as sample user 1.
        signIn(1);
        SettingActivity settings = open(SettingActivity.class, intent(SettingActivity.class));
        tap(settings, R.id.btn_setting_feedback);
        Intent toFeedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), toFeedback.getComponent().getClassName());

        FeedBackActivity a = open(FeedBackActivity.class, toFeedback);
        assertEquals("意见反馈", shownText(a.findViewById(R.id.tv_title)));
        tap(a, R.id.btn_feedback_commit);
        assertEquals(a.getString(R.string.input_replay_content), toast());

        type(a, R.id.edt_feedback_content, "字体再大一点就好了");
        // The counter shows 9, the number of characters in the text typed.
        assertEquals("9", shownText(a.findViewById(R.id.tv_feedback_wordnum)));
        assertFalse(a.isFinishing());
        tap(a, R.id.btn_feedback_commit);
        assertTrue(waitFor(a::isFinishing, 8000));
        assertEquals(a.getString(R.string.ask_feedback_submint_success), toast());
        // This is the only feedback sent in the test, so it is the first one in the store.
        Map<String, Object> sent = server.store.list("feedbacks").get(0);
        assertEquals("字体再大一点就好了", sent.get("content"));
        assertEquals(a.getString(R.string.post_sid), sent.get("sid"));
    }
}
