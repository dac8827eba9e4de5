/*
 * Robolectric tests that drive the column search screen against the test server and check what a
 * reader sees and what the server stores. The `open` helper starts the screen, `search` types a
 * name and taps the search icon, and `label` reads the follow label beside a shown column name.
 * Each test waits with `waitFor` for the screen or the server to catch up before asserting.
 * Screens opened by a test are closed after it.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Finding a subscription column by name (SearchSubActivityK, searchSubColumns), following it from the results and searching again. */
public class SearchSubActivityKTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerFindsAColumnByNameAndFollowsIt() {
        Screens.signIn(server, 1);
        // Opening the screen runs no search yet, so every result below comes from the `search`
        // calls that follow.
        SearchSubActivityK activity = open();
        search(activity, "交警");
        assertTrue("the column found", waitFor(() -> Screens.shows(activity, "交警支队"), 15000));
        // The other column must be absent, which shows the results are filtered by the typed name
        // and are not a full listing.
        assertNull("only what matches", Screens.find(activity, "市场监管局"));

        // The label beside the name starts with the unfollowed text, and tapping it is how the
        // reader follows the column.
        TextView state = (TextView) Screens.near(Screens.find(activity, "交警支队"), R.id.item_sub_rec_tv3);
        assertEquals("订阅", state.getText().toString());
        state.performClick();
        // Checks the server rather than the label, since the label could change before the request
        // has landed.
        assertTrue("followed on the server", waitFor(() -> Screens.subscribed(server, 1).contains(202L), 15000));

        // searched again, the followed column says so; the next search's rows reuse that row's label
        search(activity, "交警");
        assertTrue("shown as followed", waitFor(() -> "已订阅".equals(label(activity, "交警支队")), 15000));
        search(activity, "市场");
        assertTrue("the next column found", waitFor(() -> Screens.shows(activity, "市场监管局"), 15000));
        // The row for the second search may reuse the view that showed the followed label, so this
        // checks that the label is set again for each row.
        assertEquals("订阅", label(activity, "市场监管局"));
    }

    @Test
    public void aFollowedRowReusedForAnUnfollowedColumnGetsTheLabelsOwnLook() {
        // User 2 starts with no follows, so the first row seen has never been drawn in the
        // followed state and serves as the reference look.
        Screens.signIn(server, 2);   // one that follows nothing yet
        SearchSubActivityK activity = open();
        search(activity, "交警");
        assertTrue(waitFor(() -> Screens.shows(activity, "交警支队"), 15000));
        TextView fresh = (TextView) Screens.near(Screens.find(activity, "交警支队"), R.id.item_sub_rec_tv3);
        float size = fresh.getTextSize();
        int top = fresh.getPaddingTop();
        fresh.performClick();
        assertTrue(waitFor(() -> Screens.subscribed(server, 2).contains(202L), 15000));
        search(activity, "交警");
        assertTrue(waitFor(() -> "已订阅".equals(label(activity, "交警支队")), 15000));

        search(activity, "市场");
        assertTrue(waitFor(() -> Screens.shows(activity, "市场监管局"), 15000));
        TextView reused = (TextView) Screens.near(Screens.find(activity, "市场监管局"), R.id.item_sub_rec_tv3);
        // A delta of zero makes this an exact match of text size between the fresh row and the
        // reused row.
        assertEquals(size, reused.getTextSize(), 0f);
        assertEquals(top, reused.getPaddingTop());
    }

    /** The follow label of the shown row of that column. */
    private static String label(SearchSubActivityK activity, String column) {
        TextView name = Screens.find(activity, column);
        // Returns null rather than throwing when the column is not on screen, so the `waitFor`
        // lambdas can keep polling until it appears.
        return name == null ? null : ((TextView) Screens.near(name, R.id.item_sub_rec_tv3)).getText().toString();
    }

    @Test
    public void anEmptySearchAsksNothingAndANameWithNoColumnSaysSo() {
        SearchSubActivityK activity = open();
        search(activity, "");
        // The condition never holds, so this is a fixed 800 ms pause that gives any request a
        // chance to arrive before the asserts.
        waitFor(() -> false, 800);
        assertEquals("no results for an empty field", 0, activity.getDataList().size());
        assertNull(ShadowToast.getLatestToast());

        search(activity, "没有这个栏目");
        // A name that matches nothing brings a toast, the error layout, and an empty list, all
        // three of which are checked.
        assertTrue(waitFor(() -> "暂无相关订阅号信息!".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals(0, activity.getDataList().size());
    }

    private static SearchSubActivityK open() {
        // The "cid" extra is passed as the string "0", not as a number.
        return Screens.open(server, SearchSubActivityK.class, new Intent(RuntimeEnvironment.getApplication(), SearchSubActivityK.class).putExtra("cid", "0"));
    }

    private static void search(SearchSubActivityK activity, String name) {
        EditText field = activity.findViewById(R.id.sub_more_search_tv);
        field.setText(name);
        activity.findViewById(R.id.sub_more_search_iv).performClick();
    }

}
