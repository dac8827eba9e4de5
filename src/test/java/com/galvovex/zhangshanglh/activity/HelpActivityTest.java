/*
 * Walks the guide pager from its first page to its last and checks the "page/total" hint along the
 * way. The finish button must then open HomeActivity. The number of pages comes from a resource,
 * so the test follows whatever count the app is built with.
 */
package com.galvovex.zhangshanglh.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The guide pages (help1..N, R.integer.use_help_num), the page hint, then HomeActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpActivityTest extends AppTestBase {

    @Test
    public void pagesThroughTheGuideThenOpensHome() throws Exception {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The adapter's count must match the resource, so pages added or removed in resources stay
        // covered.
        int pages = activity.getResources().getInteger(R.integer.use_help_num);
        assertEquals(pages, pager.getAdapter().getCount());
        // a tap on a guide page moves to the next one
        pager.findViewWithTag(0).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The hint is 1-based: position 1 shows "2/N".
        assertEquals("2/" + pages, ((TextView) activity.findViewById(R.id.hint)).getText().toString());
        // Jumping straight to the last position (N − 1) must update the hint to "N/N" without any
        // taps in between.
        pager.setCurrentItem(pages - 1);
        assertEquals(pages + "/" + pages, ((TextView) activity.findViewById(R.id.hint)).getText().toString());
        screenshot(activity, "help");
        ((Button) activity.findViewById(R.id.imgbutton_help_finish)).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Prints the visible text and the next screen's short class name to help when the
        // assertion above is not the one that fails.
        System.out.println("help: " + shownText(activity.getWindow().getDecorView()) + " -> " + next.getComponent().getShortClassName());
    }
}
