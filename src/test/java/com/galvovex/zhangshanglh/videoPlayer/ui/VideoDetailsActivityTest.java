/*
 * Stores a video article, its comment and one related article on the test server, then opens the
 * article the way a news list row would through NewsIntentLauncher. It waits for
 * VideoDetailsActivity to load the details, the comments and the related list asynchronously. Once
 * loaded, the article body and editor line are shown as header rows of the comment list, in place
 * of the scroll view. The test finishes by building the first related row and tapping it. Two
 * helpers read that list: one collects the text of every adapter row, headers included, and the
 * other finds the related list inside the headers.
 */
package com.galvovex.zhangshanglh.videoPlayer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video article (VideoDetailsActivity): its details from getArticle, its comments, and a related article opened. */
public class VideoDetailsActivityTest extends ArtTestBase {

    @Test
    public void videoArticleShowsItsDetailsCommentsAndRelatedItems() {
        // The stored article: articleType 2, a "videos" list holding one video URL and a "related"
        // list with one entry whose relId the final assertion checks.
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("columnID", 5);
        video.put("columnName", "科技");
        video.put("title", "航拍城市新貌");
        video.put("articleType", 2);
        video.put("content", "<p>无人机航拍下的城市新貌。</p>");
        video.put("editor", "王编辑");
        video.put("tag", "视频");
        video.put("pic1", server.address() + "/img/city.jpg");
        video.put("countPraise", 3);
        video.put("discussClosed", 0);
        video.put("publishtime", "2026-12-12 10:00:00");
        List<Map<String, Object>> videos = new ArrayList<>();
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("videoUrl", server.address() + "/video/city.mp4");
        videos.add(v);
        video.put("videos", videos);
        List<Map<String, Object>> related = new ArrayList<>();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("relId", 1004);
        r.put("columnID", 1);
        r.put("articleType", 0);
        r.put("title", "冬季供暖全面开启");
        r.put("publishtime", "2026-12-11 08:21:00");
        related.add(r);
        video.put("related", related);
        // store.add assigns the key under "fileID" and returns the stored map; Store.num reads
        // that key as a number so it can become the int used by the comment and the launch row.
        int fileID = (int) com.galvovex.stubserver.Store.num(server.store.add("articles", "fileID", video).get("fileID"));
        Map<String, Object> c = new LinkedHashMap<>();
        // rootID ties the comment to the article just stored, so the comment query for that fileID
        // returns it.
        c.put("rootID", fileID);
        c.put("content", "画面太美了");
        c.put("userName", "李娜");
        c.put("createTime", "2026-12-12 11:00:00");
        c.put("countPraise", 0);
        server.store.add("comments", "commentID", c);

        // The row mirrors what a news list passes: string values only, with articleType "2"
        // choosing the video screen.
        HashMap<String, String> row = new HashMap<>();
        row.put("fileID", "" + fileID);
        row.put("columnID", "5");
        row.put("articleType", "2");
        row.put("title", "航拍城市新貌");
        row.put("videoUrl", server.address() + "/video/city.mp4");
        // startedBy runs the launcher against a list activity and returns the intent it started,
        // which is then used to build the player.
        Intent intent = startedBy(list -> NewsIntentLauncher.openNewsItem(list, row));
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, so the views are laid out and findViewById returns them
        // as the player fills them in.
        VideoDetailsActivity player = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().visible().get();

        // The title appears only after getArticle answers, so the test polls for up to 15 seconds
        // rather than checking once.
        assertTrue("details", waitFor(() -> "航拍城市新貌".equals(((TextView) player.findViewById(R.id.videoplayer_title)).getText().toString()), 15000));
        assertTrue(waitFor(() -> player.commentListFragment != null && player.commentListFragment.getView() != null
                && listText(player.commentListFragment.getView().findViewById(R.id.comment_list)).contains("画面太美了"), 15000));
        // Once comments are loaded, the scroll view is hidden and the fragment container shows, so
        // the details must be read from the comment list from here on.
        assertTrue("the comments in place of the details", waitFor(() -> player.findViewById(R.id.scrollview).getVisibility() == View.GONE
                && player.findViewById(R.id.comment_fragment_container).getVisibility() == View.VISIBLE, 5000));
        String shown = listText(player.commentListFragment.getView().findViewById(R.id.comment_list));
        // The body text and the editor label are found among the comment list's rows, not in the
        // hidden scroll view.
        assertTrue(shown, shown.contains("无人机航拍下的城市新貌") && shown.contains("【编辑】王编辑"));

        ListView relatedList = findRelated(player.commentListFragment.getView().findViewById(R.id.comment_list));
        assertNotNull("related list", relatedList);
        // The first related row is built straight from the adapter, so its text and click handling
        // can be checked without scrolling.
        View relatedRow = relatedList.getAdapter().getView(0, null, relatedList);
        assertTrue(shownText(relatedRow), shownText(relatedRow).contains("冬季供暖全面开启"));
        tap(relatedRow);
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The opened article's news_id is the relId stored in the related entry, 1004.
        assertEquals(1004, next.getIntExtra("news_id", 0));
    }

    private static String listText(ListView list) {
        StringBuilder b = new StringBuilder();
        ListAdapter a = list.getAdapter();
        // Each adapter position, header rows included, is inflated afresh and its shown text
        // appended with a newline; a list with no adapter gives an empty string.
        for (int i = 0; a != null && i < a.getCount(); i++) b.append(shownText(a.getView(i, null, list))).append('\n');
        return b.toString();
    }

    /** The related-items list inside the comment list's video header. */
    private static ListView findRelated(ListView comments) {
        // Only the header positions, 0 to getHeaderViewsCount() − 1, are inflated, and the first
        // one holding listview_related wins; with no such header the result is null.
        ListAdapter a = comments.getAdapter();
        for (int i = 0; i < comments.getHeaderViewsCount(); i++) {
            View header = a.getView(i, null, comments);
            ListView related = header.findViewById(R.id.listview_related);
            if (related != null) return related;
        }
        return null;
    }
}
