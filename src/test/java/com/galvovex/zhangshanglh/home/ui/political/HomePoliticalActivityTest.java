/*
 * Tests the leaders' (政务) screens against the sample columns and articles in the test store. The
 * first test opens column 30 and waits for two leaders' latest articles. It then opens the mayor's
 * page (column 31) and adds a newer article copied from an existing one. That page must list only
 * the mayor's articles, with the newest abstract on top. The second test opens the list screen for
 * column 30 and follows the deputy's row to column 32. The third builds a district tree and
 * follows the area entry to the district grid, then into a district's leaders. The tree holds an
 * area with two districts, one of which has its own leader, and a county column whose keyword
 * names the area.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.home.HomeScreens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leaders' columns (政务): the leaders of a column with their latest articles (getPoliticalListDy), a leader's page, the local leaders. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class HomePoliticalActivityTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void theLeadersColumnListsEachLeaderWithLatestArticlesAndOpensTheLeadersPage() throws Exception {
        // thisAttID picks the column to show, and theParentColumnName is passed along with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePoliticalActivity.class).putExtra("thisAttID", 30).putExtra("theParentColumnName", "领导活动");
        HomePoliticalActivity screen = HomeScreens.open(server, HomePoliticalActivity.class, intent);
        assertTrue("leaders and their articles: " + shownText(screen.getWindow().getDecorView()), HomeScreens.pump(screen, () -> {
            String shown = shownText(screen.getWindow().getDecorView());
            return shown.contains("市长调研重点项目建设") && shown.contains("副市长检查冬季安全生产");
        }, 15000));
        screenshot(screen, "political-leaders");

        // rowIn needs the whole name to match, so 市长 never picks the 副市长 row.
        row(screen, "市长").performClick();
        Intent leader = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomePoliticalDetailActivity.class.getName(), leader.getComponent().getClassName());
        // The leader's column travels as a serialized NewColumn.
        NewColumn column = (NewColumn) leader.getSerializableExtra("political_column");
        assertEquals(31, column.columnID);

        // Copies an existing article of the mayor's, so the new one keeps its column and other
        // fields and differs only in title and abstract. The store assigns it a new fileID.
        Map<String, Object> latest = new LinkedHashMap<>(server.store.find("articles", "title", "市长调研重点项目建设"));
        latest.put("title", "市长会见企业代表");
        latest.put("abstract", "市长今天会见了企业代表");
        server.store.add("articles", "fileID", latest);
        HomePoliticalDetailActivity page = HomeScreens.open(server, HomePoliticalDetailActivity.class, leader);
        assertEquals("市长", ((TextView) page.findViewById(R.id.tv_political_detail_name)).getText().toString());
        View list = page.findViewById(R.id.lv_home_political_detail_newlist);
        assertTrue("the leader's articles: " + shownText(list), HomeScreens.pump(page, () -> shownText(list).contains("市长调研重点项目建设"), 15000));
        // The abstract of the newly added article must be the one shown at the top.
        assertEquals("the latest one on top", "市长今天会见了企业代表", ((TextView) page.findViewById(R.id.tv_political_detail_des_top)).getText().toString());
        // The deputy's article must not appear on the mayor's page.
        assertFalse(shownText(list).contains("副市长检查冬季安全生产"));
    }

    @Test
    public void aColumnThatListsItsLeadersOnItsOwnScreenOpensTheirPages() {
        // The column is built by hand, since this screen takes it directly as a serialized extra.
        NewColumn column = new NewColumn();
        column.columnID = 30;
        column.columnName = "领导活动";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePoliticalListActivity.class).putExtra("thisAttID", 30).putExtra("political_column_list", column);
        HomePoliticalListActivity screen = HomeScreens.open(server, HomePoliticalListActivity.class, intent);
        assertTrue("leaders", HomeScreens.pump(screen, () -> row(screen, "副市长") != null, 15000));
        row(screen, "副市长").performClick();
        Intent leader = shadowOf(screen).getNextStartedActivity();
        assertNotNull(leader);
        assertEquals(HomePoliticalDetailActivity.class.getName(), leader.getComponent().getClassName());
        assertEquals(32, ((NewColumn) leader.getSerializableExtra("political_column")).columnID);
    }

    @Test
    public void theAreaEntryLeadsToTheLocalLeadersOfEachDistrict() {
        // id reads back the columnID the store assigned, which later columns use as their parent.
        int area = id(server.store.add("columns", "columnID", column(-1, "县区", "")));
        server.store.add("columns", "columnID", column(area, "城西区", ""));
        int east = id(server.store.add("columns", "columnID", column(area, "城东区", ""))); // newest first: served before 城西区
        server.store.add("columns", "columnID", column(east, "城东区区长", ""));
        // The keyword JSON's areaColumnID links this county column to the area column, and that
        // link is what the area entry opens.
        int county = id(server.store.add("columns", "columnID", column(-1, "县区领导", "{\"areaColumnID\":" + area + "}")));
        server.store.add("columns", "columnID", column(county, "县长", ""));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePoliticalActivity.class).putExtra("thisAttID", county);
        HomePoliticalActivity screen = HomeScreens.open(server, HomePoliticalActivity.class, intent);
        View entry = screen.findViewById(R.id.tv_area_political);
        // Waits for the area entry to be visible and for the county leader's row to appear.
        assertTrue("area entry", HomeScreens.pump(screen, () -> entry.getVisibility() == View.VISIBLE && row(screen, "县长") != null, 15000));
        entry.performClick();
        Intent local = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocalPoliticalActivity.class.getName(), local.getComponent().getClassName());
        // The default of 0 can never equal the area's assigned id, so a missing extra fails.
        assertEquals(area, local.getIntExtra("localPoliticalID", 0));

        LocalPoliticalActivity districts = HomeScreens.open(server, LocalPoliticalActivity.class, local);
        GridView grid = districts.findViewById(R.id.gv_home_local_political);
        // The grid's text must read exactly the two district names, in the order served.
        assertTrue("districts: " + shownText(districts.getWindow().getDecorView()), HomeScreens.pump(districts, () -> shownText(grid).equals("城东区 | 城西区"), 15000));
        assertEquals("县区", ((TextView) districts.findViewById(R.id.tv_title)).getText().toString());
        // Position 0 is 城东区, the district that has its own leader.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent district = shadowOf(districts).getNextStartedActivity();
        assertEquals(LocalPoliticalDetailActivity.class.getName(), district.getComponent().getClassName());

        LocalPoliticalDetailActivity leaders = HomeScreens.open(server, LocalPoliticalDetailActivity.class, district);
        // The district screen is titled with the district's name.
        assertEquals("城东区", ((TextView) leaders.findViewById(R.id.tv_title)).getText().toString());
        assertTrue("the district's leaders", HomeScreens.pump(leaders, () -> row(leaders, "城东区区长") != null, 15000));
    }

    private static int id(Map<String, Object> column) {
        return ((Number) column.get("columnID")).intValue();
    }

    /**
     * Builds a column map with the fields these screens read. The only values that vary are
     * parent, name and the keyword JSON.
     */
    private static Map<String, Object> column(int parent, String name, String keyword) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("parentID", parent);
        c.put("columnName", name);
        c.put("columnStyle", "政务");
        c.put("hasSubColumn", 0);
        c.put("topCount", 0);
        c.put("isHide", 0);
        c.put("version", "1");
        c.put("description", name);
        c.put("keyword", keyword);
        return c;
    }

    /** The list row whose leader's name (tv_home_poli_name) reads name. */
    private static View row(Activity a, String name) {
        return rowIn(a.getWindow().getDecorView(), name);
    }

    private static View rowIn(View v, String name) {
        // Hidden views and plain views end the search, so rows inside an invisible list are never
        // returned.
        if (v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            // Inside a ListView, only its direct children are checked, each by its
            // tv_home_poli_name. Other groups are searched further down.
            if (g instanceof android.widget.ListView) {
                TextView n = child.findViewById(R.id.tv_home_poli_name);
                // contentEquals compares the whole text, so one name inside another does not
                // match.
                if (n != null && name.contentEquals(n.getText())) return child;
            } else {
                View found = rowIn(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
