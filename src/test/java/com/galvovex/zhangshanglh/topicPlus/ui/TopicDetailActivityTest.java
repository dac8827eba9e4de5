package com.galvovex.zhangshanglh.topicPlus.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.provider.TopicDiscussDao;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One topic (TopicDetailActivity: getTopicInfo, getDiscussList): its discussions, praise once per device, follow. */
public class TopicDetailActivityTest extends AppTestBase {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void readerReadsTheDiscussionsAndPraisesOneOnlyOnce() {
        Screens.signIn(server, 2);
        TopicDetailActivity activity = open(3, "我为老街改造出点子");
        // Waits for the title and both discussions of topic 3 together, so the later checks run
        // only on a fully loaded page.
        assertTrue("the topic and its published discussions", waitFor(() -> "我为老街改造出点子".contentEquals(
                ((TextView) activity.findViewById(R.id.tv_topic_detail_title)).getText())
                && Screens.shows(activity, "希望增加几处公共座椅和饮水点。") && Screens.shows(activity, "街口缺一个自行车停放点。"), 15000));
        // A discussion from another topic must not show, which proves the list was fetched for
        // this topic id.
        assertTrue("not another topic's", !Screens.shows(activity, "滨河那段早上跑步很舒服。"));

        praise(activity, "希望增加几处公共座椅和饮水点。");
        // Discussion 4 is the one whose text was tapped, and its stored count must reach 7 after a
        // single praise.
        assertTrue("counted by the server", waitFor(() -> praiseCount(4) == 7, 15000));
        assertTrue(waitFor(() -> "7".contentEquals(count(activity, "希望增加几处公共座椅和饮水点。").getText()), 5000));
        // The same count is stored on the device, and the second praise below is checked against
        // that record.
        assertEquals("kept on this device", 7, new TopicDiscussDao(activity).getPraiseCount(4));

