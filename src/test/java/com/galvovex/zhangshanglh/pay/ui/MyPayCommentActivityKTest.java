/*
 * Covers the pay lists fed by the server's orders table. order seeds one order, and rows counts a
 * list's data rows apart from any header or footer. The first test signs in reader 1, opens
 * MyPayCommentActivityK and pages with onMyGetBootom. The second shows UserListPopWindow for
 * article 1005 over a bare activity and reads its first two data rows.
 */
package com.galvovex.zhangshanglh.pay.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pay lists (payApi): my payments, ten a page (MyPayCommentActivityK), and an article's payers (UserListPopWindow). */
public class MyPayCommentActivityKTest extends AccountTestBase {

    private static void order(int uid, int aid, String money, int status) {
        Map<String, Object> o = new LinkedHashMap<>();
        // The nanoTime suffix keeps trade numbers distinct when the same reader orders the same
        // article more than once.
        o.put("out_trade_no", "SO" + uid + aid + System.nanoTime());
        o.put("uid", String.valueOf(uid));
        o.put("aid", String.valueOf(aid));
        o.put("money", money);
        o.put("status", status);
        o.put("createTime", "2026-11-05 09:00:00");
        server.store.add("orders", "id", o);
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added;
        // unwrapping counts only the data rows.
        return (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter).getCount();
    }

    @Test
    public void myPaymentsComeTenAPageUntilTheEnd() {
        // Reader 1 gets eleven unpaid orders over articles 1001 to 1006 (i % 6) plus one paid
        // order, 12 in all. Reader 2's order must not appear, so the expected counts are 10 and
        // then 12.
        for (int i = 0; i < 11; i++) order(1, 1001 + i % 6, "1.5", 0);
        order(1, 1006, "2", 1);
        order(2, 1006, "3", 1);
        signIn(1);
        MyPayCommentActivityK a = open(MyPayCommentActivityK.class, intent(MyPayCommentActivityK.class));
        ListView list = a.findViewById(R.id.my_pay_comment_lv);
        assertTrue(waitFor(() -> rows(list) == 10, 8000));
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The first row must be reader 1's paid order of 2, shown as ￥2.00, even though it was
        // added after the eleven unpaid ones.
        assertEquals("2026-11-05 09:00:00 | 图书馆延长开放时间 | ￥2.00 | 已支付", shownText(first));

        // The second page brings the remaining 2 rows. A third call, followed by a 1 s pause, must
        // leave the count at 12.
        a.onMyGetBootom();
        assertTrue(waitFor(() -> rows(list) == 12, 8000));
        a.onMyGetBootom();
        waitFor(() -> false, 1000);
        assertEquals("nothing after the last page", 12, rows(list));
    }

    @Test
    public void anArticlesPayersAreThoseWhoPaid() {
        // Article 1005 has two paid orders from readers 1 and 2 and one unpaid order from reader
        // 2. The order for article 1004 is a different article, so exactly 2 payer rows are
        // expected.
        order(1, 1005, "1", 1);
        order(2, 1005, "5", 1);
        order(2, 1005, "5", 0);
        order(1, 1004, "1", 1);
        // as an article's detail screen opens it, at the bottom of its window
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserListPopWindow payers = new UserListPopWindow(host, 800, "1005");
        payers.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        ListView list = payers.getView().findViewById(R.id.pay_user_list_lv);
        // Rows are read after the list's header views, so any header does not shift the two rows
        // compared.
        assertTrue(waitFor(() -> rows(list) == 2, 8000));
        String shown = shownText(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)) + " / "
                + shownText(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list));
        assertEquals("李娜 | 2026-11-05 / 张明 | 2026-11-05", shown);
    }
}
