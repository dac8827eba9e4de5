/*
 * Each test opens CommentActivity through open(), which sets the intent extras the screen reads
 * and runs the activity through setup and visible. Comments are seeded straight into the stub
 * server's store. rows() renders every adapter row between the headers and footers and reduces it
 * to its shown text, so the checks test what a reader would see. Posting goes through the comment
 * sheet dialog and submit(). Praising taps a row's praise target and then checks the server
 * counter, the row's views and the local NewsCommentDao2 record.
 */
package com.galvovex.zhangshanglh.comment.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.provider.NewsCommentDao2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments of an article: hot and latest, paging, posting (submitComment) and praising a comment (event, NewsCommentDao2). */
public class CommentActivityTest extends ArtTestBase {

    @Test
    public void hotCommentsComeFirstThenTheLatestPagedToTheEnd() {
        // 25 comments are seeded, so the latest list is 25 long and needs two pages.
        seedComments(1004, 25);
        CommentActivity activity = open(1004, false);
        CommentListFragment list = activity.commentListFragment;
        // the two praised comments are the hot ones, then the newest 20 of the latest
        assertTrue("first page", waitFor(() -> rows(list.lvCommentList).size() == 22, 10000));
        List<String> rows = rows(list.lvCommentList);
        assertTrue(rows.get(0), rows.get(0).contains("评论7"));
        assertTrue(rows.get(1), rows.get(1).contains("评论3"));
        // The first latest row is the newest seeded comment, number 25.
        assertTrue(rows.get(2), rows.get(2).contains("评论25"));

        list.onGetBottom();
        // 27 rows are the 22 already shown plus the 5 that remain of the 25 (25 − 20).
        assertTrue("second page", waitFor(() -> rows(list.lvCommentList).size() == 27, 10000));
        // The trailing space makes this match comment 1 only, not comments 10 to 19.
        assertTrue(rows(list.lvCommentList).get(26).contains("评论1 "));
        list.onGetBottom();
        // A pause so that a third page, if one were wrongly fetched, would have time to appear.
        waitFor(() -> false, 500);
        assertEquals("no page after the last", 27, rows(list.lvCommentList).size());
    }

