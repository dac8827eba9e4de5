/*
 * Runs FirstQuickCustomizeActivity against channels added to the server's "columns" store under
 * parent 8, which dropTheChannels removes after each test. The list is measured and laid out at
 * 480x800 by hand so its rows exist to read and tap, and find locates a visible TextView by its
 * exact text. The saved choice is read back through ColumnHelper's chosen and unchosen lists for
 * parent 8, along with the first-run flag in the "isFistRun" preferences.
 */
package com.galvovex.zhangshanglh.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The first-run channel picker: the channels of parent column 8 from the server, one turned off, saved as chosen / unchosen, then HomeActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstQuickCustomizeActivityTest extends AppTestBase {

    /**
     * Index 0 is the home channel; addChannels adds the names in reverse so the server lists them
     * in this order.
     */
    private static final String[] CHANNELS = {"首页", "时政", "体育", "科技", "汽车", "美食", "旅游"};

    @Test
    public void downloadsChannelsAndSavesTheChoice() throws Exception {
        addChannels();
        FirstQuickCustomizeActivity activity = Robolectric.buildActivity(FirstQuickCustomizeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_fist_qca);
        assertTrue("channels shown", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000));
        // Without a measure and layout pass the list has no size and creates no rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String shown = shownText(list);
        for (String name : CHANNELS) assertTrue(name + " in " + shown, shown.contains(name));
        screenshot(activity, "first_quick_customize");

        // the user turns "体育" off; the home channel can't be turned off
        assertNotNull(find(list, "体育"));
        // Tapping a channel turns it off; tapping the home channel afterwards must change nothing.
        find(list, "体育").performClick();
        find(list, "首页").performClick();
        activity.findViewById(R.id.btn_confirm_fqca).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Confirming clears the first-run flag, so the picker is not shown again.
        assertFalse(activity.getSharedPreferences("isFistRun", 0).getBoolean("isRunFirst", true));
        ArrayList<String> chosen = names(ColumnHelper.loadChosenColumns(activity, 8));
        ArrayList<String> unchosen = names(ColumnHelper.loadUnchosenColumns(activity, 8));
        System.out.println("first quick customize: chosen " + chosen + ", unchosen " + unchosen);
        assertEquals("[体育]", unchosen.toString());
        // Six chosen out of seven, with only 体育 unchosen.
        assertEquals(CHANNELS.length - 1, chosen.size());
        assertTrue(chosen.contains("首页"));
    }

    @Test
    public void backSavesTheChoiceBeforeTheAppEnds() {
        addChannels();
        // The controller is kept so the lifecycle can be driven after back.
        ActivityController<FirstQuickCustomizeActivity> screen = Robolectric.buildActivity(FirstQuickCustomizeActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.listview_fist_qca);
        assertTrue("channels shown", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000));
        layout(list);
        find(list, "体育").performClick();

        // the app's end (System.exit) is stopped here, and nothing of the screen runs after it
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so only exit is stopped.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        boolean ended = false;
        try {
            screen.get().onBackPressed();
            // Reached only if back did not exit; then ended stays false and the assertion fails.
            screen.pause().stop().destroy();
        } catch (SecurityException exit) {
            ended = true;
        } finally {
            System.setSecurityManager(none);
        }
        assertTrue("back ends the app", ended);
        // The choice must already be saved, since nothing of the screen runs after the exit.
        assertEquals("[体育]", names(ColumnHelper.loadUnchosenColumns(screen.get(), 8)).toString());
    }

    /** The channels of parent column 8; the server lists the newest first, so the home channel, added last, comes first. */
    private void addChannels() {
        // Counting down adds the home channel last, so it is the newest and listed first.
        for (int i = CHANNELS.length - 1; i >= 0; i--) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("parentID", 8);
            c.put("columnName", CHANNELS[i]);
            c.put("topCount", 0);
            c.put("version", "1");
            server.store.add("columns", "columnID", c);
        }
    }

    @After
    public void dropTheChannels() {
        // Clears every column with parentID 8, so no test sees another's channels.
        server.store.remove("columns", "parentID", 8);
    }

    @Test
    public void rowsScrolledBackShowTheirOwnChannels() {
        // the newest first: 首页, then 频道1 … 频道150; the first seven go to the header, the rest to rows of five
        for (int i = 150; i >= 0; i--) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("parentID", 8);
            c.put("columnName", i == 0 ? "首页" : "频道" + i);
            c.put("topCount", 0);
            c.put("version", "1");
            server.store.add("columns", "columnID", c);
        }
        FirstQuickCustomizeActivity activity = Robolectric.buildActivity(FirstQuickCustomizeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_fist_qca);
        assertTrue("channels shown", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000));
        layout(list);
        String top = shownText(list);
        // With 151 channels, the header takes 首页 and 频道1 to 频道6, so the first row of five is 频道7
        // to 频道11.
        assertTrue(top, top.contains("频道7 | 频道8 | 频道9 | 频道10 | 频道11"));
        list.setSelection(list.getCount() - 1);
        layout(list);
        // Channels 7 to 150 are 144 names, making 28 full rows plus a last row of 频道147 to 频道150.
        assertTrue(shownText(list), shownText(list).contains("频道150"));
        list.setSelection(0);
        layout(list);
        // Back at the top, the recycled rows must show exactly the text they showed before
        // scrolling.
        assertEquals(top, shownText(list));
    }

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Depth-first; returns the first TextView whose text equals text exactly and that is itself
     * VISIBLE, ignoring its parents' visibility, or null. contentEquals also compares styled text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Fails at once if ColumnHelper returned null, rather than when the list is read.
     */
    private static ArrayList<String> names(ArrayList<Column> columns) {
        assertNotNull(columns);
        ArrayList<String> n = new ArrayList<>();
        for (Column c : columns) n.add(c.getColumnName());
        return n;
    }
}
