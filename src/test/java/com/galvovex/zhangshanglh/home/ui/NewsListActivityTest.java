/*
 * Tests opening a sub-column list from a life-type column. The test seeds a top-level 生活 column
 * with one child column and articles in both, opens the column list, and waits for the grid of
 * sub-column tiles. Tapping the only tile must start NewsListActivity, whose list fragment shows
 * only the child column's articles and opens the chosen one in NewsDetailActivity. A second case
 * checks that a linked-subscription tile without a logo starts a screen whose cid is its
 * colSubRelID.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sub-column tile of a 生活 column's list (ViewPagerGridView) opens NewsListActivity: the sub-column's articles (getArticlesDy), one opened. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class NewsListActivityTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void aSubColumnTileOpensItsListAndAnArticle() {
        // id() reads the columnID that store.add assigned, and that id becomes the parent of the
        // sub-column below.
        int life = id(server.store.add("columns", "columnID", HomeScreens.column(-1, "生活圈", "生活", 1)));
        int community = id(server.store.add("columns", "columnID", HomeScreens.column(life, "社区", "新闻", 0)));
        // An article in the parent column, which must not appear in the sub-column's list.
        server.store.add("articles", "fileID", HomeScreens.article(life, "生活圈导读"));
        server.store.add("articles", "fileID", HomeScreens.article(community, "社区义诊周末举行"));
        Map<String, Object> lift = server.store.add("articles", "fileID", HomeScreens.article(community, "老旧小区加装电梯"));

        // Opens the parent column's list with its name and type 生活, under which the sub-column
        // tiles are shown.
        NewsColumnListActivity host = HomeScreens.openColumnList(server, life, "生活圈", "生活");
        GridView[] tiles = new GridView[1];
        // Polls until the grid exists, has an adapter and holds exactly one tile, the 社区 column;
        // the array carries the found grid out of the lambda.
        assertTrue("sub-column tiles", HomeScreens.pump(host, () -> (tiles[0] = HomeScreens.find(host.getWindow().getDecorView(), GridView.class)) != null
                && tiles[0].getAdapter() != null && tiles[0].getAdapter().getCount() == 1, 15000));
        // A null view is passed because only the tile's position matters to the item click.
        tiles[0].performItemClick(null, 0, 0);
        // The start is read from the application's shadow rather than from the host activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tile opened a screen", started);
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());

        // Opens the started intent for real, so the new screen gets exactly the extras the tile
        // put in it.
        NewsListActivity activity = HomeScreens.open(server, NewsListActivity.class, started);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_newslist_content) != null, 5000);
        NewsColumnListFragment list = (NewsColumnListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_newslist_content);
        // Two articles means only the sub-column's own, not 生活圈导读 from the parent column.
        assertTrue("articles", waitFor(() -> list.dataList.size() == 2, 15000));
        // The article added last is listed first.
        assertEquals(Arrays.asList("老旧小区加装电梯", "社区义诊周末举行"), HomeScreens.titles(list));
        assertTrue("title", shownText(activity.getWindow().getDecorView()).contains("社区"));

        HomeScreens.layout(activity);
        // Finds the row by its title after layout, because only attached rows can be found.
        View row = HomeScreens.row(list.listView, "老旧小区加装电梯");
        assertNotNull("row in " + shownText(list.listView), row);
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // news_id must be the stored fileID of the tapped article.
        assertEquals(id(lift), detail.getIntExtra("news_id", -1));
    }

    @Test
    public void aLinkedSubscriptionTileWithNoLogoOpensTheSubscription() {
        int life = id(server.store.add("columns", "columnID", HomeScreens.column(-1, "生活圈", "生活", 1)));
        // A sub-column of type 关联订阅 with its imgUrl removed, so the tile has no logo.
        Map<String, Object> linked = HomeScreens.column(life, "气象台", "关联订阅", 0);
        linked.remove("imgUrl");
        linked.put("colSubType", 4);
        // The tile must pass this related id as cid, not its own columnID.
        linked.put("colSubRelID", "203");
        server.store.add("columns", "columnID", linked);
        server.store.add("articles", "fileID", HomeScreens.article(life, "生活圈导读"));

        NewsColumnListActivity host = HomeScreens.openColumnList(server, life, "生活圈", "生活");
        GridView[] tiles = new GridView[1];
        assertTrue("tile", HomeScreens.pump(host, () -> (tiles[0] = HomeScreens.find(host.getWindow().getDecorView(), GridView.class)) != null
                && tiles[0].getAdapter() != null && tiles[0].getAdapter().getCount() == 1, 15000));
        tiles[0].performItemClick(null, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only cid is checked, so the screen class the tile starts is left open.
        assertEquals("203", started.getStringExtra("cid"));
    }

    private static int id(Map<String, Object> record) {
        // fileID is checked first, so an article record gives its fileID and a column record gives
        // its columnID; either must be numeric or the cast fails.
        Object id = record.containsKey("fileID") ? record.get("fileID") : record.get("columnID");
        return ((Number) id).intValue();
    }
}
