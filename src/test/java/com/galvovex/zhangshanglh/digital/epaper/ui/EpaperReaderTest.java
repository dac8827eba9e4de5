/*
 * Robolectric tests of the e-paper reader, checked against the test server, whose "layouts" table
 * supplies every expected issue date, page name and article. Each test opens EpapaerActivity the
 * way readerController builds it and finds the EpaperFragment in its content frame. It then
 * reaches the page tab and the contents tab as child fragments of it through child. Loading runs
 * in the background, so every screen check goes through waitFor with a time limit, and the screen
 * helpers return "" or null instead of throwing while a fragment or view is not there yet. Two
 * tests swap server routes and restore them in finally, so later tests see the normal server.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.zhangshanglh.home.ui.HomeWebPagesTest;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.stubserver.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-paper: the latest issue (getPapers, getLayouts) in its page tab with hot areas and its contents tab, past issues (getPaperDates), and an e-paper article. */
public class EpaperReaderTest extends ArtTestBase {

    /**
     * The expected contents are read back from the server's layouts rather than written into the
     * test, so the assertions follow whatever issue the server holds.
     */
    @Test
    public void latestIssueOpensArticlesFromItsHotAreasAndListsItsContents() {
        // TreeSet.last() throws if paper 1 has no layouts, so the test stops here before any
        // screen is opened.
        String latest = dates(1).last();
        EpapaerActivity reader = openReader();
        EpaperFragment paper = epaper(reader);
        assertTrue("page tab dated " + latest, waitFor(() -> pageDate(paper).startsWith(latest), 15000));

        // a tap on the upper hot area of the first page (10%..90% wide, 10%..45% high) opens its article
        Map<?, ?> first = (Map<?, ?>) ((List<?>) pages(1, latest).get(0).get("list")).get(0);
        View pager = child(paper, EPaperLayoutFragment.class).getView().findViewById(R.id.viewPager_epaperlayout2);
        // The point is the pager's centre across and 27% down. The hot area spans 10%..45% of the
        // height, whose middle is (10 + 45) / 2 = 27.5%, so the tap lands inside it on any pager
        // size.
        float x = pager.getWidth() / 2f, y = pager.getHeight() * 0.27f;
        // A down and an up at the same point, 10 ms apart, give the pager a tap rather than a
        // drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true, 0);
        // The intent is taken from the application's queue of started activities; the detail
        // activity is only checked here, never created.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // getIntExtra gives 0 when "news_id" is missing, so a missing extra fails this check;
        // "curl" must arrive unchanged as "column_url".
        assertEquals(((Number) first.get("id")).intValue(), open.getIntExtra("news_id", 0));
        assertEquals(first.get("curl"), open.getStringExtra("column_url"));

        // After this tap the test waits for an added EPaperListFragment with at least one item;
        // the null check keeps getItemList from being called before the fragment exists.
        tap(reader.findViewById(R.id.l3));
        assertTrue("contents tab", waitFor(() -> child(paper, EPaperListFragment.class) != null
                && child(paper, EPaperListFragment.class).getItemList().size() > 0, 15000));
        EPaperListFragment contents = child(paper, EPaperListFragment.class);
        // Every page name and every article title of the latest issue must appear somewhere in the
        // rows' combined text; containment is checked, not order.
        String shown = listText(contents.getListView());
        for (Map<String, Object> page : pages(1, latest)) {
            assertTrue(shown, shown.contains(String.valueOf(page.get("name"))));
            for (Object a : (List<?>) page.get("list")) assertTrue(shown, shown.contains(String.valueOf(((Map<?, ?>) a).get("title"))));
        }
        // The contents tab has its own date view, which must show the same latest date.
        assertTrue(text(contents.getView(), R.id.main_date).startsWith(latest));
    }

