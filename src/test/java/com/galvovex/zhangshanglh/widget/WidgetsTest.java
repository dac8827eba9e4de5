package com.galvovex.zhangshanglh.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.Column;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared widgets that the news lists rest on: the header carousel and the pull-to-refresh / load-more list. */
public class WidgetsTest extends AppTestBase {

    @Test
    public void carouselShowsEveryHeadlineAndOpensTheShownOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayList<HashMap<String, String>> clicked = new ArrayList<>();
        NewHeaderView header = new NewHeaderView(activity, 3, 1, 1.5, false, new Column(), clicked::add);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            HashMap<String, String> m = new HashMap<>();
            m.put("fileID", "" + i);
            m.put("title", "头条" + i);
            m.put("articleType", "99");
            m.put("countClick", "10");
            m.put("publishTime", "2026-12-14 08:00:00");
            list.add(m);
        }
        header.setData(list);
        FrameLayout root = new FrameLayout(activity);
        root.addView(header);
        activity.setContentView(root);
        ViewPager pager = header.viewPager.getViewPager();
        int start = pager.getCurrentItem();
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(start + i, false);
            waitFor(() -> false, 50);
            View page = pageAt(pager, pager.getCurrentItem());
            String title = ((TextView) page.findViewById(R.id.title)).getText().toString();
            assertEquals("headline of page " + i, list.get(((start + i) % 3)).get("title"), title);
            page.performClick();
            assertEquals("a tap opens the headline on show", title, clicked.get(clicked.size() - 1).get("title"));
        }
        assertEquals(3, clicked.size());
    }

    private static View pageAt(ViewPager pager, int position) {
        // the page views are laid out side by side: the one on show starts at the pager's scroll offset
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            if (c.getLeft() == pager.getScrollX()) return c;
        }
        throw new AssertionError("no page shown at " + position);
    }

    @Test
    public void pullPastTheHeaderRefreshesAndScrollingToTheEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewOfNews list = new ListViewOfNews(activity);
        String[] rows = new String[60];
        for (int i = 0; i < rows.length; i++) rows[i] = "row " + i;
        BaseAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        final int[] refreshed = {0};
        final int[] more = {0};
        list.setOnRefreshListener(() -> refreshed[0]++);
        list.setOnGetBottomListener(() -> more[0]++);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // the header sits hidden above the first row, its top padding minus its own height
        int headerHeight = -list.getHeaderView().getPaddingTop();
        assertTrue(headerHeight > 0);
        // a short pull (less than three header heights) falls back without refreshing
        drag(list, 100, 100 + 3 * headerHeight / 2);
        assertEquals(0, refreshed[0]);
        // a long pull, released, refreshes once and shows the refreshing state
        drag(list, 100, 100 + 3 * headerHeight + 120);
        assertEquals(1, refreshed[0]);
        TextView tips = list.getHeaderView().findViewById(R.id.head_tipsTextView);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), tips.getText().toString());
        list.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), tips.getText().toString());

        // reaching the last row asks for more once
        list.setSelection(rows.length);
        list.layout(0, 0, 480, 800);
        waitFor(() -> more[0] > 0, 1000);
        list.setSelection(rows.length);
        list.layout(0, 0, 480, 800);
        waitFor(() -> false, 100);
        assertEquals(1, more[0]);
    }

    private static void drag(View v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY + 30; y < toY; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + toY, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + toY + 1, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
