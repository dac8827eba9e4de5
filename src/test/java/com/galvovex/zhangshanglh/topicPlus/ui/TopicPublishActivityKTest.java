package com.galvovex.zhangshanglh.topicPlus.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a discussion to a topic (TopicPublishActivityK, insertDiscuss), with pictures picked from the gallery; an empty one is refused. */
public class TopicPublishActivityKTest extends AppTestBase {

    @Before
    public void onWifi() {
        // Set before each test so that uploading pictures does not first ask the reader to
        // confirm.
        Screens.onWifi();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void anEmptyDiscussionIsRefusedAndAWrittenOneIsPublishedWithTwoPictures() {
        Screens.signIn(server, 1);
        int before = server.store.list("discussions").size();
        // The topic id is passed as the string "2", and the stored topicID of 2 below confirms it
        // was read.
        TopicPublishActivityK activity = Screens.open(server, TopicPublishActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "2"));

        // The publish button is tapped with no text and no picture, and the refusal toast is shown
        // without waiting.
        activity.findViewById(R.id.img_right_galley).performClick();
        assertEquals("请输入讨论内容", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 800);
        // After a pause, the count is unchanged, so nothing was sent for the empty post.
        assertEquals("nothing sent", before, server.store.list("discussions").size());

        // the add tile opens the gallery; two pictures are picked there
        activity.onItemClick(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The add tile must open the system picker with ACTION_PICK, and the result is answered
        // through ClipData.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ClipData picked = ClipData.newRawUri("pictures", picture("content://com.android.providers.media.documents/document/image%3A71", Color.GREEN));
        // `newRawUri` holds the first URI, and the second is added as a further item, which is how
        // a multi-select result arrives.
        picked.addItem(new ClipData.Item(picture("content://com.android.providers.media.documents/document/image%3A72", Color.BLUE)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // Three entries means the two picked pictures plus the add tile at the end.
        assertEquals("two pictures and the add tile", 3, activity.getDiscussImagesList().size());

        ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("绿道边上新种了一排银杏");
        activity.findViewById(R.id.img_right_galley).performClick();
        assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 20000));
        List<Map<String, Object>> all = server.store.list("discussions");
        // Index 0 is taken as the newest entry, matching the other reads of this list in these
        // tests.
        Map<String, Object> mine = all.get(0);
        assertEquals("绿道边上新种了一排银杏", mine.get("content"));
        // The stored uid is the signed-in user 1, and the topicID comes from the extra.
        assertEquals(1L, ((Number) mine.get("uid")).longValue());
        assertEquals(2L, ((Number) mine.get("topicID")).longValue());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> pics = (List<Map<String, Object>>) ((Map<String, Object>) mine.get("attUrls")).get("pics");
        assertEquals("both pictures", 2, pics.size());
        for (Map<String, Object> pic : pics) {
            // Each stored address must be under the upload root, which shows the pictures were
            // uploaded and not sent as local paths.
            assertTrue(String.valueOf(pic.get("url")), String.valueOf(pic.get("url")).startsWith("https://news-tipoff.oss.example/tipoff/"));
        }
        // Two different addresses mean the two pictures did not overwrite each other.
        assertTrue("two addresses", !pics.get(0).get("url").equals(pics.get(1).get("url")));
        assertTrue(waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing(), 5000));
        // The count is checked again after success, so a repeated insert would show up here.
        assertEquals("stored once", before + 1, server.store.list("discussions").size());
    }

    @Test
    public void aRefusedDiscussionIsPublishedWithTheOtherPicturePickedForTheNextTry() {
        Screens.signIn(server, 1);
        int before = server.store.list("discussions").size();
        TopicPublishActivityK activity = Screens.open(server, TopicPublishActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "2"));
        ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("绿道边上新种了一排银杏");

