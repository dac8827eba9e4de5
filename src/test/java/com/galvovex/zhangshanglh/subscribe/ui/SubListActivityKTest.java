/*
 * Opens the subscription home with a Column whose id is 0, waits for the fragment in its
 * container, and reads the recommended grid through the grid's adapter. A guest who taps a cell is
 * sent to sign-in, and nothing is stored. A signed-in reader picks two cells, sees the header
 * button read 完成, and taps it; both subscriptions are then stored, and the feed lists just those
 * columns with their latest articles. The helpers compare the grid with the server's own
 * recommended columns, in the server's order.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The subscription home (SubListFragment in SubListActivityK): recommended columns, subscribing through subColFollow, my feed. */
public class SubListActivityKTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void guestSeesTheRecommendedColumnsAndMustSignInToSubscribe() {
        int subscriptions = server.store.list("subscriptions").size();
        SubListActivityK activity = open();
        SubListFragment home = home(activity);
        assertTrue("recommended columns", waitFor(() -> names(home).size() > 0, 15000));
        // The lists must be equal, so the grid must hold every recommended column in the server's
        // order and nothing else.
        assertEquals(recommended(), names(home));
        assertTrue("the grid is on the screen", onScreen(home.subRecommendGv, activity));

        // The cell comes from an adapter getView call with no view to reuse, so the click runs the
        // listener the adapter set on that view rather than on a row drawn on screen.
        cell(home, "交警支队").findViewById(R.id.item_sub_rec_lay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nothing subscribed", subscriptions, server.store.list("subscriptions").size());
    }

    @Test
    public void readerSubscribesTwoRecommendedColumnsAndTheirArticlesFillTheFeed() {
        Screens.signIn(server, 1);
        SubListActivityK activity = open();
        SubListFragment home = home(activity);
        assertTrue("recommended columns", waitFor(() -> names(home).size() > 0, 15000));

        cell(home, "交警支队").findViewById(R.id.item_sub_rec_lay).performClick();
        // Two cells are picked before the button tap; the server is then checked for exactly 202
        // and 211, compared as a set.
        cell(home, "城市晚报").findViewById(R.id.item_sub_rec_lay).performClick();
        assertEquals("完成", home.subRecommendTv.getText().toString());
        Screens.tap(home.subRecommendTv);

        assertTrue("stored by the server", waitFor(() -> Screens.subscribed(server, 1).equals(new TreeSet<>(Arrays.asList(202L, 211L))), 15000));
        assertTrue("the feed: the columns with their latest articles", waitFor(() -> feedColumns(activity).equals(new TreeSet<>(Arrays.asList("交警支队", "城市晚报")))
                && Screens.shows(activity, "晚报评论：让老街留住烟火气"), 15000));
        assertTrue("not the other columns'", !Screens.shows(activity, "节前食品安全专项检查启动"));
    }

    private static SubListActivityK open() {
        Column column = new Column();
        column.columnId = 0;
        column.setColumnName("订阅");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListActivityK.class).putExtra("column", column);
        return Screens.open(server, SubListActivityK.class, intent);
    }

    private static SubListFragment home(SubListActivityK activity) {
        // Polls for up to 5 seconds for the fragment; if none appears, findFragmentById returns
        // null and so does this method.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_list_container) != null, 5000);
        return (SubListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_list_container);
    }

    /** The server's recommended columns, in its order. */
    private static List<String> recommended() {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : server.store.list("subcolumns")) {
            // isRec may be stored as a number or as a string; String.valueOf turns 1.0 into "1.0",
            // and dropping ".0" makes it "1", so both forms count.
            if ("1".equals(String.valueOf(c.get("isRec")).replace(".0", ""))) out.add(String.valueOf(c.get("columnName")));
        }
        return out;
    }

    private static List<String> names(SubListFragment home) {
        List<String> out = new ArrayList<>();
        GridView grid = home.subRecommendGv; // null until the first answer is drawn
        ListAdapter a = grid == null ? null : grid.getAdapter();
        // A missing grid or adapter gives an empty list, which lets callers poll on size() > 0.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(((TextView) a.getView(i, null, grid).findViewById(R.id.item_sub_rec_tv1)).getText().toString());
        }
        return out;
    }

    /** One cell of the recommended grid, as the grid's adapter makes it. */
    private static View cell(SubListFragment home, String name) {
        ListAdapter a = home.subRecommendGv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, home.subRecommendGv);
            if (name.contentEquals(((TextView) v.findViewById(R.id.item_sub_rec_tv1)).getText())) return v;
        }
        // Failing here names the missing cell, instead of leaving the caller a null view to click.
        throw new AssertionError("no cell " + name);
    }

    /** The subscription columns that head the rows of my feed. */
    private static TreeSet<String> feedColumns(SubListActivityK activity) {
        TreeSet<String> out = new TreeSet<>();
        Screens.layout(activity);
        // Rows are scanned across the whole window, and only visible, non-empty titles count; the
        // TreeSet ignores order and duplicate titles.
        for (View row : Screens.rows(activity.getWindow().getDecorView())) {
            TextView title = row.findViewById(R.id.item_sub_title_tv);
            if (title != null && title.getVisibility() == View.VISIBLE && title.getText().length() > 0) out.add(title.getText().toString());
        }
        return out;
    }

    private static boolean onScreen(View v, SubListActivityK activity) {
        // Being attached is not enough: the grid's root view must be this activity's own window.
        return v.isAttachedToWindow() && v.getRootView() == activity.getWindow().getDecorView();
    }
}
