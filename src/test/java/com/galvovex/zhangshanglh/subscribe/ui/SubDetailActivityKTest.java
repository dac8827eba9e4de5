/*
 * Opens a column's detail screen in both layouts with the intent extras the lists send. It checks
 * the header, the column's own articles, following and unfollowing against the test server, that a
 * guest's follow tap leads to sign-in, the share link, and the theme colour fallback. Each test
 * builds its screen through open, which passes the cid and the name under two extras plus an empty
 * logo, and reads header views through text. Tests that change the shared server config put the
 * old theme values back in a finally block, so later tests see the original theme.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One subscription column (getSubDetail): SubDetailActivityK (R.integer.Subscribe_style 0, what the lists open) and
 * NewSubDetailActivityK (any other style): the header, the column's articles, follow and unfollow (subColFollow), share.
 */
public class SubDetailActivityKTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerOpensAColumnWithItsArticlesAndFollowsIt() {
        Screens.signIn(server, 1);
        SubDetailActivityK activity = open(SubDetailActivityK.class, "201", "市场监管局");
        TextView follow = activity.findViewById(R.id.sub_detail_title_dy_tv);
        assertTrue("the header and the articles", waitFor(() -> "市场监管局".contentEquals(text(activity, R.id.sub_detail_title_name_tv))
                && Screens.shows(activity, "节前食品安全专项检查启动") && Screens.shows(activity, "消费投诉热线服务时间调整"), 15000));
        assertEquals("食品安全与消费维权", text(activity, R.id.sub_detail_title_con_tv));
        assertEquals("120订阅", text(activity, R.id.sub_detail_title_per_tv));
        assertTrue("not another column's", !Screens.shows(activity, "春运期间交通管制措施公布"));
        assertEquals("订阅", follow.getText().toString());

        Screens.tap(follow);
        assertTrue("followed on the server", waitFor(() -> Screens.subscribed(server, 1).contains(201L), 15000));
        assertTrue(waitFor(() -> "已订阅".contentEquals(follow.getText()), 5000));
        // The shown count rises by one after the server confirms the follow, from 120 to 121.
        assertEquals("121订阅", text(activity, R.id.sub_detail_title_per_tv));
    }

    @Test
    public void theOtherStyleFollowsAndUnfollowsAndAGuestIsSentToSignIn() {
        // The number of stored subscriptions before the guest's tap; it must be the same
        // afterwards, which shows the guest's tap stored nothing.
        int subscriptions = server.store.list("subscriptions").size();
        NewSubDetailActivityK guest = open(NewSubDetailActivityK.class, "211", "城市晚报");
        assertTrue(waitFor(() -> "城市晚报".contentEquals(text(guest, R.id.sub_detail_title_name_tv_new))
                && Screens.shows(guest, "晚报评论：让老街留住烟火气"), 15000));
        Screens.tap(guest.findViewById(R.id.sub_detail_title_dy_tv_new));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertEquals("nothing subscribed", subscriptions, server.store.list("subscriptions").size());
        // The guest's screen is closed before sign-in, so the next screen is opened fresh as a
        // signed-in reader.
        Screens.closeAll();

        Screens.signIn(server, 2);
        NewSubDetailActivityK activity = open(NewSubDetailActivityK.class, "211", "城市晚报");
        TextView follow = activity.findViewById(R.id.sub_detail_title_dy_tv_new);
        assertTrue(waitFor(() -> "订阅".contentEquals(follow.getText()) && "城市晚报".contentEquals(text(activity, R.id.sub_detail_title_name_tv_new)), 15000));
        Screens.tap(follow);
        assertTrue("followed", waitFor(() -> Screens.subscribed(server, 2).contains(211L) && "已订阅".contentEquals(follow.getText()), 15000));
        Screens.tap(follow);
        // After the second tap, reader 2 has no subscriptions at all, because 211 was that
        // reader's only one.
        assertTrue("unfollowed", waitFor(() -> Screens.subscribed(server, 2).isEmpty() && "订阅".contentEquals(follow.getText()), 15000));
    }

    @Test
    public void readerSharesTheColumnsPage() {
        SubDetailActivityK activity = open(SubDetailActivityK.class, "201", "市场监管局");
        assertTrue(waitFor(() -> "市场监管局".contentEquals(text(activity, R.id.sub_detail_title_name_tv)), 15000));
        Screens.tap(activity.findViewById(R.id.sub_detail_share_lay));
        // The expected share text is the column name between the two bracketing strings, then a
        // newline, then the base URL with the column's page path for subID 201.
        String title = activity.getString(R.string.sub_rec_left) + "市场监管局" + activity.getString(R.string.sub_rec_right);
        assertEquals("the column's page link", title + "\n" + BaseUrlProvider.getInstance().getBaseUrl() + "/subDetail?subID=201_xky",
                Screens.copyLinkFromSharePanel());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSiteOnTheDefaultThemeColourOpensAColumn() {
        // themeGray other than 0 (own colour) or 1 (grey) takes the app's theme_color; the site has no colour of its own
        Map<String, Object> theme = (Map<String, Object>) server.store.object("config").get("theme");
        // The original values are saved here and put back in finally, so a failing assertion does
        // not leave the changed theme behind.
        Object color = theme.get("themeColor"), gray = theme.get("themeGray");
        theme.put("themeColor", "");
        theme.put("themeGray", 2);
        try {
            SubDetailActivityK activity = open(SubDetailActivityK.class, "201", "市场监管局");
            assertTrue(waitFor(() -> "市场监管局".contentEquals(text(activity, R.id.sub_detail_title_name_tv))
                    && Screens.shows(activity, "节前食品安全专项检查启动"), 15000));
            // The count's text colour is what shows the fallback: it must equal the app's
            // theme_color resource.
            assertEquals(activity.getResources().getColor(R.color.theme_color),
                    ((TextView) activity.findViewById(R.id.sub_detail_title_per_tv)).getCurrentTextColor());
        } finally {
            theme.put("themeColor", color);
            theme.put("themeGray", gray);
        }
    }

    private static <T extends Activity> T open(Class<T> type, String cid, String name) {
        // The name goes into both columnFullName and news_title, and logourl is given as empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("cid", cid).putExtra("columnFullName", name)
                .putExtra("news_title", name).putExtra("logourl", "");
        return Screens.open(server, type, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
