/*
 * Checks that the signed-in reader's subscription list shows only that reader's columns, each with
 * its latest article, and that tapping a row starts the column's detail screen with that column's
 * cid. Subscriptions are put into the test server before sign-in and before the screen opens, and
 * every screen is closed after each test so the next test starts fresh.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.content.Intent;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My subscriptions (MySubActivityK, getMySubscribe): each column with its latest article; a row opens the column. */
public class MySubActivityKTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerSeesTheirSubscriptionsAndOpensOne() {
        // Reader 1 gets columns 201 and 211 and reader 2 gets 202, so 202's name is the one that
        // must stay absent for reader 1.
        Screens.subscribe(server, 1, 201);
        Screens.subscribe(server, 1, 211);
        Screens.subscribe(server, 2, 202);
        Screens.signIn(server, 1);
        MySubActivityK activity = Screens.open(server, MySubActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), MySubActivityK.class).putExtra("cid", "0"));
        assertTrue("my columns with their latest articles", waitFor(() -> Screens.shows(activity, "市场监管局") && Screens.shows(activity, "城市晚报")
                && Screens.shows(activity, "节前食品安全专项检查启动") && Screens.shows(activity, "晚报评论：让老街留住烟火气"), 15000));
        assertNull("not another reader's", Screens.find(activity, "交警支队"));

        Screens.tap(Screens.rowOf(Screens.find(activity, "城市晚报")));
        // Robolectric records a started intent instead of launching it, so the next started intent
        // shows where the row tap leads.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SubDetailActivityK.class.getName(), next.getComponent().getClassName()); // R.integer.Subscribe_style is 0
        assertEquals("211", next.getStringExtra("cid"));
    }

}
