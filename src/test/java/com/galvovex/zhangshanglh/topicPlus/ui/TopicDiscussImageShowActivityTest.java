/*
 * Checks the discussion picture viewer against pictures that the stub server describes. It opens
 * at the picture that was tapped and puts a tall picture into the big-image view and a normal one
 * into the photo view. Paging updates the counter, back returns the list with code 200, and a
 * single tap on the photo closes the viewer. `picture` registers each file and its size, and
 * `shown` reports which view of a page is displaying its URL.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picture viewer of a discussion (TopicDiscussImageShowActivity, from a picture of TopicDiscussDetailActivity): it opens at
 * the tapped picture, shows a long picture (taller than twice its width, by OSS image info) in the subsampling view and another
 * in the photo view, pages, and hands the list back when left.
 */
public class TopicDiscussImageShowActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void viewerOpensAtTheTappedPictureAndShowsALongOneWhole() {
        // A picture of 720 by 480 is not long, since 480 is under twice 720, which is 1440.
        picture("path1.jpg", 720, 480);
        // A picture of 720 by 2000 is long, since 2000 is more than 1440, so it must go to the
        // big-image view.
        picture("path2.jpg", 720, 2000);
        List<String> urls = Arrays.asList(server.address() + "/img/path1.jpg", server.address() + "/img/path2.jpg");
        // Seeds reader 2's discussion on topic 2 with status 1 and both pictures, so the detail
        // screen shows a two-cell grid.
        int id = ((Number) Screens.discussion(server, 2, 2, "绿道两边的银杏黄了。", 1, "", urls.get(0), urls.get(1)).get("discussID")).intValue();
        TopicDiscussDetailActivity discussion = Screens.open(server, TopicDiscussDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDiscussDetailActivity.class).putExtra("discussID", id).putExtra("topicID", "2")
                        .putExtra("topicTitle", "晒晒你家门口的绿道").putExtra("columnFullName", "话题"));
        RecyclerView grid = discussion.findViewById(R.id.rv_topic_discuss_image);
        assertTrue("the discussion's two pictures", waitFor(() -> {
            Screens.layout(discussion);
            return grid.isShown() && grid.getChildCount() == 2;
        }, 15000));
        // Tapping the second cell makes the viewer open at index 1, which the counter shows as
        // "2/2".
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(discussion).getNextStartedActivity();
        assertEquals(TopicDiscussImageShowActivity.class.getName(), intent.getComponent().getClassName());

        TopicDiscussImageShowActivity viewer = Screens.open(server, TopicDiscussImageShowActivity.class, intent);
        TextView counter = viewer.findViewById(R.id.tv_topic_discuss_image_show_current);
        assertEquals("2/2", counter.getText().toString());
        assertTrue("the long picture in the subsampling view", waitFor(() -> shown(viewer, urls.get(1)) == R.id.img_topic_discuss_image_show_big, 10000));

        ((ViewPager) viewer.findViewById(R.id.vp_topic_discuss_imageshow)).setCurrentItem(0);
        assertTrue(waitFor(() -> "1/2".contentEquals(counter.getText()) && shown(viewer, urls.get(0)) == R.id.img_topic_discuss_image_show, 10000));

        viewer.findViewById(R.id.btn_back).performClick();
        assertTrue(viewer.isFinishing());
        // Back finishes with result code 200 and hands the same URL list back under `dataList`.
        assertEquals(200, shadowOf(viewer).getResultCode());
        assertEquals(urls, shadowOf(viewer).getResultIntent().getSerializableExtra("dataList"));
    }

    @Test
    public void aTapOnThePictureClosesTheViewer() {
        picture("path3.jpg", 720, 480);
        String url = server.address() + "/img/path3.jpg";
        TopicDiscussImageShowActivity viewer = Screens.open(server, TopicDiscussImageShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDiscussImageShowActivity.class)
                        .putStringArrayListExtra("topic_discuss_images_list", new ArrayList<>(Collections.singletonList(url))));
        ImageView photo = viewer.findViewById(R.id.img_topic_discuss_image_show);
        assertTrue("the picture in the photo view", waitFor(() -> shown(viewer, url) == R.id.img_topic_discuss_image_show && photo.getDrawable() != null, 10000));

        long down = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a single tap on the photo view.
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Runs 500 ms of delayed main-looper work, so tap handling that is posted with a delay
        // gets to finish the viewer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }

    /** The picture the server hands out under NAME, and its size when OSS image info is asked for. */
    private static void picture(String name, int width, int height) {
        // The route answers image requests for this file name: plain bytes normally, and size info
        // when the query asks for it.
        server.route(name, r -> {
            // Only a request whose `x-oss-process` is "image/info" gets the size map; any other
            // request gets a text body standing in for the JPEG.
            if (!"image/info".equals(r.param("x-oss-process"))) return "JPEG:" + name;
            Map<String, Object> info = new LinkedHashMap<>();
            // Each dimension is a map with a string `value`, the form the viewer reads to decide
            // whether a picture is long.
            info.put("ImageWidth", java.util.Collections.singletonMap("value", String.valueOf(width)));
            info.put("ImageHeight", java.util.Collections.singletonMap("value", String.valueOf(height)));
            return info;
        });
    }

    /** Which view of the viewer's page for the url shows the picture (0: the page is not there or shows none). */
    private static int shown(TopicDiscussImageShowActivity viewer, String url) {
        // Lays out first so fragment views exist before they are inspected.
        Screens.layout(viewer);
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            // Skips fragments that have no arguments, that belong to another URL, or that have no
            // view yet.
            if (f.getArguments() == null || !url.equals(f.getArguments().getString("topic_discuss_image_url")) || f.getView() == null) continue;
            for (int id : new int[]{R.id.img_topic_discuss_image_show, R.id.img_topic_discuss_image_show_big}) {
                int other = id == R.id.img_topic_discuss_image_show ? R.id.img_topic_discuss_image_show_big : R.id.img_topic_discuss_image_show;
                // A view counts only when it is visible and the other one is gone; if both or
                // neither show, the loop goes on and may end in 0.
                if (f.getView().findViewById(id).getVisibility() == View.VISIBLE && f.getView().findViewById(other).getVisibility() == View.GONE) return id;
            }
        }
        return 0;
    }
}
