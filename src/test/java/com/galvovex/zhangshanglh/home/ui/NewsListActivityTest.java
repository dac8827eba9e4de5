package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
        int life = id(server.store.add("columns", "columnID", column(-1, "生活圈", "生活", 1)));
        int community = id(server.store.add("columns", "columnID", column(life, "社区", "新闻", 0)));
        server.store.add("articles", "fileID", article(life, "生活圈导读"));
        server.store.add("articles", "fileID", article(community, "社区义诊周末举行"));
        Map<String, Object> lift = server.store.add("articles", "fileID", article(community, "老旧小区加装电梯"));

        Column column = new Column();
        column.columnId = life;
        column.setColumnName("生活圈");
        column.columnStyle = "生活";
        NewsColumnListActivity host = HomeScreens.open(server, NewsColumnListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsColumnListActivity.class).putExtra("column", column));
        GridView[] tiles = new GridView[1];
        assertTrue("sub-column tiles", HomeScreens.pump(host, () -> (tiles[0] = HomeScreens.find(host.getWindow().getDecorView(), GridView.class)) != null
                && tiles[0].getAdapter() != null && tiles[0].getAdapter().getCount() == 1, 15000));
        tiles[0].performItemClick(null, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tile opened a screen", started);
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());

        NewsListActivity activity = HomeScreens.open(server, NewsListActivity.class, started);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_newslist_content) != null, 5000);
        NewsColumnListFragment list = (NewsColumnListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_newslist_content);
        assertTrue("articles", waitFor(() -> list.dataList.size() == 2, 15000));
        assertEquals(Arrays.asList("老旧小区加装电梯", "社区义诊周末举行"), titles(list));
        assertTrue("title", shownText(activity.getWindow().getDecorView()).contains("社区"));

        HomeScreens.layout(activity);
        View row = null;
        for (int i = 0; i < list.listView.getChildCount() && row == null; i++) {
            if (shownText(list.listView.getChildAt(i)).contains("老旧小区加装电梯")) row = list.listView.getChildAt(i);
        }
        assertNotNull("row in " + shownText(list.listView), row);
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id(lift), detail.getIntExtra("news_id", -1));
    }

    private static int id(Map<String, Object> record) {
        Object id = record.containsKey("fileID") ? record.get("fileID") : record.get("columnID");
        return ((Number) id).intValue();
    }

    private static List<String> titles(NewsColumnListFragment list) {
        List<String> out = new ArrayList<>();
        for (HashMap<String, String> row : list.dataList) out.add(row.get("title"));
        return out;
    }

    private static Map<String, Object> column(int parent, String name, String style, int hasSub) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("parentID", parent);
        c.put("columnName", name);
        c.put("columnStyle", style);
        c.put("hasSubColumn", hasSub);
        c.put("channelType", "");
        c.put("linkUrl", "");
        c.put("topCount", 0);
        c.put("imgUrl", "");
        c.put("isHide", 0);
        c.put("version", "1");
        c.put("description", name);
        c.put("keyword", "");
        return c;
    }

    private static Map<String, Object> article(int columnId, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("columnID", columnId);
        a.put("title", title);
        a.put("articleType", 0);
        a.put("publishTime", "2026-12-14 09:00:00");
        a.put("abstract", title);
        a.put("countClick", 10);
        a.put("version", "1");
        a.put("pic1", "");
        a.put("bigPic", 0);
        a.put("contentUrl", "");
        return a;
    }
}
