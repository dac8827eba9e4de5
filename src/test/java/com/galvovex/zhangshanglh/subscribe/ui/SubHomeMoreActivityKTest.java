/*
 * Opens the full list of recommended columns as reader 2 and checks that exactly the recommended
 * names appear. It then follows one column from its row and checks both the server and the row's
 * label. Only that row's label changes; another row keeps its unfollowed label.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.content.Intent;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** All recommended columns (SubHomeMoreActivityK, getRecSubColumns), each followed from its row. */
public class SubHomeMoreActivityKTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerSeesEveryRecommendedColumnAndFollowsOne() {
        Screens.signIn(server, 2);
        SubHomeMoreActivityK activity = Screens.open(server, SubHomeMoreActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), SubHomeMoreActivityK.class).putExtra("cid", "0"));
        assertTrue("the recommended columns", waitFor(() -> Screens.shows(activity, "市场监管局") && Screens.shows(activity, "交警支队")
                && Screens.shows(activity, "城市晚报"), 15000));
        // Columns that exist but are not recommended must be absent.
        assertTrue("and only those", !Screens.shows(activity, "气象台") && !Screens.shows(activity, "交通广播"));

        state(activity, "城市晚报").performClick();
        assertTrue("followed on the server", waitFor(() -> Screens.subscribed(server, 2).contains(211L), 15000));
        assertTrue("the row says so", waitFor(() -> "已订阅".contentEquals(state(activity, "城市晚报").getText()), 10000));
        assertEquals("订阅", state(activity, "市场监管局").getText().toString());
    }


    private static TextView state(SubHomeMoreActivityK activity, String column) {
        // Laying out first makes sure that rows redrawn after the follow answer are in place
        // before the label is looked up, so each call reads the current row.
        Screens.layout(activity);
        return (TextView) Screens.near(Screens.find(activity, column), R.id.item_sub_rec_tv3);
    }
}
