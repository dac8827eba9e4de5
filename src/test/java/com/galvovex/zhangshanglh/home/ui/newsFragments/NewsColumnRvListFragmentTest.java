package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A video column of the home (NewsColumnRvListFragment with RvNewsAdapter): its videos listed, one praised from its row (event). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class NewsColumnRvListFragmentTest extends AppTestBase {

    /**
     * Runs after every test so activities opened by one test do not stay alive into the next.
     */
    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void aVideoIsPraisedFromItsRowOnceOnly() {
        // `store.add` returns the stored map with its generated `columnID`, which the articles
        // below need to belong to this column.
        int column = ((Number) server.store.add("columns", "columnID", HomeScreens.homeColumn(0, "视频", "视频", 0)).get("columnID")).intValue();
        server.store.add("articles", "fileID", video(column, "冬泳爱好者迎寒而上"));
        // The newer video's map is kept because its `fileID` is the key of the server's praise
        // counter read later.
        Map<String, Object> newest = server.store.add("articles", "fileID", video(column, "初雪中的老城"));

        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        // The tab only exists once the home has loaded its columns from the server, hence the wait
        // of up to 15 seconds.
        assertTrue("tab", waitFor(() -> HomeScreens.tabView(home, "视频") != null, 15000));
        HomeScreens.tabView(home, "视频").performClick();
        // A one-element array lets the polling lambda hand the RecyclerView it found back to the
        // code after it.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("videos", HomeScreens.pump(home, () -> {
            list[0] = HomeScreens.find(home.getCurrentNewsViewPagerFragment().getCurrentFragment().getView(), RecyclerView.class);
            // Both titles must be shown, so the list is known to hold every seeded video before a
            // row is picked.
            return list[0] != null && shownText(list[0]).contains("初雪中的老城") && shownText(list[0]).contains("冬泳爱好者迎寒而上");
        }, 15000));
        View row = HomeScreens.row(list[0], "初雪中的老城");
        // The row starts at 5 because `video()` seeds `countPraise` as 5.
        assertEquals("5", ((TextView) row.findViewById(R.id.videoplayer_like_count)).getText().toString());

        row.findViewById(R.id.ll_like).performClick();
        // One accepted praise moves the shown count from 5 to 6; the wait covers the request's
        // round trip.
        assertTrue("praised", waitFor(() -> "6".contentEquals(((TextView) row.findViewById(R.id.videoplayer_like_count)).getText()), 10000));
        assertEquals(home.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.like_sel_icon).getVisibility());
        // The server's own counter for this file rose once.
        assertEquals(1L, ((Number) server.store.counters(String.valueOf(newest.get("fileID"))).get("countPraise")).longValue());

        waitFor(() -> false, 600); // a second tap, not a quick double one
        // The second tap must not be accepted: the toast says it was already praised and the
        // server counter stays at 1.
        row.findViewById(R.id.ll_like).performClick();
        // The condition is already true, so this returns at once without waiting out any time.
        waitFor(() -> true, 0);
        assertEquals(home.getString(R.string.had_prise), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, ((Number) server.store.counters(String.valueOf(newest.get("fileID"))).get("countPraise")).longValue());
    }

    @Test
    public void aVideoColumnShowsItsVideosWhenTheSiteSetsNoThemeColour() {
        // The theme map belongs to the shared stub config and is changed in place, so the old
        // values are saved to be put back in `finally`.
        Map<String, Object> theme = (Map<String, Object>) server.store.object("config").get("theme");
        Object color = theme.get("themeColor"), gray = theme.get("themeGray");
        theme.put("themeColor", "");
        theme.put("themeGray", 2);   // as the start leaves a site without a theme colour
        try {
            int column = ((Number) server.store.add("columns", "columnID", HomeScreens.homeColumn(0, "视频", "视频", 0)).get("columnID")).intValue();
            Map<String, Object> own = video(column, "本台记者直击早高峰");
            own.put("isCopyright", "1");
            server.store.add("articles", "fileID", own);

            HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
            assertTrue("tab", waitFor(() -> HomeScreens.tabView(home, "视频") != null, 15000));
            HomeScreens.tabView(home, "视频").performClick();
            RecyclerView[] list = new RecyclerView[1];
            assertTrue("videos", HomeScreens.pump(home, () -> {
                list[0] = HomeScreens.find(home.getCurrentNewsViewPagerFragment().getCurrentFragment().getView(), RecyclerView.class);
                return list[0] != null && shownText(list[0]).contains("本台记者直击早高峰");
            }, 15000));
            TextView copyright = HomeScreens.row(list[0], "本台记者直击早高峰").findViewById(R.id.tv_video_item_copyright);
            assertEquals(View.VISIBLE, copyright.getVisibility());
            // With an empty site colour, the label takes the app's own `theme_color` resource.
            assertEquals(home.getResources().getColor(R.color.theme_color), copyright.getCurrentTextColor());
        } finally {
            // Restores the saved theme so later tests see the site's colour again.
            theme.put("themeColor", color);
            theme.put("themeGray", gray);
        }
    }

    /** The autoplay setting's sticky event reaches a list opened after a share's event went out, and is read as posted: no player restart pends. */
    @Test
    public void aListOpenedAfterAShareReadsTheAutoplayEventAsPosted() {
        // The sticky post goes first so it is stored before the list exists; the plain post after
        // it is delivered only to subscribers already registered.
        EventBus.getDefault().postSticky(new CommonMessages(630, "关闭自动播放"));   // as SettingActivity posts it
        EventBus.getDefault().post(new CommonMessages(640, "分享"));                 // as a share row posts it
        try {
            int column = ((Number) server.store.add("columns", "columnID", HomeScreens.homeColumn(0, "视频", "视频", 0)).get("columnID")).intValue();
            server.store.add("articles", "fileID", video(column, "初雪中的老城"));
            HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
            assertTrue("tab", waitFor(() -> HomeScreens.tabView(home, "视频") != null, 15000));
            HomeScreens.tabView(home, "视频").performClick();
            assertTrue("videos", HomeScreens.pump(home, () -> home.getCurrentNewsViewPagerFragment().getCurrentFragment() instanceof NewsColumnRvListFragment
                    && shownText(home.getCurrentNewsViewPagerFragment().getCurrentFragment().getView()).contains("初雪中的老城"), 15000));
            // `pendingResume` staying false shows the list read the sticky event as posted, with
            // no player restart left waiting.
            assertFalse(((NewsColumnRvListFragment) home.getCurrentNewsViewPagerFragment().getCurrentFragment()).pendingResume);
        } finally {
            // Sticky events outlive the test, so removing it keeps it from reaching lists opened
            // by later tests.
            EventBus.getDefault().removeStickyEvent(CommonMessages.class);
        }
    }

    /** A video (type 2) of a column, praised 5 times before. */
    private static Map<String, Object> video(int columnId, String title) {
        Map<String, Object> a = HomeScreens.article(columnId, title);
        a.put("articleType", 2);
        a.put("countPraise", 5);
        // The address is built from the title's hash code, so each title gets its own video URL.
        a.put("videoUrl", "https://video.example/" + title.hashCode() + ".mp4");
        return a;
    }
}