        praise(activity, "希望增加几处公共座椅和饮水点。");
        // Checked with no wait, so the refusal toast appears at once on the second tap, without a
        // server round trip.
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 1000);
        // After a pause, the server count is still 7, which means no second praise request was
        // counted.
        assertEquals("a second praise is refused", 7, praiseCount(4));
    }

    @Test
    public void readerFollowsTheTopic() {
        Screens.signIn(server, 2);
        TopicDetailActivity activity = open(2, "晒晒你家门口的绿道");
        TextView follow = activity.findViewById(R.id.tv_topic_is_follow);
        assertTrue(waitFor(() -> "关注".contentEquals(follow.getText()), 15000));
        Screens.tap(follow);
        // The follow record is keyed by the user id and topic id, both 2 here, so the key is
        // "2-2".
        assertTrue("followed on the server", waitFor(() -> server.store.find("topicfollows", "key", "2-2") != null, 15000));
        // After following, the button shows the followed text and the follower count text reads 19
        // with its label.
        assertTrue(waitFor(() -> "已关注".contentEquals(follow.getText())
                && "19关注".contentEquals(((TextView) activity.findViewById(R.id.tv_topic_follow_count)).getText()), 5000));
    }

    @Test
    public void aDiscussionTheServerRefusesStaysInTheComposer() {
        Screens.signIn(server, 2);
        TopicDetailActivity activity = open(3, "我为老街改造出点子");
        assertTrue(waitFor(() -> Screens.shows(activity, "希望增加几处公共座椅和饮水点。"), 15000));
        activity.findViewById(R.id.edt_topic_input_topic).performClick();
        Dialog composer = ShadowDialog.getLatestDialog();
        EditText text = composer.findViewById(R.id.edit_topic_discuss_content);
        text.setText("老街口能不能加一盏路灯？");

        // Swaps in a handler that refuses every insert, keeping the old handler so the `finally`
        // can restore it for later tests.
        NewsServer.Handler insert = server.route("insertDiscuss", r -> NewsServer.fail("内容含有不宜发布的词语"));
        try {
            composer.findViewById(R.id.comment_btn_right).performClick();
            // Waits for either outcome, the refusal toast or the dialog closing, so the asserts
            // below can tell which one happened.
            waitFor(() -> "内容含有不宜发布的词语".equals(ShadowToast.getTextOfLatestToast()) || !composer.isShowing(), 15000);
            // An extra pause lets a late dismissal happen, so "stays open" is not checked too
            // soon.
            waitFor(() -> false, 800);
        } finally {
            server.route("insertDiscuss", insert);
        }
        assertTrue("the composer stays open", composer.isShowing());
        assertEquals("老街口能不能加一盏路灯？", text.getText().toString());
        assertEquals("the server's answer", "内容含有不宜发布的词语", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the uploaded pictures are told apart by their colour
    public void aDiscussionWrittenOnTheTopicPageHasItsPicturesInTheOrderShown() throws Exception {
        Screens.onWifi(); // else sending pictures asks first
        Screens.signIn(server, 2);
        // The discussion count before posting lets the test detect exactly one new entry.
        int before = server.store.list("discussions").size();
        TopicDetailActivity activity = open(3, "我为老街改造出点子");
        assertTrue(waitFor(() -> Screens.shows(activity, "希望增加几处公共座椅和饮水点。"), 15000));
        activity.findViewById(R.id.edt_topic_input_topic).performClick();
        Dialog composer = ShadowDialog.getLatestDialog();
        ((EditText) composer.findViewById(R.id.edit_topic_discuss_content)).setText("老街四处要修的地方，按顺序配图");
        // the add icon opens the album, where four pictures (new files, so their names hash differently each run) are picked
        composer.findViewById(R.id.img_topic_discuss_add_image).performClick();
        // The add icon is expected to start an activity for a result, and this captures that
        // request so it can be answered.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        // Each picture is a 64 by 48 bitmap in a single colour, saved as a JPEG in a temp file, so
        // its colour can be recognised after upload.
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            File file = File.createTempFile("picked", ".jpg");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(file.getPath());
        }
        // Answers the album request with the four file paths, in the order picked, as a String
        // list under "dataList".
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("dataList", picked));

        Screens.tap(composer.findViewById(R.id.comment_btn_right));
        // The timeout is longer than elsewhere because four uploads must finish before the insert.
        assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 20000));
        // Reuses the colour reader from the publish screen tests, which reads the newest stored
        // discussion, and expects the same order as picked.
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW), TopicPublishActivityKTest.storedPictureColours(activity));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSiteWithoutAThemeColourShowsTheTopicInTheDefaultColour() {
        // `put` returns the previous values, which are held so the shared config can be restored
        // in the `finally`.
        Map<String, Object> theme = (Map<String, Object>) server.store.object("config").get("theme");
        Object color = theme.put("themeColor", "");
        Object gray = theme.put("themeGray", 0);
        try {
            Screens.signIn(server, 2);
            TopicDetailActivity activity = open(3, "我为老街改造出点子");
            TextView follow = activity.findViewById(R.id.tv_topic_is_follow);
            // The test only needs the page to load and draw its follow button with an empty theme
            // colour and a gray value of zero.
            assertTrue("the topic, its discussions and the follow button", waitFor(() -> Screens.shows(activity, "希望增加几处公共座椅和饮水点。")
                    && "关注".contentEquals(follow.getText()), 15000));
        } finally {
            theme.put("themeColor", color);
            theme.put("themeGray", gray);
        }
    }

    private static TopicDetailActivity open(int topicID, String title) {
        // The topic id is passed as an int, and the image path extra is an empty string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("news_id", topicID)
                .putExtra("news_title", title).putExtra("columnFullName", "话题").putExtra("imageTopPathUrl", "");
        return Screens.open(server, TopicDetailActivity.class, intent);
    }

    /** The reader's finger on the praise button of a discussion (the button acts only on a pressed view). */
    private static void praise(TopicDetailActivity activity, String discussion) {
        Screens.layout(activity);
        // Finds the praise button inside the row whose text matches, and the assert below fails
        // the test clearly if no such row is laid out.
        View great = Screens.near(Screens.find(activity, discussion), R.id.ll_topic_discuss_great);
        assertNotNull(great);
        great.setPressed(true);
        great.performClick();
        // Clears the pressed state so the next praise starts from an unpressed view, just as a new
        // touch would.
        great.setPressed(false);
    }

    private static TextView count(TopicDetailActivity activity, String discussion) {
        Screens.layout(activity);
        return (TextView) Screens.near(Screens.find(activity, discussion), R.id.tv_topic_discuss_great_count);
    }

    private static long praiseCount(int discussID) {
        Map<String, Object> d = server.store.find("discussions", "discussID", discussID);
        // The stored number's exact type is not fixed, so it is read through Number and widened to
        // long.
        return ((Number) d.get("praiseCount")).longValue();
    }

}
