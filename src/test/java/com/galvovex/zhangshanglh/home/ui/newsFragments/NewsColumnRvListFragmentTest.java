package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A video column of the home (NewsColumnRvListFragment with RvNewsAdapter): its videos listed, one praised from its row (event). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class NewsColumnRvListFragmentTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void aVideoIsPraisedFromItsRowOnceOnly() {
        int column = ((Number) server.store.add("columns", "columnID", column("视频", "视频")).get("columnID")).intValue();
        server.store.add("articles", "fileID", video(column, "冬泳爱好者迎寒而上"));
        Map<String, Object> newest = server.store.add("articles", "fileID", video(column, "初雪中的老城"));

        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        assertTrue("tab", waitFor(() -> tab(home, "视频") != null, 15000));
        tab(home, "视频").performClick();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("videos", HomeScreens.pump(home, () -> {
            list[0] = HomeScreens.find(home.getCurrentNewsViewPagerFragment().getCurrentFragment().getView(), RecyclerView.class);
            return list[0] != null && shownText(list[0]).contains("初雪中的老城") && shownText(list[0]).contains("冬泳爱好者迎寒而上");
        }, 15000));
        View row = row(list[0], "初雪中的老城");
        assertEquals("5", ((TextView) row.findViewById(R.id.videoplayer_like_count)).getText().toString());

        row.findViewById(R.id.ll_like).performClick();
        assertTrue("praised", waitFor(() -> "6".contentEquals(((TextView) row.findViewById(R.id.videoplayer_like_count)).getText()), 10000));
        assertEquals(home.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.like_sel_icon).getVisibility());
        assertEquals(1L, ((Number) server.store.counters(String.valueOf(newest.get("fileID"))).get("countPraise")).longValue());

        waitFor(() -> false, 600); // a second tap, not a quick double one
        row.findViewById(R.id.ll_like).performClick();
        waitFor(() -> true, 0);
        assertEquals(home.getString(R.string.had_prise), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, ((Number) server.store.counters(String.valueOf(newest.get("fileID"))).get("countPraise")).longValue());
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) if (shownText(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        return null;
    }

    private static View tab(HomeActivity home, String name) {
        TabSlideLayout tabs = HomeScreens.find(home.getWindow().getDecorView(), TabSlideLayout.class);
        if (tabs == null) return null;
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) if (shownText(strip.getChildAt(i)).equals(name)) return strip.getChildAt(i);
        return null;
    }

    private static Map<String, Object> column(String name, String style) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("parentID", 0);
        c.put("columnName", name);
        c.put("columnStyle", style);
        c.put("hasSubColumn", 0);
        c.put("channelType", "");
        c.put("linkUrl", "");
        c.put("topCount", 0);
        c.put("imgUrl", "");
        c.put("isHide", 0);
        c.put("version", "1");
        c.put("description", name);
        c.put("keyword", "");
        c.put("defaultShow", 1);
        return c;
    }

    private static Map<String, Object> video(int columnId, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("columnID", columnId);
        a.put("title", title);
        a.put("articleType", 2); // a video
        a.put("publishTime", "2026-12-14 09:00:00");
        a.put("abstract", title);
        a.put("countClick", 10);
        a.put("countPraise", 5);
        a.put("countDiscuss", 0);
        a.put("version", "1");
        a.put("pic1", "");
        a.put("bigPic", 0);
        a.put("videoUrl", "https://video.example/" + title.hashCode() + ".mp4");
        a.put("contentUrl", "");
        return a;
    }
}