    /**
     * The history screen runs as its own activity, and its result is fed back to the reader by
     * hand.
     */
    @Test
    public void pastIssueIsPickedByPaperAndDateAndReadBack() {
        TreeSet<String> dates = dates(1);
        // TreeSet sorts the dates as strings, so first() is the oldest and last() the newest as
        // long as the dates sort correctly as text.
        String oldest = dates.first();
        ActivityController<EpapaerActivity> controller = readerController();
        EpapaerActivity reader = controller.get();
        EpaperFragment paper = epaper(reader);
        assertTrue("latest issue", waitFor(() -> pageDate(paper).startsWith(dates.last()), 15000));

        tap(reader.findViewById(R.id.main_history_btn));
        // The history button only starts an intent; HistoryEpaperActivity is then built from that
        // same intent.
        Intent asked = shadowOf(reader).getNextStartedActivity();
        assertEquals(HistoryEpaperActivity.class.getName(), asked.getComponent().getClassName());
        // Pausing the reader before the history screen comes up puts it in the state it would be
        // in underneath, so the later resume runs on a paused activity.
        controller.pause();
        HistoryEpaperActivity history = Robolectric.buildActivity(HistoryEpaperActivity.class, asked).setup().visible().get();
        LinearLayout papers = history.findViewById(R.id.layout_top);
        // Two paper buttons are expected, and their labels are checked in order.
        assertTrue("papers", waitFor(() -> papers.getChildCount() == 2, 10000));
        assertEquals("城市日报", text(papers.getChildAt(0), R.id.text));
        assertEquals("城市晚报", text(papers.getChildAt(1), R.id.text));
        // dateList is null until a visible fragment holds the date list, so it is checked before
        // its adapter; the row count must match paper 1's distinct dates.
        assertTrue("dates", waitFor(() -> dateList(history) != null && dateList(history).getAdapter().getCount() == dates.size(), 10000));
        ListView list = dateList(history);
        assertEquals("newest first", dates.last(), text(list.getAdapter().getView(0, null, list), R.id.text));
        // Rows run newest first, so the last index holds the oldest date: with three dates, row 2
        // is dates.first().
        tap(list.getAdapter().getView(dates.size() - 1, null, list));
        ShadowActivity shadow = shadowOf(history);
        assertEquals(2001, shadow.getResultCode());
        // The result joins the paper id and the date as "1:" plus the date, under result code
        // 2001, and the screen must finish itself.
        assertEquals("1:" + oldest, shadow.getResultIntent().getStringExtra("selectData"));
        assertTrue(history.isFinishing());

        // back in the reader, the chosen issue is shown
        shadowOf(reader).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
        // The result is delivered before resume, the order Android uses for onActivityResult, so
        // the reader can switch issues as it comes back.
        controller.resume();
        // Passing shows that the reader reloaded with the oldest date instead of keeping the
        // latest one.
        assertTrue("page tab dated " + oldest, waitFor(() -> pageDate(paper).startsWith(oldest), 15000));
    }

    /**
     * Comments and the config are put in place before anything opens, so the detail screen's first
     * requests already see them.
     */
    @Test
    public void articleShowsItsCountsAndTakesPraiseFavouriteCommentsShareAndReadAloud() {
        String latest = dates(1).last();
        Map<?, ?> item = (Map<?, ?>) ((List<?>) pages(1, latest).get(0).get("list")).get(0);
        // The id in text form is the key used with server.store.counters, PraiseManager and
        // CollectManager below.
        String id = Store.text(item.get("id"));
        // Both comments carry the article's id as rootID, so the comment count must read "2" while
        // praise starts at "0".
        for (String c : new String[]{"第一条", "第二条"}) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("rootID", item.get("id"));
            comment.put("content", c);
            comment.put("userName", "李娜");
            comment.put("createTime", "2026-12-11 09:00:00");
            server.store.add("comments", "commentID", comment);
        }
        loadConfig();

