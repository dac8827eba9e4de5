/*
 * Exercises BaoLiaoActivity against the test server. open waits for the notice that appears once
 * the upload settings have arrived. fill sets the three fields and ticks the agreement, and
 * pickPicture or pickVideo answers the gallery request that the add tile starts. Stored tips are
 * found in the server's "tipoffs" store by their content. The failure tests delete the compressed
 * or picked copy after submit, or make tipOffDy throw, and then show that the tip is still stored
 * once the item is removed in ImageDelActivity and the form is sent again.
 */
package com.galvovex.zhangshanglh.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.ImageDelActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tip-off screen: text and a picture, uploaded and posted to the server's tipOffDy, which stores it. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BaoLiaoActivityTest extends AppTestBase {

    @Before
    public void themeFromTheStart() {
        // what the start (SplashActivity) copies from the server's config before any of these screens opens
        copyServerTheme();
    }


    /**
     * Waits up to 15 s for the notice; a blank marquee means the settings request never finished.
     */
    private BaoLiaoActivity open() {
        BaoLiaoActivity a = Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
        TextView marquee = a.findViewById(R.id.tv_baoliao_marquee);
        // the notice comes from getTipOffMsg, asked once the upload settings (getOSSInfo) have arrived
        assertTrue("notice shown", waitFor(() -> marquee.getText().length() > 0, 15000));
        return a;
    }

    private static void fill(Activity a, String content, String name, String phone) {
        ((EditText) a.findViewById(R.id.et_baoliao_content)).setText(content);
        ((EditText) a.findViewById(R.id.et_baoliao_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_baoliao_phone)).setText(phone);
        CheckBox agree = a.findViewById(R.id.cb_agreement);
        // A click toggles the box, so it is clicked only when unchecked; otherwise a second fill
        // would untick it.
        if (!agree.isChecked()) agree.performClick();
    }

    /** Taps the add tile, picks "album" in the popup and answers the gallery with one picture. */
    private static void pickPicture(Activity a, GridView grid) throws Exception {
        // nanoTime gives each pick its own file, so two picks in one test don't overwrite each
        // other.
        File jpg = new File(a.getCacheDir(), "tip-" + System.nanoTime() + ".jpg");
        // A real 64x48 JPEG is written so the screen has an image it can decode and compress.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The last adapter position is the add tile; with one picture the grid holds two items.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        // The album button starts a pick for a result; answering that request delivers the file
        // Uri to onActivityResult.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
    }

    /** Taps the add tile, picks "video" in the popup and answers the gallery with the given video; waits for its thumbnail. */
    private static void pickVideo(Activity a, GridView grid, Uri video) {
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.see_select_images_popupwindow_btn_2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        // A progress dialog shows while the thumbnail is made; when it stops showing, the video is
        // in the grid.
        assertTrue("thumbnail made", waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    /** Removes the first picked item in the preview, taps submit again and waits for the tip-off to be stored. */
    private static void removeTheFirstAndSendAgain(BaoLiaoActivity a, GridView grid, String content) {
        // Position 0 is the first picked item, and tapping it opens the preview for a result.
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        // The preview is built from the same Intent so it shows the tapped item.
        ImageDelActivity del = Robolectric.buildActivity(ImageDelActivity.class, preview.intent).setup().get();
        del.findViewById(R.id.group_photo_del).performClick();
        // The preview's result goes back to the screen, which drops the item from the grid.
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(del).getResultIntent());
        waitFor(() -> false, 1100); // past the double-tap guard
        a.findViewById(R.id.btn_commit_bl).performClick();
        // Waits up to 20 s, since the resend posts the tip-off again.
        assertTrue("tip-off stored", waitFor(() -> stored(content) != null, 20000));
    }

    @Test
    public void tipOffWithTextAndPictureIsStoredOnTheServer() throws Exception {
        BaoLiaoActivity a = open();
        // Prints the visible text for diagnosis; nothing is asserted on it.
        System.out.println("baoliao: " + shownText(a.getWindow().getDecorView()));
        fill(a, "路口的红绿灯坏了三天", "张三", "13800000000");
        GridView grid = a.findViewById(R.id.grideview_images_bl);
        pickPicture(a, grid);
        assertEquals("the picture and the add tile", 2, grid.getAdapter().getCount());

        // Submit uploads the picture first and then posts the tip-off.
        a.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue("tip-off stored", waitFor(() -> stored("路口的红绿灯坏了三天") != null, 20000));
        Map<String, Object> t = stored("路口的红绿灯坏了三天");
        assertEquals("张三", t.get("userName"));
        assertEquals("13800000000", t.get("phone"));
        // Pictures arrive as a list under attachments.pics.
        List<?> pics = (List<?>) ((Map<?, ?>) t.get("attachments")).get("pics");
        assertEquals(1, pics.size());
        // The stored entry must be the uploaded address, not the local file path.
        assertTrue(String.valueOf(pics.get(0)), String.valueOf(pics.get(0)).startsWith("https://news-tipoff.oss.example/tipoff/"));
        // the form is cleared for the next tip-off
        assertTrue(waitFor(() -> ((EditText) a.findViewById(R.id.et_baoliao_content)).getText().length() == 0, 5000));
        // After success only the add tile is left in the grid.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(a.getString(R.string.ask_submint_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondTipOffWithAPictureIsStoredToo() throws Exception {
        BaoLiaoActivity a = open();
        GridView grid = a.findViewById(R.id.grideview_images_bl);
        fill(a, "路口的红绿灯坏了三天", "张三", "13800000000");
        pickPicture(a, grid);
        a.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue("first tip-off stored", waitFor(() -> stored("路口的红绿灯坏了三天") != null, 20000));
        assertTrue(waitFor(() -> ((EditText) a.findViewById(R.id.et_baoliao_content)).getText().length() == 0, 5000));

        waitFor(() -> false, 1100); // past the double-tap guard
        fill(a, "桥下的井盖不见了", "张三", "13800000000");
        // The grid was cleared after the first send, so this is the only picture.
        pickPicture(a, grid);
        a.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue("second tip-off stored", waitFor(() -> stored("桥下的井盖不见了") != null, 20000));
        // Exactly one picture means nothing from the first tip-off carried over.
        assertEquals(1, ((List<?>) ((Map<?, ?>) stored("桥下的井盖不见了").get("attachments")).get("pics")).size());
    }

    @Test
    public void afterAFailedPictureUploadTheFormCanBeSentAgain() throws Exception {
        BaoLiaoActivity a = open();
        GridView grid = a.findViewById(R.id.grideview_images_bl);
        fill(a, "公园的长椅坏了", "张三", "13800000000");
        pickPicture(a, grid);
        a.findViewById(R.id.btn_commit_bl).performClick();
        // the compressed copy is gone before it is sent (the main looper stays idle meanwhile), so its upload fails
        File compressed = new File(a.getCacheDir(), "compress");
        // Polls every 25 ms for up to 10 s; list() is null while the folder does not exist yet.
        // Sleeping here instead of calling waitFor keeps the main looper idle.
        for (long end = System.currentTimeMillis() + 10000; compressed.list() == null || compressed.list().length == 0; Thread.sleep(25)) {
            assertTrue("picture compressed", System.currentTimeMillis() < end);
        }
        // Deleting every copy makes the pending upload fail.
        for (File copy : compressed.listFiles()) assertTrue(copy.delete());
        // The upload dialog closing signals that the failure has been handled.
        assertTrue("upload dialog closed", waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing(), 20000));

        // the missing picture is removed in the preview and the text is sent again
        removeTheFirstAndSendAgain(a, grid, "公园的长椅坏了");
    }

    @Test
    public void afterAFailedVideoUploadTheFormCanBeSentAgain() throws Exception {
        BaoLiaoActivity a = open();
        GridView grid = a.findViewById(R.id.grideview_images_bl);
        fill(a, "河边的护栏断了", "张三", "13800000000");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "river.mp4");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The video is inserted into MediaStore so the screen gets a content Uri, as it would from
        // a gallery.
        Uri video = a.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = a.getContentResolver().openOutputStream(video)) {
            // 20000 zero bytes are enough for a readable file of nonzero size.
            out.write(new byte[20000]);
        }
        pickVideo(a, grid, video);
        // Threads are recorded before submit, so only the ones that submit starts are joined.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        a.findViewById(R.id.btn_commit_bl).performClick();
        // once the compressing thread has checked the picked copy and handed it on (the main looper stays idle
        // meanwhile), the copy is gone, so its upload fails
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t)) t.join(10000);
        // The picked copies live in "picture_selector"; deleting them makes the upload fail.
        for (File copy : new File(a.getCacheDir(), "picture_selector").listFiles()) assertTrue(copy.delete());
        assertTrue("upload dialog closed", waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000));

        // the missing video is removed in the preview and the text alone is sent
        removeTheFirstAndSendAgain(a, grid, "河边的护栏断了");
    }

    @Test
    public void aServerErrorOnTheTipOffIsReportedAndTheFormCanBeSentAgain() {
        BaoLiaoActivity a = open();
        fill(a, "路边的大树倒了", "张三", "13800000000");
        // route returns the previous handler, which is kept so it can be put back.
        NewsServer.Handler post = server.route("tipOffDy", r -> {
            throw new IllegalStateException("database down"); // answered with HTTP 500
        });
        try {
            a.findViewById(R.id.btn_commit_bl).performClick();
            // A server error surfaces as the generic upload failure toast.
            assertTrue("reported as an upload failure",
                    waitFor(() -> a.getString(R.string.upload_fail).equals(ShadowToast.getTextOfLatestToast()), 20000));
        } finally {
            // Restored in finally, so the resend below and later tests reach the normal handler.
            server.route("tipOffDy", post);
        }
        // The failed post must leave nothing stored.
        assertNull(stored("路边的大树倒了"));

        waitFor(() -> false, 1100); // past the double-tap guard
        // The failure did not clear the form, so the same text is sent again.
        a.findViewById(R.id.btn_commit_bl).performClick();
        assertTrue("tip-off stored", waitFor(() -> stored("路边的大树倒了") != null, 20000));
    }

    @Test
    public void pickedPictureCanBeRemovedInThePreview() throws Exception {
        BaoLiaoActivity a = open();
        GridView grid = a.findViewById(R.id.grideview_images_bl);
        pickPicture(a, grid);
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageDelActivity.class.getName(), preview.intent.getComponent().getClassName());
        ImageDelActivity del = Robolectric.buildActivity(ImageDelActivity.class, preview.intent).setup().get();
        // A drawable on image_show shows the preview decoded the picked file.
        assertNotNull("preview shows the picture", ((android.widget.ImageView) del.findViewById(R.id.image_show)).getDrawable());
        del.findViewById(R.id.group_photo_del).performClick();
        assertTrue(del.isFinishing());
        // Deleting finishes the preview with RESULT_OK, which is what the screen acts on.
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(del).getResultIntent());
        assertEquals("only the add tile is left", 1, grid.getAdapter().getCount());
    }

    @Test
    public void incompleteFormsAreRefusedAndBackAsksFirst() {
        BaoLiaoActivity a = open();
        // The count is taken first, so refused forms are checked as adding nothing.
        int before = server.store.list("tipoffs").size();
        // Empty content is refused with the content tip before any check of the phone.
        fill(a, "", "张三", "13800000000");
        a.findViewById(R.id.btn_commit_bl).performClick();
        assertEquals(a.getString(R.string.baoliao_content_tips), ShadowToast.getTextOfLatestToast());
        // A seven-digit phone is refused with the mobile-number tip.
        fill(a, "有线索", "张三", "1380000");
        waitFor(() -> false, 1100); // past the double-tap guard
        a.findViewById(R.id.btn_commit_bl).performClick();
        assertEquals(a.getString(R.string.baoliao_mobile_right_tijiao), ShadowToast.getTextOfLatestToast());
        // A short pause, then the store must still hold the same number of tips.
        waitFor(() -> false, 300);
        assertEquals(before, server.store.list("tipoffs").size());
        // with text entered, back asks before leaving
        a.onBackPressed();
        // With text entered, back does not finish the screen; it asks first.
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_baoliao_content)).setText("");
        // With the content emptied, back finishes straight away.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Returns the first stored tip-off whose content matches exactly, or null.
     */
    private static Map<String, Object> stored(String content) {
        for (Map<String, Object> t : server.store.list("tipoffs")) {
            if (content.equals(t.get("content"))) return t;
        }
        return null;
    }
}
