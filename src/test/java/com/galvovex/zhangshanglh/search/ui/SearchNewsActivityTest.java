/*
 * Tests SearchNewsActivity by reading its fields directly: etSearchKeyword for input, mData for
 * the results held, lvSearchSearchresult for the rows shown, tvNoData and isHashMore. A search
 * starts when the search button is tapped, and onMyGetBootom asks for the next page. The results
 * arrive asynchronously, so each step is awaited with waitFor.
 */
package com.galvovex.zhangshanglh.search.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search by keyword (searchAll): results shown and opened, an empty keyword refused, paging 20 a page to the end. */
public class SearchNewsActivityTest extends ArtTestBase {

    @Test
    public void keywordSearchShowsMatchesAndOpensOne() {
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().visible().get();
        search.etSearchKeyword.setText("供暖");
        tap(search.findViewById(R.id.bt_search_searchbt));
        // The sample data holds exactly one match for this keyword, the article with id 1004
        // checked below.
        assertTrue("results", waitFor(() -> search.mData.size() == 1, 10000));
        assertTrue(shownText(search.lvSearchSearchresult).contains("冬季供暖全面开启"));
        assertEquals(View.GONE, search.tvNoData.getVisibility());

        ListView list = search.lvSearchSearchresult;
        int row = list.getHeaderViewsCount();
        // The first data row sits after any header views, so its position and id are offset by the
        // header count.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1004, next.getExtras().getInt("news_id"));

        // A second search on the same screen must replace the earlier result: mData empties and
        // the no-data text shows.
        search.etSearchKeyword.setText("没有这样的稿件");
        tap(search.findViewById(R.id.bt_search_searchbt));
        assertTrue("no-data text", waitFor(() -> search.tvNoData.getVisibility() == View.VISIBLE, 10000));
        assertTrue(search.mData.isEmpty());
    }

    @Test
    public void emptyKeywordIsRefusedWithoutARequest() {
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().visible().get();
        // A keyword of spaces only counts as empty: the input_key toast appears and mData stays
        // empty.
        search.etSearchKeyword.setText("   ");
        tap(search.findViewById(R.id.bt_search_searchbt));
        // The 300 ms pause gives any stray request time to land before mData is checked.
        waitFor(() -> false, 300);
        assertEquals(search.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());
        assertTrue(search.mData.isEmpty());
    }

    @Test
    public void pagesOfTwentyComeInOrderWithoutGapsAndStopAtTheEnd() {
        // Forty-five articles all match the keyword and share one publish time.
        for (int i = 1; i <= 45; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("columnID", 5);
            a.put("title", "分页稿件" + i);
            a.put("articleType", 0);
            a.put("abstract", "");
            a.put("publishTime", "2026-12-01 08:00:00");
            server.store.add("articles", "fileID", a);
        }
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().visible().get();
        search.etSearchKeyword.setText("分页稿件");
        tap(search.findViewById(R.id.bt_search_searchbt));
        // Pages of 20 give 20, then 40, then 45, so the last page brings the 5 that remain.
        assertTrue("page 1", waitFor(() -> search.mData.size() == 20, 10000));
        search.onMyGetBootom();
        assertTrue("page 2", waitFor(() -> search.mData.size() == 40, 10000));
        search.onMyGetBootom();
        assertTrue("page 3 " + search.mData.size(), waitFor(() -> search.mData.size() == 45, 10000));
        // A repeated or skipped row would leave fewer than 45 distinct titles.
        Set<String> titles = new HashSet<>();
        for (Map<String, String> row : search.mData) titles.add(row.get("title"));
        assertEquals("every match once", 45, titles.size());
        // Asking past the end adds nothing and leaves isHashMore false.
        search.onMyGetBootom();
        waitFor(() -> false, 500);
        assertEquals(45, search.mData.size());
        assertFalse(search.isHashMore);
    }
}
