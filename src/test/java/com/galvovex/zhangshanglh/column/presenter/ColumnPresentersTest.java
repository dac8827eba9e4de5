/*
 * Each test builds a presenter whose view is a lambda or anonymous class that stores what it is
 * given in an AtomicReference or list. The test then polls with waitFor until that asynchronous
 * answer lands and compares it with the stub server's seeded data. The presenters return at once,
 * so the wait is the only thing that puts each request before its check. The reminder-booking and
 * YouzanPresenter tests also read server.store afterwards to see what the presenter wrote.
 */
package com.galvovex.zhangshanglh.column.presenter;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.home.model.HomeWxResponse;
import com.galvovex.zhangshanglh.home.model.MySourceReplyListResponse;
import com.galvovex.zhangshanglh.view2.ColumnClassifyView;
import com.galvovex.zhangshanglh.view2.ColumnsView;
import com.galvovex.zhangshanglh.view2.MySourceReplyView;
import com.galvovex.zhangshanglh.view2.ResultView;
import com.galvovex.zhangshanglh.view2.ServiceColumnsView;
import com.galvovex.zhangshanglh.view2.WxActivityView;
import com.galvovex.zhangshanglh.view2.WxSubscribeView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The column presenters that the service, WeChat-reminder, Youzan and my-tip-offs screens rest on, against the stub server,
 * each handing its answer to the screen's view as the screen would receive it.
 */
public class ColumnPresentersTest extends AppTestBase {

    @Test
    public void serviceColumnsAndTheArticlesOfOne() {
        AtomicReference<ColumnsResponse> columns = new AtomicReference<>();
        // The cast picks which view interface the method reference implements, so the presenter's
        // answer goes straight into the reference through set.
        new ServiceColumnPresenter((ColumnsView) columns::set).loadServiceColumns(30);
        AtomicReference<ColumnClassifyResponse> classify = new AtomicReference<>();
        new HomeServiceColumnPresenter((ColumnClassifyView) classify::set).loadServiceColumns(30);
        // Both requests are sent before this single wait, so they run side by side, and the wait
        // ends only when both answers are in.
        assertTrue(waitFor(() -> columns.get() != null && classify.get() != null, 15000));
        List<String> names = new ArrayList<>();
        for (NewColumn c : columns.get().columns) names.add(c.columnName);
        // Comparing the list's toString checks the order of the columns as well as their names.
        assertEquals("[市长, 副市长]", names.toString());
        assertEquals(2, classify.get().getColumns().size());
        assertEquals("市长", classify.get().getColumns().get(0).getColumnName());

        AtomicReference<ArrayList<HashMap<String, String>>> rows = new AtomicReference<>();
        // This is a one-element array so the anonymous view can write to it. It starts true, so
        // the check at the end passes only if isHashNextPager reported false.
        boolean[] more = {true};
        new ServiceNewsListPresenter(new ServiceColumnsView() {
            @Override
            public void getServiceNewListData(ArrayList<HashMap<String, String>> result) {
                rows.set(result);
            }

            @Override
            public void isHashNextPager(boolean hasNext, int lastFileID) {
                more[0] = hasNext;
            }

            @Override
            public void getServiceColumnsID(NewColumn newColumn) {
            }
        }, new Column()).loadNewsList(31, 0, 0);
        assertTrue(waitFor(() -> rows.get() != null, 15000));
        assertEquals(1, rows.get().size());
        assertEquals("市长调研重点项目建设", rows.get().get(0).get("title"));
        assertTrue("one page only", !more[0]);
    }

    @Test
    public void aServiceListClosedWhileItsColumnIsLookedUpIsLeftAlone() {
        List<NewColumn> closed = new ArrayList<>();
        List<NewColumn> open = new ArrayList<>();
        ServiceNewsListPresenter leaving = new ServiceNewsListPresenter(columnIdsInto(closed), new Column());
        leaving.loadServiceColumnIds(30);
        // Cancelling straight after the request is sent means no answer can have reached this
        // presenter yet.
        leaving.cancelRequests();   // the screen is closed (HomeServiceNewsListActivity.onDestroy)
        // A second presenter makes the same request, so there is an answer whose arrival tells the
        // test when the server has replied.
        new ServiceNewsListPresenter(columnIdsInto(open), new Column()).loadServiceColumnIds(30);
        assertTrue("answered", waitFor(() -> !open.isEmpty(), 15000));
        // The condition is never true, so this is a fixed 300 ms pause. It gives a late callback
        // to the cancelled presenter time to land before closed is checked.
        waitFor(() -> false, 300);
        assertEquals("市长", open.get(0).columnName);
        assertTrue(closed.isEmpty());
    }

