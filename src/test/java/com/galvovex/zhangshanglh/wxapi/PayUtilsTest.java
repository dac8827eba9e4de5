/*
 * Drives a tip from a goappreciate link through the payment-channel popup to the order the server
 * records, inside a bare Robolectric activity. The test clears the cached app token first. It then
 * builds a PayUtils on the activity's decor view, with a callback that adds each result to a list.
 * It waits for the popup, picks its first channel, and checks three things: the callback came
 * exactly once with false, exactly one order was stored with the link's fields, and the popup is
 * closed.
 */
package com.galvovex.zhangshanglh.wxapi;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.download.RequestManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment (PayUtils, PaymentChannelPopup): a tip offers the server's channels, orders with the server, and the payment stand-in answers unpaid. */
public class PayUtilsTest extends AppTestBase {

    @Test
    public void aTipIsOrderedWithTheServerAndAnsweredUnpaid() {
        // a fresh install: no app token yet (RequestManager, one a process, may hold an earlier server's)
        RequestManager.getInstance().cacheManager.remove("app_token");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is written by the payment callback and read by the waitFor condition, so a
        // copy-on-write list is used for it.
        List<Boolean> paid = new CopyOnWriteArrayList<>();
        PayUtils pay = new PayUtils(page, page.getWindow().getDecorView(), (succeed, error) -> paid.add(succeed));
        // The query's aid and money become the stored order's aid and money, kept as the strings
        // "1101" and "2".
        pay.handlePayUrl("goappreciate://?aid=1101&money=2");

        assertTrue("the channels offered", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 15000));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView channels = popup.getContentView().findViewById(com.galvovex.zhangshanglhMultipay.R.id.payment_channel_list);
        assertEquals("wx and alipay", 2, channels.getAdapter().getCount());
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0); // 微信支付

        // The answer is checked after the click, so the single false value is the result for the
        // chosen channel.
        assertTrue("answered", waitFor(() -> paid.size() == 1, 15000));
        assertFalse("unpaid", paid.get(0));
        List<Map<String, Object>> orders = server.store.list("orders");
        assertEquals(1, orders.size());
        assertEquals("1101", orders.get(0).get("aid"));
        assertEquals("2", orders.get(0).get("money"));
        assertEquals("wx", orders.get(0).get("payType"));
        // The status is read through Number, so the check holds whichever numeric type the store
        // keeps.
        assertEquals(0L, ((Number) orders.get(0).get("status")).longValue());
        assertFalse("the popup is closed", popup.isShowing());
    }
}