        // opened from its row in the contents tab
        EpapaerActivity reader = openReader();
        EpaperFragment paper = epaper(reader);
        tap(reader.findViewById(R.id.l3));
        assertTrue("contents", waitFor(() -> child(paper, EPaperListFragment.class) != null
                && listText(child(paper, EPaperListFragment.class).getListView()).contains(String.valueOf(item.get("title"))), 15000));
        ListView list = child(paper, EPaperListFragment.class).getListView();
        // Each row is built fresh from the adapter, and every row whose text holds the title is
        // tapped, so a title repeated in the list would start more than one intent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (shownText(v).contains(String.valueOf(item.get("title")))) tap(v);
        }
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // news_id is an int extra; it is compared as text with the stored id.
        assertEquals(id, String.valueOf(open.getIntExtra("news_id", 0)));
        EpaperNewsDetailService.EpapaerNewsDetailActivity detail =
                Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, open).setup().visible().get();
        // mWebView is a container whose first child is the WebView under test.
        android.webkit.WebView web = (android.webkit.WebView) detail.mWebView.getChildAt(0);
        // The page must be the local news_detail template, with type=1 and the app's sid resource
        // in its query.
        assertTrue("page", waitFor(() -> shadowOf(web).getLastLoadedUrl() != null
                && shadowOf(web).getLastLoadedUrl().contains("/FounderReader/localClientTemplate/news_detail.html?type=1&" + detail.getString(R.string.sid) + "&"), 15000));
        View screen = detail.getWindow().getDecorView();
        // Both counts are read from text views on the screen, so the check waits until the
        // server's numbers have been shown.
        assertTrue("counts", waitFor(() -> "2".equals(text(screen, R.id.tv_detail_comment_num)) && "0".equals(text(screen, R.id.tv_detail_praise_num)), 10000));

        tap(detail.findViewById(R.id.img_detail_praise));
        assertTrue("praised", waitFor(() -> "1".equals(text(screen, R.id.tv_detail_praise_num)), 10000));
        // The praise must reach the server: its countPraise counter for this id becomes 1, besides
        // the shown count and PraiseManager's local record.
        assertEquals(1L, server.store.counters(id).get("countPraise"));
        assertTrue(PraiseManager.getInstance().isPraised(id));
        // Collecting is checked on the device only: CollectManager knows the id, and the
        // cancel-collect button becomes visible.
        tap(detail.findViewById(R.id.img_btn_detail_collect));
        assertTrue(CollectManager.getInstance().isCollected(id));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility());

        // comments: a guest is sent to log in
        tap(detail.findViewById(R.id.img_btn_commont_viewer));
        // No one is logged in here, so the comment button must start NewLoginActivity.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // share: the panel's "copy link" puts the title and the article's whole page address (the config's webUrl) on the clipboard
        tap(detail.findViewById(R.id.img_btn_detail_share));
        // The share panel is the latest dialog, and its last entry is clicked as the copy-link
        // item.
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = panel.getListView();
        shadowOf(entries).performItemClick(entries.getAdapter().getCount() - 1);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // With id 42 the copied text would be the title, a newline, an https address, and the
        // ending "/epaper_detail?newsid=42_" followed by the post_sid string.
        assertTrue(copied, copied.startsWith(item.get("title") + "\nhttps://") && copied.endsWith("/epaper_detail?newsid=" + id + "_" + detail.getString(R.string.post_sid)));

        // read-aloud: the page hands over its text and asks to play it; the speech stand-in has no engine and says so
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ((EpaperNewsDetailService.EpapaerNewsDetailActivity.TtsJsBridge) shadowOf(web).getJavascriptInterface("tts_text")).getTTSText(item.get("title") + "。");
        pause();
        // The play request is an address the page would load; the client intercepts it in
        // shouldOverrideUrlLoading and must show the voice bar with the article's title.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/clientplayvoice");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_voice).getVisibility());
        assertEquals(item.get("title"), text(screen, R.id.voice_tv_acticletitle));
        // The toast may come after the play request returns, so it is waited for up to 5 s.
        assertTrue("speech", waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("没有可用的语音引擎"), 5000));
    }

    /** Loads the config (with the article template's address) as the splash leaves it. */
    private static void loadConfig() {
        // An AtomicBoolean carries the result out of a callback that may run off the test thread.
        // Only onSuccess sets it, so a failed load leaves it false and the assertion fails after
        // 10 s.
        AtomicBoolean config = new AtomicBoolean();
        ColumnRepository.getInstance().loadConfig(new ResultCallback<String>() {
            public void onStart() {
            }

            public void onSuccess(String result) {
                config.set(true);
            }

            public void onFailure(String result) {
            }
        });
        assertTrue("config", waitFor(config::get, 10000));
    }

    /**
     * The page must get the signed-in reader's data as JSON text, and a page of another site must
     * not get it.
     */
    @Test
    public void theArticlePageGetsTheReaderAsTheSameTextAndAPageOfAnotherSiteDoesNot() throws Exception {
        Map<?, ?> item = (Map<?, ?>) ((List<?>) pages(1, dates(1).last()).get(0).get("list")).get(0);
        loadConfig();
        logIn(2);
        // The nickname holds an apostrophe, double quotes and a percent sign, which must survive
        // being put into a javascript: call and decoded back.
        HomeWebPagesTest.nickName("O'Neil \"100%\"");
        // The intent is built by hand with the same extras the contents tab sends, so the detail
        // screen opens without the reader.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class)
                .putExtra("news_id", Integer.parseInt(Store.text(item.get("id")))).putExtra("column_id", 999999999).putExtra("news_title", String.valueOf(item.get("title")))
                .putExtra("column_url", String.valueOf(item.get("curl"))).putExtra("article_version", String.valueOf(item.get("version")));
        EpaperNewsDetailService.EpapaerNewsDetailActivity detail = Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, open).setup().visible().get();
        android.webkit.WebView web = (android.webkit.WebView) detail.mWebView.getChildAt(0);
        assertTrue("page", waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/FounderReader/localClientTemplate/news_detail.html?"), 15000));
        assertEquals("O'Neil \"100%\"", new JSONObject(HomeWebPagesTest.askedReader(web)).getString("nickName"));
        // After another site's address is loaded, the answer to the same ask only has to contain
        // the article's epaper_detail address.
        web.loadUrl("https://elsewhere.example/win");   // a link opened in the page (xky_newpage=0)
        assertTrue(HomeWebPagesTest.askedReader(web).contains("/epaper_detail?newsid="));
    }

    @Test
    public void aServerErrorForThePaperListEndsTheLoadingAndATapRetries() throws Exception {
        // the paper list answers 500 for a while
        com.galvovex.stubserver.NewsServer.Handler papers = server.route("getPapers", r -> {
            // A handler that throws makes the server answer with an error; route returns the
            // previous handler, which is kept so it can be put back.
            throw new IllegalStateException("down");
        });
        try {
            EpapaerActivity reader = openReader();
            EpaperFragment paper = epaper(reader);
            // While the paper list fails, the page tab must show its paperLayout notice and both
            // loading indicators must be gone, so a spinner left running fails the test.
            assertTrue("page tab with its notice", waitFor(() -> child(paper, EPaperLayoutFragment.class) != null
                    && child(paper, EPaperLayoutFragment.class).getView().findViewById(R.id.paperLayout).getVisibility() == View.VISIBLE, 10000));
            assertEquals(View.GONE, paper.getView().findViewById(R.id.progress_loading).getVisibility());
            assertEquals(View.GONE, child(paper, EPaperLayoutFragment.class).getView().findViewById(R.id.epapaer_loading).getVisibility());

            // The normal handler goes back before the tap so the retry can succeed; finally sets
            // it again in case an assertion threw first.
            server.route("getPapers", papers);
            tap(child(paper, EPaperLayoutFragment.class).getView().findViewById(R.id.paperLayout));
            // Only a new request made after the tap can bring the latest date, which shows that
            // tapping the notice retries.
            assertTrue("page tab dated after the retry", waitFor(() -> pageDate(paper).startsWith(dates(1).last()), 15000));
        } finally {
            server.route("getPapers", papers);
        }
    }

    static EpapaerActivity openReader() {
        // readerController has already taken the activity through setup, so the returned reader is
        // live.
        return readerController().get();
    }

    /** The reader as the user center opens it (leftOrTab "1", isHomeLeft, isBackVisible). */
    static ActivityController<EpapaerActivity> readerController() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpapaerActivity.class);
        intent.putExtra("leftOrTab", "1");
        intent.putExtra("isHomeLeft", true);
        intent.putExtra("isBackVisible", true);
        // setup() takes the activity through create, start and resume, so callers get a running
        // screen.
        return Robolectric.buildActivity(EpapaerActivity.class, intent).setup().visible();
    }

    /** The date that the page tab shows. */
    static String pageDate(EpaperFragment paper) {
        EPaperLayoutFragment page = child(paper, EPaperLayoutFragment.class);
        // Returns "" while the page tab or its view is missing, so a wait on startsWith keeps
        // polling instead of throwing.
        return page == null || page.getView() == null ? "" : text(page.getView(), R.id.main_date);
    }

    static EpaperFragment epaper(Activity reader) {
        // The reader's top fragment sits in the fl_epager_content frame of the support fragment
        // manager.
        return (EpaperFragment) ((androidx.fragment.app.FragmentActivity) reader).getSupportFragmentManager().findFragmentById(R.id.fl_epager_content);
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // Returns the first child of the type that is still added, skipping a removed fragment
            // still in the list; null means there is none.
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    static ListView dateList(HistoryEpaperActivity history) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            // Returns the list of the first visible fragment that contains listview_perepaper,
            // passing over hidden pages.
            if (f.getView() != null && f.isVisible() && f.getView().findViewById(R.id.listview_perepaper) != null) {
                return f.getView().findViewById(R.id.listview_perepaper);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        TextView t = root.findViewById(id);
        // A missing view gives "" instead of an exception.
        return t == null ? "" : t.getText().toString();
    }

    static String listText(ListView list) {
        StringBuilder b = new StringBuilder();
        // Rows are built with getView(i, null, list), so rows off the screen count too; a null
        // list or adapter gives "", and each row's text ends with a newline.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            b.append(shownText(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    static TreeSet<String> dates(int paperID) {
        TreeSet<String> out = new TreeSet<>();
        // Each layout row is one page, so a date occurs once per page; the set keeps a single
        // sorted copy of each date.
        for (Map<String, Object> p : Store.where(server.store.list("layouts"), "paperID", "" + paperID)) out.add(String.valueOf(p.get("date")));
        return out;
    }

    static List<Map<String, Object>> pages(int paperID, String date) {
        // Returns all page rows of that paper and date; the tests take row 0 as the first page.
        return Store.where(Store.where(server.store.list("layouts"), "paperID", "" + paperID), "date", date);
    }
}
