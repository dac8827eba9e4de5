/*
 * Tests the subscription recommendation row in a column list. The column gets one ordinary article
 * and one articleType 13 article whose recSubs hold a single entry for sub-column 203, so the list
 * must end with exactly two items. A guest tapping the row's subscribe button must be sent to
 * login with nothing subscribed. After uid 1 signs in, a tap must add 203 to that reader's
 * subscriptions on the test server, and the tapped button must switch to the subscribed label.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.content.Intent;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A column list's recommended-subscription row (NewsAdapter, articleType 13, SubscribeClickListener): guest to login, reader follows (subColFollow). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class SubscribeFromListRowTest extends AppTestBase {
    private static final int COLUMN = 77;
    private static final long WEATHER = 203; // a sub-column of the sample data

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void aGuestIsSentToLoginAndAReaderFollowsFromTheRow() {
        server.store.add("articles", "fileID", HomeScreens.article(COLUMN, "今日天气早知道"));
        Map<String, Object> rec = HomeScreens.article(COLUMN, "推荐订阅");
        rec.put("articleType", 13);
        rec.put("recID", 1);
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("columnID", WEATHER);
        sub.put("columnName", "气象台");
        sub.put("description", "天气预报与预警");
        sub.put("isSubscribed", false);
        rec.put("recSubs", Collections.singletonList(sub));
        server.store.add("articles", "fileID", rec);

        NewsColumnListActivity activity = HomeScreens.openColumnList(server, COLUMN, "天气", "新闻");
        NewsColumnListFragment list = HomeScreens.columnListFragment(activity);
        // Waits until the list holds both items and a subscribe button has been laid out.
        assertTrue("row", HomeScreens.pump(activity, () -> list.dataList.size() == 2 && button(list) != null, 15000));
        // The name shown next to the button must be the recommended sub-column's name.
        assertEquals("气象台", ((TextView) Screens.near(button(list), R.id.sub_col_item_name_iv)).getText().toString());
        // isSubscribed is false, so the button starts with the not-yet-subscribed label.
        assertEquals(activity.getString(R.string.sub_jdy), button(list).getText().toString());

        button(list).performClick();
        // The login intent is looked for in the application's started queue.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("guest sent to login", login);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        // The guest's tap must subscribe nothing for uid 1.
        assertTrue(Screens.subscribed(server, 1).isEmpty());

        Screens.signIn(server, 1);
        // The view is held before tapping, so the final check reads this same button even if the
        // list rebinds.
        TextView tapped = button(list);
        tapped.performClick();
        assertTrue("followed", waitFor(() -> Screens.subscribed(server, 1).contains(WEATHER), 10000));
        // the tapped button (the list may be bound again meanwhile, from the server's rows)
        assertTrue("button says so", HomeScreens.pump(activity,
                () -> activity.getString(R.string.sub_ydy).contentEquals(tapped.getText()), 5000));
    }

    /**
     * Returns the first laid-out row that has a subscribe button, or null before the row is shown.
     */
    private static TextView button(NewsColumnListFragment list) {
        for (int i = 0; i < list.listView.getChildCount(); i++) {
            TextView b = list.listView.getChildAt(i).findViewById(R.id.sub_col_item_dy_iv);
            if (b != null) return b;
        }
        return null;
    }
}
