/*
 * Tests one column's list screen against the articles in the test store. The expected order is the
 * store's own order of that column's titles, and the fragment's dataList is compared with it. Of
 * 30 added articles, the first load must show only part, each scroll to the last row must add a
 * page, and a scroll past the end must add nothing. Other tests refresh to bring a newly added
 * article to the top, and open column 999, which has no articles, to see the empty state. Rows are
 * found only among the list's laid-out children, so a row must be scrolled into view before it can
 * be clicked.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One column's list (NewsColumnListActivity with NewsColumnListFragment): pages from getArticlesDy, pull to refresh, open an article. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class NewsColumnListActivityTest extends AppTestBase {
    private static final int SPORTS = 4;

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void pagesThroughTheColumnToItsEndAndOpensAnArticle() throws Exception {
        // Adds 30 articles, so the column spans several pages. The store assigns each its fileID.
        for (int i = 1; i <= 30; i++) server.store.add("articles", "fileID", HomeScreens.article(SPORTS, "体育快讯" + i));
        // Read after the adds, so the expected list includes all 30 in the store's order.
        List<String> all = articleTitles(SPORTS);
        NewsColumnListActivity activity = HomeScreens.openColumnList(server, SPORTS, "体育", "新闻");
        NewsColumnListFragment list = HomeScreens.columnListFragment(activity);

        assertTrue("first page", waitFor(() -> list.dataList.size() > 0, 15000));
        int firstPage = list.dataList.size();
        // A first page as long as the whole column would mean no paging happened, so it must be
        // shorter.
        assertTrue("a page, not all " + firstPage, firstPage < all.size());
        assertEquals(all.subList(0, firstPage), HomeScreens.titles(list));
        screenshot(activity, "column-list");

        // Allows at most five more loads. With 10-row pages, for example, 30 articles need two: 10
        // to 20, then 20 to 30.
        for (int page = 0; page < 5 && list.dataList.size() < all.size(); page++) {
            // Copied into an effectively final local, so the lambda can compare against the size
            // before the scroll.
            int before = list.dataList.size();
            scrollToBottom(activity, list);
            assertTrue("next page after " + before, waitFor(() -> list.dataList.size() > before, 15000));
        }
        assertEquals(all, HomeScreens.titles(list));
        scrollToBottom(activity, list);
        // The condition is never true, so this waits the full 1500 ms, giving any extra load time
        // to arrive before the size is checked.
        waitFor(() -> false, 1500);
        assertEquals("paging stops at the end", all.size(), list.dataList.size());

        // Finds the store record of the third title to get the fileID the detail screen must
        // receive.
        Map<String, Object> third = server.store.list("articles").stream()
                .filter(a -> String.valueOf(all.get(2)).equals(a.get("title"))).findFirst().get();
        // List positions count header views first, so the third data row sits at the header count
        // plus 2.
        list.listView.setSelection(list.listView.getHeaderViewsCount() + 2);
        // Lays out after selecting, so the row exists among the list's children for rowShowing.
        HomeScreens.layout(activity);
        View row = rowShowing(list.listView, all.get(2));
        assertNotNull("row of " + all.get(2) + " in " + shownText(list.listView), row);
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 can never equal a real fileID, so a missing extra fails here.
        assertEquals(((Number) third.get("fileID")).intValue(), detail.getIntExtra("news_id", -1));
        assertEquals(all.get(2), detail.getStringExtra("news_title"));
        System.out.println("column list: " + all.size() + " articles in " + firstPage + "-row pages; opened " + all.get(2));
    }

    @Test
    public void pullToRefreshBringsTheNewestArticleToTheTop() {
        // The first load must be non-empty, so column 3 must already hold articles in the sample
        // data.
        NewsColumnListActivity activity = HomeScreens.openColumnList(server, 3, "财经", "新闻");
        NewsColumnListFragment list = HomeScreens.columnListFragment(activity);
        assertTrue(waitFor(() -> list.dataList.size() > 0, 15000));
        // Added after the first load, so only a refresh can show it.
        server.store.add("articles", "fileID", HomeScreens.article(3, "央行发布最新数据"));
        list.listView.triggerRefresh();
        assertTrue("refreshed", waitFor(() -> "央行发布最新数据".equals(list.dataList.get(0).get("title")), 15000));
        // After the refresh, the whole list must again match the store's order for the column.
        assertEquals(articleTitles(3), HomeScreens.titles(list));
    }

    @Test
    public void aColumnWithoutArticlesSaysSo() {
        NewsColumnListActivity activity = HomeScreens.openColumnList(server, 999, "空栏目", "新闻");
        NewsColumnListFragment list = HomeScreens.columnListFragment(activity);
        TextView says = activity.findViewById(R.id.subdetail_empty_word);
        // getText returns a CharSequence, so the string is compared with contentEquals.
        assertTrue("empty state", waitFor(() -> activity.getString(R.string.sub_detail_no_data).contentEquals(says.getText()), 15000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subdetail_empty_layout).getVisibility());
        assertEquals(0, list.dataList.size());
    }

    /** The user flings the list to its last row; the list reports its bottom. */
    private static void scrollToBottom(NewsColumnListActivity activity, NewsColumnListFragment list) {
        HomeScreens.layout(activity);
        // Selecting the last position puts the final row on screen. The layouts around it let the
        // list notice it has reached the bottom.
        list.listView.setSelection(list.listView.getCount() - 1);
        HomeScreens.layout(activity);
    }

    /**
     * Searches only the rows currently laid out and returns null for a title that is scrolled off
     * or not loaded.
     */
    private static View rowShowing(ListViewOfNews listView, String title) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            if (contains(row, title)) return row;
        }
        return null;
    }

    private static boolean contains(View v, String text) {
        // Depth-first search for a TextView whose full text equals the title. A partial match does
        // not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static List<String> articleTitles(int columnId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> a : server.store.list("articles")) {
            // columnID is read as a Number and normalised with intValue, so a stored 4 and 4L both
            // become "4".
            if (String.valueOf(columnId).equals(String.valueOf(((Number) a.get("columnID")).intValue()))) out.add(String.valueOf(a.get("title")));
        }
        return out;
    }
}
