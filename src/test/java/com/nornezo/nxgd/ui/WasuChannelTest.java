/*
 * Robolectric tests drive the video channel screens from the intents a user's taps would produce,
 * and check what becomes visible and which stream the player holds. Each test starts on a
 * connected Wi-Fi network. A click's result is read from the next intent the activity recorded,
 * and a new activity is then built from that intent, so a flow is followed one screen at a time.
 * The helpers lay out the window at a fixed 720 by 1600 size and search its visible text views for
 * exact strings. Results that arrive later are awaited through waitFor with a condition and a
 * limit.
 */
package com.nornezo.nxgd.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.nornezo.nxgd.CategoryConfig;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.player.WasuVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video-on-demand channel module (the server's /Lh/ API): a category's videos in WasuColumnActivity, one of them in WasuPlayerActivity
 * with its episodes and related videos, and a video page (WasuWebActivity) whose script opens the player.
 */
public class WasuChannelTest extends AppTestBase {

    /**
     * Runs before every test, so each one sees a connected Wi-Fi network; the first test's check
     * that the video is playing depends on that network type.
     */
    @Before
    public void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aCategorysVideosAreListedAndOneOpensInThePlayer() {
        // The "column" extra names the category whose videos are listed.
        WasuColumnActivity column = Robolectric.buildActivity(WasuColumnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WasuColumnActivity.class).putExtra("column", "电影")).setup().get();
        assertTrue("the category's videos", waitFor(() -> shows(column, "长江之上") && shows(column, "城市微光") && shows(column, "北方来信"), 15000));
        // Checked only after the category's three titles appeared, so the absent title means it
        // was left out of the list, not that it had not loaded yet.
        assertTrue("only that category's", !shows(column, "老街人家"));

        // The item view, not its text view, takes the click that opens the player.
        View first = itemShowing(column, "长江之上");
        assertNotNull(first);
        first.performClick();
        // Robolectric records a started intent instead of launching it, so the player below is
        // built from the recorded intent.
        Intent next = shadowOf(column).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WasuPlayerActivity.class.getName(), next.getComponent().getClassName());

        WasuPlayerActivity player = Robolectric.buildActivity(WasuPlayerActivity.class, next).setup().get();
        WasuVideoPlayer video = player.findViewById(com.nornezo.nxgd.R.id.video_player);
        assertTrue("its details and its stream", waitFor(() -> shows(player, "长江之上") && shows(player, "主演：王芳")
                && "http://127.0.0.1/vod/5001/1.m3u8".equals(video.getUrl()), 15000));
        // Checked after the stream URL is set; the Wi-Fi network from onWifi is in place here.
        assertTrue("playing on Wi-Fi", video.isPlaying());
    }

    @Test
    public void aVideoTakenOfflineIsNotPlayed() {
        WasuPlayerActivity player = player("5011", "老街人家", "电视剧"); // status2 "1" on the server
        // The test passes only once the latest toast's text is exactly this string.
        assertTrue(waitFor(() -> "资产已下线无法播放.".equals(ShadowToast.getTextOfLatestToast()), 15000));
        WasuVideoPlayer video = player.findViewById(com.nornezo.nxgd.R.id.video_player);
        assertTrue("not played", !video.isPlaying());
    }

    @Test
    public void aSeriesStartsAtItsFirstEpisodeAndAnotherEpisodeIsPlayedWhenPicked() {
        WasuPlayerActivity player = player("5012", "追光者", "电视剧");
        WasuVideoPlayer video = player.findViewById(com.nornezo.nxgd.R.id.video_player);
        assertTrue(waitFor(() -> "http://127.0.0.1/vod/5012/1.m3u8".equals(video.getUrl()), 15000));
        // Episodes are the children of this RecyclerView, and it has children only after it is
        // laid out, so each poll calls layout first.
        RecyclerView episodes = player.findViewById(com.nornezo.nxgd.R.id.recyclerView_category);
        assertTrue("its two episodes", waitFor(() -> {
            layout(player);
            return episodes.getChildCount() == 2;
        }, 5000));
        // Child 1 is the second episode, and its URL ends in 2.m3u8.
        episodes.getChildAt(1).performClick();
        assertTrue(waitFor(() -> "http://127.0.0.1/vod/5012/2.m3u8".equals(video.getUrl()) && video.isPlaying(), 15000));
    }

    @Test
    public void aRelatedVideoOfTheSameKindIsPlayedWhenPicked() {
        WasuPlayerActivity player = player("5001", "长江之上", "电影");
        WasuVideoPlayer video = player.findViewById(com.nornezo.nxgd.R.id.video_player);
        assertTrue("the other films", waitFor(() -> shows(player, "城市微光") && shows(player, "北方来信"), 15000));
        // A film from the related list opens in the same player; the new URL and cast line show
        // that the details were replaced.
        itemShowing(player, "城市微光").performClick();
        assertTrue(waitFor(() -> "http://127.0.0.1/vod/5002/1.m3u8".equals(video.getUrl()) && shows(player, "主演：赵磊"), 15000));
    }

    @Test
    public void aVideoPageOpensThePlayerThroughItsBridgeAndABadCallIsAnswered() {
        // The "URL" extra is the page to load and "titleName" is the heading shown above it.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WasuWebActivity.class)
                .putExtra("URL", "http://clientapi.example/Phone/columninfo/id/1").putExtra("titleName", "电影专题");
        WasuWebActivity web = Robolectric.buildActivity(WasuWebActivity.class, page).setup().get();
        assertTrue(shows(web, "电影专题"));
        android.webkit.WebView view = web.findViewById(com.nornezo.nxgd.R.id.webView);
        assertEquals("http://clientapi.example/Phone/columninfo/id/1", shadowOf(view).getLastLoadedUrl());

        // what the page's script calls: window.WebViewJavascriptBridge.callHandler(name, data)
        com.nornezo.jsbridge.BridgeWebView bridge = (com.nornezo.jsbridge.BridgeWebView) shadowOf(view).getJavascriptInterface("WebViewJavascriptBridge");
        // "{type:" is not valid JSON.
        bridge.callHandler("fromNative", "{type:");
        waitFor(() -> true, 0);
        // The answer to the bad call is seen as a loaded URL that contains the error text; the URL
        // is also the failure message, so a failing run shows what was loaded.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("数据格式错误"));
        // A well-formed call of type film with id 5002 has to start the player for that video.
        bridge.callHandler("fromNative", "{\"type\":\"film\",\"id\":\"5002\"}");
        waitFor(() -> true, 0);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(WasuPlayerActivity.class.getName(), next.getComponent().getClassName());
        WasuPlayerActivity player = Robolectric.buildActivity(WasuPlayerActivity.class, next).setup().get();
        WasuVideoPlayer video = player.findViewById(com.nornezo.nxgd.R.id.video_player);
        assertTrue(waitFor(() -> shows(player, "城市微光") && "http://127.0.0.1/vod/5002/1.m3u8".equals(video.getUrl()), 15000));
    }

    @Test
    public void aRelatedVideosSmallPlayCountIsShownAsItIs() {
        // The item gets no name, unlike the ones the player helper builds, and it opens under the
        // news category.
        AssetItemBean item = new AssetItemBean(); // a news video: its related videos are listed with their play counts
        item.id = "5021";
        item.title = "今日城市";
        item.type = "vod";
        item.info = "http://clientapi.example/Lh/vodinfo/id/5021";
        WasuPlayerActivity player = Robolectric.buildActivity(WasuPlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), WasuPlayerActivity.class)
                .putExtra("DATA", CategoryConfig.newsCategory()).putExtra("DETAIL", item).putExtra("enter", "频道页")).setup().get();
        // The fragment and its related list come later, so the condition looks up the fragment
        // again on each poll, checking its type before the cast.
        assertTrue(waitFor(() -> shows(player, "今日城市") && player.getSupportFragmentManager().findFragmentById(com.nornezo.nxgd.R.id.video_player_frameDetail)
                instanceof WasuPlayerFragment && ((WasuPlayerFragment) player.getSupportFragmentManager().findFragmentById(com.nornezo.nxgd.R.id.video_player_frameDetail)).getRelatedList() != null, 15000));
        WasuPlayerFragment details = (WasuPlayerFragment) player.getSupportFragmentManager().findFragmentById(com.nornezo.nxgd.R.id.video_player_frameDetail);
        AssetItemBean related = new AssetItemBean();
        related.title = "城市早班车";
        related.pop = "1234";
        // The listener is fed one related item directly, so the shown count comes from its pop
        // value alone.
        details.myWasuDataListener.getRelatedDataList(new java.util.ArrayList<>(java.util.Collections.singletonList(related)));
        assertTrue(shows(player, "城市早班车"));
        // A count of 1234 has to be shown as it is, without being turned into a shortened form.
        assertTrue("1234 plays, not 1.2万", shows(player, "1234"));
    }

    /** The player as a channel page opens it for one video of a category. */
    private static WasuPlayerActivity player(String id, String name, String category) {
        AssetItemBean item = new AssetItemBean();
        item.id = id;
        item.title = name;
        item.name = name;
        item.type = "vod";
        item.info = "http://clientapi.example/Lh/vodinfo/id/" + id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WasuPlayerActivity.class)
                .putExtra("DATA", CategoryConfig.findCategory(category, null, null)).putExtra("DETAIL", item).putExtra("enter", "频道页");
        return Robolectric.buildActivity(WasuPlayerActivity.class, intent).setup().get();
    }

    private static boolean shows(android.app.Activity a, String text) {
        // Laying out first makes sure views added since the last poll are in the tree before it is
        // searched.
        layout(a);
        return find(a.getWindow().getDecorView(), text) != null;
    }

    private static void layout(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        // EXACTLY specs make the window 720 by 1600 no matter what the content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
    }

    /**
     * Searches depth first in child order and returns the first match or null; a view that is not
     * VISIBLE is skipped with its whole subtree, and text has to match in full, so a longer string
     * containing it does not count.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list item (a RecyclerView child) that shows the text. */
    private static View itemShowing(android.app.Activity a, String text) {
        // Null when no visible text matches; otherwise parents are climbed until the view's own
        // parent is a RecyclerView.
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void aPaidCategorysFilmTabListsFilmsAgainAfterItsOtherTab() throws Exception {
        // A category made only from a name and cid "1", opened with filtering on.
        com.nornezo.nxgd.beans.CategoryDO paid = new com.nornezo.nxgd.beans.CategoryDO();
        paid.name = "付费";
        paid.cid = "1";
        WasuColumnActivity column = Robolectric.buildActivity(WasuColumnActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WasuColumnActivity.class).putExtra("CATEGORY", paid).putExtra("isFilter", true)).setup().get();
        // The first fragment is the column list, whose hasMore flag shows whether more pages are
        // still to load.
        WasuColumnFragment list = (WasuColumnFragment) column.getSupportFragmentManager().getFragments().get(0);
        View films = column.findViewById(com.nornezo.nxgd.R.id.tv_time_filter), other = column.findViewById(com.nornezo.nxgd.R.id.tv_tv_filter);
        // each tab is tapped once it takes taps and its list has reached its end, so no earlier load is still on its way
        assertTrue(waitFor(() -> shows(column, "长江之上") && shows(column, "全部地区") && other.isClickable() && !list.hasMore, 15000));
        other.performClick();
        // The other tab's list has to replace the films and reach its end before the films tab is
        // tapped again.
        assertTrue(waitFor(() -> shows(column, "老街人家") && !shows(column, "长江之上") && films.isClickable() && !list.hasMore, 15000));
        films.performClick();
        // Stale results from the other tab would still show its title, so both must hold together.
        assertTrue("the films again", waitFor(() -> shows(column, "长江之上") && !shows(column, "老街人家"), 15000));
    }

    @Test
    public void theFilterRowsAndGapsStayWhenTheListIsShownAgain() {
        WasuColumnActivity column = Robolectric.buildActivity(WasuColumnActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WasuColumnActivity.class).putExtra("column", "电影").putExtra("isFilter", true)).setup().get();
        assertTrue(waitFor(() -> shows(column, "长江之上") && shows(column, "全部地区"), 15000));
        androidx.fragment.app.Fragment list = column.getSupportFragmentManager().getFragments().get(0);
        // Waiting for the end of the list keeps a pending load from landing after the view is
        // rebuilt.
        assertTrue("the end of the list", waitFor(() -> !((WasuColumnFragment) list).hasMore, 15000));
        // Detaching and reattaching in two transactions, each committed at once, tears the list's
        // view down and builds it again.
        column.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        column.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        assertTrue("the filter rows", waitFor(() -> shows(column, "长江之上") && shows(column, "全部地区"), 15000));
        // Rebuilding the view must not add a second item decoration, so the count stays at 1.
        assertEquals("one gap", 1, ((RecyclerView) column.findViewById(com.nornezo.nxgd.R.id.recyclerView_column)).getItemDecorationCount());
    }

    @Test
    public void theRelatedListOpensWhileAPickedVideoIsStillLoading() {
        WasuPlayerActivity player = player("5001", "长江之上", "电影");
        assertTrue(waitFor(() -> shows(player, "城市微光"), 15000));
        itemShowing(player, "城市微光").performClick();
        // Called right after the click, before the picked video's details arrive; the popup still
        // has to show.
        player.myWasuVideoPlayerListener.onRelated(); // the player's related button, before the picked video's details arrive
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aLongSeriesNumberedFrom101OpensItsPickersOnThePageOfThePlayedEpisode() {
        WasuPlayerActivity player = player("5001", "长江之上", "电影");
        com.nornezo.nxgd.beans.RDJJDO series = new com.nornezo.nxgd.beans.RDJJDO();
        series.dramadatas = new java.util.ArrayList<>();
        // Sixty episodes numbered 101 to 160; each id is "9" followed by the number, so episode
        // 120 has id "9120".
        for (int n = 101; n <= 160; n++) {
            com.nornezo.nxgd.beans.AssetDramaItemBean e = new com.nornezo.nxgd.beans.AssetDramaItemBean();
            e.episode_no = "" + n;
            e.episodeid = "9" + n;
            series.dramadatas.add(e);
        }
        // episode 120 is the 20th of the list: the first page of 50
        new com.nornezo.player.components.PlayerTvSeriesPopWindow(player, series, null, "9120");
        RecyclerView page = new com.nornezo.player.components.DetailTvSeriesPopWindow(player, series, null, 800, "9120", "")
                .getContentView().findViewById(com.nornezo.nxgd.R.id.recyclerView_episode);
        // Entry 19 is episode 120: position 19 lies within 0 to 49, while the number 120 itself is
        // past the end of a 60-entry list.
        assertTrue(((com.nornezo.adapter.base.BaseQuickAdapter<?, ?>) page.getAdapter()).getData().contains(series.dramadatas.get(19)));
    }
}