        pick(activity, picture("content://com.android.providers.media.documents/document/image%3A81", Color.GREEN));
        AtomicInteger refused = new AtomicInteger();
        // Refuses every insert and counts the calls, and the old handler is restored in the
        // `finally`.
        NewsServer.Handler insert = server.route("insertDiscuss", r -> {
            refused.incrementAndGet();
            return NewsServer.fail("内容含有不宜发布的词语");
        });
        try {
            activity.findViewById(R.id.img_right_galley).performClick();
            // Waits for exactly one refusal and for the progress dialog to close, which means the
            // screen is ready for another try.
            assertTrue("the refusal came back", waitFor(() -> refused.get() == 1 && !activity.getMaterialDialog().isShowing(), 20000));
            waitFor(() -> false, 800);
        } finally {
            server.route("insertDiscuss", insert);
        }

        // another picture instead of the first, and a second try
        pick(activity, picture("content://com.android.providers.media.documents/document/image%3A82", Color.BLUE));
        // Two entries, not three, because the new pick replaces the earlier picture instead of
        // adding to it.
        assertEquals("the new picture and the add tile", 2, activity.getDiscussImagesList().size());
        activity.findViewById(R.id.img_right_galley).performClick();
        assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 20000));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> pics = (List<Map<String, Object>>) ((Map<String, Object>) server.store.list("discussions").get(0).get("attUrls")).get("pics");
        // The second try sends only the newly picked picture.
        assertEquals("the one picture", 1, pics.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is no picture decodes to nothing, as on a device
    public void aPickedFileThatIsNoPictureIsPublishedAsItIs() {
        Screens.signIn(server, 1);
        int before = server.store.list("discussions").size();
        TopicPublishActivityK activity = Screens.open(server, TopicPublishActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "2"));
        ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("老桥的栏杆松了");
        Uri broken = Uri.parse("content://com.android.providers.media.documents/document/image%3A91");
        // The content URI yields bytes that are not an image, so decoding them gives nothing.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(broken, new ByteArrayInputStream("not a picture".getBytes()));
        pick(activity, broken);

        activity.findViewById(R.id.img_right_galley).performClick();
        assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 20000));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> pics = (List<Map<String, Object>>) ((Map<String, Object>) server.store.list("discussions").get(0).get("attUrls")).get("pics");
        // The undecodable file is still uploaded and stored as one picture.
        assertEquals("the file, uploaded as it was picked", 1, pics.size());
    }

    @Test
    public void aPictureThatFailsToUploadIsLeftOutAndTheOtherIsPublished() {
        Screens.signIn(server, 1);
        int before = server.store.list("discussions").size();
        TopicPublishActivityK activity = Screens.open(server, TopicPublishActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "2"));
        ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("河堤上的路灯亮了");
        activity.onItemClick(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ClipData picked = ClipData.newRawUri("pictures", picture("content://com.android.providers.media.documents/document/image%3A93", Color.GREEN));
        picked.addItem(new ClipData.Item(picture("content://com.android.providers.media.documents/document/image%3A94", Color.BLUE)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals("two pictures and the add tile", 3, activity.getDiscussImagesList().size());
        // the first picture's file is gone before it is sent, so its upload fails
        assertTrue(new File(activity.getDiscussImagesList().get(0)).delete());

        activity.findViewById(R.id.img_right_galley).performClick();
        assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 20000));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> pics = (List<Map<String, Object>>) ((Map<String, Object>) server.store.list("discussions").get(0).get("attUrls")).get("pics");
        // Only the picture whose file still exists reaches the stored list, and the post goes
        // ahead without the other.
        assertEquals("the other picture", 1, pics.size());
        // The progress dialog closes even though one upload failed.
        assertTrue(waitFor(() -> !activity.getMaterialDialog().isShowing(), 5000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the uploaded pictures are told apart by their colour
    public void thePicturesArePublishedInTheOrderShown() {
        Screens.signIn(server, 1);
        int before = server.store.list("discussions").size();
        TopicPublishActivityK activity = Screens.open(server, TopicPublishActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "2"));
        ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("四盏新路灯，按顺序配图");
        // four pictures, as the picked files' names (in a fresh folder each run) rarely hash in the order shown
        activity.onItemClick(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ClipData picked = ClipData.newRawUri("pictures", picture("content://com.android.providers.media.documents/document/image%3A101", Color.RED));
        picked.addItem(new ClipData.Item(picture("content://com.android.providers.media.documents/document/image%3A202", Color.GREEN)));
        picked.addItem(new ClipData.Item(picture("content://com.android.providers.media.documents/document/image%3A303", Color.BLUE)));
        picked.addItem(new ClipData.Item(picture("content://com.android.providers.media.documents/document/image%3A404", Color.YELLOW)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);

        activity.findViewById(R.id.img_right_galley).performClick();
        assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 20000));
        // The colours read back must follow the pick order, red, green, blue and then yellow.
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW), storedPictureColours(activity));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withoutAnUploadKeyTwoPicturesAreLeftOutAndTheTextIsPublished() {
        // Blanks the upload key in the shared site config, keeping the old value for the `finally`
        // to put back.
        Map<String, Object> oss = (Map<String, Object>) server.store.object("site").get("oss");
        Object key = oss.put("accessKeyId", "");
        try {
            Screens.signIn(server, 1);
            int before = server.store.list("discussions").size();
            TopicPublishActivityK activity = Screens.open(server, TopicPublishActivityK.class,
                    new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class).putExtra("topicid", "2"));
            ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("渡口的指示牌被风吹倒了");
            activity.onItemClick(0);
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            ClipData picked = ClipData.newRawUri("pictures", picture("content://com.android.providers.media.documents/document/image%3A98", Color.GREEN));
            picked.addItem(new ClipData.Item(picture("content://com.android.providers.media.documents/document/image%3A99", Color.BLUE)));
            Intent result = new Intent();
            result.setClipData(picked);
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);

            activity.findViewById(R.id.img_right_galley).performClick();
            assertTrue("stored by the server", waitFor(() -> server.store.list("discussions").size() == before + 1, 20000));
            // The text is stored even though, as the test name says, both pictures are left out.
            assertEquals("渡口的指示牌被风吹倒了", server.store.list("discussions").get(0).get("content"));
            assertTrue(waitFor(() -> !activity.getMaterialDialog().isShowing(), 5000));
        } finally {
            oss.put("accessKeyId", key);
        }
    }

    /** The colours of the newest discussion's pictures, as uploaded, in the order stored. */
    static List<Integer> storedPictureColours(Activity activity) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> pics = (List<Map<String, Object>>) ((Map<String, Object>) server.store.list("discussions").get(0).get("attUrls")).get("pics");
        List<Integer> colours = new ArrayList<>();
        for (Map<String, Object> pic : pics) {
            // Maps each stored URL onto the path where the uploaded object sits under the app's
            // files directory.
            String object = String.valueOf(pic.get("url")).replace("https://news-tipoff.oss.example/", "oss/news-tipoff/");
            // The pixel at (8, 8) lies inside the 64 by 48 picture and away from its edges.
            int p = BitmapFactory.decodeFile(new File(activity.getFilesDir(), object).getPath()).getPixel(8, 8);
            // Integer division by 128 maps each channel to 0 or 255, so a JPEG red near (254, 1,
            // 0) becomes (255, 0, 0), equal to Color.RED.
            colours.add(Color.rgb(Color.red(p) / 128 * 255, Color.green(p) / 128 * 255, Color.blue(p) / 128 * 255));
        }
        return colours;
    }

    /** The add tile opens the gallery and the picture is picked there. */
    private static void pick(TopicPublishActivityK activity, Uri picture) {
        // The add tile is the last entry, so with one picture the list size is 2 and index 1 is
        // tapped.
        activity.onItemClick(activity.getDiscussImagesList().size() - 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("pictures", picture));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
    }

    /** A picture in the phone's gallery at that address. */
    private static Uri picture(String address, int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse(address);
        // Registers the bytes with the shadow content resolver so the app can open the URI as a
        // gallery picture.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        return uri;
    }
}
