/*
 * Robolectric tests of the home news tab, checked against the test server's "columns" and
 * "articles" tables. The cache entries that hold the reader's own column order are removed before
 * and after each test. As a result, a start begins from the server's order unless a test stores a
 * new one. Tabs are read as the strip's shown text split on " | ", pages through the current
 * NewsViewPagerFragment, and the column editor through its DragGridView, which drag drives with
 * synthetic touches. A fixed 480x800 dp screen gives the views known sizes for the drag.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailInfoEvent;
import com.galvovex.zhangshanglh.newsdetail.service.AudioService;
import com.galvovex.zhangshanglh.view.DragGridView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home news tab: the column strip from the server, a page per column, and the column editor's grids. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class HomeActivityTest extends AppTestBase {

    @Before
    public void forgetStoredColumns() {
        CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());
        // These entries are named for the selected, unselected and full column lists and the
        // server-change flag; if any were left over, one test's stored order could reach the next.
        for (String key : new String[]{"cache_selected_columns_0", "cache_unselected_columns_0", "cache_allColumns_0", "serverColumnChange_0"}) {
            cache.remove(key);
        }
    }

    @After
    public void close() {
        HomeScreens.closeAll();
        // Clearing again after the screens close keeps an order stored by the editor test from
        // reaching other test classes.
        forgetStoredColumns();
    }

    @Test
    public void newsTabShowsTheServedColumnsAndEachColumnsArticles() throws Exception {
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        List<Map<String, Object>> served = servedTopColumns();
        List<String> names = names(served);
        assertFalse(names.isEmpty());
        // The tab titles must equal the served default top-level columns exactly and in the same
        // order.
        assertTrue("tabs " + names, waitFor(() -> names.equals(tabTitles(home)), 15000));
        NewsViewPagerFragment news = home.getCurrentNewsViewPagerFragment();
        assertTrue("first column's articles", HomeScreens.pump(home, () -> titles(news).equals(articleTitles(served.get(0).get("columnID"))), 15000));

        // Index 2 is the third column; clicking its tab must move the pager there and load that
        // column's articles.
        int third = 2;
        tab(home, third).performClick();
        assertTrue("third column's articles", HomeScreens.pump(home, () -> news.getCurrentPosition() == third
                && titles(news).equals(articleTitles(served.get(third).get("columnID"))), 15000));
        // The column's first stored article is taken as the newest, and its title must appear in
        // the page's shown text.
        String newest = articleTitles(served.get(third).get("columnID")).get(0);
        assertTrue(shownText(news.getCurrentFragment().getView()).contains(newest));
        System.out.println("home news tab: " + tabTitles(home) + " / " + names.get(third) + ": " + titles(news) + " -> " + screenshot(home, "home-news-tab"));
    }

    @Test
    public void columnsReorderedInTheEditorAreStoredAndKeptOnTheNextStart() throws Exception {
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        List<String> names = names(servedTopColumns());
        // At least three columns are needed, because cells 1 and 2 are dragged.
        assertTrue(names.size() >= 3);
        assertTrue(waitFor(() -> names.equals(tabTitles(home)), 15000));

        home.findViewById(R.id.img_home_column_custom).performClick();
        DragGridView above = home.customGridviewAbove;
        // The editor counts as ready when its upper grid is shown with one cell per tab.
        assertTrue("editor filled", waitFor(() -> above.isShown() && above.getAdapter() != null && above.getAdapter().getCount() == names.size(), 5000));
        // drag reads each cell's getLeft and getTop, which stay zero until the grid has been laid
        // out.
        HomeScreens.layout(home);
        drag(above, 1, 2);

        List<String> moved = new ArrayList<>(names);
        // Dragging cell 1 onto cell 2 swaps the neighbours: for [A, B, C, D], remove(2) takes C
        // and add(1, C) gives [A, C, B, D].
        moved.add(1, moved.remove(2));
        // The new order must already be stored under cache_selected_columns_0 while the editor is
        // still open.
        ColumnsResponse stored = (ColumnsResponse) CacheManager.get(RuntimeEnvironment.getApplication()).getObject("cache_selected_columns_0");
        assertEquals(moved, columnNames(stored.columns));
        screenshot(home, "home-column-editor");

        // A second click on the same button closes the editor, and after that the tabs must follow
        // the new order.
        home.findViewById(R.id.img_home_column_custom).performClick();
        assertTrue("tabs follow the new order", waitFor(() -> moved.equals(tabTitles(home)), 5000));

        // A fresh HomeActivity must read the stored order rather than the server's.
        HomeActivity again = HomeScreens.open(server, HomeActivity.class, null);
        assertTrue("order kept " + moved, waitFor(() -> moved.equals(tabTitles(again)), 15000));
    }

    @Test
    public void aFailedColumnRequestShowsTheDataError() {
        // A one-element array lets the lambda reach the previous handler, which route returns only
        // after the lambda has been created.
        NewsServer.Handler[] columns = new NewsServer.Handler[1];
        columns[0] = server.route("getColumnsDy", r -> {
            // Only the request with cid "0" fails, as a network error; every other request goes on
            // to the previous handler.
            if ("0".equals(r.param("cid", ""))) throw new java.io.IOException("no network");
            return columns[0].handle(r);
        });
        try {
            HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
            assertTrue("error shown", waitFor(() -> home.getString(R.string.data_error).equals(ShadowToast.getTextOfLatestToast()), 15000));
            // With the column list failing, no tab may be shown.
            assertTrue(tabTitles(home).isEmpty());
        } finally {
            // finally puts the previous handler back even when an assertion failed.
            server.route("getColumnsDy", columns[0]);
        }
    }

    @Test
    public void stoppingTheAudioFromItsBarTellsThePlayerOnce() {
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        assertTrue("tabs", waitFor(() -> !tabTitles(home).isEmpty(), 15000));
        ActivityManager.RunningServiceInfo audio = new ActivityManager.RunningServiceInfo();
        // A RunningServiceInfo naming AudioService makes the activity manager's shadow report that
        // service as running.
        audio.service = new ComponentName(home.getPackageName(), AudioService.serviceClassName);   // an article's audio is playing
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(audio));
        NewsViewPagerFragment news = home.getCurrentNewsViewPagerFragment();
        StopEvents stops = new StopEvents(news);
        // StopEvents joins the default EventBus before the click and leaves it in finally, so it
        // does not outlive the test.
        EventBus.getDefault().register(stops);
        try {
            news.getView().findViewById(R.id.voice_layout_controller).performClick();
            // One click must post exactly one stop event.
            assertEquals(1, stops.count);
        } finally {
            EventBus.getDefault().unregister(stops);
        }
    }

    /** Counts the stop events the audio player is sent; a second one takes the bar off the bus, which would send them for ever. */
    public static class StopEvents {
        /**
         * The subscriber that is taken off the bus once the second stop event arrives.
         */
        private final Object bar;
        int count;

        StopEvents(Object bar) {
            this.bar = bar;
        }

        @Subscribe
        public void onEvent(NewsDetailInfoEvent event) {
            // count grows only on stop events. Unregistering the bar at the second one stops a
            // repeated send from running on, and the assertion then sees 2 instead of 1.
            if (event.isStop && ++count == 2) EventBus.getDefault().unregister(bar);
        }
    }

    /** A long press on one cell of the grid, then a move onto another and a release, as a finger does. */
    private static void drag(DragGridView grid, int from, int to) {
        // Children are indexed from the first visible position, so adapter positions are shifted
        // before getChildAt.
        View a = grid.getChildAt(from - grid.getFirstVisiblePosition());
        View b = grid.getChildAt(to - grid.getFirstVisiblePosition());
        // The touch points are the centres of the two cells, in the grid's own coordinates.
        float ax = a.getLeft() + a.getWidth() / 2f, ay = a.getTop() + a.getHeight() / 2f;
        float bx = b.getLeft() + b.getWidth() / 2f, by = b.getTop() + b.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Every event of the gesture shares down time t, as the events of one MotionEvent gesture
        // do.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
        // Holding 1.5 s of looper time after the down goes well past the platform's long-press
        // timeout, so the grid begins its drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        long t2 = SystemClock.uptimeMillis();
        // The finger passes the midpoint before reaching the target 50 ms later, and the up lands
        // on the target.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t2, MotionEvent.ACTION_MOVE, (ax + bx) / 2, (ay + by) / 2, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t2 + 50, MotionEvent.ACTION_MOVE, bx, by, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t2 + 100, MotionEvent.ACTION_UP, bx, by, 0));
        // The extra 200 ms lets work the grid posted after the drop run before the test reads the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The server's top-level columns that show by default, in its order. */
    static List<Map<String, Object>> servedTopColumns() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : server.store.list("columns")) {
            // Values pass through text(), so a parentID stored as 0 or as 0.0 both compare as "0".
            if ("0".equals(text(c.get("parentID"))) && "0".equals(text(c.get("isHide"))) && "1".equals(text(c.get("defaultShow")))) {
                out.add(c);
            }
        }
        return out;
    }

    static List<String> articleTitles(Object columnID) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> a : server.store.list("articles")) {
            // The column id is compared as text, so 7 and 7.0 match; titles keep the stored order.
            if (text(columnID).equals(text(a.get("columnID")))) out.add(String.valueOf(a.get("title")));
        }
        return out;
    }

    private static List<String> titles(NewsViewPagerFragment news) {
        List<String> out = new ArrayList<>();
        // Only a NewsColumnListFragment page has rows to read; any other page gives an empty list.
        if (news != null && news.getCurrentFragment() instanceof NewsColumnListFragment) {
            for (HashMap<String, String> row : ((NewsColumnListFragment) news.getCurrentFragment()).dataList) out.add(row.get("title"));
        }
        return out;
    }

    private static List<String> names(List<Map<String, Object>> columns) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : columns) out.add(String.valueOf(c.get("columnName")));
        return out;
    }

    private static List<String> columnNames(List<NewColumn> columns) {
        List<String> out = new ArrayList<>();
        for (NewColumn c : columns) out.add(c.columnName);
        return out;
    }

    static List<String> tabTitles(HomeActivity home) {
        TabSlideLayout tabs = HomeScreens.find(home.getWindow().getDecorView(), TabSlideLayout.class);
        List<String> titles = new ArrayList<>();
        // Gives an empty list when the strip is missing or shows no text; otherwise it splits on "
        // | ", the separator expected between tabs in shownText.
        if (tabs != null && shownText(tabs).length() > 0) titles.addAll(Arrays.asList(shownText(tabs).split(" \\| ")));
        return titles;
    }

    private static View tab(HomeActivity home, int i) {
        TabSlideLayout tabs = HomeScreens.find(home.getWindow().getDecorView(), TabSlideLayout.class);
        // The strip's first child holds one view per tab, in tab order.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
    }

    private static String text(Object o) {
        // Any Number becomes its long value as text, so 1.0 gives "1" and 3L gives "3"; anything
        // else, null included, goes through String.valueOf.
        if (o instanceof Number) return String.valueOf(((Number) o).longValue());
        return String.valueOf(o);
    }
}