    @Test
    public void aPostedCommentIsStoredAndShownAtTheTop() {
        logIn(1);
        CommentActivity activity = open(1003, false);
        CommentListFragment list = activity.commentListFragment;
        // The no-data view showing means the first load finished with no comments.
        assertTrue("empty list shown", waitFor(() -> list.tvNoData.getVisibility() == View.VISIBLE, 10000));

        tap(activity.findViewById(R.id.img_btn_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("  供暖很及时  ");
        submit(sheet);
        assertTrue("stored", waitFor(() -> server.store.find("comments", "content", "供暖很及时") != null, 10000));
        Map<String, Object> stored = server.store.find("comments", "content", "供暖很及时");
        // rootID carries the article id from the newsid extra. The ".0" is stripped in case the
        // number is stored as floating-point.
        assertEquals("1003", String.valueOf(stored.get("rootID")).replace(".0", ""));
        assertEquals("张明", stored.get("userName"));
        assertEquals("1", String.valueOf(stored.get("userID")).replace(".0", ""));
        // pulled down, the list shows it
        list.onRefresh();
        assertTrue("reloaded", waitFor(() -> rows(list.lvCommentList).size() == 1
                && rows(list.lvCommentList).get(0).contains("供暖很及时"), 10000));
    }

    @Test
    public void blankCommentsAndGuestsAreTurnedAway() {
        CommentActivity guest = open(1002, false);
        tap(guest.findViewById(R.id.img_btn_comment));
        // A guest's tap starts the login screen and shows the please-login toast instead of
        // opening the sheet.
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(guest.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());

        logIn(1);
        // With isInput true, the sheet opens as soon as the screen starts, with no tap.
        CommentActivity activity = open(1002, true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("isInput opens the sheet", sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("   ");
        submit(sheet);
        assertEquals(activity.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());
        StringBuilder tooLong = new StringBuilder();
        // 141 characters is one more than the length the comment_not_total140 message names.
        for (int i = 0; i < 141; i++) tooLong.append('长');
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(tooLong);
        submit(sheet);
        // A pause before reading the toast, so that any reply to the second submission has time to
        // arrive.
        waitFor(() -> false, 500);
        assertEquals(activity.getString(R.string.comment_not_total140), ShadowToast.getTextOfLatestToast());
        // Neither the blank nor the over-long comment reached the store.
        assertTrue("nothing stored", com.galvovex.stubserver.Store.where(server.store.list("comments"), "rootID", "1002").isEmpty());
    }

    @Test
    public void aCommentIsPraisedOnceAndRemembered() {
        seedComments(1001, 1);
        CommentActivity activity = open(1001, false);
        CommentListFragment list = activity.commentListFragment;
        assertTrue(waitFor(() -> rows(list.lvCommentList).size() == 1, 10000));
        ListAdapter adapter = list.lvCommentList.getAdapter();
        // The first comment row's position equals the number of header views.
        int row = list.lvCommentList.getHeaderViewsCount();
        NewsComment.ListEntity comment = (NewsComment.ListEntity) adapter.getItem(row);
        // With a null convertView the adapter builds a fresh row; that row is the one tapped and
        // watched.
        View view = adapter.getView(row, null, list.lvCommentList);
        tap(view.findViewById(R.id.comment_prise_ll));
        assertTrue("praised", waitFor(() -> view.findViewById(R.id.newcomment_great_cancle_image).getVisibility() == View.VISIBLE, 10000));
        assertEquals("1", ((android.widget.TextView) view.findViewById(R.id.newcomment_great_count)).getText().toString());
        NewsCommentDao2 praised = new NewsCommentDao2(activity);
        assertNotNull(praised.findById(comment.getCommentID()));
        assertEquals(1, praised.findById(comment.getCommentID()).getCountPraise());

        tap(view.findViewById(R.id.comment_prise_ll));
        // A second tap only shows the already-praised toast. The short pause then lets any stray
        // request land before the counter is checked.
        assertEquals(activity.getString(R.string.comment_dianzan_des), ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 300);
        assertEquals(1L, server.store.counters("comment-" + comment.getCommentID()).get("countPraise"));
        // A freshly built row must still show the praised state, so that state is kept outside the
        // view.
        View again = adapter.getView(row, null, list.lvCommentList);
        assertEquals("kept after a rebind", View.VISIBLE, again.findViewById(R.id.newcomment_great_cancle_image).getVisibility());
        // An id that was never praised has no local record.
        assertNull(new NewsCommentDao2(activity).findById(comment.getCommentID() + 1000));
    }

    private CommentActivity open(int article, boolean isInput) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("newsid", article);
        intent.putExtra("sourceType", 0);
        intent.putExtra("articleType", 0);
        intent.putExtra("topic", "冬季供暖全面开启");
        intent.putExtra("isInput", isInput);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().visible().get();
    }

    /** The comments 评论1 (oldest) .. 评论n (newest); 评论3 and 评论7 are praised (7 the most). */
    private static void seedComments(int article, int n) {
        for (int i = 1; i <= n; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("rootID", article);
            c.put("sourceType", "0");
            // The trailing space ends each number, so "评论1 " in a search cannot also match 评论10 to
            // 评论19.
            c.put("content", "评论" + i + " ");
            c.put("userID", 2);
            c.put("userName", "李娜");
            c.put("faceUrl", "");
            // The minute equals i, so a higher number always means a newer comment; comment 25 is
            // the newest.
            c.put("createTime", String.format("2026-12-11 09:%02d:00", i));
            c.put("parentID", 0);
            // Comment 7 gets 5 praises and comment 3 gets 2, which puts 7 above 3 among the hot
            // comments.
            c.put("countPraise", i == 7 ? 5 : i == 3 ? 2 : 0);
            server.store.add("comments", "commentID", c);
        }
    }

    private static void submit(Dialog sheet) {
        View right = sheet.findViewById(R.id.comment_btn_right);
        // The sheet has two submit buttons; whichever is visible in the current layout is tapped.
        tap((right.getVisibility() == View.VISIBLE ? right : sheet.findViewById(R.id.right_bottom_submit)));
    }

    /** The text of each comment row of the list (headers and footers left out). */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        if (a == null) return out;
        // The loop skips headers and footers. For example, with 1 header, 22 comments and 1 footer
        // the count is 24, and i runs from 1 to 22.
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            out.add(shownText(a.getView(i, null, list)));
        }
        return out;
    }
}
