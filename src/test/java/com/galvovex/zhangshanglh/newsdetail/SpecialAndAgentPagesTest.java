/*
 * Drives NewsSpecialActivity and NewsAgentDetailActivity under Robolectric against the test
 * server's store. Each special test seeds a parent column (parentID -1), child columns that point
 * at it, and articles filed under the child ids, all before the screen is built. It then opens the
 * special through openSpecial, so the activity reads the extras that NewsIntentLauncher writes.
 * Finally it polls the rendered ListView through shownList until the expected rows appear. The
 * agent test builds its Intent by hand from a json extra and a page url on the test server.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A special page (NewsSpecialActivity: getColumnsDy, getSubColumns, getArticlesDy) and an article of the bundled news SDK. */
public class SpecialAndAgentPagesTest extends ArtTestBase {

    @Test
    public void specialPageListsEachSubColumnWithItsArticles() {
        // Column 70 is the special itself; 71 and 72 are its sub-columns, each with one article
        // below.
        server.store.add("columns", "seq", column(70, -1, "冬季专题"));
        server.store.add("columns", "seq", column(71, 70, "供暖"));
        server.store.add("columns", "seq", column(72, 70, "出行"));
        article(71, "热力公司增开服务窗口");
        article(72, "雪天公交加密班次");
        NewsSpecialActivity special = openSpecial("70", "冬季专题");
        ListView list = special.findViewById(R.id.lv_special);
        // waitFor polls for up to 15 s, and the message carries the list's current text, so a
        // failure shows what was rendered.
        assertTrue("articles " + shownList(list), waitFor(() -> shownList(list).contains("热力公司增开服务窗口")
                && shownList(list).contains("雪天公交加密班次"), 15000));
        // each group's header row shows its number and its sub-column's name
        assertTrue(shownList(list), shownList(list).contains("\n1 | 出行\n雪天公交加密班次") && shownList(list).contains("\n2 | 供暖\n热力公司"));
        // The sub-column grid sits inside one of the header rows, so each header is built until
        // one holds it; if none does, grid stays null and the next assertion throws a
        // NullPointerException.
        GridView grid = null;
        for (int i = 0; grid == null && i < list.getHeaderViewsCount(); i++) {
            grid = list.getAdapter().getView(i, null, list).findViewById(R.id.mygv_special_sub_column);
        }
        // One grid cell per shown sub-column: 71 and 72 give 2.
        assertEquals(2, grid.getAdapter().getCount());
        // Both cell texts are joined and checked with contains, so the assertion does not depend
        // on the cells' order.
        String names = ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.sp_sub_column_gv_item)).getText() + ","
                + ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.sp_sub_column_gv_item)).getText();
        assertTrue(names, names.contains("供暖") && names.contains("出行"));
    }

    @Test
    public void specialWithOneSubColumnPagesItsArticles() {
        Map<String, Object> parent = column(40, -1, "单栏专题");
        server.store.add("columns", "seq", parent);
        server.store.add("columns", "seq", column(41, 40, "独栏"));
        // Three articles under the only sub-column, titled with suffixes 1, 2 and 3.
        for (int i = 1; i <= 3; i++) article(41, "独栏稿件" + i);
        NewsSpecialActivity special = openSpecial("40", "单栏专题");
        ListView list = special.findViewById(R.id.lv_special);
        assertTrue("articles " + shownList(list), waitFor(() -> shownList(list).contains("独栏稿件3")
                && shownList(list).contains("独栏稿件1"), 15000));
    }

    @Test
    public void aSpecialWithoutShownSubColumnsTakesAPullToRefresh() {
        server.store.add("columns", "seq", column(50, -1, "筹备专题"));
        // isHide 1 hides the special's only child, so the special has no sub-column to show.
        Map<String, Object> hidden = column(51, 50, "未发布");
        hidden.put("isHide", 1);
        server.store.add("columns", "seq", hidden);
        NewsSpecialActivity special = openSpecial("50", "筹备专题");
        ListView list = special.findViewById(R.id.lv_special);
        // Only the list's appearance with an adapter is awaited, because no article row will ever
        // arrive to wait for.
        assertTrue("the header alone", waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null, 15000));
        special.onRefresh();
        // A condition that is never true makes waitFor a fixed 1 s pause that gives the refresh
        // time to finish.
        waitFor(() -> false, 1000);
        // The adapter count equals the header count, which means the refresh added no article
        // rows.
        assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void newsSdkArticleShowsItsTitleAndPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsAgentDetailActivity.class);
        // shareimg is empty; the title in this json is what the title bar must show.
        intent.putExtra("json", "{\"title\":\"合作方稿件：新城规划\",\"itemid\":\"88\",\"shareimg\":\"\"}");
        intent.putExtra("url", server.address() + "/agent/88.html");
        NewsAgentDetailActivity agent = Robolectric.buildActivity(NewsAgentDetailActivity.class, intent).setup().visible().get();
        assertEquals("合作方稿件：新城规划", ((TextView) agent.findViewById(R.id.tv_title_bar_title_name)).getText().toString());
        assertEquals("分享", ((TextView) agent.findViewById(R.id.title_bar_subscribe_btn)).getText().toString());
        // tap waits out the app's double-tap guard before clicking, so the click is not dropped.
        tap(agent.findViewById(R.id.title_bar_navi_back));
        assertTrue(agent.isFinishing());
    }

    /**
     * Builds the list row that a news list hands to NewsIntentLauncher.openSpecial, then builds
     * the activity from the Intent that startedBy returns for that call.
     */
    private static NewsSpecialActivity openSpecial(String linkID, String title) {
        HashMap<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("abstract", "");
        // linkID carries the special's column id (70, 40 or 50 in these tests), which must match
        // the parent column seeded before.
        row.put("linkID", linkID);
        row.put("fileID", "2001");
        row.put("columnID", "1");
        row.put("articleType", "3");
        Intent intent = startedBy(list -> NewsIntentLauncher.openSpecial(list, row));
        return Robolectric.buildActivity(NewsSpecialActivity.class, intent).setup().visible().get();
    }

    /**
     * Every article gets the same publish time and an empty abstract, so only the title tells the
     * rows apart.
     */
    private static void article(int columnID, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("columnID", columnID);
        a.put("title", title);
        a.put("articleType", 0);
        a.put("abstract", "");
        a.put("publishTime", "2026-12-12 09:00:00");
        server.store.add("articles", "fileID", a);
    }

    /**
     * Each column is shown (isHide 0) and has no top articles (topCount 0). A parent of -1 marks a
     * top-level column; any other value names the parent's columnID.
     */
    private static Map<String, Object> column(int id, int parent, String name) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("columnID", id);
        c.put("parentID", parent);
        c.put("columnName", name);
        c.put("columnStyle", "新闻");
        c.put("isHide", 0);
        c.put("topCount", 0);
        c.put("version", "1");
        c.put("description", name);
        return c;
    }

    /** Every row of a list (headers too), as text. */
    static String shownList(ListView list) {
        StringBuilder b = new StringBuilder();
        // A list whose adapter is not yet set reads as empty text, so polling before the first
        // load does not throw.
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds every row fresh, headers included, and a
            // newline ends each row's text.
            b.append(shownText(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return b.toString();
    }
}
