/*
 * Opens the list of all subscribable columns by category, follows and then unfollows a column from
 * its row label, and switches to a second category tab to see its columns. Follow state is checked
 * both on the server and in the redrawn row, and the success toast is read after the follow. A
 * second test opens the list with an empty theme colour and a themeGray of 0, then restores both
 * values.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** All subscribable columns by category (SubMoreActivity with a MoreSubscribeFragment a category): follow and unfollow. */
public class SubMoreActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerBrowsesTheCategoriesAndFollowsThenUnfollowsAColumn() {
        Screens.signIn(server, 1);
        SubMoreActivity activity = Screens.open(server, SubMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubMoreActivity.class).putExtra("cid", "0"));
        View screen = activity.getWindow().getDecorView();
        // The first category's page shows on opening, so its three columns are present without any
        // tab tap.
        assertTrue("the categories and the first one's columns", waitFor(() -> Screens.shows(activity, "政务") && Screens.shows(activity, "媒体")
                && Screens.shows(activity, "市场监管局") && Screens.shows(activity, "交警支队") && Screens.shows(activity, "气象台"), 15000));

        assertEquals("订阅", state(activity, "交警支队").getText().toString());
        state(activity, "交警支队").performClick();
        assertTrue("followed on the server", waitFor(() -> Screens.subscribed(server, 1).contains(202L), 15000));
        assertTrue("the row says so", waitFor(() -> "已订阅".contentEquals(state(activity, "交警支队").getText()), 10000));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        state(activity, "交警支队").performClick();
        // Reader 1 had only 202 after the follow, so an empty set means the unfollow reached the
        // server.
        assertTrue("unfollowed on the server", waitFor(() -> Screens.subscribed(server, 1).isEmpty(), 15000));
        assertTrue(waitFor(() -> "订阅".contentEquals(state(activity, "交警支队").getText()), 10000));

        ((View) Screens.find(activity, "媒体").getParent()).performClick(); // the tab
        // The second tab is index 1 of subSortRightVp; the page change is polled for because it
        // may not happen at once.
        assertTrue("the other category's page", waitFor(() -> activity.subSortRightVp.getCurrentItem() == 1, 5000));
        assertTrue(Screens.shows(activity, "城市晚报") && Screens.shows(activity, "交通广播"));
    }


    @Test
    @SuppressWarnings("unchecked")
    public void aSiteWithoutAThemeColourOfItsOwnOpensTheList() {
        Map<String, Object> theme = (Map<String, Object>) server.store.object("config").get("theme");
        Object color = theme.get("themeColor"), gray = theme.get("themeGray");
        theme.put("themeColor", "");
        theme.put("themeGray", 0);
        try {
            SubMoreActivity activity = Screens.open(server, SubMoreActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SubMoreActivity.class).putExtra("cid", "0"));
            // The test passes as long as the list draws a category and a column while the theme is
            // changed.
            assertTrue(waitFor(() -> Screens.shows(activity, "政务") && Screens.shows(activity, "市场监管局"), 15000));
        } finally {
            theme.put("themeColor", color);
            theme.put("themeGray", gray);
        }
    }

    /** The follow label of a column's row. */
    private static TextView state(SubMoreActivity activity, String column) {
        // The layout runs first so that a row redrawn after a follow or unfollow is the one
        // searched; assertNotNull names the missing column if the check fails.
        Screens.layout(activity);
        TextView name = Screens.find(activity, column);
        assertNotNull(column, name);
        return (TextView) Screens.near(name, R.id.item_sub_rec_tv3);
    }
}
