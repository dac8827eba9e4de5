/*
 * Opens an ask-bar column as the grid opens it and checks the list of ask bars. A signed-in reader
 * can follow a bar from its row, which shows a toast, stores a follow record and changes the row's
 * label. A reader who is not signed in is sent to the login screen instead. Two tests guard
 * against duplicate rows: one where the signed-in account also arrives as a sticky event, and one
 * where a service column has no ask bars of its own. row() and rows() render each data position
 * afresh from the adapter, skipping header and footer positions.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.home.ui.service.ServiceComonActivityK;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AskBarPlusColumnListActivity (an ask-bar column as ViewPagerGridView opens it): the ask bars, followed from their rows. */
public class AskBarPlusColumnListActivityTest extends AccountTestBase {

    /**
     * Column 40 with style 问答+; both flags are passed as true, as when the column is opened from
     * My Askbar with a top image.
     */
    private AskBarPlusColumnListActivity openColumn() {
        NewColumn column = new NewColumn();
        column.columnID = 40;
        column.columnName = "问吧";
        column.columnStyle = "问答+";
        Intent intent = intent(AskBarPlusColumnListActivity.class);
        intent.putExtra("column", column).putExtra("isAddTopImage", true).putExtra("isFromMyAskbar", true);
        return open(AskBarPlusColumnListActivity.class, intent);
    }

    /** The row of the list that shows a title, as the list draws it now. */
    private static View row(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        // The range covers only data rows: the header positions come before it and the footer
        // positions after it.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter build a new view from its current data, so the
            // result reflects the adapter's state now, not what the screen last drew.
            View v = adapter.getView(i, null, list);
            if (shownText(v).contains(title)) return v;
        }
        return null;
    }

    @Test
    public void theAskBarsAreListedAndOneIsFollowed() {
        int aid = AskBars.openAskBar(server, "公交线路调整，调度中心答网友问");
        // Signing in before opening lets the list carry user 1's follow state from its first load.
        signIn(1);
        AskBarPlusColumnListActivity a = openColumn();
        ListView list = a.findViewById(R.id.askbar_list_fragment);
        assertTrue(waitFor(() -> row(list, "公交线路调整") != null, 8000));
        // This bar is not created by the test; it comes from the server's existing data and must
        // be listed next to the new one.
        assertNotNull(row(list, "地铁新线开通，运营方在线答疑"));
        View mine = row(list, "公交线路调整");
        assertTrue(shownText(mine), shownText(mine).contains(a.getString(R.string.askbar_follow)));

        tap(mine.findViewById(R.id.tv_askbar_ask_follow));
        assertTrue(waitFor(() -> a.getString(R.string.askbar_follow_success).equals(toast()), 8000));
        // Follow records are keyed "uid-aid", so user 1 following bar 3 gives "1-3".
        assertNotNull(server.store.find("askfollows", "key", "1-" + aid));
        // Calling row() again renders the row from the adapter's updated data to check the label
        // changed to "followed".
        assertTrue(shownText(row(list, "公交线路调整")).contains(a.getString(R.string.askbar_followed)));
    }

    /** How many rows of the list show a title. */
    private static int rows(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        int n = 0;
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            if (shownText(adapter.getView(i, null, list)).contains(title)) n++;
        }
        return n;
    }

    @Test
    public void afterLoggingInEachBarIsListedOnce() {
        // A bar is added on top of the server's existing one, so two distinct titles are expected,
        // each once.
        AskBars.openAskBar(server, "轮渡班次调整，码头答网友问");
        // logged in as the login screen leaves it: the account and its sticky AccountEvent
        EventBus.getDefault().postSticky(new CommonMessages.AccountEvent(signIn(1)));
        AskBarPlusColumnListActivity a = openColumn();
        ListView list = a.findViewById(R.id.askbar_list_fragment);
        assertTrue(waitFor(() -> row(list, "地铁新线开通") != null, 8000));
        // The condition never holds, so this just waits 1.5 s, giving a second, late load time to
        // arrive before the rows are counted.
        waitFor(() -> false, 1500);
        assertEquals(1, rows(list, "轮渡班次调整"));
        assertEquals(1, rows(list, "地铁新线开通，运营方在线答疑"));
    }

    /** Outside My Askbar (a service column of style 问答+), no ask bar of its own: the column's page is listed once. */
    @Test
    public void withNoAskBarsTheColumnPageIsListedOnce() {
        // Removes every ask bar so the service column has none of its own to show.
        for (Map<String, Object> bar : server.store.list("askbars")) server.store.remove("askbars", "aid", bar.get("aid"));
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("columnID", 40);
        article.put("title", "问吧栏目的一篇稿件");
        server.store.add("articles", "fileID", article);
        // This screen is opened by the style and columnName extras rather than by a NewColumn, and
        // it reuses the same list id.
        ServiceComonActivityK a = open(ServiceComonActivityK.class, intent(ServiceComonActivityK.class).putExtra("style", "问答+").putExtra("columnName", "问吧"));
        ListView list = a.findViewById(R.id.askbar_list_fragment);
        assertTrue(waitFor(() -> row(list, "问吧栏目的一篇稿件") != null, 8000));
        waitFor(() -> false, 1500);
        // The column's article must appear in exactly one row after the same 1.5 s wait.
        assertEquals(1, rows(list, "问吧栏目的一篇稿件"));
    }

    @Test
    public void aReaderNotLoggedInIsSentToLogIn() {
        int aid = AskBars.openAskBar(server, "公交线路调整，调度中心答网友问");
        AskBarPlusColumnListActivity a = openColumn();
        ListView list = a.findViewById(R.id.askbar_list_fragment);
        assertTrue(waitFor(() -> row(list, "公交线路调整") != null, 8000));
        tap(row(list, "公交线路调整").findViewById(R.id.tv_askbar_ask_follow));
        // With no account signed in, tapping follow must open the login screen and mark the
        // request as coming from the ask bar.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAskBarLogin", false));
        // No follow record may be stored for the bar when the reader was sent to log in.
        assertNull(server.store.find("askfollows", "aid", aid));
    }
}
