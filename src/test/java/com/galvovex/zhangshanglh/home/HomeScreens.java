/*
 * Gives the home tests one way to open screens and read them back. open copies the server's theme
 * and builds the activity through Robolectric. It hands the controller to Screens so that closeAll
 * can destroy it after the test. It then lays the window out at a fixed 480 by 800, so find, row
 * and tabView see views with real sizes and rows. pump advances the main looper's clock between
 * checks, because the app's results arrive as posted work. column, homeColumn and article build
 * the maps a test adds to the stub server's store before a screen asks for them.
 */
package com.galvovex.zhangshanglh.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the home tests share: screens opened in an app that the start has themed, closed after; layout; waits that let the clock run;
 * the home's tabs, list rows and column lists; column and article records for the server.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** Opens a screen as the started app does: the splash has copied the server's theme (SplashDownloadService). */
    public static <T extends Activity> T open(NewsServer server, Class<T> type, Intent intent) {
        // The theme is copied before buildActivity, so it is already in place when setup runs the
        // activity's creation.
        AppTestBase.copyServerTheme();
        // A null intent lets Robolectric build a default launch intent for the type; otherwise the
        // caller's extras reach the activity.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // Kept before setup, so a screen whose setup throws is still among those closeAll
        // destroys.
        Screens.keep(c);
        // setup drives the activity through creation to resume, and visible shows its window, so
        // the decor view can be measured below.
        c.setup().visible();
        // Without a layout pass the views have no sizes, and list views have no row children for
        // row or the tests' drag to find.
        layout(c.get());
        return c.get();
    }

    /** A screen built elsewhere, to be closed by closeAll. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
        return Screens.keep(c);
    }

    /** Destroys the screens a test opened, so that their fragments leave the (static) event bus. */
    public static void closeAll() {
        Screens.closeAll();
    }

    /**
     * Measures the whole window at exactly 480 by 800 pixels and places it at the top-left corner.
     * Called again after content changes, so lists add rows for their new data.
     */
    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Waits (bounded) for a condition while the main looper runs, its clock too (the app's delayed posts), and lays the screen out. */
    public static boolean pump(Activity a, BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time, while each step moves the looper's clock 50 ms. A 15000
        // ms timeout therefore allows about 15000 / 70 ≈ 214 steps, since each step also sleeps 20
        // ms, if the checks themselves take no time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Runs everything due within the next 50 ms of the looper's clock, including delayed
            // posts, and advances the clock by that much.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // a may be null when only the condition matters; then nothing is laid out.
            if (a != null) layout(a);
            if (condition.getAsBoolean()) return true;
            try {
                // The short real sleep gives work on other threads, such as replies from the stub
                // server, time to post back to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends as failed instead of looping
                // on.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /** The first shown view of a type in a tree. */
    public static <T extends View> T find(View v, Class<T> type) {
        // A view that is not visible ends the search for its whole subtree. A child under a hidden
        // parent is never returned, even if the child itself is marked visible.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            // Depth first in child order: a match anywhere under an earlier child wins over one
            // under a later child.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a column's list (NewsColumnListActivity) as a column's tile or entry does, with the column in the intent. */
    public static NewsColumnListActivity openColumnList(NewsServer server, int columnId, String name, String style) {
        // Only id, name and style are set; every other field of the Column keeps its default.
        Column column = new Column();
        column.columnId = columnId;
        column.setColumnName(name);
        column.columnStyle = style;
        // The column goes in under the "column" key, the only extra this screen gets here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsColumnListActivity.class).putExtra("column", column);
        return open(server, NewsColumnListActivity.class, intent);
    }

    /** The list (NewsColumnListFragment) of a column's list screen, once the screen has added it. */
    public static NewsColumnListFragment columnListFragment(NewsColumnListActivity activity) {
        // Waits up to 5 s, because the fragment need not be in the container the moment setup
        // returns.
        AppTestBase.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_newColumnList_container) != null, 5000);
        return (NewsColumnListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_newColumnList_container);
    }

    /** The titles a column's list holds, in its order. */
    public static List<String> titles(NewsColumnListFragment list) {
        List<String> out = new ArrayList<>();
        // Reads the fragment's data rows rather than the drawn ones, so rows scrolled off screen
        // count too. A row without a "title" key adds null.
        for (HashMap<String, String> row : list.dataList) out.add(row.get("title"));
        return out;
    }

    /** The first laid-out row of a list whose shown text holds text, or null. */
    public static View row(ViewGroup list, String text) {
        // Only children the list has laid out are searched, so a row off screen gives null.
        // contains matches part of the text, so "News" also finds a row showing "News 2".
        for (int i = 0; i < list.getChildCount(); i++) if (AppTestBase.shownText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** The home's column tab of that name, or null while the tabs are not there. */
    public static View tabView(HomeActivity home, String name) {
        // find skips hidden views, so null here also covers a strip that exists but is not shown
        // yet.
        TabSlideLayout tabs = find(home.getWindow().getDecorView(), TabSlideLayout.class);
        if (tabs == null) return null;
        // The layout's first child is the strip holding one view per tab. Unlike row, the name
        // must equal a tab's whole shown text.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) if (AppTestBase.shownText(strip.getChildAt(i)).equals(name)) return strip.getChildAt(i);
        return null;
    }

    /** A column record for the server's "columns" (getColumns and its kin serve it). */
    public static Map<String, Object> column(Object parentId, String name, String style, int hasSubColumn) {
        // A LinkedHashMap keeps insertion order, so the fields come out in this order whenever the
        // record is iterated.
        Map<String, Object> c = new LinkedHashMap<>();
        // parentId is an Object, so a caller may pass a number or a string. servedTopColumns in
        // HomeActivityTest compares through text, so 0 and "0" both count as top level.
        c.put("parentID", parentId);
        c.put("columnName", name);
        c.put("columnStyle", style);
        c.put("hasSubColumn", hasSubColumn);
        c.put("channelType", "");
        c.put("linkUrl", "");
        c.put("topCount", 0);
        c.put("imgUrl", "");
        // servedTopColumns keeps only columns whose isHide reads "0", so this default keeps a
        // built column eligible as a tab.
        c.put("isHide", 0);
        c.put("version", "1");
        // The description simply repeats the name.
        c.put("description", name);
        c.put("keyword", "");
        return c;
    }

    /** A column record that the home shows by default (defaultShow 1): a tab of the home, or a column under one. */
    public static Map<String, Object> homeColumn(Object parentId, String name, String style, int hasSubColumn) {
        // Starts from column and adds only defaultShow. A column without it reads "null" in
        // servedTopColumns and is left out.
        Map<String, Object> c = column(parentId, name, style, hasSubColumn);
        c.put("defaultShow", 1);
        return c;
    }

    /** A plain news article (type 0) of a column for the server's "articles" (getArticlesDy serves it). */
    public static Map<String, Object> article(int columnId, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("columnID", columnId);
        a.put("title", title);
        // articleTitles in HomeActivityTest matches articles by column id alone, so the type does
        // not change which titles a test expects.
        a.put("articleType", 0);
        // Every built article gets this same fixed publish time.
        a.put("publishTime", "2026-12-14 09:00:00");
        a.put("abstract", title);
        a.put("countClick", 10);
        a.put("countPraise", 0);
        a.put("countDiscuss", 0);
        a.put("version", "1");
        a.put("pic1", "");
        a.put("bigPic", 0);
        a.put("contentUrl", "");
        return a;
    }
}
