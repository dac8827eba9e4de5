/*
 * Opens an ask bar's detail screen with the extras the list passes and checks several cases. The
 * answered questions are listed, an empty question is rejected, and a typed one is stored for
 * review with the bar followed for the asker. A question the server refuses keeps its sheet and
 * text, and an ended bar hides the input. Tapping an answered question must open its page with the
 * question id and bar title. Bars and questions come from AskBars, except bar 1, which the server
 * already has.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AskBarPlusDetailActivity: an ask bar with its answered questions; asking one (addAskBarPlusQuestion) follows the bar; an ended bar takes none. */
public class AskBarPlusDetailActivityTest extends AccountTestBase {

    /**
     * The bar's id goes in as news_id, with isAskPlus 1, article type "101" and an empty
     * askbar_time.
     */
    private AskBarPlusDetailActivity openBar(int aid, String title) {
        return open(AskBarPlusDetailActivity.class, intent(AskBarPlusDetailActivity.class).putExtra("news_id", aid).putExtra("news_title", title)
                .putExtra("isAskPlus", 1).putExtra("article_type", "101").putExtra("askbar_time", ""));
    }

    @Test
    public void theAnsweredQuestionsShowAndAQuestionAskedIsKeptAndTheBarFollowed() {
        int aid = AskBars.openAskBar(server, "公交线路调整，调度中心答网友问");
        AskBars.answered(server, aid, 1, "夜班车还开吗？", "夜班车照常运营。", 3);
        // User 2 is not the asker of the answered question (user 1), so the question later asked
        // is clearly theirs.
        signIn(2);
        AskBarPlusDetailActivity a = openBar(aid, "公交线路调整，调度中心答网友问");
        RecyclerView questions = a.findViewById(R.id.lv_askbar_plus_question_list);
        // Waits for both the title and the question list, since RecyclerView rows exist only once
        // it has been laid out.
        assertTrue(waitFor(() -> shownText(a.findViewById(R.id.tv_askbar_plus_title)).equals("公交线路调整，调度中心答网友问")
                && laidOut(a, questions).contains("夜班车还开吗？"), 8000));
        String shown = shownText(questions);
        assertTrue(shown, shown.contains("王站长") && shown.contains("夜班车还开吗？") && shown.contains("夜班车照常运营。"));

        tap(a, R.id.edt_askbar_plus_input_ask);
        // Tapping the input box opens a sheet dialog; the latest dialog is taken as that sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.comment_btn_right));
        // Submitting with an empty text must show comment_not_null before any request is made.
        assertEquals(a.getString(R.string.comment_not_null), toast());
        ((TextView) sheet.findViewById(R.id.edit_askbar_question_content)).setText("周末加开班次吗？");
        tap(sheet.findViewById(R.id.comment_btn_right));
        assertTrue(waitFor(() -> "您的提问已经提交，请等待审核".equals(toast()), 8000));
        Map<String, Object> asked = server.store.find("askquestions", "content", "周末加开班次吗？");
        assertEquals("2", String.valueOf(asked.get("uid")));
        // A new question is stored with askStatus 0, unlike the fixture's answered questions,
        // which have 1.
        assertEquals("0", String.valueOf(asked.get("askStatus")));
        // Asking also creates a follow record for user 2 on this bar, in the same "uid-aid" key
        // form.
        assertTrue("followed on asking", waitFor(() -> server.store.find("askfollows", "key", "2-" + aid) != null, 8000));
    }

    /** The bar ends while the question is typed: the server refuses it, the sheet stays with the text and says so. */
    @Test
    public void aQuestionTheServerRefusesStaysInTheSheet() {
        int aid = AskBars.openAskBar(server, "公交线路调整，调度中心答网友问");
        signIn(2);
        AskBarPlusDetailActivity a = openBar(aid, "公交线路调整，调度中心答网友问");
        assertTrue(waitFor(() -> shownText(a.findViewById(R.id.tv_askbar_plus_title)).equals("公交线路调整，调度中心答网友问"), 8000));
        tap(a, R.id.edt_askbar_plus_input_ask);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.edit_askbar_question_content)).setText("末班车能延后吗？");
        // Moving the bar's end time into the past on the server after the sheet is open means the
        // screen still offers input, but the server refuses the question.
        server.store.find("askbars", "aid", aid).put("endTime", "2020-06-30 18:00:00");
        tap(sheet.findViewById(R.id.comment_btn_right));
        assertTrue(waitFor(() -> "问题提交失败".equals(toast()), 8000));
        // On refusal the sheet stays open with the typed text, and no question is stored.
        assertTrue(sheet.isShowing());
        assertEquals("末班车能延后吗？", shownText(sheet.findViewById(R.id.edit_askbar_question_content)));
        assertNull(server.store.find("askquestions", "content", "末班车能延后吗？"));
    }

    @Test
    public void anEndedBarTakesNoQuestion() {
        signIn(1);
        // Bar 1 is the server's existing, already ended bar, so the screen shows the ended notice.
        AskBarPlusDetailActivity a = openBar(1, "地铁新线开通，运营方在线答疑");
        assertTrue(waitFor(() -> shownText(a.getWindow().getDecorView()).contains(a.getString(R.string.askbar_question_end)), 8000));
        assertEquals(View.GONE, a.findViewById(R.id.edt_askbar_plus_input_ask).getVisibility());
    }

    @Test
    public void anAnsweredQuestionOpensItsPage() {
        int aid = AskBars.openAskBar(server, "公交线路调整，调度中心答网友问");
        int qid = AskBars.answered(server, aid, 1, "夜班车还开吗？", "夜班车照常运营。", 3);
        AskBarPlusDetailActivity a = openBar(aid, "公交线路调整，调度中心答网友问");
        RecyclerView questions = a.findViewById(R.id.lv_askbar_plus_question_list);
        assertTrue(waitFor(() -> laidOut(a, questions).contains("夜班车还开吗？"), 8000));
        View row = null;
        // Scans only the attached children of the RecyclerView and keeps the last one whose text
        // contains the question.
        for (int i = 0; i < questions.getChildCount(); i++) {
            if (shownText(questions.getChildAt(i)).contains("夜班车还开吗？")) row = questions.getChildAt(i);
        }
        assertNotNull(row);
        tap(row);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The question id is passed as a String extra, so the int qid is compared through
        // String.valueOf.
        assertEquals(String.valueOf(qid), next.getStringExtra("askbar_question_qid"));
        assertEquals("公交线路调整，调度中心答网友问", next.getStringExtra("askbar_title"));
    }
}
