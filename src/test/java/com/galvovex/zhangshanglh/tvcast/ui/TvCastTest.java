/*
 * Tests the TV and radio screen against programme days and columns seeded into the stub server's
 * store. open turns a stored column into a ColumnBean through JSON and Gson, then starts
 * TvCastDetailsActivity with it. The day lists and the channel list are found by walking the
 * fragment tree, and rows are read by asking each adapter to render a row. The first test checks
 * three day tabs, live play, a replay and the yesterday button. The others check a group column's
 * channel list and a day that has no programmes yet.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.stubserver.Json;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TV and radio: a channel's live page (live play, replay) with the programme list for today and the two days before, and a TV column's channel list. */
public class TvCastTest extends ArtTestBase {

    @Test
    public void channelPlaysLiveAndReplaysFromTheProgrammesOfTodayAndTheTwoDaysBefore() {
        // days[0] is today, days[1] yesterday and days[2] the day before; seedDay labels them 第1天,
        // 第2天 and 第3天.
        String[] days = {day(0), day(-1), day(-2)};
        // Channel 21's existing programmes are removed, so only the seeded days can appear.
        server.store.remove("programmes", "columnID", 21);
        for (int d = 0; d < 3; d++) seedDay(21, days[d], "第" + (d + 1) + "天");
        TvCastDetailsActivity tv = open(21);
        assertEquals("新闻综合频道", ((android.widget.TextView) tv.findViewById(R.id.tv_home_title)).getText().toString());
        assertTrue("three day tabs", waitFor(() -> savLists(tv).size() == 3, 15000));
        List<TvcastSavListFragment> lists = savLists(tv);
        for (int d = 0; d < 3; d++) {
            // d is copied into i because a lambda may only capture an effectively final variable.
            int i = d;
            assertTrue("day " + days[d], waitFor(() -> rowsOf(lists.get(i)).contains("第" + (i + 1) + "天 早间新闻")
                    && rowsOf(lists.get(i)).contains("第" + (i + 1) + "天 晚间新闻"), 5000));
        }
        String today = rowsOf(lists.get(0));
        // The 07:00 show appearing before the 19:00 show in the rendered text shows that rows
        // follow their start times.
        assertTrue(today, today.indexOf("07:00") < today.indexOf("19:00"));

        // live: the channel's stream plays at once and the cover goes
        TvCastDetailsFragment channel = (TvCastDetailsFragment) lists.get(0).getParentFragment();
        AliyunVodPlayerView player = channel.getVodPlayerView();
        assertTrue("live", waitFor(player::isPlaying, 5000));
        // Once live play starts, the channel's cover layout is hidden.
        assertEquals(View.GONE, channel.getView().findViewById(R.id.tv_top_layout).getVisibility());
        // replay: yesterday's evening news, from its "回看" label
        ListView yesterday = lists.get(1).getView().findViewById(R.id.sav_listview);
        View replay = null;
        for (int i = 0; i < yesterday.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, whatever
            // the list itself has laid out.
            View row = yesterday.getAdapter().getView(i, null, yesterday);
            // Yesterday's shows are seeded with type 1 and a recording address, which is what
            // gives the row its 回看 label.
            if (shownText(row).contains("第2天 晚间新闻")) replay = row.findViewById(R.id.player_state);
        }
        assertEquals("回看", ((android.widget.TextView) replay).getText().toString());
        tap(replay);
        // The replay counts as done once the player reaches its completion state while showing
        // that programme's title.
        assertTrue("replayed", waitFor(() -> player.getPlayerState() == AliyunVodPlayerView.STATE_COMPLETION
                && shownText(player).contains("第2天 晚间新闻"), 5000));

        // The yesterday button must move the pager to item 1, the tab for days[1].
        tap(tv.findViewById(R.id.btn_yesterday));
        ViewPager pager = tv.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tvColumnListsItsChannelsAndOpensOne() {
        // Column 60 is a top-level group (parent -1) marked as having sub-columns; 61 and 62 are
        // its two channels, each with an empty columns list.
        Map<String, Object> group = column(60, -1, "电视频道");
        group.put("hasSubColumn", 1);
        server.store.add("columns", "seq", group);
        Map<String, Object> one = column(61, 60, "都市频道");
        one.put("columns", new ArrayList<>());
        server.store.add("columns", "seq", one);
        Map<String, Object> two = column(62, 60, "文体频道");
        two.put("columns", new ArrayList<>());
        server.store.add("columns", "seq", two);

        TvCastDetailsActivity tv = open(60);
        // channelList returns null until the channel fragment has a view, so that is checked
        // before its rows are counted.
        assertTrue("channel rows", waitFor(() -> channelList(tv) != null && rowCount(channelList(tv)) == 2, 15000));
        ListView list = channelList(tv);
        // Header views come first in the adapter, so the header count is the position of the first
        // channel row.
        int top = list.getHeaderViewsCount();
        View first = list.getAdapter().getView(top, null, list);
        String rows = shownText(first) + " / " + shownText(list.getAdapter().getView(top + 1, null, list));
        assertTrue(rows, rows.contains("都市频道") && rows.contains("文体频道"));
        // The order of the two channels is not fixed, so the expected ID follows whichever one
        // rendered first.
        int firstID = shownText(first).contains("都市频道") ? 61 : 62;

        ViewPager posters = first.findViewById(R.id.tvcast_viewpager);
        // Page 0 of the poster pager is built directly through its adapter, so no pager layout is
        // needed to tap it.
        View poster = (View) posters.getAdapter().instantiateItem((ViewGroup) posters, 0);
        tap(poster);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TvCastDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The started screen's column extra must be the ColumnBean of the channel whose poster was
        // tapped.
        ColumnClassifyResponse.ColumnBean column = (ColumnClassifyResponse.ColumnBean) next.getSerializableExtra("column");
        assertEquals(firstID, column.getColumnID());
    }

    @Test
    public void aChannelWithNoProgrammesYetForTodaySaysSoAndListsTheDaysBefore() {
        server.store.remove("programmes", "columnID", 21);
        // Only yesterday is seeded with shows; today gets a record with an empty programme list
        // below.
        seedDay(21, day(-1), "第2天");
        // today's day comes first (the newest), its list still empty
        Map<String, Object> empty = new LinkedHashMap<>();
        empty.put("columnID", 21);
        empty.put("svaTime", day(0));
        empty.put("publishTime", day(0) + " 00:00:00");
        empty.put("status", 0);
        empty.put("svaList", new ArrayList<>());
        // Today's record uses the same fileId key as the days that seedDay stores.
        server.store.add("programmes", "fileId", empty);
        TvCastDetailsActivity tv = open(21);
        // Only two days are stored, yet three day tabs are expected.
        assertTrue("three day tabs", waitFor(() -> savLists(tv).size() == 3, 15000));
        TvcastSavListFragment yesterday = savLists(tv).get(1);
        assertTrue("yesterday's programmes", waitFor(() -> rowsOf(yesterday).contains("第2天 晚间新闻"), 5000));
        View today = savLists(tv).get(0).getView();
        // The empty day shows its error layout with the no_program_data_content text instead of
        // rows.
        assertEquals("today says so", View.VISIBLE, today.findViewById(R.id.layout_error).getVisibility());
        assertEquals(tv.getString(R.string.no_program_data_content), ((android.widget.TextView) today.findViewById(R.id.view_error_tv)).getText().toString());
    }

    private static TvCastDetailsActivity open(int columnID) {
        Map<String, Object> c = server.store.find("columns", "columnID", columnID);
        // The stored map is written to JSON and read back with Gson, so the bean's fields come
        // from the same keys the server stores.
        ColumnClassifyResponse.ColumnBean column = new com.google.gson.Gson().fromJson(Json.write(c), ColumnClassifyResponse.ColumnBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvCastDetailsActivity.class);
        intent.putExtra("column", column);
        // setup().visible() attaches the window, so the views can be laid out and tapped.
        return Robolectric.buildActivity(TvCastDetailsActivity.class, intent).setup().visible().get();
    }

    private static ListView channelList(TvCastDetailsActivity tv) {
        // The fragment list is walked breadth-first: while it is iterated by index, the children
        // of each added fragment are appended to the copy. The first TvCastFragment that has a
        // view is returned, and null if none has one yet.
        List<Fragment> all = new ArrayList<>(tv.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof TvCastFragment && f.getView() != null) return f.getView().findViewById(R.id.listView);
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static int rowCount(ListView list) {
        // Example: one header, two channels and no footer give 3 - 1 - 0 = 2. Without an adapter
        // the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static List<TvcastSavListFragment> savLists(TvCastDetailsActivity tv) {
        List<TvcastSavListFragment> out = new ArrayList<>();
        collect(tv.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    /**
     * Depth-first search; only fragments with a view are kept, because rowsOf reads their list.
     */
    private static void collect(List<Fragment> fragments, List<TvcastSavListFragment> out) {
        for (Fragment f : fragments) {
            if (f instanceof TvcastSavListFragment && f.getView() != null) out.add((TvcastSavListFragment) f);
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), out);
        }
    }

    private static String rowsOf(TvcastSavListFragment day) {
        ListView list = day.getView().findViewById(R.id.sav_listview);
        StringBuilder b = new StringBuilder();
        // The loop re-checks the adapter, so a list with no adapter yet yields an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            b.append(shownText(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    /**
     * Shifts today's date in the default time zone by offset days (-1 gives yesterday) and formats
     * it as yyyy-MM-dd, the prefix of svaTime and startTime.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static void seedDay(int channel, String date, String label) {
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("columnID", channel);
        day.put("svaTime", date);
        day.put("publishTime", date + " 00:00:00");
        day.put("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        // Three shows per day at 07:00, 12:00 and 19:00, titled with the label and name, as in
        // "第2天 晚间新闻".
        String[][] shows = {{"07:00", "早间新闻"}, {"12:00", "午间新闻"}, {"19:00", "晚间新闻"}};
        for (String[] s : shows) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("linkId", channel);
            p.put("title", label + " " + s[1]);
            p.put("startTime", date + " " + s[0] + ":00");
            // the days before today keep their recordings
            p.put("type", date.equals(day(0)) ? 0 : 1);
            // For channel 21 on an earlier day, the 19:00 show's address ends in "/vod/21/" plus
            // that date and "-19:00.mp4"; today's shows have no address.
            p.put("svaAddress", date.equals(day(0)) ? "" : "http://127.0.0.1/vod/" + channel + "/" + date + "-" + s[0] + ".mp4");
            p.put("publishUrl", "");
            p.put("poster", "");
            list.add(p);
        }
        day.put("svaList", list);
        server.store.add("programmes", "fileId", day);
    }

    /**
     * Builds a stored column record with style 电视, no sub-columns, not hidden, empty live address
     * and posters, and version "1". Callers override fields such as hasSubColumn where they need
     * to.
     */
    private static Map<String, Object> column(int id, int parent, String name) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("columnID", id);
        c.put("parentID", parent);
        c.put("columnName", name);
        c.put("columnStyle", "电视");
        c.put("hasSubColumn", 0);
        c.put("isHide", 0);
        c.put("liveAddress", "");
        c.put("homePoster", "");
        c.put("liveBackground", "");
        c.put("version", "1");
        return c;
    }
}
