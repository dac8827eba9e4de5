/*
 * Reaches the question page the way a reader does: from their own comment in the member centre's
 * comment list. It then checks the question, answer and praise count from the server. The first
 * praise must raise the count on both the server and the screen, while a second tap only shows a
 * toast and leaves the server's count unchanged.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.content.Intent;
import android.widget.ListView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.memberCenter.ui.MyMemberCenterActivity;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AskBarPlusQuestionDetailActivity, opened from my comment on a question: the question with its answer and praise count
 * (getAskBarPlusQuestionDetail), praised once (submitAskPlusQuestionEvent).
 */
public class AskBarPlusQuestionDetailActivityTest extends AccountTestBase {

    @Test
    public void theQuestionAndAnswerShowAndAPraiseCountsOnce() {
        int aid = AskBars.openAskBar(server, "公交线路调整，调度中心答网友问");
        int qid = AskBars.answered(server, aid, 1, "夜班车还开吗？", "夜班车照常运营。", 3);
        // A comment by user 2 whose rootID is the question's qid, with articleType 101 and
        // sourceType 4, so that its item links to this question.
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userID", 2);
        c.put("userName", "李娜");
        c.put("content", "谢谢解答");
        c.put("topic", "公交线路调整，调度中心答网友问");
        c.put("rootID", qid);
        c.put("articleType", 101);
        c.put("sourceType", 4);
        c.put("createTime", "2026-12-03 10:00:00");
        server.store.add("comments", "id", c);
        signIn(2);
        // Opened with mctype 1; the comment list read below is lv_member_center_mycomment.
        MyMemberCenterActivity mine = open(MyMemberCenterActivity.class, intent(MyMemberCenterActivity.class).putExtra("mctype", 1));
        assertTrue(waitFor(() -> shownText(mine.getWindow().getDecorView()).contains("谢谢解答"), 8000));
        ListView comments = mine.findViewById(R.id.lv_member_center_mycomment);
        // Clicks the first data position, just after any header views, which holds the only
        // comment seeded.
        comments.performItemClick(null, comments.getHeaderViewsCount(), 0);
        Intent toQuestion = shadowOf(mine).getNextStartedActivity();
        assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), toQuestion.getComponent().getClassName());

        AskBarPlusQuestionDetailActivity a = open(AskBarPlusQuestionDetailActivity.class, toQuestion);
        assertTrue(waitFor(() -> shownText(a.getWindow().getDecorView()).contains("夜班车照常运营。"), 8000));
        String shown = shownText(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张明") && shown.contains("夜班车还开吗？") && shown.contains("王站长"));
        // The count shown is the praise value the fixture stored on the server, 3.
        assertEquals("the server's count", "3", shownText(a.findViewById(R.id.tv_askbar_plus_answer_great_count)));

        tap(a, R.id.ll_askbar_plus_answer_great);
        // One praise raises the stored count from 3 to 4; the screen must then show 4 as well.
        assertTrue(waitFor(() -> "4".equals(String.valueOf(server.store.find("askquestions", "qid", qid).get("praiseCount"))), 8000));
        assertTrue(waitFor(() -> "4".equals(shownText(a.findViewById(R.id.tv_askbar_plus_answer_great_count))), 3000));

        tap(a, R.id.ll_askbar_plus_answer_great);
        // A second tap on praise shows comment_dianzan_des at once.
        assertEquals(a.getString(R.string.comment_dianzan_des), toast());
        // Waits 300 ms so that a praise request, if one were sent, would have reached the server
        // before the count is checked.
        waitFor(() -> false, 300);
        assertEquals("praised once", "4", String.valueOf(server.store.find("askquestions", "qid", qid).get("praiseCount")));
    }
}