    /**
     * The returned view records only getServiceColumnsID calls into the given list and ignores the
     * list and paging callbacks.
     */
    private static ServiceColumnsView columnIdsInto(List<NewColumn> out) {
        return new ServiceColumnsView() {
            @Override
            public void getServiceNewListData(ArrayList<HashMap<String, String>> result) {
            }

            @Override
            public void isHashNextPager(boolean hasNext, int lastFileID) {
            }

            @Override
            public void getServiceColumnsID(NewColumn newColumn) {
                out.add(newColumn);
            }
        };
    }

    @Test
    public void weChatRemindersAreListedAndOneIsBooked() {
        AtomicReference<HomeWxResponse> list = new AtomicReference<>();
        new WxPresenter(RuntimeEnvironment.getApplication(), (WxActivityView) list::set).loadWxActivities();
        assertTrue(waitFor(() -> list.get() != null, 15000));
        assertEquals(2, list.get().getWxList().size());
        assertEquals("新年音乐会开票提醒", list.get().getWxList().get(0).getWxMsgTitle());

        AtomicReference<String> booked = new AtomicReference<>();
        WxPresenter booking = new WxPresenter(RuntimeEnvironment.getApplication(), (WxSubscribeView) booked::set);
        HashMap<String, String> form = new HashMap<>();
        form.put("uid", "1");
        form.put("wxMsgID", "2");
        form.put("template_id", "tpl");
        form.put("scene", "1");
        // This first submission has no openid in the form.
        booking.submitWxSubMsg(form);
        assertTrue(waitFor(() -> booked.get() != null, 15000));
        assertTrue("without the reader's WeChat openid: " + booked.get(), booked.get().contains("未获得微信授权"));
        // The refused booking must leave the wxsubs collection empty.
        assertTrue(server.store.list("wxsubs").isEmpty());

        // The reference is cleared so the next wait sees the second answer rather than the first.
        booked.set(null);
        // The same form is sent again, now with an openid added.
        form.put("openid", "o-reader-1");
        booking.submitWxSubMsg(form);
        assertTrue(waitFor(() -> booked.get() != null, 15000));
        assertTrue(booked.get(), booked.get().contains("预约成功"));
        Map<String, Object> stored = server.store.list("wxsubs").get(0);
        assertEquals("o-reader-1", stored.get("openid"));
        // String.valueOf compares the stored wxMsgID as text, whatever type the store holds it as.
        assertEquals("2", String.valueOf(stored.get("wxMsgID")));
    }

    @Test
    public void youzanTokenForTheDeviceAndLoginForAReader() {
        AtomicReference<String> token = new AtomicReference<>();
        AtomicReference<String> login = new AtomicReference<>();
        // The two callbacks serve as two channels. showSuccess feeds token and showError feeds
        // login, so both the refused and the accepted login answers are expected through
        // showError.
        YouzanPresenter youzan = new YouzanPresenter(RuntimeEnvironment.getApplication(), null, new ResultView() {
            @Override
            public void showSuccess(String result) {
                token.set(result);
            }

            @Override
            public void showError(String result) {
                login.set(result);
            }
        });
        youzan.initToken("xky", "device-1");
        assertTrue(waitFor(() -> token.get() != null, 15000));
        assertTrue(token.get(), token.get().contains("access_token"));
        // Reader 99 is not among the seeded users, so the login is refused.
        youzan.login("xky", "99", "device-1");
        assertTrue(waitFor(() -> login.get() != null, 15000));
        assertTrue("an unknown reader: " + login.get(), login.get().contains("用户不存在"));
        login.set(null);
        youzan.login("xky", "1", "device-1");
        assertTrue(waitFor(() -> login.get() != null, 15000));
        assertTrue(login.get(), login.get().contains("access_token"));
        // After the one accepted login, exactly one stored token row belongs to uid 1.
        assertEquals(1, server.store.list("youzantokens").stream().filter(t -> "1".equals(String.valueOf(t.get("uid")))).count());
    }

    @Test
    public void myTipOffsComeNewestFirstWithTheirReplies() {
        AtomicReference<ArrayList<MySourceReplyListResponse>> mine = new AtomicReference<>();
        new MySourceReplyPresenter(RuntimeEnvironment.getApplication(), (MySourceReplyView) mine::set).loadMySourceReplies("1", 0, 20);
        assertTrue(waitFor(() -> mine.get() != null, 15000));
        assertEquals(2, mine.get().size());
        // Index 0 must be the newest tip-off, and its reply text travels on the same entry.
        assertEquals("人民路与解放路交叉口有井盖松动。", mine.get().get(0).getContent());
        assertEquals("已转交市政部门处理，谢谢您的线索。", mine.get().get(0).getReplyContent());
    }
}
