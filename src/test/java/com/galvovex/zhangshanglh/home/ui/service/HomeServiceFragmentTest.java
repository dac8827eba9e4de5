/*
 * Checks the home's service columns: a grid of tiles built from a column tree, and the screen that
 * each kind of tile starts. Tests add a parent column with child columns to `server.store`, open
 * HomeActivity, pick the parent's tab with `grid()`, and wait until the grid's text equals an
 * expected ` | `-joined order. `tap()` then clicks a tile and returns the Intent it started, which
 * is either only checked or opened in turn. `tap()` keeps a static timestamp of the last tap
 * across calls so taps are spaced out.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.HomeWebPagesTest;
import com.galvovex.zhangshanglh.home.ui.political.HomePoliticalActivity;
import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service columns of the home: a grid of tiles (HomeServiceFragment, HomeServiceFragment2) and the screens its tiles open. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class HomeServiceFragmentTest extends AppTestBase {

    @After
    public void close() {
        // Signs out too, because one test signs a reader in and the login would carry into later
        // tests.
        HomeScreens.closeAll();
        AccountTestBase.signOut();
    }

    @Test
    public void theServiceGridsTilesOpenTheirListsPagesAndScreens() throws Exception {
        // The root service column; the tiles below are its children, linked through the parent id
        // given first to `homeColumn`.
        int service = id(add(HomeScreens.homeColumn(0, "便民", "服务", 1)));
        // A service-type child that has children of its own, so its tile opens a screen holding
        // its own tiles.
        int more = id(add(HomeScreens.homeColumn(service, "更多服务", "服务", 1)));
        add(HomeScreens.homeColumn(more, "水电缴费", "外链", 0)).put("linkUrl", "https://pay.example/utility");
        add(HomeScreens.homeColumn(service, "政务公开", "政情", 0));
        add(HomeScreens.homeColumn(service, "天气", "外链", 0)).put("linkUrl", "https://weather.example/today");
        // A news child with two sub-columns, whose tile leads to the tabbed list screen.
        int office = id(add(HomeScreens.homeColumn(service, "办事", "新闻", 2)));
        add(HomeScreens.homeColumn(office, "公积金", "新闻", 0));
        int pension = id(add(HomeScreens.homeColumn(office, "社保", "新闻", 0)));
        int people = id(add(HomeScreens.homeColumn(service, "民生", "新闻", 0)));
        server.store.add("articles", "fileID", HomeScreens.article(people, "供暖季热线开通"));
        server.store.add("articles", "fileID", HomeScreens.article(pension, "养老金调整方案公布"));

        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        RecyclerView grid = grid(home, "便民");
        // Tiles appear newest first: they were added as more services, government, weather, office
        // and people, and are shown in the reverse of that order.
        assertTrue("tiles: " + shownText(grid), HomeScreens.pump(home, () -> "民生 | 办事 | 天气 | 政务公开 | 更多服务".equals(shownText(grid)), 15000));
        screenshot(home, "service-grid");

        // A news column without sub-columns opens the plain list screen.
        Intent list = tap(home, grid, "民生");
        assertEquals(HomeServiceNewsListActivity.class.getName(), list.getComponent().getClassName());
        HomeServiceNewsListActivity news = HomeScreens.open(server, HomeServiceNewsListActivity.class, list);
        // The article seeded under this column must show in the screen the tile opened.
        assertTrue("the column's articles", HomeScreens.pump(news, () -> shownText(news.getWindow().getDecorView()).contains("供暖季热线开通"), 15000));

        Intent tabs = tap(home, grid, "办事");
        assertEquals(HomeServiceViewPagerNewsListActivity.class.getName(), tabs.getComponent().getClassName());
        HomeServiceViewPagerNewsListActivity paged = HomeScreens.open(server, HomeServiceViewPagerNewsListActivity.class, tabs);
        // The tabbed screen shows both sub-columns as tabs and the pension sub-column's article,
        // which belongs to the first tab shown.
        assertTrue("sub-column tabs and the first one's articles: " + shownText(paged.getWindow().getDecorView()), HomeScreens.pump(paged, () -> {
            String shown = shownText(paged.getWindow().getDecorView());
            return shown.contains("社保") && shown.contains("公积金") && shown.contains("养老金调整方案公布");
        }, 15000));

        // A link-type tile opens the web screen, which loads the tile's `linkUrl`.
        Intent web = tap(home, grid, "天气");
        assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
        HomeServiceWebViewActivity page = HomeScreens.open(server, HomeServiceWebViewActivity.class, web);
        android.webkit.WebView view = HomeScreens.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("https://weather.example/today", shadowOf(view).getLastLoadedUrl());

        // The government-type tile only has the class of the screen it starts checked; that screen
        // is not opened.
        Intent leaders = tap(home, grid, "政务公开");
        assertEquals(HomePoliticalActivity.class.getName(), leaders.getComponent().getClassName());

        Intent common = tap(home, grid, "更多服务");
        assertEquals(ServiceComonActivityK.class.getName(), common.getComponent().getClassName());
        ServiceComonActivityK services = HomeScreens.open(server, ServiceComonActivityK.class, common);
        // The common screen's title is the name of the tile that opened it.
        assertEquals("更多服务", ((TextView) services.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView inner = HomeScreens.find(services.findViewById(R.id.service_comon_fl), RecyclerView.class);
        assertNotNull(inner);
        // The inner grid lists only the children of that column, here its single utility-payment
        // tile.
        assertTrue("the column's own tiles: " + shownText(inner), HomeScreens.pump(services, () -> "水电缴费".equals(shownText(inner)), 15000));
    }

    @Test
    public void aTilesPageGetsTheSignedInReaderAndAPageOfAnotherSiteItLinksToDoesNot() throws Exception {
        // Signs in the reader with uid 2 before the page opens, so the page can ask for that
        // reader.
        Screens.signIn(server, 2);
        HomeServiceWebViewActivity page = HomeScreens.open(server, HomeServiceWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeServiceWebViewActivity.class).putExtra("url", "https://pay.example/utility").putExtra("columnName", "水电缴费"));
        android.webkit.WebView web = HomeScreens.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // `askedReader` gives what the page asked for, here a JSON object whose `uid` is the
        // signed-in reader's.
        assertEquals(2, new JSONObject(HomeWebPagesTest.askedReader(web)).getInt("uid"));
        // Follows a link to another site the way the page itself would, through the WebView's
        // client.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/win");   // a link followed in the page
        // After that link, the value given back is the new address itself and not a reader object,
        // so the other site gets no `uid`.
        assertEquals("https://elsewhere.example/win", HomeWebPagesTest.askedReader(web));
    }

    @Test
    public void theClassifiedServiceGridShowsGroupsWithTheirTiles() {
        // A classified grid: its service-type children become groups, each titled and followed by
        // its own tiles.
        int classified = id(add(HomeScreens.homeColumn(0, "办事大厅", "服务分类", 1)));
        int traffic = id(add(HomeScreens.homeColumn(classified, "交通出行", "服务", 1)));
        add(HomeScreens.homeColumn(traffic, "违章查询", "外链", 0)).put("linkUrl", "https://traffic.example/fines");
        int health = id(add(HomeScreens.homeColumn(classified, "医疗健康", "服务", 1)));
        add(HomeScreens.homeColumn(health, "预约挂号", "外链", 0)).put("linkUrl", "https://hospital.example/book");

        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        RecyclerView grid = grid(home, "办事大厅");
        // Groups show newest first, each title directly followed by its tiles: health and its
        // booking tile, then traffic and its fines tile.
        assertTrue("groups and tiles: " + shownText(grid), HomeScreens.pump(home, () -> "医疗健康 | 预约挂号 | 交通出行 | 违章查询".equals(shownText(grid)), 15000));
        Intent web = tap(home, grid, "违章查询");
        assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The intent passes the tile's link and name as the `url` and `columnName` extras the web
        // screen reads.
        assertEquals("https://traffic.example/fines", web.getStringExtra("url"));
        assertEquals("违章查询", web.getStringExtra("columnName"));
    }

    @Test
    public void aGroupWithoutTilesAndAZeroColumnCountLeaveTheNextGroupsTitleItsOwnRow() {
        Map<String, Object> hall = add(HomeScreens.homeColumn(0, "办事大厅", "服务分类", 1));
        // A column count of 0 in the column's keyword JSON is the zero case this test covers.
        hall.put("keyword", "{\"showCols\":0}");
        int classified = id(hall);
        int traffic = id(add(HomeScreens.homeColumn(classified, "交通出行", "服务", 1)));
        add(HomeScreens.homeColumn(traffic, "违章查询", "外链", 0)).put("linkUrl", "https://traffic.example/fines");
        // A government column directly under the classified one is a group with no tiles of its
        // own.
        add(HomeScreens.homeColumn(classified, "政务公开", "政情", 0));

        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        RecyclerView grid = grid(home, "办事大厅");
        // The tile-less group shows only its title, then the traffic group's title and its tile.
        assertTrue("groups and tiles: " + shownText(grid), HomeScreens.pump(home, () -> "政务公开 | 交通出行 | 违章查询".equals(shownText(grid)), 15000));
        View first = grid.getChildAt(0), second = null;
        // Finds the second group's title cell; if several cells matched, the last one found is
        // kept.
        for (int i = 0; i < grid.getChildCount(); i++) if (shownText(grid.getChildAt(i)).equals("交通出行")) second = grid.getChildAt(i);
        // Equal widths show the second title spans the whole row as the first does, instead of
        // sharing a row.
        assertEquals("the second group's title fills its row as the first's does", first.getWidth(), second.getWidth());
    }

    /** Picks the home's column tab of that name and gives its service grid. */
    private static RecyclerView grid(HomeActivity home, String tab) {
        assertTrue("tabs", waitFor(() -> HomeScreens.tabView(home, tab) != null, 15000));
        HomeScreens.tabView(home, tab).performClick();
        RecyclerView[] grid = new RecyclerView[1];
        // The grid is assigned inside the condition, and `isShown` makes sure it is the one on
        // screen after the tab switch.
        assertTrue("grid", HomeScreens.pump(home, () -> (grid[0] = home.findViewById(R.id.ww_home_service)) != null && grid[0].isShown(), 10000));
        return grid[0];
    }

    /**
     * Static, so the spacing holds across calls and tests; it starts at 0, so the first tap never
     * waits.
     */
    private static long lastTap;

    /** Taps the tile of that name (500 ms after the last: the grid drops quicker taps) and gives the screen it starts. */
    private static Intent tap(HomeActivity home, RecyclerView grid, String name) {
        View tile = null;
        for (int i = 0; i < grid.getChildCount(); i++) if (shownText(grid.getChildAt(i)).equals(name)) tile = grid.getChildAt(i);
        assertNotNull(name, tile);
        // Waits 600 ms from the last tap, leaving a margin over the grid's 500 ms limit; for
        // example a last tap at 1000 and a current time of 1200 gives a wait of 400.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) waitFor(() -> false, wait);
        View face = tile.findViewById(R.id.service_column_item_lay); // the classified grid's tiles take taps on their face
        (face != null ? face : tile).performClick();
        // The time is taken after the click, so the next tap is spaced from when this one really
        // happened.
        lastTap = System.currentTimeMillis();
        // Taking the next started activity removes it from the queue, so each tap sees only the
        // intent it caused.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(name + " opens a screen", started);
        return started;
    }

    /**
     * Adds a column and returns the stored map, from which `id()` reads the generated `columnID`.
     */
    private static Map<String, Object> add(Map<String, Object> column) {
        return server.store.add("columns", "columnID", column);
    }

    private static int id(Map<String, Object> column) {
        return ((Number) column.get("columnID")).intValue();
    }
}
